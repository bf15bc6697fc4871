/*
 * init packs the package list, the current choice and the currency label into the arguments, and
 * onCreateView unpacks them, moves position to the entry matching the current choice and draws it.
 * position is the state that the click handler and showPrice share: minus and plus move it within
 * the list and redraw, and confirm reads the entry at it. The chosen package reaches the caller
 * through the target fragment's onActivityResult, so a target must be set before the dialog is
 * shown.
 */
package com.galvedex.ryde.v5.RydeHire;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.RydeHireModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Picks how many hours to hire: minus and plus step through the offered hour packages, each with
 * its fare. Confirming sends the chosen package to the target fragment as "price".
 */
public class HourSelectDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Starts empty, so showPrice and the click handler have a list to work on even when no prices
     * argument was passed.
     */
    private ArrayList<RydeHireModel.RydeHirePrice> prices = new ArrayList<>();
    /**
     * Index into prices of the package on show. It stays 0 when there is no current choice or
     * nothing matches, so the first package is shown.
     */
    private int position = 0;
    private TextView tvHour, tvPrice;

    public static HourSelectDialogFragment init(ArrayList<RydeHireModel.RydeHirePrice> prices, RydeHireModel.RydeHirePrice selected, String currency) {
        HourSelectDialogFragment fragment = new HourSelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("prices", prices);
        bundle.putParcelable("selected", selected);
        bundle.putString("currency", currency);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_ryde_hire_hour_select, container, false);
        Bundle args = requireArguments();
        if (args.getParcelableArrayList("prices") != null) prices = args.getParcelableArrayList("prices");
        RydeHireModel.RydeHirePrice selected = args.getParcelable("selected");
        // Entries are matched by hours, so the chosen package need not be the same object as a
        // list entry. When several entries share those hours the last one wins: for hours 2, 3, 3
        // with 3 chosen, position becomes 2.
        for (int i = 0; selected != null && i < prices.size(); i++) {
            if (prices.get(i).hours == selected.hours) position = i;
        }
        tvHour = view.findViewById(R.id.tv_hour);
        tvPrice = view.findViewById(R.id.tv_price);
        ((TextView) view.findViewById(R.id.tv_currency)).setText(args.getString("currency"));
        view.findViewById(R.id.btn_minus).setOnClickListener(this);
        view.findViewById(R.id.btn_plus).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.imv_close).setOnClickListener(this);
        showPrice();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void showPrice() {
        if (prices.isEmpty()) return;
        RydeHireModel.RydeHirePrice price = prices.get(position);
        // Hours print with no decimals and fares with two, in the device locale: hours 3.0 and
        // fare 45.5 show as 3 and 45.50.
        tvHour.setText(String.format(Locale.getDefault(), "%.0f", price.hours));
        tvPrice.setText(String.format(Locale.getDefault(), "%.2f", price.fare));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_minus) {
            // Both ends clamp. Minus at index 0 stays at 0, and plus with 3 packages stops at 2.
            // On an empty list neither moves.
            if (position > 0) position--;
            showPrice();
        } else if (id == R.id.btn_plus) {
            if (position < prices.size() - 1) position++;
            showPrice();
        } else if (id == R.id.btn_confirm) {
            // With an empty list or no target fragment nothing is sent, but the dialog still
            // closes.
            if (!prices.isEmpty() && getTargetFragment() != null) {
                Intent intent = new Intent();
                intent.putExtra("price", prices.get(position));
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
            dismiss();
        } else if (id == R.id.imv_close) {
            dismiss();
        }
    }
}
