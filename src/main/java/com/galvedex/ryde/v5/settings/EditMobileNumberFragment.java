/*
 * Lets the user enter a new mobile number under a fixed country code and request a verification
 * code for it. newInstance stores logOutOnBack, the country code and the current number as
 * arguments, and onViewCreated reads them back and shows the country code and the current masked
 * number. The submit button is enabled only while the field has text. It shows loading and calls
 * WebServiceCalls.editMobileNumber, and a successful EDIT_MOBILE_NUMBER response opens
 * VerificationCodeFragment with the typed number. When created with logOutOnBack true, going back
 * clears login data and opens the splash screen before the normal back handling runs.
 */
package com.galvedex.ryde.v5.settings;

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
import android.widget.TextView;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.BaseResponseJSMParcelable;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.kotlin.BackPressEvent;
import com.galvedex.ryde.v5.login.verification.VerificationCodeFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;

public class EditMobileNumberFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    /**
     * Argument key for the log-out flag. The other two keys are inline literals, and they must
     * match exactly between newInstance and onViewCreated.
     */
    private static final String LOG_OUT_ON_BACK = "log_out_on_back";
    private EditText etMobile;
    private Button btnVerificationCode;
    private TextView tvCountryCode;
    private String countryCode;
    private String mobileNumber;
    private TextView tvMobile;
    /**
     * Stays false until onViewCreated reads the arguments, and it also stays false when no
     * arguments were set.
     */
    private boolean logOutOnBack;

    public static EditMobileNumberFragment newInstance(final boolean logOutOnBack, String countryCode, String mobileNumber) {
        EditMobileNumberFragment fragment = new EditMobileNumberFragment();
        final Bundle args = new Bundle();
        args.putBoolean(LOG_OUT_ON_BACK, logOutOnBack);
        args.putString("countryCode", countryCode);
        args.putString("mobileNumber", mobileNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.v5_fragment_edit_mobile, container, false);
        initView(view);
        return view;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.edit_mobile);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    private void initView(final View view) {
        view.findViewById(R.id.imv_clear_mobile).setOnClickListener(this);
        etMobile = (EditText) view.findViewById(R.id.et_mobile);
        etMobile.addTextChangedListener(this);
        btnVerificationCode = (Button) view.findViewById(R.id.btn_edit_mobile);
        btnVerificationCode.setOnClickListener(this);
        tvCountryCode = (TextView) view.findViewById(R.id.tv_country_code);
        tvMobile = (TextView) view.findViewById(R.id.tv_mobile);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mActivity instanceof BaseActivityWithHeader)
            ((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                headerActivity.onBackPressed();
                EventBus.getDefault().post(new BackPressEvent());
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onClick sends countryCode, so the arguments must have been read here before the user can
        // tap the button.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            logOutOnBack = bundle.getBoolean(LOG_OUT_ON_BACK);
            countryCode = bundle.getString("countryCode");
            mobileNumber = bundle.getString("mobileNumber");
        }
        // For countryCode "65" this shows "+65".
        tvCountryCode.setText(String.format("+%s", countryCode));
        final MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        // The country code comes from the arguments, but the number is the masked one from
        // UserManager. For example, "65" and "****1234" give "+65 ****1234".
        tvMobile.setText(String.format("+%s %s", countryCode, memberInfo.getMaskedMobileNumber()));
    }

    @Override
    public void onBackPress() {
        // Login data is cleared and the splash screen is opened before super.onBackPress, so the
        // stored session is already gone when the base back handling runs.
        if (logOutOnBack) {
            UserManager.getInstance().cleanLoginData(mActivity);
            mActivity.openSplash();
        }
        super.onBackPress();
        EventBus.getDefault().post(new BackPressEvent());
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R.id.btn_edit_mobile) {
            mActivity.showLoading();
            // The country code cannot be edited on this screen and is sent with the number exactly
            // as typed.
            WebServiceCalls.editMobileNumber(mActivity, this, countryCode, etMobile.getText().toString());
        } else if (id == R.id.imv_clear_mobile) {
            etMobile.setText("");
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Enabled only when the field is non-empty, with the same empty check as the email screen.
        btnVerificationCode.setEnabled(!TextUtils.isEmpty(etMobile.getText().toString()));
    }

    @Override
    public void onWebServiceSuccess(final RDServiceConfig.ServiceConfigType type, final Object objectResult) {
        super.onWebServiceSuccess(type, objectResult);
        // Skips hiding loading and navigating when the fragment is no longer attached.
        if (isAdded()) {
            mActivity.hideLoading();
            switch (type) {
                case EDIT_MOBILE_NUMBER:
                    final BaseResponseJSMParcelable jsm = (BaseResponseJSMParcelable) objectResult;
                    if (jsm != null && jsm.status)
                        mActivity.addFragmentUnderActionbar(VerificationCodeFragment.newInstance(false, etMobile.getText().toString()), true);
                    break;
                default:
                    break;
            }
        }
    }
}
