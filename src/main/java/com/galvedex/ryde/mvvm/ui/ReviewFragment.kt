/*
 * Runs a post-trip review screen where the user picks a star rating, writes a review and may add a
 * tip, then sends it through ReviewViewModel. initView reads trip, driver and price-type values
 * from the fragment arguments and asks the view model for tip presets. observeData then reacts to
 * the view model's LiveData results by filling in the tip options and either ending the trip or
 * finishing straight away. The rating, review-text and tip-text listeners each set the submit
 * button's enabled state, so the one that fires last decides it. tipAmount and ignoreTextChanges
 * are shared by the tip radio group and the tip text field, so each can update the other without
 * looping.
 */
package com.galvedex.ryde.mvvm.ui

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
import androidx.lifecycle.ViewModelProvider

import com.makeramen.roundedimageview.RoundedImageView
import com.nostra13.universalimageloader.core.ImageLoader
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.viewmodel.ReviewViewModel
import com.galvedex.ryde.ui.component.StarBigView
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.utils.StringUtils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripReviewFragment
import com.galvedex.ryde.v5.rydepay.NotEnoughRydeCreditsErrorDialog
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent

import io.branch.referral.Branch
import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

/**
 * Serves as its own TextWatcher for the tip field, radio listener for the preset tips, rating
 * listener for the big star view and listener for the not-enough-credits dialog.
 */
