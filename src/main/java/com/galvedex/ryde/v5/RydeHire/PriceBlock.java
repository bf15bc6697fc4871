/*
 * Builds a hire-trip booking panel by inflating v5_price_block_ryde_hire into itself and routing
 * taps on its rows to one click handler. Each tap is passed to the single Listener given to
 * setListener, and the host pushes state back through setters for price, hours, seat type,
 * payment, note, advance-trip days and profile. Taps made before setListener do nothing. The
 * create button is disabled when tapped and stays disabled until enableCreateTrip(true).
 * showBusinessToggle and hideBusinessToggle switch that button between a 60dp circle labelled Book
 * beside the profile row and a full-width bar labelled Book Now.
 */
package com.galvedex.ryde.v5.RydeHire;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.BusinessEmailModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PriceBlock extends LinearLayout implements View.OnClickListener {

	private Context context;
	private View view;
	private Button btnCreateTrip;
	private ImageView imvSeater4;
	private ImageView imvSeater6;
	private ImageView imvPayment;
	private ImageView imvClearDays;
	private TextView tvPrice;
	private TextView tvHour;
	private TextView tvDays;
	private TextView tvTime;
	private TextView tvPayment;
	private TextView tvNote;
	private TextView tvSeater4;
	private TextView tvSeater6;
	private TextView tvHourSelect;
	private TextView tvDuration;
	private LinearLayout lyDuration;
	private int type;

	private Listener listener;
	/**
	 * Twelve-hour clock with AM/PM in the English locale, so 21:30 shows as 09:30 PM whatever the
	 * device language.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
	/**
	 * Keeps at most one decimal place and drops a trailing zero, so 3.0 becomes 3 and 1.5 stays
	 * 1.5.
	 */
	private DecimalFormat dfHours = new DecimalFormat("#.#");
	private LinearLayout lyBusinessProfile, lyFwd;
	private ImageView imvBusinessTag;
	private TextView tvBusinessTagName;
	BusinessEmailModel businessEmailModel = new BusinessEmailModel();
	private BusinessCorporateModel businessCorporateModel;

	public PriceBlock(Context context) {
		super(context);
		init(context);
	}

	public PriceBlock(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PriceBlock(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public PriceBlock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	/**
	 * Looks up every view once and keeps it in a field, so the setters below never search the
	 * layout again; all listeners go to this class's onClick.
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.v5_price_block_ryde_hire, this);

		// for create trip
		View lyPrice = view.findViewById(R.id.trip_type);
		tvPrice = lyPrice.findViewById(R.id.tv_price);
		tvHour = lyPrice.findViewById(R.id.tv_hour);
		lyPrice.setOnClickListener(this);

		// for advance trip
		View lyTime = view.findViewById(R.id.ly_time);
		lyTime.setOnClickListener(this);
		tvTime = view.findViewById(R.id.tv_time);
		tvDays = lyTime.findViewById(R.id.tv_days);
		imvClearDays = view.findViewById(R.id.imv_clear_days);
		imvClearDays.setOnClickListener(this);

		// payment
		View lyPayment = view.findViewById(R.id.ly_payment);
		lyPayment.setOnClickListener(this);
		tvPayment = lyPayment.findViewById(R.id.tv_payment);
		imvPayment = lyPayment.findViewById(R.id.imv_payment);

		View lyNote = view.findViewById(R.id.ly_note);
		lyNote.setOnClickListener(this);
		tvNote = view.findViewById(R.id.tv_note);

		// button of create trip
		btnCreateTrip = view.findViewById(R.id.btn_create_trip);
		btnCreateTrip.setOnClickListener(this);

		// type of car seat
		View ly4Seater = view.findViewById(R.id.ly_seater_4);
		// The method reference calls the same onClick as passing this would, so the seat rows are
		// handled by the shared switch.
		ly4Seater.setOnClickListener(this::onClick);
		tvSeater4 = ly4Seater.findViewById(R.id.tv_seater_4);
		imvSeater4 = ly4Seater.findViewById(R.id.imv_seater_4);
		View ly6Seater = view.findViewById(R.id.ly_seater_6);
		ly6Seater.setOnClickListener(this::onClick);
		tvSeater6 = ly6Seater.findViewById(R.id.tv_seater_6);
		imvSeater6 = ly6Seater.findViewById(R.id.imv_seater_6);

		view.findViewById(R.id.imv_info).setOnClickListener(this);
		view.findViewById(R.id.btn_track).setOnClickListener(this);
		View rlHourSelect = view.findViewById(R.id.ly_hour_select);
		rlHourSelect.setOnClickListener(this::onClick);
		tvHourSelect = rlHourSelect.findViewById(R.id.tv_hour_select);

		// for duration container
		lyDuration = view.findViewById(R.id.ly_duration);
		lyDuration.setOnClickListener(this);
		tvDuration = view.findViewById(R.id.tv_duration);

		// for business profile container
		lyBusinessProfile = view.findViewById(R.id.ly_business_profile);
		lyFwd = view.findViewById(R.id.ly_fwd);
		lyBusinessProfile.setOnClickListener(this);
		lyFwd.setOnClickListener(this);
		imvBusinessTag = view.findViewById(R.id.imv_business_tag);
		tvBusinessTagName = view.findViewById(R.id.tv_business_tag_name);

	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener, every tap is ignored, including the clear-days icon, whose handler
		// also hides the icon.
		if (listener == null)
			return;
		switch (v.getId()) {
		case R.id.imv_clear_days:
			clearAdvanceTrips();
			break;
		case R.id.ly_time:
			listener.selectTime();
			break;
		case R.id.ly_payment:
			listener.selectPayment();
			break;
		case R.id.ly_note:
			listener.selectNote();
			break;
		case R.id.btn_create_trip:
			// Disabled before the callback so that a second tap cannot start another createTrip;
			// the host must call enableCreateTrip(true) to allow booking again.
			btnCreateTrip.setEnabled(false);
			listener.createTrip();
			break;
		case R.id.ly_seater_4:
			listener.onTypeSelected(JobInfo.PRICE_RYDE_HIRE_4_SEATER);
			break;
		case R.id.ly_seater_6:
			listener.onTypeSelected(JobInfo.PRICE_RYDE_HIRE_6_SEATER);
			break;
		case R.id.imv_info:
			listener.onInfoSelected();
			break;
		case R.id.btn_track:
			listener.zoomStartToEnd();
			break;
		// Both the duration row and the hour selector open the same hour picker.
		case R.id.ly_duration:
		case R.id.ly_hour_select:
			listener.onHourSelected();
			break;
		case R.id.ly_business_profile:
			listener.onBusinessProfileSelected();
			break;
		case R.id.ly_fwd:
			listener.onFwdSelected();
			break;
		}
	}

	/**
	 * Shows the chosen days as a comma-separated list and the shared departure time; an empty list
	 * leaves the days text blank.
	 */
	public void setAdvanceTrips(Calendar time, ArrayList<Calendar> days) {
		List<String> dates = new ArrayList<>();
		for (int i = 0; i < days.size(); i++){
			// The format prints the abbreviated weekday, then the two-digit day of the month, and
			// the less-than sign reuses the same Calendar, so two days give text such as Mon 05,
			// Tue 06 in the default locale.
			dates.add(String.format("%ta %<td", days.get(i)));
		}
		tvDays.setText(TextUtils.join(", ", dates));
		tvTime.setText(df.format(time.getTime()));
	}

	/**
	 * Shows the icon that clears the days; clearAdvanceTrips hides it again.
	 */
	public void showClearTime() {
		imvClearDays.setVisibility(VISIBLE);
	}

	/**
	 * Lets the host drop its advance-trip data first, then hides the clear icon; the days and time
	 * text are not reset here.
	 */
	protected void clearAdvanceTrips() {
		listener.clearAdvanceTrips();
		imvClearDays.setVisibility(GONE);
	}

	/**
	 * The RYDE brand shows the credits icon and label; any other brand shows the last four digits.
	 */
	public void setRydePay(PaymentSourceModel source) {
		if (source.brand.equalsIgnoreCase("RYDE")) {
			imvPayment.setImageResource(R.drawable.ic_rydecoinpayment);
			tvPayment.setText(R.string.credits);
		} else {
			tvPayment.setText(source.last4);
			// Brands other than Visa and MasterCard keep whatever icon was shown before.
			if (source.brand.equalsIgnoreCase("Visa"))
				imvPayment.setImageResource(R.drawable.v5_ic_visa);
			else if (source.brand.equalsIgnoreCase("MasterCard"))
				imvPayment.setImageResource(R.drawable.v5_ic_master_card);
		}
	}

	public void setPrice(String price) {
		tvPrice.setText(price);
	}

	/**
	 * The host uses this to allow booking again after createTrip.
	 */
	public void enableCreateTrip(boolean enable) {
		btnCreateTrip.setEnabled(enable);
	}

	/**
	 * Callbacks for each tappable part of the panel; onTypeSelected receives one of the two seat
	 * constants from JobInfo.
	 */
	public interface Listener {
		void selectTime();

		void selectPayment();

		void clearAdvanceTrips();

		void createTrip();

		void selectNote();

		void onTypeSelected(int type);

		void onInfoSelected();

		void zoomStartToEnd();

		void onHourSelected();

		void onBusinessProfileSelected();

		void onFwdSelected();
	}

	/**
	 * Marks the 4-seater as chosen and greys out the 6-seater; set6Seater does the reverse, so
	 * exactly one of the two is highlighted after either call.
	 */
	public void set4Seater() {
		imvSeater4.setImageResource(R.drawable.seater_4_active);
		tvSeater4.setTextColor(ContextCompat.getColor(context, R.color.v5_common_text_color));
		imvSeater6.setImageResource(R.drawable.seater_6_inactive);
		tvSeater6.setTextColor(ContextCompat.getColor(context, R.color.v5_common_text_light_color));
	}

	public void set6Seater() {
		imvSeater6.setImageResource(R.drawable.seater_6_active);
		tvSeater6.setTextColor(ContextCompat.getColor(context, R.color.v5_common_text_color));
		imvSeater4.setImageResource(R.drawable.seater_4_inactive);
		tvSeater4.setTextColor(ContextCompat.getColor(context, R.color.v5_common_text_light_color));
	}

	/**
	 * Formats the hours once, passes the result into the hours string resource, and writes the
	 * same text to the duration, price-row and selector views so they cannot disagree.
	 */
	public void setHours(double hoursValue) {
		String hour = context.getString(R.string.hours, dfHours.format(hoursValue));
		tvDuration.setText(hour);
		tvHour.setText(hour);
		tvHourSelect.setText(hour);
	}

	public void setNoteText(String note) {
		tvNote.setText(note);
	}

	public void setBusinessEmail(BusinessEmailModel email) {
		this.businessEmailModel = email;
	}

	/**
	 * Business and corporate profiles get the business icon and their name; any other type is
	 * shown as Personal.
	 */
	public void setBusinessProfile(int profileType, String profileName) {
		if (profileType == AppConstant.PROFILE_TYPE_BUSINESS || profileType == AppConstant.PROFILE_TYPE_CORPORATE) {
			imvBusinessTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_business));
			// An empty name falls back to the Business label.
			if (profileName.isEmpty()){
				tvBusinessTagName.setText("Business");
			} else {
				tvBusinessTagName.setText (profileName);
			}
		} else {
			imvBusinessTag.setImageDrawable(getResources().getDrawable(R.drawable.ic_personal));
			tvBusinessTagName.setText("Personal");
		}
	}

	/**
	 * Keeps the model and shows the toggle for its type and business name.
	 */
	public void setBusinessProfile(BusinessCorporateModel corporateModel) {
		this.businessCorporateModel = corporateModel;
		showBusinessToggle((corporateModel.getProfileType()), corporateModel.getBusinessName());
	}

	/**
	 * Shrinks the create button to a circle so the profile row, made visible here, fits beside it.
	 */
	public void showBusinessToggle(int profileType, String profileName) {
		btnCreateTrip.setText("Book");
		collapseCreateTripButton();
		lyBusinessProfile.setVisibility(VISIBLE);
		setBusinessProfile(profileType, profileName);
	}

	/**
	 * Shows or removes the row that calls onFwdSelected.
	 */
	public void showFwd(boolean enable) {
		if (enable)
			lyFwd.setVisibility(VISIBLE);
		else
			lyFwd.setVisibility(GONE);
	}

	/**
	 * Restores the full-width button and removes the profile row, reversing showBusinessToggle.
	 */
	public void hideBusinessToggle() {
		btnCreateTrip.setText("Book Now");
		expandCreateTripButton();
		lyBusinessProfile.setVisibility(GONE);
	}

	/**
	 * Replaces the layout params, so the start margin set by collapseCreateTripButton is dropped.
	 */
	public void expandCreateTripButton() {
		btnCreateTrip.setBackgroundResource(R.drawable.v5_btn_bg_rectangle_pink);
		btnCreateTrip.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * A 60dp square with a 12dp start margin, both converted to pixels for the current screen.
	 */
	public void collapseCreateTripButton() {
		btnCreateTrip.setBackgroundResource(R.drawable.v5_btn_bg_circle_pink);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(convDpToPx(60), convDpToPx(60));
		params.setMarginStart(convDpToPx(12));
		btnCreateTrip.setLayoutParams(params);
	}

	/**
	 * Scales by screen density and truncates toward zero: 60dp at density 1.5 gives 90px, and 12dp
	 * at 1.75 gives 21.0, which becomes 21.
	 */
	public int convDpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
