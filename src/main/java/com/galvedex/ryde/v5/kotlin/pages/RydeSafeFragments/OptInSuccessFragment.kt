/*
 * Shows the page that follows a successful opt-in, which has a single book button. Pressing the
 * button notifies EventBus subscribers, closes this page through the activity's back handling and
 * then opens trip creation from the current location.
 */
package com.galvedex.ryde.v5.kotlin.pages.RydeSafeFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import org.greenrobot.eventbus.EventBus

class OptInSuccessFragment : BaseFragment(), View.OnClickListener {
    /**
     * Stays null until onViewCreated finds btn_book in the inflated layout and attaches this
     * fragment as its click listener.
     */
    var btnBook: Button? = null


    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_opt_in_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBook = view.findViewById(R.id.btn_book)
        btnBook?.setOnClickListener(this)
    }

    override fun onResume() {
        // Makes the activity's full-screen container visible each time this page resumes,
        // including when the user returns to it from another page.
        super.onResume()
        (menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen())).visibility =
            View.VISIBLE
    }

    companion object {
        fun newInstance(): OptInSuccessFragment {
            return OptInSuccessFragment()
        }
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_book -> {
                // The order is fixed: post the RydeSafeStatus(true, true) event first, then pop
                // this page, and only then open trip creation.
                EventBus.getDefault().post(Event.RydeSafeStatus(true, true))
                mActivity.onBackPressed()
                mActivity.v5openCreateTrip(RDApplication.getCurrentLocation(), 6)
            }
        }
    }

    /**
     * Adds nothing to the base handling and delegates fully to BaseFragment.
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
    }
}
