/*
 * Rider version of the home-to-work commuter screen. It reads the trip model and business email
 * from its arguments on top of the base setup. It shows a business-email prompt while no business
 * email is set, opens a profile when an avatar is tapped, and opens rider trip creation when the
 * request button is pressed. While resumed it listens for settings-refresh events, fetches the
 * member settings again and uses them to update the prompt.
 */
package com.galvedex.ryde.v5.homework;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.model.BusinessEmailModel;
import com.galvedex.ryde.data.model.CreateTripRiderModel;
import com.galvedex.ryde.data.model.JobRiderRequestModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.MemberSettingsResponseModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.VerificationInfoModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.Event;
import com.galvedex.ryde.v5.modelinstantiate.JobInstantiate;
import com.galvedex.ryde.v5.profile.ReviewProfileFragment;
import com.galvedex.ryde.v5.settings.AddBusinessEmailFragment;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link HomeToWorkRiderFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeToWorkRiderFragment extends HomeToWorkBaseFragment implements View.OnClickListener {

    /**
     * Read from the "jobInfo" argument; it is only checked for null before a request is started.
     */
    private CreateTripRiderModel riderModel;

    /**
     * Starts from the "business_email" argument and is replaced whenever a member-settings
     * response carries verification info.
     */
    private BusinessEmailModel businessEmailModel;
    private LinearLayout lyBusinessEmail;

    /**
     * Instantiates a new Home to work rider fragment.
     */
    public HomeToWorkRiderFragment() {
        // Required empty public constructor
    }

    /**
     * New instance home to work rider fragment.
     *
     * @param riderModel    the rider model
     * @param currentLocation the current location
     * @param home          the home
     * @param work          the work
     * @param businessEmailModel the businessEmailModel
     * @return the home to work rider fragment
     */
    public static HomeToWorkRiderFragment newInstance(CreateTripRiderModel riderModel, Location currentLocation, RDLocation home, RDLocation work, BusinessEmailModel businessEmailModel) {
        HomeToWorkRiderFragment fragment = new HomeToWorkRiderFragment();
        Bundle args = new Bundle();
        // The location, home and work keys are read back by the base fragment's onViewCreated, and
        // "jobInfo" and "business_email" are read back by this class.
        args.putParcelable("jobInfo", riderModel);
        args.putParcelable("location", currentLocation);
        args.putSerializable("home", home);
        args.putSerializable("work", work);
        args.putParcelable("business_email", businessEmailModel);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base runs first, so the adapter exists and page 1 has been requested before this
        // fragment's own arguments are read.
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            riderModel = bundle.getParcelable("jobInfo");
            businessEmailModel = bundle.getParcelable("business_email");
        }

        // lyBusinessEmail is already set because initView runs from getView, before onViewCreated.
        showHideBusinessEmailFooter();
    }

    @Override
    protected void initView(View view) {
        // The grid and scroll listener are set up by the base before the business-email views are
        // looked up.
        super.initView(view);

        lyBusinessEmail = view.findViewById(R.id.ly_business_email);
        View btnAddBusiness = lyBusinessEmail.findViewById(R.id.btn_add_business_email);
        btnAddBusiness.setOnClickListener(this);
        // The button and its enclosing layout both lead to the same handler.
        lyBusinessEmail.setOnClickListener(this);
    }

    @Override
    public void onAvatarClickListener(MemberInfo infoModel) {
        super.onAvatarClickListener(infoModel);

        // The profile opens with chat allowed and direct contact off, and receives the last
        // location and the home and work endpoints as its route.
        ReviewProfileFragment reviewProfileFragment = ReviewProfileFragment.newInstance(infoModel);
        reviewProfileFragment.setEnableContact(false);
        reviewProfileFragment.setAllowChat(true);
        reviewProfileFragment.setHideChat(false);
        reviewProfileFragment.setGoChatHome(false);
        reviewProfileFragment.setLastLocation(currentLocation);
        reviewProfileFragment.setStartLocation(home);
        reviewProfileFragment.setEndLocation(work);

        mActivity.addFragmentUnderActionbar(reviewProfileFragment, true, true);
    }

    @Override
    public void onRequestClicked() {
        // Does nothing when no trip model was passed in; the request itself is built from the home
        // and work endpoints, not from riderModel.
        if (riderModel != null) {
            JobRiderRequestModel requestModel = JobInstantiate.createRiderJobInfo("carpool", home, work, 1, "", "");
            mActivity.v5openRiderTripCreatePage(currentLocation,  requestModel);
        }
    }

    @Override
    public void onClick(View v) {
        // Both ids fall through to the same action, which opens the screen for adding a business
        // email.
        switch (v.getId()) {
            case R.id.btn_add_business_email:
            case R.id.ly_business_email:
                AddBusinessEmailFragment fragment = AddBusinessEmailFragment.newInstance();
                mActivity.addFragmentUnderActionbar(fragment, true);

                break;
        }
    }

    private void showHideBusinessEmailFooter() {
        // The prompt is hidden only when a business email is present and its address is non-empty;
        // a null model or empty address shows it.
        if (businessEmailModel != null && !TextUtils.isEmpty(businessEmailModel.email)) {
            lyBusinessEmail.setVisibility(View.GONE);
        } else {
            lyBusinessEmail.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSettings(Event.RefreshSettings event) {
        WebServiceCalls.getMemberSettings(mActivity, this);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object objectResult) {
        // The base handles commuter pages first; this class only adds the member-settings case.
        super.onWebServiceSuccess(serviceConfigType, objectResult);

        if (!isAdded())
            return;

        switch (serviceConfigType) {
            case GET_MEMBER_SETTINGS:
                MemberSettingsResponseModel memberSettingsResponseModel = (MemberSettingsResponseModel) objectResult;

                MemberSettingsResponseModel.MemberSettings memberSettings = memberSettingsResponseModel.memberSettings;

                if (memberSettings != null) {
                    VerificationInfoModel verificationInfoModel = memberSettings.verificationInfo;
                    // The prompt is updated only when verification info is present; a null
                    // business email in it shows the prompt again.
                    if (verificationInfoModel != null) {
                        businessEmailModel = verificationInfoModel.businessEmail;
                        showHideBusinessEmailFooter();
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered in onResume and unregistered in onPause, so the registration stays balanced
        // and refresh events reach this screen only while it is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
