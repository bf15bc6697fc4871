/*
 * Lets the user pick a preset amount of credit or type one, checks it against server-supplied
 * limits and the current credit balance, and submits the purchase against a chosen card. getView
 * builds the screen and requests the preset amounts and limits. onWebServiceSuccess fills the
 * preset buttons and, after a purchase, updates the stored balance and shows a receipt. The radio
 * group and the text field both write topUpAmount, and ignoreTextChanges stops each from undoing
 * the other's update. The card to charge arrives only through a RefreshPaymentsEvent, which
 * reaches this fragment while it is registered with EventBus between onAttach and onDetach.
 */
package com.galvedex.ryde.v5.rydepay;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel;
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel;
import com.galvedex.ryde.data.model.RydeCreditTransactionModel;
import com.galvedex.ryde.data.model.RydeCreditTransactionResponseModel;
import com.galvedex.ryde.data.model.RydeCreditsTopUpValuesResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Top up credits.
 * A fragment which extends base Fragment and implement necessary methods.
 */
public class TopUpCreditsFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher {

    private TextView tvSelectValue;
    private RadioGroup radioGroup;
    private RadioButton rbTopUpValue1;
    private RadioButton rbTopUpValue2;
    private RadioButton rbTopUpValue3;
    private View lyPayment;
    private ImageView imvCardIcon;
    private TextView tvCardNumber;
    private TextView tvChoosePayment;
    private EditText etTopUpValue;
    private TextView tvError;
    private Button btnSubmit;
    private View lySummary;
    private TextView tvAmountToPay;
    private TextView tvNewBalance;
    private RydeCreditTopUpValuesModel rydeCreditTopUpValuesModel;
    private TextView tvLine1;
    private TextView tvLine2;
    private View lyMarketing;
    /**
     * Starts null and is only replaced by a RefreshPaymentsEvent that carries a source. While it
     * is null, checkReadyToSubmit returns false and setCardDetails shows the choose-payment
     * prompt.
     */
    private PaymentSourceModel defaultPaymentCard = null;
    /**
     * The payment source whose brand is exactly "RYDE", found in initView. Its balance is added to
     * topUpAmount for the max check and for the new-balance summary.
     */
    private PaymentSourceModel rydeCredits;
    /**
     * Amount in currency units, set from a preset button or parsed from the text field. It is 0
     * when the text does not parse.
     */
    private double topUpAmount;
    /**
     * Set true around setText calls made by code, so onTextChanged does not clear the radio
     * selection that caused the change.
     */
    private boolean ignoreTextChanges = false;
    private LinearLayout lyToolbar;
    private ImageView imvBack;
    private TextView tbTitle;

    private Branch branch;
    /**
     * Read from the "full_screen" argument in onViewCreated. It decides whether the in-fragment
     * toolbar shows and whether tapping the payment row opens the options screen.
     */
    private boolean isFullScreen = false;
    private View lyPaymentCard;

    /**
     * Create fragment
     */
    public static TopUpCreditsFragment newInstance() {
        return new TopUpCreditsFragment();
    }

    /***
     * Launch a full-screen Top-up
     */
    public static TopUpCreditsFragment newInstanceFullScreen() {
        // Only this factory sets arguments. With newInstance the bundle is null, so onViewCreated
        // skips the toolbar branch and the toolbar stays GONE from initView.
        TopUpCreditsFragment topUpCreditsFragment = new TopUpCreditsFragment();
        Bundle args = new Bundle();
        args.putBoolean("full_screen", true);
        topUpCreditsFragment.setArguments(args);
        return topUpCreditsFragment;
    }

