/*
 * Shows the signed-in user's own profile and reviews, and lets the user connect Facebook, edit the
 * profile or log out. Once the view exists it waits 500 ms and requests user detail. It saves the
 * returned member locally and then requests the user's own reviews. The review result builds the
 * list and fills the header from the saved member. Facebook login results come back through
 * onActivityResult into callbackManager and reach the callback registered in initView, which sends
 * the token to the server. Web-service results that arrive while the fragment is not added are
 * ignored.
 */
package com.galvedex.ryde.v5.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.LocalNotificationManager;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.BaseResponseJSMParcelable;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.LoginResponseJSM;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.UserReviewInfo;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.component.RatingBarVectorFix;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.utils.DateHelper;
import com.galvedex.ryde.utils.StringUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.Event;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.editprofile.EditRiderProfileFragment;
import com.galvedex.ryde.v5.login.V5LoginActivity;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ProfilePageFragment extends BaseFragment implements LocalNotificationManager.IOnUpdateMemberInfoListener, View.OnClickListener {
    protected MemberInfo memberInfo;
    private TextView ratingView;
    private TextView name;
    private RoundedImageView circularImageProfileAvatar;
    private Button btnEditUpper, btnLogout;
    private RecyclerView recyclerView;
    private TextView totalReview;
    private ImageView genderInfoImage, imvBusiness;
    private LinearLayout lyContent;
    private Branch branch;
    private CallbackManager callbackManager;
    private TextView tvCancellationRate;
    /**
     * Read from the "user_id" argument in onCreate. newInstance adds no such key, so the value
     * stays null unless a caller supplies one.
     */
    public String userId = null;

    /**
     * The arguments bundle is empty because the fragment always shows the member stored in
     * UserManager.
     */
    public static ProfilePageFragment newInstance() {
        ProfilePageFragment fragment = new ProfilePageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_info, container, false);
        initView(view);
        return view;
    }

    /**
     * Called from getView, so every view reference and the Facebook callback exist before
     * onViewCreated attaches the click listeners.
     */
    protected void initView(View view) {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) view.findViewById(R.id.profile_avatar_layout).getLayoutParams();
        // setMargins takes raw pixels, so the avatar block gets a 24-pixel top margin at any
        // screen density.
        layoutParam.setMargins(0, 24, 0, 0);

        // The car, status and car-info parts of the shared layout are set to GONE, so they take up
        // no space.
        view.findViewById(R.id.imgCar).setVisibility(View.GONE);
        view.findViewById(R.id.lnStatus).setVisibility(View.GONE);
        view.findViewById(R.id.txtCarInfo).setVisibility(View.GONE);

        genderInfoImage = view.findViewById(R.id.genderInfoImage);
        totalReview = view.findViewById(R.id.totalReview);
        imvBusiness = view.findViewById(R.id.imv_business);
        tvCancellationRate = view.findViewById(R.id.tv_cancellation_rate);
        name = view.findViewById(R.id.name);
        ratingView = view.findViewById(R.id.ratingView);

        circularImageProfileAvatar = view.findViewById(R.id.circularImageProfileAvatar);
        btnEditUpper = view.findViewById(R.id.btnEditUpper);
        btnLogout = view.findViewById(R.id.btnLogout);

        recyclerView = view.findViewById(R.id.recycler_view);
        // With nested scrolling off, the review list moves with its enclosing scroll container
        // instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);

        lyContent = view.findViewById(R.id.profile_content);
        // The phone and message buttons are INVISIBLE rather than GONE, so they keep their place
        // in the layout.
        view.findViewById(R.id.btnPhone).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.btnMessage).setVisibility(View.INVISIBLE);

        showHideFacebookConnect();

        LoginButton loginButton = view.findViewById(R.id.btn_fb_login);
        loginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // setFragment sends the login flow's result to this fragment's onActivityResult, which
        // passes it on to callbackManager.
        loginButton.setFragment(this);
        loginButton.setOnClickListener(this);

        // Callback registration
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Both requested permissions must actually have been granted, since the user can
                // decline some. If they were, the current token goes to the server through
                // facebookConnect and the reply comes back as FACEBOOK_CONNECT. If either is
                // missing, the Facebook session is logged out and an alert explains the missing
                // permission.
                Set<String> permissions = AccessToken.getCurrentAccessToken().getPermissions();
                if (permissions.contains("public_profile") && permissions.contains("email")) {
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    WebServiceCalls.facebookConnect(mActivity, ProfilePageFragment.this, accessToken.getToken());
                } else {
                    LoginManager.getInstance().logOut();
                    DialogManager.showDialogAlertWithTitle(mActivity, getString(R.string.facebook_permission), getString(R.string.facebook_permission_incomplete), null, true);
                }

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // The SDK's own error message is shown unchanged in a long toast.
                String message = error.getMessage();
                Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void doEventListener() {
        btnEditUpper.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    public void openEditProfile() {
        EditRiderProfileFragment editProfileFragment = EditRiderProfileFragment.newInstance();
        mActivity.addFragmentUnderActionbar(editProfileFragment, true);
    }

    /**
     * Reads the member from UserManager instead of taking a parameter, so it shows whatever was
     * saved last, which here is the copy saved on the USER_DETAIL result. When no member is
     * stored, nothing is filled in and the content area stays as it was.
     */
    private void setDataForView() {
        memberInfo = UserManager.getInstance().getMemberInfo();
        if (memberInfo != null) {
            // The avatar loads only when a photo URL is present; otherwise the view keeps its
            // current image.
            if (!StringUtils.isNullOrEmptyString(memberInfo.profilePhoto)) {
                Utils.loadImage(memberInfo.profilePhoto, circularImageProfileAvatar);
            }
            name.setText(memberInfo.getFirstName());
            Utils.setBusinessEmail(memberInfo, imvBusiness);
            Utils.setGenderIcon(memberInfo, genderInfoImage);
            ratingView.setText(String.format("%s", Utils.roundRating(Float.valueOf(memberInfo.totalRating))));
            // The review count uses US digit grouping whatever the device locale, so 1234 becomes
            // "1,234" before it goes into the number_reviews format.
            totalReview.setText(String.format(getString(R.string.number_reviews), NumberFormat.getNumberInstance(Locale.US).format(memberInfo.totalReview)));
            tvCancellationRate.setText(memberInfo.cancellationRate);
            lyContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1 with RESULT_OK refreshes the header from saved data and posts an
        // EditAvatar event on EventBus; code 1 with any other result does nothing. All other
        // request codes go to callbackManager, so the Facebook login result reaches the callback
        // registered in initView.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setDataForView();
                EventBus.getDefault().post(new Event.EditAvatar());
            }
        } else
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set this fragment has OptionMenu
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("user_id", null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doEventListener();
        branch = Branch.getInstance();
        // Within this class, the loading indicator is hidden only when a GET_OWN_REVIEW or LOGOUT
        // result arrives.
        mActivity.showLoading();
        // The user-detail request starts 500 ms later on the main thread. Its result sets off the
        // chain USER_DETAIL, then GET_OWN_REVIEW, then setDataForView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WebServiceCalls.getUserDetail(mActivity, ProfilePageFragment.this);
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered here and removed in onPause, so member-info updates reach
        // this fragment only while it is resumed.
        LocalNotificationManager.registerUpdateMemberInfoListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalNotificationManager.unRegisterUpdateMemberInfoListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Navigation taps in the drawer host call onBackPressed, so closing the profile works like
        // the system back key.
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuDrawerActivity.onBackPressed();
            }
        });
    }

    @Override
    protected LeftIconHandler.STATE getLeftMenuState() {
        return LeftIconHandler.STATE.X;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.menu_profile);
    }

    @Override
    public void onClick(View v) {
        // Any other id, including the Facebook login button's, matches no case and does nothing
        // here.
        switch (v.getId()) {
            case R.id.btnEditUpper: {
                openEditProfile();
                break;
            }
            case R.id.btnLogout: {
                // Logout calls the server first; local sessions are cleared only when the LOGOUT
                // result arrives.
                mActivity.showLoading();
                WebServiceCalls.logOut(mActivity, this);
                break;
            }
        }
    }


    private void showHideFacebookConnect() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
        super.onWebServiceSuccess(type, objectResult);
        if (isAdded()) {
            switch (type) {
                case FACEBOOK_CONNECT:
                    final BaseResponseJSMParcelable parcelable = (BaseResponseJSMParcelable) objectResult;
                    // A null response or a false status logs out of Facebook. The error is passed
                    // to onWebServiceError only when a response object exists.
                    if (parcelable == null || !parcelable.status) {
                        LoginManager.getInstance().logOut();
                        if (parcelable != null)
                            onWebServiceError(parcelable.error);
                    }
                    showHideFacebookConnect();
                    break;
                case USER_DETAIL:
                    LoginResponseJSM response = (LoginResponseJSM) objectResult;
                    MemberInfo memberInfo = response.data.memberInfo;
                    // The fresh member from the server is given the token already stored on the
                    // device before it is saved, so the saved copy carries that token and not
                    // whatever the response held.
                    memberInfo.token = UserManager.getInstance().loadMemberToken();
                    UserManager.getInstance().saveMember(memberInfo);

                    // Starts the own-review request. The header is filled only when that result
                    // arrives, and it uses the member saved just above.
                    WebServiceCalls.getOwnReview(mActivity, this, 10, 1);
                    break;
                case LOGOUT:
                    mActivity.hideLoading();
                    // The Branch session, local login data and Facebook session are all cleared
                    // first. CLEAR_TASK combined with NEW_TASK then removes every activity in the
                    // task, so back cannot return to the signed-in screens.
                    Branch.getInstance().logout();
                    UserManager.getInstance().cleanLoginData(mActivity);
                    LoginManager.getInstance().logOut();
                    Intent intent = new Intent(mActivity, V5LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivityWithAnimation(intent);
                    mActivity.finish();
                    break;
                case GET_OWN_REVIEW:
                    mActivity.hideLoading();
                    UserReviewInfo userReviewInfo = (UserReviewInfo) objectResult;

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // Each GET_OWN_REVIEW result installs a new layout manager and adapter,
                    // replacing the previous list.
                    recyclerView.setLayoutManager(linearLayoutManager);
                    ReviewListAdapter reviewListAdapter = new ReviewListAdapter(userReviewInfo.result);
                    recyclerView.setAdapter(reviewListAdapter);

                    // Runs after saveMember in the USER_DETAIL branch, so the header shows the
                    // member that was just saved.
                    setDataForView();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onUpdateMemberInfo(MemberInfo member) {

    }

    /**
     * Binds a fixed list of reviews; a null list gives zero rows.
     */
    class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ViewHolder> {
        private List<UserReviewInfo.ItemReviewInfo> list;

        ReviewListAdapter(List<UserReviewInfo.ItemReviewInfo> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ReviewListAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.v5_profile_review_item, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {
            final UserReviewInfo.ItemReviewInfo item = list.get(pos);
            viewHolder.txtName.setText(item.firstName);
            // dateTime holds seconds since the epoch as text. It is multiplied into milliseconds
            // (for example "1700000000" becomes 1700000000000) and shown as month/year.
            viewHolder.txtDate.setText(DateHelper.getDateFromMilisecond(Long.parseLong(item.dateTime) * 1000, "MM/yyyy"));
            viewHolder.txtDesc.setText(item.text);

            // A null or empty rating counts as 0; any other value is parsed as an integer.
            int ratingValue = 0;
            if (!TextUtils.isEmpty(item.rating)) {
                ratingValue = Integer.parseInt(item.rating);
            }

            // A positive rating shows the bar at that value, so "4" sets it to 4. A value of 0 or
            // less hides the bar and shows a cancellation label instead.
            if (ratingValue > 0) {
                viewHolder.ratingBar.setVisibility(View.VISIBLE);
                viewHolder.ratingBar.setProgress(ratingValue);
                viewHolder.txtCancelled.setVisibility(View.GONE);
            } else {
                viewHolder.ratingBar.setVisibility(View.GONE);
                viewHolder.txtCancelled.setVisibility(View.VISIBLE);

                // No rating: show who cancelled the job, based on its status code
                if (item.jobStatus == JobInfo.JOB_STATUS_DRIVER_CANCELLED_PRE_TRIP || item.jobStatus == JobInfo.JOB_STATUS_DRIVER_CANCELLED_POST_TRIP) {
                    viewHolder.txtCancelled.setText(mActivity.getString(R.string.driver_cancelled));
                }
                else
                if (item.jobStatus == JobInfo.JOB_STATUS_RIDER_CANCELLED_PRE_TRIP) {
                    viewHolder.txtCancelled.setText(mActivity.getString(R.string.rider_cancelled));
                } else {
                    // Other statuses get empty text, because a recycled holder may still carry the
                    // previous row's label.
                    viewHolder.txtCancelled.setText("");
                }
            }

            if (!StringUtils.isNullOrEmptyString(item.profilePhoto)) {
                Utils.loadImage(item.profilePhoto, viewHolder.imgProfile);
            } else {
                // With no photo, any pending load into this recycled view is cancelled and the
                // image cleared, so an earlier reviewer's photo cannot show on this row.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.imgProfile);
                viewHolder.imgProfile.setImageDrawable(null);
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtName, txtDate, txtDesc, txtCancelled;
            RatingBarVectorFix ratingBar;
            RoundedImageView imgProfile;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txt_name);
                txtDate = itemView.findViewById(R.id.txt_date);
                txtDesc = itemView.findViewById(R.id.txt_desc);
                ratingBar = itemView.findViewById(R.id.rating_bar);
                imgProfile = itemView.findViewById(R.id.img_profile);
                txtCancelled = itemView.findViewById(R.id.txtCancelled);
            }
        }
    }
}
