/*
 * Shows the post-trip review screen, where a rider rates the driver, writes an optional review and
 * may add a tip. It then submits the review and ends the trip. newInstance packs the trip data
 * into arguments, initView reads them and binds the views, and onViewCreated fetches the driver's
 * tip presets. onWebServiceSuccess uses those presets to fill in and show the tip section.
 * Submitting sends either a rated review with a tip or a message-only review; its success callback
 * requests endTrip, whose own success runs tripCompleted to post completion events and clear the
 * back stack. The rating, the review length and the tip amount together decide whether the submit
 * button is enabled.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.makeramen.roundedimageview.RoundedImageView
import com.nostra13.universalimageloader.core.ImageLoader
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.BaseResponseJSMParcelable
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel
import com.galvedex.ryde.data.model.RydeCreditsTopUpValuesResponseModel
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType
import com.galvedex.ryde.ui.component.StarBigView
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.utils.StringUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.rydepay.NotEnoughRydeCreditsErrorDialog
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import io.branch.referral.Branch

import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own watcher for the tip field, listener for the tip preset radio group, star rating
 * listener and insufficient-credits dialog listener. Through BaseFragment it also receives the
 * callbacks of every WebServiceCalls request made here, since each one passes this.
 */
class TripReviewFragment : BaseFragment(), TextWatcher, RadioGroup.OnCheckedChangeListener, StarBigView.RatingListener, NotEnoughRydeCreditsErrorDialog.NotEnoughRydeCreditsListener {
    /**
     * Copied from the star view only after a successful ADD_USER_REVIEW response; tripCompleted
     * reads it and posts RequestGoogleReview only when it equals 5.
     */
    private var rating = 0
    private var tripId = 0
    /**
     * Numeric code kept as a string; it must parse as an Int wherever it is used. The values 9 and
     * 10 switch the screen to courier wording and give the courier tip title.
     */
    private var priceType : String ? = null
    private var driverId = 0
    private var driverFirstName: String? = null
    private var driverAvatar: String? = null
    /**
     * Chooses between callEndTripService and callAddUserReviewService on submit. Both reach the
     * same review request, and endTrip follows that request's success either way.
     */
    private var needEndTrip = true
    /**
     * Set by tripCompleted and kept across recreation through the saved state; onResume uses it to
     * repeat the suggested-trip post and the back-stack pop.
     */
    private var submitReview = false
    /**
     * When false, the stars are hidden, the tip section never shows, and submit sends the
     * message-only reviewTrip request.
     */
    private var showRatingStars = true
    private lateinit var  tvTipTitle: TextView
    private lateinit var  ratingBigView: StarBigView
    private var tvOneStar: TextView? = null
    var tbTitle: TextView? = null
    var imvBack:ImageView? = null

    private lateinit var  rbTipValue1: RadioButton
    private lateinit var  rbTipValue2: RadioButton
    private lateinit var  rbTipValue3: RadioButton
    private lateinit var  etTipAmount: EditText

    /**
     * Parsed from the tip field or set from a preset. It is only sent with the review when the tip
     * section is visible at submit time.
     */
    private var tipAmount = 0.0
    /**
     * Raised around programmatic setText calls on the tip field, so that afterTextChanged skips
     * clearing the radio selection and does not rewrite the text again.
     */
    private var ignoreTextChanges = false
    private var tvError: TextView? = null
    private var lyTip: LinearLayout? = null
    private var tvHowWasDriver: TextView? = null
    private var radioGroup: RadioGroup? = null
    private var reviewText: EditText? = null
    /**
     * Null until GET_TIP_VALUES succeeds. While it is null, presets are ignored, the tip section
     * stays hidden and any non-empty tip fails checkReadyToSubmit.
     */
    private var tipValuesModel: RydeCreditTopUpValuesModel? = null

    private var btnSubmit: Button? = null
    private lateinit var  tvCharacters: TextView

