/*
 * Stand-in for the Persian date picker library's calendar (ir.hamsaa.persiandatepicker), which no
 * registry serves: a GregorianCalendar that also reads and sets its date in the Jalali (Persian)
 * calendar, with months 1..12. The conversion itself is ICU4J's PersianCalendar.
 */
package ir.hamsaa.persiandatepicker.util;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {

    private com.ibm.icu.util.PersianCalendar persian() {
        com.ibm.icu.util.PersianCalendar persian = new com.ibm.icu.util.PersianCalendar(
                com.ibm.icu.util.TimeZone.getTimeZone(getTimeZone().getID()));
        persian.setTimeInMillis(getTimeInMillis());
        return persian;
    }

    /** Sets the Jalali year, month (1..12) and day, keeping the time of day. */
    public void setPersianDate(int year, int month, int day) {
        com.ibm.icu.util.PersianCalendar persian = persian();
        persian.set(com.ibm.icu.util.Calendar.EXTENDED_YEAR, year);
        persian.set(com.ibm.icu.util.Calendar.MONTH, month - 1);
        persian.set(com.ibm.icu.util.Calendar.DAY_OF_MONTH, day);
        setTimeInMillis(persian.getTimeInMillis());
    }

    public int getPersianYear() {
        return persian().get(com.ibm.icu.util.Calendar.EXTENDED_YEAR);
    }

    /** The Jalali month, 1..12. */
    public int getPersianMonth() {
        return persian().get(com.ibm.icu.util.Calendar.MONTH) + 1;
    }

    public int getPersianDay() {
        return persian().get(com.ibm.icu.util.Calendar.DAY_OF_MONTH);
    }
}
