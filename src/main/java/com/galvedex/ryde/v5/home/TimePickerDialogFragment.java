/*
 * Shows a bottom-aligned dialog with three wheel pickers for hour, minute and AM/PM, starting from
 * the Calendar passed to init. The pickers hold indexes into string lists built by createListTime.
 * Each change goes through onValueChange to displayTime, which rebuilds chosenTime. Apply sends
 * chosenTime under CHOSEN_TIME to the target fragment's onActivityResult with RESULT_OK, then
 * closes the dialog.
 */
package com.galvedex.ryde.v5.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.CustomTimePicker;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment implements NumberPicker.OnValueChangeListener {
    public static final String CHOSEN_TIME = "chosenTime";
    private String title;
    private TextView tvTitle;
    private CustomTimePicker npHours, npMins, npAmPm;
    private Calendar chosenTime;
    /**
     * These are the selected indexes into hours, mins and ampms, not clock values; ampm 0 is AM
     * and 1 is PM, matching Calendar.AM_PM.
     */
    private int hour = 0, min = 0, ampm = 0;
    private ArrayList<String> hours, mins, ampms;

    /**
     * onCreate reads these arguments back, so the fragment has to be made here rather than with a
     * bare constructor.
     */
    public static TimePickerDialogFragment init(String title, Calendar chooseDate) {
        TimePickerDialogFragment dialog = new TimePickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Intent.EXTRA_TITLE, title);
        bundle.putSerializable("chooseDate", chooseDate);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        chosenTime = (Calendar) bundle.getSerializable("chooseDate");
        title = bundle.getString(Intent.EXTRA_TITLE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width at the bottom with a transparent window, so only the layout's own
            // background shows.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_popup_time_picker, container, false);
        tvTitle = view.findViewById(R.id.txt_title);
        view.findViewById(R.id.btnApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(CHOSEN_TIME, chosenTime);
                // The caller must have set a target fragment; the result goes to it directly
                // rather than through the activity.
                getTargetFragment().onActivityResult(getTargetRequestCode(),
                        Activity.RESULT_OK, intent);
                dismiss();
            }
        });

        npHours = view.findViewById(R.id.np_hours);
        npMins = view.findViewById(R.id.np_mins);
        npAmPm = view.findViewById(R.id.np_ampm);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.v5_dialogAnimation;
        tvTitle.setText(title);
        // createListTime must run before setTimeData, which reads the lists and indexes it fills.
        createListTime();
        setTimeData();
    }

    /**
     * The lists are cleared before filling so that a recreated view does not append a second set
     * of entries.
     */
    private void createListTime() {
        if (hours == null)
            hours = new ArrayList<>();
        hours.clear();

        if (mins == null)
            mins = new ArrayList<>();
        mins.clear();

        ampms = new ArrayList<>();
        ampms.add("AM");
        ampms.add("PM");

        // Minutes start at the current minute rather than 00: at 10:47 the list reads 47, 48 … 59,
        // 00 … 46, and min becomes the index holding chosenTime's minute, so a chosen 10:50 gives
        // index 3.
        Calendar calendar = Calendar.getInstance();
        ampm = chosenTime.get(Calendar.AM_PM);
        for (int i = 0; i < 60; i++) {
            int min = calendar.get(Calendar.MINUTE);
            int correctMin = chosenTime.get(Calendar.MINUTE);
            if (chosenTime.get(Calendar.MINUTE) == min) {
                this.min = i;
            }
            String minString = "" + min;
            if (minString.length() == 1) {
                minString = "0" + minString;
            }
            mins.add(minString);
            calendar.add(Calendar.MINUTE, 1);
        }
        // After 60 one-minute steps the calendar is an hour ahead, so the hours start there: at
        // 10:47 the list is 11, 12, 01 … 10. HOUR runs from 0 to 11 and 0 is shown as 12; each of
        // the 12 values appears once, so hour always finds a match.
        for (int i = 0; i < 12; i++) {
            int hour = calendar.get(Calendar.HOUR);
            if (chosenTime.get(Calendar.HOUR) == hour)
                this.hour = i;
            if (hour == 0)
                hour = 12;
            String hourString = hour + "";
            if (hourString.length() == 1)
                hourString = "0" + hourString;
            hours.add(hourString);
            calendar.add(Calendar.HOUR, 1);
        }
    }

    private void setTimeData() {
        npHours.setMinValue(0);
        npHours.setMaxValue(hours.size() - 1);
        npHours.setOnValueChangedListener(this);
        String[] hourArr = new String[hours.size()];
        npHours.setDisplayedValues(hours.toArray(hourArr));
        npHours.setValue(hour);

        npMins.setMinValue(0);
        npMins.setMaxValue(mins.size() - 1);
        npMins.setOnValueChangedListener(this);
        String[] minArr = new String[mins.size()];
        npMins.setDisplayedValues(mins.toArray(minArr));
        npMins.setValue(min);

        npAmPm.setMinValue(0);
        npAmPm.setMaxValue(ampms.size() - 1);
        npAmPm.setOnValueChangedListener(this);
        String[] ampmArr = new String[ampms.size()];
        npAmPm.setDisplayedValues(ampms.toArray(ampmArr));
        // AM/PM has only two entries, so it does not wrap round.
        npAmPm.setWrapSelectorWheel(false);
        npAmPm.setValue(ampm);
        // Sets chosenTime from the initial selection, so pressing Apply without any change still
        // returns a value.
        displayTime();
    }

    /**
     * Rebuilds the time on today's date from the current clock; only the hour, minute and AM/PM
     * come from the pickers. The label 12 maps to Calendar.HOUR 0, so 12, 05 and PM give 12:05 PM.
     */
    protected void displayTime() {
        Calendar calendar = Calendar.getInstance();
        String hourTime = hours.get(hour);
        if (hourTime.equalsIgnoreCase("12")) {
            hourTime = "0";
        }
        calendar.set(Calendar.HOUR, Integer.parseInt(hourTime));
        calendar.set(Calendar.MINUTE, Integer.parseInt(mins.get(min)));
        calendar.set(Calendar.AM_PM, ampm);
        chosenTime = calendar;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == npHours)
            hour = newVal;
        else if (picker == npMins)
            min = newVal;
        else if (picker == npAmPm)
            ampm = newVal;
        displayTime();
    }
}
