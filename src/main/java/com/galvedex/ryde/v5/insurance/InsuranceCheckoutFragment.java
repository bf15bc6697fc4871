/*
 * Checkout screen for an insurance quote: it shows the amount, currency and reference passed in
 * its arguments, picks a payment source and, on pay, sends an Aviva checkout request with that
 * source. The source is chosen when the view is created (the flagged default, else a RYDE-brand
 * source) and is replaced whenever a RefreshPaymentsEvent arrives while the fragment is attached
 * to the event bus. A successful checkout with data triggers a success notification call and a
 * dialog. The dialog's OK handler backs out of this screen and opens a WebView that posts the
 * payment result fields.
 */
package com.galvedex.ryde.v5.insurance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.InsurancePaymentModel;
import com.galvedex.ryde.data.model.InsurancePaymentResponseModel;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.rydepay.PaymentOptionsFragment;
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent;
import com.galvedex.ryde.v5.utils.WebViewFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsuranceCheckoutFragment extends BaseFragment implements View.OnClickListener, InsurancePaymentSuccessfulDialog.Listener {

    private ImageView imvPayment;
    private TextView tvPayment;
    private View lyPayment;
    private Button btnPayment;
    /**
     * Stays null when no source is flagged default and none has the RYDE brand; the pay button
     * then does nothing.
     */
    private PaymentSourceModel defaultPaymentCard = null;
    private TextView tvCurrency, tvAmount, tvQuoteReference;
    private double amount;
    private String currency;
    private String quoteReference;
    private String billId, transactionRefNo;
    private Branch branch;

    /**
     * Values go through arguments so they survive fragment recreation; onViewCreated reads them
     * back.
     */
    public static InsuranceCheckoutFragment newInstance(String quoteId, double amount, String currency, String billId, String transactionRefNo) {
        InsuranceCheckoutFragment fragment = new InsuranceCheckoutFragment();
        Bundle args = new Bundle();
        args.putString("quote_reference", quoteId);
        args.putDouble("amount", amount);
        args.putString("currency", currency);
        args.putString("billId", billId);
        args.putString("transactionRefNo", transactionRefNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_insurance_checkout, container, false);
        initView(view);
        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.checkout);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar navigation icon acts like the system back key.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        branch = Branch.getInstance();
        loadPaymentMethod();

        // get data from arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            amount = bundle.getDouble("amount");
            quoteReference = bundle.getString("quote_reference");
            currency = bundle.getString("currency");
            billId = bundle.getString("billId");
            transactionRefNo = bundle.getString("transactionRefNo");

            tvCurrency.setText(getString(R.string.insurance_total, currency));
            // Two decimals in the default locale, e.g. 120.5 shows as "120.50".
            tvAmount.setText(String.format("%.2f", amount));
            btnPayment.setText(getString(R.string.insurance_pay_amount, currency, amount));
            tvQuoteReference.setText(quoteReference);
        }
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    private void initView(View view) {
        imvPayment = view.findViewById(R.id.imv_payment);
        tvPayment = view.findViewById(R.id.txt_payment);
        lyPayment = view.findViewById(R.id.ly_payment);
        lyPayment.setOnClickListener(this);
        view.findViewById(R.id.imv_info).setOnClickListener(this);
        btnPayment = view.findViewById(R.id.btn_payment);
        btnPayment.setOnClickListener(this);
        tvCurrency = view.findViewById(R.id.tv_currency);
        tvAmount = view.findViewById(R.id.tv_amount);
        tvQuoteReference = view.findViewById(R.id.tv_quote_reference);
    }

    private void loadPaymentMethod() {
        // The loop stops at the first source flagged default. A RYDE match (exact case here) is
        // overwritten by any later one, so without a default the last RYDE source seen before the
        // end is used. For [card, RYDE, default card] the default card wins; for [card, RYDE] the
        // RYDE source is used.
        ArrayList<PaymentSourceModel> models = PaymentSourcesResponseModel.getAvailablePayments(mActivity);
        boolean foundDefault = false;
        PaymentSourceModel rydePay = null;
        if (models != null && models.size() > 0) {
            for (PaymentSourceModel ps : models) {
                if (ps != null) {
                    if(ps.isDefault) {
                        //Default is found
                        defaultPaymentCard = ps;
                        foundDefault = true;
                        break;
                    }else if(ps.brand.equals("RYDE")){
                        //Get the ryde payment as default that found it
                        rydePay = ps;
                    }
                }
            }
        }

        if(!foundDefault){
            //If not found, select ryde pay as default
            defaultPaymentCard = rydePay;
        }
        showSelectedCard();
    }

    /**
     * A RYDE source shows its currency and balance to two decimals; other brands show the last
     * four digits. Only Visa and MasterCard set an icon, so other brands keep the previous image,
     * and a null source changes nothing.
     */
    private void showSelectedCard() {
        if (defaultPaymentCard != null) {
            if (defaultPaymentCard.brand.equalsIgnoreCase("RYDE")) {
                imvPayment.setImageResource(R.drawable.ic_rydecoinpayment);
                tvPayment.setText(String.format("%s %.2f", defaultPaymentCard.currency, defaultPaymentCard.balance));
            } else {
                tvPayment.setText(defaultPaymentCard.last4);
                if (defaultPaymentCard.brand.equalsIgnoreCase("Visa")) {
                    imvPayment.setImageResource(R.drawable.v5_ic_visa);
                } else if (defaultPaymentCard.brand.equalsIgnoreCase("MasterCard")) {
                    imvPayment.setImageResource(R.drawable.v5_ic_master_card);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_payment:
                //Launch payment detail page.
                mActivity.addFragmentUnderActionbar(PaymentOptionsFragment.newInstanceWithoutCash(defaultPaymentCard), true);
                break;
            case R.id.btn_payment:
                // The loading indicator is hidden in onWebServiceSuccess once the response
                // arrives.
                if (defaultPaymentCard != null) {
                    mActivity.showLoading();
                    WebServiceCalls.avivaCheckout(mActivity, this, defaultPaymentCard.source, quoteReference, billId, transactionRefNo);
                }
                break;
            case R.id.imv_info:
                PoweredByAvivaDialog dialog = new PoweredByAvivaDialog(mActivity);
                dialog.show();
                break;
        }
    }

    /**
     * Delivered on the main thread because it updates views; an event without a source keeps the
     * current selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPaymentAdapter(RefreshPaymentsEvent event) {
        if (event.paymentSource != null) {
            defaultPaymentCard = event.paymentSource;
            showSelectedCard();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration spans onAttach to onDetach, so events are received only while the fragment
        // is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPress() {
        // Removes any WebViewFragment tagged with its class name, then pops the back stack up to
        // and including that entry (flag 1 is POP_BACK_STACK_INCLUSIVE) before normal back
        // handling.
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        if (fragment != null && fragment instanceof WebViewFragment) {
            mActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            mActivity.getSupportFragmentManager().popBackStack(WebViewFragment.class.getName(), 1);
        }
        super.onBackPress();
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult) {
        super.onWebServiceSuccess(serviceType, objectResult);
        // The response can arrive after the fragment is gone; the guard skips all UI work then.
        if (isAdded()) {
            mActivity.hideLoading();
            switch (serviceType) {
                case AVIVA_CHECKOUT:
                    InsurancePaymentResponseModel responseModel = (InsurancePaymentResponseModel) objectResult;
                    if (responseModel != null) {
                        // A false status goes to the error handler with the server's error. A true
                        // status with null data only hides the loading indicator.
                        if (responseModel.status) {
                            if (responseModel.data != null) {
                                // notify to backend that payment is done
                                WebServiceCalls.notifyAvivaPaymentSuccess(mActivity, this, responseModel.data);
                                InsurancePaymentSuccessfulDialog dialog = new
                                        InsurancePaymentSuccessfulDialog(mActivity, responseModel.data, this);
                                dialog.show();
                            }
                        } else {
                            onWebServiceError(responseModel.error);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onOkButtonClicked(InsurancePaymentModel model) {
        // Leaves the checkout screen first, so the WebView is added in its place.
        mActivity.onBackPressed(); // remove aviva checkout
        // The five result fields are joined as name=value pairs separated by & and posted with
        // AppConstant.AVIVA_AFFECT_CODE.
        String queryUrl = "paymentStatus="+ model.paymentStatus + "&" +
                "transactionRefNo="+ model.transactionRefNo+ "&" +
                "policyId="+ model.policyId + "&" +
                "billId="+ model.billId + "&" +
                "secureHash="+ model.secureHash;

        mActivity.addFragmentUnderActionbar(WebViewFragment.newInstancePost(mActivity.getString(R.string.aviva_insurance), AppConstant.AVIVA_AFFECT_CODE, queryUrl), true);
    }
}
