/*
 * Presents an emergency screen whose two actions both leave the page through the host activity's
 * back handling. The toolbar back arrow first posts a safety status event to the default EventBus.
 * Completing the slide control goes back and then dials a fixed number. Views are looked up in
 * onViewCreated, and onResume makes the activity's full-screen container visible.
 */
package com.galvedex.ryde.v5.kotlin.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.helper.slider.SlideToActView
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event

import org.greenrobot.eventbus.EventBus

class EmergencyCallFragment : BaseFragment() {

    /**
     * All view references stay null until onViewCreated assigns them, so every use goes through
     * safe calls.
     */
    var lyToolbar: Toolbar? = null
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var btnCall: SlideToActView? = null

    companion object {
        fun newInstance(): EmergencyCallFragment =
            EmergencyCallFragment()
    }
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, which leaves the fragment framework to add the view to container.
        return inflater.inflate(R.layout.fragment_emergency_call, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lyToolbar = view.findViewById(R.id.tb_toolbar)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        tbTitle?.setText("Emergency")

        imvBack?.setOnClickListener {
            // Carries the member's isFwdOptIn flag together with false, and is posted before
            // navigating back.
            EventBus.getDefault().post(Event.RydeSafeStatus(UserManager.getInstance().getMemberInfo().isFwdOptIn, false))
            mActivity.onBackPressed()
        }

        btnCall = view.findViewById(R.id.btnCall)

        // Sliding the button all the way dials the emergency number
        btnCall?.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                // Navigation back happens before the call is started with mActivity.
                mActivity.onBackPressed()
                Utils.callPhone(mActivity, "999")
            }
        }

    }

    override fun onResume() {
        super.onResume()
        menuDrawerActivity.findViewById<View>(menuDrawerActivity.getContainerFullScreen()).visibility =
            View.VISIBLE
    }

    /**
     * Adds nothing beyond the base handling.
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)

    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)

        // Clears the loading indicator after the base class has handled the error.
        mActivity.hideLoading()
    }
}
