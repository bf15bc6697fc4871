/*
 * Collects a card number, expiry and CVV, checks them, and adds the card as a saved payment source
 * through a confirmed payment intent and the app's backend. Listener callbacks from the card and
 * expiry fields and a text watcher on the CVV keep the latest values in fields, and Save is
 * enabled only when all three look complete. Save starts a payment intent through RydePayment; its
 * callbacks lead to stripe.confirmPayment, and the result comes back in onActivityResult, which
 * registers the payment method with the backend. The backend reply in onWebServiceSuccess then
 * does one of three things: it loads a redirect URL into the pre-authorisation dialog, shows an
 * error, or pops this screen and opens a booking screen when a bonus was passed in. An event bus
 * subscription, active between onStart and onStop, refreshes payment sources after a 3DS step.
 */
package com.galvedex.ryde.v5.rydepay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;
import com.stripe.android.model.StripeIntent;
import com.galvedex.ryde.data.model.ErrorResponseModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.PaymentSourceModel;
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.events.RydeEvent;
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment;
import com.galvedex.ryde.mvvm.ui.rydesend.BookingRydeSendFragment;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Add a new credit card
 */
public class AddCreditCardFragment extends BaseFragment implements CreditCardEditText.CreditCardListener, View.OnClickListener, ExpiryDateEditText.ExpiryDateListener, RDBaseService.IBaseService, RydePayment.RydePaymentCallback {
    /**
     * Built in init with the shared Stripe client and this fragment as callback; Save calls
     * createPaymentIntent on it, and onInternalPaymentIntent hands the client secret back to it.
     */
    RydePayment rydePayment;
    private CreditCardEditText tvCreditCard;
    private ImageView imvCreditCard;
    /**
     * Latest card text from the card field's listener, spaces included; null until the field first
     * reports a change, and both the Save handler and onActivityResult strip its spaces before
     * use.
     */
    private CharSequence creditCardValue;
    private CharSequence expiryValue;
    /**
     * Latest CVV text from the text watcher; null until the first edit.
     */
    private CharSequence cvvValue;
    private ExpiryDateEditText tvExpiryDate;
    private EditText tvCvv;
    private Button btnSave;
    /**
     * Created afresh on each Save press and dismissed on every failure path; onWebServiceSuccess
     * also gives it a redirect URL when the backend returns one.
     */
    private PreAuthorisationDialog preAuthorisationDialog;
    /**
     * Single Stripe client created in init and shared by RydePayment, source creation, payment
     * confirmation and result parsing.
     */
    private Stripe stripe;

    private ImageView imvBack;
    private TextView tbTitle;
    private LinearLayout lyToolbar;
    /**
     * Read from the "full_screen" argument; it decides whether the fragment shows its own toolbar
     * and whether a 3DS refresh makes the full-screen container visible again.
     */
    private boolean isFullScreen = false;

    /**
     * Payment method id from a succeeded intent; when set, the backend success handler posts the
     * matching entry as the updated payment method.
     */
    private String paymentSource;
    /**
     * Optional bonus from the arguments; after a card is added, it decides which booking screen
     * opens next.
     */
    BonusInfoModel bonus;

    /**
     * Plain instance with no arguments, so onViewCreated keeps isFullScreen false and hides the
     * toolbar.
     */
    public static AddCreditCardFragment newInstance() {
        return new AddCreditCardFragment();
    }

