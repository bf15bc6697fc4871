/*
 * Shows an introductory business email screen with a back arrow, and its set-up button opens
 * AddBusinessEmailFragment under the action bar. Both web service callbacks only pass through to
 * BaseFragment.
 */
package com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler

class BusinessEmailFragment : BaseFragment(){
    companion object {
        fun newInstance() = BusinessEmailFragment()
    }

    var btnSetup: Button? = null

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_business_email, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnSetup = view.findViewById(R.id.btn_set_up)

        // Each click builds a new AddBusinessEmailFragment through newInstance.
        btnSetup!!.setOnClickListener {
            mActivity.addFragmentUnderActionbar(AddBusinessEmailFragment.newInstance(), true)
        }
    }

    override fun getLeftMenuState() = LeftIconHandler.STATE.BACK

    override fun getTitle() = "Business Email"
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The back icon requested by getLeftMenuState is wired here to the activity's back press.
        menuDrawerActivity.setOnNavigationClick {
            menuDrawerActivity.onBackPressed()
        }
    }

    /**
     * This screen starts no service call itself, so the override adds nothing beyond BaseFragment.
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)

    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }
}
