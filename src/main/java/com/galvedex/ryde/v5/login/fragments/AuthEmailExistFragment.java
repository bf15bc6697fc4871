/*
 * Drives the email step of linking an existing account: it asks the server to send a one-time code
 * to an email address, collects a six-character code, and logs in with that code plus the phone
 * number and phone code carried in from the previous step. newInstance stores the incoming
 * AuthUserModel in the arguments, and onViewCreated fills the email field from it and requests a
 * code at once. Both server replies arrive in onWebServiceSuccess. A successful code request
 * stores authOtpModel, which unlocks the login call, and starts a resend countdown. Code digits
 * are typed into one hidden field and mirrored into six visible boxes; the sixth character fires
 * the login request.
 */
package com.galvedex.ryde.v5.login.fragments;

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
import android.widget.ProgressBar;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.AuthOtpResponseModel;
import com.galvedex.ryde.data.model.AuthUserModel;
import com.galvedex.ryde.data.model.AuthUserResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.concurrent.TimeUnit;

public class AuthEmailExistFragment extends BaseFragment implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener {

    /**
     * Total resend lockout in milliseconds (60,000 ms = one minute); with the 1,000 ms interval
     * below the button label changes about once per second.
     */
    static final int RESEND_COUNTDOWN = 60 * 1000;
    static final int RESEND_COUNTDOWN_INTERVAL = 1000;
    private View view;
    private ImageView imvBack;
    private EditText etEmail;
    private EditText etPinFirst;
    private EditText etPinSecond;
    private EditText etPinThird;
    private EditText etPinFourth;
    private EditText etPinFifth;
    private EditText etPinSixth;
    private EditText etPinHidden;
    private Button btnGetOtp;
    private ProgressBar pbAuthLoading;
    /**
     * Address captured by the most recent requestOTP; the login call sends this value rather than
     * re-reading the email field.
     */
    private String email;
    private String emailOtp;

    private Snackbar mSnackbar;
    private AuthUserModel authUserModel;
    /**
     * Stays null until a code request succeeds; onTextChanged refuses to log in while it is null.
     */
    private AuthOtpResponseModel.AuthOtpModel authOtpModel;
    /**
     * Non-null only while a countdown is running; onFinish and the email watcher reset it to null,
     * so a non-null value means the resend button is locked.
     */
    private CountDownTimer timer;

    public AuthEmailExistFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the user model through the fragment arguments under the key "authUserModel", which
     * onViewCreated reads back.
     */
    public static AuthEmailExistFragment newInstance(AuthUserModel authUserModel) {
        AuthEmailExistFragment fragment = new AuthEmailExistFragment();
        Bundle args = new Bundle();
        args.putSerializable("authUserModel", authUserModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_auth_email_exist, container, false);
        imvBack = view.findViewById(R.id.imv_back);
        etEmail = view.findViewById(R.id.et_email);
        etPinHidden = view.findViewById(R.id.et_pin_hidden);
        etPinFirst = view.findViewById(R.id.et_pin_1);
        etPinSecond = view.findViewById(R.id.et_pin_2);
        etPinThird = view.findViewById(R.id.et_pin_3);
        etPinFourth = view.findViewById(R.id.et_pin_4);
        etPinFifth = view.findViewById(R.id.et_pin_5);
        etPinSixth = view.findViewById(R.id.et_pin_6);
        btnGetOtp = view.findViewById(R.id.btn_get_otp);
        pbAuthLoading = view.findViewById(R.id.pb_auth_loading);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            authUserModel = (AuthUserModel) bundle.getSerializable("authUserModel");
        }

