/*
 * Screen that offers two ways to add a profile: an info sheet about corporate profiles, or a
 * dialog for creating a personal business profile. While resumed it listens on EventBus, and an
 * Event.PersonalBusinessProfile event makes it build a provisional BusinessCorporateModel and ask
 * BusinessProfileViewModel to send the business email and name. The view model's LiveData then
 * drives navigation. If the registered email is reused, the profile is saved and the completion
 * page opens. Otherwise the email verification page opens, and errors show a dialog. The response
 * handler relies on the model field that the event set before the request.
 */
package com.galvedex.ryde.mvvm.ui.businessprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.viewmodel.businessprofile.BusinessProfileViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.BackPressEvent
import com.galvedex.ryde.v5.kotlin.model.businessprofile.SendBusinessEmailModel
import com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments.BusinessEmailVerificationFragment
import com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments.CompleteBusinessEmailFragment
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CorporateOverviewFragment : BaseFragment(), View.OnClickListener {
    var disposable = CompositeDisposable()
    var lyCorporate: LinearLayout? = null
    var lyBusiness: LinearLayout? = null
    /**
     * Set from the latest PersonalBusinessProfile event and read by the response observer to save
     * it or pass it on.
     */
    var businessCorporateModel: BusinessCorporateModel? = null
    private lateinit var viewModel: BusinessProfileViewModel
    override fun getTitle(): String? {
        return "Business Profile"
    }

    override fun setTitle(value: String?) {}
    override val leftMenuState: LeftIconHandler.STATE
        get() = LeftIconHandler.STATE.BACK

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment's ViewModelStore, so it lasts across configuration changes but
        // is not shared with other screens.
        viewModel = ViewModelProvider(this)[BusinessProfileViewModel::class.java]

        // Observers are attached before the layout is inflated. They use viewLifecycleOwner, so
        // they are removed when that view lifecycle is destroyed.
        observeData()

        return inflater!!.inflate(R.layout.fragment_corporate_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        val toolbar = view.findViewById<LinearLayout>(R.id.layout_toolbar)
        val imvBack = view.findViewById<ImageView>(R.id.imv_back)
        val tvTitle = view.findViewById<TextView>(R.id.toolbar_title)
        tvTitle.text = "Business Profile"

        // The back arrow uses the host activity's normal back handling.
        imvBack.setOnClickListener { mActivity!!.onBackPressed() }

        lyCorporate = view.findViewById(R.id.ly_corporate)
        lyBusiness = view.findViewById(R.id.ly_business)
        lyCorporate!!.setOnClickListener(this)
        lyBusiness!!.setOnClickListener(this)

    }

    /**
     * Registration is paired with unregister in onPause, so events posted while this screen is
     * paused are not received here.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        // Each resume shows the host's full-screen container again.
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility =
            View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromOtherPage(event: BackPressEvent?) {
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility =
            View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateBusinessProfile(event: Event.PersonalBusinessProfile?) {
        // A null event is ignored and no request is sent.
        if (event != null) {
            // The model is assigned before the request so the response observer finds it when the
            // result arrives.
            businessCorporateModel = BusinessCorporateModel().apply {
                companyId = ""
                businessEmail = event.businessEmail
                businessName = event.businessName
                profileType = 2
            }
            viewModel.sendBusinessEmailAndName(mActivity!!, event.businessEmail, event.businessName)
        }
    }

    fun observeData() {
        viewModel._businessEmailResponseModel.observe(viewLifecycleOwner) { businessEmailSendModel: SendBusinessEmailModel? ->
            //send email successfully
            if (businessEmailSendModel!!.status) {
                // Reused email path: the profile is saved through UserManager, a reminder event
                // and a member detail refresh are posted, and the completion page opens.
                if (businessEmailSendModel.result!!.reuseRegisterEmail) {
                    UserManager.getInstance().saveBusinessProfile(businessCorporateModel)
                    EventBus.getDefault().post(Event.BusinessReminderEvent(true))
                    EventBus.getDefault().post(Event.RequestMemberDetailEvent())
                    mActivity!!.addFragmentUnderActionbar(CompleteBusinessEmailFragment.newInstance(), true)
                } else {
                    // Otherwise the verification page gets the email, the server result and the
                    // provisional model.
                    mActivity!!.addFragmentFullScreen(
                        BusinessEmailVerificationFragment.newInstance(
                            businessCorporateModel?.businessEmail!!, businessEmailSendModel.result!!, businessCorporateModel!!
                        ), true
                    )
                }
            }
        }

        viewModel._errorResponseInfo.observe(viewLifecycleOwner) {
            // A non-null error shows its details, and a null value is treated as a connection
            // failure.
            if (it != null) {
                showErrorDialog(it)
            } else {
                showConnectionErrorDialog()
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.ly_corporate) {
            // Both dialogs are shown on childFragmentManager, so they belong to this fragment.
            CorporateEduBottomDialog().show(childFragmentManager, "Add Corporate Profile")
        } else if (id == R.id.ly_business) {
            CreateBusinessProfileDialog().show(childFragmentManager, "Add Business Profile")
        }
    }

    companion object {
        fun newInstance(): CorporateOverviewFragment {
            return CorporateOverviewFragment()
        }

        /**
         * Stores the position in the arguments Bundle under the key "position".
         */
        fun newInstance(position: Int): CorporateOverviewFragment {
            val fragment = CorporateOverviewFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
