/*
 * Edits an existing business email. The current address from the arguments is shown as a label and
 * prefilled in the input, and the send button submits whatever the input holds. The button tracks
 * whether the input is non-empty through the TextWatcher. The request shows a loading state, which
 * onWebServiceSuccess hides. On success the settings screen is told to refresh through EventBus,
 * and when the server sends details, a dialog shows its title and message and closes this screen
 * on confirm.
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
import com.galvedex.ryde.data.model.BusinessEmailModel;
import com.galvedex.ryde.data.model.UpdateBusinessEmailResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.Event;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;

public class EditBusinessEmailAddressFragment extends BaseFragment implements View.OnClickListener, TextWatcher {

    private EditText etEmail;
    private TextView tvEmail;
    private Button btnVerifyEmail;
    private BusinessEmailModel businessEmail;
    /**
     * Held in a field so the dialog's click handler can dismiss it.
     */
    private RDAlertDialog dialog;

    public static EditBusinessEmailAddressFragment newInstance(BusinessEmailModel businessEmail) {
        EditBusinessEmailAddressFragment businessEmailVerificationFragment = new EditBusinessEmailAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("business_email", businessEmail);
        businessEmailVerificationFragment.setArguments(bundle);
        return businessEmailVerificationFragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_edit_email, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.edit_business_email_msg);

        view.findViewById(R.id.imv_clear_email).setOnClickListener(this);

        etEmail = view.findViewById(R.id.et_email);
        tvEmail = view.findViewById(R.id.tv_email);
        // The watcher is attached here, before onViewCreated prefills the field, so the prefill
        // already sets the button state.
        etEmail.addTextChangedListener(this);
        btnVerifyEmail = view.findViewById(R.id.btn_verify_email);
        btnVerifyEmail.setOnClickListener(this);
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mActivity instanceof BaseActivityWithHeader) {
            ((BaseActivityWithHeader) mActivity).getToolbar().setVisibility(View.VISIBLE);
        }
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.businessEmail = args.getParcelable("business_email");
        }
        // With no model, both views are left as inflated.
        if (businessEmail != null) {
            tvEmail.setText(businessEmail.email);
            // Setting the input runs afterTextChanged, so a non-empty stored email enables the
            // button at once.
            etEmail.setText(businessEmail.email);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_clear_email:
                etEmail.setText("");
                break;

            case R.id.btn_verify_email:
                mActivity.showLoading();
                // Sends the input's text as it stands; no format check runs here, and the button
                // only makes sure the text is non-empty.
                WebServiceCalls.updateBusinessEmail(mActivity, this, etEmail.getText().toString());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty input, for example after the clear icon is tapped, disables the send button; any
        // other text enables it.
        btnVerifyEmail.setEnabled(!TextUtils.isEmpty(etEmail.getText().toString()));
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType ServiceConfigType, Object objectResult) {
        super.onWebServiceSuccess(ServiceConfigType, objectResult);
        // All handling, including hiding the loading indicator, is skipped once the fragment is no
        // longer added.
        if (isAdded()) {
            mActivity.hideLoading();
            switch (ServiceConfigType) {
                case UPDATE_BUSINESS_EMAIL:
                    UpdateBusinessEmailResponseModel responseModel = (UpdateBusinessEmailResponseModel) objectResult;
                    if (responseModel != null && responseModel.status) {
                        BusinessEmailModel businessEmailModel = responseModel.businessEmail;
                        // Unlike AddBusinessEmailFragment, the refresh is posted for every true
                        // status, even when no details come back and no dialog opens.
                        EventBus.getDefault().post(new Event.RefreshSettings());
                        if (businessEmailModel != null) {
                            dialog = DialogManager.showDialogAlertWithTitle(mActivity, businessEmailModel.title, businessEmailModel.message, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Confirming both dismisses the dialog and pops this screen,
                                    // which returns to the previous one.
                                    mActivity.onBackPressed();
                                }
                            }, true);
                        }
                    } else if (responseModel != null) {
                        // A false status goes to the shared error handling with the server's
                        // error; a null response only hides the loading indicator.
                        onWebServiceError(responseModel.error);
                    }
                    break;
            }
        }
    }
}