    /**
     * Captured once in initView. Submit sends nothing while it is null, and the same value is
     * later passed to endTrip.
     */
    private var currentLocation: Location? = null
    /**
     * Stays true when the arguments lack tipEnabled, as they do with the seven-argument
     * newInstance.
     */
    private var tipEnabled = true
    private var isTaxi = false
    internal var branch: Branch? = Branch.getInstance()
    /**
     * Read once when the fragment is constructed; driver accounts never request or see the tip
     * section.
     */
    private val loggedInUser = UserManager.getInstance().memberInfo

    /**
     * initView must run before doEventListener, because the listeners dereference btnSubmit and
     * reviewText with !!.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.v5_ryder_rating_page, container, false)
        initView(view)
        doEventListener()
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores whether the trip was already completed; setHasOptionsMenu below makes
        // onCreateOptionsMenu run for the back-arrow setup.
        if (savedInstanceState != null) {
            submitReview = savedInstanceState.getBoolean("SUBMIT", false)
        }
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the stars at five, the only rating at which the tip section may show and at which
        // the review length rule does not apply.
        ratingBigView.setPosition(5)
        // Tip presets are requested only for riders reviewing a known driver with tipping allowed.
        // The loading indicator is hidden again by both the success and the error handler for
        // GET_TIP_VALUES.
        if (!loggedInUser.isDriver && driverId != 0 && tipEnabled)
        {
            mActivity.showLoading()
            WebServiceCalls.getTipValues(
                mActivity as Context,
                driverId.toString(),
                priceType!!.toInt(),
                this
            )
        }
        RDApplication.trackAppScreen("ReviewDriver")
    }

    override fun onResume() {
        super.onResume()
        if (submitReview) {
            EventBus.getDefault().post(Event.RequestSuggestedTripEvent())
            mActivity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun initView(view: View) {
        val arguments = getArguments()

        imvBack = view.findViewById<ImageView>(R.id.imv_back)
        tbTitle = view.findViewById<TextView>(R.id.toolbar_title)
        if (tbTitle!=null)
            tbTitle!!.setText("Review")
        if (imvBack!=null){
            imvBack!!.setOnClickListener { mActivity.onBackPressed() }}


        // arguments!! requires the fragment to be created through newInstance; any missing key
        // falls back to the default given here.
        needEndTrip = arguments!!.getBoolean("KEY_NEED_END_TRIP", true)
        tripId = arguments.getInt("tripId", 0)
        priceType = arguments.getString("priceType")
        driverId = arguments.getInt("driverId", 0)
        driverFirstName = arguments.getString("driverFirstName")
        driverAvatar = arguments.getString("driverAvatar")
        tipEnabled = arguments.getBoolean("tipEnabled", true)
        showRatingStars = arguments.getBoolean("KEY_SHOW_RATING_STARS", true)
        currentLocation = RDApplication.getCurrentLocation()

        val tvName =  view.findViewById<TextView>(R.id.tv_name)
        tvError = view.findViewById<TextView>(R.id.tv_error);
        ratingBigView = view.findViewById(R.id.ratingBigView)
        tvOneStar = view.findViewById<TextView>(R.id.tv_1_star)
        ratingBigView.setRatingType(StarSmallView.JobType.ADVANCE)
        ratingBigView.setRatingListener(this)

        reviewText = view.findViewById(R.id.reviewText)
        btnSubmit = view.findViewById(R.id.btnSubmit)
        tvCharacters = view.findViewById<TextView>(R.id.tv_characters)
        tvHowWasDriver = view.findViewById<TextView>(R.id.tv_how_was_driver)
        val imvProfile = view.findViewById<RoundedImageView>(R.id.imv_profile)

        if (!showRatingStars) {
            ratingBigView.setVisibility(View.GONE)
        }

        // With driverId 0, the name and avatar stay as laid out, and onViewCreated also skips the
        // tip request.
        if (driverId != 0) {
            if (!StringUtils.isNullOrEmptyString(driverAvatar)) {
                ImageLoader.getInstance().displayImage(
                    driverAvatar,
                    imvProfile,
                    RDApplication.getDisplayGrayBgImageOptions()
                )
            }
            tvName.text = driverFirstName
        }

        lyTip = view.findViewById(R.id.ly_tip)
        // The radio group, the preset buttons and the tip field all live inside lyTip, so
        // showHideTip toggles them together.
        radioGroup = lyTip!!.findViewById(R.id.radio_values)
        radioGroup!!.setOnCheckedChangeListener(this)
        tvTipTitle = lyTip!!.findViewById<TextView>(R.id.tv_tip_tittle)
        rbTipValue1 = lyTip!!.findViewById(R.id.rb_tip_1)
        rbTipValue2 = lyTip!!.findViewById(R.id.rb_tip_2)
        rbTipValue3 = lyTip!!.findViewById(R.id.rb_tip_3)
        etTipAmount = lyTip!!.findViewById(R.id.et_tip_amount)
        // The fragment itself watches the tip field; the review text has its own anonymous watcher
        // in doEventListener.
        etTipAmount.addTextChangedListener(this)

        btnSubmit!!.setEnabled(true)

        // Courier services (send by car / send by moto)
        if (priceType != null && (priceType!!.toInt() == 9 || priceType!!.toInt() == 10)) {
            tvHowWasDriver?.text = "How was your courier?"
            reviewText?.hint = "Share your review, make your courier's day! (optional)"
        }
    }

    private fun doEventListener() {

        // Disables the button first to block repeated taps. onWebServiceError and a failed
        // ADD_USER_REVIEW response enable it again.
        btnSubmit!!.setOnClickListener {

            btnSubmit!!.setEnabled(false)
            if (currentLocation != null) {
                if (needEndTrip) {
                    callEndTripService(tripId)
                } else callAddUserReviewService(tripId)
            }
        }

        reviewText!!.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Removing newlines calls setText, which re-enters this method with the cleaned text
            // before the count below runs, so the review always stays on one line.
            override fun afterTextChanged(s: Editable) {
                var text: String = s.toString()
                if (text.contains("\n")) {
                    text = text.replace("\n", "")
                    reviewText!!.setText(text)
                    reviewText!!.setSelection(text.length)
                }
                val currentCharacters = reviewText!!.text.toString().length
                // Spaces are not counted: "good  job" has 9 characters but counts as 7.
                val realCurrentCharacters = reviewText!!.text.toString().replace(" ", "").length

                tvCharacters.text = String.format("(%d/140)", realCurrentCharacters)

                // Ratings 1 to 4 need at least 20 non-space characters before submit is enabled.
                // Any other position, including 5, enables it at once.
                if (ratingBigView != null && (ratingBigView.getSelectedPosition() == 1 || ratingBigView.getSelectedPosition() == 2 || ratingBigView.getSelectedPosition() == 3 || ratingBigView.getSelectedPosition() == 4)) {
                    if (realCurrentCharacters < 20) btnSubmit?.setEnabled(false) else btnSubmit?.setEnabled(
                        reviewText!!.text.length > 0
                    )
                } else btnSubmit?.setEnabled(true)
            }

        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Persists the completion flag so that a recreated fragment still pops itself in onResume.
        outState.putBoolean("SUBMIT", submitReview)
        super.onSaveInstanceState(outState)
    }

    /**
     * With stars shown, it sends the rating, message and tip through reviewTripUser. The tip
     * becomes 0.0 when the tip section is hidden, so a typed tip is dropped once the rating goes
     * below 5. Without stars, reviewTrip sends only the message.
     */
    private fun callAddUserReviewService(tripId: Int) {
        val mReviewMessage = reviewText!!.text.toString()
        val mRating = ratingBigView.getSelectedPosition()
        if (showRatingStars) {
            val mDriverId = driverId.toString()
            val mTipAmount = if (lyTip!!.visibility == View.VISIBLE) tipAmount else 0.0
            mActivity.showLoading()
            WebServiceCalls.reviewTripUser(
                mActivity as Context,
                tripId.toString(),
                mDriverId,
                mRating,
                mReviewMessage,
                mTipAmount,
                this
            )
        } else {
            mActivity.showLoading()
            WebServiceCalls.reviewTrip(
                mActivity as Context,
                tripId.toString(),
                mReviewMessage,
                this
            )
        }
    }

