/*
 * Runs a business-email verification screen where the user types a six-character code, confirms
 * it, and can ask for a new code once a countdown ends. Typing goes into a single hidden EditText,
 * and onTextChanged mirrors it into six display boxes, enabling confirm only at six characters.
 * Focusing any box asks for the keyboard on the hidden field again. Confirm and resend both call
 * WebServiceCalls with this fragment as the callback, and the answers come back through
 * onWebServiceSuccess by service type. The fragment must be built with newInstance, because
 * onViewCreated force-unwraps the email and the send info's timerDuration.
 */
package com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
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
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.model.businessprofile.SendBusinessEmailInfo
import com.galvedex.ryde.v5.kotlin.model.businessprofile.SendBusinessEmailModel
import com.galvedex.ryde.v5.kotlin.model.businessprofile.VerifyBusinessEmailModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import org.greenrobot.eventbus.EventBus

class BusinessEmailVerificationFragment : BaseFragment(), View.OnFocusChangeListener,
        TextWatcher {

    companion object {
        /**
         * Leaves out the business profile, so businessCorporateModel reads as null. In that case
         * the request sends a null business name and no profile is saved after a successful check.
         */
        fun newInstance(email: String, sendBusinessEmailModel: SendBusinessEmailInfo): BusinessEmailVerificationFragment {
            val fragment = BusinessEmailVerificationFragment()
            val args = Bundle()
            args.putString("email", email)
            args.putParcelable("sendBusinessEmailModel", sendBusinessEmailModel)
            fragment.arguments = args
            return fragment
        }

        /**
         * Also stores the business profile. Its businessName goes with the verification request,
         * and the profile is saved through UserManager once the check succeeds.
         */
        fun newInstance(email: String, sendBusinessEmailModel: SendBusinessEmailInfo, businessCorporateModel: BusinessCorporateModel): BusinessEmailVerificationFragment {
            val fragment = BusinessEmailVerificationFragment()
            val args = Bundle()
            args.putString("email", email)
            args.putParcelable("sendBusinessEmailModel", sendBusinessEmailModel)
            args.putSerializable("businessCorporateModel", businessCorporateModel)
            fragment.arguments = args
            return fragment
        }
    }

    var tvEmail: TextView? = null
    var tvTimer: TextView? = null
    var tvResendOTP: TextView? = null
    var btnConfirm: Button? = null
    /**
     * Kept so onDestroyView can cancel the running countdown.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * This is the only field the user types into; the six boxes only show its characters.
     */
    var etPinHidden: EditText? = null
    var etPinFirst: EditText? = null
    var etPinSecond: EditText? = null
    var etPinThird: EditText? = null
    var etPinFourth: EditText? = null
    var etPinFifth: EditText? = null
    var etPinSixth: EditText? = null
    var lyInvalidOTP: LinearLayout? = null
    var tvInvalidOTP: TextView? = null
    var imvCloseInvalid: ImageView? = null

    /**
     * Copied from the hidden field when it reaches six characters.
     */
    var emailOtp = ""
    var email = ""
    var sendBusinessEmailModel : SendBusinessEmailInfo? = null
    var businessCorporateModel : BusinessCorporateModel? = null

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_business_email_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // If the arguments Bundle is null, this block is skipped and email stays empty. If the
            // Bundle exists but has no "email" entry, the !! throws.
            email = it.getString("email")!!
            sendBusinessEmailModel = it.getParcelable("sendBusinessEmailModel")
            // The cast is to a nullable type, so the shorter newInstance gives null here instead
            // of failing.
            businessCorporateModel = it.getSerializable("businessCorporateModel") as BusinessCorporateModel?
        }

        val imvBack: ImageView = view.findViewById(R.id.imv_back)
        val tvtitle: TextView = view.findViewById(R.id.toolbar_title)
        tvtitle.text = "Email verification"
        imvBack.setOnClickListener { mActivity.onBackPressed() }

        tvEmail = view.findViewById(R.id.tv_email)
        tvTimer = view.findViewById(R.id.tv_timer)
        tvResendOTP = view.findViewById(R.id.tv_resend_otp)
        btnConfirm = view.findViewById(R.id.btn_confirm)

        etPinHidden = view.findViewById(R.id.et_pin_hidden)
        etPinFirst = view.findViewById(R.id.et_pin_1)
        etPinSecond = view.findViewById(R.id.et_pin_2)
        etPinThird = view.findViewById(R.id.et_pin_3)
        etPinFourth = view.findViewById(R.id.et_pin_4)
        etPinFifth = view.findViewById(R.id.et_pin_5)
        etPinSixth = view.findViewById(R.id.et_pin_6)
        lyInvalidOTP = view.findViewById(R.id.ly_invalid_otp)
        tvInvalidOTP = view.findViewById(R.id.tv_invalid_otp)
        imvCloseInvalid = view.findViewById(R.id.imv_close_invalid)

        tvEmail!!.text = email

        // The duration is taken as seconds, since setTimer multiplies it by 1000; for example, 60
        // runs a 60000 ms countdown. A null send info or timerDuration throws here.
        setTimer(sendBusinessEmailModel?.timerDuration!!.toLong())
        setPINListeners()

        btnConfirm!!.setOnClickListener {
            mActivity.showLoading()
            // Sends the hidden field's text, which is six characters whenever confirm is enabled.
            // The loading indicator shown here is hidden in the BUSINESS_EMAIL_VERIFICATION branch
            // of onWebServiceSuccess.
            WebServiceCalls.getBusinessEmailVerification(mActivity, etPinHidden!!.text.toString(), email,businessCorporateModel?.businessName, this)
        }

        // This only hides the banner; confirm stays disabled until the next text change brings the
        // code back to six characters.
        imvCloseInvalid!!.setOnClickListener {
            lyInvalidOTP!!.visibility = View.GONE
        }

    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun getTitle(): String {
        return "Email Verification"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Makes the toolbar navigation click act as back.
        menuDrawerActivity.setOnNavigationClick { menuDrawerActivity.onBackPressed() }
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {
            RDServiceConfig.ServiceConfigType.BUSINESS_EMAIL_VERIFICATION -> {
                mActivity.hideLoading()
                // A null result skips all handling after the loading indicator has been hidden.
                val response: VerifyBusinessEmailModel? = objectResult as VerifyBusinessEmailModel?
                response?.let {
                    // On success the order is: leave this screen, store the verified email and
                    // the business profile when one was passed in, post the refresh event, then
                    // open the completion screen.
                    if (response.status) {
                        mActivity.hideKeyboard()
                        mActivity.onBackPressed()
                        UserManager.getInstance().saveBusinessEmail(response.result)
                        businessCorporateModel?.let { UserManager.getInstance().saveBusinessProfile(it) }
                        EventBus.getDefault().post(Event.RequestMemberDetailEvent())
                        mActivity.addFragmentUnderActionbar(CompleteBusinessEmailFragment.newInstance(), true)
                    } else {
                        // Error code 0 is shown inline in the banner, and confirm is turned off so
                        // the same code cannot be sent again unchanged. Any other code goes to the
                        // inherited single-argument onWebServiceError.
                        if (response.error.code == 0) {
                            btnConfirm!!.isEnabled = false
                            tvInvalidOTP!!.text = response.error.title + " : " + response.error.message
                            lyInvalidOTP!!.visibility = View.VISIBLE
                        } else {
                            onWebServiceError(response.error)
                        }
                    }
                }
            }
            RDServiceConfig.ServiceConfigType.SEND_BUSINESS_EMAIL -> {
                mActivity.hideLoading()
                val response: SendBusinessEmailModel? = objectResult as SendBusinessEmailModel?
                response?.let {
                    if (response.status) {
                        // A successful resend restarts the countdown with the server's new
                        // duration. The resend link was already greyed and unhooked by resendOTP,
                        // so it stays inactive until this countdown finishes.
                        setTimer(response.result!!.timerDuration.toLong())
                    } else {
                        if (response.error.code == 0) {
                            btnConfirm!!.isEnabled = false
                            // Uses the same inline banner as a failed verification, but with a
                            // fixed prefix instead of the error title.
                            tvInvalidOTP!!.text = "Invalid Email : " + response.error.message
                            lyInvalidOTP!!.visibility = View.VISIBLE
                        } else {
                            onWebServiceError(response.error)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Both branches are empty, so errors reported through this three-argument form leave the
     * screen unchanged.
     */
    override fun onWebServiceError(type: RDServiceConfig.ServiceConfigType, error: Any?, isException: Boolean) {
        when (type) {
            RDServiceConfig.ServiceConfigType.BUSINESS_EMAIL_VERIFICATION -> {

            }
            else -> {
            }
        }
    }

    fun setTimer(duration: Long) {
        // Ticks every 1000 ms. Each tick shows the whole seconds left using integer division, so
        // 45300 ms displays as "45 secs".
        countDownTimer = object : CountDownTimer(1000 * duration, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                val minute = millisUntilFinished / 1000;
                tvTimer!!.text = minute.toString() + " secs"
            }

            // The resend click handler is attached only here, so resending is possible only after
            // a countdown has run out.
            override fun onFinish() {
                tvTimer!!.text = " "
                tvResendOTP!!.setTextColor(ContextCompat.getColor(mActivity, R.color.v5_pink))
                tvResendOTP!!.setOnClickListener({
                    mActivity.showLoading()
                    resendOTP()
                })
            }
        }.start()
    }

    override fun onDestroyView() {
        // Cancels the countdown so that onTick and onFinish do not write to views that have
        // already been torn down.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    fun resendOTP() {
        // Re-sends to the email shown on screen, trimmed of leading and trailing whitespace and
        // control characters. The answer arrives in the SEND_BUSINESS_EMAIL branch of
        // onWebServiceSuccess.
        WebServiceCalls.sendBusinessEmail(mActivity, tvEmail!!.text.toString().trim { it <= ' ' }, this)
        // Greys and unhooks the link right away so it cannot be tapped again while the request is
        // in flight.
        tvResendOTP!!.setTextColor(ContextCompat.getColor(mActivity, R.color.separator))
        tvResendOTP!!.setOnClickListener(null)
    }

    fun setPINListeners() {
        // Only the hidden field gets the text watcher; each display box gets the focus listener
        // that sends input back to the hidden field.
        etPinHidden!!.addTextChangedListener(this)
        etPinFirst!!.setOnFocusChangeListener(this)
        etPinSecond!!.setOnFocusChangeListener(this)
        etPinThird!!.setOnFocusChangeListener(this)
        etPinFourth!!.setOnFocusChangeListener(this)
        etPinFifth!!.setOnFocusChangeListener(this)
        etPinSixth!!.setOnFocusChangeListener(this)
    }

    override fun afterTextChanged(editable: Editable?) {

    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The length is that of the hidden field's full text after the change.
        val textLength: Int = s.length

        // Each length fills every box up to the new last position and clears every later box, so
        // deleting characters empties boxes from the right. For example, "123" fills boxes 1 to 3
        // and clears boxes 4 to 6. Lengths above six leave the boxes as they are.
        if (textLength <= 6) {
            listOf(etPinFirst, etPinSecond, etPinThird, etPinFourth, etPinFifth, etPinSixth).take(textLength).forEachIndexed { i, box -> box!!.setText(s[i].toString()) }
        }
        if (textLength == 1) {
            etPinFirst!!.setText(s[0].toString())
            etPinSecond!!.setText("")
            etPinThird!!.setText("")
            etPinFourth!!.setText("")
            etPinFifth!!.setText("")
            etPinSixth!!.setText("")
        } else if (textLength == 2) {
            etPinSecond!!.setText(s[1].toString())
            etPinThird!!.setText("")
            etPinFourth!!.setText("")
            etPinFifth!!.setText("")
            etPinSixth!!.setText("")
        } else if (textLength == 3) {
            etPinThird!!.setText(s[2].toString())
            etPinFourth!!.setText("")
            etPinFifth!!.setText("")
            etPinSixth!!.setText("")
        } else if (textLength == 4) {
            etPinFourth!!.setText(s[3].toString())
            etPinFifth!!.setText("")
            etPinSixth!!.setText("")
        } else if (textLength == 5) {
            etPinFifth!!.setText(s[4].toString())
            etPinSixth!!.setText("")
        } else if (textLength == 6) {
            etPinSixth!!.setText(s[5].toString())
        } else if (textLength == 0) {
            etPinFirst!!.setText("")
            etPinSecond!!.setText("")
            etPinThird!!.setText("")
            etPinFourth!!.setText("")
            etPinFifth!!.setText("")
            etPinSixth!!.setText("")
        }

        // Six characters hides the keyboard and enables confirm. Any other length, including more
        // than six, disables confirm.
        if (textLength == 6) {
            emailOtp = etPinHidden!!.text.toString()
            mActivity.hideKeyboard()
            btnConfirm!!.isEnabled = true
        } else {
            btnConfirm!!.isEnabled = false
        }

        // Keeps the cursor at the end so the next typed or deleted character acts on the last
        // position.
        etPinHidden!!.setSelection(textLength)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            // The boxes are for display only, so focusing one asks the activity to show the
            // keyboard for the hidden field instead.
            R.id.et_pin_1, R.id.et_pin_2, R.id.et_pin_3, R.id.et_pin_4, R.id.et_pin_5, R.id.et_pin_6 -> {
                if (hasFocus) {
                    mActivity.showKeyboard(etPinHidden)
                }
            }
        }
    }
}
