/*
 * Rider screen for editing given and family names, built on the shared edit-profile base. After
 * the base loads the latest profile, setData fills both fields and starts watching them, so the
 * save button is enabled only while both are non-empty. Save sends the names to the web service. A
 * successful reply updates the cached name, notifies other screens through the event bus and shows
 * a confirmation whose button leaves the screen.
 */
package com.galvedex.ryde.v5.editprofile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberInfoResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.basecomponent.Event;
import com.galvedex.ryde.v5.kotlin.UpdateMemberDetailEvent;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;

public class EditRiderProfileFragment extends EditProfileBaseFragment implements TextWatcher {
    private EditText etGivenName;
    private EditText etFamilyName;
    /**
     * Enabled state is driven by enableDisableSave once the text watchers are attached.
     */
    private Button btnSave;
    /**
     * Held in a field so the dialog's own click handler can dismiss it.
     */
    private RDAlertDialog dialog;

    public static EditRiderProfileFragment newInstance() {
        return new EditRiderProfileFragment();
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView is called here, inside getView, so the views exist before onViewCreated starts
        // the profile request.
        View view = inflater.inflate(R.layout.v5_edit_profile_rider_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Binds the shared profile picture row first, then the name fields and the save button.
        super.initView(view);
        etGivenName = view.findViewById(R.id.et_given_name);
        etFamilyName = view.findViewById(R.id.et_family_name);
        btnSave = view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super handles the profile picture row; this method then handles only the save button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                // The request carries the field texts as they are, under the keys first_name and
                // last_name.
                Bundle bundle = new Bundle();
                bundle.putString("first_name", etGivenName.getText().toString());
                bundle.putString("last_name", etFamilyName.getText().toString());
                // The base class hides this indicator when the edit reply arrives, since it hides
                // it for every service type.
                mActivity.showLoading();
                WebServiceCalls.editProfile(mActivity, bundle, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setData() {
        // The base setData reads latestProfile without a null check, so it runs only inside this
        // guard.
        if (latestProfile != null) {
            super.setData();
            etGivenName.setText(latestProfile.getFirstName());
            etFamilyName.setText(latestProfile.lastName);
        }

        // Watchers are attached after the fields are filled, so loading the profile text does not
        // run enableDisableSave; the button keeps its layout state until the user edits either
        // field.
        etFamilyName.addTextChangedListener(this);
        etGivenName.addTextChangedListener(this);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult) {
        super.onWebServiceSuccess(serviceType, objectResult);
        // Replies that arrive after the fragment is detached are ignored.
        if (isAdded()) {
            switch (serviceType) {
                case EDIT_PROFILE:
                    MemberInfoResponseModel memberInfoResponseModel = (MemberInfoResponseModel) objectResult;
                    // A null body or a false status shows nothing and keeps the user on the
                    // screen.
                    if (memberInfoResponseModel != null && memberInfoResponseModel.status) {
                        // The server's returned names, not the field texts, are saved to the local
                        // user data.
                        UserManager.getInstance().saveName(memberInfoResponseModel.member.firstName, memberInfoResponseModel.member.lastName);
                        EventBus.getDefault().post(new Event.UpdateProfileEvent());
                        dialog = DialogManager.showDialogAlertWithTitle(mActivity,
                                "Profile Updated",
                                "Your profile has been successfully updated.",
                                view -> {
                                    // Leaving the screen and the UpdateMemberDetailEvent happen
                                    // only when the user confirms the dialog, not when the reply
                                    // arrives.
                                    dialog.dismiss();
                                    mActivity.onBackPressed();
                                    EventBus.getDefault().post(new UpdateMemberDetailEvent());
                                }, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        enableDisableSave();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Enabled only when both fields hold text; for example given "Ann" and family "" gives
     * disabled, and typing "Lee" into the family field enables it.
     */
    private void enableDisableSave() {
        if (!TextUtils.isEmpty(etGivenName.getText().toString()) &&
                !TextUtils.isEmpty(etFamilyName.getText().toString())) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }
}
