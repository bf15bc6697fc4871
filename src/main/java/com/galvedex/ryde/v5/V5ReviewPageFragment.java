/*
 * Runs the screen shown after a trip, where the user rates the other party, writes a comment with
 * a character counter out of 140, and can add a tip. Submitting either ends the trip first and
 * then posts the review, or posts the review at once. Service replies arrive in
 * onWebServiceSuccess, which chains end-trip into the review call and, once the review succeeds,
 * pops the whole back stack. Tip presets and min/max limits come from a tip-values request made
 * only for non-drivers. The preset radio buttons and the tip text field write to each other, with
 * ignoreTextChanges guarding the programmatic writes. The submitReview flag is kept across
 * recreation so a finished review still closes the screen on resume.
 */
package com.galvedex.ryde.v5;

import android.location.Location;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarano.ryde.R;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.AppData;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.BaseResponseJSMParcelable;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel;
import com.galvedex.ryde.data.model.RydeCreditsTopUpValuesResponseModel;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.ui.component.StarBigView;
import com.galvedex.ryde.ui.component.StarSmallView;
import com.galvedex.ryde.utils.StringUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;
import com.galvedex.ryde.v5.basecomponent.Event;
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler;
import com.galvedex.ryde.v5.rydepay.NotEnoughRydeCreditsErrorDialog;
import com.galvedex.ryde.v5.webservices.WebServiceCalls;

import io.branch.referral.Branch;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for the tip text field, the tip radio group, star changes and the
 * insufficient-credits dialog, so all tip state is held in the fields below.
 */
public class V5ReviewPageFragment extends BaseFragment implements TextWatcher, RadioGroup.OnCheckedChangeListener, StarBigView.RatingListener, NotEnoughRydeCreditsErrorDialog.NotEnoughRydeCreditsListener {

    private EditText reviewText;
    private Button btnSubmit;
    private TextView tvCharacters;
    private TextView tvError;
    private LinearLayout lyTip;
    private RadioGroup radioGroup;
    private TextView tvTipTitle;
    private RadioButton rbTipValue1;
    private RadioButton rbTipValue2;
    private RadioButton rbTipValue3;
    private EditText etTipAmount;
    /**
     * Tip sent with the user review; set from a preset button or parsed from etTipAmount, and 0
     * when the typed text does not parse.
     */
    private double tipAmount;

    private JobInfo jobInfo;
    private MemberInfo memberInfo;
    private StarBigView ratingBigView;

    private boolean isTaxi = false;
    /**
     * True makes submit call endTrip first, and the review then follows from the JOB_END_TRIP
     * reply; false sends the review directly.
     */
    private boolean needEndTrip = true;
    /**
     * Set when the review flow succeeds and saved in onSaveInstanceState, so onResume can finish
     * closing the screen after recreation.
     */
    private boolean submitReview = false;
    /**
     * When false the stars are hidden, the comment-only trip review is used instead of the user
     * review, and the tip row never shows.
     */
    private boolean showRatingStars = true;

    Branch branch = Branch.getInstance();
    /**
     * Read once when the fragment object is built; its isDriver result decides whether tip values
     * are fetched and whether the tip row may appear.
     */
    private MemberInfo loggedInUser = UserManager.getInstance().getMemberInfo();

    private Location currentLocation;
    /**
     * Null until a successful GET_TIP_VALUES reply. While null, preset buttons leave tipAmount
     * unchanged and any non-empty typed tip fails checkReadyToSubmit.
     */
    private RydeCreditTopUpValuesModel tipValuesModel;
    /**
     * Raised around programmatic setText calls on etTipAmount so afterTextChanged does not treat
     * them as user edits and clear the preset selection.
     */
    private boolean ignoreTextChanges = false;

    /**
     * Packs the arguments that initView reads back; a fragment with no arguments instead takes its
     * job and member from AppData and has no location.
     */
    public static V5ReviewPageFragment newInstance(JobInfo jobInfo, boolean needEndTrip, Location location, boolean showRatingStars) {
        V5ReviewPageFragment fragment = new V5ReviewPageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_JOB_INFO", jobInfo);
        bundle.putBoolean("KEY_NEED_END_TRIP", needEndTrip);
        bundle.putBoolean("KEY_SHOW_RATING_STARS", showRatingStars);
        bundle.putParcelable("location", location);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_ryder_rating_page, parent, false);

