/*
 * Stand-in for the Persian date picker library's dialog (ir.hamsaa.persiandatepicker), which no
 * registry serves: a dialog with three number pickers (Jalali year, month, day) that hands the
 * chosen date to the listener, or tells it that the dialog was dismissed.
 */
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public class PersianDatePickerDialog {
    private final Context context;
    private String positiveButton = "OK";
    private String negativeButton = "Cancel";
    private Listener listener;
    private AlertDialog dialog;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButton = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButton = text;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        PersianCalendar today = new PersianCalendar();
        year = picker(today.getPersianYear() - 100, today.getPersianYear() + 100, today.getPersianYear());
        month = picker(1, 12, today.getPersianMonth());
        day = picker(1, 31, today.getPersianDay());
        NumberPicker.OnValueChangeListener monthLength = (picker, oldValue, newValue) -> {
            PersianCalendar first = new PersianCalendar();
            first.setPersianDate(year.getValue(), month.getValue(), 1);
            com.ibm.icu.util.PersianCalendar persian = new com.ibm.icu.util.PersianCalendar();
            persian.setTimeInMillis(first.getTimeInMillis());
            day.setMaxValue(persian.getActualMaximum(com.ibm.icu.util.Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        monthLength.onValueChange(month, 0, month.getValue());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(year);
        layout.addView(month);
        layout.addView(day);

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(positiveButton, (d, which) -> {
                    if (listener != null) {
                        PersianCalendar chosen = new PersianCalendar();
                        chosen.setPersianDate(year.getValue(), month.getValue(), day.getValue());
                        listener.onDateSelected(chosen);
                    }
                })
                .setNegativeButton(negativeButton, (d, which) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (listener != null) listener.onDismissed();
                })
                .create();
        dialog.show();
    }

    /** The dialog on screen, or null before show(). */
    public AlertDialog getDialog() {
        return dialog;
    }

    /** The year, month and day pickers, in that order, once shown. */
    public NumberPicker[] getPickers() {
        return new NumberPicker[]{year, month, day};
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }
}
