/*
 * Lets the user type a new email address and submit it to the server, with the current masked
 * address shown for reference. initView wires the clear icon, the text watcher and the submit
 * button, and afterTextChanged keeps the button enabled only while the field has text. A button
 * click shows loading and calls WebServiceCalls.editEmailAddress with this fragment as the
 * callback. onWebServiceSuccess hides loading and, for a successful EDIT_EMAIL_ADDRESS response
 * that carries member info, shows an alert whose button dismisses it and goes back. The back
 * handlers here also post a BackPressEvent on the default EventBus.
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
import com.galvedex.ryde.data.model.LoginResponseJSM;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.kotlin.BackPressEvent;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;

public class EditEmailAddressFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    private EditText etEmail;
    private Button btnVerifyEmail;
    /**
     * Kept as a field so the alert's click listener can dismiss the same dialog instance it
     * belongs to; it is assigned from the return value of showDialogAlertWithTitle.
     */
    private RDAlertDialog dialog;

    public static EditEmailAddressFragment newInstance() {
        return new EditEmailAddressFragment();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.edit_email);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar is made visible only when the host is a BaseActivityWithHeader, so other
        // hosts are left as they are without a failing cast.
        if (mActivity instanceof BaseActivityWithHeader)
            ((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
        // Replaces the navigation click handler, so tapping the toolbar back icon goes back
        // through the header activity and then posts a BackPressEvent for any subscribers.
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                headerActivity.onBackPressed();
                EventBus.getDefault().post(new BackPressEvent());
            }
        });
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.v5_fragment_edit_email, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        EventBus.getDefault().post(new BackPressEvent());
    }

    private void initView(final View view) {
        view.findViewById(R.id.imv_clear_email).setOnClickListener(this);
        etEmail = (EditText) view.findViewById(R.id.et_email);
        final TextView tvEmail = (TextView) view.findViewById(R.id.tv_email);
        final MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        // With no member info, tv_email keeps whatever text the layout gives it.
        if (memberInfo != null)
            tvEmail.setText(memberInfo.getMaskedEmailAddress());
        // afterTextChanged dereferences btnVerifyEmail, which is assigned just below, so nothing
        // may change the text between these steps.
        etEmail.addTextChangedListener(this);
        btnVerifyEmail = (Button) view.findViewById(R.id.btn_verify_email);
        btnVerifyEmail.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R.id.btn_verify_email) {
            mActivity.showLoading();
            WebServiceCalls.editEmailAddress(mActivity, this, etEmail.getText().toString());
        } else if (id == R.id.imv_clear_email) {
            // Setting empty text fires afterTextChanged, which disables the verify button.
            etEmail.setText("");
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
        // TextUtils.isEmpty checks only null or zero length, so a single space still enables the
        // button.
        btnVerifyEmail.setEnabled(!TextUtils.isEmpty(etEmail.getText().toString()));
    }

    @Override
    public void onWebServiceSuccess(final RDServiceConfig.ServiceConfigType type, final Object objectResult) {
        super.onWebServiceSuccess(type, objectResult);
        // Response handling, including hiding the loading indicator, is skipped when the fragment
        // is no longer attached to its activity.
        if (isAdded()) {
            mActivity.hideLoading();
            switch (type) {
                case EDIT_EMAIL_ADDRESS:
                    final LoginResponseJSM jsm = (LoginResponseJSM) objectResult;
                    // A null result or a false status shows no dialog and does not navigate, so
                    // the user stays on this screen with loading hidden.
                    if (jsm != null && jsm.status) {
                        final MemberInfo memberInfo = jsm.data.memberInfo;
                        if (memberInfo != null) {
                            dialog = DialogManager.showDialogAlertWithTitle(mActivity, memberInfo.title, memberInfo.message,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View view) {
                                            dialog.dismiss();
                                            // Dismissing first and then going back pops this edit
                                            // screen once the user has read the server's message.
                                            mActivity.onBackPressed();
                                        }
                                    }, true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
