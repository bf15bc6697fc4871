package com.galvedex.ryde.v5.kotlin.pages.FWDFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler

class OptInSuccessFragment : BaseFragment(), View.OnClickListener {

    companion object {
        fun newInstance() = OptInSuccessFragment()
    }
    /**
     * Null until onViewCreated binds it from the inflated layout.
     */
    var btnBook : Button? = null
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_opt_in_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBook = view.findViewById(R.id.btn_book)
        btnBook?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Looks the container up again on every resume, using the id the activity supplies, rather
        // than caching it.
        val containerFullScreen = menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen())
        containerFullScreen.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_book -> {
                // This screen is left before trip creation is opened; a null or unmatched view id
                // does nothing.
                mActivity.onBackPressed()
                mActivity.v5openCreateTrip(RDApplication.getCurrentLocation(), 6)
            }
        }
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun onWebServiceSuccess(
            type: RDServiceConfig.ServiceConfigType?,
            objectResult: Any?
    ) {
        super.onWebServiceSuccess(type, objectResult)
    }
}
