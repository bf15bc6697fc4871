/*
 * Shows a bottom dialog where the user picks one or more of the next seven days and a clock time,
 * then hands the choice back to the target fragment through onActivityResult. Arguments carry a
 * default date, preselected dates and an optional single-day flag. init reads them, builds the
 * seven DayView tiles, then fills the three pickers. Day taps rebuild advanceTripDates through the
 * DayViewInterface callback, and picker scrolls store indices in hour, min and ampm. Apply stamps
 * the chosen time onto every selected date, rejects the choice if any date is earlier than
 * minStartTime, and otherwise returns the list and the time.
 */
package com.galvedex.ryde.v5.createtrip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.CustomTimePicker;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class AdvanceTripDialogFragment extends DialogFragment
        implements DayView.DayViewInterface, View.OnClickListener, NumberPicker.OnValueChangeListener {

    /**
     * Root of the inflated layout; it must be set before initAdvanceTripDays looks up the day
     * tiles.
     */
    private View view;
    /**
     * Display labels for the pickers; the hour and min fields are indices into these lists, not
     * clock values.
     */
    private ArrayList<String> timePickerHours, timePickerMinutes, timePickerAmPms;
    private CustomTimePicker npHours, npMins, npAmPm;
    /**
     * Tiles for today and the next six days, indexed by position; ids holds the matching layout
     * ids in the same order.
     */
    private DayView dayViews[] = new DayView[7];
    private int ids[] = {R.id.d0, R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5, R.id.d6};
    private Calendar defaultDate;
    /**
     * Currently selected days. Entries are the same Calendar objects the tiles hold (or the ones
     * passed in), so the time set on Apply lands on those objects.
     */
    private ArrayList<Calendar> advanceTripDates = new ArrayList<>();
    private BaseActivity activity;
    /**
     * Selected picker indices: hour indexes timePickerHours, min indexes timePickerMinutes, and
     * ampm is 0 for AM or 1 for PM.
     */
    private int hour = 0;
    private int min = 0;
    private int ampm = 0;
    /**
     * When true, checking a tile unchecks every other tile, so one date is kept.
     */
    private boolean singleDaySelect = false;
    /**
     * Epoch millis of now plus the stored minimum advance time, computed in initTimePicker; Apply
     * rejects any selected date-time before it.
     */
    private long minStartTime;
    /**
     * Kept in a field so the alert's own click listener can dismiss it.
     */
    private Dialog dialog;

    public AdvanceTripDialogFragment() {
    }

    /**
     * Both values go in as Serializable arguments and are read back in init; singleDay is left
     * unset, so multi-day mode applies.
     */
    public static AdvanceTripDialogFragment newInstance(Calendar selectedDate, ArrayList<Calendar> dates) {
        AdvanceTripDialogFragment fragment = new AdvanceTripDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", selectedDate);
        bundle.putSerializable("advance_trip_dates", dates);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance but sets singleDay, so checking a tile unchecks the others.
     */
    public static AdvanceTripDialogFragment newInstanceSingleDay(Calendar selectedDate, ArrayList<Calendar> dates) {
        AdvanceTripDialogFragment fragment = new AdvanceTripDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", selectedDate);
        bundle.putSerializable("advance_trip_dates", dates);
        bundle.putBoolean("singleDay", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
        if (numberPicker == npHours) {
            hour = i1;
        } else if (numberPicker == npMins) {
            min = i1;
        } else if (numberPicker == npAmPm) {
            ampm = i1;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewParent = inflater.inflate(R.layout.v5_create_trip_type_popup, container, false);
        init(viewParent);
        return viewParent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the enter and exit animation style to the dialog window.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.v5_dialogAnimation;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            Window window = dialog1.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                dialog1.setCancelable(false);
                dialog1.setCanceledOnTouchOutside(false);

                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * Order matters: arguments must be read before the tiles are built, because tiles are checked
     * against advanceTripDates, and initTimePicker must fill the label lists before setTimeData
     * binds them.
     */
    private void init(View view) {
        this.view = view;
        view.findViewById(R.id.imv_close).setOnClickListener(this);
        npHours = view.findViewById(R.id.np_hours);
        npMins = view.findViewById(R.id.np_mins);
        npAmPm = view.findViewById(R.id.np_ampm);
        Bundle bundle = getArguments();
        if (bundle != null) {
            defaultDate = (Calendar) bundle.getSerializable("date");
            // Only a non-empty list is copied; an empty or absent list leaves advanceTripDates
            // empty, so setDayForAdvanceTrips checks today instead.
            if (bundle.containsKey("advance_trip_dates")) {
                ArrayList<Calendar> dates = (ArrayList<Calendar>) bundle.getSerializable("advance_trip_dates");
                if (dates != null && dates.size() > 0) {
                    advanceTripDates.addAll(dates);
                }
            }
            // A missing key yields false, which is the multi-day mode used by newInstance.
            singleDaySelect = bundle.getBoolean("singleDay");
        }
        view.findViewById(R.id.btnApply).setOnClickListener(this);
        initAdvanceTripDays();
        initTimePicker();
        setTimeData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onDayViewCheckedChange(int position) {
        advanceTripDates.clear();
        if (singleDaySelect) {
            // position is the tapped tile's index, compared with DayView.getId, which returns that
            // same index.
            for (int i = 0; i < 7; i++) {
                dayViews[i].getId();
                if (dayViews[i].getId() != position) {
                    dayViews[i].setChecked(false);
                } else {
                    advanceTripDates.add(dayViews[i].getDate());
                }
            }
        } else {
            // Walks the tiles in order, so the list runs from today onward and entry 0 is the
            // earliest checked day.
            for (int i = 0; i < 7; i++) {
                if (dayViews[i].isChecked())
                    advanceTripDates.add(dayViews[i].getDate());
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnApply) {
            //update advance trip
            String halfDay = timePickerHours.get(hour);
            if (halfDay.equalsIgnoreCase("12"))
                halfDay = "0";
            int h = Integer.parseInt(halfDay);
            int m = Integer.parseInt(timePickerMinutes.get(min));

            int am_pm = ampm;

            // selectedTime is the first selected date itself, not a copy, so setting its fields
            // also changes that list entry. With no selection it falls back to now, and the empty
            // check below raises an error.
            Calendar selectedTime;
            if (advanceTripDates.size() > 0)
                selectedTime = advanceTripDates.get(0);
            else
                selectedTime = Calendar.getInstance();
            selectedTime.set(Calendar.HOUR, h);
            selectedTime.set(Calendar.MINUTE, m);
            selectedTime.set(Calendar.AM_PM, am_pm);
            boolean isError = false;
            String errorMessage = null;
            if (advanceTripDates != null && advanceTripDates.size() > 0) {
                // Every selected day gets the same time, and the first one before minStartTime
                // stops the loop. For example, with minStartTime today at 3:47 PM, 03:40 PM today
                // fails while 03:40 PM tomorrow passes.
                for (int i = 0; i < advanceTripDates.size(); i++) {
                    Calendar date = advanceTripDates.get(i);
                    date.set(Calendar.HOUR, Integer.parseInt(halfDay));
                    date.set(Calendar.MINUTE, Integer.parseInt(timePickerMinutes.get(min)));
                    date.set(Calendar.AM_PM, am_pm);
                    if (date.getTimeInMillis() < minStartTime) {
                        isError = true;
                        errorMessage = getString(R.string.advance_trip_min_time);
                        break;
                    }
                }
            } else {
                isError = true;
                errorMessage = getString(R.string.advance_trip_empty);
            }

            // The stored minimum advance time is passed to the message format in minutes, for
            // example 1800000 ms becomes 30.
            if (isError && !TextUtils.isEmpty(errorMessage)) {
                dialog = DialogManager.showDialogAlert(activity, String.format(errorMessage, PreferenceUtils.loadMinAdvanceStartTime(activity) / 60000), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }, false);
            } else {
                // Returns the dates and the time through the target fragment, so the caller must
                // have set a target fragment and a request code.
                Intent intent = new Intent();
                intent.putExtra("advance_trip_dates", advanceTripDates);
                intent.putExtra("selected_time", selectedTime);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
            }
        } else if (id == R.id.imv_close) {
            // Close also reports RESULT_OK; the caller tells it apart by the action extra set to
            // close and the absence of dates.
            Intent intent = new Intent();
            intent.putExtra("action", "close");
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        }
    }

    /**
     * Builds labels starting from the earliest allowed moment rather than from midnight, and picks
     * the indices that match defaultDate.
     */
    private void initTimePicker() {
        if (timePickerHours == null)
            timePickerHours = new ArrayList<>();
        timePickerHours.clear();
        if (timePickerMinutes == null)
            timePickerMinutes = new ArrayList<>();
        timePickerMinutes.clear();
        timePickerAmPms = new ArrayList<>();
        timePickerAmPms.add("AM");
        timePickerAmPms.add("PM");

        long minAdvanceTime = PreferenceUtils.loadMinAdvanceStartTime(activity);

        Calendar c = Calendar.getInstance();
        // AM/PM is taken directly from defaultDate; the picker's two rows are AM (0) and PM (1).
        ampm = defaultDate.get(Calendar.AM_PM);
        c.setTimeInMillis(c.getTimeInMillis() + minAdvanceTime);
        minStartTime = c.getTimeInMillis();
        //for minutes, rounded up to the next multiple of ten
        int startMin = c.get(Calendar.MINUTE);
        int remaining = startMin % 10;
        if (remaining != 0) {
            startMin += (10 - remaining);
            c.set(Calendar.MINUTE, startMin);
        }
        for (int i = 0; i < 6; i++) {
            int min = c.get(Calendar.MINUTE);
            // If defaultDate's minute is not among the six labels, min keeps its earlier value,
            // which is 0 on first use.
            if (defaultDate.get(Calendar.MINUTE) == min) {
                this.min = i;
            }
            String temp = min + "";
            if (temp.length() == 1)
                temp = "0" + temp;
            timePickerMinutes.add(temp);

            c.add(Calendar.MINUTE, 10);
        }
        //reset calendar
        c.setTimeInMillis(minStartTime);

        // Twelve consecutive hours from minStartTime's 0 to 11 hour, so every HOUR value appears
        // once and some index always matches defaultDate. Starting at 3 PM, the labels are 03 to
        // 11, 12, 01, 02, with hour 0 shown as 12.
        for (int i = 0; i < 12; i++) {
            int hour = c.get(Calendar.HOUR);
            if (defaultDate.get(Calendar.HOUR) == hour) {
                this.hour = i;
            }
            if (hour == 0)
                hour = 12;
            String temp = hour + "";
            if (temp.length() == 1)
                temp = "0" + temp;
            timePickerHours.add(temp);
            c.add(Calendar.HOUR, 1);
        }
        //reset calendar
        c.setTimeInMillis(minStartTime);
    }

    /**
     * Each picker ranges over list indices and shows the strings as labels, so setValue takes the
     * indices computed in initTimePicker.
     */
    private void setTimeData() {
        npHours.setMinValue(0);
        npHours.setMaxValue(timePickerHours.size() - 1);
        npHours.setOnValueChangedListener(this);
        String[] hours = new String[timePickerHours.size()];
        npHours.setDisplayedValues(timePickerHours.toArray(hours));
        npHours.setValue(hour);
        npMins.setMinValue(0);
        npMins.setMaxValue(timePickerMinutes.size() - 1);
        npMins.setOnValueChangedListener(this);
        String[] mins = new String[timePickerMinutes.size()];
        npMins.setDisplayedValues(timePickerMinutes.toArray(mins));
        npMins.setValue(min);
        npAmPm.setMinValue(0);
        npAmPm.setMaxValue(timePickerAmPms.size() - 1);
        npAmPm.setOnValueChangedListener(this);
        String[] ampm = new String[timePickerAmPms.size()];
        npAmPm.setDisplayedValues(timePickerAmPms.toArray(ampm));
        // AM/PM has only two rows, so wrapping is turned off.
        npAmPm.setWrapSelectorWheel(false);
        npAmPm.setValue(this.ampm);
    }

    /**
     * Position 0 is today. Each tile gets its own cloned Calendar, so a field change on one day
     * does not move the others.
     */
    private void initAdvanceTripDays() {
        Calendar calendarToday = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = (Calendar) calendarToday.clone();
            calendar.add(Calendar.DAY_OF_MONTH, i);
            // Tiles are looked up through ids, so the layout must contain all seven of them.
            dayViews[i] = view.findViewById(ids[i]);
            dayViews[i].setDayViewInterface(this);
            dayViews[i].setDayViewId(i);
            setDayForAdvanceTrips(dayViews[i], calendar, i);
        }
    }

    /**
     * Matches on day of month only, which is unique within a seven-day window, so month and year
     * need not be compared.
     */
    private void setDayForAdvanceTrips(DayView dayView, Calendar calendar, int position) {
        dayView.setDay(calendar, false, position);
        if (advanceTripDates.size() > 0) {
            for (Calendar date : advanceTripDates) {
                if (calendar.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH)) {
                    dayView.setDay(calendar, true, position);
                    break;
                }
            }
        } else {
            // With nothing preselected, today is checked and added during the position 0 call.
            // Later positions then see a list holding only today and are matched against it.
            dayViews[0].setChecked(true);
            advanceTripDates.add(dayViews[0].getDate());
        }
    }
}
