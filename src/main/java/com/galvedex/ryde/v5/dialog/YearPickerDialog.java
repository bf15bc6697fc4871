/*
 * A dialog holding a vertical year list. One of the two fill methods must be called to populate
 * it, and after that, tapping a year closes the dialog and passes the year to the caller's
 * listener. The dialog registers itself as the adapter's listener and hands the adapter its own
 * list object, so each fill clears and refills the same list the adapter reads before telling it
 * to redraw.
 */
package com.galvedex.ryde.v5.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.RDBaseDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class YearPickerDialog extends RDBaseDialog implements YearAdapter.YearListener {

    private RecyclerView recyclerYear;
    private YearAdapter adapter;

    private ArrayList<Integer> yearsArrayList = new ArrayList<>();
    private YearPickerListener listener;

    public YearPickerDialog(BaseActivity activity, YearPickerListener listener) {
        super(activity, R.layout.v5_dialog_year_picker);
        setWidthHeightForDialog(0.9f, 0.7f);
        initView(activity);
        // Set after initView, which is fine because no row exists to be tapped until a fill method
        // runs.
        this.listener = listener;
    }

    private void initView(BaseActivity activity) {
        recyclerYear = findViewById(R.id.recycler_year);
        recyclerYear.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new YearAdapter(activity, this);
        recyclerYear.setAdapter(adapter);
    }

    public void setPast20Years() {
        // With current year Y the loop adds Y, Y-1 and so on down to Y-19, newest first. The
        // 17-year variant stops at Y-16.
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        yearsArrayList.clear();
        for (int i = 0; i < 20; i++) {
            yearsArrayList.add(currentYear - i);
        }

        adapter.setYearList(yearsArrayList);
    }

    public void setPast17Years() {
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        yearsArrayList.clear();
        for (int i = 0; i < 17; i++) {
            yearsArrayList.add(currentYear - i);
        }
        adapter.setYearList(yearsArrayList);
    }

    @Override
    public void onYearSelectedListener(int year) {
        dismiss();
        // Dismissal happens before the callback. A null listener just closes the dialog.
        if (listener != null) listener.onYearSelected(year);
    }

    public interface YearPickerListener {
        void onYearSelected(int year);
    }
}
