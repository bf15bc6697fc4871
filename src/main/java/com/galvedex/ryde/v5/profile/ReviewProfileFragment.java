/*
 * Shows one member's profile and reviews: a header built from the member's data sits above a list
 * filled with reviews that come back from a web service. Callers build the fragment with
 * newInstance and may then call the setters; each setter merges one value into the argument
 * Bundle, and onCreate reads them all once into fields. getView then inflates the layout, adds the
 * header to the list and starts the review request. Service results arrive in onWebServiceSuccess,
 * which fills the review list or the mutual-friends bar, and clicks go to onClick.
 */
package com.galvedex.ryde.v5.profile;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.FacebookUserDataModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.JobRiderRequestModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.MutualFriendsResponseModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.UserReviewInfo;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.adapter.UserReviewAdapter;
import com.galvedex.ryde.utils.StringUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.model.FavoriteModel;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the request button and the mutual-friends row, and as the
 * web-service listener through the BaseFragment callbacks.
 */
public class ReviewProfileFragment extends BaseFragment implements View.OnClickListener {

    private ListView lvProfileReview;
    private UserReviewAdapter adapter;
    /**
     * These four flags are filled from the arguments in onCreate, so they stay false unless the
     * matching setter ran before onCreate.
     */
    protected boolean isEnableContact = false;
    protected boolean isAllowedChat = false;
    protected boolean isHideChat = false;
    protected boolean isCustomToolbar = false;

