/*
 * Shows the user's payment methods with an optional promotion banner. init builds the list with a
 * PaymentMethodAdapter over the locally stored sources, then onViewCreated asks the server for
 * member settings and for the current sources. A sources response is written to storage before
 * adapter.refresh reads it back. A settings response loads the banner image and keeps its model
 * for the banner tap. While resumed, the fragment also listens on the default EventBus for
 * RefreshPaymentsEvent, which rebuilds the adapter from storage; row taps open either the credits
 * screen or the card editor, and the add row opens the payment-type screen.
 */
package com.galvedex.ryde.v5.rydepay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.MemberSettingsResponseModel;
import com.galvedex.ryde.data.model.PaymentPromotionBannerModel;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.trips.TripsTabFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentMethodFragment extends BaseFragment implements PaymentMethodAdapter.PaymentMethodListener, View.OnClickListener
{

	private PaymentMethodAdapter adapter;
	private RecyclerView recyclerPayment;
	private LinearLayout lyToolbar;

	private Branch branch;

	private ImageView imvPromotionBanner;
	/**
	 * Set from the member settings response; until then, or when the settings carry no banner, a
	 * banner tap does nothing.
	 */
	private PaymentPromotionBannerModel paymentPromotionBannerModel;

	public static PaymentMethodFragment newInstance()
	{
		return new PaymentMethodFragment();
	}

	@Override
	protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.v5_fragment_payment_method, container, false);
		init(view);

		return view;
	}

	private void init(View view)
	{
		lyToolbar = view.findViewById(R.id.layout_toolbar);
		// The toolbar inside this layout stays hidden on this screen.
		lyToolbar.setVisibility(View.GONE);

		recyclerPayment = view.findViewById(R.id.recycler_payment);
		recyclerPayment.setLayoutManager(new LinearLayoutManager(mActivity));

		// The adapter starts from whatever sources are already stored, before the server replies.
		adapter = new PaymentMethodAdapter(mActivity, this);
		recyclerPayment.setAdapter(adapter);

		imvPromotionBanner = view.findViewById(R.id.imv_promotion_banner);
		imvPromotionBanner.setOnClickListener(this);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		branch = Branch.getInstance();
		// Each request answers through onWebServiceSuccess with its own service type.
		WebServiceCalls.getMemberSettings(mActivity, this);
		WebServiceCalls.getAvailablePaymentSource(mActivity, this);
	}

	@Override
	protected LeftIconHandler.STATE getLeftMenuState()
	{
		return LeftIconHandler.STATE.X;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		secondRightBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Bundle bundle = getArguments();
				// The trips screen receives this fragment's arguments, which may be null.
				mActivity.addFragmentUnderActionbar(TripsTabFragment.instantiate(mActivity, TripsTabFragment.class.getName(), bundle), true);
			}
		});

		menuDrawerActivity.setOnNavigationClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				menuDrawerActivity.onBackPressed();
			}
		});

	}

	@Override
	protected String getTitle()
	{
		return getString(R.string.payment_method);
	}

	@Override
	public void onAddPaymentMethod()
	{

		mActivity.addFragmentUnderActionbar(PaymentTypeFragment.newInstance(), true);

	}

	@Override
	public void onPaymentSelected(PaymentSourceModel paymentSource)
	{
		// This is a case-sensitive match, as in the adapter's balance display: the RYDE source
		// opens the credits screen, and any other source opens the card editor for that source.
		if (paymentSource.brand.equals("RYDE"))
		{
			RDApplication.firebaseLogEvents("check_balance");
			mActivity.openRydeCredits();
		} else
		{
			mActivity.addFragmentUnderActionbar(EditCreditCardFragment.newInstance(paymentSource), true);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Registered only between onResume and onPause, so refresh events posted while the screen
		// is paused are not received.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshPaymentAdapter(RefreshPaymentsEvent event)
	{
		// Builds a new adapter instead of calling refresh, which rereads the stored sources and
		// reattaches the list.
		adapter = new PaymentMethodAdapter(mActivity, this);
		recyclerPayment.setAdapter(adapter);
	}


	@Override
	public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult)
	{
		super.onWebServiceSuccess(serviceType, objectResult);
		switch (serviceType)
		{
		case GET_AVAILABLE_PAYMENT_SOURCE:
			PaymentSourcesResponseModel responseModel = (PaymentSourcesResponseModel) objectResult;
			if (responseModel != null && responseModel.availablePayment != null)
			{
				// Order matters: the response must be stored first because refresh rereads sources
				// from storage, not from this response object.
				responseModel.updateAvailablePayments(mActivity);
				adapter.refresh(mActivity);
			}
			break;
		case GET_MEMBER_SETTINGS:
			MemberSettingsResponseModel obj = (MemberSettingsResponseModel) objectResult;
			if (obj != null)
			{
				// The image is loaded only when the settings carry a banner; otherwise the view is
				// left as laid out.
				paymentPromotionBannerModel = obj.memberSettings.paymentPromotionBannerModel;
				if (paymentPromotionBannerModel != null)
				{
					Utils.loadImageWithoutDefault(paymentPromotionBannerModel.image, imvPromotionBanner);
				}
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.imv_promotion_banner:
			if (paymentPromotionBannerModel != null)
			{
				// Opens the url of the banner from the last settings response.
				Utils.openWebsite(mActivity, paymentPromotionBannerModel.url);
			}
			break;
		}
	}

}