        // Editing the address invalidates any countdown: the button is re-enabled, relabelled "Get
        // OTP" and any error snackbar is dismissed, so a new code can be requested for the new
        // address.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    btnGetOtp.setAlpha(1f);
                    btnGetOtp.setEnabled(true);
                } else {
                    btnGetOtp.setAlpha(0.5f);
                    btnGetOtp.setEnabled(false);
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                btnGetOtp.setText("Get OTP");
                if (mSnackbar != null && mSnackbar.isShown()) {
                    mSnackbar.dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's Next action requests a code only for a non-empty address, but it consumes
        // the action either way so focus does not move on.
        etEmail.setOnEditorActionListener((textView, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (textView.getText().length() != 0) {
                    requestOTP();
                }
                return true;
            }
            return false;
        });

        btnGetOtp.setOnClickListener(this);
        imvBack.setOnClickListener(this);

        // Setting the text also fires the watcher above, which enables the button; it must come
        // before requestOTP, which reads the address from this field.
        etEmail.setText(authUserModel.email);
        setPINListeners();

        RDApplication.trackAppScreen("LinkExistingEmail");
        requestOTP();
    }

    /**
     * Only the hidden field receives text; the six boxes just report focus so that tapping one
     * sends keyboard input to the hidden field.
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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        int length = charSequence.length();
        if (length == 0) {
            etPinFirst.setText("");
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (length == 1) {
            etPinFirst.setText(String.valueOf(charSequence.charAt(0)));
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (length == 2) {
            etPinSecond.setText(String.valueOf(charSequence.charAt(1)));
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (length == 3) {
            etPinThird.setText(String.valueOf(charSequence.charAt(2)));
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (length == 4) {
            etPinFourth.setText(String.valueOf(charSequence.charAt(3)));
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (length == 5) {
            etPinFifth.setText(String.valueOf(charSequence.charAt(4)));
            etPinSixth.setText("");
        } else if (length == 6) {
            // A pasted or autofilled code arrives in one change, so every box is set.
            etPinFirst.setText(String.valueOf(charSequence.charAt(0)));
            etPinSecond.setText(String.valueOf(charSequence.charAt(1)));
            etPinThird.setText(String.valueOf(charSequence.charAt(2)));
            etPinFourth.setText(String.valueOf(charSequence.charAt(3)));
            etPinFifth.setText(String.valueOf(charSequence.charAt(4)));
            etPinSixth.setText(String.valueOf(charSequence.charAt(5)));
        }
        if (length == 6) {
            // The code is taken from the hidden field itself, not from the boxes.
            emailOtp = etPinHidden.getText().toString();
            mActivity.hideKeyboard();

            if (mSnackbar != null && mSnackbar.isShown()) {
                mSnackbar.dismiss();
            }
            // Six characters typed before any successful code request only produce an error
            // snackbar; this return also skips the cursor placement at the end.
            if (authOtpModel == null) {
                mActivity.hideKeyboard();
                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, "OTP Not Requested", "Please request for an OTP", Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();
                return;
            }
            // Moving focus onto the button takes it off the hidden field while the request runs.
            btnGetOtp.requestFocus();

            pbAuthLoading.setVisibility(View.VISIBLE);

            // Phone number and phone code come from the previous step's model and are sent as null
            // when no model was passed.
            final String phoneNumber = authUserModel != null ? authUserModel.mobileNumber : null;
            final String phoneOtp = authUserModel != null ? authUserModel.mobileOtp : null;
            WebServiceCalls.authLoginEmail(mActivity, this, email, emailOtp, phoneNumber, phoneOtp);
        }
        // Keeps the cursor at the end of the hidden field so the next keystroke appends.
        etPinHidden.setSelection(length);
    }

    @Override
    public void afterTextChanged(Editable editable) {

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
    public void onFocusChange(View view, boolean focus) {
        switch (view.getId()) {
            case R.id.et_pin_1:
            case R.id.et_pin_2:
            case R.id.et_pin_3:
            case R.id.et_pin_4:
            case R.id.et_pin_5:
            case R.id.et_pin_6:
                if (focus) {
                    mActivity.showKeyboard(etPinHidden);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_get_otp:
                RDApplication.firebaseLogEvents("continue_login_get_email_otp");
                requestOTP();
                break;
            case R.id.imv_back:
                mActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object result) {
        super.onWebServiceSuccess(serviceType, result);

        if (serviceType == RDServiceConfig.ServiceConfigType.AUTH_GET_OTP_EMAIL) {
            // The result arrives as an untyped object; serialising it to JSON and parsing it again
            // with Gson turns it into the typed response model.
            AuthOtpResponseModel authOtpResponseModel = new Gson().fromJson(new Gson().toJson(result), AuthOtpResponseModel.class);
            // A false status hides the spinner and shows the server's error title and message in a
            // snackbar that stays until dismissed; authOtpModel keeps its earlier value.
            if (!authOtpResponseModel.status) {
                mActivity.hideKeyboard();
                pbAuthLoading.setVisibility(View.GONE);
                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, authOtpResponseModel.error.title, authOtpResponseModel.error.message, Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();
                return;
            }
            authOtpModel = authOtpResponseModel.result;
            btnGetOtp.setAlpha(0.5f);
            btnGetOtp.setEnabled(false);

            // Focus moves to the hidden field so the user can type the code straight away.
            etPinHidden.requestFocus();
            timer = new CountDownTimer(RESEND_COUNTDOWN, RESEND_COUNTDOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Whole seconds left, modulo 60, padded to two digits; for example, 45,300 ms
                    // left gives 45 and the label "45 Secs".
                    String text = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    btnGetOtp.setText(text + " Secs");
                }

                @Override
                public void onFinish() {
                    btnGetOtp.setAlpha(1f);
                    btnGetOtp.setEnabled(true);
                    btnGetOtp.setText("Resend");
                    // Clearing the reference marks the countdown as over, so later cancel calls
                    // skip it.
                    timer = null;
                }
            }.start();

        } else if (serviceType == RDServiceConfig.ServiceConfigType.AUTH_LOGIN_EMAIL) {
            AuthUserResponseModel authResponseModel = new Gson().fromJson(new Gson().toJson(result), AuthUserResponseModel.class);

            if (!authResponseModel.status) {
                mActivity.hideKeyboard();
                pbAuthLoading.setVisibility(View.GONE);
                mSnackbar = RDAlertDialog.makeErrorSnackbar(mActivity, view, authResponseModel.error.title, authResponseModel.error.message, Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();
                return;
            }
            RDApplication.firebaseLogEvents("login_link_account");
            // This local model from the login response hides the field of the same name; only its
            // token is used.
            AuthUserModel authUserModel = authResponseModel.result;
            // The activity, not this fragment, is passed as the listener, so the user-detail reply
            // is handled there.
            WebServiceCalls.getUserDetail(mActivity, mActivity, authUserModel.token);
        }
    }

    /**
     * Shared by the initial request in onViewCreated, the button and the keyboard action; the
     * fragment is the listener, so the reply comes back through onWebServiceSuccess with
     * AUTH_GET_OTP_EMAIL.
     */
    private void requestOTP() {

        if (mSnackbar != null && mSnackbar.isShown()) {
            mSnackbar.dismiss();
        }
        // Stored here so the later login sends the same address the code was requested for.
        email = etEmail.getText().toString();
        WebServiceCalls.authGetOtpEmail(mActivity, this, email);
    }
}
