/*
 * Shows one business or corporate profile passed in through the fragment arguments and lets the
 * user delete it after confirming. The view model is created and observed in getView, before the
 * layout is inflated, and initView then binds the profile to the views. Tapping delete opens a
 * confirmation dialog aimed back at this fragment. A RESULT_OK with action "delete" triggers the
 * view model's delete call, whose LiveData results are handled in observeData.
 */
package com.galvedex.ryde.mvvm.ui.businessprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.viewmodel.businessprofile.BusinessProfileViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.dialog.ConfirmDeleteBusinessProfileFragment
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

class BusinessCorporateDetailFragment : BaseFragment(), View.OnClickListener {

    var disposable = CompositeDisposable()

    var imvBusinessCorporateProfile: ImageView? = null
    var tvBusinessCorporateName: TextView? = null
    var tvBusinessCorporateEmail: TextView? = null
    var lyFooter: LinearLayout? = null
    var btnDelete: LinearLayout? = null

    /**
     * Filled only in initView from the arguments. The delete flow dereferences it with !!, so it
     * needs the instance built by the one-argument newInstance.
     */
    var businessProfile: BusinessCorporateModel? = null

    private lateinit var viewModel: BusinessProfileViewModel

    /**
     * Request code given to the confirmation dialog and matched in onActivityResult to recognise
     * its result.
     */
    val DELETE_BUSINESS_PROFILE = 1101

    companion object {

        fun newInstance() = BusinessCorporateDetailFragment()

        /**
         * The profile is stored under the key "businessProfile", which initView reads back, so
         * both sides must use the same key.
         */
        fun newInstance(businessProfile: BusinessCorporateModel): BusinessCorporateDetailFragment {
            val args = Bundle()
            args.putSerializable("businessProfile", businessProfile)
            val businessCorporateDetailFragment = BusinessCorporateDetailFragment()
            businessCorporateDetailFragment.arguments = args
            return businessCorporateDetailFragment
        }

    }

    override fun setTitle(value: String?) {

    }

    override fun getTitle() = "Business Profile"

    override val leftMenuState
        get() = LeftIconHandler.STATE.BACK

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.viewModel = ViewModelProvider(this).get(BusinessProfileViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_business_corporate_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun observeData() {

        // Any non-null value counts as a successful delete. The member-detail refresh event is
        // posted, the profile is removed from UserManager by its companyId, and only then is home
        // opened.
        viewModel._deleteBusinessProfileStatus.observe(viewLifecycleOwner, Observer {

            if (it != null) {

                EventBus.getDefault().post(Event.RequestMemberDetailEvent())

                UserManager.getInstance().removeBusinessProfile(businessProfile!!.companyId)

                mActivity!!.openHome()

            }

        })

        // A non-null value is shown as a server error, while a null value is treated as a
        // connection failure.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner, Observer {

            if (it != null) {

                showErrorDialog(it)

            } else {

                showConnectionErrorDialog()

            }

        })

    }

    private fun initView(view: View) {

        val layout = view.findViewById<LinearLayout>(R.id.layout_toolbar)
        val imvBack = view.findViewById<ImageView>(R.id.imv_back)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbar_title)

        toolbarTitle.text = "Business Profile"
        imvBack.setOnClickListener {
            mActivity!!.onBackPressed()
        }

        imvBusinessCorporateProfile = view.findViewById(R.id.imv_business_corporate_profile)
        tvBusinessCorporateName = view.findViewById(R.id.tv_business_corporate_name)
        tvBusinessCorporateEmail = view.findViewById(R.id.tv_business_corporate_email)
        lyFooter = view.findViewById(R.id.ly_footer)
        btnDelete = view.findViewById(R.id.btn_delete)
        btnDelete!!.setOnClickListener(this)

        if (arguments != null) {

            // The cast is to a nullable type, so a missing key yields null and the binding below
            // is skipped.
            businessProfile = arguments!!.getSerializable("businessProfile") as BusinessCorporateModel?

            if (businessProfile != null) {

                setBusinessProfile()
            }

        }
    }

    private fun setBusinessProfile() {

        // An empty business name falls back to the placeholder "My Business".
        if (businessProfile!!.businessName!!.isNotEmpty()) {
            tvBusinessCorporateName?.text = businessProfile!!.businessName
        } else {
            tvBusinessCorporateName?.text = "My Business"
        }

        tvBusinessCorporateEmail?.text = businessProfile!!.businessEmail

        // Profile type 3 hides the footer and shows the company icon. Every other type shows the
        // footer and the business icon.
        if (businessProfile!!.profileType == 3) {
            lyFooter!!.visibility = View.GONE
            imvBusinessCorporateProfile?.setImageResource(R.drawable.ic_company_account)
        } else {
            lyFooter!!.visibility = View.VISIBLE
            imvBusinessCorporateProfile?.setImageResource(R.drawable.ic_business_profile)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.btn_delete -> {

                openConfirmDeleteBusinessProfile()

            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The menu drawer activity's full-screen container is made visible again each time this
        // fragment resumes.
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null) {

            when (requestCode) {

                DELETE_BUSINESS_PROFILE -> {

                    val action = data.getStringExtra("action")

                    // String?.equals is null-safe in Kotlin, so a missing "action" extra simply
                    // does not match.
                    if (action.equals("delete")) {

                        // Sends the shown profile's email, companyId and profileType. The outcome
                        // arrives later through the observers set up in observeData, not as a
                        // return value.
                        viewModel.deleteBusinessProfile(
                            mActivity!!, businessProfile!!.businessEmail,
                            businessProfile!!.companyId, businessProfile!!.profileType)

                    }

                }

            }

        }

    }

    private fun openConfirmDeleteBusinessProfile() {

        val dialogFragment = ConfirmDeleteBusinessProfileFragment.init()
        // Targeting this fragment with DELETE_BUSINESS_PROFILE routes the dialog's result into
        // onActivityResult above.
        dialogFragment.setTargetFragment(this, DELETE_BUSINESS_PROFILE)
        dialogFragment.show(requireFragmentManager(), ConfirmDeleteBusinessProfileFragment::class.java.name)

    }

}