    @Override
    protected View getView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.v5_fragment_ryde_credit_top_up, container, false);
        initView(view);

        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.top_up_ryde);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuDrawerActivity.setOnNavigationClick(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        menuDrawerActivity.onBackPressed();
                    }
                });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    private void initView(View view) {
        tvSelectValue = (TextView) view.findViewById(R.id.txt_select_value);
        tvLine1 = (TextView) view.findViewById(R.id.txt_line1);
        tvLine2 = (TextView) view.findViewById(R.id.txt_line2);

        radioGroup = (RadioGroup) view.findViewById(R.id.radio_values);
        radioGroup.setOnCheckedChangeListener(this);
        rbTopUpValue1 = (RadioButton) radioGroup.findViewById(R.id.rbTopUpValue1);
        rbTopUpValue2 = (RadioButton) radioGroup.findViewById(R.id.rbTopUpValue2);
        rbTopUpValue3 = (RadioButton) radioGroup.findViewById(R.id.rbTopUpValue3);

        lyPayment = view.findViewById(R.id.ly_payment);
        lyPayment.setOnClickListener(this);
        imvCardIcon = (ImageView) view.findViewById(R.id.iv_card_icon);
        tvCardNumber = (TextView) view.findViewById(R.id.txt_card_number);
        lyPaymentCard = view.findViewById(R.id.ly_payment_card);
        tvChoosePayment = (TextView) view.findViewById(R.id.txt_payment_empty);

        etTopUpValue = (EditText) view.findViewById(R.id.et_top_up_value);
        etTopUpValue.addTextChangedListener(this);
        tvError = (TextView) view.findViewById(R.id.txt_error);

        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        lySummary = view.findViewById(R.id.ly_summary);
        tvAmountToPay = (TextView) view.findViewById(R.id.txt_amount_to_pay);
        tvNewBalance = (TextView) view.findViewById(R.id.txt_new_credits);
        lyMarketing = view.findViewById(R.id.ly_marketing);

        imvBack = (ImageView) view.findViewById(R.id.imv_back);
        tbTitle = (TextView) view.findViewById(R.id.toolbar_title);
        lyToolbar = (LinearLayout) view.findViewById(R.id.layout_toolbar);
        // Hidden by default; onViewCreated shows it only when the "full_screen" argument is true.
        lyToolbar.setVisibility(View.GONE);

        // With no card chosen yet, this takes the branch that shows the choose-payment prompt.
        setCardDetails();

        // Retrieve credit top up data from server
        mActivity.showLoading();
        // The reply is handled in onWebServiceSuccess. Until then rydeCreditTopUpValuesModel is
        // null, so checkReadyToSubmit returns false and radio checks leave topUpAmount unchanged.
        WebServiceCalls.getRydeCreditTopUpOptions(mActivity, this);

        // Ryde credits data
        ArrayList<PaymentSourceModel> listPayments = PaymentSourcesResponseModel.getAvailablePayments(mActivity);
        if (listPayments != null) {
            for (PaymentSourceModel model : listPayments) {
                // Exact, case-sensitive match. The loop keeps scanning, so if several sources
                // match, the last one is kept. If none match, rydeCredits stays null and
                // checkReadyToSubmit always returns false.
                if (model.brand.equals("RYDE")) {
                    rydeCredits = model;
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        branch = Branch.getInstance();

        Bundle bundle = getArguments();
        if (bundle != null) {
            isFullScreen = bundle.getBoolean("full_screen", false);
            if (isFullScreen) {
                imvBack.setOnClickListener(view1 -> mActivity.onBackPressed());

                tbTitle.setText(getString(R.string.top_up_ryde));
                lyToolbar.setVisibility(View.VISIBLE);
            } else lyToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType requestConfigType, Object objectResult) {
        super.onWebServiceSuccess(requestConfigType, objectResult);
        // Replies can arrive after the fragment is detached. Returning early avoids getString and
        // view updates without a host.
        if (!isAdded())
            return;
        mActivity.hideLoading();
        switch (requestConfigType) {
            case GET_RYDE_CREDIT_TOPUP_OPTIONS: {
                RydeCreditsTopUpValuesResponseModel response = (RydeCreditsTopUpValuesResponseModel) objectResult;
                if (response != null) {
                    rydeCreditTopUpValuesModel = response.data;
                    if (rydeCreditTopUpValuesModel != null) {
                        tvSelectValue.setText(getString(R.string.select_top_up_credits_value, rydeCreditTopUpValuesModel.currency));

                        // "%.0f" rounds each preset for its label, e.g. 49.5 shows as "50".
                        rbTopUpValue1.setText(String.format("%.0f", rydeCreditTopUpValuesModel.amount1));
                        rbTopUpValue2.setText(String.format("%.0f", rydeCreditTopUpValuesModel.amount2));
                        rbTopUpValue3.setText(String.format("%.0f", rydeCreditTopUpValuesModel.amount3));

                        // The marketing block is hidden only when both lines are empty or null.
                        // Otherwise both texts are set, even if one of them is empty.
                        if (TextUtils.isEmpty(rydeCreditTopUpValuesModel.line1) && TextUtils.isEmpty(rydeCreditTopUpValuesModel.line2)) {
                            lyMarketing.setVisibility(View.GONE);
                        } else {
                            tvLine1.setText(rydeCreditTopUpValuesModel.line1);
                            tvLine2.setText(rydeCreditTopUpValuesModel.line2);
                        }
                    }
                }
                break;
            }

            case TOP_UP_RYDE_CREDITS: {
                RydeCreditTransactionResponseModel topUpResponse = (RydeCreditTransactionResponseModel) objectResult;
                if (topUpResponse != null) {
                    // When status is false, the server error goes to onWebServiceError and no
                    // receipt is shown.
                    if (topUpResponse.status) {
                        RydeCreditTransactionModel transactionModel = topUpResponse.data;
                        if (transactionModel != null) {
                            // Update new balance in Ryde Credits source
                            PaymentSourcesResponseModel.updateRydeCreditsSource(mActivity, transactionModel.credit);

                            // For example, currency "SGD" with topUpAmount 20 gives "SGD 20.00".
                            String topUpString = String.format("%s %.2f", rydeCreditTopUpValuesModel.currency, topUpAmount);
                            // Built from the card that was charged, e.g. brand "Visa" and last4
                            // "4242" give "Visa 4242".
                            String paymentString = String.format("%s %s", defaultPaymentCard.brand, defaultPaymentCard.last4);
                            TransactionReceiptDialog dialog = new TransactionReceiptDialog(mActivity, transactionModel, topUpString, paymentString);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();

                            // Lets other subscribers reload their payment lists. This fragment's
                            // own handler acts only on events that carry a paymentSource.
                            EventBus.getDefault().post(new RefreshPaymentsEvent());
                        }
                    } else onWebServiceError(topUpResponse.error);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_payment:
                // The payment options screen opens only in full-screen mode. Otherwise tapping the
                // row does nothing here.
                if (isFullScreen)
                mActivity.addFragmentFullScreen(PaymentOptionsFragment.newInstanceTopUpCreditsFullscreen(defaultPaymentCard), true);
                break;
            case R.id.btn_submit:
                // The button is disabled before the request so a second tap cannot submit twice.
                // Later edits or card changes re-enable it through checkReadyToSubmit.
                btnSubmit.setEnabled(false);
                mActivity.showLoading();
                WebServiceCalls.topUpRydeCredits(mActivity, topUpAmount, defaultPaymentCard.source, this);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach. EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode is needed because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPaymentAdapter(RefreshPaymentsEvent request) {
        if (request.paymentSource != null) {
            defaultPaymentCard = request.paymentSource;
            setCardDetails();
            btnSubmit.setEnabled(checkReadyToSubmit());
        }
    }

    private void setCardDetails() {
        if (defaultPaymentCard != null) {
            lyPaymentCard.setVisibility(View.VISIBLE);
            tvChoosePayment.setVisibility(View.GONE);
            tvCardNumber.setText(defaultPaymentCard.last4);

            // Brands are compared case-insensitively, and only Visa and MasterCard set an icon.
            // Any other brand keeps the icon already shown.
            if (defaultPaymentCard.brand.equalsIgnoreCase("Visa"))
                imvCardIcon.setImageResource(R.drawable.v5_ic_visa);
            else if (defaultPaymentCard.brand.equalsIgnoreCase("MasterCard"))
                imvCardIcon.setImageResource(R.drawable.v5_ic_master_card);
        } else {
            lyPaymentCard.setVisibility(View.GONE);
            tvChoosePayment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
        // Before the options load, a check leaves topUpAmount as it was. The field is still
        // rewritten below. clearCheck also reaches this method with -1, which matches no case.
        if (rydeCreditTopUpValuesModel != null) {
            switch (viewId) {
                case R.id.rbTopUpValue1:
                    topUpAmount = rydeCreditTopUpValuesModel.amount1;
                    break;

                case R.id.rbTopUpValue2:
                    topUpAmount = rydeCreditTopUpValuesModel.amount2;
                    break;

                case R.id.rbTopUpValue3:
                    topUpAmount = rydeCreditTopUpValuesModel.amount3;
                    break;
            }
        }

        ignoreTextChanges = true;
        // Because of the guard, onTextChanged keeps the selection, but it still parses the text
        // and re-validates. A preset of 49.5 is written as "50", which then parses back to
        // topUpAmount 50.
        etTopUpValue.setText(String.format("%.0f", topUpAmount));
        ignoreTextChanges = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!ignoreTextChanges) {
            // If a preset was checked, clearCheck runs onCheckedChanged, which rewrites the field
            // with the old amount. Setting the text back to s restores what the user typed.
            radioGroup.clearCheck();
            ignoreTextChanges = true;
            etTopUpValue.setText(s);
            ignoreTextChanges = false;
        }

        String amountString = etTopUpValue.getText().toString();
        // Moves the cursor to the end, because the setText calls above would otherwise leave it
        // out of place while typing.
        etTopUpValue.setSelection(amountString.length());

        try {
            // Empty or non-numeric text such as "" or "." becomes 0 and then goes through the min
            // check.
            topUpAmount = Double.parseDouble(amountString);
        } catch (NumberFormatException e) {
            topUpAmount = 0;
        }

        btnSubmit.setEnabled(checkReadyToSubmit());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Returns true only when the options and the RYDE source are known, the amount is within
     * limits and a card is chosen. As a side effect it shows either the error text or the summary.
     * Min is checked before max, so only one message appears. Example: with max 500, balance 480
     * and amount 30, the total 510 exceeds max, so maxMessage is shown.
     */
    private boolean checkReadyToSubmit() {
        if (rydeCredits != null && rydeCreditTopUpValuesModel != null) {
            if (topUpAmount < rydeCreditTopUpValuesModel.min) {
                tvError.setText(rydeCreditTopUpValuesModel.minMessage);
                tvError.setVisibility(View.VISIBLE);
                lySummary.setVisibility(View.GONE);
                return false;
            }

            if (topUpAmount + rydeCredits.balance > rydeCreditTopUpValuesModel.max) {
                tvError.setText(rydeCreditTopUpValuesModel.maxMessage);
                tvError.setVisibility(View.VISIBLE);
                lySummary.setVisibility(View.GONE);
                return false;
            }

            tvError.setVisibility(View.GONE);
            showSummary();

            // The limits can pass while no card is chosen. The summary then shows, but submit
            // stays disabled.
            return defaultPaymentCard != null;
        } else return false;
    }

    private void showSummary() {
        lySummary.setVisibility(View.VISIBLE);

        tvAmountToPay.setText(String.format("%s %.2f", rydeCreditTopUpValuesModel.currency, topUpAmount));
        // The only caller, checkReadyToSubmit, already requires rydeCredits, so the 0 fallback is
        // not reached from there. Example: 30 plus balance 120.5 shows "SGD 150.50".
        double newBalance = rydeCredits != null ? topUpAmount + rydeCredits.balance : 0d;
        tvNewBalance.setText(String.format("%s %.2f", rydeCreditTopUpValuesModel.currency, newBalance));
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // Posted after the base handling so subscribers elsewhere can react to leaving this
        // screen.
        EventBus.getDefault().post(new CreateTripBackPressEvent());
    }
}
