/*
 * Lets the user enter an address to set up as a business email, checking its format on every edit
 * and sending it through WebServiceCalls.sendBusinessEmail with this fragment as the callback. The
 * address actually sent is kept in usedEmail so that onWebServiceSuccess can pick the next screen.
 * An address equal to the account email is saved at once and leads to the completion screen. Any
 * other address opens a verification screen fed with the server's result. A failed status with
 * error code 0 is shown inline under the field, and other codes go to the shared error handling.
 */
package com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments

import android.os.Bundle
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
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.model.businessprofile.SendBusinessEmailModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus

class AddBusinessEmailFragment : BaseFragment(){
    companion object {
        fun newInstance() = AddBusinessEmailFragment()
    }

    var btnSetup: Button? = null
    var etEmail: EditText? = null
    var lyInvalidEmail: LinearLayout? = null
    var tvInvalidEmail: TextView? = null
    var imvClearText: ImageView? = null
    /**
     * Account email read from UserManager in onViewCreated; it is compared with usedEmail to
     * decide whether verification is needed.
     */
    var userEmail: String = ""
    /**
     * Address sent in the last request; it is set on click before the call so the success handler
     * can route by it.
     */
    var usedEmail: String = ""

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setup_business_email, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnSetup = view.findViewById(R.id.btn_set_up)

        etEmail = view.findViewById(R.id.et_email)
        lyInvalidEmail = view.findViewById(R.id.ly_invalid_email)
        tvInvalidEmail = view.findViewById(R.id.tv_invalid_email)
        imvClearText = view.findViewById(R.id.imv_clear_text)

        userEmail = UserManager.getInstance().memberInfo.email
        // Starts enabled because an empty field is allowed: the click handler then sends the
        // account email instead.
        btnSetup!!.setEnabled(true)
        imvClearText!!.setVisibility(View.VISIBLE)

        mActivity.showKeyboard(etEmail!!)

        etEmail!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable) {
                lyInvalidEmail!!.setVisibility(View.GONE)
                val s: String = etEmail!!.text.toString().trim { it <= ' ' }

                if (s.length > 0) {
                    imvClearText!!.setVisibility(View.VISIBLE)
                    btnSetup!!.setEnabled(isEmailValid(s))
                } else {
                    imvClearText!!.setVisibility(View.GONE)
                    btnSetup!!.setEnabled(true)
                }
            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
        })

        btnSetup!!.setOnClickListener {
            // The loading indicator is hidden in onWebServiceSuccess when the SEND_BUSINESS_EMAIL
            // response arrives.
            mActivity.showLoading()
            val s: String = etEmail!!.getText().toString().trim { it <= ' ' }
            if (s.length > 0) {
                usedEmail = s
                WebServiceCalls.sendBusinessEmail(mActivity, s, this@AddBusinessEmailFragment)
            } else {
                // Empty input falls back to the account email
                usedEmail = userEmail
                WebServiceCalls.sendBusinessEmail(mActivity, usedEmail, this@AddBusinessEmailFragment)
            }
        }

        // Clearing the text fires the watcher, which hides this icon and re-enables the button.
        imvClearText!!.setOnClickListener {
            etEmail!!.setText("")
        }
    }

    override fun getLeftMenuState() = LeftIconHandler.STATE.BACK

    override fun getTitle() = "Business Email"
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The back icon requested by getLeftMenuState is wired here to the activity's back press.
        menuDrawerActivity.setOnNavigationClick {
            menuDrawerActivity.onBackPressed()
        }
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.SEND_BUSINESS_EMAIL -> {
                mActivity.hideLoading()
                // A null model does nothing more once loading is hidden.
                val sendBusinessEmailModel = objectResult as SendBusinessEmailModel?
                if (sendBusinessEmailModel != null) {
                    if (sendBusinessEmailModel.status) {
                        mActivity.hideKeyboard()
                        // Matching the account email needs no verification: the address is stored
                        // locally, BusinessReminderEvent(true) is posted on the default EventBus,
                        // and the completion screen is shown.
                        if (usedEmail == userEmail) {
                            UserManager.getInstance().saveBusinessEmail(usedEmail)
                            EventBus.getDefault().post(Event.BusinessReminderEvent(true));
                            mActivity.addFragmentUnderActionbar(CompleteBusinessEmailFragment.newInstance(), true)
                        } else {
                            // The server result is handed to the verification screen together with
                            // the address, and the !! throws if it is null.
                            var result = sendBusinessEmailModel.result
                            mActivity.addFragmentUnderActionbar(
                                BusinessEmailVerificationFragment.newInstance(
                                    usedEmail,
                                    result!!
                                ), true
                            )

                        }

                    } else {
                        val error = sendBusinessEmailModel.error
                        // Code 0 is shown inline as "title : message" and disables the button
                        // until the next edit lets the watcher re-enable it.
                        if (error.code == 0) {
                            btnSetup!!.setEnabled(false)
                            tvInvalidEmail!!.text = error.title + " : " + error.message
                            lyInvalidEmail!!.setVisibility(View.VISIBLE)
                        } else {
                            onWebServiceError(sendBusinessEmailModel.error)
                        }
                    }

                }
            }
            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    fun isEmailValid(email: String): Boolean {
        val pattern: Pattern
        val matcher: Matcher
        val EMAIL_PATTERN =
            "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}\$"
        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE)
        matcher = pattern.matcher(email)
        return matcher.matches()
    }

}
