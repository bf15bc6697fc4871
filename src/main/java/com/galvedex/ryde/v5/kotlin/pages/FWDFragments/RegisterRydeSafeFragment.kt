/*
 * Lets a member opt in to per-trip ride insurance from a provider chosen by remote config. It
 * renders price, benefits and policy links for the "fwd" or "singlife" key, and prefills the
 * member's name, mobile, masked email, gender and date of birth. onViewCreated binds views, reads
 * the provider and its bundled JSON of policy URLs, then renders provider data; that render fills
 * user data and requests member settings to learn whether the email is verified. Every change to
 * gender, date of birth, the chkSingapore checkbox or verification status re-runs enableOptIn, so
 * the opt-in button reflects all of them. Network results arrive in onWebServiceSuccess, where a
 * successful opt-in fetches and saves fresh user details, then closes the page and either posts an
 * event for the booking flow or opens a success page.
 */
package com.galvedex.ryde.v5.kotlin.pages.FWDFragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.LoginResponseJSM
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.MemberSettingsResponseModel
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.RydeSafeProviderBenefitAdapter
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.rydesafe.BenefitModel
import com.galvedex.ryde.mvvm.model.rydesafe.ProviderBenefitsModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.editprofile.EditRiderProfileFragment
import com.galvedex.ryde.v5.kotlin.BackPressEvent
import com.galvedex.ryde.v5.kotlin.UpdateMemberDetailEvent
import com.galvedex.ryde.v5.kotlin.dialog.GeneralPopupDialog
import com.galvedex.ryde.v5.kotlin.dialog.PopupTextDialog
import com.galvedex.ryde.v5.kotlin.dialog.fwd.FWDUserDetailConfirmationFragment
import com.galvedex.ryde.v5.kotlin.dialog.fwd.VerifyEmailFWDFragment
import com.galvedex.ryde.v5.kotlin.pages.RydeSafeFragments.OptInSuccessFragment
import com.galvedex.ryde.v5.settings.EditEmailAddressFragment
import com.galvedex.ryde.v5.settings.EditMobileNumberFragment
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for every tappable view bound in onViewCreated, and onClick
 * dispatches by view id.
 */
class RegisterRydeSafeFragment : BaseFragment(), View.OnClickListener {

    var imvClose: ImageView? = null
    var imvFWDInfo: ImageView? = null
    var tvCoverageDescription: TextView? = null
    var tvTermsCondition: TextView? = null
    var tvWithRideCover: TextView? = null
    var tvRideCoverDesc: TextView? = null
    var tvSinglifeDesc: TextView? = null
    var tvOptInDescription: TextView? = null
    var tvName: TextView? = null
    var tvMobile: TextView? = null
    var tvEmail: TextView? = null
    var tvChangeName: TextView? = null
    var tvChangeMobile: TextView? = null
    var tvChangeEmail: TextView? = null
    var etDob: EditText? = null
    var btnMale: Button? = null
    var btnFemale: Button? = null
    var tvSingapore: TextView? = null
    var imvInfo: ImageView? = null
    var chkSingapore: CheckBox? = null
    var btnOptIn: Button? = null
    var tvOriginalPrice: TextView? = null
    var tvDiscountedPrice: TextView? = null
    /**
     * Date of birth as shown in the field, in dd-MM-yyyy form. It stays empty until setDob or the
     * picker fills it, and while empty it keeps the opt-in button disabled.
     */
    var userDob = ""
    /**
     * Gender code as used by setGender: 0 female, 1 male, 2 other. Only 0 or 1 lets enableOptIn
     * pass, and the value is sent as it stands with the opt-in request.
     */
    var userGender = 1
    var user: MemberInfo? = null
    /**
     * Read from the arguments in onCreate. It decides whether a successful opt-in posts an event
     * back to the booking flow or opens the success page.
     */
    var fromBookingScreen //true if Opt In is called from Booking
            = false
    var rvProviderBenefits: RecyclerView? = null
    var rydeSafeBenefitAdapter: RydeSafeProviderBenefitAdapter? = null
    var providerBenefitsList: ArrayList<ProviderBenefitsModel>? = null
    /**
     * Lets the USER_DETAIL result tell an opt-in follow-up apart from a plain refresh of the
     * member's details.
     */
    var isOptInFWD //set once the opt-in request succeeds
            = false
    /**
     * Remote-config fee and discount. Their difference is the net price shown per trip.
     */
    var insurancePricePerTrip = 0.0
    var insuranceDiscountPrice = 0.0
    /**
     * Remote-config texts read per provider in onViewCreated. The opt-in terms and provider
     * description are read only for "singlife", and setSinglifeData renders them.
     */
    var insuranceExpiryDate: String? = null
    var insuranceProvider: String? = null
    var insuranceFreeCoverageExpiryDate: String? = null
    var insuranceOptInTc: String? = null
    var insuranceProviderDesc: String? = null
    /**
     * Policy URLs loaded from the bundled raw JSON for the provider. The three URL getters return
     * null while it or the wanted URL is missing.
     */
    var insuranceProviderModel: BenefitModel? = null
    /**
     * Kept so openDatePicker can dismiss a previous dialog before opening a new one.
     */
    var dobDatePickerDialog: DatePickerDialog? = null
    /**
     * Date the picker opens on. setDob seeds it from the stored birth date, and each pick
     * overwrites it.
     */
    var cal = Calendar.getInstance()
    /**
     * Starts false, so the opt-in button stays disabled until GET_MEMBER_SETTINGS reports a
     * verified email. It also decides whether tapping the email link opens the change dialog or
     * starts verification.
     */
    var emailVerified = false
    var email = ""

