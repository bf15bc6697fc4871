/*
 * Shows a static coming-soon page whose only control is a close icon that leaves through the host
 * activity's back handling. The layout is inflated in getView, the icon's listener is wired in
 * onViewCreated, and every resume makes the host's full-screen container visible.
 */
package com.galvedex.ryde.v5.kotlin.pages.FWDFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarano.ryde.R
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler

class RydeSafeComingSoonFragment : BaseFragment(), View.OnClickListener{

    var btnClose : ImageView? = null

    companion object {
        fun newInstance(): RydeSafeComingSoonFragment {
            return RydeSafeComingSoonFragment()
        }
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rydesafe_coming_soon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnClose = view.findViewById(R.id.imv_close)
        btnClose?.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first, so the container is made visible again
        // when the user comes back to this page.
        menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen()).visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the close icon is handled. A null view or any other id falls through the when
            // and does nothing.
            R.id.imv_close -> mActivity.onBackPressed()
        }
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
    }

}