class ReviewFragment : BaseFragment(), TextWatcher, RadioGroup.OnCheckedChangeListener, StarBigView.RatingListener,
    NotEnoughRydeCreditsErrorDialog.NotEnoughRydeCreditsListener
{
    private lateinit var viewModel: ReviewViewModel
    var disposable = CompositeDisposable()
    // Read once at construction; for a driver account, tip values are never requested and the tip
    // layout stays hidden.
    private val loggedInUser: MemberInfo
    private var lyTip: LinearLayout? = null
    private var tvHowWasDriver: TextView? = null
    private var tvTipTitle: TextView? = null
    private var rbTipValue1: RadioButton? = null
    private var rbTipValue2: RadioButton? = null
    private var rbTipValue3: RadioButton? = null
    private var etTipAmount: EditText? = null
    private var radioGroup: RadioGroup? = null
    private var reviewText: EditText? = null
    // Set while the tip field is updated programmatically, so the radio selection is kept
    private var ignoreTextChanges = false
    // Set either from a preset radio choice or by parsing the tip field, with 0.0 when parsing
    // fails; it is sent only while the tip layout is visible.
    private var tipAmount = 0.0
    // Stays null until the view model delivers tip values; while null the tip layout is hidden and
    // any non-empty tip text makes checkReadyToSubmit return false.
    private var tipValuesModel: RydeCreditTopUpValuesModel? = null
    private var priceType: String? = null
    // Becomes true only in tripCompleted and is written to the saved state under "SUBMIT".
    private var submitReview = false
    private var btnSubmit: Button? = null
    private var tripId = 0
    private var driverId = 0
    private var driverFirstName: String? = null
    private var driverAvatar: String? = null
    private var isTaxi = false
    // When true, a successful review is followed by viewModel.endTrip; otherwise tripCompleted
    // runs directly.
    private var needEndTrip = true
    // Chooses between the rated reviewTripUser call and the text-only reviewTrip call, and hides
    // the stars and the tip when false.
    private var showRatingStars = true
    // Captured once in initView; if it is null, the submit click disables the button and sends
    // nothing.
    private var currentLocation: Location? = null
    private var tvOneStar: TextView? = null
    private var ratingBigView: StarBigView? = null
    private var tvError: TextView? = null
    private var tvCharacters: TextView? = null
    internal var branch = Branch.getInstance()

    var imvBack: ImageView? = null
    var tbTitle: TextView? = null

    init {
        loggedInUser = UserManager.getInstance().memberInfo
    }

    // The title comes from getTitle and the toolbar text set in initView, so values passed in here
    // are ignored.
    override fun setTitle(value: String?) {
        // do nothing
    }

    override val leftMenuState: LeftIconHandler.STATE
        get() = LeftIconHandler.STATE.BACK

    override fun getTitle(): String? {
        return "Review"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Replaces the drawer indicator with a back arrow and routes navigation clicks to a back
        // press.
        menuDrawerActivity!!.drawerToggle.setDrawerIndicatorEnabled(false)
        menuDrawerActivity!!.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp)
        menuDrawerActivity!!.setOnNavigationClick(View.OnClickListener { menuDrawerActivity!!.onBackPressed() })
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observers are registered before initView runs, so the tip-value request it makes already
        // has a listener.
        viewModel = ViewModelProvider(this).get(ReviewViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.v5_ryder_rating_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        doEventListener()
        RDApplication.trackAppScreen("ReviewDriver")
    }

    private fun initView(view: View) {
        val arguments = arguments
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        tbTitle?.setText("Review")
        imvBack?.setOnClickListener(View.OnClickListener { mActivity!!.onBackPressed() })
        // Keys match those written by newInstance; the boolean flags default to true and the ids
        // default to 0.
        needEndTrip = arguments!!.getBoolean("KEY_NEED_END_TRIP", true)
        tripId = arguments.getInt("tripId", 0)
        priceType = arguments.getString("priceType")
        driverId = arguments.getInt("driverId", 0)
        driverFirstName = arguments.getString("driverFirstName")
        driverAvatar = arguments.getString("driverAvatar")
        showRatingStars = arguments.getBoolean("KEY_SHOW_RATING_STARS", true)
        currentLocation = RDApplication.getCurrentLocation()

        val tvName = view.findViewById<TextView>(R.id.tv_name)
        tvError = view.findViewById(R.id.tv_error)
        ratingBigView = view.findViewById(R.id.ratingBigView)
        tvOneStar = view.findViewById(R.id.tv_1_star)
        ratingBigView!!.setRatingType(StarSmallView.JobType.ADVANCE)
        ratingBigView!!.setRatingListener(this)
        reviewText = view.findViewById(R.id.reviewText)
        btnSubmit = view.findViewById(R.id.btnSubmit)
        tvCharacters = view.findViewById(R.id.tv_characters)
        tvHowWasDriver = view.findViewById(R.id.tv_how_was_driver)
        val imvProfile = view.findViewById<RoundedImageView>(R.id.imv_profile)
        if (!showRatingStars) {
            ratingBigView!!.setVisibility(View.GONE)
        }
        // A driverId of 0 leaves the name and avatar unset; the avatar is loaded only when its URL
        // is non-empty.
        if (driverId != 0) {
            if (null != driverAvatar && !StringUtils.isNullOrEmptyString(
                    driverAvatar)
            ) ImageLoader.getInstance().displayImage(
                driverAvatar, imvProfile, RDApplication.getDisplayGrayBgImageOptions()
            )
            tvName.text = driverFirstName
        }
        lyTip = view.findViewById(R.id.ly_tip)
        radioGroup = lyTip!!.findViewById(R.id.radio_values)
        radioGroup!!.setOnCheckedChangeListener(this)
        tvTipTitle = lyTip!!.findViewById(R.id.tv_tip_tittle)
        rbTipValue1 = lyTip!!.findViewById(R.id.rb_tip_1)
        rbTipValue2 = lyTip!!.findViewById(R.id.rb_tip_2)
        rbTipValue3 = lyTip!!.findViewById(R.id.rb_tip_3)
        etTipAmount = lyTip!!.findViewById(R.id.et_tip_amount)
        etTipAmount!!.addTextChangedListener(this)

        // Enable the submit button at the beginning.
        btnSubmit!!.isEnabled = true
        // Preselects five stars, the only rating at which showHideTip shows the tip layout.
        ratingBigView!!.setPosition(5)
        // Only non-driver users with a known driver request tip values; priceType must parse as an
        // integer here.
        if (!loggedInUser.isDriver && driverId != 0) {
            mActivity!!.showLoading()
            viewModel.getTipValue(driverId.toString(),priceType!!.toInt())
        }
        // Price types "9" and "10" switch the driver wording to courier wording; setTipValues uses
        // the same check for the tip title.
        if (priceType.equals("9") || priceType.equals("10")) {
            if (tvHowWasDriver != null) tvHowWasDriver!!.text = "How was your courier?"
            reviewText!!.hint = "Share your review, make your courier's day! (optional)"
        }
    }

    fun observeData(){
        viewModel._tipValues.observe(viewLifecycleOwner,{ data ->
            if (data!=null){
                // Stores the payload and refreshes the tip UI; a null response is ignored.
                tipValuesModel = data.data
                setTipValues()
            }
        })
        // A successful rated review is logged to analytics, including the tip when one was given,
        // and then the trip is ended when needEndTrip is set.
        viewModel._addUserReview.observe(viewLifecycleOwner, { data ->
            if(data !=null){
                val selectedPosition = ratingBigView!!.getSelectedPosition()
                val reviewedText =
                    if (reviewText!!.text
                            .toString().length > 0
                    ) reviewText!!.text
                        .toString() else ""
                RDApplication.firebaseLogEventsReviewDriver(
                    selectedPosition, reviewedText,
                    getServiceType(priceType!!.toInt())
                )
                // The tip event is logged only for a positive amount, so an empty or unparseable
                // tip field (0.0) is not logged.
                if (tipAmount > 0) {
                    RDApplication.firebaseLogEvents(
                        "tipped_driver", "amount",
                        tipAmount.toString()
                    )
                }
                // currentLocation was already checked as non-null by the submit click that led to
                // this request.
                if (needEndTrip) viewModel.endTrip(tripId.toString(), currentLocation!!) else tripCompleted()
            }
        })
        // The text-only review path skips the analytics logging and goes straight to ending or
        // completing the trip.
        viewModel._addJobReview.observe(viewLifecycleOwner, { data ->
            if(data !=null) {
                if (needEndTrip) viewModel.endTrip(tripId.toString(), currentLocation!!) else tripCompleted()
            }
        })

        viewModel._endTrip.observe(viewLifecycleOwner,{endTrip ->
            if(endTrip)
                // A false result leaves the screen as it is.
                tripCompleted()
        })
        viewModel._errorResponseInfo.observe(viewLifecycleOwner,{ error ->
            ratingBigView?.let { onRatingChanged(it.getSelectedPosition()) }
            if(error!=null) showErrorDialog(error) else showConnectionErrorDialog()
        })
    }

    fun setTipValues() {
        // Visibility is recomputed first, because it depends on tipValuesModel, which has just
        // been set.
        showHideTip()
        if (priceType.equals("9") || priceType.equals("10")) tvTipTitle!!.text =
            getString(R.string.tip_title_courier, tipValuesModel!!.currency) else tvTipTitle!!.text =
            getString(R.string.tip_title, tipValuesModel!!.currency)
        // "%.0f" rounds to a whole number for the label, e.g. 2.5 shows as "3", while tipAmount
        // keeps the unrounded preset value.
        rbTipValue1!!.text = String.format("%.0f", tipValuesModel!!.amount1)
        rbTipValue2!!.text = String.format("%.0f", tipValuesModel!!.amount2)
        rbTipValue3!!.text = String.format("%.0f", tipValuesModel!!.amount3)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("SUBMIT", submitReview)
        super.onSaveInstanceState(outState)
    }

    // Shows loading before the request; the rated path sends a tip of 0.0 whenever the tip layout
    // is hidden, so an amount typed before lowering the rating is dropped.
    private fun callEndTripService(tripId: Int) {
        mActivity!!.showLoading()
        val reviewedText = reviewText!!.text.toString()
        val selectedPosition = ratingBigView!!.getSelectedPosition()

        if (showRatingStars) {
            viewModel.reviewTripUser(tripId.toString(),driverId.toString(),selectedPosition,reviewedText,if (lyTip!!.visibility == View.VISIBLE) tipAmount else 0.0)
        } else {
            viewModel.reviewTrip(tripId.toString(),reviewedText)
        }
    }

    private fun doEventListener() {
        btnSubmit!!.setOnClickListener {
            // The button is disabled at once so repeated taps send nothing more; the error
            // observer later restores its state through onRatingChanged.
            btnSubmit!!.isEnabled = false
            if (currentLocation != null) callEndTripService(tripId)
        }
        reviewText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Shows the current length against 140, e.g. "(25/140)"; the count is only
                // displayed and is not checked here.
                tvCharacters!!.text = String.format("(%d/140)", reviewText!!.text.toString().length)
                // Ratings below five stars require a review of at least 20 characters
                if (ratingBigView != null && (ratingBigView!!.getSelectedPosition() == 1 || ratingBigView!!.getSelectedPosition() == 2 || ratingBigView!!.getSelectedPosition() == 3 || ratingBigView!!.getSelectedPosition() == 4)) {
                    // s.length counts spaces, while onRatingChanged removes spaces before
                    // comparing with 20.
                    if (s.length < 20) {
                        if (btnSubmit != null) btnSubmit!!.setEnabled(false)
                    } else {
                        btnSubmit?.setEnabled(reviewText!!.text.length > 0)
                    }
                } else {
                    // Any other position, such as five stars, enables submit no matter what the
                    // text is.
                    if (btnSubmit != null) btnSubmit!!.setEnabled(true)
                }
            }
        })
    }

    // Handles the tip field. Typing clears any preset choice; clearCheck can call
    // onCheckedChanged, which rewrites the field with the previous amount, so the typed text is
    // set again while the flag stops re-entry.
    override fun afterTextChanged(s: Editable) {
        if (!ignoreTextChanges) {
            radioGroup!!.clearCheck()
            ignoreTextChanges = true
            etTipAmount!!.setText(s.toString())
            ignoreTextChanges = false
        }
        val tip = etTipAmount!!.text.toString()
        // Moves the cursor to the end, since the rewrites above can reset it.
        etTipAmount!!.setSelection(tip.length)
        try {
            // Empty or non-numeric text such as "abc" throws and leaves tipAmount at 0.0.
            tipAmount = tip.toDouble()
        } catch (e: NumberFormatException) {
            tipAmount = 0.0
        }

        // The tip check decides the enabled state here, even if an earlier rating rule had
        // disabled the button.
        btnSubmit!!.isEnabled = checkReadyToSubmit(tip)
    }

    // Maps a preset to its amount; a cleared selection (checkedId -1) keeps the previous
    // tipAmount. The field is rewritten under the flag, so afterTextChanged still parses and
    // checks the amount but does not clear the radio, e.g. a preset of 10 writes "10".
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (tipValuesModel != null) {
            when (checkedId) {
                R.id.rb_tip_1 -> tipAmount = tipValuesModel!!.amount1
                R.id.rb_tip_2 -> tipAmount = tipValuesModel!!.amount2
                R.id.rb_tip_3 -> tipAmount = tipValuesModel!!.amount3
            }
        }
        ignoreTextChanges = true
        etTipAmount!!.setText(String.format("%.0f", tipAmount))
        ignoreTextChanges = false
    }

    override fun onRatingChanged(rating: Int) {
        // Ratings of 3 or less show the note and need 20 non-space characters, e.g. "great trip"
        // has 9 and keeps submit disabled; a four-star rating falls into the else branch here.
        if (rating <= 3) {
            if (tvOneStar != null) tvOneStar!!.visibility = View.VISIBLE
            if (reviewText!!.text.toString().replace(" ", "").length < 20) {
                if (btnSubmit != null) btnSubmit!!.setEnabled(false)
            } else {
                btnSubmit?.setEnabled(reviewText!!.text.length > 0)
            }
        } else {
            if (tvOneStar != null) tvOneStar!!.visibility = View.GONE
            if (btnSubmit != null) btnSubmit!!.setEnabled(true)
        }
        // Tip visibility follows every rating change, so leaving five stars hides the tip layout.
        showHideTip()
    }

    private fun showHideTip() {
        // The tip shows only when values are loaded, the user is not a driver, isTaxi is false,
        // stars are shown and exactly five are selected.
        if (tipValuesModel != null && !loggedInUser.isDriver && !isTaxi && showRatingStars) {
            if (ratingBigView!!.getSelectedPosition() == 5) {
                lyTip!!.visibility = View.VISIBLE
            } else {
                lyTip!!.visibility = View.GONE
            }
        } else {
            lyTip!!.visibility = View.GONE
        }
    }

    // An empty tip always passes. Otherwise the amount must lie within [min, max], e.g. with min 1
    // and max 50, "60" shows maxMessage and returns false. A non-empty tip with no model loaded
    // fails.
    private fun checkReadyToSubmit(tip: String): Boolean {
        if (TextUtils.isEmpty(tip)) {
            tvError!!.visibility = View.GONE
            return true
        }
        if (tipValuesModel != null) {
            if (tipAmount < tipValuesModel!!.min) {
                tvError!!.text = tipValuesModel!!.minMessage
                tvError!!.visibility = View.VISIBLE
                return false
            } else if (tipAmount > tipValuesModel!!.max) {
                tvError!!.text = tipValuesModel!!.maxMessage
                tvError!!.visibility = View.VISIBLE
                return false
            } else {
                tvError!!.visibility = View.GONE
                return true
            }
        }
        return false
    }

    private fun tripCompleted() {
        // Marks the review as submitted, posts three refresh events and then clears the whole back
        // stack; popBackStack throws IllegalStateException once state is saved, and that exception
        // is caught and printed.
        submitReview = true
        try {
            EventBus.getDefault().post(Event.RequestSuggestedTripEvent())
            EventBus.getDefault().post(RefreshPaymentsEvent())
            EventBus.getDefault().post(Event.RequestGoogleReview())
            mActivity!!.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onChangePaymentMethodClicked() {
    }

    override fun onTopUpClicked() {
        // Opens the top-up screen in fullscreen mode.
        mActivity!!.openTopUpFullscreen(true)
    }

    // Gives the analytics service label for a price type: 4 and 13 both map to "rydetaxi", and
    // unlisted values such as 3 or 14 map to "rydex".
    private fun getServiceType(type: Int): String {
        return when (type) {
            1 -> "rydeflash"
            2 -> "rydepool"
            4, 13 -> "rydetaxi"
            5 -> "rydepet"
            7 -> "rydeexec"
            8 -> "rydexl"
            9 -> "rydesendcar"
            10 -> "rydesendmoto"
            11 -> "rydehire4"
            12 -> "rydehire6"
            15 -> "rydeluxexl"
            else -> "rydex"
        }
    }

    companion object {
        /**
         * Argument keys must match those read in initView; driverAvatar may be null, which
         * initView treats as having no avatar.
         */
        fun newInstance(
            tripId: Int, priceType: String, driverId: Int, driverFirstName: String,
            driverAvatar: String?, endTrip: Boolean, showRatingStars: Boolean,
        ): TripReviewFragment {
            val fragment = TripReviewFragment()
            val bundle = Bundle()
            bundle.putInt("tripId", tripId)
            bundle.putString("priceType", priceType)
            bundle.putInt("driverId", driverId)
            bundle.putString("driverFirstName", driverFirstName)
            bundle.putString("driverAvatar", driverAvatar)
            bundle.putBoolean("KEY_NEED_END_TRIP", endTrip)
            bundle.putBoolean("KEY_SHOW_RATING_STARS", showRatingStars)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int){}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int){}

}