    companion object {

        fun newInstance(): RegisterRydeSafeFragment {
            return RegisterRydeSafeFragment()
        }

        /**
         * Stores the flag under "fromBookingScreen", the key onCreate reads. The no-argument
         * factory leaves it false.
         */
        fun newInstance(fromBookingScreen: Boolean): RegisterRydeSafeFragment {
            val fragment = RegisterRydeSafeFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromBookingScreen", fromBookingScreen)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(@Nullable savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
        if (bundle != null) {
            fromBookingScreen = bundle.getBoolean("fromBookingScreen", false)
        }
    }

    override fun getView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_register_fwd, container, false)
    }

    override fun onViewCreated(view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imvClose = view.findViewById(R.id.imv_close)
        imvFWDInfo = view.findViewById(R.id.imv_fwd_info)
        // The cached member is read once here and replaced only after a USER_DETAIL response is
        // saved.
        user = UserManager.getInstance().memberInfo
        tvWithRideCover = view.findViewById(R.id.tv_with_ride_cover)
        tvRideCoverDesc = view.findViewById(R.id.tv_ride_cover_desc)
        tvName = view.findViewById(R.id.tv_name)
        tvMobile = view.findViewById(R.id.tv_mobile)
        tvEmail = view.findViewById(R.id.tv_email)
        tvChangeName = view.findViewById(R.id.tv_chg_name)
        tvChangeMobile = view.findViewById(R.id.tv_chg_mobile)
        tvChangeEmail = view.findViewById(R.id.tv_chg_email)
        etDob = view.findViewById(R.id.et_dob)
        btnMale = view.findViewById(R.id.btn_male)
        btnFemale = view.findViewById(R.id.btn_female)
        tvSingapore = view.findViewById(R.id.tv_singapore)
        imvInfo = view.findViewById(R.id.imv_info)
        chkSingapore = view.findViewById(R.id.chk_singapore)
        btnOptIn = view.findViewById(R.id.btn_opt_in)
        tvOptInDescription = view.findViewById(R.id.tv_opt_in_description)
        tvCoverageDescription = view.findViewById(R.id.tv_coverage_description)
        tvTermsCondition = view.findViewById(R.id.tv_terms_condition)
        tvOriginalPrice = view.findViewById(R.id.tv_original_price)
        tvDiscountedPrice = view.findViewById(R.id.tv_discounted_price)
        rvProviderBenefits = view.findViewById(R.id.rv_provider_benefits)
        imvClose?.setOnClickListener(this)
        imvFWDInfo?.setOnClickListener(this)
        tvChangeName?.setOnClickListener(this)
        tvChangeMobile?.setOnClickListener(this)
        tvChangeEmail?.setOnClickListener(this)
        btnMale?.setOnClickListener(this)
        btnFemale?.setOnClickListener(this)
        btnOptIn?.setOnClickListener(this)
        imvInfo?.setOnClickListener(this)
        tvSingapore?.setOnClickListener(this)
        tvTermsCondition?.setOnClickListener(this)
        tvSinglifeDesc = view.findViewById(R.id.tv_singlife_desc)

        //disable keyboard for dob picker
        etDob?.apply { inputType = InputType.TYPE_NULL }

        //Get Current Provider
        insuranceProvider = RemoteConfigUtils.RydeSafe.getProvider()

        //Set Provider Name as With xxx Ride Cover in the UI
        tvWithRideCover?.let {
            // The string resource takes one %s. The provider key has its first character
            // title-cased before being inserted, so "abc" becomes "Abc".
            var formatString = getString(R.string.rydesafe_with_insurance_provider)
            var capitalizedProviderName = insuranceProvider!!
            capitalizedProviderName = capitalizedProviderName.let {
                if (it.isNotEmpty()) {
                    it.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                } else {
                    capitalizedProviderName
                }
            }
            formatString = String.format(formatString, capitalizedProviderName)
            it.text = formatString
        }

        //Load Benefits and URLs Data from raw File
        insuranceProviderModel =
            loadBenefitsFromProvider(mActivity as Context, insuranceProvider!!)

        //Prep for FWD UI and Data
        insuranceProvider?.let { provider ->
            if (provider == "fwd") {
                // These values are read before setFwdData because it computes the net price from
                // them. The two description views also become clickable links to policy URLs.
                insurancePricePerTrip = RemoteConfigUtils.RydeSafe.getFeePerTrip()
                insuranceDiscountPrice = RemoteConfigUtils.RydeSafe.getDiscount()
                insuranceExpiryDate = RemoteConfigUtils.RydeSafe.getExpiryDate()
                insuranceFreeCoverageExpiryDate =
                    RemoteConfigUtils.RydeSafe.getFreeCoverageExpiryDate()

                imvFWDInfo!!.visibility = View.VISIBLE

                //Set click listeners on the policy link TextViews
                tvOptInDescription?.setOnClickListener(this)
                tvCoverageDescription?.setOnClickListener(this)

                // setFwdData ends in setUserData, which also requests member settings.
                setFwdData()
            } else if (provider == "singlife") {
                //get remote config value
                insurancePricePerTrip = RemoteConfigUtils.RydeSafe.getFeePerTrip()
                // These are the same fee and discount reads as the other branch, plus the opt-in
                // terms and provider description, which setSinglifeData renders as HTML and so
                // must be read first.
                insuranceDiscountPrice = RemoteConfigUtils.RydeSafe.getDiscount()
                insuranceExpiryDate = RemoteConfigUtils.RydeSafe.getExpiryDate()
                insuranceFreeCoverageExpiryDate =
                    RemoteConfigUtils.RydeSafe.getFreeCoverageExpiryDate()
                insuranceOptInTc = RemoteConfigUtils.RydeSafe.getOptInTc()
                insuranceProviderDesc = RemoteConfigUtils.RydeSafe.getProviderDesc()

                imvFWDInfo!!.visibility = View.GONE
                // The info icon and the provider heading set above are hidden for this provider.
                tvWithRideCover!!.visibility = View.GONE

                setSinglifeData()

                // The benefits list is filled from a remote-config JSON array only for this
                // provider. Other keys never attach an adapter.
                setProviderBenefits()
            }
        }

        //add checked listener to enable or disable opt in button
        chkSingapore?.setOnCheckedChangeListener { _, _ -> enableOptIn() }
        // The picker opens on ACTION_DOWN only, so one tap opens it once. Returning false still
        // passes the touch on to the EditText.
        etDob?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                openDatePicker()
            }
            false
        }
    }

    override fun onResume() {
        // The full-screen container is made visible on every resume, and again on any
        // BackPressEvent while the fragment is started.
        super.onResume()
        (menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen()))
            .visibility = View.VISIBLE
    }

    /**
     * Dispatches by view id. A null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imv_close ->
                mActivity.onBackPressed()

            R.id.imv_fwd_info -> {
                val msg = getString(R.string.dialog_fwd_info)
                GeneralPopupDialog.init("Important Note", msg)
                    .show(requireFragmentManager(), PopupTextDialog::class.java.name)
            }

            // Male is code 1 and female is 0, matching setGender, and each tap re-checks the
            // opt-in button.
            R.id.btn_male ->
                setGender(1)

            R.id.btn_female ->
                setGender(0)

            // Tapping the label toggles the box, which fires the checked listener and so re-runs
            // enableOptIn.
            R.id.tv_singapore ->
                chkSingapore!!.isChecked = !chkSingapore!!.isChecked

            R.id.imv_info -> {
                val info = getString(R.string.dialog_singaporean_citizen)
                PopupTextDialog.init(info)
                    .show(requireFragmentManager(), PopupTextDialog::class.java.name)
            }

            R.id.btn_opt_in ->
                setOptIn()

            // Codes 1, 2 and 3 stand for name, mobile and email. onActivityResult expects the code
            // back as the "detail_type" extra under request code 100.
            R.id.tv_chg_name ->
                incorrectDetailDialog(1)

            R.id.tv_chg_mobile ->
                incorrectDetailDialog(2)

            // With an unverified email, the tap sends the full address to editEmailAddress. The
            // EDIT_EMAIL_ADDRESS result then hides the loader and opens the verification popup.
            R.id.tv_chg_email -> {
                if (emailVerified) {
                    incorrectDetailDialog(3)
                } else {
                    mActivity.showLoading()
                    WebServiceCalls.editEmailAddress(
                        mActivity as Context,
                        this,
                        user!!.email.toString()
                    )
                }
            }

            // Each of these three links opens an ACTION_VIEW intent only when its URL is present.
            // tv_opt_in_description opens the privacy URL, tv_coverage_description the terms URL
            // and tv_terms_condition the coverage URL.
            R.id.tv_opt_in_description -> {
                if (getPrivacyUrl() != null) {
                    val privacyPolicy = Intent(Intent.ACTION_VIEW, Uri.parse(getPrivacyUrl()))
                    mActivity.startActivity(privacyPolicy)
                }
            }

            R.id.tv_coverage_description -> {
                if (getTermsUrl() != null) {
                    val termsPolicy = Intent(Intent.ACTION_VIEW, Uri.parse(getTermsUrl()))
                    mActivity.startActivity(termsPolicy)
                }
            }

            R.id.tv_terms_condition -> {
                if (getCoverageUrl() != null) {
                    val termsConditionPolicy =
                        Intent(Intent.ACTION_VIEW, Uri.parse(getCoverageUrl()))
                    mActivity.startActivity(termsConditionPolicy)
                }
            }
        }
    }

    /* Get the current insurance provider and return the privacy link*/
    fun getPrivacyUrl(): String? =
        if (insuranceProviderModel != null) {
            // Returns null when either the model or its URL is null, and callers then skip opening
            // a browser.
            if (insuranceProviderModel!!.privacyUrl != null)
                insuranceProviderModel!!.privacyUrl!!
            else
                null

        } else
            null

    /* Get the current insurance provider and return the Terms&Condition*/
    fun getTermsUrl(): String? =
        if (insuranceProviderModel != null) {
            if (insuranceProviderModel!!.termsUrl != null)
                insuranceProviderModel!!.termsUrl!!
            else
                null

        } else
            null

    /* Get the current insurance provider and return the coverage link*/
    fun getCoverageUrl(): String? =
        if (insuranceProviderModel != null) {
            if (insuranceProviderModel!!.coverageUrl != null)
                insuranceProviderModel!!.coverageUrl!!
            else
                null

        } else
            null

    /**
     * Called from onViewCreated and on every USER_DETAIL refresh that is not an opt-in follow-up.
     * It re-renders price and coverage text and ends by refilling user data.
     */
    fun setFwdData() {

        tvRideCoverDesc?.text = context!!.getString(R.string.fwd_ride_cover_desc)

        tvOptInDescription?.text = getSpannedText(getString(R.string.fwd_opt_in_description))
        tvTermsCondition?.text = getSpannedText(getString(R.string.rydesafe_terms_condition))

        // For example, fee 1.50 with discount 0.50 gives 1.0, shown as "S$1.00" next to a
        // struck-through "S$1.50". With discount 0.0, the original price is hidden and only
        // "S$1.50" shows.
        val netPrice = insurancePricePerTrip - insuranceDiscountPrice

        /*show the original price struck through only when a discount applies,
        * otherwise hide it*/
        if (insuranceDiscountPrice == 0.0) {
            tvOriginalPrice?.visibility = View.GONE
        } else {
            tvOriginalPrice?.text = String.format("%s%.2f", "S$", insurancePricePerTrip)
            tvOriginalPrice?.paintFlags = tvOriginalPrice!!.paintFlags or
                    Paint.STRIKE_THRU_TEXT_FLAG
        }

        // The free wording is chosen only when the net price is exactly 0.0, for example fee 0.50
        // and discount 0.50. Both wordings take their date from RemoteConfigUtils.FwdInsurance.
        val msg = if (netPrice == 0.0) {
            String.format(
                context!!.getString(R.string.fwd_coverage_description_free),
                RemoteConfigUtils.FwdInsurance.getExpiryDate()
            )
        } else {
            String.format(
                context!!.getString(R.string.fwd_coverage_description),
                RemoteConfigUtils.FwdInsurance.getExpiryDate()
            )
        }

        tvCoverageDescription!!.text = Utils.getSpannedText(msg)
        tvDiscountedPrice?.text = String.format("%s%.2f", "S$", netPrice)

        // setUserData also fires the member-settings request, so each render refreshes the email
        // verification state.
        setUserData()
    }

    /**
     * Uses the same price logic as setFwdData. Here the opt-in text comes from remote-config HTML,
     * and LinkMovementMethod makes its links tappable.
     */
    fun setSinglifeData() {
        tvRideCoverDesc?.text = context!!.getString(R.string.singlife_ride_cover_desc)
        tvTermsCondition?.text = getSpannedText(getString(R.string.rydesafe_terms_condition))

        val netPrice = insurancePricePerTrip - insuranceDiscountPrice

        /*show the original price struck through only when a discount applies,
        * otherwise hide it*/
        if (insuranceDiscountPrice == 0.0) {
            tvOriginalPrice?.visibility = View.GONE
            tvOptInDescription?.text = getSpannedText(insuranceOptInTc!!)
            tvOptInDescription?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            tvOriginalPrice?.text = String.format("%s%.2f", "S$", insurancePricePerTrip)
            tvOriginalPrice?.paintFlags = tvOriginalPrice!!.paintFlags or
                    Paint.STRIKE_THRU_TEXT_FLAG

            // When a discount applies, the opt-in text starts with the admin-fee waiver sentence,
            // with its date in bold. The remote-config terms follow as HTML.
            val removeAdminFeeText = String.format(
                "Enjoy waiver on administration fee until <b>%s</b>. $insuranceOptInTc",
                insuranceFreeCoverageExpiryDate.toString()
            )
            val showText = getSpannedText(removeAdminFeeText)
            tvOptInDescription?.text = showText
            tvOptInDescription?.movementMethod = LinkMovementMethod.getInstance()
        }

        // The provider description is remote-config HTML, and LinkMovementMethod lets its links be
        // tapped.
        tvCoverageDescription?.text = Html.fromHtml(insuranceProviderDesc, Html.FROM_HTML_MODE_COMPACT)
        tvCoverageDescription?.movementMethod = LinkMovementMethod.getInstance()
        tvDiscountedPrice?.text = String.format("%s%.2f", "S$", netPrice)

        setUserData()
    }

    /**
     * Does nothing while no member is cached, which leaves the fields empty and the opt-in button
     * disabled.
     */
    private fun setUserData() {
        if (user != null) {
            tvName?.text = user!!.firstName + " " + user!!.lastName
            // Shows "+", the country code, a space and the masked number, so country code 65 gives
            // "+65 " followed by the masked digits.
            tvMobile?.text = String.format("+%s %s", user!!.countryCode, user!!.maskedMobileNumber)

            //set email
            email = user!!.maskedEmailAddress
            // The masked address is what is shown. The unmasked user.email is what the verify
            // click sends.
            tvEmail?.text = email

            //set gender
            userGender = user!!.gender.toInt()
            // setGender also re-runs enableOptIn.
            setGender(userGender)

            //set date of birth
            setDob(user?.dob)

            // The response arrives as GET_MEMBER_SETTINGS in onWebServiceSuccess.
            getMemberSettings()
        }
    }

    private fun getMemberSettings() {
        WebServiceCalls.getMemberSettings(mActivity as Context, this)
    }

    //show the member's date of birth and preset the date picker with it
    fun setDob(dob: String?) {
        // A null dob leaves the field, userDob and cal unchanged.
        if (dob != null) {
            // The stored value is in seconds since the epoch, so it is multiplied by 1000 to get
            // milliseconds; for example "86400" becomes 86400000.
            val timestamp = dob.toLong() * 1000
            userDob = Utils.convertMilisecondsToDateOfBirth(timestamp)
            etDob!!.setText(userDob)

            //sync the picker calendar with the date of birth
            val date =
                SimpleDateFormat("dd-MM-yyyy").parse(userDob)
            // The parse above expects userDob in dd-MM-yyyy form. Only year, month and day are
            // copied into cal, so the picker opens on the birth date.
            val expiredCal = Calendar.getInstance()
            expiredCal.time = date
            val year = expiredCal[Calendar.YEAR]
            val month = expiredCal[Calendar.MONTH]
            val day = expiredCal[Calendar.DAY_OF_MONTH]

            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = month
            cal[Calendar.DAY_OF_MONTH] = day
        }
    }

    //highlight the button of the selected gender
    fun setGender(gender: Int) {
        // A code other than 0, 1 or 2 changes no colours but is still stored below.
        when (gender) {
            0 -> { //female
                btnMale?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorText
                    )
                )
                btnMale?.setBackground(
                    requireContext().getDrawable(
                        R.drawable.button_rounded_corners_black_hollow
                    )
                )
                btnFemale?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                btnFemale?.setBackground(
                    requireContext().getDrawable(
                        R.drawable.button_rounded_corners_black
                    )
                )
            }
            1 -> { //male
                btnMale?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                btnMale?.setBackground(
                    requireContext().getDrawable(
                        R.drawable.button_rounded_corners_black
                    )
                )
                btnFemale?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorText
                    )
                )
                btnFemale?.setBackground(
                    requireContext().getDrawable(
                        R.drawable.button_rounded_corners_black_hollow
                    )
                )
            }
            // Neither button is highlighted for code 2.
            2 -> { //other
                btnMale?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorText
                    )
                )
                btnMale?.setBackground(
                    requireContext().getDrawable(
                        R.drawable.button_rounded_corners_black_hollow
                    )
                )
                btnFemale?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorText
                    )
                )
                btnFemale?.setBackground(
                    requireContext().getDrawable(
                        R.drawable.button_rounded_corners_black_hollow
                    )
                )
            }
        }
        // Stored before enableOptIn runs so the check sees the new code. Code 2 keeps the button
        // disabled.
        userGender = gender
        enableOptIn()
    }

    /**
     * Called from the picker callback with a dd-MM-yyyy string.
     */
    fun setDateOfBirth(dateOfBirth: String) {
        userDob = dateOfBirth
        etDob?.setText(userDob)
        enableOptIn()
    }

    fun setOptIn() {
        // Sends userDob and userGender as they stand. The loader is hidden in the POST_OPT_IN_FWD
        // branch or in onWebServiceError.
        mActivity.showLoading()
        WebServiceCalls.optInFWDInsurance(mActivity as Context, userDob, userGender, this)
    }

    private fun getSpannedText(text: String): Spanned {
        // Uses legacy HTML mode for the string resources and remote-config terms that hold markup.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    fun incorrectDetailDialog(detail_type: Int) {
        val popup = FWDUserDetailConfirmationFragment.init(detail_type)
        // Request code 100 routes the member's choice back to onActivityResult.
        popup.setTargetFragment(this, 100)
        popup.show(
            requireFragmentManager(),
            FWDUserDetailConfirmationFragment::class.java.getName()
        )
    }

    //enable or disable Opt In button
    fun enableOptIn() {
        // All seven conditions must hold: non-empty name, mobile and email text, a date of birth,
        // the box checked, gender 0 or 1, and a verified email. For example, gender 2 or an
        // unverified email keeps the button disabled even when every field is filled.
        btnOptIn?.setEnabled(
            (tvName?.text).toString().length > 0 &&
                    (tvMobile?.text).toString().length > 0 &&
                    (tvEmail?.text).toString().length > 0 &&
                    userDob.length > 0 &&
                    chkSingapore?.isChecked == true &&
                    userGender <= 1 &&
                    emailVerified
        )
    }

    fun openDatePicker() {
        // Dismissing an open dialog first stops two pickers from stacking when the field is
        // touched again.
        if (dobDatePickerDialog != null) {
            dobDatePickerDialog!!.dismiss()
            dobDatePickerDialog = null
        }

        // Calendar months are zero-based, and the picker takes them the same way, so these values
        // open it on the date held in cal.
        val mYear = cal[Calendar.YEAR]
        val mMonth = cal[Calendar.MONTH]
        val mDay = cal[Calendar.DAY_OF_MONTH]

        dobDatePickerDialog =
            DatePickerDialog(
                mActivity as Context,
                R.style.DialogTheme,
                { _, year, monthOfYear, dayOfMonth ->
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = monthOfYear
                    cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                    // monthOfYear is zero-based, so choosing 5 March 1990 gives 2, and formatting
                    // cal yields "05-03-1990". Locale.US keeps the digits ASCII.
                    userDob = SimpleDateFormat(
                        "dd-MM-yyyy",
                        Locale.US
                    ).format(cal.time)

                    setDateOfBirth(userDob)
                },
                mYear,
                mMonth,
                mDay
            )
        // Dates after the current moment cannot be picked.
        dobDatePickerDialog!!.getDatePicker().maxDate = Calendar.getInstance().timeInMillis
        dobDatePickerDialog!!.show()
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            // On a false status, the response's error goes through onWebServiceError, which hides
            // the loader.
            RDServiceConfig.ServiceConfigType.POST_OPT_IN_FWD -> {
                mActivity.hideLoading()
                (objectResult as BaseResponseJSM).apply {
                    if (status) {
                        // Set before the detail fetch so the USER_DETAIL branch treats its
                        // response as the opt-in follow-up.
                        isOptInFWD = true
                        //get user details
                        WebServiceCalls.getUserDetail(mActivity as Context, this@RegisterRydeSafeFragment)
                    } else {
                        this@RegisterRydeSafeFragment.onWebServiceError(error)
                    }
                }
            }

            RDServiceConfig.ServiceConfigType.USER_DETAIL -> {
                val loginJSM = objectResult as LoginResponseJSM
                val memberInfo = loginJSM.data.memberInfo

                // save user session
                memberInfo.token = UserManager.getInstance().loadMemberToken()

                // The stored token is copied onto the fetched member just before this save, so the
                // saved session keeps it.
                UserManager.getInstance().saveMember(memberInfo)
                if (isOptInFWD) RDApplication.firebaseLogEvents("rydesafe", "opt", true)

                user = UserManager.getInstance().memberInfo

                // This closes the page first, then either sends the member's new opt-in flag to
                // the booking flow or opens the success page full screen. Without the flag, the
                // response only re-renders provider and user data, which triggers a fresh
                // member-settings request.
                if (isOptInFWD) {
                    mActivity.onBackPressed()
                    if (fromBookingScreen) {
                        EventBus.getDefault()
                            .post(RydeEvent.OnRydeSafeOptEvent(user!!.isFwdOptIn))
                    } else {
                        mActivity.addFragmentFullScreen(
                            OptInSuccessFragment.newInstance(),
                            true
                        )
                    }
                } else {
                    //refresh the displayed details
                    if (insuranceProvider == "singlife") setSinglifeData() else setFwdData()
                }
            }

            RDServiceConfig.ServiceConfigType.GET_MEMBER_SETTINGS -> {
                val verificationInfo =
                    (objectResult as MemberSettingsResponseModel).memberSettings.verificationInfo
                // Skipped for drivers or when no verification info arrives, which leaves
                // emailVerified unchanged and, from its false default, the button disabled.
                if (!user!!.isDriver && verificationInfo != null) {
                    emailVerified = verificationInfo.emailVerified
                    enableOptIn()
                    // Until the email is verified it is greyed and the link reads "Verify Email".
                    // The same flag switches what a tap on that link does in onClick.
                    if (!emailVerified) {
                        //set unverified text color
                        tvEmail?.setTextColor(
                            ContextCompat.getColor(
                                RDApplication.getInstance() as Context,
                                R.color.colorHint
                            )
                        )
                        tvChangeEmail?.setText("Verify Email")
                    } else {
                        //set verified text color
                        tvEmail?.setTextColor(
                            ContextCompat.getColor(
                                RDApplication.getInstance() as Context,
                                R.color.colorText
                            )
                        )
                        tvChangeEmail?.setText("Change")
                    }
                }
            }

            RDServiceConfig.ServiceConfigType.EDIT_EMAIL_ADDRESS -> {
                mActivity.hideLoading()
                // Nothing is shown unless the response is non-null with a true status and member
                // info. The popup receives that member's title and the cached masked email.
                if (objectResult != null) {
                    val loginJSM = objectResult as LoginResponseJSM
                    if (loginJSM.status) {
                        val user = loginJSM.data.memberInfo
                        if (user != null) {
                            val popup = VerifyEmailFWDFragment.init(
                                user.title,
                                this@RegisterRydeSafeFragment.user!!.maskedEmailAddress
                            )
                            popup.setTargetFragment(this, 101)
                            popup.show(
                                requireFragmentManager(),
                                com.galvedex.ryde.v5.kotlin.dialog.PopupTextDialog::class.java.getName()
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so events posted while stopped are not delivered to this
        // fragment.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromOtherPages(event: BackPressEvent?) {
        (menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen()))
            .visibility = View.VISIBLE
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
        // Also reached from the opt-in branch above when the status is false, so the loader
        // started for opt-in is hidden.
        mActivity.hideLoading()
    }

    /**
     * Asks for fresh member details after another page changes them. With isOptInFWD still false,
     * the USER_DETAIL branch re-renders the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMemberDetailEvent(event: UpdateMemberDetailEvent?) {
        WebServiceCalls.getUserDetail(mActivity as Context, this@RegisterRydeSafeFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, @Nullable data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled results and any result that arrives after the fragment is detached.
        if (resultCode != Activity.RESULT_OK || !isAdded)
            return

        if (requestCode == 100) {
            // Code 1 opens the profile editor, 2 the mobile editor with the current country code
            // and number, and 3 the email editor. Any other value, including the default 0, does
            // nothing.
            val detailType = data!!.getIntExtra("detail_type", 0)
            when (detailType) {
                1 ->
                    mActivity.addFragmentUnderActionbar(
                        EditRiderProfileFragment.newInstance(),
                        true
                    )

                2 -> {
                    RDApplication.firebaseLogEvents("change_Mobile")
                    mActivity.addFragmentUnderActionbar(
                        EditMobileNumberFragment.newInstance(
                            false,
                            user!!.countryCode, user!!.mobileNumber
                        ), true
                    )
                }

                3 -> {
                    RDApplication.firebaseLogEvents("change_Email")
                    mActivity.addFragmentUnderActionbar(
                        EditEmailAddressFragment.newInstance(),
                        true
                    )
                }
            }
        }
    }

    /**
     * Picks the bundled JSON for the provider key and falls back to the "fwd" file for any other
     * key. use closes the reader and stream even when parsing throws.
     */
    fun loadBenefitsFromProvider(context: Context, provider: String): BenefitModel {

        val insuranceConfigJsonModel = object : TypeToken<BenefitModel>() {}.type
        val rawFile: Int =
            when (provider) {
                "fwd" ->
                    R.raw.rydesafe_fwd

                "singlife" ->
                    R.raw.rydesafe_singlife

                else ->
                    R.raw.rydesafe_fwd
            }

        val inputStream = context.resources.openRawResource(rawFile)
        val reader = InputStreamReader(inputStream)
        var config: BenefitModel = reader.use { Gson().fromJson(it, insuranceConfigJsonModel) }
        return config
    }

    /**
     * Builds the vertical benefits list from remote config. Nested scrolling is turned off so the
     * list scrolls with its parent.
     */
    fun setProviderBenefits() {
        providerBenefitsList = getRemoteConfigProviderList()
        rydeSafeBenefitAdapter = RydeSafeProviderBenefitAdapter(
            mActivity as Context,
            providerBenefitsList!!
        )

        rvProviderBenefits?.layoutManager =
            LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        rvProviderBenefits?.adapter = rydeSafeBenefitAdapter
        rvProviderBenefits?.isNestedScrollingEnabled = false
    }

    fun getRemoteConfigProviderList(): ArrayList<ProviderBenefitsModel> {
        //get benefits from remote config parameters
        val jsonString = RemoteConfigUtils.RydeSafe.getBenefits()
        return parseProviderBenefits(jsonString)
    }

    fun parseProviderBenefits(jsonString: String): ArrayList<ProviderBenefitsModel> {
        // The anonymous TypeToken gives Gson the full generic type, so the elements come back as
        // ProviderBenefitsModel instead of maps.
        val listProviderBenefits = object : TypeToken<ArrayList<ProviderBenefitsModel>>() {}.type
        return Gson().fromJson(jsonString, listProviderBenefits)
    }

}
