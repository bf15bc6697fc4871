/*
 * Builds the ride-cover review screen and drives the opt-out flow behind it. On view creation it
 * reads the provider key from remote config, loads that provider's link bundle from a raw JSON
 * resource, fills prices and dates from remote config, and wires the clicks. Opting out runs in
 * order: the confirmation dialog returns through onActivityResult, setOptOut posts the opt-out
 * request, a successful reply triggers a user-detail reload, and that reply saves the member,
 * posts the status events and closes the screen. The price fields and insuranceProviderModel are
 * set once in onViewCreated and read later by the price display and the URL getters.
 */
package com.galvedex.ryde.v5.kotlin.pages.FWDFragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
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
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.RydeSafeProviderBenefitAdapter
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.rydesafe.BenefitModel
import com.galvedex.ryde.mvvm.model.rydesafe.ProviderBenefitsModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.OptOutConfirmationFragment
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.io.InputStreamReader
import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus

/**
 * Serves as the single click listener for the opt-out button and both link rows, and as the target
 * fragment of the confirmation dialog under request code 100.
 */
class ReviewRydeSafeFragment : BaseFragment(), View.OnClickListener {

    var lyToolbar: Toolbar? = null
    var rvProviderBenefits: RecyclerView? = null
    var lyCoverage: LinearLayout? = null
    var lyTerms: LinearLayout? = null

    var rydeSafeBenefitAdapter: RydeSafeProviderBenefitAdapter? = null
    var tvRydeSafeExpiryDate: TextView? = null
    var tvCoverageDescription: TextView? = null
    var tvSinglifeDesc: TextView? = null
    var tvOriginalPrice: TextView? = null
    var tvDiscountedPrice: TextView? = null
    var tvWithRideCover: TextView? = null
    var tbTitle: TextView? = null
    var imvBack: ImageView? = null
    var btnOtpOut: Button? = null

    /**
     * Both prices stay 0.0 when the provider key matches neither branch, so the screen then shows
     * S$0.00 and the free-coverage expiry line.
     */
    var insurancePricePerTrip = 0.0
    var insuranceDiscountPrice = 0.0
    var insuranceExpiryDate: String? = null
    var insuranceFreeCoverageExpiryDate: String? = null
    var insuranceProvider: String? = null
    var insuranceOptOutTc: String? = null
    /**
     * Parsed from the raw resource in onViewCreated; the coverage, terms and privacy URL getters
     * all read it.
     */
    var insuranceProviderModel: BenefitModel? = null

    /**
     * Filled only by setProviderBenefits, which only the second provider branch calls.
     */
    var providerBenefitsList: ArrayList<ProviderBenefitsModel>? = null