    /**
     * Adds a loading call before the same review request; the trip is ended later from the
     * review's success callback, not here.
     */
    private fun callEndTripService(tripId: Int) {
        mActivity.showLoading()
        callAddUserReviewService(tripId)
    }

    /**
     * Replaces the drawer icon with a back arrow and routes the navigation click to onBackPressed.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuDrawerActivity.getDrawerToggle().setDrawerIndicatorEnabled(false)
        val actionBar = menuDrawerActivity.supportActionBar
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp)

        menuDrawerActivity.setOnNavigationClick {
            menuDrawerActivity.onBackPressed()
        }
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun getTitle(): String {
        return getString(R.string.review)
    }

    override fun onWebServiceSuccess(type: ServiceConfigType, objectResult: Any) {
        // Responses that arrive after the fragment is detached are dropped, including the base
        // class handling.
        if (isAdded) {
            super.onWebServiceSuccess(type, objectResult)
            when (type) {
                ServiceConfigType.ADD_USER_REVIEW -> run {
                    mActivity.hideLoading()
                    val baseResponseJSMParcelable = objectResult as BaseResponseJSMParcelable
                    if (baseResponseJSMParcelable.status) {
                        // The rating is taken from the star view at response time, not at submit
                        // time.
                        rating = ratingBigView.getSelectedPosition()
                        var reviewMessage = ""
                        if (reviewText!!.text.toString().length > 0) {
                            reviewMessage = reviewText!!.text.toString()
                        }
                        // getServiceType turns the numeric priceType into the analytics label; for
                        // example, 9 gives rydesendcar.
                        RDApplication.firebaseLogEventsReviewDriver(rating, reviewMessage, getServiceType(priceType!!.toInt()))

                        if (tipAmount > 0) {
                            RDApplication.firebaseLogEvents("tipped_driver", "amount", "" + tipAmount)
                        }
                        // The trip is ended only after the review is accepted; the JOB_END_TRIP
                        // success then runs tripCompleted.
                        WebServiceCalls.endTrip(
                            mActivity as Context,
                            tripId.toString(),
                            currentLocation,
                            this
                        )
                    } else {
                        // Lets the user retry. Only when checkNotEnoughRydeCredits returns false
                        // does the error go to the generic onWebServiceError.
                        btnSubmit!!.setEnabled(true)
                        if (!Utils.checkNotEnoughRydeCredits(mActivity, baseResponseJSMParcelable.error, this, false, R.string.insufficient_credits, R.string.tip_only_with_ryde_credits)) {
                            onWebServiceError(baseResponseJSMParcelable.error)
                        }
                    }
                }

                // Moves straight to endTrip without reading objectResult.
                ServiceConfigType.ADD_JOB_REVIEW -> {
                    WebServiceCalls.endTrip(
                        mActivity as Context,
                        tripId.toString(),
                        currentLocation,
                        this
                    )
                }

                ServiceConfigType.JOB_END_TRIP -> tripCompleted()
                ServiceConfigType.GET_TIP_VALUES -> {
                    mActivity.hideLoading()
                    val mAddUserReviewResponseModel = objectResult as RydeCreditsTopUpValuesResponseModel
                    // A false status or null data leaves tipValuesModel as it was and leaves the
                    // tip section untouched.
                    if (mAddUserReviewResponseModel.status) tipValuesModel = mAddUserReviewResponseModel.data
                    if (mAddUserReviewResponseModel.status && tipValuesModel != null) {
                        showHideTip()
                        if (priceType!!.toInt() == 9 || priceType!!.toInt() == 10) tvTipTitle.text = getString(R.string.tip_title_courier,tipValuesModel!!.currency) else tvTipTitle.text = getString(R.string.tip_title,tipValuesModel!!.currency)
                        // Presets are shown rounded to whole units, so an amount of 2.5 shows as
                        // 3.
                        rbTipValue1.text = String.format("%.0f", tipValuesModel!!.amount1)
                        rbTipValue2.text = String.format("%.0f", tipValuesModel!!.amount2)
                        rbTipValue3.text = String.format("%.0f", tipValuesModel!!.amount3)
                    }
                }

                else -> {
                }
            }
        }
    }

    override fun onWebServiceError(type: ServiceConfigType, error: Any, isException: Boolean) {
        // Any failed request enables submit again. A tip values failure only hides the loading
        // indicator, while other types go to the base handler.
        btnSubmit!!.setEnabled(true)
        when (type) {
            ServiceConfigType.GET_TIP_VALUES -> mActivity.hideLoading()
            else -> super.onWebServiceError(type, error, isException)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Typing clears any selected preset. The text is then written back under
        // ignoreTextChanges, so the nested call skips this block.
        if (!ignoreTextChanges) {
            radioGroup!!.clearCheck()
            ignoreTextChanges = true
            etTipAmount.setText(s.toString())
            ignoreTextChanges = false
        }
        val tipAmountStr = etTipAmount.text.toString()
        etTipAmount.setSelection(tipAmountStr.length)
        // Empty or unparsable text counts as 0.0: "" and "abc" give 0.0, while "12.5" gives 12.5.
        try {
            tipAmount = tipAmountStr.toDouble()
        } catch (e: NumberFormatException) {
            tipAmount = 0.0
        }
        // Every edit, whether typed or written from a preset, re-runs the min/max check that gates
        // submit.
        btnSubmit!!.setEnabled(checkReadyToSubmit(tipAmountStr))
    }

    /**
     * Writes the chosen preset's amount into the field rounded to whole units. The nested
     * afterTextChanged then parses that text again, so tipAmount ends up as the shown whole number
     * and is checked against min and max. An unmatched id, such as a cleared group, keeps the
     * current tipAmount.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (tipValuesModel != null) {
            when (checkedId) {
                R.id.rb_tip_1 ->
                    tipAmount = tipValuesModel!!.amount1.toDouble()
                R.id.rb_tip_2 -> tipAmount = tipValuesModel!!.amount2.toDouble()
                R.id.rb_tip_3 -> tipAmount = tipValuesModel!!.amount3.toDouble()
                else -> {
                }
            }
        }
        ignoreTextChanges = true
        etTipAmount.setText(String.format("%.0f", tipAmount))
        ignoreTextChanges = false
    }

    override fun onRatingChanged(rating: Int) {
        // Any rating up to 4 shows tvOneStar and applies the rule of 20 non-space characters; a
        // rating of 5 hides it and enables submit.
        if (rating <= 4) {
            if (tvOneStar != null) tvOneStar!!.setVisibility(View.VISIBLE)
            val realCurrentCharacters = reviewText!!.text.toString().replace(" ", "").length
            if (realCurrentCharacters < 20) btnSubmit?.setEnabled(false) else btnSubmit?.setEnabled(
                reviewText!!.text.length > 0
            )
        } else {
            if (tvOneStar != null) tvOneStar!!.setVisibility(View.GONE)
            btnSubmit?.setEnabled(true)
        }

        // Runs on every rating change, so moving away from 5 stars hides the tip section.
        showHideTip()
    }

    override fun onTopUpClicked() {
        // Reached from the insufficient-credits dialog that checkNotEnoughRydeCredits is given
        // this fragment for.
        mActivity.openTopUpFullscreen(true)
    }

    override fun onChangePaymentMethodClicked() {}
    /**
     * All of these conditions must hold for the tip section to show; in every other case it is set
     * to GONE.
     */
    private fun showHideTip() {
        if (tipEnabled) {
            if (tipValuesModel != null && !loggedInUser.isDriver && !isTaxi && showRatingStars && ratingBigView.getSelectedPosition() == 5)lyTip!!.setVisibility(View.VISIBLE) else lyTip!!.setVisibility(View.GONE)
        } else lyTip!!.setVisibility(View.GONE)
    }

