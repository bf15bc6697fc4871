/*
 * Shows a bottom sheet listing the member's business profiles and reports the one the user picks.
 * The list is read from UserManager when the dialog object is built, then handed to
 * SelectBusinessCorporateAdapter in onCreateView together with the id of the profile to show as
 * selected. The adapter calls back into onBusinessProfileClicked, which posts the pick on the
 * default EventBus as Event.BusinessCorporateProfile and dismisses the sheet. A caller gets the
 * result only through an EventBus subscriber registered at that moment.
 */
package com.galvedex.ryde.mvvm.ui.businessprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.adapter.SelectBusinessCorporateAdapter
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.v5.basecomponent.Event
import org.greenrobot.eventbus.EventBus

/**
 * The profile passed in is the one shown as selected. When it is null, no company id is handed to
 * the adapter. The default null gives the no-argument constructor that the framework uses to
 * recreate the dialog (rotation, process restore), so a recreated dialog shows none selected.
 */
class ChooseBusinessProfileDialog(businessCorporateProfile: BusinessCorporateModel? = null) :
    BottomSheetDialogFragment(), View.OnClickListener, SelectBusinessCorporateAdapter.BusinessCorporateCallback {

    /**
     * Fetched when the dialog object is constructed, before any view exists.
     */
    val businessProfilesList: ArrayList<BusinessCorporateModel> =
        UserManager.getInstance().memberInfo.getBusinessProfiles()
    var businessCorporateProfile: BusinessCorporateModel? = businessCorporateProfile
    /**
     * Stays empty when no profile was passed in; otherwise setAdapter fills it with the passed
     * profile's companyId as text.
     */
    var selectCompanyId : String = ""
    var rvBusinessCorporate: RecyclerView? = null
    var businessCorporateAdapter: SelectBusinessCorporateAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_select_business_profile, container, false)

        rvBusinessCorporate = view.findViewById(R.id.rv_business_corporate)

        setAdapter()

        return view
    }

    private fun setAdapter() {

        if (businessCorporateProfile != null) {
            selectCompanyId = businessCorporateProfile!!.companyId.toString()
        }

        // The adapter gets the list and this dialog as its callback, and uses selectCompanyId to
        // know which row is selected.
        businessCorporateAdapter = SelectBusinessCorporateAdapter(requireContext(),selectCompanyId,businessProfilesList,this)
        rvBusinessCorporate?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvBusinessCorporate?.adapter = businessCorporateAdapter
        businessCorporateAdapter!!.notifyDataSetChanged()

    }

    override fun onClick(v: View) {
        val id = v.id
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    /**
     * Posting before dismiss() means the result is sent even though the sheet closes right after.
     */
    override fun onBusinessProfileClicked(businessProfile: BusinessCorporateModel) {
        EventBus.getDefault().post(Event.BusinessCorporateProfile(businessProfile))
        dismiss()
    }
}
