/*
 * Hosts the payment-options list and chooses one of three adapters (top-up, no-cash or standard)
 * from flags passed in through the factory methods' argument Bundle. onViewCreated copies those
 * arguments into fields, sets up the optional toolbar and builds the first adapter. A selection
 * made in the list is stored, broadcast as a RefreshPaymentsEvent on EventBus, and the screen then
 * navigates back. While the fragment is resumed it is registered on EventBus, so each
 * RefreshPaymentsEvent rebuilds the adapter from its current fields.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentOptionsFragment extends BaseFragment implements PaymentOptionsAdapter.PaymentMethodListener,
        PaymentOptionsTopUpAdapter.PaymentMethodListener, PaymentOptionsNoCashAdapter.PaymentMethodListener {

    private LinearLayout lyToolbar;
    private TextView tbTitle;
    private ImageView imvBack;

    private RecyclerView recyclerPayment;
    private PaymentOptionsAdapter adapter;
    private PaymentOptionsTopUpAdapter adapterTopUp;
    private PaymentOptionsNoCashAdapter adapterNoCash;
    /**
     * These defaults match the fallbacks used when reading arguments, so a fragment created
     * without arguments behaves like newInstance with type 0 and no source.
     */
    private int paymentType = 0;
    private PaymentSourceModel paymentCard = null;
    private boolean isTopUpCredits = false;
    private boolean hideCash = false;
    private boolean fromCreateTrip = false;

    private boolean isFullScreen = false;

    private boolean allowGooglePay = false;
    /**
     * Only the top-up adapter receives this flag; the standard adapter decides on Alipay by itself
     * through remote config.
     */
    private boolean allowAlipay = true; //not allowed for RydePlus

    /**
     * Leaves every flag unset, so the list shows the cash row, has no Google Pay entry and appears
     * under the action bar.
     */
    public static PaymentOptionsFragment newInstance(int paymentType, PaymentSourceModel paymentSourceModel) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("payment_type", paymentType);
        bundle.putSerializable("payment_source", paymentSourceModel);
        paymentOptionsFragment.setArguments(bundle);
        return paymentOptionsFragment;
    }

    /**
     * No payment_type is stored here, so paymentType reads as 0; the top-up adapter is not given
     * it in any case.
     */
    public static PaymentOptionsFragment newInstanceTopUpCredits(PaymentSourceModel paymentSourceModel, boolean allowGooglePay) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payment_source", paymentSourceModel);
        bundle.putBoolean("top_up_credits", true);
        bundle.putBoolean("allow_google_pay", allowGooglePay);
        paymentOptionsFragment.setArguments(bundle);
        return paymentOptionsFragment;
    }

    public static PaymentOptionsFragment newInstanceTopUpCreditsFullscreen(PaymentSourceModel paymentSourceModel) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payment_source", paymentSourceModel);
        bundle.putBoolean("top_up_credits", true);
        bundle.putBoolean("full_screen", true);
        paymentOptionsFragment.setArguments(bundle);
        return paymentOptionsFragment;
    }

    /**
     * Same as the full-screen top-up mode, but with Alipay and Google Pay both turned off
     * explicitly.
     */
    public static PaymentOptionsFragment newInstanceRydePlusFullscreen(PaymentSourceModel paymentSourceModel) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payment_source", paymentSourceModel);
        bundle.putBoolean("top_up_credits", true);
        bundle.putBoolean("allow_alipay", false);
        bundle.putBoolean("allow_google_pay", false);
        bundle.putBoolean("full_screen", true);
        paymentOptionsFragment.setArguments(bundle);
        return paymentOptionsFragment;
    }

    public static PaymentOptionsFragment newInstanceWithoutCash(PaymentSourceModel paymentSourceModel) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("payment_source", paymentSourceModel);
        bundle.putBoolean("hide_cash", true);
        paymentOptionsFragment.setArguments(bundle);
        return paymentOptionsFragment;
    }

    public static PaymentOptionsFragment newInstanceFromCreateTrip(int paymentType, PaymentSourceModel paymentCard) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("payment_type", paymentType);
        bundle.putSerializable("payment_source", paymentCard);
        bundle.putBoolean("from_create_trip", true);
        paymentOptionsFragment.setArguments(bundle);
        return paymentOptionsFragment;
    }

    public static PaymentOptionsFragment newInstanceFromCreateTrip(int paymentType, PaymentSourceModel paymentCard, boolean hideCash) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("payment_type", paymentType);
        bundle.putSerializable("payment_source", paymentCard);
        bundle.putBoolean("from_create_trip", true);
        bundle.putBoolean("hide_cash", hideCash);

        paymentOptionsFragment.setArguments(bundle);
        return paymentOptionsFragment;
    }

    public static PaymentOptionsFragment newInstanceFromCreateTrip(int paymentType, PaymentSourceModel paymentCard, boolean allowGooglePay, boolean hideCash) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("payment_type", paymentType);
        bundle.putSerializable("payment_source", paymentCard);
        bundle.putBoolean("from_create_trip", true);
        bundle.putBoolean("allow_google_pay", allowGooglePay);
        bundle.putBoolean("hide_cash", hideCash);
        paymentOptionsFragment.setArguments(bundle);
        return paymentOptionsFragment;
    }

    /**
     * Sets from_create_trip to false, so going back from this mode does not post
     * CreateTripBackPressEvent.
     */
    public static PaymentOptionsFragment newInstanceFromCreateTripFullscreen(int paymentType, PaymentSourceModel paymentCard, boolean hideCash) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("payment_type", paymentType);
        bundle.putSerializable("payment_source", paymentCard);
        bundle.putBoolean("from_create_trip", false);
        bundle.putBoolean("hide_cash", hideCash);
        bundle.putBoolean("full_screen", true);
        paymentOptionsFragment.setArguments(bundle);
        return paymentOptionsFragment;
    }

    public static PaymentOptionsFragment newInstanceFromCreateTripWithoutCash(int paymentType, PaymentSourceModel paymentCard) {
        PaymentOptionsFragment paymentOptionsFragment = new PaymentOptionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("payment_type", paymentType);
        bundle.putSerializable("payment_source", paymentCard);
        bundle.putBoolean("from_create_trip", true);
        bundle.putBoolean("hide_cash", true);
        paymentOptionsFragment.setArguments(bundle);
        return paymentOptionsFragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.v5_fragment_payment_method, container, false);
        init(v);
        return v;
    }

    /**
     * The toolbar starts hidden; onViewCreated shows it only in full-screen mode.
     */
    private void init(View v) {
        imvBack = (ImageView) v.findViewById(R.id.imv_back);
        tbTitle = (TextView) v.findViewById(R.id.toolbar_title);
        lyToolbar = (LinearLayout) v.findViewById(R.id.layout_toolbar);
        lyToolbar.setVisibility(View.GONE);

        recyclerPayment = (RecyclerView) v.findViewById(R.id.recycler_payment);
        recyclerPayment.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Arguments are read here rather than when the view is created, which means init has
        // already found the toolbar and RecyclerView.
        Bundle bundle = getArguments();
        if (bundle != null) {
            paymentType = bundle.getInt("payment_type", 0);
            paymentCard = (PaymentSourceModel) bundle.getSerializable("payment_source");
            isTopUpCredits = bundle.getBoolean("top_up_credits", false);
            hideCash = bundle.getBoolean("hide_cash", false);
            allowGooglePay = bundle.getBoolean("allow_google_pay", false);
            allowAlipay = bundle.getBoolean("allow_alipay", true);
            fromCreateTrip = bundle.getBoolean("from_create_trip", false);
            isFullScreen = bundle.getBoolean("full_screen", false);
        }

        if (isFullScreen) {
            imvBack.setOnClickListener(view -> mActivity.onBackPressed());
            tbTitle.setText(getString(R.string.payment_options));
            lyToolbar.setVisibility(View.VISIBLE);
        } else {
            lyToolbar.setVisibility(View.GONE);
        }

        // Builds the first adapter with a direct call, since EventBus registration only happens
        // later in onResume; the method ignores its event argument, so null is acceptable.
        refreshPaymentAdapter(null);
        RDApplication.trackAppScreen("PaymentOptions");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Going back by navigation re-broadcasts the unchanged selection, so listeners still
        // receive a RefreshPaymentsEvent.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last value marks the mode: 2 for top-up, 1 otherwise.
                EventBus.getDefault().post(new RefreshPaymentsEvent(paymentType, paymentCard, isTopUpCredits ? 2 : 1));
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onAddPaymentMethod() {
        // Full-screen mode opens the next screen full screen as well; both branches pass the
        // inverse of isTopUpCredits.
        if (isFullScreen)
            mActivity.addFragmentFullScreen(PaymentTypeFragment.newInstanceFullscreen(!isTopUpCredits), true);
        else
            mActivity.addFragmentUnderActionbar(PaymentTypeFragment.newInstance(!isTopUpCredits), true);
    }

    @Override
    public void onPaymentSelected(int paymentType, PaymentSourceModel paymentSourceModel) {
        // Fields are updated before posting because this fragment is still registered, so its own
        // refreshPaymentAdapter also receives the event and rebuilds the list from them.
        this.paymentType = paymentType;
        this.paymentCard = paymentSourceModel;
        EventBus.getDefault().post(new RefreshPaymentsEvent(paymentType, paymentSourceModel, isTopUpCredits ? 2 : 1));
        mActivity.onBackPressed();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.payment_options);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPaymentAdapter(RefreshPaymentsEvent event) {
        if (isTopUpCredits) {
            adapterTopUp = new PaymentOptionsTopUpAdapter(mActivity, this, paymentCard, allowGooglePay, allowAlipay);
            recyclerPayment.setAdapter(adapterTopUp);
        } else if (hideCash) {
            adapterNoCash = new PaymentOptionsNoCashAdapter(mActivity, this, paymentCard, allowGooglePay);
            recyclerPayment.setAdapter(adapterNoCash);
        } else {
            adapter = new PaymentOptionsAdapter(mActivity, this, paymentType, paymentCard, allowGooglePay);
            recyclerPayment.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering and unregistering in matching lifecycle callbacks means refresh events
        // arrive only while the fragment is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // CreateTripBackPressEvent is posted only for fragments opened through the
        // newInstanceFromCreateTrip factories that set the flag.
        if(fromCreateTrip){
            EventBus.getDefault().post(new CreateTripBackPressEvent());
        }
    }
}
