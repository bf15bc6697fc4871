/*
 * Shared base for the edit-profile screens. Once the view exists it shows a loading indicator and
 * requests the latest profile from the web service, with itself as the callback. A successful
 * reply is stored in latestProfile and passed to setData. Subclasses supply the layout through
 * getView and must call initView on it before any reply arrives, because setData writes to the
 * status image found there. While resumed, EditProfileEvent updates from the event bus go through
 * the same setData path, and each back navigation posts a BackPressEvent.
 */
package com.galvedex.ryde.v5.editprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.MemberInfoResponseModel;
import com.galvedex.ryde.data.model.ProfileStatusModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithHeader;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.kotlin.BackPressEvent;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditProfileBaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only in initView; setData uses it, so it must be bound before a profile reply or event
     * is handled.
     */
    private ImageView imvProfilePictureStatus;
    protected Branch branch;

    /**
     * currentUser is the locally cached member read when the view is created; latestProfile is the
     * copy from the server or from the last EditProfileEvent, and is what the picture selector is
     * opened with.
     */
    protected MemberInfo currentUser;
    protected MemberInfo latestProfile;

    @Override
    protected String getTitle() {
        return getString(R.string.profile_edit_title);
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (mActivity instanceof BaseActivityWithHeader) {
            ((BaseActivityWithHeader)mActivity).getToolbar().setVisibility(View.VISIBLE);
        }

        // The toolbar arrow goes back through the activity and posts a BackPressEvent, matching
        // what onBackPress does for the hardware back key.
        headerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerActivity.onBackPressed();
                EventBus.getDefault().post(new BackPressEvent());
            }
        });
    }

    @Override
    public void onBackPress() {
        super.onBackPress();

        EventBus.getDefault().post(new BackPressEvent());
    }

    /**
     * Returns no view here; concrete screens override this to inflate their own layout and call
     * initView.
     */
    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * The profile picture row routes clicks to onClick in this class, so subclasses that override
     * onClick must call super to keep it working.
     */
    protected void initView(View view) {
        LinearLayout lyProfilePicture = view.findViewById(R.id.ly_profile_picture);
        lyProfilePicture.setOnClickListener(this);
        imvProfilePictureStatus = lyProfilePicture.findViewById(R.id.imv_profile_picture_status);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The indicator is hidden in onWebServiceSuccess, and only while the fragment is still
        // attached.
        mActivity.showLoading();

        currentUser = UserManager.getInstance().getMemberInfo();

        // The reply arrives in onWebServiceSuccess with type GET_LATEST_PROFILE.
        WebServiceCalls.getLatestProfile(mActivity, this);

        branch = Branch.getInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_profile_picture:
                mActivity.v5openProfilePictureSelectorFragment(latestProfile);
                break;

            default:
                break;
        }
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceType, Object objectResult) {
        super.onWebServiceSuccess(serviceType, objectResult);

        // Replies that arrive after the fragment is detached are dropped without touching views;
        // any attached reply hides the loading indicator, whatever its service type.
        if (isAdded()) {
            mActivity.hideLoading();

            switch (serviceType) {
                case GET_LATEST_PROFILE:
                    MemberInfoResponseModel memberInfoResponseModel = (MemberInfoResponseModel) objectResult;
                    // A null body or a false status leaves latestProfile and the screen as they
                    // were.
                    if (memberInfoResponseModel != null && memberInfoResponseModel.status) {
                        latestProfile = memberInfoResponseModel.member;
                        setData();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Assumes latestProfile is not null. The status icon is changed only when the profile carries
     * a status model.
     */
    protected void setData() {
        ProfileStatusModel profileStatusModel = latestProfile.profileStatus;
        if (profileStatusModel != null) {
            imvProfilePictureStatus.setImageResource(profileStatusModel.getProfileStatusImage());
        }
    }

    /**
     * Registration is limited to the resumed period, so EditProfileEvent posts made while paused
     * are not received here.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so setData can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfile(EditProfileEvent event) {
        latestProfile = event.memberInfo;
        setData();
    }
}
