/*
 * A square, tappable day tile that wraps a CheckedTextView, shows a date or weekday label, and
 * reports each tap with its position to a DayViewInterface listener. The owner calls setDayViewId,
 * setDayViewInterface and then setDay. The tile keeps the given Calendar so the owner can read it
 * back with getDate.
 */
package com.galvedex.ryde.v5.createtrip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.quarano.ryde.R;

import java.util.Calendar;

public class DayView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private CheckedTextView txtDate;
    private Calendar date;
    /**
     * Set only by the weekday overload of setDay; the Calendar overload leaves it unchanged.
     */
    private int day_of_week;
    /**
     * Position assigned by the owner, returned by getId in place of the layout view id.
     */
    private int id;
    private DayViewInterface dayViewInterface;

    public DayView(Context context) {
        super(context);
        init(context);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without attaching and then added, so the inflated root becomes a child of this
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.v5_day_view, this, false);
        addView(view);
        txtDate = findViewById(R.id.txt_date);
        txtDate.setOnClickListener(this);
    }

    public void setDayViewId(int id) {
        this.id = id;
    }

    public void setDayViewInterface(DayViewInterface dayViewInterface) {
        this.dayViewInterface = dayViewInterface;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.18);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

    /**
     * Position 0 is labelled Today with the two-digit day of month; other positions show the short
     * weekday and, through %<td reusing the same argument, the day of month.
     */
    public void setDay(Calendar calendar, boolean checked, int id) {
        if (id == 0) {
            txtDate.setText(String.format("Today\n%td", calendar));
        } else
            txtDate.setText(String.format("%ta\n%<td", calendar));
        this.date = calendar;
        txtDate.setChecked(checked);
    }

    /**
     * Moves the current week's Calendar to the given weekday only to format its short name; date
     * is left unchanged.
     */
    public void setDay(int dayOfWeek, boolean checked) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        txtDate.setText(String.format("%ta", calendar));
        this.day_of_week = dayOfWeek;
        txtDate.setChecked(checked);
    }

    public void setChecked(boolean checked) {
        txtDate.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        txtDate.setEnabled(enabled);
    }

    public boolean isChecked() {
        return txtDate.isChecked();
    }

    /**
     * Overrides View.getId to return the position given to setDayViewId.
     */
    @Override
    public int getId() {
        return id;
    }

    public Calendar getDate() {
        return date;
    }

    public int getDayOfWeek() {
        return day_of_week;
    }

    @Override
    public void onClick(View view) {
        txtDate.setChecked(!txtDate.isChecked());
        if (dayViewInterface != null)
            dayViewInterface.onDayViewCheckedChange(id);
    }

    public interface DayViewInterface {
        void onDayViewCheckedChange(int position);
    }
}