    public static AddCreditCardFragment newInstanceFullscreen() {
        AddCreditCardFragment fragment = new AddCreditCardFragment();
        Bundle args = new Bundle();
        args.putBoolean("full_screen", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full-screen variant that also carries a bonus, read back in onViewCreated and used for
     * routing once the card is saved.
     */
    public static AddCreditCardFragment newInstanceFullscreen(BonusInfoModel bonusInfoModel) {
        AddCreditCardFragment fragment = new AddCreditCardFragment();
        Bundle args = new Bundle();
        args.putBoolean("full_screen", true);
        args.putParcelable("bonus", bonusInfoModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init fills the view fields that onViewCreated then reads, so it runs while the view is
        // built.
        View view = inflater.inflate(
                R.layout.v5_fragment_add_credit_card, container, false);

        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Missing keys leave the defaults: not full screen, and no bonus.
            isFullScreen = bundle.getBoolean("full_screen", false);
            bonus = bundle.getParcelable("bonus");
        }

        // Full-screen mode shows this fragment's own toolbar with a back arrow; otherwise the
        // toolbar stays hidden and the host's navigation is used.
        if (isFullScreen) {
            imvBack.setOnClickListener(v -> {
                mActivity.onBackPressed();
            });
            tbTitle.setText(getString(R.string.visa_mastercard));
            lyToolbar.setVisibility(View.VISIBLE);
        } else {
            lyToolbar.setVisibility(View.GONE);
        }
        //hide for recent app page
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.visa_mastercard);
    }

    private void init(View view) {

        imvBack = view.findViewById(R.id.imv_back);
        tbTitle = view.findViewById(R.id.toolbar_title);
        lyToolbar = view.findViewById(R.id.layout_toolbar);
        lyToolbar.setVisibility(View.GONE);
        // The same key sets up both this client and the global PaymentConfiguration.
        stripe = new Stripe(mActivity, AppConstant.STRIPE_KEY);
        PaymentConfiguration.init(mActivity, AppConstant.STRIPE_KEY);

        tvExpiryDate = view.findViewById(R.id.tv_expiry_date);
        tvExpiryDate.setListener(this);
        tvCreditCard = view.findViewById(R.id.txt_credit_card);
        imvCreditCard = view.findViewById(R.id.imv_credit_card);
        tvCreditCard.setCreditCardListener(this);

        tvCvv = view.findViewById(R.id.txt_cvv);
        tvCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Resets any red error colour set by the Save handler as soon as the user edits
                // the CVV.
                tvCvv.setTextColor(getResources().getColor(R.color.v5_common_text_color));

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each CVV edit re-checks all three fields, so Save turns on or off at once.
                cvvValue = s;
                setSaveButtonEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rydePayment = new RydePayment(mActivity, stripe, this);
        btnSave = view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        // Save starts disabled because no field has content yet; only setSaveButtonEnabled turns
        // it on.
        btnSave.setEnabled(false);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Set the on click for left navigation button (Back)
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        // Makes the host show a back icon on the left.
        return LeftIconHandler.STATE.BACK;
    }


    @Override
    public void setCreditCardType(int type) {
        // 1 = Visa, 2 = Mastercard
        switch (type) {
            case CreditCardEditText.CARD_TYPE.MASTER:
                imvCreditCard.setImageResource(R.drawable.v5_ic_master_card);
                break;
            case CreditCardEditText.CARD_TYPE.VISA:
                imvCreditCard.setImageResource(R.drawable.v5_ic_visa);
                break;
            // Unknown or not yet detected types fall back to a generic card icon.
            default:
                imvCreditCard.setImageResource(R.drawable.v5_ic_credit_card);
                break;
        }
    }

    @Override
    public void setCreditCardText(CharSequence value) {
        creditCardValue = value;
        setSaveButtonEnabled();
    }

    @Override
    public void onCompleteCreditCard() {
        // Moves the user on to the expiry field only while it is still empty; otherwise it closes
        // the keyboard.
        if (tvExpiryDate.getText().length() != 0)
            mActivity.hideKeyboard();
        else
            tvExpiryDate.requestFocus();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_save) {
            // The dialog is shown before validation and dismissed again if any field fails, so the
            // user sees progress straight away.
            preAuthorisationDialog = new PreAuthorisationDialog(mActivity);
            preAuthorisationDialog.show();
            // The fields' own validate checks run here, on top of the length checks that enabled
            // the button.
            boolean isValidCardNumber = tvCreditCard.validate();
            boolean isValidExpiryDate = tvExpiryDate.validate();
            boolean isValidCvv = true;
            // A CVV shorter than three characters is rejected and coloured red; the text watcher
            // clears the colour on the next edit.
            if (cvvValue.length() < 3) {
                isValidCvv = false;
                tvCvv.setTextColor(Color.RED);
            }

            if (!isValidCardNumber || !isValidExpiryDate || !isValidCvv) {
                preAuthorisationDialog.dismiss();
                // Save stays disabled until the user edits a field and setSaveButtonEnabled
                // re-enables it.
                btnSave.setEnabled(false);
                DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.payment_decline_title), getString(R.string.payment_decline_msg), null, true);
                return;
            }
            // Spaces added for display are removed, e.g. "1234 5678 9012 3456" becomes
            // "1234567890123456".
            String cardNo = creditCardValue.toString().replaceAll(" ", "");

            CardParams cardParams = new CardParams(
                    cardNo,
                    tvExpiryDate.getExpiryMonth(),
                    tvExpiryDate.getExpiryYear(),
                    cvvValue.toString()
            );