    /**
     * Stores only the member; without it setHeaderView returns early, so there is no header, no
     * review request and no toolbar setup.
     */
    public static ReviewProfileFragment newInstance(MemberInfo memberInfo) {
        ReviewProfileFragment fragment = new ReviewProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("memberInfo", memberInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The favorite model is later passed to the trip-create page when the request button is
     * tapped.
     */
    public static ReviewProfileFragment newInstance(MemberInfo memberInfo, FavoriteModel model) {
        ReviewProfileFragment fragment = new ReviewProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("memberInfo", memberInfo);
        bundle.putSerializable("favoriteModel", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like the other setters, this reuses any existing argument Bundle so earlier values such as
     * memberInfo are kept. A value set after onCreate has run is not read, because onCreate reads
     * the arguments only once.
     */
    public void setJob(JobInfo jobInfo) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable("jobInfo", jobInfo);
        setArguments(bundle);
    }

    public void setEnableContact(boolean enableContact) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putBoolean("KEY_ENABLE_CONTACT", enableContact);
        setArguments(bundle);
    }

    public void setAllowChat(boolean isAllowed) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("KEY_ALLOW_CHAT", isAllowed);
        setArguments(bundle);
    }

    /**
     * Uses the same key as GO_CHAT_HOME_ON_BACK, which onCreate reads into goHomeChat.
     */
    public void setGoChatHome(boolean isAllowed) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("goChatHomeOnBack", isAllowed);
        setArguments(bundle);
    }
    public void setHideChat(boolean isHide) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("KEY_HIDE_CHAT", isHide);
        setArguments(bundle);
    }

    /**
     * Despite the setter's name, a true value here becomes isCustomToolbar, and doEventListener
     * then shows the toolbar in the header.
     */
    public void setHideCustomToolbar(boolean isHide) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("KEY_HIDE_CUSTOM_TB", isHide);
        setArguments(bundle);
    }

    public void setLastLocation(Location lastLocation) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable("location", lastLocation);
        setArguments(bundle);
    }

    public void setStartLocation(RDLocation startLocation) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("startLocation", startLocation);
        setArguments(bundle);
    }

    public void setEndLocation(RDLocation endLocation) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("endLocation", endLocation);
        setArguments(bundle);
    }

    /**
     * These toolbar views live in the list header, so they stay null when no header was built.
     */
    private LinearLayout layout_toolbar;
    private ImageView imvBack;
    private TextView tbTitle;

    private MemberInfo memberInfo;
    private JobInfo jobInfo;
    private Location lastLocation;
    private RDLocation startLocation, endLocation;
    private FavoriteModel favoriteModel;
    private LinearLayout lyMutualFriends;
    private RecyclerView rcMutualFriends;
    private TextView tvConnections;
    /**
     * Holds the last non-empty mutual-friends list, and it is not cleared when a later response
     * has no model.
     */
    private ArrayList<FacebookUserDataModel> mutualFriendsList;

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A set job picks the detail layout; otherwise the driver layout is used, whether or not
        // the member is a driver.
        View view = inflater.inflate(jobInfo != null ? R.layout.v5_fragment_detail_and_review : R.layout.v5_fragment_detail_and_review_driver, container, false);
        // Must run before setHeaderView, which adds the header to the list found here.
        initView(view);
        setHeaderView(inflater);
        Button btnRequest = (Button) view.findViewById(R.id.btnRequest);
        // The button may be absent from the inflated layout, hence the null check.
        if (btnRequest != null)
            btnRequest.setOnClickListener(this);
        // Runs after setHeaderView because it needs the toolbar views that initHeaderView looks
        // up.
        doEventListener();
        return view;
    }

    private void setHeaderView(LayoutInflater inflater) {
        LinearLayout headerView;
        if (memberInfo == null) {
            return;
        }
        // Drivers get a header with car photo, car info and status; riders get a plainer header.
        if (memberInfo.isDriver()) {
            // Inflated without a parent because the ListView takes ownership of it as a header
            // view.
            headerView = (LinearLayout) inflater.inflate(R.layout.view_detail_and_review_header_driver, null);
            ImageView imgCar = (ImageView) headerView.findViewById(R.id.imgCar);
            TextView txtCarInfo = (TextView) headerView.findViewById(R.id.txtCarInfo);

            Utils.resizeHeightBasedOnScreenWidth(mActivity, imgCar, 1.3333333333333333);
            if (!StringUtils.isNullOrEmptyString(memberInfo.carPhoto)) {
                ImageLoader.getInstance().displayImage(memberInfo.carPhoto, imgCar, RDApplication.getDisplayImageOptions());
            }
            // isEnableContact has already been set in onCreate, which runs before getView.
            Utils.setCarInfo(memberInfo, txtCarInfo, isEnableContact);

            TextView txtStatus = (TextView) headerView.findViewById(R.id.txtStatus);
            txtStatus.setText(memberInfo.getDriverStatus());
            View statusView = headerView.findViewById(R.id.lnStatus);
            // The status text is filled, but its container is hidden, so it is not shown.
            statusView.setVisibility(View.GONE);
        } else {
            headerView = (LinearLayout) inflater.inflate(R.layout.view_detail_and_review_header_rider, null);
        }
        initHeaderView(memberInfo, headerView);
        // The request is sent before the header is attached; the reply is delivered later through
        // onWebServiceSuccess, so ordering here does not matter.
        callGetUserReviewService();
        lvProfileReview.addHeaderView(headerView);
        lvProfileReview.setHeaderDividersEnabled(false);
        AccessToken.getCurrentAccessToken();
    }

    private void callGetUserReviewService() {
        // The loading indicator shown here is hidden again in onWebServiceSuccess.
        mActivity.showLoading();
        // Passes this fragment as the listener, with the member id and the fixed arguments 10 and
        // 1.
        WebServiceCalls.getUserReviews(mActivity, this, memberInfo.id, 10, 1);
    }

    /**
     * Fills the shared header views from memberInfo and keeps the toolbar and mutual-friends views
     * in fields for doEventListener and onWebServiceSuccess.
     */
    protected void initHeaderView(MemberInfo memberInfo, View headerView) {
        RoundedImageView profileAvatar = (RoundedImageView) headerView.findViewById(R.id.circularImageProfileAvatar);
        TextView name = (TextView) headerView.findViewById(R.id.name);
        ImageView imv_business = (ImageView) headerView.findViewById(R.id.imv_business);
        ImageView genderInfoImage = (ImageView) headerView.findViewById(R.id.genderInfoImage);
        TextView ratingView = (TextView) headerView.findViewById(R.id.ratingView);
        TextView totalReview = (TextView) headerView.findViewById(R.id.totalReview);
        TextView tv_cancellation_rate = (TextView) headerView.findViewById(R.id.tv_cancellation_rate);

        layout_toolbar = (LinearLayout) headerView.findViewById(R.id.layout_toolbar);
        imvBack = (ImageView) headerView.findViewById(R.id.imv_back);
        tbTitle = (TextView) headerView.findViewById(R.id.toolbar_title);

        if (!StringUtils.isNullOrEmptyString(memberInfo.profilePhoto)) {
            ImageLoader.getInstance().displayImage(memberInfo.profilePhoto, profileAvatar, RDApplication.getDisplayImageOptions());
        }
        ratingView.setText(String.format("%s", Utils.roundRating(memberInfo.totalRating)));
        // The review count is formatted into the number_reviews string resource.
        totalReview.setText(String.format(getString(R.string.number_reviews), memberInfo.totalReview));
        name.setText(memberInfo.getFirstName());

        Utils.setBusinessEmail(memberInfo, imv_business);
        Utils.setGenderIcon(memberInfo, genderInfoImage);
        tv_cancellation_rate.setText(memberInfo.cancellationRate);

        lyMutualFriends = (LinearLayout) headerView.findViewById(R.id.ly_mutual_friends);
        // A tap on this row opens the full mutual-friends screen in onClick.
        lyMutualFriends.setOnClickListener(this);

        rcMutualFriends = (RecyclerView) headerView.findViewById(R.id.list_mutual_friends);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Horizontal, so the mutual friends appear as a single scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcMutualFriends.setLayoutManager(linearLayoutManager);
        tvConnections = (TextView) headerView.findViewById(R.id.tv_connections);
        // Hidden by default; doEventListener may show it again when isCustomToolbar is true.
        layout_toolbar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isEnableContact = bundle.getBoolean("KEY_ENABLE_CONTACT", false);
            isAllowedChat = bundle.getBoolean("KEY_ALLOW_CHAT", false);
            isHideChat = bundle.getBoolean("KEY_HIDE_CHAT", false);
            isCustomToolbar = bundle.getBoolean("KEY_HIDE_CUSTOM_TB", false);
            memberInfo = bundle.getParcelable("memberInfo");
            jobInfo = bundle.getParcelable("jobInfo");
            lastLocation = bundle.getParcelable("location");
            startLocation = (RDLocation) bundle.getSerializable("startLocation");
            endLocation = (RDLocation) bundle.getSerializable("endLocation");
            // The adapter is only created when arguments exist, so a fragment without arguments
            // has none for the review result.
            adapter = new UserReviewAdapter(mActivity);
            // The field starts as true, but with arguments present a missing key reads as false,
            // so it stays true only when there are no arguments at all.
            goHomeChat = bundle.getBoolean(GO_CHAT_HOME_ON_BACK);
            if (bundle.getSerializable("favoriteModel") != null) {
                favoriteModel = (FavoriteModel) bundle.getSerializable("favoriteModel");
            }
        }
    }

    public static final String GO_CHAT_HOME_ON_BACK = "goChatHomeOnBack";
    protected boolean goHomeChat = true;

    private void initView(View rootView) {
        lvProfileReview = (ListView) rootView.findViewById(R.id.lvProfileReview);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The navigation icon simply triggers the activity's back handling, matching the BACK
        // state below.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.BACK;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.PROFILE);
    }

    private void doEventListener() {
        // No header means no toolbar views, so there is nothing to wire.
        if (layout_toolbar == null) {
            return;
        }
        if (isCustomToolbar) {
            // The custom toolbar has its own back button, which uses the activity's back handling.
            imvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            tbTitle.setText("Profile");
            layout_toolbar.setVisibility(View.VISIBLE);
        } else {
            layout_toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnRequest) {
            // Opens trip creation with the last known location, a job built from the stored start
            // and end, and the favorite model, which may be null.
            mActivity.v5openRiderTripCreatePageFavourite(lastLocation, createRiderJobInfo(),
                    favoriteModel);
        } else if (id == R.id.ly_mutual_friends) {
            // The second argument is passed as true when this fragment is added.
            mActivity.addFragmentUnderActionbar(
                    FacebookMutualFriendsFragment.newInstance(memberInfo), true);
        }
    }

    /**
     * Copies the stored start and end and the member as driver into a new request model.
     */
    private JobRiderRequestModel createRiderJobInfo() {
        JobRiderRequestModel jobRiderModel = new JobRiderRequestModel();
        // The Location objects are only filled when the matching RDLocation exists, so distance is
        // computed only when both are present and otherwise keeps the model's default.
        Location startL = new Location("");
        Location endL = new Location("");

        if (startLocation != null) {
            startL.setLatitude(startLocation.latitude);
            startL.setLongitude(startLocation.longitude);
        }

        if (endLocation != null) {
            endL.setLatitude(endLocation.latitude);
            endL.setLongitude(endLocation.longitude);
        }
        if (startLocation != null && endLocation != null) {
            // metres to kilometres
            jobRiderModel.distance = startL.distanceTo(endL) / 1000;
        }
        jobRiderModel.startLocation = startLocation;
        jobRiderModel.endLocation = endLocation;
        jobRiderModel.driverId = memberInfo.id;
        jobRiderModel.driver = memberInfo;
        return jobRiderModel;
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType configType, Object result) {
        super.onWebServiceSuccess(configType, result);
        // A response can arrive after the fragment has been detached; without this check,
        // getString and the view updates could fail.
        if (!isAdded())
            return;

        mActivity.hideLoading();
        switch (configType) {
            case GET_USER_REVIEW:
                UserReviewInfo userReviewInfo = (UserReviewInfo) result;
                adapter.setUserReviewInfo(userReviewInfo);
                // The adapter is set only after the data arrives, so the list shows just the
                // header until then.
                lvProfileReview.setAdapter(adapter);
                break;
            case FACEBOOK_MUTUAL_FRIENDS:
                MutualFriendsResponseModel model = (MutualFriendsResponseModel) result;
                if (model != null) {
                    mutualFriendsList = model.mutualFriendsList;
                }
                // An empty or missing list hides the whole mutual-friends row.
                if (mutualFriendsList != null && mutualFriendsList.size() > 0) {
                    lyMutualFriends.setVisibility(View.VISIBLE);
                    MutualFriendsBarAdapter mutualFriendsAdapter = new MutualFriendsBarAdapter(
                            mActivity, model);
                    rcMutualFriends.setAdapter(mutualFriendsAdapter);
                    // One friend uses the singular string; otherwise the count comes from
                    // model.page.total, not the list size, so a list of 3 with a total of 12 shows
                    // 12.
                    if (mutualFriendsList.size() == 1) {
                        tvConnections.setText(getString(R.string.one_connection));
                    } else {
                        tvConnections.setText(getString(R.string.number_of_connections,
                                model.page.total));
                    }
                } else {
                    lyMutualFriends.setVisibility(View.GONE);
                }
                break;
        }

    }
}
