package com.vellavik.caishen.commons;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a time of day (24-hour) and writes it as "HH:mm" into a TextView.
 */
public class ChooseTime {

    private static ChooseTime instance;

    public static ChooseTime getInstance() {
        if (instance == null) {
            instance = new ChooseTime();
        }
        return instance;
    }

    /** Opens a time picker at the current time; the chosen time replaces the text of target. */
    public void getTime(Context context, final TextView target) {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                target.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }
}