            // The raw card details go to RydePayment, and results are expected back through the
            // RydePaymentCallback methods further down.
            rydePayment.createPaymentIntent(cardNo, tvExpiryDate.getExpiryMonth(), tvExpiryDate.getExpiryYear(), cvvValue.toString());
        }
    }

    /**
     * Creates a card source and, on success, registers its id with the backend along with the
     * first six digits of the number; the reply arrives in onWebServiceSuccess as
     * ADD_PAYMENT_SOURCE.
     */
    private void createCardPaymentSource(SourceParams cardSourceParams, final String creditCardNumber) {
        stripe.createSource(
                cardSourceParams,
                new ApiResultCallback<Source>() {
                    @Override
                    public void onSuccess(@NonNull Source source) {
                        WebServiceCalls.addPaymentSource(mActivity, source.getId(), creditCardNumber.substring(0, 6), AddCreditCardFragment.this);
                    }

                    @Override
                    public void onError(@NonNull Exception error) {
                        preAuthorisationDialog.dismiss();
                        // The alert is shown only while the fragment is attached, since getString
                        // needs a context.
                        if (isAdded()) {
                            if (error != null)
                                DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.payment_issue_title), error.getMessage(), null, false);
                            else
                                DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.payment_issue_title), getString(R.string.payment_issue_msg), null, false);
                        }
                    }
                }
        );
    }


    @Override
    public void SetExpiryText(CharSequence value) {
        expiryValue = value;
        setSaveButtonEnabled();
    }

    @Override
    public void onCompleteExpiry() {
        // Same pattern as the card field: focus the CVV if it is empty, else close the keyboard.
        if (tvCvv.getText().length() != 0)
            mActivity.hideKeyboard();
        else
            tvCvv.requestFocus();
    }

    /**
     * Enables Save only when all three cached values pass the length checks below; any null value
     * fails, so the button stays off until every field has been edited.
     */
    private void setSaveButtonEnabled() {
        if (isValidCreditCard(creditCardValue) && isValidExpiryValue(expiryValue) && isValidCvv(cvvValue))
            btnSave.setEnabled(true);
        else
            btnSave.setEnabled(false);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceKey, Object objectResult) {
        super.onWebServiceSuccess(serviceKey, objectResult);
        mActivity.hideLoading();

        switch (serviceKey) {
            case ADD_PAYMENT_SOURCE:
            case GET_AVAILABLE_PAYMENT_SOURCE:
                // Both a card addition and the refresh after 3DS arrive here, so one block of
                // response handling serves both.
                if (preAuthorisationDialog != null) {
                    preAuthorisationDialog.dismiss();
                }
                PaymentSourcesResponseModel responseModel = (PaymentSourcesResponseModel) objectResult;
                if (responseModel != null) {
                    if (responseModel.availablePayment != null) {
                        // Stores the new list of payments and tells other screens to refresh.
                        responseModel.updateAvailablePayments(mActivity);
                        EventBus.getDefault().post(new RefreshPaymentsEvent());
                    }
                    // A redirect URL means further authorisation is needed; the dialog stays open
                    // and loads it instead of leaving the screen.
                    if (!TextUtils.isEmpty(responseModel.redirectUrl)) {
                        preAuthorisationDialog.setAuthorisationUrl(responseModel.redirectUrl);
                    } else {
                        if (responseModel.error != null) {
                            preAuthorisationDialog.dismiss();
                            DialogManager.showDialogAlertWithTitle(mActivity, responseModel.error.title, responseModel.error.message, null, false);
                        } else {
                            preAuthorisationDialog.dismiss();
                            FragmentManager fm = mActivity.getSupportFragmentManager();
                            List<Fragment> fragmentList = fm.getFragments();
                            // popup fragments until the first: top -> bottom
                            for (int i = fragmentList.size() - 1; i > 0; i--) {
                                // Walks the fragment list from the top down to index 1, so index 0
                                // is not inspected; each AddCreditCardFragment or
                                // PaymentTypeFragment found is popped with onBackPressed.
                                Fragment fragmentTemp = fragmentList.get(i);
                                if (fragmentTemp instanceof AddCreditCardFragment || fragmentTemp instanceof PaymentTypeFragment) {
                                    if (paymentSource != null) {
                                        // Posted only when paymentSource was set by a confirmed
                                        // intent; the entry with that id is looked up in the new
                                        // list.
                                        EventBus.getDefault().post(new RydeEvent.OnUpdatePaymentMethod(AppConstant.CARD, getPaymentSourceFromBooking(responseModel.availablePayment)));
                                    }
                                    mActivity.onBackPressed();

                                    if (bonus != null) {
                                        // Send price types open the send booking screen, and the
                                        // two hire types open hire trip creation at the current
                                        // location. The all-trip type opens normal trip creation
                                        // with PRICE_RYDE_X, and any other type opens it with its
                                        // own price type.
                                        if (bonus.getPriceType() == JobInfo.PRICE_RYDE_SEND_CAR || bonus.getPriceType() == JobInfo.PRICE_RYDE_SEND_MOTOR)
                                            mActivity.addFragmentFullScreen(BookingRydeSendFragment.Companion.newInstance(bonus), true);
                                        else if (bonus.getPriceType() == JobInfo.PRICE_RYDE_HIRE_4_SEATER || bonus.getPriceType() == JobInfo.PRICE_RYDE_HIRE_6_SEATER)
                                            mActivity.v5openCreateTripRydeHire(RDApplication.getCurrentLocation());
                                        else {

                                            if (bonus.getPriceType() == JobInfo.PRICE_ALL_TRIP_TYPE)
                                                mActivity.v5openCreateTrip(RDApplication.getCurrentLocation(), JobInfo.PRICE_RYDE_X, bonus);
                                            else
                                                mActivity.v5openCreateTrip(RDApplication.getCurrentLocation(), bonus.getPriceType(), bonus);
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceKey, Object error, boolean fromOtherResponseError) {
        mActivity.hideLoading();
        switch (serviceKey) {
            case ADD_PAYMENT_SOURCE:
                if (preAuthorisationDialog != null) {
                    preAuthorisationDialog.dismiss();
                }
                // Only card additions cast the error to ErrorResponseModel and show its title and
                // message; other service errors just end the loading state.
                ErrorResponseModel model = (ErrorResponseModel) error;
                DialogManager.showDialogAlertWithTitle(mActivity, model.title, model.message, null, false);

                break;
            default:
                break;
        }
    }

    @Override
    public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceKey, Object error) {
        super.onWebServiceOfflineMode(serviceKey, error);
        switch (serviceKey) {
            // When offline, the add-card dialog is closed, and no alert is shown here.
            case ADD_PAYMENT_SOURCE:
                if (preAuthorisationDialog != null) {
                    preAuthorisationDialog.dismiss();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so this instance does not receive refresh events posted
        // while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPayment(RefreshPaymentsEvent ev) {
        // Only the ADD_CARD_3DS type triggers a refresh; its result comes back in
        // onWebServiceSuccess as GET_AVAILABLE_PAYMENT_SOURCE.
        if (ev != null && ev.type == RefreshPaymentsEvent.ADD_CARD_3DS) {
            if (isFullScreen) {
                // In full-screen mode, the full-screen container is made visible again before the
                // refresh.
                menuDrawerActivity.findViewById(menuDrawerActivity.getContainerFullScreen()).setVisibility(View.VISIBLE);
            }
            WebServiceCalls.getAvailablePaymentSource(mActivity, this);

        }

    }

    /**
     * Receives the client secret of the intent for this card and passes it back to RydePayment
     * with a fixed amount, currency and method type and the "addcard" label.
     */
    @Override
    public void onInternalPaymentIntent(String clientSecret) {
        // if it is internal confirm payment intent
        rydePayment.setPaymentInformation(clientSecret, 50, "SGD", "card", null, "addcard");
    }

    /**
     * Confirms with this fragment as host, so the outcome arrives in onActivityResult; the client
     * secret and 3DS flag are not used here.
     */
    @Override
    public void onConfirmPayment(ConfirmPaymentIntentParams params, String clientSecret, boolean is3DSecureRemoved) {
        stripe.confirmPayment(this, params);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to Stripe for parsing; statuses not handled below, and a null
        // status, change nothing.
        stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
            @Override
            public void onSuccess(@NotNull PaymentIntentResult result) {
                PaymentIntent paymentIntent = result.getIntent();
                StripeIntent.Status status = paymentIntent.getStatus();
                if (status != null) {
                    switch (status) {
                        case Succeeded:
                        case RequiresCapture:

                            // Uses the same space stripping as the Save handler; only the first
                            // six digits go to the backend with the payment method id, e.g.
                            // "123456" from "1234567890123456".
                            String cardNo = creditCardValue.toString().replaceAll(" ", "");
                            // Kept so onWebServiceSuccess can post this card as the updated
                            // payment method.
                            paymentSource = paymentIntent.getPaymentMethodId();
                            WebServiceCalls.addPaymentSource(mActivity, result.getIntent().getPaymentMethodId(), cardNo.substring(0, 6), AddCreditCardFragment.this);

                            //DATADOG
                            try {
                                HashMap<String, Object> attributes = new HashMap<>();
                                JSONObject logs = new JSONObject();
                                logs.put("success", new JSONObject(new Gson().toJson(result.getIntent())));
                                attributes.put("stripeSuccessResponse", logs);
                                // Reports the success to the application's remote logger; errors
                                // while building the log data are caught, so they never interrupt
                                // the card flow.
                                RDApplication.datadogLogger.i("Stripe Success (Add Card)", null);
                            } catch (Exception e) {
                                Log.e("error", e.toString());
                            }
                            //DATADOG

                            break;
                        // Further action is still required, and the dialog closes with no alert.
                        case RequiresConfirmation:
                        case RequiresAction:
                            // 3DS checks
                            preAuthorisationDialog.dismiss();
                            break;

                        case RequiresPaymentMethod:
                            //DATADOG
                            try {
                                HashMap<String, Object> attributes = new HashMap<>();
                                JSONObject logs = new JSONObject();
                                logs.put("error", new JSONObject(new Gson().toJson(result.getIntent().getLastPaymentError())));
                                attributes.put("stripeErrorResponse", logs);

                                // Logs the last payment error's message with its attributes; if
                                // building the log data throws, the exception is caught and only
                                // written to the local log.
                                RDApplication.datadogLogger.e("Stripe Payment Error (Add Card): " + result.getIntent().getLastPaymentError().getMessage(), new Throwable(result.getIntent().getLastPaymentError().getMessage()), attributes);
                            } catch (Exception e) {
                                Log.e("error", e.toString());
                            }
                            //DATADOG


                            // show alert pop up
                            preAuthorisationDialog.dismiss();
                            PaymentIntent.Error error = result.getIntent().getLastPaymentError();
                            // An authentication failure gets the authorisation message; any other
                            // code gets the general decline message.
                            if (error.getCode().equals("payment_intent_authentication_failure")) {
                                DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.payment_authorisation_title), getString(R.string.payment_authorisation_msg), null, true);
                            } else {
                                DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.payment_decline_title), getString(R.string.payment_decline_msg), null, true);

                            }
                            break;

                        case Canceled:
                            preAuthorisationDialog.dismiss();
                            break;
                    }
                }

            }

            @Override
            public void onError(@NotNull Exception e) {

                //DATADOG
                try {
                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("stripeErrorResponse", e.getMessage());
                    RDApplication.datadogLogger.e("Stripe Error (Add Card): " + e.getMessage(), null, attributes);
                } catch (Exception exception) {

                }
                //DATADOG

                preAuthorisationDialog.dismiss();
                // Any failure to read the result is shown to the user as a decline.
                DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.payment_decline_title), getString(R.string.payment_decline_msg), null, true);

            }
        });
    }

    @Override
    public void onPaymentIntentFailed(ErrorResponseModel errorResponseModel) {
        // Backend failure while creating the intent: stops loading, closes the dialog and shows
        // the server's title and message.
        mActivity.hideLoading();
        preAuthorisationDialog.dismiss();
        DialogManager.showDialogAlertWithTitle(mActivity, errorResponseModel.title, errorResponseModel.message, null, true);
    }

    private boolean isValidCreditCard(CharSequence cardNumber) {
        // Needs exactly sixteen digits after removing spaces, e.g. "1234 5678 9012 3456" passes
        // while a fifteen-digit number fails.
        return !TextUtils.isEmpty(cardNumber) && cardNumber.toString().replaceAll(" ", "").length() == 16;
    }

    private boolean isValidExpiryValue(CharSequence expiry) {
        // Needs four characters once the slash is removed, so "MM/YY" counts as complete and
        // "M/YY" does not.
        return !TextUtils.isEmpty(expiry) && expiry.toString().replaceAll("/", "").length() == 4;
    }

    private boolean isValidCvv(CharSequence cvv) {
        // Needs three or more characters: "12" fails, while "123" and "1234" pass.
        return !TextUtils.isEmpty(cvv) && cvv.length() > 2;
    }


    /**
     * Linear search for the entry whose source equals paymentSource; returns null when none
     * matches.
     */
    private PaymentSourceModel getPaymentSourceFromBooking(ArrayList<PaymentSourceModel> paymentSourcess) {
        for (int i = 0; i < paymentSourcess.size(); i++) {
            if (paymentSourcess.get(i).source.equals(paymentSource))
                return paymentSourcess.get(i);
        }

        return null;
    }


}
