/*
 * Runs the screen where the user enters a four-character code sent to their phone. All typing goes
 * into one hidden field, and its text watcher copies each character into four display boxes and
 * enables Continue only at four characters. Focus on any box is sent back to the hidden field.
 * Submitting picks a temporary-member or a phone-number endpoint, and onWebServiceSuccess chains
 * the replies: the member is saved, then payment sources are fetched, then user detail, and
 * finally the screen goes back twice. A 60-second countdown hides the resend link until it ends,
 * and each successful resend restarts it.
 */
package com.galvedex.ryde.v5.login.verification;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.LoginResponseJSM;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel;
import com.galvedex.ryde.data.model.VerifyTmpResponseInfo;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.kotlin.UpdateMemberDetailEvent;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VerificationCodeFragment extends BaseFragment implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * 60 * 1000 = 60000 ms, the full wait before the resend link appears.
     */
    static final int RESEND_COUNTDOWN = 60 * 1000;
    static final int RESEND_COUNTDOWN_INTERVAL = 1000;

    private TextView tvPhoneNumber;
    private TextView tvResendCountdown;
    private TextView tvResend;
    private EditText etPinHidden, etPinFirst, etPinSecond, etPinThird, etPinFourth;
    private Button btnContinue;
    private TextView tvError;

    /**
     * Read from the arguments in onViewCreated; it picks the verify and resend endpoints used
     * below.
     */
    private Boolean isTmpMember = false;
    /**
     * Comes from the arguments; if that is null or empty, onViewCreated falls back to the stored
     * member's number.
     */
    private String mobileNumber;

    /**
     * Set only from stored member info; the phone-number verify and resend paths send it with the
     * number.
     */
    private String countryCode;
    private UserManager currentUser;

    /**
     * Built once in initCountdownTimer and reused; each CountDownTimer.start() begins again from
     * the full 60 seconds.
     */
    private CountDownTimer timer;

    public VerificationCodeFragment() {
    }

    /**
     * The two keys must match the ones read back in onViewCreated.
     */
    public static VerificationCodeFragment newInstance(boolean isTemMember, String mobileNumber) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_TMP_MEMBER", isTemMember);
        args.putString("KEY_PHONE_NUMBER", mobileNumber);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs here, before onViewCreated, so every view field is bound before listeners
        // and the timer use them.
        View view = inflater.inflate(R.layout.v5_fragment_verification_code, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            isTmpMember = bundle.getBoolean("KEY_IS_TMP_MEMBER");
            mobileNumber = bundle.getString("KEY_PHONE_NUMBER");
        }

        // Listeners can only be attached now that initView has bound the PIN fields.
        setPINListeners();

        // The timer must exist before start(); initCountdownTimer builds it only if it is still
        // null.
        initCountdownTimer();
        timer.start();

        currentUser = UserManager.getInstance();
        MemberInfo memberInfo = currentUser.getMemberInfo();
        if (memberInfo != null) {
            countryCode = memberInfo.countryCode;

            // A number passed in the arguments wins; the stored number is used only when none was
            // passed.
            if (TextUtils.isEmpty(mobileNumber))
                mobileNumber = memberInfo.mobileNumber;
        }

        // For example, country code "65" and number "91234567" display as "+65 91234567".
        tvPhoneNumber.setText(String.format("+%s %s", countryCode, mobileNumber));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.verification_code);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (mActivity instanceof BaseActivityWithHeader)
            ((BaseActivityWithHeader)mActivity).getToolbar().setVisibility(View.VISIBLE);

        // The toolbar's navigation icon hands control to the host activity's back handling.
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerActivity.onBackPressed();
            }
        });
    }

    private void initView(View view) {
        tvPhoneNumber = view.findViewById(R.id.tv_phone_number);

        SpannableString ss = new SpannableString(getString(R.string.verification_bottom_text));
        ClickableSpan clickableSpan = new MyClickableSpan();
        // Characters 15 to 27 of the resource text get the span (the end index 28 is exclusive);
        // setSpan throws if the text is shorter than that.
        ss.setSpan(clickableSpan, 15, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvEmailSupport = view.findViewById(R.id.tv_email_support);
        tvEmailSupport.setText(ss);
        // Taps on the whole TextView, not on the span, go to onClick and open the email.
        tvEmailSupport.setOnClickListener(this);

        tvResendCountdown = view.findViewById(R.id.tv_resend_countdown);
        tvResend = view.findViewById(R.id.tv_resend);
        etPinHidden = view.findViewById(R.id.et_pin_hidden);
        etPinFirst = view.findViewById(R.id.et_pin_first);
        etPinSecond = view.findViewById(R.id.et_pin_second);
        etPinThird = view.findViewById(R.id.et_pin_third);
        etPinFourth = view.findViewById(R.id.et_pin_fourth);
        btnContinue = view.findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(this);

        tvResend.setOnClickListener(this);

        tvError = view.findViewById(R.id.txt_error);

        // The hidden field keeps focus and the keyboard so that all input lands in it.
        Utils.setFocus(etPinHidden);
        Utils.showKeyboard(mActivity, etPinHidden);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_email_support:
                Utils.sendEmail(mActivity, "support@company.example");
                break;
            case R.id.btn_continue:
                submitVerificationCode();
                break;
            case R.id.tv_resend:
                resendVerificationCode();
                break;
            default:
                break;
        }
    }

    /**
     * The span only recolors its range through updateDrawState; its onClick does nothing, so taps
     * are handled by the TextView's own listener.
     */
    class MyClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View textView) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.v5_common_text_color));
        }
    }

    private void initCountdownTimer() {
        if (timer == null) {
            timer = new CountDownTimer(RESEND_COUNTDOWN, RESEND_COUNTDOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 59000 ms gives 0 minutes and 59 seconds, shown as "00:59";
                    // 60000 ms gives "01:00".
                    long m = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1);
                    long s = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1);

                    String date = String.format("%02d:%02d", m, s);

                    tvResendCountdown.setText(getString(R.string.request_new_code, date));
                }

                @Override
                public void onFinish() {
                    // At the end the countdown text is swapped for the resend link; reStartTimer
                    // swaps them back.
                    tvResendCountdown.setVisibility(View.GONE);
                    tvResend.setVisibility(View.VISIBLE);
                }
            };
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the ticks, which update views, while the fragment is paused.
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // start() restarts the full 60 seconds rather than resuming the time that was left.
        if (timer != null)
            timer.start();
    }

    /* TextWatcher */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * s is the hidden field's text. Lengths 2 and 3 set only the box for the newest character and
     * clear the later boxes, because earlier boxes are already filled; typing "A" then "B" fills
     * box one, then box two. Any length over four changes no box and disables Continue.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();

        if (length == 0) {
            etPinFirst.setText("");
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
        } else if (length == 1) {
            etPinFirst.setText("" + s.charAt(0));
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
        } else if (length == 2) {
            etPinSecond.setText("" + s.charAt(1));
            etPinThird.setText("");
            etPinFourth.setText("");
        } else if (length == 3) {
            etPinThird.setText("" + s.charAt(2));
            etPinFourth.setText("");
        } else if (length == 4) {
            // A pasted or autofilled code arrives in one change, so every box is set.
            etPinFirst.setText("" + s.charAt(0));
            etPinSecond.setText("" + s.charAt(1));
            etPinThird.setText("" + s.charAt(2));
            etPinFourth.setText("" + s.charAt(3));
        }

        if (length == 4)
            btnContinue.setEnabled(true);
        else
            btnContinue.setEnabled(false);

        // Keeps the cursor at the end so the next character is appended.
        etPinHidden.setSelection(length);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /* Focus change listener */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The four boxes only display; focusing any of them hands focus and the keyboard back to
        // the hidden field.
        switch (v.getId()) {
            case R.id.et_pin_first:
            case R.id.et_pin_second:
            case R.id.et_pin_third:
            case R.id.et_pin_fourth:
                if (hasFocus) {
                    Utils.setFocus(etPinHidden);
                    Utils.showKeyboard(mActivity, etPinHidden);
                }
                break;
        }
    }

    /* On key listener */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so each delete press removes one character rather than acting
        // again on key-up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_pin_hidden:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        int length = etPinHidden.getText().length();
                        // Clears the box that shows the last character; for example, "ABC" has
                        // length 3, so the third box is cleared.
                        if (length == 4) {
                            etPinFourth.setText("");
                        } else if (length == 3) {
                            etPinThird.setText("");
                        } else if (length == 2) {
                            etPinSecond.setText("");
                        } else if (length == 1) {
                            etPinFirst.setText("");
                        }

                        if (etPinHidden.length() > 0)
                            etPinHidden.setText(etPinHidden.getText().subSequence(0, length - 1));

                        // Consuming the delete stops the field's default handling from removing a
                        // second character.
                        return true;
                    }
                    break;
                // Key events on the display boxes are not consumed.
                case R.id.et_pin_first:
                case R.id.et_pin_second:
                case R.id.et_pin_third:
                case R.id.et_pin_fourth:
                    break;
                default:
                    break;
            }
        }

        return false;
    }

    private void setPINListeners() {
        etPinHidden.addTextChangedListener(this);

        etPinFirst.setOnFocusChangeListener(this);
        etPinSecond.setOnFocusChangeListener(this);
        etPinThird.setOnFocusChangeListener(this);
        etPinFourth.setOnFocusChangeListener(this);

        etPinHidden.setOnKeyListener(this);
        etPinFirst.setOnKeyListener(this);
        etPinSecond.setOnKeyListener(this);
        etPinThird.setOnKeyListener(this);
        etPinFourth.setOnKeyListener(this);
    }

    /* Send code to verify */
    private void submitVerificationCode() {
        // ROOT locale keeps upper-casing independent of the device language, so the same input
        // always yields the same code.
        String code = etPinHidden.getText().toString().toUpperCase(Locale.ROOT);

        // A temporary member is checked by the stored member id; any other user by country code
        // and mobile number.
        if (isTmpMember)
            WebServiceCalls.verifyCodeForTempMember(mActivity, this, code, currentUser.loadMemberId());
        else
            WebServiceCalls.verifyCode(mActivity, this, code, countryCode, mobileNumber);

        // Loading is hidden later, either in onWebServiceSuccess or in setError.
        mActivity.showLoading();
    }

    public void resendVerificationCode() {
        // A stale error from an earlier try is removed before the new request.
        clearError();

        if (isTmpMember)
            WebServiceCalls.resendVerificationCodeForTempMember(mActivity, this, currentUser.loadMemberId());
        else
            WebServiceCalls.editMobileNumber(mActivity, this, countryCode, mobileNumber);

        mActivity.showLoading();
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object data) {
        super.onWebServiceSuccess(serviceConfigType, data);

        // A reply can arrive after the fragment is detached; returning early avoids touching the
        // activity and views then.
        if (!isAdded())
            return;

        switch (serviceConfigType) {
            case VERIFY_CODE:
                mActivity.hideLoading();

                LoginResponseJSM member = (LoginResponseJSM) data;
                // On a false status the message comes from member.error; on success with no data,
                // nothing further happens.
                if (member.status) {
                    if (member.data != null) {
                        UserManager.getInstance().saveMember(member.data.memberInfo);

                        // Starts the chain that continues in GET_AVAILABLE_PAYMENT_SOURCE and then
                        // USER_DETAIL.
                        WebServiceCalls.getAvailablePaymentSource(mActivity, this);
                    }
                } else
                    setError(member.error.message);

                break;
            case VERIFY_CODE_FOR_TMP_MEMBER:
                VerifyTmpResponseInfo response = (VerifyTmpResponseInfo) data;
                // A null error means the temporary member was registered; its member record is
                // saved before the same chain starts.
                if (response.error == null) {
                    UserManager.getInstance().saveMember(response.data.registeredMember);

                    WebServiceCalls.getAvailablePaymentSource(mActivity, this);
                } else
                    setError(response.error.message);

                break;
            case GET_AVAILABLE_PAYMENT_SOURCE:
                PaymentSourcesResponseModel paymentSources = (PaymentSourcesResponseModel) data;
                if (paymentSources != null) {
                    paymentSources.updateAvailablePayments(mActivity);
                }

                // User detail is requested whether or not the payment sources reply had content.
                WebServiceCalls.getUserDetail(mActivity, this);
                break;
            case USER_DETAIL:
                MemberInfo userResponse = ((LoginResponseJSM) data).data.memberInfo;
                // Copies the already stored token onto the new member info, so saveMember keeps
                // it.
                userResponse.token = UserManager.getInstance().loadMemberToken();

                UserManager.getInstance().saveMember(userResponse);

                // Tells EventBus subscribers that the member details changed.
                EventBus.getDefault().post(new UpdateMemberDetailEvent());

                // leave the verification flow by going back two screens
                mActivity.onBackPressed();

                mActivity.onBackPressed();

                break;
            // All three resend replies hide loading and restart the countdown.
            case RESEND_CODE_FOR_TMP_MEMBER:
            case EDIT_MOBILE_NUMBER:
            case SEND_CODE_VERIFY:
                mActivity.hideLoading();
                reStartTimer();
                break;
            default:
                break;
        }
    }

    private void clearVerificationCode() {
        etPinHidden.setText("");
        etPinFirst.setText("");
        etPinSecond.setText("");
        etPinThird.setText("");
        etPinFourth.setText("");
    }

    private void reStartTimer() {
        tvResend.setVisibility(View.GONE);
        tvResendCountdown.setVisibility(View.VISIBLE);

        // The countdown starts again from the full 60 seconds.
        timer.start();
    }

    private void setError(String error) {
        mActivity.hideLoading();

        tvError.setVisibility(View.VISIBLE);
        tvError.setText(error);
        // A rejected code empties the hidden field and boxes; through onTextChanged this also
        // disables Continue, so the user retypes from scratch.
        clearVerificationCode();
    }

    private void clearError() {
        tvError.setVisibility(View.GONE);
        tvError.setText("");
    }

    public void openHome() {
        Intent i = new Intent(mActivity, MainActivity.class);
        // These flags clear the existing task, so MainActivity starts as its only activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
