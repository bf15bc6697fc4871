/*
 * Lets the user type a bill amount for one merchant and pay it. newInstance packs the merchant and
 * the user's location into the arguments. initView reads them back and, only when a merchant is
 * present, fills the header views and wires the amount field and the Continue button.
 * onViewCreated then looks up the country setting from the location, afterTextChanged keeps
 * Continue enabled only for a positive amount, and onClick puts a distance check in front of
 * pay(). pay() stores the parsed amount in a field so that onWebServiceSuccess can show it in the
 * success dialog once the server answers.
 */
package com.galvedex.ryde.v5.rydepay;

import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.MerchantModel;
import com.galvedex.ryde.data.model.MerchantPaymentResponseModel;
import com.galvedex.ryde.data.model.MerchantPaymentSuccessModel;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDConfirmDialog;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayAmountFragment extends BaseFragment implements TextWatcher, View.OnClickListener,
                                                               NotEnoughRydeCreditsErrorDialog.NotEnoughRydeCreditsListener
{

	/**
	 * Read from the arguments in initView; its coordinates, id and currency feed the distance
	 * check, the payment request and the success dialog.
	 */
	private MerchantModel merchant;

	private EditText etAmount;
	private Button btnContinue;

	/**
	 * User position passed in by the caller; without it the country lookup is skipped and the
	 * Continue handler does nothing.
	 */
	private Location location;
	/**
	 * Country setting resolved from the location in onViewCreated; Continue ignores taps while it
	 * is null.
	 */
	private RydeSettingInfo.RydeSettingData.RydeSetting rydeSetting;


	/**
	 * Kept in a field so the anonymous Yes and No listeners can dismiss the dialog they belong to.
	 */
	private RDConfirmDialog dialog;

	/**
	 * Amount sent by the latest pay() call, reused for the success dialog because the response
	 * arrives later through a callback.
	 */
	private double amount;


	/**
	 * The keys "merchant" and "location" must match the ones initView reads back.
	 */
	public static PayAmountFragment newInstance(MerchantModel merchant, Location location)
	{
		PayAmountFragment fragment = new PayAmountFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("merchant", merchant);
		bundle.putParcelable("location", location);


		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.v5_fragment_pay_amount, container, false);
		initView(view);

		return view;
	}

	@Override
	protected LeftIconHandler.STATE getLeftMenuState()
	{
		return LeftIconHandler.STATE.BACK;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		if (mActivity instanceof BaseActivityWithHeader)
		{
			((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
		}

		headerActivity.setOnNavigationClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				headerActivity.onBackPressed();
			}
		});
	}

	private void initView(View view)
	{
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			merchant = bundle.getParcelable("merchant");
			location = bundle.getParcelable("location");
			if (merchant != null)
			{
				ImageView imvLogo = view.findViewById(R.id.imv_logo);
				ImageLoader.getInstance().displayImage(merchant.logo, imvLogo, RDApplication.getDisplayGrayBgImageOptions());

				TextView tvMerchantName = view.findViewById(R.id.tv_name);
				tvMerchantName.setText(merchant.name);

				TextView tvMerchantAddress = view.findViewById(R.id.tv_address);
				tvMerchantAddress.setText(merchant.address);

				TextView tvBillAmount = view.findViewById(R.id.tv_enter_bill_amount);
				tvBillAmount.setText(getString(R.string.enter_bill_amount, merchant.currency));

				etAmount = view.findViewById(R.id.et_amount);
				etAmount.addTextChangedListener(this);
				// The filter runs before the text changes, so a rejected keystroke never reaches
				// afterTextChanged.
				etAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});

				btnContinue = view.findViewById(R.id.btn_continue);
				btnContinue.setOnClickListener(this);
			}

		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		etAmount.requestFocus();
		Utils.showKeyboard(mActivity, etAmount);

		if (location != null)
		{
			// Longitude is passed before latitude, in the order this helper takes them.
			String letterCountryCode = Utils.getLetterCountryCode(mActivity, location.getLongitude(), location.getLatitude());
			rydeSetting = PreferenceUtils.getSettingByLetterCountryCode(mActivity, letterCountryCode);
		}
	}

	@Override
	protected String getTitle()
	{
		return getString(R.string.enter_amount);
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
	{

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
	{

	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// A positive parsed value is required, so "0.00" leaves Continue disabled while "0.5"
		// enables it.
		String strAmount = etAmount.getText().toString();
		if (!TextUtils.isEmpty(strAmount) && Utils.convertStringToDouble(strAmount) > 0)
		{
			btnContinue.setEnabled(true);
		} else
		{
			btnContinue.setEnabled(false);
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btn_continue:
			// When either the location or the country setting is missing, the tap is ignored and
			// no payment is made.
			if (location != null && rydeSetting != null)
			{
				// The provider name is left empty because only the coordinates matter to
				// distanceTo.
				Location merchantLocation = new Location("");
				merchantLocation.setLatitude(merchant.latitude);
				merchantLocation.setLongitude(merchant.longitude);

				// Ask for confirmation when the user is more than 800 m away from the merchant
				if (location.distanceTo(merchantLocation) > 800)
				{
					// Payment happens only from Yes; No just closes the dialog and leaves the
					// entered amount in place. Since distanceTo returns metres, a user 1200 m away
					// sees this dialog while one 500 m away pays directly.
					dialog = DialogManager.showRDConfirmDialog(mActivity, getString(R.string.proceed_to_pay),
															   getString(R.string.merchant_location_outside_range), getString(R.string.yes),
															   getString(R.string.no), new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							pay();
							dialog.dismiss();
						}
					}, new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							dialog.dismiss();
						}
					});
				} else
				{
					pay();
				}
			}
			break;
		}
	}


	@Override
	public void onChangePaymentMethodClicked()
	{

	}

	@Override
	public void onTopUpClicked()
	{
		// Raised by the not-enough-credits dialog that onWebServiceSuccess may show; sends the
		// user to the top-up screen.
		mActivity.openTopUp();
	}

	private void pay()
	{
		// The loading indicator is hidden again in onWebServiceSuccess.
		mActivity.showLoading();
		amount = Utils.convertStringToDouble(etAmount.getText().toString());
		WebServiceCalls.payMerchant(mActivity, location, merchant.id, amount, this);
	}

	@Override
	public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult)
	{
		// A response that arrives after the fragment was detached is dropped before any UI work.
		if (!isAdded())
		{
			return;
		}

		mActivity.hideLoading();
		super.onWebServiceSuccess(serviceType, objectResult);
		switch (serviceType)
		{
		case PAY_MERCHANT:
			MerchantPaymentResponseModel merchantPaymentResponseModel = (MerchantPaymentResponseModel) objectResult;
			if (merchantPaymentResponseModel != null)
			{
				// A successful status with no data shows nothing.
				if (merchantPaymentResponseModel.status)
				{
					MerchantPaymentSuccessModel merchantPaymentSuccessModel = merchantPaymentResponseModel.data;
					if (merchantPaymentSuccessModel != null)
					{
						// The dialog cannot be dismissed by an outside touch or the back key.
						MerchantPaymentSuccessDialog dialog = new MerchantPaymentSuccessDialog(mActivity, merchant, amount, merchantPaymentSuccessModel);
						dialog.setCanceledOnTouchOutside(false);
						dialog.setCancelable(false);
						dialog.show();
					}
				} else
				{
					// If the helper recognises a not-enough-credits error, it handles it with this
					// fragment as the top-up listener. Any other error goes to the generic error
					// path.
					if (!Utils.checkNotEnoughRydeCredits(mActivity, merchantPaymentResponseModel.error, this, false))
					{
						onWebServiceError(merchantPaymentResponseModel.error);
					}
				}
			}
			break;
		}
	}


	/**
	 * Rejects any edit whose resulting text would not be a valid amount.
	 */
	public class DecimalDigitsInputFilter implements InputFilter
	{

		Pattern mPattern;

		public DecimalDigitsInputFilter()
		{
			// The pattern has three alternatives: up to five digits optionally followed by a dot
			// and up to two decimals, the empty string, or a lone dot. For example, "12345.67" and
			// "." pass, while "123456" and "1.234" fail.
			mPattern = Pattern.compile("[0-9]{0,5}+((\\.[0-9]{0,2})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			String replacement = source.subSequence(start, end).toString();
			// Builds the text as it would look after the edit by splicing the replacement into the
			// current content, so a paste is checked as a whole.
			String newVal =
				dest.subSequence(0, dstart).toString() + replacement + dest.subSequence(dend, dest.length()).toString();
			Matcher matcher = mPattern.matcher(newVal);
			if (!matcher.matches())
			{
				// Returning an empty string discards the inserted text and keeps the old value.
				return "";
			}

			double amount = Utils.convertStringToDouble(newVal);
			// Caps the value: "10000" is accepted, but "10000.5" is rejected even though it fits
			// the pattern.
			if (amount > 10000)
			{
				return "";
			}

			// Null tells the framework to accept the edit unchanged.
			return null;
		}
	}
}
