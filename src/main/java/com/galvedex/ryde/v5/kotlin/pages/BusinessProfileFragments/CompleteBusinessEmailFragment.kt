/*
 * Shows a confirmation screen once the business email is complete, and logs an enabled event each
 * time its view is created. Each of its two buttons first calls openHome and then posts a 500 ms
 * delayed task on one Handler, so the next screen opens only after that home navigation has run.
 * The booking button opens trip creation at the current location. The manage link opens either the
 * business profile list or the corporate overview, depending on whether the member has any
 * profiles. The web service callbacks only forward to the base class.
 */
package com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.mvvm.ui.businessprofile.BusinessCorporateListFragment
import com.galvedex.ryde.mvvm.ui.businessprofile.CorporateOverviewFragment
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler

class CompleteBusinessEmailFragment : BaseFragment() {

    var btnBook: Button? = null
    var tvManageProfile: TextView? = null

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_complete_business_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBook = view.findViewById(R.id.btn_book)
        tvManageProfile = view.findViewById(R.id.tv_manage_business_profile)

        // This runs in onViewCreated, so recreating the view, for example when coming back to this
        // screen, logs the event again.
        RDApplication.firebaseLogEvents("business_profile_enabled")

        // A Handler created without arguments binds to the current thread's looper, which here is
        // the main thread, so the delayed tasks run on the UI thread.
        val handler = Handler()
        btnBook!!.setOnClickListener {
            mActivity.openHome()
            handler.postDelayed({
                // The location is read when the delayed task runs, 500 ms after the click, not at
                // click time; the arguments are passed as they stand.
                mActivity.v5openCreateTripWithLastCompany(RDApplication.getCurrentLocation(), 6)
            }, 500)
        }
        tvManageProfile!!.setOnClickListener {
            mActivity.openHome()
            handler.postDelayed({
                // A null or empty list leads to the overview, and one or more profiles lead to the
                // list; for example, size 0 opens CorporateOverviewFragment.
                if (UserManager.getInstance().memberInfo.businessProfiles != null
                    && UserManager.getInstance().memberInfo.businessProfiles!!.size > 0) {
                    mActivity.addFragmentFullScreen(BusinessCorporateListFragment(), true)
                } else {
                    mActivity.addFragmentFullScreen(CorporateOverviewFragment(), true)
                }
            }, 500)
        }
    }

    override fun getTitle(): String {
        return "Email Verification"
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The toolbar's navigation icon behaves like the system back button on this screen.
        menuDrawerActivity.setOnNavigationClick {
            menuDrawerActivity.onBackPressed()
        }
    }

    /**
     * No service calls start here, so there is nothing to handle beyond the base behaviour.
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)

    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    companion object {

        fun newInstance(): CompleteBusinessEmailFragment {
            return CompleteBusinessEmailFragment()
        }
    }
}
