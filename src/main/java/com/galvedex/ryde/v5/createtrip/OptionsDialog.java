/*
 * Inflates a slide-up trip-options panel with three parts: a private-request slot for a favourite
 * driver, a free-text note, and a RydeSafe insurance switch whose fees come from remote config.
 * The host creates the view, may assign favoriteModel and note, and then calls setData, which
 * pushes those fields and the opt-in flag into the views. Choosing a driver passes this panel to
 * the activity's favourite picker, and the choice comes back through onFavoriteSelected. The note
 * reaches the Listener only when Apply is pressed, while the switch reports each user toggle at
 * once.
 */
package com.galvedex.ryde.v5.createtrip;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.define.RemoteConfigUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer;
import com.galvedex.ryde.v5.favorite.FavoriteFragment;
import com.galvedex.ryde.v5.model.FavoriteModel;

/**
 * The public fields note, privateRequestDriverId and favoriteModel are how the host seeds and
 * reads the panel's state; there are no getters.
 */
public class OptionsDialog extends LinearLayout implements View.OnClickListener, FavoriteFragment.IFavoriteFragmentInterface {
	private View emptyPrivateRequest;
	private View separatorPrivateRequest;
	private View privateRequest;
	private ImageView imvClearPrivateRequestDriver;
	private ImageView imvPrivateRequestDriver;
	private TextView tvDriverName;
	private TextView tvDriverMatch;
	private EditText etNote;
	private RelativeLayout lyRydeSafe;
	private TextView tvRydeSafeFee;
	private TextView tvRydeSafeDiscountedFee;
	private TextView tvBlockedRydeSafe;
	private Switch swRydeSafe;

	private Listener listener;
	/**
	 * Holds the text last applied: setData copies it into the edit field, Apply overwrites it, and
	 * Close leaves it untouched.
	 */
	public String note;
	private Animation slideOut;
	private Context context;
	/**
	 * Zero means no driver is chosen; it is set from favoriteModel.favoriteMemberId and reset to
	 * zero by the clear icon.
	 */
	public int privateRequestDriverId;
	/**
	 * Passed unchanged to the activity when the favourite picker is opened.
	 */
	private int type;
	public FavoriteModel favoriteModel;
	private boolean rydeSafeOptedIn = false;
	/**
	 * Both fee fields are refreshed from remote config on every setRydeSafeFee call rather than
	 * kept from earlier.
	 */
	private double insurancePricePerTrip = 0d;
	private double insuranceDiscountPrice = 0d;

	private BaseActivityWithMenuDrawer activity;

	public interface Listener
	{
		void setNote(String note);
		void setRydeSafe(boolean optedIn);
	}

	public OptionsDialog(Context context) {
		super(context);
		init(context);
	}

