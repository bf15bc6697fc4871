package com.galvedex.ryde.v5.login;

import android.content.Intent;
import android.os.Bundle;

import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.quarano.ryde.databinding.V5ActivityLoginBinding;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.LoginResponseJSM;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.mvvm.model.ReverseGeocodeModel;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityNavigation;
import com.galvedex.ryde.v5.login.fragments.AuthSelectionFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

/**
 * Sign-in host. The Auth* fragments move themselves along in its full-screen container and hand it
 * the member-detail reply; once that arrives the member is signed in, and the dashboard opens after
 * the reverse geocode of the current location has set the country, as the splash screen does.
 */
public class V5LoginActivity extends BaseActivityNavigation {

    private boolean register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V5ActivityLoginBinding binding = V5ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            addFragmentFullScreen(new AuthSelectionFragment(), false, false);
        }
    }

    /** Set by the registration steps, so the dashboard opens with the first-run extras. */
    public void setRegister(boolean register) {
        this.register = register;
    }

    @Override
    public int getContainerFullScreen() {
        return R.id.fullscreen_content;
    }

    @Override
    public int getContainerNotFullScreen() {
        return R.id.fullscreen_content;
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object serviceData) {
        super.onWebServiceSuccess(type, serviceData);
        if (type == RDServiceConfig.ServiceConfigType.MAP_REVERSE_GEOCODE) {
            ReverseGeocodeModel reverseGeocodeModel = (ReverseGeocodeModel) serviceData;
            if (reverseGeocodeModel != null && reverseGeocodeModel.getResult() != null && reverseGeocodeModel.getResult().size() > 0) {
                RDApplication.setTouristStatus(this, reverseGeocodeModel.getResult().get(0).getCountryCode());
            }
            goToDashboard();
            return;
        }
        if (type != RDServiceConfig.ServiceConfigType.USER_DETAIL) return;
        LoginResponseJSM response = (LoginResponseJSM) serviceData;
        if (!response.status || response.data == null || response.data.memberInfo == null) return;
        MemberInfo memberInfo = response.data.memberInfo;
        UserManager.getInstance().saveMemberInfo(memberInfo);
        UserManager.getInstance().saveMemberToken(memberInfo.token);
        UserManager.getInstance().saveMemberId(memberInfo.id);
        UserManager.getInstance().saveMemberType(memberInfo.memberIdType);
        WebServiceCalls.getCurrentLocationData(this, RDApplication.getCurrentLocation().getLatitude(), RDApplication
                .getCurrentLocation().getLongitude(), this);
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object errorResult, boolean isSystemMessage) {
        super.onWebServiceError(type, errorResult, isSystemMessage);
        // the member is signed in: without the country the dashboard still opens
        if (type == RDServiceConfig.ServiceConfigType.MAP_REVERSE_GEOCODE) goToDashboard();
    }

    private void goToDashboard() {
        Intent intent = new Intent(this, MainActivity.class);
        // the launch data (deep link) passed on by the splash screen
        intent.setData(getIntent().getData());
        intent.putExtra("register", register);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