    companion object{
        fun newInstance(): ReviewRydeSafeFragment {
            return ReviewRydeSafeFragment()
        }
    }

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_insurance_fwd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvSinglifeDesc = view.findViewById(R.id.tv_singlife_desc)
        lyToolbar = view.findViewById(R.id.tb_toolbar)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)

        btnOtpOut = view.findViewById(R.id.btn_otp_out)
        lyCoverage = view.findViewById(R.id.ly_coverage)
        lyTerms = view.findViewById(R.id.ly_terms)
        tvRydeSafeExpiryDate = view.findViewById(R.id.tv_rydesafe_expiry)
        tvOriginalPrice = view.findViewById(R.id.tv_original_price)
        tvDiscountedPrice = view.findViewById(R.id.tv_discounted_price)
        tvWithRideCover = view.findViewById(R.id.tv_with_ride_cover)
        tvCoverageDescription = view.findViewById(R.id.tv_coverage_description)
        rvProviderBenefits = view.findViewById(R.id.rv_provider_benefits)

        tbTitle?.text = "RydeSAFE"


        // Read first because both the benefits file choice and the branch below depend on this
        // key.
        insuranceProvider = RemoteConfigUtils.RydeSafe.getProvider()
        insuranceProviderModel = loadBenefitsFromProvider(mActivity, insuranceProvider!!)

        // A key matching neither branch skips all assignments here, leaving prices, dates and the
        // benefits list at their defaults.
        when {
            insuranceProvider == "fwd" -> {
                insurancePricePerTrip = RemoteConfigUtils.RydeSafe.getFeePerTrip()
                insuranceDiscountPrice = RemoteConfigUtils.RydeSafe.getDiscount()
                insuranceExpiryDate = RemoteConfigUtils.RydeSafe.getExpiryDate()
                insuranceFreeCoverageExpiryDate = RemoteConfigUtils.RydeSafe.getFreeCoverageExpiryDate()
                tvWithRideCover?.text = "with FWD Ride Cover"
            }
            insuranceProvider == "singlife" -> {
                insurancePricePerTrip = RemoteConfigUtils.RydeSafe.getFeePerTrip()
                insuranceDiscountPrice = RemoteConfigUtils.RydeSafe.getDiscount()
                insuranceExpiryDate = RemoteConfigUtils.RydeSafe.getExpiryDate()
                insuranceFreeCoverageExpiryDate = RemoteConfigUtils.RydeSafe.getFreeCoverageExpiryDate()
                insuranceOptOutTc = RemoteConfigUtils.RydeSafe.getOptOutTc()

                tvWithRideCover?.visibility = View.GONE
                tvWithRideCover?.text = "with Singlife Ride Cover"
                tvCoverageDescription?.visibility = View.VISIBLE
                // The opt-out terms from remote config are HTML; compact mode renders them, and
                // LinkMovementMethod lets their anchors open on tap.
                tvCoverageDescription?.text = Html.fromHtml(
                    insuranceOptOutTc,
                    Html.FROM_HTML_MODE_COMPACT
                )
                tvCoverageDescription?.movementMethod = LinkMovementMethod.getInstance()

                // Builds the benefits list from remote config, so the list only appears for this
                // provider.
                setProviderBenefits()
            }
        }

        // For example, a fee of 1.00 with a discount of 0.40 gives 0.60, shown as S$0.60 under a
        // struck-through S$1.00; a discount equal to the fee gives 0.0.
        val insurancePriceTotal =  (insurancePricePerTrip - insuranceDiscountPrice)

        // With no discount there is no original price to strike through, so only the final price
        // is shown.
        if(insuranceDiscountPrice == 0.0){
            tvOriginalPrice?.visibility = View.GONE
        }
        else {
            tvOriginalPrice?.text = (String.format("S\$%.2f", insurancePricePerTrip))
            // Adds the strike-through flag to the existing paint flags with a bitwise or rather
            // than replacing them, so other flags survive.
            tvOriginalPrice?.paintFlags = tvOriginalPrice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        tvDiscountedPrice?.text = String.format("S\$%.2f", insurancePriceTotal)

        // A free ride cover shows until when it stays free
        if(insurancePriceTotal == 0.0){
            tvRydeSafeExpiryDate?.visibility = View.VISIBLE
            // The free-coverage end date fills the placeholder in the format string resource, and
            // the result is passed through Utils.getSpannedText before display.
            tvRydeSafeExpiryDate!!.text = Utils.getSpannedText(String.format(context!!.getString(R.string.fwd_expiry_date), insuranceFreeCoverageExpiryDate))
        }
        else{
            tvRydeSafeExpiryDate?.visibility = View.GONE
        }

        // Leaving by the back arrow posts the member's current opt-in flag with the second flag
        // false, whereas a completed opt-out posts false and true.
        imvBack?.setOnClickListener {
            EventBus.getDefault().post(
                Event.RydeSafeStatus(
                    UserManager.getInstance().memberInfo.isFwdOptIn,
                    false
                )
            )
            mActivity.onBackPressed()
        }

        btnOtpOut?.setOnClickListener(this)
        lyCoverage?.setOnClickListener(this)
        lyTerms?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the activity's full-screen container is made visible again
        // after returning from the dialog or the browser.
        menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen()).visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_otp_out -> {
                val mOptOutDialog = OptOutConfirmationFragment.init()
                // Request code 100 must match the case in onActivityResult, or the dialog's answer
                // is ignored.
                mOptOutDialog.setTargetFragment(this, 100)
                mOptOutDialog.show(requireFragmentManager(), OptOutConfirmationFragment::class.java.name)
            }
            R.id.ly_coverage -> {
                // A null URL, either because the model or its field is missing, makes the click do
                // nothing.
                getCoverageUrl()?.let {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    mActivity.startActivity(browserIntent)
                }
            }
            R.id.ly_terms -> {
                getTermsUrl()?.let {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    mActivity.startActivity(browserIntent)
                }
            }
        }
    }

    fun setOptOut() {
        // The loading indicator shown here is hidden on the opt-out reply or in onWebServiceError.
        mActivity.showLoading()
        WebServiceCalls.optOutFWDInsurance(mActivity, this)
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            // Loading is hidden before the status check; a false status is routed to
            // onWebServiceError, which hides it again and does nothing more.
            RDServiceConfig.ServiceConfigType.POST_OPT_OUT_FWD -> {
                mActivity.hideLoading()
                val optOutResponse = objectResult as BaseResponseJSM
                if (optOutResponse.status) {
                    RDApplication.firebaseLogEvents("rydesafe", "opt", false)
                    // Opt-out success chains a user-detail reload, and the rest of the flow
                    // continues in the USER_DETAIL case.
                    WebServiceCalls.getUserDetail(mActivity, this)
                } else {
                    onWebServiceError(optOutResponse.error)
                }
            }
            RDServiceConfig.ServiceConfigType.USER_DETAIL -> {
                val loginResponseJSM = objectResult as LoginResponseJSM
                // Puts the locally stored token onto the refreshed member record before saving it,
                // rather than relying on the token in the response.
                loginResponseJSM.data.memberInfo.token = UserManager.getInstance().loadMemberToken()
                UserManager.getInstance().saveMember(loginResponseJSM.data.memberInfo)

                // Posted after saveMember, so the second event reads the opt-in flag from the
                // updated member.
                EventBus.getDefault().post(Event.RydeSafeStatus(false, true))
                EventBus.getDefault().post(
                    RydeEvent.OnRydeSafeOptEvent(
                        UserManager.getInstance().memberInfo.isFwdOptIn
                    )
                )
                mActivity.onBackPressed()
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result reaches the opt-out, and only while the fragment is still attached to
        // its activity.
        if (resultCode == Activity.RESULT_OK && isAdded) {
            when (requestCode) {
                100 -> {
                    val action = data!!.getStringExtra("action")
                    // The match is exact and case-sensitive, so "otp_out" is the only value that
                    // starts the opt-out.
                    if (action.equals("otp_out", ignoreCase = false)) {
                        setOptOut()
                    }
                }
            }
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
        mActivity.hideLoading()
    }

    /**
     * Picks a raw JSON file by provider key and deserializes it into a BenefitModel using Gson
     * with a type token.
     */
    fun loadBenefitsFromProvider(context: Context, provider: String): BenefitModel {
        // Unknown providers fall back to the FWD benefits file
        val resourceFile: Int = when {
            provider == "fwd" -> R.raw.rydesafe_fwd
            provider == "singlife" -> R.raw.rydesafe_singlife
            else -> R.raw.rydesafe_fwd
        }

        val stream = context.resources.openRawResource(resourceFile)
        val reader = InputStreamReader(stream)
        val listType: Type = object : TypeToken<BenefitModel>() {}.type
        // use closes the reader, and with it the resource stream, even when parsing throws.
        return reader.use { Gson().fromJson<BenefitModel>(it, listType) }
    }

    fun getPrivacyUrl(): String? {
        // Returns null when either the model or its privacy URL is null; otherwise it returns that
        // URL.
        return insuranceProviderModel?.privacyUrl?.let { insuranceProviderModel!!.privacyUrl }
    }

    fun getTermsUrl(): String? {
        return insuranceProviderModel?.termsUrl?.let { insuranceProviderModel!!.termsUrl }
    }

    fun getCoverageUrl(): String? {
        return insuranceProviderModel?.coverageUrl?.let { insuranceProviderModel!!.coverageUrl }
    }

    fun setProviderBenefits(){
        providerBenefitsList = remoteConfigProviderList
        // The adapter receives a non-null list here, so a null parse result fails at this line.
        rydeSafeBenefitAdapter = RydeSafeProviderBenefitAdapter(mActivity, providerBenefitsList!!)
        // A vertical list with nested scrolling turned off, so it scrolls together with its
        // parent.
        rvProviderBenefits?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvProviderBenefits?.adapter = rydeSafeBenefitAdapter
        rvProviderBenefits?.isNestedScrollingEnabled = false
    }

    /**
     * Not cached: each read fetches the benefits string from remote config and parses it again.
     */
    val remoteConfigProviderList: ArrayList<ProviderBenefitsModel>?
        get() {
            return parseProviderBenefits(RemoteConfigUtils.RydeSafe.getBenefits())
        }


    /**
     * Expects a JSON array; each element becomes one ProviderBenefitsModel, so an array of three
     * objects yields a three-item list.
     */
    fun parseProviderBenefits(jsonString: String): ArrayList<ProviderBenefitsModel> {
        val listType: Type =
            object : TypeToken<java.util.ArrayList<ProviderBenefitsModel?>?>() {}.type
        return Gson().fromJson(jsonString, listType)
    }
}
