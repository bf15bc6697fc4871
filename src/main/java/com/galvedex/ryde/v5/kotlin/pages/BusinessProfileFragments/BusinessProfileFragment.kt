/*
 * Shows the member's stored business email in masked form and lets the user either email support
 * or remove the business profile. Removal goes through a confirmation dialog, which reports back
 * to onActivityResult through the target-fragment link using request code 100. A result whose
 * "action" extra is "delete" starts the delete web call, and onWebServiceSuccess handles the
 * reply. On success it clears the stored business email, posts a business reminder event with
 * false and returns to home. The screen also marks the host activity's window as secure.
 */
package com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.BusinessEmailModel
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.dialog.ConfirmDeleteBusinessProfileFragment
import com.galvedex.ryde.v5.kotlin.model.businessprofile.SendBusinessEmailModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import org.greenrobot.eventbus.EventBus

class BusinessProfileFragment : BaseFragment() {

    var tvEmail: TextView? = null
    var tvSupportEmail: TextView? = null
    var btnDelete: Button? = null
    var businessEmailModel: BusinessEmailModel? = null

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_business_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvEmail = view.findViewById(R.id.tv_email)
        tvSupportEmail = view.findViewById(R.id.tv_support_email)
        btnDelete = view.findViewById(R.id.btn_delete)

        // Reads the business email from the shared member info; the !! on the next line throws if
        // no business email is set, so this screen requires one to exist.
        businessEmailModel = UserManager.getInstance().memberInfo.businessEmail
        tvEmail!!.text = businessEmailModel!!.maskedEmailAddress

        // The support string resource holds HTML markup, so it goes through getSpannedText to be
        // shown styled rather than as raw tags.
        tvSupportEmail!!.text = this.getSpannedText(getString(R.string.support_ryde_business))
        tvSupportEmail!!.setOnClickListener {
            try {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps; subject and
                // body are left empty, and any exception from starting the chooser is caught and
                // dropped.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@carpool.example", null))
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                startActivity(Intent.createChooser(intent, "Choose an Email client :"))
            } catch (e: Exception) {
            }
        }
        btnDelete!!.setOnClickListener {
            val fragment = ConfirmDeleteBusinessProfileFragment.init()
            // Request code 100 must match the check in onActivityResult, which is where the
            // dialog's answer arrives through this target-fragment link.
            fragment.setTargetFragment(this, 100)
            fragment.show(requireFragmentManager(), ConfirmDeleteBusinessProfileFragment::class.java.name)
        }

        // FLAG_SECURE blocks screenshots and hides the content in recent-apps previews; it is set
        // on the activity's window, so it covers the whole activity, not just this fragment.
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    private fun getSpannedText(text: String): Spanned {
        // FROM_HTML_MODE_LEGACY keeps the legacy spacing between block elements.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // All three conditions must hold; a cancelled dialog, a missing intent or another request
        // code leaves the profile untouched.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 100) {
            // equals on a nullable String returns false when the extra is missing, so no delete
            // call is made in that case.
            if (data.getStringExtra("action").equals("delete")) {
                // The loading indicator shown here is hidden in onWebServiceSuccess, and this
                // fragment is passed as the callback receiver.
                mActivity.showLoading()
                WebServiceCalls.deleteBusinessProfile(mActivity, this)
            }
        }
    }

    override fun getTitle(): String {
        return "Business Profile"
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menuDrawerActivity.setOnNavigationClick {
            menuDrawerActivity.onBackPressed()
        }
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {
            RDServiceConfig.ServiceConfigType.DELETE_BUSINESS_PROFILE -> {
                mActivity.hideLoading()
                // The result is cast to a nullable type; a null result hides the loading indicator
                // and does nothing else.
                val model = objectResult as SendBusinessEmailModel?
                model?.let {
                    // A false status sends model.error to onWebServiceError instead of clearing
                    // any local state.
                    if (model.status) {
                        RDApplication.firebaseLogEvents("removed_business_profile")
                        // Subscribers are told the business reminder is off before the stored
                        // email is cleared and home is opened.
                        EventBus.getDefault().post(Event.BusinessReminderEvent(false))
                        UserManager.getInstance().memberInfo.businessEmail = null
                        mActivity.openHome()
                    } else {
                        onWebServiceError(model.error)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    companion object {

        /**
         * Takes no arguments, because the screen reads all its data from UserManager.
         */
        fun newInstance(): BusinessProfileFragment {
            return BusinessProfileFragment()
        }
    }
}
