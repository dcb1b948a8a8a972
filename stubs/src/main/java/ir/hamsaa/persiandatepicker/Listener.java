/*
 * Stand-in for the Persian date picker library's listener (ir.hamsaa.persiandatepicker), which no
 * registry serves.
 */
package ir.hamsaa.persiandatepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public interface Listener {
    void onDateSelected(PersianCalendar persianCalendar);

    void onDismissed();
}
