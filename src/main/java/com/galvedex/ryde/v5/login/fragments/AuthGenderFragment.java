/*
 * Collects a gender choice and submits registration with the model carried in from earlier steps.
 * Two radio buttons are kept exclusive by their own listeners, which also set mGender. Tapping
 * next copies mGender into the model and calls authRegister. On success the host login activity is
 * marked as registering, and the user detail is requested with the returned token. On failure the
 * next arrow comes back and an error snackbar is shown.
 */
package com.galvedex.ryde.v5.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.gson.Gson;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.AuthUserModel;
import com.galvedex.ryde.data.model.AuthUserResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.login.V5LoginActivity;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

public class AuthGenderFragment extends BaseFragment implements View.OnClickListener {

    private View view;

    private RadioButton rdMale;
    private RadioButton rdFemale;
    private ProgressBar pbAuthLoading;
    private ImageView imvBack;
    private ImageView imvNext;

    private AuthUserModel authUserModel;

    /**
     * Holds 1 for male and 0 for female, and 2 while neither is checked; 2 is sent as is, and no
     * analytics event is logged for it.
     */
    private int mGender = 2;

    public static AuthGenderFragment newInstance(AuthUserModel authUserModel) {
        AuthGenderFragment fragment = new AuthGenderFragment();
        Bundle args = new Bundle();
        args.putSerializable("authUserModel", authUserModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_auth_gender, container, false);

        imvBack = (ImageView) view.findViewById(R.id.imv_back);
        imvNext = (ImageView) view.findViewById(R.id.imv_next);
        rdMale = (RadioButton) view.findViewById(R.id.rd_register_male);
        rdFemale = (RadioButton) view.findViewById(R.id.rd_register_female);
        pbAuthLoading = (ProgressBar) view.findViewById(R.id.pb_auth_loading);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        if(args != null) {
            authUserModel = (AuthUserModel) args.getSerializable("authUserModel");
        }

        imvBack.setOnClickListener(this);
        imvNext.setOnClickListener(this);

        // Each listener acts only on checking: unchecking the other button fires its listener with
        // false, which returns early, so the two never loop.
        rdMale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!isChecked) return;

            mGender = 1;
            rdFemale.setChecked(false);
        });

        rdFemale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!isChecked) return;

            mGender = 0;
            rdMale.setChecked(false);
        });

        RDApplication.trackAppScreen("GenderSignup");
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.imv_back:
                mActivity.onBackPressed();
                break;

            case R.id.imv_next:
                if(mGender == 1) {
                    RDApplication.firebaseLogEvents("start_register_select_gender", "gender", "male");
                } else if(mGender == 0) {
                    RDApplication.firebaseLogEvents("start_register_select_gender", "gender", "female");
                }

                imvNext.setVisibility(View.GONE);
                pbAuthLoading.setVisibility(View.VISIBLE);

                // Needs the model passed to newInstance to be non-null here, since gender is
                // written into it before the call.
                authUserModel.gender = mGender;

                WebServiceCalls.authRegister(mActivity, this, authUserModel);
                break;

        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        super.onWebServiceSuccess(serviceConfigType, objectResult);

        if(serviceConfigType == RDServiceConfig.ServiceConfigType.AUTH_REGISTER) {
            Gson gson = new Gson();
            AuthUserResponseModel responseModel = gson.fromJson(gson.toJson(objectResult), AuthUserResponseModel.class);

            // A rejected registration shows the arrow again so the user can retry.
            if(!responseModel.status) {
                pbAuthLoading.setVisibility(View.GONE);
                imvNext.setVisibility(View.VISIBLE);
                RDAlertDialog.makeErrorSnackbar(mActivity, view, responseModel.error.title,
                        responseModel.error.message, BaseTransientBottomBar.LENGTH_INDEFINITE).show();
                return;
            }

            // set register by LoginActivity
            V5LoginActivity loginActivity = (V5LoginActivity) getActivity();
            loginActivity.setRegister(true);

            AuthUserModel userModel = responseModel.result;

            // The activity is passed as callback, so it, not this fragment, handles the
            // user-detail response.
            WebServiceCalls.getUserDetail(mActivity, mActivity, userModel.token);
        }
    }
}
