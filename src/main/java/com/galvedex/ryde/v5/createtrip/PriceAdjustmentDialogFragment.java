/*
 * Shows a bottom-sheet dialog that lets the user raise or lower a trip price in whole-unit steps,
 * never below the starting fare, and returns the result to the fragment that opened it. Arguments
 * go into the fragment's Bundle through init, are read back in onCreate, and the first price is
 * shown in onViewCreated. Every change passes through setPrice, which clamps the price, formats it
 * with the country's currency settings and rebuilds the adjustment label. Apply hands both the
 * price and the label back through the target fragment's onActivityResult.
 */
package com.galvedex.ryde.v5.createtrip;

import android.app.ActionBar;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;

public class PriceAdjustmentDialogFragment extends DialogFragment implements View.OnClickListener {

	private Context context;
	private TextView tvPrice, tvTitle;
	private ImageView btnMinus, btnPlus;
	private double price, originalPrice;
	private String countryCode, title, adjustment;

	/**
	 * Arguments live in the Bundle rather than in fields so a recreated fragment gets them back.
	 */
	public static PriceAdjustmentDialogFragment init(double price, double originalPrice, String countryCode, String title) {
		PriceAdjustmentDialogFragment dialogFragment = new PriceAdjustmentDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putDouble("price", price);
		bundle.putDouble("originalPrice", originalPrice);
		bundle.putString("countryCode", countryCode);
		bundle.putString("title",title);
		dialogFragment.setArguments(bundle);
		return dialogFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for the preference lookup and the colour resources in setPrice.
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments, both prices stay 0 and the strings stay null.
		if (bundle != null) {
			price= bundle.getDouble("price");
			originalPrice= bundle.getDouble("originalPrice");
			countryCode = bundle.getString("countryCode");
			title = bundle.getString("title");
		}

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();

		final Dialog dialog = getDialog();

		if (dialog != null) {
			// Set here, once the window exists, to give a full-width sheet pinned to the bottom;
			// the transparent background lets the layout's own shape show.
			dialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.v5_create_trip_popup_adjustment, container, false);

		tvPrice = v.findViewById(R.id.tv_price);
		tvTitle = v.findViewById(R.id.tv_title);
		btnMinus = v.findViewById(R.id.btn_minus);
		btnPlus = v.findViewById(R.id.btn_plus);

		btnMinus.setOnClickListener(this);
		btnPlus.setOnClickListener(this);

		v.findViewById(R.id.btn_apply).setOnClickListener(this);
		v.findViewById(R.id.imv_close).setOnClickListener(this);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		getDialog().getWindow().getAttributes().windowAnimations = R.style.v5_dialogAnimation;

		tvTitle.setText(title);
		// Goes through setPrice so the clamp and labels also apply to the starting value.
		setPrice(price);
	}

	private void setPrice(double price) {
		// the price never goes below the original price
		if (price <= originalPrice)
		{
			btnMinus.setEnabled(false);
			// Both the field and the local are clamped so the display below uses the clamped
			// value.
			this.price = originalPrice;
			price = originalPrice;
		}
		else
		{
			btnMinus.setEnabled(true);
			this.price = price;
		}

		RydeSettingInfo.RydeSettingData.RydeSetting rydeSetting = PreferenceUtils.getSettingByCountryCode(context, countryCode);
		// Without settings for this country the price field is still updated, but nothing is
		// redrawn and adjustment keeps its previous value.
		if (rydeSetting == null) {
			return;
		}
		Utils.setPrice(tvPrice, price, rydeSetting.display_currency, rydeSetting.code);
		// Exact equality holds after a clamp because the clamp assigns originalPrice itself.
		if (price == originalPrice)
		{
			btnMinus.setImageDrawable(getResources().getDrawable(R.drawable.btn_minus_disabled));
			tvPrice.setTextColor(context.getResources().getColor(R.color.v5_common_text_color));
		}
		else
		{
			tvPrice.setTextColor(context.getResources().getColor(R.color.v5_pink));
			btnMinus.setImageDrawable(getResources().getDrawable(R.drawable.btn_minus));
		}

		// For example, original 10.00 and price 13.00 give a difference of 3 and the label "+ "
		// plus display_currency plus "3.00".
		double difference = Math.abs(price-originalPrice);

		if (difference != 0d)
		{
			String prefix;
			if (price>originalPrice)
				prefix = "+ ";
			else
				prefix = "- ";
			// HK amounts are formatted with no decimals and others with two, so a difference of 3
			// reads "3" or "3.00".
			String numberString = !TextUtils.isEmpty(countryCode) && countryCode.equalsIgnoreCase("HK")? String.format("%.0f", difference): String.format("%.2f", difference);
			adjustment = prefix + rydeSetting.display_currency + numberString;
		}
		else
			adjustment = getString(R.string.adjustment_dialog_title);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_minus:
				decreasePrice();
				return;
			case R.id.btn_plus:
				increasePrice();
				return;
			case R.id.btn_apply:
				applyAdjustment();
				return;
			case R.id.imv_close:
				dismiss();
				return;
		}

	}

	/**
	 * A fractional price is first rounded up to a whole number and only then stepped by one: 12.40
	 * becomes 13, and the next tap gives 14.
	 */
	private void increasePrice() {
		double rounupUp = (float) Math.ceil(price);
		if (rounupUp != price) {
			price = rounupUp;
		} else {
			// When the price sits below the original and one step would pass it, it stops at the
			// original instead.
			if (price < originalPrice && price + 1 > originalPrice)
			{
				price = originalPrice;
			}
			else {
				price += 1;
			}
		}

		setPrice(price);
	}

	private void decreasePrice() {
		// Mirrors increasePrice: 12.40 becomes 12, and a whole 12 with an original of 11.50 stops
		// at 11.50 rather than dropping to 11.
		double roundDown = (float) Math.floor(price);
		if (roundDown != price) {
			price = roundDown;
		} else {
			if (price > originalPrice && price - 1 < originalPrice)
			{
				// The icon is set here and then set again by setPrice from the final value.
				btnMinus.setImageDrawable(getResources().getDrawable(R.drawable.btn_minus_disabled));
				price = originalPrice;
			}
			else {
				btnMinus.setImageDrawable(getResources().getDrawable(R.drawable.btn_minus));
				price -= 1;
			}
		}
		setPrice(price);
	}

	/**
	 * The caller must have set a target fragment; the result arrives as RESULT_OK with the extras
	 * price and adjustment, and the dialog then closes.
	 */
	private void applyAdjustment() {

		Intent intent = new Intent();
		intent.putExtra("price", price);
		intent.putExtra("adjustment", adjustment);
		getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
		dismiss();
	}
}
