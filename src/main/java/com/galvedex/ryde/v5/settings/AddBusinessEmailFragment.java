/*
 * Collects a new business email, checks its format on the device and sends it to the server. The
 * send button is enabled only while the field holds text. A tap runs the format check, then shows
 * the loading state and starts the request, and onWebServiceSuccess hides that state again. On a
 * success that returns details, it asks settings to refresh through EventBus and shows the
 * server's title and message in a dialog whose button closes the dialog and leaves the screen.
 */
package com.galvedex.ryde.v5.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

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

public class AddBusinessEmailFragment extends BaseFragment implements View.OnClickListener, TextWatcher {

    private EditText etBusinessEmail;
    private Button btnVerificationBusinessEmail;
    /**
     * Kept in a field so the dialog's own click handler can dismiss it; it is assigned from the
     * returned dialog before any click on that dialog can be handled.
     */
    private RDAlertDialog dialog;

    public static AddBusinessEmailFragment newInstance() {
        return new AddBusinessEmailFragment();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.add_business);
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_add_business_email, container, false);
        initView(view);
        return view;
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    private void initView(View view) {
        // The clear icon empties the field, which through afterTextChanged also disables the send
        // button.
        view.findViewById(R.id.imv_clear_email).setOnClickListener(this);
        etBusinessEmail = view.findViewById(R.id.et_email);
        etBusinessEmail.addTextChangedListener(this);
        btnVerificationBusinessEmail = view.findViewById(R.id.btn_edit_business_email);
        btnVerificationBusinessEmail.setOnClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar is forced visible only when the host is a BaseActivityWithHeader; other
        // hosts are left unchanged.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_clear_email:
                etBusinessEmail.setText("");
                break;
            case R.id.btn_edit_business_email:
                String email = etBusinessEmail.getText().toString();
                // Uses the platform email pattern; a value such as "abc" has no @ and fails, which
                // puts the error on the field and sends no request.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    etBusinessEmail.setError(getString(R.string.email_invalid_msg));
                } else {
                    mActivity.showLoading();
                    WebServiceCalls.updateBusinessEmail(mActivity, this, email);
                }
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
        // Runs after every edit, including setText from the clear icon; whitespace-only text
        // counts as non-empty and still enables the button.
        btnVerificationBusinessEmail.setEnabled(!TextUtils.isEmpty(etBusinessEmail.getText().toString()));
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType ServiceConfigType, Object objectResult) {
        super.onWebServiceSuccess(ServiceConfigType, objectResult);
        // The response may arrive after the fragment has left its activity; in that case nothing
        // is touched, including the loading indicator.
        if (isAdded()) {
            mActivity.hideLoading();
            switch (ServiceConfigType) {
                case UPDATE_BUSINESS_EMAIL:
                    UpdateBusinessEmailResponseModel responseModel = (UpdateBusinessEmailResponseModel) objectResult;
                    if (responseModel != null && responseModel.status) {
                        BusinessEmailModel businessEmailModel = responseModel.businessEmail;
                        if (businessEmailModel != null) {
                            // Settings are refreshed only when details come back; a true status
                            // with no details shows no dialog and leaves the screen open.
                            EventBus.getDefault().post(new Event.RefreshSettings());
                            dialog = DialogManager.showDialogAlertWithTitle(mActivity, businessEmailModel.title, businessEmailModel.message, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    mActivity.onBackPressed();
                                }
                            }, true);
                        }
                    } else if (responseModel != null) {
                        // A false status goes through the shared error handling with the server's
                        // error; a null response is ignored apart from hiding the loading
                        // indicator.
                        onWebServiceError(responseModel.error);
                    }
                    break;
            }
        }
    }
}
