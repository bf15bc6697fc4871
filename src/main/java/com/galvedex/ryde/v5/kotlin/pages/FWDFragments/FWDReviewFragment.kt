/*
 * Shows an insurance information screen with three rows that open documents outside the app and a
 * button for opting out. The opt-out button opens a confirmation dialog targeted back at this
 * fragment with request code 100. An "otp_out" action in the result starts the opt-out request. A
 * successful opt-out response leads to a user-detail request, and when that succeeds the member is
 * saved with its existing token before home opens. Every failure goes to onWebServiceError, which
 * hides the loading indicator and shows an alert built from the best text available.
 */
package com.galvedex.ryde.v5.kotlin.pages.FWDFragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.LoginResponseJSM
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.dialog.OptOutConfirmationFragment
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class FWDReviewFragment : BaseFragment(), View.OnClickListener {
    /**
     * All views are nullable and are looked up in onViewCreated; the null checks there skip wiring
     * any view the layout lacks.
     */
    var lyToolbar: Toolbar? = null
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var btnOtpOut: Button? = null
    var lyCoverage: LinearLayout? = null
    var lyClaim: LinearLayout? = null
    var lyTerms: LinearLayout? = null


    /**
     * Supplies the base fragment with this screen's layout.
     */
    protected override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_insurance_fwd, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lyToolbar = view.findViewById(R.id.tb_toolbar)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        btnOtpOut = view.findViewById(R.id.btn_otp_out)
        lyCoverage = view.findViewById(R.id.ly_coverage)
        lyClaim = view.findViewById(R.id.ly_claim)
        lyTerms = view.findViewById(R.id.ly_terms)
        if (tbTitle != null)
            tbTitle!!.text = "Insurance"
        if (imvBack != null)
            // The back icon hands off to the activity's back handling.
            imvBack!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    mActivity.onBackPressed()
                }
            })
        if (btnOtpOut != null)
            // The opt-out button and the three rows share this fragment's onClick, which branches
            // on the view id.
            btnOtpOut!!.setOnClickListener(this)
        if (lyCoverage != null)
            lyCoverage!!.setOnClickListener(this)
        if (lyClaim != null)
            lyClaim!!.setOnClickListener(this)
        if (lyTerms != null)
            lyTerms!!.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the container whose id getContainerFullScreen returns becomes
        // visible again after returning from the browser or the dialog; the !! throws if
        // menuDrawerActivity is null.
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility =
            View.VISIBLE
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_otp_out) {
            var dialog = OptOutConfirmationFragment.init()
            // Request code 100 has to match the branch in onActivityResult that starts the
            // opt-out.
            dialog.setTargetFragment(this, 100)
            dialog.show(requireFragmentManager(), OptOutConfirmationFragment::class.java.getName())
        } else if (v?.id == R.id.ly_coverage) {
            // Each row fires an ACTION_VIEW intent for its address; startActivity throws
            // ActivityNotFoundException if no installed app can handle it.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.fwd.com.sg/insurance-claims/ride-cover")
                )
            )
        } else if (v?.id == R.id.ly_claim) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.fwd.com.sg/uploads/sites/1/2021/06/Free-Ride-Coverage-Product-FAQ.pdf")
                )
            )
        } else if (v?.id == R.id.ly_terms) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.fwd.com.sg/uploads/sites/1/2021/06/Ride-Cover-Product-Summary.pdf")
                )
            )
        }
    }

    fun setOptOut() {
        // The loading indicator shown here is hidden in the POST_OPT_OUT_FWD success branch and in
        // onWebServiceError.
        mActivity.showLoading()
        WebServiceCalls.optOutFWDInsurance(mActivity as Context, this)
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.POST_OPT_OUT_FWD -> {
                mActivity.hideLoading()
                // The cast throws if the service returns some other type for this request.
                val jsm: BaseResponseJSM = objectResult as BaseResponseJSM
                // Any status other than true passes the response's own error to the error handler,
                // which also hides the loading indicator.
                if (jsm.status == true) {
                    // Refresh the stored member after a successful opt-out
                    WebServiceCalls.getUserDetail(
                        mActivity as Context,
                        this
                    )
                } else onWebServiceError(jsm.error)
            }

            RDServiceConfig.ServiceConfigType.USER_DETAIL -> {
                // The loading indicator was already hidden after the opt-out step, so this request
                // runs without it.
                val member: MemberInfo =
                    (objectResult as LoginResponseJSM).data.memberInfo
                // The token held in storage is put on the fresh member, so saveMember keeps the
                // current token whatever the detail response contained.
                member.token = UserManager.getInstance().loadMemberToken()
                UserManager.getInstance().saveMember(member)
                mActivity.openHome()
            }

            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled, and only while the fragment is attached; data!! throws if
        // the result carries no intent.
        if (resultCode == Activity.RESULT_OK) {
            if (isAdded) {
                when (requestCode) {
                    100 -> {
                        // A missing action yields null, and equals on null gives false, so only
                        // "otp_out" starts the request and "close" or anything else is ignored.
                        if (data!!.getStringExtra("action").equals("otp_out"))
                            setOptOut()
                    }
                }
            }
        }
    }

    protected override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    /**
     * Alerts are chosen by the text available: title and message give a titled alert, a message
     * alone gives a plain alert, and a null model or an empty message gives the generic
     * connection-error alert, even when a title is present.
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
        mActivity.hideLoading()
        if (errorResponseModel != null && !TextUtils.isEmpty(errorResponseModel.title) && !TextUtils.isEmpty(
                errorResponseModel.message
            )
        ) {
            DialogManager.showDialogAlertWithTitle(
                mActivity as BaseActivity,
                errorResponseModel.title,
                errorResponseModel.message,
                null as View.OnClickListener?,
                true
            )
        } else if (errorResponseModel != null && !TextUtils.isEmpty(errorResponseModel.message)) {
            DialogManager.showDialogAlert(
                mActivity as BaseActivity,
                errorResponseModel.message,
                null as View.OnClickListener?,
                true
            )
        } else {
            DialogManager.showDialogAlertWithTitle(
                mActivity as BaseActivity,
                getString(R.string.can_not_connect_to_server),
                getString(R.string.internect_connection_error_msg),
                null as View.OnClickListener?,
                true
            )
        }
    }

    companion object {
        fun newInstance(): FWDReviewFragment {
            return FWDReviewFragment()
        }
    }
}