    /**
     * An empty tip is allowed. Otherwise the parsed tipAmount must lie between min and max
     * inclusive: with min 1 and max 100, "150" shows maxMessage and returns false, while "50"
     * hides the error. Without tipValuesModel, any non-empty tip returns false.
     */
    private fun checkReadyToSubmit(tip: String): Boolean {
        if (TextUtils.isEmpty(tip)) {
            tvError!!.setVisibility(View.GONE)
            return true
        }
        if (tipValuesModel != null) {
            if ( tipAmount < tipValuesModel!!.min) {
                tvError!!.setText(tipValuesModel!!.minMessage)
                tvError!!.setVisibility(View.VISIBLE)
                return false
            } else if (tipAmount > tipValuesModel!!.max) {
                tvError!!.setText(tipValuesModel!!.maxMessage)
                tvError!!.setVisibility(View.VISIBLE)
                return false
            } else {
                tvError!!.setVisibility(View.GONE)
                return true
            }
        }
        return false
    }

    private fun tripCompleted() {
        // Set before the posts, so that if popping the back stack throws IllegalStateException,
        // onResume repeats the suggested-trip post and the pop later.
        submitReview = true
        try {
            EventBus.getDefault().post(Event.RequestSuggestedTripEvent())
            EventBus.getDefault().post(RydeEvent.OnTripCompleted())
            EventBus.getDefault().post(RefreshPaymentsEvent())
            if (rating == 5) EventBus.getDefault().post(Event.RequestGoogleReview())
            // POP_BACK_STACK_INCLUSIVE with a null name pops every entry, not just this fragment.
            mActivity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the price type code to the label sent with the review event. Codes 4 and 13 both give
     * rydetaxi, and any code not listed gives rydex.
     */
    private fun getServiceType(type: Int): String? {
        val serviceType: String?
        when (type) {
            1 -> {
                serviceType = "rydeflash"
            }

            7 -> {
                serviceType = "rydeexec"
            }

            2 -> {
                serviceType = "rydepool"
            }

            5 -> {
                serviceType = "rydepet"
            }

            8 -> {
                serviceType = "rydexl"
            }

            15 -> {
                serviceType = "rydeluxexl"
            }

            11 -> {
                serviceType = "rydehire4"
            }

            12 -> {
                serviceType = "rydehire6"
            }

            9 -> {
                serviceType = "rydesendcar"
            }

            10 -> {
                serviceType = "rydesendmoto"
            }

            4 -> {
                serviceType = "rydetaxi"
            }

            13 -> {
                serviceType = "rydetaxi"
            }

            else -> serviceType = "rydex"
        }
        return serviceType
    }

    companion object {
        /**
         * Leaves tipEnabled out of the arguments, so initView treats tipping as enabled.
         */
        fun newInstance(
            tripId: Int,
            priceType: String,
            driverId: Int,
            driverFirstName: String,
            driverAvatar: String?,
            endTrip: Boolean,
            showRatingStars: Boolean
        ): TripReviewFragment {
            val rydeRatingPageFragment = TripReviewFragment()
            val bundle = Bundle()
            bundle.putInt("tripId", tripId)
            bundle.putString("priceType", priceType)
            bundle.putInt("driverId", driverId)
            bundle.putString("driverFirstName", driverFirstName)
            bundle.putString("driverAvatar", driverAvatar)
            bundle.putBoolean("KEY_NEED_END_TRIP", endTrip)
            bundle.putBoolean("KEY_SHOW_RATING_STARS", showRatingStars)
            rydeRatingPageFragment.setArguments(bundle)
            return rydeRatingPageFragment
        }

        /**
         * Takes the same arguments plus tipEnabled. Passing false keeps the tip section hidden and
         * skips the tip request in onViewCreated.
         */
        fun newInstance(tripId: Int, priceType: String, driverId: Int, driverFirstName: String, driverAvatar: String?, endTrip: Boolean, showRatingStars: Boolean, tipEnabled: Boolean): TripReviewFragment {
            val fragment = TripReviewFragment()
            val bundle = Bundle()
            bundle.putInt("tripId", tripId)
            bundle.putString("priceType", priceType)
            bundle.putInt("driverId", driverId)
            bundle.putString("driverFirstName", driverFirstName)
            bundle.putString("driverAvatar", driverAvatar)
            bundle.putBoolean("KEY_NEED_END_TRIP", endTrip)
            bundle.putBoolean("KEY_SHOW_RATING_STARS", showRatingStars)
            bundle.putBoolean("tipEnabled", tipEnabled)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
