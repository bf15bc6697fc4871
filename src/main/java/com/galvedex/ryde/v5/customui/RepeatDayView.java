/*
 * Shows seven checkable day labels, indexed 0 to 6, with their text taken from the day_array
 * string resource. Callers check days either by index or from Calendar values. Calendar days map
 * Sunday to index 0 through Saturday to index 6.
 */
package com.galvedex.ryde.v5.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.quarano.ryde.R;

import java.util.ArrayList;
import java.util.Calendar;

public class RepeatDayView extends LinearLayout {
    private CheckedTextView textViews[];
    private Context context;
    private String days[];

    public RepeatDayView(Context context) {
        super(context);
        init(context);
    }

    public RepeatDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RepeatDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * day_array must hold at least seven entries, and the layout must contain d0 through d6 as
     * CheckedTextViews, or setup throws.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int[] textViewIds = new int[]{R.id.d0, R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5, R.id.d6};
        View view = layoutInflater.inflate(R.layout.v5_custom_view_repeat_day, this, false);
        addView(view);
        textViews = new CheckedTextView[7];
        days = context.getResources().getStringArray(R.array.day_array);
        for (int i = 0; i < textViews.length; i++) {
            textViews[i] = (CheckedTextView) view.findViewById(textViewIds[i]);
            textViews[i].setText(days[i]);
        }
    }

    /**
     * Clears all seven days, then checks each given index. An index outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException, and a duplicate index just checks the same day again.
     */
    public void highlight(int... days) {
        for (int i = 0; i < 7; i++) {
            textViews[i].setChecked(false);
        }
        for (int i2 = 0; i2 < days.length; i2++) {
            textViews[days[i2]].setChecked(true);
        }
    }

    private int getOrder(Calendar calendar) {
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so Wednesday (4) gives index 3.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public void highlight(ArrayList<Calendar> calendars) {
        for (int i = 0; i < 7; i++) {
            textViews[i].setChecked(false);
        }
        for (Calendar calendar : calendars) {
            textViews[getOrder(calendar)].setChecked(true);
        }
    }

    /**
     * Unlike the other two overloads, this one adds to the current selection without clearing it
     * first.
     */
    public void highlight(Calendar calendar) {
        textViews[getOrder(calendar)].setChecked(true);
    }
}
