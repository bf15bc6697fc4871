/*
 * Lets a user confirm the name and email taken from a third-party login before registering. The
 * AuthUserModel arrives through the arguments and fills the two fields. Next copies the edited
 * values back into that model and sends it to authRegister. The reply comes back in
 * onWebServiceSuccess: a failure restores the Next button, and a success marks the login activity
 * as registering and fetches user details with the new token.
 */
package com.galvedex.ryde.v5.login.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.AuthUserModel;
import com.galvedex.ryde.data.model.AuthUserResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.login.V5LoginActivity;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class AuthThirdPartyDetailsFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private ImageView imvBack;
    private ImageView imvNext;
    private ImageView imvClearName;
    private EditText etName;
    private EditText etEmail;
    private ProgressBar pbAuthLoading;

    /**
     * Read from the arguments in onViewCreated, then changed in place on Next and sent as the
     * registration payload.
     */
    private AuthUserModel authUserModel;

    public static AuthThirdPartyDetailsFragment newInstance(AuthUserModel authUserModel) {
        AuthThirdPartyDetailsFragment authThirdPartyDetailsFragment = new AuthThirdPartyDetailsFragment();
        Bundle args = new Bundle();
        // Storing the model as a Serializable argument lets it survive the fragment being
        // recreated.
        args.putSerializable("authUserModel", authUserModel);
        authThirdPartyDetailsFragment.setArguments(args);
        return authThirdPartyDetailsFragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_auth_third_party_details, container, false);
        imvBack = (ImageView) view.findViewById(R.id.imv_back);
        imvNext = (ImageView) view.findViewById(R.id.imv_next);
        imvClearName = (ImageView) view.findViewById(R.id.imv_clear_name);
        etName = (EditText) view.findViewById(R.id.et_name);
        etEmail = (EditText) view.findViewById(R.id.et_email);
        pbAuthLoading = (ProgressBar) view.findViewById(R.id.pb_auth_loading);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
            authUserModel = (AuthUserModel) args.getSerializable("authUserModel");
        imvBack.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvClearName.setOnClickListener(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the name field holds text.
                if (charSequence.length() == 0)
                    imvClearName.setVisibility(View.GONE);
                else
                    imvClearName.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Done with a non-empty name hides the keyboard and triggers Next as if it were tapped;
        // with an empty name the action is consumed and nothing happens.
        etName.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (textView.getText().length() != 0) {
                    mActivity.hideKeyboard();
                    imvNext.performClick();
                }
                return true;
            }
            return false;
        });
        etName.setText(authUserModel.name);
        etEmail.setText(authUserModel.email);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType configType, Object objectResult) {
        super.onWebServiceSuccess(configType, objectResult);
        if (configType == RDServiceConfig.ServiceConfigType.AUTH_REGISTER) {
            Gson gson = new Gson();
            AuthUserResponseModel responseModel = gson.fromJson(gson.toJson(objectResult), AuthUserResponseModel.class);
            // On failure the Next button is restored, and the indefinite snackbar stays until the
            // user dismisses it.
            if (!responseModel.status) {
                pbAuthLoading.setVisibility(View.GONE);
                imvNext.setVisibility(View.VISIBLE);
                RDAlertDialog.makeErrorSnackbar(mActivity, view, responseModel.error.title, responseModel.error.message, Snackbar.LENGTH_INDEFINITE).show();
            } else {
                ((V5LoginActivity) getActivity()).setRegister(true);
                AuthUserModel authUserModel = responseModel.result;
                WebServiceCalls.getUserDetail(mActivity, mActivity, authUserModel.token);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                mActivity.onBackPressed();
                break;
            case R.id.imv_next:
                // Swapping Next for the progress bar keeps it from being tapped again while the
                // request is pending.
                imvNext.setVisibility(View.GONE);
                pbAuthLoading.setVisibility(View.VISIBLE);
                authUserModel.email = etEmail.getText().toString();
                // The edited name is stored as firstName and gender is fixed at 2 whatever the
                // user entered.
                authUserModel.firstName = etName.getText().toString();
                authUserModel.gender = 2;
                WebServiceCalls.authRegister(mActivity, this, authUserModel);
                break;
            case R.id.imv_clear_email:
                etEmail.setText("");
                break;
            case R.id.imv_clear_name:
                etName.setText("");
                break;
        }
    }
}
