/*
 * Runs the phone-number step of sign-in and sign-up: the user picks a country dial code, requests
 * a one-time code, then types or automatically receives six digits, which are sent either to the
 * login call or to the registration verify call. Input flows from the phone field through
 * requestOTP to the get-OTP web call. A successful reply stores the OTP response, starts a
 * 60-second resend countdown and the SMS retriever, whose broadcasts fill the hidden PIN field.
 * That hidden field holds the real code while six visible boxes mirror it, and reaching six
 * characters submits. The number, country code and national id captured at request time, plus
 * authOtpModel, are shared so a code is only submitted after a get-OTP success, and replies come
 * back through the web-service callbacks keyed by service type.
 */
package com.galvedex.ryde.v5.login.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.AuthOtpResponseModel;
import com.galvedex.ryde.data.model.AuthUserModel;
import com.galvedex.ryde.data.model.AuthUserResponseModel;
import com.galvedex.ryde.data.model.CountryModel;
import com.galvedex.ryde.data.model.ErrorResponseModel;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.define.RemoteConfigUtils;
import com.galvedex.ryde.mvvm.model.country.CountryListModel;
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.receivers.SMSBroadcastReceiver;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.utils.LocaleHelper;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.login.CountryBottomSheetDialog;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click, focus, PIN-text, SMS and remote-config listener, so each callback below
 * reads and writes the same fragment fields rather than passing state around.
 */