        initView(view);
        doEventListener();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            submitReview = savedInstanceState.getBoolean("SUBMIT", false);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts at five stars, the only rating at which showHideTip can reveal the tip row.
        ratingBigView.setPosition(5);
        // jobInfo must be non-null here, since its priceType is sent; the reply fills
        // tipValuesModel and the preset labels.
        if (!loggedInUser.isDriver() && this.memberInfo != null) {
            mActivity.showLoading();
            WebServiceCalls.getTipValues(mActivity, this.memberInfo.id, jobInfo.priceType, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // tripCompleted catches IllegalStateException from popping the stack, but submitReview is
        // already set and saved, so this repeats the event and the inclusive pop of every entry
        // once the fragment resumes.
        if (submitReview) {
            EventBus.getDefault().post(new Event.RequestSuggestedTripEvent());
            // 1 = FragmentManager.POP_BACK_STACK_INCLUSIVE
            mActivity.getSupportFragmentManager().popBackStack(null, 1);
        }
    }

    private void initView(View view) {
        Bundle extras = getArguments();
        // Arguments take priority: the counterpart is derived from the job. Without arguments,
        // both job and member come from AppData.
        if (extras != null) {
            needEndTrip = extras.getBoolean("KEY_NEED_END_TRIP", true);
            jobInfo = extras.getParcelable("KEY_JOB_INFO");
            this.memberInfo = Utils.getMemberInfoInJob(jobInfo);
            showRatingStars = extras.getBoolean("KEY_SHOW_RATING_STARS", true);
            currentLocation = extras.getParcelable("location");
        } else {
            this.memberInfo = AppData.getInstance().memberInfo;
            jobInfo = AppData.getInstance().jobInfo;
        }
        if (jobInfo != null) {
            // Cached in AppData because callAddUserReviewService reads the job from there rather
            // than from its parameter.
            AppData.getInstance().jobInfo = jobInfo;
            if (jobInfo.isTripTypeTaxi()) isTaxi = true;
        }

        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvError = (TextView) view.findViewById(R.id.tv_error);
        ratingBigView = (StarBigView) view.findViewById(R.id.ratingBigView);
        ratingBigView.setRatingType(StarSmallView.JobType.ADVANCE);
        ratingBigView.setRatingListener(this);
        reviewText = (EditText) view.findViewById(R.id.reviewText);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        tvCharacters = (TextView) view.findViewById(R.id.tv_characters);
        final RoundedImageView imvProfile = (RoundedImageView) view.findViewById(R.id.imv_profile);

        if (showRatingStars == false) {
            ratingBigView.setVisibility(View.GONE);
        }

        // Taxi trips show a fixed car logo and the taxi number; otherwise the counterpart's photo,
        // if it has one, and first name.
        if (isTaxi) {
            Utils.loadLocalImage(imvProfile, R.drawable.v5_ic_cdg_car_logo);
            tvName.setText(jobInfo.taxi.taxiNumber);
        } else if (this.memberInfo != null) {
            if (!StringUtils.isNullOrEmptyString(this.memberInfo.profilePhoto))
                ImageLoader.getInstance().displayImage(this.memberInfo.profilePhoto, imvProfile, RDApplication.getDisplayGrayBgImageOptions());
            tvName.setText(this.memberInfo.getFirstName());
        }

        //Tip
        lyTip = (LinearLayout) view.findViewById(R.id.ly_tip);
        radioGroup = (RadioGroup) lyTip.findViewById(R.id.radio_values);
        radioGroup.setOnCheckedChangeListener(this);
        tvTipTitle = (TextView) lyTip.findViewById(R.id.tv_tip_tittle);
        rbTipValue1 = (RadioButton) lyTip.findViewById(R.id.rb_tip_1);
        rbTipValue2 = (RadioButton) lyTip.findViewById(R.id.rb_tip_2);
        rbTipValue3 = (RadioButton) lyTip.findViewById(R.id.rb_tip_3);
        etTipAmount = (EditText) lyTip.findViewById(R.id.et_tip_amount);
        // The fragment's own afterTextChanged handles the tip field; the review field gets a
        // separate watcher in doEventListener.
        etTipAmount.addTextChangedListener(this);
    }

    private void doEventListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (needEndTrip) {
                    callEndTripService(jobInfo);
                } else {
                    callAddUserReviewService(jobInfo);
                }
            }
        });

        reviewText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
                // Reports the current length only, e.g. 12 typed characters show (12/140).
                tvCharacters.setText(String.format("(%d/140)", reviewText.getText().toString().length()));
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("SUBMIT", submitReview);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void callAddUserReviewService(JobInfo jobInfo) {
        // The parameter is replaced by the AppData job, which initView and the JOB_END_TRIP
        // handler keep current.
        jobInfo = AppData.getInstance().jobInfo;
        int rating = ratingBigView.getSelectedPosition();
        String comments = reviewText.getText().toString();

        // With stars shown and a target, sends a rated review with the tip to the taxi's driverID
        // or the counterpart's id; otherwise sends only the comment, whose ADD_JOB_REVIEW reply
        // completes the trip.
        if (showRatingStars && (isTaxi || this.memberInfo != null)) {
            String toMemberID = isTaxi ? jobInfo.driverID : this.memberInfo.id;
            mActivity.showLoading();
            WebServiceCalls.reviewTripUser(mActivity, jobInfo.id, toMemberID, rating, comments, tipAmount, this);
        } else {
            mActivity.showLoading();
            WebServiceCalls.reviewTrip(mActivity, jobInfo.id, comments, this);
        }
    }

    private void callEndTripService(JobInfo jobInfo) {
        mActivity.showLoading();
        // currentLocation comes only from the arguments, so it is null for a fragment built
        // without them.
        WebServiceCalls.endTrip(mActivity, jobInfo.id, currentLocation, this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Swaps the drawer toggle for a back arrow that routes to the activity's back handling.
        menuDrawerActivity.getDrawerToggle().setDrawerIndicatorEnabled(false);
        menuDrawerActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp);
        menuDrawerActivity.setOnNavigationClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        return getString(R.string.review);
    }

    @Override
    public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object data) {
        // Replies that arrive after the fragment is detached are dropped before any view or
        // resource access.
        if (!isAdded()) return;
        super.onWebServiceSuccess(type, data);
        switch (type) {
            case ADD_USER_REVIEW:
                mActivity.hideLoading();
                BaseResponseJSMParcelable reviewJobRes = (BaseResponseJSMParcelable) data;
                // On success the trip completes. A failed reply goes first to the
                // insufficient-credits check, which gets this fragment as its dialog listener, and
                // the generic error is shown only when that check returns false.
                if (reviewJobRes != null && reviewJobRes.status) {
                    tripCompleted();
                } else if (reviewJobRes != null && !Utils.checkNotEnoughRydeCredits(mActivity, reviewJobRes.error, this, false, R.string.insufficient_credits, R.string.tip_only_with_ryde_credits)) {
                    onWebServiceError(reviewJobRes.error);
                }
                break;

            case ADD_JOB_REVIEW:
                // Any reply to the comment-only review counts as done.
                tripCompleted();
                break;

            case JOB_END_TRIP:
                // Advance requests reset the unread trip count to 0. The job and its counterpart
                // are then cached in AppData before the review call is chained, and the loader
                // stays up.
                if (jobInfo.isAdvanceRequest != 0) {
                    UserManager.getInstance().saveUnreadTripList(0);
                }
                AppData.getInstance().jobInfo = jobInfo;
                AppData.getInstance().memberInfo = Utils.getMemberInfoInJob(jobInfo);
                callAddUserReviewService(jobInfo);
                break;

            case GET_TIP_VALUES:
                mActivity.hideLoading();
                RydeCreditsTopUpValuesResponseModel tipValuesResponse = (RydeCreditsTopUpValuesResponseModel) data;
                // tipValuesModel is assigned inside the condition, only after a non-null reply
                // with true status, and must be set before showHideTip checks it. Presets are
                // printed with no decimals, e.g. 2.4 shows as 2.
                if (tipValuesResponse != null && tipValuesResponse.status && (tipValuesModel = tipValuesResponse.data) != null) {
                    showHideTip();
                    tvTipTitle.setText(getString(R.string.tip_title, tipValuesModel.currency));
                    rbTipValue1.setText(String.format("%.0f", tipValuesModel.amount1));
                    rbTipValue2.setText(String.format("%.0f", tipValuesModel.amount2));
                    rbTipValue3.setText(String.format("%.0f", tipValuesModel.amount3));
                }
                break;
        }
    }

    @Override
    public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object objectResult, boolean isNetworkConnectionIssue) {
        // A failed tip-values request only hides the loader; tipValuesModel stays null, so
        // showHideTip keeps the tip row gone. All other failures go to the base handler.
        switch (type) {
            case GET_TIP_VALUES:
                mActivity.hideLoading();
                break;
            default:
                super.onWebServiceError(type, objectResult, isNetworkConnectionIssue);
                break;
        }
    }

    //TIP
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A user edit clears any preset. Clearing the group calls onCheckedChanged, which rewrites
        // the field from tipAmount, so afterwards s is written back with the guard raised to stop
        // recursion.
        if(!ignoreTextChanges){
            radioGroup.clearCheck();
            ignoreTextChanges = true;
            etTipAmount.setText(s.toString());
            ignoreTextChanges = false;
        }

        String tip = etTipAmount.getText().toString();
        // Keeps the cursor at the end after the field's text has been replaced.
        etTipAmount.setSelection(tip.length());

        // Input that does not parse, such as an empty field or a lone '.', becomes a tip of 0.
        try {
            tipAmount = Double.parseDouble(tip);
        } catch (NumberFormatException e) {
            tipAmount = 0;
        }

        btnSubmit.setEnabled(checkReadyToSubmit(tip));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Without loaded presets, or on a cleared group (checkedId -1), no case matches and
        // tipAmount keeps its value. The field is then rewritten from tipAmount, e.g. 5.0 shows as
        // 5.
        if (tipValuesModel != null) {
            switch (checkedId) {
                case R.id.rb_tip_1:
                    tipAmount = tipValuesModel.amount1;
                    break;
                case R.id.rb_tip_2:
                    tipAmount = tipValuesModel.amount2;
                    break;
                case R.id.rb_tip_3:
                    tipAmount = tipValuesModel.amount3;
                    break;
            }
        }
        ignoreTextChanges = true;
        etTipAmount.setText(String.format("%.0f", tipAmount));
        ignoreTextChanges = false;
    }

    @Override
    public void onRatingChanged(int position) {
        // Dropping below five stars hides the tip row, while tipAmount keeps its current value.
        showHideTip();
    }

    private void showHideTip() {
        // All five conditions must hold, e.g. a non-driver giving four stars on a non-taxi trip
        // sees no tip row.
        if (tipValuesModel != null && !loggedInUser.isDriver() && !isTaxi && showRatingStars && ratingBigView.getSelectedPosition() == 5) {
            lyTip.setVisibility(View.VISIBLE);
        } else {
            lyTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopUpClicked() {
        // Reached from the insufficient-credits dialog raised by a failed tipped review.
        mActivity.openTopUp();
    }

    @Override
    public void onChangePaymentMethodClicked() {
    }

    /**
     * An empty field is accepted with no error. Otherwise tipAmount must lie within min and max,
     * e.g. with min 1 and max 50 the text 0 shows minMessage and disables submit while 20 passes.
     * Without loaded values any non-empty text is rejected.
     */
    private boolean checkReadyToSubmit(String tip) {
        if (TextUtils.isEmpty(tip)) {
            tvError.setVisibility(View.GONE);
            return true;
        }
        if (tipValuesModel != null) {
            if (tipAmount < tipValuesModel.min) {
                tvError.setText(tipValuesModel.minMessage);
                tvError.setVisibility(View.VISIBLE);
                return false;
            }

            if (tipAmount > tipValuesModel.max) {
                tvError.setText(tipValuesModel.maxMessage);
                tvError.setVisibility(View.VISIBLE);
                return false;
            }

            tvError.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void tripCompleted() {
        // Set before the pop, so that if the pop throws IllegalStateException, onResume repeats
        // the event and the pop.
        submitReview = true;
        try {
            EventBus.getDefault().post(new Event.RequestSuggestedTripEvent());
            // 1 = FragmentManager.POP_BACK_STACK_INCLUSIVE
            mActivity.getSupportFragmentManager().popBackStack(null, 1);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
