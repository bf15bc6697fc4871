/*
 * Runs an email step that works in two modes, chosen by the "register" argument. In login mode the
 * user types an email and taps the button to have a code sent. The code is then typed into a
 * hidden field whose characters are copied into six display boxes, and a full code is sent for
 * login or verification. In registration mode the email is checked for existence and the flow
 * moves on to a later screen. Every request goes through WebServiceCalls with this fragment as
 * callback, and onWebServiceSuccess and onWebServiceError branch on the service type. The fields
 * isRequestedOTP, timer and relaxTimer together decide when the button is usable, and authOtpModel
 * must be set by a successful code request before a full code is submitted.
 */
package com.galvedex.ryde.v5.login.fragments;

import android.content.Intent;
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

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.AuthOtpResponseModel;
import com.galvedex.ryde.data.model.AuthUserModel;
import com.galvedex.ryde.data.model.AuthUserResponseModel;
import com.galvedex.ryde.data.model.AuthVerifyEmailExistResponseModel;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.concurrent.TimeUnit;

public class AuthEmailFragment extends BaseFragment implements View.OnClickListener,
        View.OnFocusChangeListener, TextWatcher {

    /**
     * Length of the resend countdown in milliseconds (60 s), ticking once per second, after which
     * the button offers "Resend".
     */
    static final int RESEND_COUNTDOWN = 60000;    // 1 minute
    static final int RESEND_COUNTDOWN_INTERVAL = 1000;
    /**
     * Short cooldown in milliseconds (2 s) started after a failed code request or an email edit
     * during a countdown; when it finishes the button is re-enabled.
     */
    static final int RELAX_COUNTDOWN = 2000;
    static final int RELAX_COUNTDOWN_INTERVAL = 1000;

    private View view;

    private LinearLayout lyRegistration;
    private LinearLayout lyEmailOtp;
    private EditText etEmail;
    private EditText etPinHidden;
    private EditText etPinFirst;
    private EditText etPinSecond;
    private EditText etPinThird;
    private EditText etPinFourth;
    private EditText etPinFifth;
    private EditText etPinSixth;
    private Button btnGetOtp;
    private ProgressBar pbAuthLoading;
    private TextView tvHelp;
    private TextView tvEmailTerms;
    private TextView tvEmailOtp;
    private ImageView imvBack;
    private ImageView imvNext;

    /**
     * Carried in from the arguments and handed on to the next screen; its mobile number and mobile
     * code, if present, are sent along with an email login.
     */
    private AuthUserModel authUserModel;
    /**
     * Set only by a successful AUTH_GET_OTP_EMAIL response; its login and register flags pick
     * which call a full code triggers, and null means no code has been requested yet.
     */
    private AuthOtpResponseModel.AuthOtpModel authOtpModel;
    private boolean register;

    private String email;
    private String emailOtp;

    /**
     * Set by requestOTP and cleared only when relaxTimer finishes or the view is destroyed; while
     * it is true, email edits never toggle the button and only act if a resend countdown is
     * running.
     */
    private boolean isRequestedOTP = false;
    /**
     * timer is non-null only while a resend countdown runs, because it is nulled when it finishes
     * or is cancelled; relaxTimer is built once per view and restarted as needed.
     */
    private CountDownTimer timer, relaxTimer;
    private Snackbar mSnackbar;
    /**
     * Decremented on each successful code request; when it is exactly 0, the next request sets
     * AppConstant.SEND_AID first, so after five successful requests the sixth one sets the flag.
     */
    private int otpCount = 5;

    /**
     * Arguments travel in a Bundle so that they are restored when the fragment is recreated; the
     * model goes in through putSerializable.
     */
    public static AuthEmailFragment newInstance(boolean register, AuthUserModel authUserModel) {
        AuthEmailFragment fragment = new AuthEmailFragment();
        Bundle args = new Bundle();
        args.putBoolean("register", register);
        args.putSerializable("authUserModel", authUserModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the field view, which later anchors every error snackbar.
        view = inflater.inflate(R.layout.fragment_auth_email, container, false);

        imvBack = (ImageView) view.findViewById(R.id.imv_back);
        imvNext = (ImageView) view.findViewById(R.id.imv_next);
        lyRegistration = (LinearLayout) view.findViewById(R.id.ly_registration);
        lyEmailOtp = (LinearLayout) view.findViewById(R.id.ly_email_otp);
        tvEmailOtp = (TextView) view.findViewById(R.id.tv_email_otp);
        tvEmailTerms = (TextView) view.findViewById(R.id.tv_email_terms);
        etEmail = (EditText) view.findViewById(R.id.et_email);
        etPinHidden = (EditText) view.findViewById(R.id.et_pin_hidden);
        etPinFirst = (EditText) view.findViewById(R.id.et_pin_1);
        etPinSecond = (EditText) view.findViewById(R.id.et_pin_2);
        etPinThird = (EditText) view.findViewById(R.id.et_pin_3);
        etPinFourth = (EditText) view.findViewById(R.id.et_pin_4);
        etPinFifth = (EditText) view.findViewById(R.id.et_pin_5);
        etPinSixth = (EditText) view.findViewById(R.id.et_pin_6);
        btnGetOtp = (Button) view.findViewById(R.id.btn_get_otp);
        pbAuthLoading = (ProgressBar) view.findViewById(R.id.pb_auth_loading);
        tvHelp = (TextView) view.findViewById(R.id.tv_help);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        // With no arguments, register stays false and authUserModel stays null, so the screen runs
        // in login mode with no carried model.
        if(args != null) {
            register = args.getBoolean("register");
            authUserModel = (AuthUserModel) args.getSerializable("authUserModel");
        }

        // Only registration mode changes visibility; login mode keeps the layout's own defaults.
        if(register) {
            lyRegistration.setVisibility(View.VISIBLE);
            lyEmailOtp.setVisibility(View.GONE);
            tvEmailOtp.setVisibility(View.GONE);
            tvEmailTerms.setVisibility(View.VISIBLE);
            imvNext.setVisibility(View.VISIBLE);
        }

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While a request or countdown is active, editing the email cancels a running
                // countdown and starts the 2 s cooldown; if the request is still waiting for its
                // response (timer is null), the edit changes nothing.
                if(isRequestedOTP){
                    if(timer != null) {
                        timer.cancel();
                        timer = null;
                        relaxTimer.start();
                    }
                } else {
                    // In login mode any edit resets the button: it is enabled only for non-empty
                    // text, any countdown stops, and the label goes back to "Get OTP", so a code
                    // must be requested again for the new address.
                    if(!register) {
                        if (s.length() != 0) {
                            btnGetOtp.setAlpha(1f);
                            btnGetOtp.setEnabled(true);
                        } else {
                            btnGetOtp.setAlpha(0.5f);
                            btnGetOtp.setEnabled(false);
                        }

                        if(timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        btnGetOtp.setText("Get OTP");

                        if(mSnackbar != null && mSnackbar.isShown())
                            mSnackbar.dismiss();
                    } else {
                        // In registration mode only the next arrow reacts, being clickable only
                        // when the email is non-empty.
                        if (s.length() != 0) {
                            imvNext.setAlpha(1f);
                            imvNext.setClickable(true);
                        } else {
                            imvNext.setAlpha(0.5f);
                            imvNext.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        etEmail.setOnEditorActionListener((v, actionId, event) -> {
            // An empty email consumes the action without doing anything; registration goes through
            // performClick so it takes the same path as tapping the arrow, and login only requests
            // while the button is enabled.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if(v.getText().length() != 0) {
                    if(register) {
                        mActivity.hideKeyboard();
                        imvNext.performClick();
                    } else if(btnGetOtp.isEnabled()) {
                        requestOTP();
                    }
                }
                return true;
            }
            return false;
        });

        btnGetOtp.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        imvBack.setOnClickListener(this);
        imvNext.setOnClickListener(this);

        // Each tick shows the remaining whole seconds modulo 60 as two digits, for example 45000
        // ms gives "45 Secs".
        relaxTimer = new CountDownTimer(RELAX_COUNTDOWN, RELAX_COUNTDOWN_INTERVAL) {
            public void onTick(long millisUntilFinished) {
                String millis = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) %
                        TimeUnit.MINUTES.toSeconds(1));
                btnGetOtp.setText(millis + " Secs");
            }

            // Ending the cooldown clears isRequestedOTP, so later email edits go back to toggling
            // the button normally.
            public void onFinish() {
                isRequestedOTP = false;
                btnGetOtp.setAlpha(1f);
                btnGetOtp.setEnabled(true);
                btnGetOtp.setText("Get OTP");
            }
        };

        setPINListeners();

        RDApplication.trackAppScreen("EmailLogin");
    }

    /**
     * The hidden field is the real input; the six boxes only display its characters, and focusing
     * any of them opens the keyboard on the hidden field.
     */
    private void setPINListeners() {
        etPinHidden.addTextChangedListener(this);
        etPinFirst.setOnFocusChangeListener(this);
        etPinSecond.setOnFocusChangeListener(this);
        etPinThird.setOnFocusChangeListener(this);
        etPinFourth.setOnFocusChangeListener(this);
        etPinFifth.setOnFocusChangeListener(this);
        etPinSixth.setOnFocusChangeListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For a length n from 1 to 5, only box n is written and the boxes after it are cleared,
        // while earlier boxes keep what earlier changes wrote. For example, typing "1" then "2"
        // fills box 1 and then box 2, and deleting from "123" to "12" rewrites box 2 and clears
        // box 3.
        int textLength = s.length();

        if(textLength == 0)
        {
            etPinFirst.setText("");
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");

        } else if(textLength == 1)
        {
            etPinFirst.setText(String.valueOf(s.charAt(0)));
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");

        } else if(textLength == 2)
        {
            etPinSecond.setText(String.valueOf(s.charAt(1)));
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");

        } else if(textLength == 3)
        {
            etPinThird.setText(String.valueOf(s.charAt(2)));
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if(textLength == 4)
        {
            etPinFourth.setText(String.valueOf(s.charAt(3)));
            etPinFifth.setText("");
            etPinSixth.setText("");

        } else if(textLength == 5)
        {
            etPinFifth.setText(String.valueOf(s.charAt(4)));
            etPinSixth.setText("");

        } else if(textLength == 6)
        {
            // A pasted or autofilled code arrives in one change, so every box is set.
            etPinFirst.setText(String.valueOf(s.charAt(0)));
            etPinSecond.setText(String.valueOf(s.charAt(1)));
            etPinThird.setText(String.valueOf(s.charAt(2)));
            etPinFourth.setText(String.valueOf(s.charAt(3)));
            etPinFifth.setText(String.valueOf(s.charAt(4)));
            etPinSixth.setText(String.valueOf(s.charAt(5)));

        }

        // If full OTP filled
        if(textLength == 6) {
            // The code is read at length 6 and kept for the login or verify call and for the model
            // handed to the next screen.
            emailOtp = etPinHidden.getText().toString();

            mActivity.hideKeyboard();

            if(mSnackbar != null && mSnackbar.isShown())
                mSnackbar.dismiss();

            // Without a successful code request there is nothing to submit against; returning here
            // also skips the cursor move at the end of this method.
            if(authOtpModel == null) {
                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, "OTP Not Requested",
                        "Please request for an OTP", BaseTransientBottomBar.LENGTH_INDEFINITE);
                mSnackbar.show();
                return;
            } else{
                btnGetOtp.requestFocus();
            }

            // The spinner is hidden again by the failure branches of the success handler and by
            // onWebServiceError.
            pbAuthLoading.setVisibility(View.VISIBLE);

            // User already exist. Logged in
            if(authOtpModel.login && !authOtpModel.register) {
                String phone = null, otp = null;

                if(authUserModel != null) {
                    phone = authUserModel.mobileNumber;
                }

                if(authUserModel != null) {
                    otp = authUserModel.mobileOtp;
                }

                WebServiceCalls.authLoginEmail(mActivity, this, email, emailOtp, phone, otp);
            } else if(!authOtpModel.login && authOtpModel.register){
                WebServiceCalls.authVerifyOtpEmail(mActivity, this, email, emailOtp);
            }
        }

        // Keeps the cursor at the end of the hidden field so the next digit is appended.
        etPinHidden.setSelection(textLength);
    }

    @Override
    public void afterTextChanged(Editable editable) { }

    @Override
    public void onDestroyView() {
        // The countdowns write to this view's button, so they end with the view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(relaxTimer != null)
            relaxTimer.cancel();
        // Fragment fields outlive the view, so the flag is reset here so that a recreated view
        // starts with the button driven by email edits.
        isRequestedOTP = false;
        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        switch(view.getId())
        {
            case R.id.et_pin_1:
            case R.id.et_pin_2:
            case R.id.et_pin_3:
            case R.id.et_pin_4:
            case R.id.et_pin_5:
            case R.id.et_pin_6:
                // Focus on any box only opens the keyboard for the hidden field, so every digit
                // reaches the one field that onTextChanged mirrors.
                if(isFocused) {
                    mActivity.showKeyboard(etPinHidden);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_get_otp:

                RDApplication.firebaseLogEvents("continue_login_get_email_otp");

                requestOTP();
                break;

            case R.id.tv_help:
                // Opens the help page in whatever app handles ACTION_VIEW for that address.
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( "https://help.carpool.example/hc/en-us/requests/new" ) );
                startActivity( browse );

                break;

            case R.id.imv_back:
                mActivity.onBackPressed();
                break;

            case R.id.imv_next:
                // The arrow is hidden while the existence check runs, and it is shown again by the
                // failure branch or by onWebServiceError.
                imvNext.setVisibility(View.GONE);
                pbAuthLoading.setVisibility(View.VISIBLE);

                // The email is captured when the check is sent, and it is this value that the
                // success handler stores in the model.
                email = etEmail.getText().toString();

                RDApplication.firebaseLogEvents("start_register_input_email");

                WebServiceCalls.authVerifyEmailExist(mActivity, this, email);
                break;
        }
    }

    /**
     * Disables the button until a response arrives, and captures the email at request time; this
     * is the email later used by the login and verify calls.
     */
    private void requestOTP() {
        isRequestedOTP = true;

        if(mSnackbar != null && mSnackbar.isShown())
            mSnackbar.dismiss();

        btnGetOtp.setAlpha(0.5f);
        btnGetOtp.setEnabled(false);

        email = etEmail.getText().toString();

        if(otpCount == 0) {
            AppConstant.SEND_AID = true;
        }

        WebServiceCalls.authGetOtpEmail(mActivity, this, email);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        super.onWebServiceSuccess(serviceConfigType, objectResult);

        if(serviceConfigType == RDServiceConfig.ServiceConfigType.AUTH_GET_OTP_EMAIL) {
            Gson gson = new Gson();
            // objectResult is an untyped Object, so it is written back to JSON and parsed into the
            // typed response model; the same round trip is used in every branch.
            AuthOtpResponseModel responseModel = gson.fromJson(gson.toJson(objectResult), AuthOtpResponseModel.class);

            if(!responseModel.status) {
                mActivity.hideKeyboard();
                pbAuthLoading.setVisibility(View.GONE);
                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, responseModel.error.title,
                        responseModel.error.message, BaseTransientBottomBar.LENGTH_INDEFINITE);
                mSnackbar.show();

                // A rejected request re-enables the button only after the 2 s cooldown, which also
                // clears isRequestedOTP.
                relaxTimer.start();
                return;
            }

            // On success the button stays disabled and focus moves to the hidden field so the code
            // can be typed right away.
            authOtpModel = responseModel.result;

            btnGetOtp.setAlpha(0.5f);
            btnGetOtp.setEnabled(false);

            etPinHidden.requestFocus();

            otpCount--;

            // When the 60 s countdown finishes, the button is enabled with "Resend" and timer is
            // nulled. isRequestedOTP stays true, so later email edits no longer change the button
            // until a new request ends in a cooldown.
            timer = new CountDownTimer(RESEND_COUNTDOWN, RESEND_COUNTDOWN_INTERVAL) {
                public void onTick(long millisUntilFinished) {
                    String millis = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) %
                            TimeUnit.MINUTES.toSeconds(1));
                    btnGetOtp.setText(millis + " Secs");
                }

                public void onFinish() {
                    btnGetOtp.setAlpha(1f);
                    btnGetOtp.setEnabled(true);
                    btnGetOtp.setText("Resend");

                    timer = null;
                }
            }.start();
        } else if(serviceConfigType == RDServiceConfig.ServiceConfigType.AUTH_VERIFY_OTP) {
            Gson gson = new Gson();
            AuthOtpResponseModel responseModel = gson.fromJson(gson.toJson(objectResult), AuthOtpResponseModel.class);

            if(!responseModel.status) {
                mActivity.hideKeyboard();
                pbAuthLoading.setVisibility(View.GONE);
                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, responseModel.error.title,
                        responseModel.error.message, BaseTransientBottomBar.LENGTH_INDEFINITE);
                mSnackbar.show();
                return;
            }

            // Clearing the hidden field runs onTextChanged with length 0, which empties all six
            // boxes.
            etPinHidden.setText("");       // clear the entered OTP

            if(authUserModel == null)
                authUserModel = new AuthUserModel();

            authUserModel.email = email;
            authUserModel.emailOtp = emailOtp;

            // The verified email and code travel in the model to the mobile step, together with
            // the current country code.
            mActivity.replaceFragmentFullScreen(AuthMobileFragment.newInstance(RDApplication.getCurrentCountryCode(),
                    true, authUserModel), true);
        } else if(serviceConfigType == RDServiceConfig.ServiceConfigType.AUTH_VERIFY_EMAIL_EXIST) {
            Gson gson = new Gson();
            AuthVerifyEmailExistResponseModel responseModel =
                    gson.fromJson(gson.toJson(objectResult), AuthVerifyEmailExistResponseModel.class);

            if(!responseModel.status) {
                mActivity.hideKeyboard();
                pbAuthLoading.setVisibility(View.GONE);
                imvNext.setVisibility(View.VISIBLE);
                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, responseModel.error.title,
                        responseModel.error.message, BaseTransientBottomBar.LENGTH_INDEFINITE);
                mSnackbar.show();
                return;
            }

            if(authUserModel == null)
                authUserModel = new AuthUserModel();

            // The email stored is the one captured when the check was sent, not the current field
            // text.
            authUserModel.email = email;

            // Email already registered
            if(responseModel.result.existence) {
                mActivity.replaceFragmentFullScreen(AuthEmailExistFragment.newInstance(authUserModel), true);
            } else{
                mActivity.replaceFragmentFullScreen(AuthNameFragment.newInstance(authUserModel), true);
            }
        } else if(serviceConfigType == RDServiceConfig.ServiceConfigType.AUTH_LOGIN_EMAIL) {
            Gson gson = new Gson();
            AuthUserResponseModel responseModel = gson.fromJson(gson.toJson(objectResult), AuthUserResponseModel.class);

            if(!responseModel.status) {
                // A "suspended-account" message, compared ignoring case, leads to the suspended
                // screen instead of a snackbar.
                if(responseModel.error.message.equalsIgnoreCase("suspended-account")) {
                    mActivity.replaceFragmentFullScreen(AuthSuspendedFragment.newInstance(), true);
                } else {
                    mActivity.hideKeyboard();
                    pbAuthLoading.setVisibility(View.GONE);
                    mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, responseModel.error.title,
                            responseModel.error.message, BaseTransientBottomBar.LENGTH_INDEFINITE);
                    mSnackbar.show();
                }
                return;
            }

            AuthUserModel userModel = responseModel.result;

            // The token goes to getUserDetail with the activity as callback, so the rest of the
            // login is handled by the activity, not by this fragment.
            WebServiceCalls.getUserDetail(mActivity, mActivity, userModel.token);
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult, boolean isConnectionError) {
        super.onWebServiceError(serviceConfigType, objectResult, isConnectionError);
        // The spinner is hidden for every failed request type; a failed login or verify call
        // leaves the buttons and boxes as they were.
        pbAuthLoading.setVisibility(View.GONE);

        // After a failed request, the button is re-enabled when the 2 s relax timer finishes.
        if(serviceConfigType == RDServiceConfig.ServiceConfigType.AUTH_GET_OTP_EMAIL)
            relaxTimer.start();
        else if(serviceConfigType == RDServiceConfig.ServiceConfigType.AUTH_VERIFY_EMAIL_EXIST)
            imvNext.setVisibility(View.VISIBLE);
    }
}
