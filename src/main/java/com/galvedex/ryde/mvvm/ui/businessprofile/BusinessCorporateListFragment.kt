/*
 * Shows the signed-in member's business profiles in a vertical list and lets the user add a new
 * one. A PersonalBusinessProfile event supplies the new email and name, which are kept in
 * addNewBusinessCorporateModel and sent through BusinessProfileViewModel. The view model's email
 * response then decides the path: the profile is saved locally and the list refreshed, or an email
 * verification page is opened. businessProfilesList is the list handed to the adapter, so a
 * refresh clears and refills it and then notifies the adapter. EventBus registration runs from
 * onResume to onPause, so events are handled only while the fragment is resumed.
 */
package com.galvedex.ryde.mvvm.ui.businessprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.adapter.BusinessCorporateAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.viewmodel.businessprofile.BusinessProfileViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.BackPressEvent
import com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments.BusinessEmailVerificationFragment
import com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments.CompleteBusinessEmailFragment

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessCorporateListFragment : BaseFragment(), View.OnClickListener,
    BusinessCorporateAdapter.BusinessCorporateCallback {

    //Region XML
    var rvBusinessCorporate: RecyclerView? = null
    var btnBusinessCorporateAdd: Button? = null

    //EndRegion

    //Region Variables/References
    private lateinit var viewModel: BusinessProfileViewModel
    var disposable = CompositeDisposable()
    var businessCorporateAdapter: BusinessCorporateAdapter? = null
    /**
     * Set in onCreateBusinessProfile before the request is sent. The email response observer
     * dereferences it with !!, so a response must not arrive before this has been set.
     */
    var addNewBusinessCorporateModel: BusinessCorporateModel? = null
    /**
     * Read from UserManager's member info when the fragment is constructed, not when its view is
     * created.
     */
    val businessProfilesList: ArrayList<BusinessCorporateModel> =
        UserManager.getInstance().memberInfo.businessProfiles

    //EndRegion

    companion object {
        fun newInstance(): BusinessCorporateListFragment {
            return BusinessCorporateListFragment()
        }

        /**
         * Stores the value under the "position" key in the arguments. Nothing in this class reads
         * it back.
         */
        fun newInstance(position: Int): BusinessCorporateListFragment {
            val fragment = BusinessCorporateListFragment()
            val args = Bundle()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment and must exist before observeData, which reads
        // its live data.
        viewModel = ViewModelProvider(this)[BusinessProfileViewModel::class.java]
        observeData()
        return inflater!!.inflate(R.layout.fragment_business_corporate_list, container, false)
    }

    /**Observer for viewModel*/
    fun observeData() {
        viewModel._businessEmailResponseModel.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status) {
                    if (addNewBusinessCorporateModel!!.businessEmail.equals(
                            UserManager.getInstance().memberInfo.email,
                            ignoreCase = false
                        )
                    ) {
                        // The profile is saved first so that the refill below reads a list that
                        // already contains it.
                        UserManager.getInstance()
                            .saveBusinessProfile(addNewBusinessCorporateModel)
                        businessProfilesList.clear()
                        businessProfilesList.addAll(UserManager.getInstance().businessProfiles)
                        // Asks, through EventBus, for the member details to be requested again
                        // after the local save.
                        EventBus.getDefault().post(Event.RequestMemberDetailEvent())
                        businessCorporateAdapter!!.notifyDataSetChanged()

                        mActivity!!.addFragmentUnderActionbar(CompleteBusinessEmailFragment.newInstance(),
                            true)
                    } else
                        mActivity!!.addFragmentFullScreen(
                            BusinessEmailVerificationFragment.newInstance(
                                addNewBusinessCorporateModel?.businessEmail!!, it.result!!,
                                addNewBusinessCorporateModel!!
                            ), true
                        )
                }
            } else {
                // A null response shows the connection error dialog. A non-null response whose
                // status is false is ignored.
                showConnectionErrorDialog()
            }
        }

        viewModel._errorResponseInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                // A non-null error is passed to the error dialog; a null error is treated as a
                // connection failure.
                showErrorDialog(it)
            } else {
                showConnectionErrorDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so the two @Subscribe handlers only receive
        // events while the fragment is resumed.
        EventBus.getDefault().register(this)
        // Makes the activity's full-screen container visible each time this fragment resumes.
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen())
            .visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    private fun initView(view: View) {
        val layoutToolbar: LinearLayout = view.findViewById(R.id.layout_toolbar)
        val imvBack: ImageView = view.findViewById(R.id.imv_back)
        val tvToolbarTitle: TextView = view.findViewById(R.id.toolbar_title)
        tvToolbarTitle.text = "Business Profile"
        imvBack.setOnClickListener {
            mActivity!!.onBackPressed()
        }
        rvBusinessCorporate = view.findViewById(R.id.rv_business_corporate)
        btnBusinessCorporateAdd = view.findViewById(R.id.btn_business_corporate_add)
        btnBusinessCorporateAdd?.setOnClickListener(this)
        // Runs after rvBusinessCorporate is assigned, because setAdapter sets that view's layout
        // manager and adapter.
        setAdapter()
    }

    private fun setAdapter() {
        // Binds the adapter to businessProfilesList, which the email response observer later
        // refills in place.
        businessCorporateAdapter =
            BusinessCorporateAdapter(requireContext(), businessProfilesList, this)
        rvBusinessCorporate?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvBusinessCorporate?.adapter = businessCorporateAdapter
        businessCorporateAdapter!!.notifyDataSetChanged()
    }

    //Region ClickListeners
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_business_corporate_add -> {
                // The dialog is opened with childFragmentManager, under the tag "Add Business
                // Profile".
                CreateBusinessProfileDialog().show(childFragmentManager, "Add Business Profile")
            }
            else -> {}
        }
    }

    override fun onBusinessProfileClicked(businessProfile: BusinessCorporateModel) {

        // The tapped profile opens full screen in BusinessCorporateDetailFragment.
        mActivity!!.addFragmentFullScreen(
            BusinessCorporateDetailFragment.newInstance(businessProfile),
            true
        )
    }
    //Endregion

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateBusinessProfile(event: Event.PersonalBusinessProfile?) {
        if (event != null) {
            // Builds the pending profile with an empty companyId and profileType 2, using the
            // event's email and name. Both fields are force-unwrapped when passed to the view
            // model.
            val newBusinessCorporate = BusinessCorporateModel()
            newBusinessCorporate.companyId = ""
            newBusinessCorporate.businessEmail = event.businessEmail
            newBusinessCorporate.businessName = event.businessName
            newBusinessCorporate.profileType = 2
            addNewBusinessCorporateModel = newBusinessCorporate
            viewModel.sendBusinessEmailAndName(mActivity as Context,
                event.businessEmail!!, event.businessName!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromOtherPage(event: BackPressEvent?) {
        // Repeats the onResume step when a BackPressEvent arrives, so the full-screen container is
        // shown again.
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen())
            .visibility = View.VISIBLE
    }
    //EndRegion
}
