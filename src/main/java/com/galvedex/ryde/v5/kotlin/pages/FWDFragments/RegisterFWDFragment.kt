/*
 * Shows the signed-in rider's name, mobile and email, collects gender, date of birth and a
 * citizenship confirmation, and submits them as an opt-in request. On each resume it fetches the
 * user detail; that response saves the member and calls setData, which fills the views and
 * requests member settings, whose reply sets emailVerified. After every input change, enableOptIn
 * recomputes whether the submit button is enabled. A successful opt-in sets isOptInFWD and fetches
 * the user detail again, and that second response leaves this page for the success page instead of
 * refilling the form. The change links open a confirmation dialog whose result comes back through
 * onActivityResult and opens the matching edit screen.
 */
package com.galvedex.ryde.v5.kotlin.pages.FWDFragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.LoginResponseJSM
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.MemberSettingsResponseModel
import com.galvedex.ryde.data.model.VerificationInfoModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.editprofile.EditRiderProfileFragment
import com.galvedex.ryde.v5.kotlin.BackPressEvent
import com.galvedex.ryde.v5.kotlin.UpdateMemberDetailEvent
import com.galvedex.ryde.v5.kotlin.dialog.FWDUserDetailConfirmationFragment
import com.galvedex.ryde.v5.kotlin.dialog.PopupTextDialog
import com.galvedex.ryde.v5.kotlin.dialog.VerifyEmailFWDFragment
import com.galvedex.ryde.v5.settings.EditEmailAddressFragment
import com.galvedex.ryde.v5.settings.EditMobileNumberFragment
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegisterFWDFragment : BaseFragment(), View.OnClickListener {
    var imvClose: ImageView? = null
    var tvChangeName: TextView? = null
    var tvChangeMobile: TextView? = null
    var tvChangeEmail: TextView? = null
    var tvName: TextView? = null
    var tvMobile: TextView? = null
    var tvEmail: TextView? = null
    var btnMale: Button? = null
    var btnFemale: Button? = null
    var etDob: EditText? = null
    var tvSingapore: TextView? = null
    var chkSingapore: CheckBox? = null
    var imvInfo: ImageView? = null
    var tvOptInDescription: TextView? = null
    var tvCoverageDescription: TextView? = null
    var tvTermsCondition: TextView? = null
    var btnOptIn: Button? = null

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    var user: MemberInfo? = null
    /**
     * Gender code shared by setGender, enableOptIn and the opt-in request: 1 male, 0 female, 2
     * neither highlighted. Only 0 and 1 pass enableOptIn.
     */
    var userGender = 1
    /**
     * Date of birth text sent with the opt-in. The picker writes it as dd-MM-yyyy, and an empty
     * value keeps the submit button disabled.
     */
    var userDob = ""
    var dobDatePickerDialog: DatePickerDialog? = null
    /**
     * Backing date for the picker. setDob seeds it from the server value and the picker callback
     * writes the chosen date back, so reopening the picker starts on the last date.
     */
    var cal = Calendar.getInstance()

    /**
     * Set only after a successful opt-in, so the next user-detail response closes this page
     * instead of refilling the form.
     */
    var isOptInFWD = false
    /**
     * Taken from the member settings reply. It gates the submit button and decides whether the
     * email link opens the change dialog or requests a verification email.
     */
    var emailVerified = false

    var email = ""

    /**
     * BaseFragment hook that supplies this page's layout, inflated without attaching it to the
     * container.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_register_fwd, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComponentsRegisterFWDFragment(view)
    }

    /**
     * Looks up the views and points all click listeners at onClick. user is read from the
     * UserManager cache here, and the view stays unfilled until the user-detail response calls
     * setData.
     */
    private fun initComponentsRegisterFWDFragment(view: View) {
        imvClose = view.findViewById(R.id.imv_close)
        user = UserManager.getInstance().memberInfo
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

        imvClose?.setOnClickListener(this)
        tvChangeName?.setOnClickListener(this)
        tvChangeMobile?.setOnClickListener(this)
        tvChangeEmail?.setOnClickListener(this)
        btnMale?.setOnClickListener(this)
        btnFemale?.setOnClickListener(this)
        btnOptIn?.setOnClickListener(this)
        imvInfo?.setOnClickListener(this)
        tvSingapore?.setOnClickListener(this)
        tvOptInDescription?.setOnClickListener(this)
        tvCoverageDescription?.setOnClickListener(this)
        tvTermsCondition?.setOnClickListener(this)

        swipeRefreshLayout = view.findViewById(R.id.swipe_layout)
        // A null input type keeps the soft keyboard away, so the date can only come from the
        // picker.
        etDob?.inputType = InputType.TYPE_NULL

        // Ticking or unticking the confirmation rechecks the form, so the submit button follows
        // the checkbox.
        chkSingapore?.setOnCheckedChangeListener { _, _ ->
            enableOptIn()
        }

        // Opens the picker on ACTION_DOWN. Returning false leaves the touch to the EditText's own
        // handling.
        etDob?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> openDatePicker()
            }
            false
        }

        //Setup refresh listener which triggers new data loading
        swipeRefreshLayout?.setColorSchemeResources(R.color.v5_pink)
        // Pull to refresh fetches the user detail again. The spinner is stopped in the USER_DETAIL
        // branch or in onWebServiceError.
        swipeRefreshLayout?.setOnRefreshListener {
            WebServiceCalls.getUserDetail(
                mActivity,
                this
            )
        }
    }

    /**
     * Fetches on every resume, so details changed on an edit screen show up when the rider
     * returns. It also makes the full-screen container visible again.
     */
    override fun onResume() {
        super.onResume()
        WebServiceCalls.getUserDetail(
            mActivity,
            this
        )
        val view = menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen())
        view.visibility = View.VISIBLE
    }

    /**
     * Detail types 1, 2 and 3 (name, mobile, email) passed to the confirmation dialog are the same
     * values onActivityResult reads back to pick an edit screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imv_close -> {
                mActivity.onBackPressed()
            }
            R.id.btn_male -> setGender(1)
            R.id.btn_female -> setGender(0)
            // Tapping the label flips the checkbox, which fires its change listener and so calls
            // enableOptIn.
            R.id.tv_singapore ->
                chkSingapore!!.isChecked = !chkSingapore!!.isChecked
            R.id.imv_info -> {
                PopupTextDialog.init(
                    getString(R.string.dialog_singaporean_citizen)
                ).show(requireFragmentManager(), PopupTextDialog::class.java.name)
            }
            R.id.btn_opt_in ->
                setOptIn()
            R.id.tv_chg_name ->
                incorrectDetailDialog(1)
            R.id.tv_chg_mobile ->
                incorrectDetailDialog(2)
            // An unverified email sends the shown address to editEmailAddress; the
            // EDIT_EMAIL_ADDRESS branch of onWebServiceSuccess then opens the verification dialog.
            R.id.tv_chg_email -> {
                if (emailVerified) incorrectDetailDialog(3)
                else {
                    mActivity.showLoading()
                    WebServiceCalls.editEmailAddress(
                        mActivity,
                        this,
                        tvEmail!!.text.toString()
                    )
                }
            }
            // The three description texts open their web pages through ACTION_VIEW, in whichever
            // app handles the URI.
            R.id.tv_opt_in_description ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.fwd.com.sg/corporate/privacy-policy.html")
                    )
                )
            R.id.tv_coverage_description ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.fwd.com.sg/insurance-claims/ride-cover")
                    )
                )
            R.id.tv_terms_condition ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.fwd.com.sg/uploads/sites/1/2021/06/Ride-Cover-Product-Summary.pdf")
                    )
                )
        }
    }

    /**
     * Runs after each user-detail response. The three descriptions are string resources parsed as
     * HTML. With a null user only these are set and member settings are not requested.
     */
    fun setData() {
        tvOptInDescription?.text =
            getSpannedText(getString(R.string.fwd_opt_in_description))
        tvCoverageDescription?.text =
            getSpannedText(getString(R.string.fwd_coverage_description))
        tvTermsCondition?.text =
            getSpannedText(getString(R.string.fwd_terms_condition))
        user?.let {
            tvName?.text = "${it.firstName} ${it.lastName}"
            tvMobile?.text = String.format("+%s %s", it.countryCode, it.mobileNumber)
            email = it.email
            tvEmail?.text = email
            // The gender comes as a string and is parsed to the integer code. setGender then
            // restyles the buttons and rechecks the form.
            userGender = Integer.parseInt(it.gender)
            setGender(userGender)
            setDob(it.dob)
            // Requested last, so emailVerified is updated asynchronously after the other fields
            // are shown.
            getMemberSettings()
        }
    }

    private fun getMemberSettings() {
        WebServiceCalls.getMemberSettings(
            mActivity,
            this
        )
    }


    /**
     * dob is a count of seconds since the epoch and must be all digits for toLong; for example
     * "946684800" becomes 946684800000 ms before conversion. The converted text is parsed back as
     * dd-MM-yyyy only to copy year, month and day into cal. A null dob leaves userDob, the field
     * and cal unchanged.
     */
    fun setDob(dob: String?) {
        if (dob != null) {
            val convertedDate = Utils.convertMilisecondsToDateOfBirth(dob.toLong() * 1000)
            userDob = convertedDate
            etDob!!.setText(convertedDate)
            val formatter = SimpleDateFormat("dd-MM-yyyy")
            val date = formatter.parse(convertedDate)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = month
            cal[Calendar.DAY_OF_MONTH] = day
        }
    }

    /**
     * 0 fills the female button, 1 fills the male button, and 2 leaves both hollow. Any other
     * value keeps the current styling but is still stored, and each call ends by rechecking the
     * form.
     */
    fun setGender(gender: Int) {
        when (gender) {
            0 -> {
                btnMale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnMale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow)
                btnFemale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnFemale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black)
            }
            1 -> {
                btnMale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnMale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black)
                btnFemale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnFemale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow)
            }
            2 -> {
                btnMale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnMale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow)
                btnFemale?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorText))
                btnFemale?.background = requireContext().getDrawable(R.drawable.button_rounded_corners_black_hollow)
            }
        }
        userGender = gender
        enableOptIn()
    }

    /**
     * Called from the picker callback. It stores the text, shows it and rechecks the form.
     */
    fun setDateOfBirth(dateOfBirth: String) {
        userDob = dateOfBirth
        etDob?.setText(dateOfBirth)
        enableOptIn()
    }

    /**
     * Sends the current userDob and userGender. The reply arrives in the POST_OPT_IN_FWD branch,
     * which hides the loading indicator.
     */
    fun setOptIn() {
        mActivity.showLoading()
        WebServiceCalls.optInFWDInsurance(
            mActivity,
            userDob, userGender,
            this
        )
    }

    /**
     * From API 24 (N) the mode flag is required; older versions only have the single-argument
     * form.
     */
    private fun getSpannedText(text: String): Spanned {
        val result: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
        return result
    }

    /**
     * Request code 100 is the code onActivityResult matches. The dialog is expected to return the
     * chosen type in the detail_type extra.
     */
    fun incorrectDetailDialog(detailType: Int) {
        val dialog: FWDUserDetailConfirmationFragment =
            FWDUserDetailConfirmationFragment.init(detailType)
        dialog.setTargetFragment(this, 100)
        dialog.show(requireFragmentManager(), FWDUserDetailConfirmationFragment::class.java.name)
    }

    /**
     * Every condition must hold at once. For example, filled name, mobile and email, dob
     * "01-01-1990", box ticked and email verified still leave the button disabled while userGender
     * is 2.
     */
    fun enableOptIn() {
        //Need to enable once form valid
        btnOptIn?.isEnabled = tvName?.text.toString().isNotEmpty() && tvMobile?.text.toString()
            .isNotEmpty() && tvEmail?.text.toString().isNotEmpty() &&
                userDob.isNotEmpty() && chkSingapore?.isChecked == true && userGender <= 1 &&
                emailVerified

    }

    /**
     * Dismisses any earlier picker first, so repeated touches on the field never stack dialogs.
     */
    fun openDatePicker() {
        if (dobDatePickerDialog != null) {
            dobDatePickerDialog!!.dismiss()
            dobDatePickerDialog = null
        }
        //Start from the currently selected date
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val days = cal[Calendar.DAY_OF_MONTH]
        dobDatePickerDialog = DatePickerDialog(
            mActivity,
            R.style.DialogTheme,
            { _, year1, monthOfYear, dayOfMonth ->
                cal[Calendar.YEAR] = year1
                cal[Calendar.MONTH] = monthOfYear
                cal[Calendar.DAY_OF_MONTH] = dayOfMonth
                // Locale.US keeps the digits ASCII whatever the device locale. For example, year
                // 1990, month 0 and day 5 format as "05-01-1990", because Calendar months start at
                // 0.
                val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                userDob = formatter.format(cal.time)
                setDateOfBirth(userDob)
            },
            year,
            month,
            days
        )

        val datePicker = dobDatePickerDialog!!.datePicker

        //Dates after today can't be picked
        val min = Calendar.getInstance()
        // The limit is the moment the picker opens, so today is the latest selectable day.
        datePicker.maxDate = min.timeInMillis
        dobDatePickerDialog!!.show()
    }

    /**
     * Shows a back arrow in the left menu slot.
     */
    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    /**
     * Dispatches each reply by its request type. Types not listed are ignored.
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.POST_OPT_IN_FWD -> {
                // Handle opt in result
                mActivity.hideLoading()
                val result = objectResult as BaseResponseJSM
                // A false status is shown through the same error dialogs as a failed request.
                if (result.status) {
                    isOptInFWD = true
                    // Fetched so the stored member reflects the opt-in. Because isOptInFWD is now
                    // true, the USER_DETAIL branch navigates away.
                    WebServiceCalls.getUserDetail(
                        mActivity,
                        this
                    )
                } else {
                    //Show error message
                    onWebServiceError(result.error)
                }
            }
            RDServiceConfig.ServiceConfigType.USER_DETAIL -> {
                swipeRefreshLayout?.isRefreshing = false
                val user = (objectResult as LoginResponseJSM).data.memberInfo
                // Copies the stored token onto the new member before saving, so saving the
                // response does not replace it with whatever token the response carries.
                user.token = UserManager.getInstance().loadMemberToken()
                UserManager.getInstance().saveMember(user)
                // Re-read from UserManager so this field matches the saved copy.
                this.user = UserManager.getInstance().memberInfo
                if (isOptInFWD) {
                    // Pops this page first, then adds the success page on top.
                    mActivity.onBackPressed()
                    mActivity.addFragmentFullScreen(OptInSuccessFragment.newInstance(), true)
                } else {
                    setData()
                }

            }
            RDServiceConfig.ServiceConfigType.GET_MEMBER_SETTINGS -> {
                val result = (objectResult as MemberSettingsResponseModel).memberSettings
                val verificationInfo: VerificationInfoModel? = result.verificationInfo
                // For drivers emailVerified is never set, so it stays false and the submit button
                // stays disabled. A missing verificationInfo also leaves it unchanged.
                if (!user!!.isDriver) {
                    verificationInfo?.let {
                        emailVerified = it.emailVerified
                        enableOptIn()
                        // An unverified email is greyed out and its link becomes a verify prompt,
                        // which sends the next tap down the editEmailAddress path in onClick.
                        if (!emailVerified) {
                            tvEmail?.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorHint
                                )
                            )
                            tvChangeEmail?.text = "Verify Email"
                        } else {
                            tvEmail?.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorText
                                )
                            )
                            tvChangeEmail?.text = "Change"
                        }
                    }
                }
            }
            RDServiceConfig.ServiceConfigType.EDIT_EMAIL_ADDRESS -> {
                mActivity.hideLoading()
                // The dialog opens only for a successful reply that carries member info. It shows
                // the reply's title with the email of the cached user.
                val loginResponseJSM = objectResult as LoginResponseJSM?
                if (loginResponseJSM != null && loginResponseJSM.status) {
                    val memberInfo = loginResponseJSM.data.memberInfo
                    if (memberInfo != null) {
                        val userTitle = memberInfo.title
                        val email = user!!.email
                        val dialog = VerifyEmailFWDFragment.init(userTitle, email)
                        // Request code 101 has no case in onActivityResult, so results from this
                        // dialog cause no navigation.
                        dialog.setTargetFragment(this, 101)
                        dialog.show(requireFragmentManager(), PopupTextDialog::class.java.name)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Registering in onStart and unregistering in onStop keeps the pairing balanced. The fragment
     * receives bus events only between these calls.
     */
    public override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Makes the full-screen container visible again when another page reports a back press.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromOtherPages(event: BackPressEvent?) {
        val view = menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen())
        view.visibility = View.VISIBLE
    }

    /**
     * Refetches the user detail when another screen reports changed member details, which in turn
     * refreshes the form through setData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMemberDetailEvent(event: UpdateMemberDetailEvent?) {
        WebServiceCalls.getUserDetail(
            mActivity,
            this
        )
    }

    /**
     * Always stops the refresh spinner and the loading indicator. It then shows the title and
     * message when both are present, the message alone when only it is present, and otherwise,
     * including a null model, the generic connection-error dialog.
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
        swipeRefreshLayout?.isRefreshing = false
        mActivity.hideLoading()
        if (errorResponseModel != null) {
            if (!TextUtils.isEmpty(errorResponseModel.title) && !TextUtils.isEmpty(errorResponseModel.message)) {
                DialogManager.showDialogAlertWithTitle(
                    mActivity as BaseActivity,
                    errorResponseModel.title,
                    errorResponseModel.message,
                    null,
                    true
                )
            } else if (!TextUtils.isEmpty(errorResponseModel.message)) {
                DialogManager.showDialogAlert(
                    mActivity as BaseActivity,
                    errorResponseModel.message,
                    null,
                    true
                )
            } else {
                DialogManager.showDialogAlertWithTitle(
                    mActivity as BaseActivity,
                    getString(R.string.can_not_connect_to_server),
                    getString(R.string.internect_connection_error_msg),
                    null,
                    true
                )
            }
        } else {
            DialogManager.showDialogAlertWithTitle(
                mActivity as BaseActivity,
                getString(R.string.can_not_connect_to_server),
                getString(R.string.internect_connection_error_msg),
                null,
                true
            )
        }
    }

    /**
     * Handles only OK results while the fragment is attached. For code 100 a result must carry an
     * intent, and a missing detail_type reads as 0, which opens nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && isAdded) {
            when (requestCode) {
                100 -> when (data!!.getIntExtra("detail_type", 0)) {
                    1 -> mActivity.addFragmentUnderActionbar(
                        EditRiderProfileFragment.newInstance(),
                        true
                    )
                    2 -> {
                        RDApplication.firebaseLogEvents("change_Mobile")
                        // Passes the cached country code and number to the mobile edit screen,
                        // with false as its first argument.
                        val countryCode = user!!.countryCode
                        val mobileNumber = user!!.mobileNumber
                        mActivity.addFragmentUnderActionbar(
                            EditMobileNumberFragment.newInstance(false, countryCode, mobileNumber),
                            true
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
    }

    companion object {
        /**
         * Takes no arguments; all data is loaded after the view is created.
         */
        fun newInstance(): RegisterFWDFragment {
            return RegisterFWDFragment()
        }
    }
}