	public OptionsDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OptionsDialog(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public OptionsDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	/**
	 * Inflates with this view as the parent, so the looked-up views are the panel's own children;
	 * every constructor runs this before any public method can touch the fields.
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.v5_options_dialog, this);

		emptyPrivateRequest = view.findViewById(R.id.ly_private_request_empty);
		separatorPrivateRequest = view.findViewById(R.id.ly_private_request_separator);
		// The empty slot is the tap target that starts driver selection, while the filled slot
		// only listens on its clear icon.
		emptyPrivateRequest.setOnClickListener(this);

		privateRequest = view.findViewById(R.id.ly_private_request);
		imvPrivateRequestDriver = privateRequest.findViewById(R.id.imv_private_request);
		imvClearPrivateRequestDriver = privateRequest.findViewById(R.id.imv_clear_private_request);
		tvDriverName = privateRequest.findViewById(R.id.tv_private_request_name);
		tvDriverMatch = privateRequest.findViewById(R.id.tv_private_request_match);

		lyRydeSafe = view.findViewById(R.id.ly_rydesafe);
		tvRydeSafeFee = view.findViewById(R.id.tv_rydesafe_fee);
		tvRydeSafeDiscountedFee = view.findViewById(R.id.tv_rydesafe_discounted);
		tvBlockedRydeSafe = view.findViewById(R.id.tv_block_rydesafe);
		swRydeSafe = view.findViewById(R.id.sw_rydesafe);

		imvClearPrivateRequestDriver.setOnClickListener(this);

		etNote = (EditText) view.findViewById(R.id.note);

		// Loaded once and reused for both Apply and Close.
		slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);

		view.findViewById(R.id.imv_close).setOnClickListener(this);
		view.findViewById(R.id.btn_apply).setOnClickListener(this);
	}

	public void setData(BaseActivityWithMenuDrawer activity, int type, Listener listener, boolean rydeSafeOptedIn)
	{
		this.type = type;
		this.activity = activity;
		this.listener = listener;
		this.rydeSafeOptedIn = rydeSafeOptedIn;
		// All three steps read fields, so favoriteModel and note must be assigned before this call
		// for them to show.
		setPrivateRequestDriver();
		setNote();
		setRydeSafeFee(rydeSafeOptedIn);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ly_private_request_empty:
				// Taps are ignored until setData has supplied the activity.
				if (activity != null)
					activity.v5openFavoriteExecutePending(this, type, null, null);
				break;
			case R.id.btn_apply:
				// Hides the keyboard first so it does not stay on screen once the panel is gone.
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(etNote.getApplicationWindowToken(), 0);
				note = etNote.getText().toString();
				startAnimation(slideOut);
				setVisibility(GONE);
				// Only Apply reports the note, so edits are dropped on Close; listener must have
				// been set through setData by now.
				listener.setNote(note);
				break;
			case R.id.imv_clear_private_request:
				clearPrivateRequestDriver();
				break;
			case R.id.imv_close:
				startAnimation(slideOut);
				setVisibility(GONE);
				break;
		}
	}

	/**
	 * separatorPrivateRequest is also toggled by the RydeSafe show and hide methods, so whichever
	 * is called last decides whether it shows.
	 */
	public void hidePrivateRequest()
	{
		emptyPrivateRequest.setVisibility(GONE);
		separatorPrivateRequest.setVisibility(GONE);
	}

	public void showPrivateRequest()
	{
		emptyPrivateRequest.setVisibility(VISIBLE);
		separatorPrivateRequest.setVisibility(VISIBLE);
	}

	public void disableRydeSafe()
	{
		tvBlockedRydeSafe.setVisibility(VISIBLE);
		// Drops the listener before disabling so no further toggles are reported; a later
		// setRydeSafeCheck would attach a new one.
		swRydeSafe.setOnCheckedChangeListener(null);
		swRydeSafe.setEnabled(false);
	}


	private void setPrivateRequestDriver()
	{
		if (favoriteModel!=null)
		{
			privateRequestDriverId = favoriteModel.favoriteMemberId;
			Utils.loadImage(favoriteModel.profilePhoto, imvPrivateRequestDriver);
			tvDriverName.setText(favoriteModel.firstName);

			// Counts below two, including zero, use the singular string: 1 uses no_of_match and 3
			// uses no_of_matches.
			if (favoriteModel.totalMatched < 2)
				tvDriverMatch.setText(context.getString(R.string.no_of_match, favoriteModel.totalMatched));
			else
				tvDriverMatch.setText(context.getString(R.string.no_of_matches, favoriteModel.totalMatched));


			emptyPrivateRequest.setVisibility(GONE);
			privateRequest.setVisibility(VISIBLE);
		}
		else
		{
			privateRequestDriverId = 0;
			emptyPrivateRequest.setVisibility(VISIBLE);
			privateRequest.setVisibility(GONE);
		}
	}

	/**
	 * Only the id and the visibility are reset; favoriteModel is kept, so a later setData shows
	 * that driver again.
	 */
	private void clearPrivateRequestDriver()
	{
		privateRequestDriverId = 0;
		emptyPrivateRequest.setVisibility(VISIBLE);
		privateRequest.setVisibility(GONE);
	}

	private void setNote() {
		etNote.setText(note);
	}

	private void setRydeSafeFee(boolean optedIn)
	{
		insurancePricePerTrip = RemoteConfigUtils.FwdInsurance.INSTANCE.getPremiumPricePerTrip();
		insuranceDiscountPrice = RemoteConfigUtils.FwdInsurance.INSTANCE.getPremiumDiscountPrice();
		double discountedPrice = insurancePricePerTrip - insuranceDiscountPrice;

		// With no discount there is nothing to strike through, so only the discounted line, equal
		// to the full price, shows. For example, price 2.00 and discount 0.50 show S$2.00 struck
		// through beside S$1.50.
		if (insuranceDiscountPrice == 0) {
			tvRydeSafeFee.setVisibility(GONE);
		} else {
			tvRydeSafeFee.setText(String.format("%s%.2f", "S$", insurancePricePerTrip));
			// ORs the strike flag into the existing flags so other paint flags stay set.
			tvRydeSafeFee.setPaintFlags(tvRydeSafeFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		tvRydeSafeDiscountedFee.setText(String.format("%s%.2f", "S$", discountedPrice));

		setRydeSafeCheck(optedIn);
	}

	public void setRydeSafeCheck(boolean isChecked) {
		// Detaching first keeps setChecked from firing the old listener, so a state set in code is
		// never reported back as a user choice.
		swRydeSafe.setOnCheckedChangeListener(null);
		swRydeSafe.setChecked(isChecked);
		swRydeSafe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Fires on every user toggle, independently of Apply or Close.
				listener.setRydeSafe(isChecked);
			}
		});
	}

	@Override
	public void onFavoriteSelected(FavoriteModel model) {
		// Makes the activity's full-screen container visible again before anything else, even when
		// no driver was picked.
		activity.findViewById(activity.getContainerFullScreen()).setVisibility(View.VISIBLE);

		// A null model keeps the current selection.
		if (model!=null)
		{
			favoriteModel = model;
			setPrivateRequestDriver();
		}
	}

	public void showRydeSafeToggle() {
		lyRydeSafe.setVisibility(VISIBLE);
		// Shares the separator with the private-request toggles.
		separatorPrivateRequest.setVisibility(VISIBLE);
	}

	public void hideRydeSafeToggle() {
		lyRydeSafe.setVisibility(GONE);
		separatorPrivateRequest.setVisibility(GONE);
	}
}