public class AuthMobileFragment extends BaseFragment implements
        View.OnClickListener,
        TextWatcher, View.OnFocusChangeListener, SMSBroadcastReceiver.SMSListener, FirebaseManager.RemoteConfigCallback {

    /**
     * Tick length in milliseconds for the resend countdown, so the button label updates once per
     * second.
     */
    static final int RESEND_COUNTDOWN_INTERVAL = 1000;

    /**
     * Created with the fragment and registered and unregistered in onStart and onStop. Its
     * listener is set in onViewCreated, so received codes arrive in onMessageReceive.
     */
    SMSBroadcastReceiver smsBroadcastReceiver = new SMSBroadcastReceiver();

    /**
     * Sixty seconds before Get OTP can be pressed again after a successful request.
     */
    static final int RESEND_COUNTDOWN = 60 * 1000;

    static final int RELAX_COUNTDOWN_INTERVAL = 1000;

    /**
     * Two-second cool-down after a failed or refused request, or a number change. When it ends,
     * isRequestedOTP is cleared and the button is re-enabled.
     */
    static final int RELAX_COUNTDOWN = 2 * 1000;

    private View view;
    private ImageView imvBack;
    private LinearLayout lyRegistration;
    private LinearLayout lyContinueEmail;
    private TextView tvRegisterStep;
    private TextView tvCountryCode;
    private EditText etPhone;
    private EditText etPinHidden;
    private EditText etPinFirst;
    private EditText etPinSecond;
    private EditText etPinThird;
    private EditText etPinFourth;
    private EditText etPinFifth;
    private EditText etPinSixth;
    private Button btnGetOtp;
    private TextView tvContinueEmail;
    private ProgressBar pbAuthLoading;
    private Snackbar mSnackbar;
    /**
     * Resend countdown. It is null whenever no countdown is running, and the phone-number watcher
     * relies on that to know whether to cancel one.
     */
    private CountDownTimer timer;
    private CountDownTimer relaxTimer;
    /**
     * Country list used for dial-code lookup. It stays null until remote config or the locale
     * request fills it, and updateCountryCode needs it to be non-null.
     */
    private ArrayList<CountryListModel> listCountries;
    private TextView tvHelp;
    private String letterCountryCode;
    private boolean register;
    private AuthUserModel authUserModel;
    /**
     * Number and entered code as captured when the OTP was requested or completed. Later edits to
     * the phone field do not change what the PIN submission sends.
     */
    private String mobileNumber, mobileOtp;
    /**
     * Snapshot of the dial code and national id taken in requestOTP and reused when the six-digit
     * code is submitted.
     */
    private int countryCode, nationalId;

    /**
     * Reply to the last successful get-OTP call. Its login and register flags decide which submit
     * call runs, and while it is null a full PIN only shows an error.
     */
    private AuthOtpResponseModel.AuthOtpModel authOtpModel;
    /**
     * National id of the chosen country. Zero makes requestOTP refuse the request as an
     * unsupported country.
     */
    private int selectedNationalId = 0;
    /**
     * Set by every requestOTP call and cleared only when the relax countdown finishes.
     */
    private boolean isRequestedOTP = false;
    /**
     * Decremented on each successful get-OTP reply. A request made when it is exactly zero, the
     * sixth after five successes, sets the SEND_AID flag and logs.
     */
    private int otpCount = 5;

    public AuthMobileFragment() {
    }

    /**
     * Packs the country letter code, the register mode and an optional user model into the
     * arguments. onViewCreated reads them back under the same keys.
     */
    public static AuthMobileFragment newInstance(String letterCountryCode, boolean register, AuthUserModel authUserModel) {

        AuthMobileFragment fragment = new AuthMobileFragment();

        Bundle arguments = new Bundle();
        arguments.putString("letterCountryCode", letterCountryCode);
        arguments.putBoolean("register", register);
        arguments.putSerializable("authUserModel", authUserModel);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout and caches every view used later. The fields are only valid between
        // this call and view destruction.
        view = inflater.inflate(R.layout.fragment_auth_phone, container, false);

        imvBack = view.findViewById(R.id.imv_back);
        lyRegistration = view.findViewById(R.id.ly_registration);
        lyContinueEmail = view.findViewById(R.id.ly_continue_email);
        tvRegisterStep = view.findViewById(R.id.tv_register_step);
        tvCountryCode = view.findViewById(R.id.tv_country_code);
        etPhone = view.findViewById(R.id.et_phone);
        etPinHidden = view.findViewById(R.id.et_pin_hidden);
        etPinFirst = view.findViewById(R.id.et_pin_1);
        etPinSecond = view.findViewById(R.id.et_pin_2);
        etPinThird = view.findViewById(R.id.et_pin_3);
        etPinFourth = view.findViewById(R.id.et_pin_4);
        etPinFifth = view.findViewById(R.id.et_pin_5);
        etPinSixth = view.findViewById(R.id.et_pin_6);
        btnGetOtp = view.findViewById(R.id.btn_get_otp);
        tvContinueEmail = view.findViewById(R.id.tv_continue_email);
        pbAuthLoading = view.findViewById(R.id.pb_auth_loading);
        tvHelp = view.findViewById(R.id.tv_help);

        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Starts the remote-config fetch. Its callbacks, onRetrieveRemoteConfig or
        // onFailRetrieval, fill the country list and apply the default dial code.
        FirebaseManager.INSTANCE.fetchAndActivate(mActivity, this);

        if (arguments != null) {
            register = arguments.getBoolean("register");
            letterCountryCode = arguments.getString("letterCountryCode");

            if (arguments.getSerializable("authUserModel") != null) {
                authUserModel = (AuthUserModel) arguments.getSerializable("authUserModel");

                // A user arriving with a third-party token sees the step label "1/2".
                if (authUserModel.thirdPartyToken != null) {
                    tvRegisterStep.setText("1/2");
                }
            }
        }

        // Registration mode shows the registration layout and hides the continue-with-email option
        // used for login.
        if (register) {
            //Register
            lyRegistration.setVisibility(View.VISIBLE);
            lyContinueEmail.setVisibility(View.GONE);
        }

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After a request, editing the number cancels a running resend countdown and
                // starts the two-second relax countdown. That countdown re-enables the button and
                // clears isRequestedOTP.
                if (isRequestedOTP) {
                    // Mobile number changed
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        relaxTimer.start();
                    }
                } else {
                    // Before any request, the button is enabled only while the field is non-empty.
                    // A leftover countdown is cancelled and the label reset.
                    if (s.length() != 0) {
                        btnGetOtp.setAlpha(1f);
                        btnGetOtp.setEnabled(true);
                    } else {
                        btnGetOtp.setAlpha(.5f);
                        btnGetOtp.setEnabled(false);
                    }

                    if (timer != null) {
                        // Mobile number changed
                        timer.cancel();
                        timer = null;
                        btnGetOtp.setText("Get OTP");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPhone.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's Next action requests a code when the field has text. It consumes Next
            // even when the field is empty, so focus does not move on.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (v.getText().length() != 0) {
                    requestOTP();
                }
                return true;
            }
            return false;  // Do not consume the event
        });

        imvBack.setOnClickListener(this);
        btnGetOtp.setOnClickListener(this);
        tvContinueEmail.setOnClickListener(this);
        tvCountryCode.setOnClickListener(this);
        tvHelp.setOnClickListener(this);

        setPINListeners();

        smsBroadcastReceiver.setListener(this);

        if (register) {
            RDApplication.trackAppScreen("MobileSignup");
        } else {
            RDApplication.trackAppScreen("MobileLogin");
        }


        // Shared cool-down used after a failed request, an unsupported country or a number edit.
        // With 2000 ms at 1000 ms ticks the label shows about "01"–"02 Secs" before onFinish
        // restores "Get OTP".
        relaxTimer = new CountDownTimer(RELAX_COUNTDOWN, RELAX_COUNTDOWN_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Seconds are taken modulo 60 and zero-padded, so 5400 ms left becomes "05".
                String sec = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                btnGetOtp.setText(sec + " Secs");
            }

            @Override
            public void onFinish() {
                isRequestedOTP = false;

                btnGetOtp.setAlpha(1f);
                btnGetOtp.setEnabled(true);
                btnGetOtp.setText("Get OTP");
            }
        };
    }

    private void setPINListeners() {
        // The hidden field is the real PIN input and drives onTextChanged. The six visible boxes
        // only need focus listeners that redirect typing to it.
        etPinHidden.addTextChangedListener(this);

        etPinFirst.setOnFocusChangeListener(this);
        etPinSecond.setOnFocusChangeListener(this);
        etPinThird.setOnFocusChangeListener(this);
        etPinFourth.setOnFocusChangeListener(this);
        etPinFifth.setOnFocusChangeListener(this);
        etPinSixth.setOnFocusChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        // The resend countdown writes to this view's button, so it ends with the view.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Wrapped because onStop normally unregisters the receiver first, and unregistering it
            // a second time throws. That exception is ignored.
            mActivity.unregisterReceiver(smsBroadcastReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listen for retrieved SMS broadcasts, from each start until onStop releases the receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(
                SmsRetriever.SMS_RETRIEVED_ACTION
        );

        // The send-permission argument limits delivery to broadcasters that hold the SMS
        // retriever's permission, while the receiver itself is registered as exported.
        mActivity.registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Releases the receiver while the fragment is not started. onStart registers it again.
            mActivity.unregisterReceiver(smsBroadcastReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Mirrors the hidden field into the six boxes by length. Lengths 2–5 write only the newest
        // digit and clear the boxes after it, which assumes one character is added or removed at a
        // time. For example "12" then "123" writes "3" into the third box.
        int length = s.length();

        switch (length) {
            case 0:
                etPinFirst.setText("");
                etPinSecond.setText("");
                etPinThird.setText("");
                etPinFourth.setText("");
                etPinFifth.setText("");
                etPinSixth.setText("");
                break;

            case 1:
                etPinFirst.setText(String.valueOf(s.charAt(0)));
                etPinSecond.setText("");
                etPinThird.setText("");
                etPinFourth.setText("");
                etPinFifth.setText("");
                etPinSixth.setText("");
                break;

            case 2:
                etPinSecond.setText(String.valueOf(s.charAt(1)));
                etPinThird.setText("");
                etPinFourth.setText("");
                etPinFifth.setText("");
                etPinSixth.setText("");
                break;

            case 3:
                etPinThird.setText(String.valueOf(s.charAt(2)));
                etPinFourth.setText("");
                etPinFifth.setText("");
                etPinSixth.setText("");
                break;

            case 4:
                etPinFourth.setText(String.valueOf(s.charAt(3)));
                etPinFifth.setText("");
                etPinSixth.setText("");
                break;

            case 5:
                etPinFifth.setText(String.valueOf(s.charAt(4)));
                etPinSixth.setText("");
                break;

            case 6:
                // All six are rewritten when the code arrives in one step, for example from
                // onMessageReceive setting the whole SMS text.
                etPinFirst.setText(String.valueOf(s.charAt(0)));
                etPinSecond.setText(String.valueOf(s.charAt(1)));
                etPinThird.setText(String.valueOf(s.charAt(2)));
                etPinFourth.setText(String.valueOf(s.charAt(3)));
                etPinFifth.setText(String.valueOf(s.charAt(4)));
                etPinSixth.setText(String.valueOf(s.charAt(5)));
                break;
        }

        // Six characters submit the code. The keyboard is hidden and any previous error snackbar
        // is dismissed first.
        if (length == 6) {
            mobileOtp = etPinHidden.getText().toString();

            mActivity.hideKeyboard();

            if (mSnackbar != null && mSnackbar.isShown()) {
                mSnackbar.dismiss();
            }

            // Without a stored get-OTP reply there is no login or register flag to route on, so
            // the user is asked to request a code and nothing is sent.
            if (authOtpModel == null) {
                mActivity.hideKeyboard();
                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, "OTP Not Requested", "Please request for an OTP", Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();
                return;
            }

            // Moves focus off the PIN field while the progress spinner shows.
            btnGetOtp.requestFocus();
            pbAuthLoading.setVisibility(View.VISIBLE);

            // Token for third party type 1
            String thirdPartyToken = null;
            // Token for third party type 2
            String altThirdPartyToken = null;

            // thirdPartyType 1 sends the stored token in the first token slot, and type 2 sends it
            // in the second. Any other type leaves both null.
            if (authUserModel != null) {

                if (authUserModel.thirdPartyType == 1) {
                    thirdPartyToken = authUserModel.thirdPartyToken;

                } else if (authUserModel.thirdPartyType == 2) {
                    altThirdPartyToken = authUserModel.thirdPartyToken;
                }
            }

            // Only one flag set picks the call: login alone logs in an existing user, register
            // alone verifies the code for sign-up. If both or neither are set, no call is made.
            if (authOtpModel.login && !authOtpModel.register) {
                //Existing user login
                WebServiceCalls.authLoginMobile(mActivity, this, countryCode, nationalId, mobileNumber, mobileOtp, thirdPartyToken, altThirdPartyToken);

            } else if (!authOtpModel.login && authOtpModel.register) {
                //Process flow to next step of mobile number OTP verification
                WebServiceCalls.authVerifyOtpMobile(mActivity, this, nationalId, mobileNumber, mobileOtp);
            }
        }

        // Keeps the cursor at the end so the next digit appends and backspace removes the last
        // one.
        etPinHidden.setSelection(length);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Tapping any visible box opens the keyboard on the hidden field, which is where the
        // digits actually go.
        switch (view.getId()) {
            case R.id.et_pin_1:
            case R.id.et_pin_2:
            case R.id.et_pin_3:
            case R.id.et_pin_4:
            case R.id.et_pin_5:
            case R.id.et_pin_6: {
                if (hasFocus) {
                    mActivity.showKeyboard(etPinHidden);
                }
                break;
            }
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imv_back: {

                mActivity.onBackPressed();

                break;
            }
            case R.id.tv_country_code: {

                // On the first tap without a country list, this only fetches the list and applies
                // the default code. The picker opens on a later tap.
                if (listCountries == null) {
                    LocaleHelper.requestCountries(mActivity, listCountryListModel -> {
                        listCountries = listCountryListModel;
                        updateCountryCode(letterCountryCode);
                    });

                    return;
                }

                CountryBottomSheetDialog countryBottomSheetDialog = CountryBottomSheetDialog.newInstance(listCountries);
                countryBottomSheetDialog.setCancelable(false);

                // The picker returns its choice through onActivityResult with this request code
                // and a "country" extra.
                countryBottomSheetDialog.setTargetFragment(this, AppConstant.RequestCode.SELECT_COUNTRY_CODE);
                countryBottomSheetDialog.show(getFragmentManager(), "info");

                break;
            }

            case R.id.tv_help: {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://help.example/hc/en-us/requests/new"));
                startActivity(intent);
                break;
            }
            case R.id.btn_get_otp: {

                // Logs a different analytics event for sign-up and login before the same request.
                if (register) {
                    RDApplication.firebaseLogEvents("start_registration_get_mobile_otp");
                } else {
                    RDApplication.firebaseLogEvents("continue_login_get_mobile_otp");
                }

                requestOTP();

                break;
            }
            case R.id.tv_continue_email: {

                RDApplication.firebaseLogEvents("continue_login_input_email");

                // Switches to the email login screen, passing false and no user model.
                mActivity.replaceFragmentFullScreen(AuthEmailFragment.newInstance(false, null), true);
                break;
            }
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType configType, Object objectResult) {
        super.onWebServiceSuccess(configType, objectResult);

        if (configType == RDServiceConfig.ServiceConfigType.AUTH_GET_OTP_MOBILE) {

            // Round-trips the untyped result through JSON to get a typed response model.
            AuthOtpResponseModel authOtpResponseModel = new Gson().fromJson(new Gson().toJson(objectResult), AuthOtpResponseModel.class);

            // On a refused request the error title falls back to an empty string, and the
            // two-second relax countdown re-enables the button.
            if (!authOtpResponseModel.status) {
                mActivity.hideKeyboard();
                pbAuthLoading.setVisibility(View.GONE);

                String errorTitle = "";

                if (authOtpResponseModel.error.title == null) {
                    errorTitle = "";
                } else {
                    errorTitle = authOtpResponseModel.error.title;
                }

                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, errorTitle != null ? errorTitle : "", authOtpResponseModel.error.message, Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();

                //Start timer for 2 secs
                relaxTimer.start();

                return;
            }

            // Stores the reply whose login and register flags the PIN submission routes on.
            authOtpModel = authOtpResponseModel.result;

            btnGetOtp.setAlpha(.5f);
            btnGetOtp.setEnabled(false);

            etPinHidden.requestFocus();

            // Counts successful sends toward the check in requestOTP.
            otpCount--;

            //Start the 60 secs countdown timer
            timer = new CountDownTimer(RESEND_COUNTDOWN, RESEND_COUNTDOWN_INTERVAL) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String sec = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    btnGetOtp.setText(sec + " Secs");


                }

                @Override
                public void onFinish() {

                    btnGetOtp.setAlpha(1f);
                    btnGetOtp.setEnabled(true);
                    btnGetOtp.setText("Resend");
                    timer = null;

                }
            }.start();


            // The SMS retriever runs only with Play services available. Without it the code must
            // be typed by hand.
            if (RDApplication.isGooglePlayServicesAvailable(mActivity)) {

                SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(mActivity);
                smsRetrieverClient.startSmsRetriever();
            }

        } else if (configType == RDServiceConfig.ServiceConfigType.AUTH_LOGIN_MOBILE) {
            //Login with mobile number and OTP
            AuthUserResponseModel authUserResponseModel = new Gson().fromJson(new Gson().toJson(objectResult), AuthUserResponseModel.class);

            if (!authUserResponseModel.status) {

                // A "suspended-account" error message leads to the suspended screen instead of a
                // snackbar.
                if (authUserResponseModel.error.message.equalsIgnoreCase("suspended-account")) {
                    mActivity.replaceFragmentFullScreen(AuthSuspendedFragment.newInstance(), true);
                    return;
                }

                mActivity.hideKeyboard();
                pbAuthLoading.setVisibility(View.GONE);

                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, authUserResponseModel.error.title, authUserResponseModel.error.message, Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();

                return;
            }

            AuthUserModel authUserModel = authUserResponseModel.result;

            // Fetches the user profile with the new token. The activity is passed as the callback,
            // so the reply is handled there and not in this fragment.
            WebServiceCalls.getUserDetail(mActivity, mActivity, authUserModel.token);

        } else if (configType == RDServiceConfig.ServiceConfigType.AUTH_VERIFY_OTP) {
            //Verify mobile number and OTP

            AuthOtpResponseModel authOtpResponseModel = new Gson().fromJson(new Gson().toJson(objectResult), AuthOtpResponseModel.class);

            if (!authOtpResponseModel.status) {

                mActivity.hideKeyboard();
                pbAuthLoading.setVisibility(View.GONE);

                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, authOtpResponseModel.error.title, authOtpResponseModel.error.message, Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();

                return;
            }

            // Clearing the hidden field runs onTextChanged with length 0, which empties all six
            // boxes.
            etPinHidden.setText("");

            // Registration keeps the model passed in, for example one carrying third-party data,
            // or starts a new one, then adds the verified number, code and national id.
            if (authUserModel == null) {
                authUserModel = new AuthUserModel();
            }

            authUserModel.mobileNumber = mobileNumber;
            authUserModel.mobileOtp = mobileOtp;

            authUserModel.nationalId = nationalId;

            // Routing order: a third-party user goes to the details screen, a user without both
            // email and email code goes to the email screen in register mode, and the rest go to
            // the name screen.
            if (authUserModel.thirdPartyType != 0) {
                //Process flow for third party registration which requires user to enter their details
                mActivity.replaceFragmentFullScreen(AuthThirdPartyDetailsFragment.newInstance(authUserModel), true);

            } else if (authUserModel.email == null || authUserModel.emailOtp == null) {
                //Process flow for mobile number registration which requires user to enter their email
                mActivity.replaceFragmentFullScreen(AuthEmailFragment.newInstance(true, authUserModel), true);

            } else {
                //Process flow for mobile number registration which requires user to enter their details
                mActivity.replaceFragmentFullScreen(AuthNameFragment.newInstance(authUserModel), true);
            }
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType mServiceType, Object error, boolean isException) {

        mActivity.hideKeyboard();
        pbAuthLoading.setVisibility(View.GONE);

        // A failed get-OTP call uses the same two-second cool-down as a refused one, so the button
        // comes back.
        if (mServiceType == RDServiceConfig.ServiceConfigType.AUTH_GET_OTP_MOBILE) {
            //Start timer for 2 secs
            relaxTimer.start();
        }

        if (error != null) {

            try {
                // An error that is not an ErrorResponseModel fails this cast and falls to the
                // catch, which shows the generic connection dialog. A null error shows nothing.
                ErrorResponseModel errorResponse = (ErrorResponseModel) error;

                if (errorResponse != null) {
                    String errorMessage = errorResponse.message;
                    String errorTitle = errorResponse.title;

                    mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, errorTitle, errorMessage, Snackbar.LENGTH_INDEFINITE);
                    mSnackbar.show();
                } else {
                    DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.can_not_connect_to_server), getString(R.string.internect_connection_error_msg), null, true);
                }


            } catch (Exception e) {
                DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.can_not_connect_to_server), getString(R.string.internect_connection_error_msg), null, true);
            }

        }
    }

    @Override
    public void onMessageReceive(String message) {
        // Puts the retrieved text into the hidden field, and onTextChanged handles box filling and
        // submission from there.
        etPinHidden.setText(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == AppConstant.RequestCode.SELECT_COUNTRY_CODE) {

            // The extra holds a code that updateCountryCode matches against both dial codes and
            // letter codes.
            String code = data.getStringExtra("country");

            updateCountryCode(code);
        }
    }

    private void updateCountryCode(String code) {

        // The first country whose dial code or letter code matches, case-insensitively, wins. The
        // dial code is shown and stored as the tag, which requestOTP parses; a country without a
        // national id maps to 0, which is refused.
        for (CountryListModel countryModel : listCountries) {

            if (!countryModel.getDial_code().equalsIgnoreCase(code) && !countryModel.getCode().equalsIgnoreCase(code)) {
                continue;
            }

            tvCountryCode.setTag(countryModel.getDial_code());
            tvCountryCode.setText(countryModel.getDial_code());

            if (countryModel.getNational_id() == null) {
                this.selectedNationalId = 0;
            } else {
                this.selectedNationalId = countryModel.getNational_id();
            }

            return;
        }

        // With no match the default is national id 1 and "+65". Integer.parseInt accepts the
        // leading plus, so requestOTP reads it as 65.
        this.selectedNationalId = 1;

        tvCountryCode.setTag("+65");
        tvCountryCode.setText("+65");

    }

    private void updateCountryCode(CountryModel countryModel) {

        // Stores the plain code as the tag and shows the plus-prefixed form.
        tvCountryCode.setTag(countryModel.getPostCode());
        tvCountryCode.setText(countryModel.getPostCodeWithPlus());
    }

    private void requestOTP() {
        // Marks a request in progress, so phone-number edits switch to the cool-down path until
        // the relax countdown clears this.
        this.isRequestedOTP = true;

        if (mSnackbar != null && mSnackbar.isShown()) {
            mSnackbar.dismiss();
        }

        btnGetOtp.setAlpha(.5f);
        btnGetOtp.setEnabled(false);

        mobileNumber = etPhone.getText().toString();

        // The tag holds the dial code text set by updateCountryCode. Before any country is applied
        // the default is 65.
        if (tvCountryCode.getTag() != null) {
            countryCode = Integer.parseInt(tvCountryCode.getTag().toString());
        } else {
            countryCode = 65;
        }

        // Publishes the letter country code in a shared static for use elsewhere.
        AppConstant.ORIGIN_COUNTRY = this.letterCountryCode;

        nationalId = this.selectedNationalId;

        // National id 0 means the country has no supported id. The request is not sent, and the
        // relax countdown re-enables the button after the toast.
        if (nationalId != 0) {

            if (otpCount == 0) {
                AppConstant.SEND_AID = true;
                RDApplication.datadogLogger.i("ACME - OTP count reached maximum");
            }


            WebServiceCalls.authGetOtpMobile(mActivity, this, countryCode, nationalId, mobileNumber);
        } else {

            //Start timer for 2 secs
            relaxTimer.start();
            Toast.makeText(mActivity, "The selected country is not supported.", Toast.LENGTH_SHORT).show();
        }
    }

    private int getNationalIdByCountryCode(int countryCode) {

        // Looks up the stored setting for the numeric dial code and parses its national id. The
        // setting must exist and hold digits.
        RydeSettingInfo.RydeSettingData.RydeSetting countryModel = PreferenceUtils.getSettingByCountryCode(mActivity, String.valueOf(countryCode));

        return Integer.parseInt(countryModel.nationalId);
    }


    @Override
    public void onRetrieveRemoteConfig() {

        // Prefers the whitelisted countries from remote config, then applies the default from the
        // fragment's letter code. If that list is null it falls back to the locale request.
        listCountries = RemoteConfigUtils.Country.INSTANCE.getWhitelistedCountries();

        if (listCountries != null) {
            updateCountryCode(letterCountryCode);
        } else {
            LocaleHelper.requestCountries(mActivity, listCountryListModel -> {
                listCountries = listCountryListModel;
                updateCountryCode(letterCountryCode);
            });
        }


    }

    @Override
    public void onFailRetrieval() {

        // When remote config cannot be fetched, the country list comes from the locale request
        // instead.
        LocaleHelper.requestCountries(mActivity, listCountryListModel -> {
            listCountries = listCountryListModel;
            updateCountryCode(letterCountryCode);
        });

    }
}
