/*
 * Lets the user mark a trip as personal or business and pick which business profile to use, then
 * returns the choice in one of two ways. When fromBooking is true, confirming posts
 * Event.BusinessCorporateProfileTag on the EventBus and closes the screen. Otherwise it asks
 * BusinessProfileViewModel to tag the trip, and the observer in observeData posts
 * Event.SetPersonalBusinessTag and closes once a result for the same trip id arrives.
 * onViewCreated reads the arguments written by the newInstance overloads, and setData turns them
 * into the first selection. onClick and onBusinessProfileSelected then update the shared fields
 * businessCorporateModel, tag and isPersonalTrip, which the confirm button reads.
 */
package com.galvedex.ryde.mvvm.ui.businessprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.viewmodel.businessprofile.BusinessProfileViewModel
import com.galvedex.ryde.v5.basecomponent.Event

import io.reactivex.disposables.CompositeDisposable


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookWithBusinessFragment : BaseFragment(), View.OnClickListener {
    var btnConfirm: Button? = null
    private lateinit var viewModel: BusinessProfileViewModel
    var disposable = CompositeDisposable()
    var imvBookClose: ImageView? = null
    var lyTagPersonal: LinearLayout? = null
    var lyTagBusiness: LinearLayout? = null
    var lyBusinessProfiles: LinearLayout? = null
    var lySelectBusiness: RelativeLayout? = null
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var lyBottomSheet: RelativeLayout? = null
    var etTripDescription: EditText? = null
    var tvBusinessName: TextView? = null
    var tvAddBusiness: TextView? = null
    var tripId: String? = null
    var companyId: String? = null
    var tagDescription: String? = ""
    /**
     * True while the personal option is selected. A business click checks it to decide whether to
     * preload the first stored profile, and a confirm in the booking flow checks it to send no
     * profile.
     */
    var isPersonalTrip: Boolean = false
    var businessCorporateModel: BusinessCorporateModel? = null
    var fromBooking = true
    /**
     * Starts as the tagId argument, which is 0 when that key is absent, and becomes 1 for personal
     * or 2 for business on a click. Outside the booking flow, 1 sends a personal tag and any other
     * value sends the profile's profileType.
     */
    var tag = 0
    var imvSelectedPersonal: ImageView? = null
    var imvSelectedBusiness: ImageView? = null


    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is created before observeData because both observers are attached to its
        // live data.
        viewModel = ViewModelProvider(this).get(BusinessProfileViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.dialog_choose_profile, container, false)
    }

    fun observeData() {
        // A result is acted on only when its jobID equals the parsed tripId, so a response for
        // another trip leaves the screen open.
        viewModel._jobTagging.observe(viewLifecycleOwner, { setJobTagging ->
            setJobTagging.result?.let {responseModel->
                if (tripId!!.toInt() == responseModel.jobID) {
                    EventBus.getDefault().post(
                        Event.SetPersonalBusinessTag(
                            tripId!!.toInt(),
                            tag,
                            etTripDescription?.text.toString(),businessCorporateModel?.businessName,businessCorporateModel?.companyId
                        )
                    )
                    mActivity!!.onBackPressed()
                }
            }

        })
        // A null error value is treated as a connection failure rather than a server error.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner,  { errorResponse ->
            if (errorResponse != null) {
                showErrorDialog(errorResponse)
            } else {
                showConnectionErrorDialog()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments (the no-argument newInstance), the defaults stay in place: fromBooking
        // true and no profile, so setData selects personal.
        if (arguments != null) {
            businessCorporateModel =
                requireArguments().getSerializable("businessProfile") as BusinessCorporateModel?
            tagDescription = requireArguments().getString("tagDescription")
            fromBooking = requireArguments().getBoolean("fromBooking", true)
            tripId = requireArguments().getString("tripId")
            companyId = requireArguments().getString("companyId")
            // getInt gives 0 when tagId was not written, as with the booking overload of
            // newInstance.
            tag = requireArguments().getInt("tagId")
        }
        imvBookClose = view.findViewById(R.id.imv_book_close)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        tvAddBusiness = view.findViewById(R.id.tv_add_business)
        lyTagPersonal = view.findViewById(R.id.ly_tag_personal)
        imvSelectedPersonal = view.findViewById(R.id.imv_selected_personal)
        lyTagBusiness = view.findViewById(R.id.ly_tag_business)
        imvSelectedBusiness = view.findViewById(R.id.imv_selected_business)
        lyBusinessProfiles = view.findViewById(R.id.ly_business_profiles)
        lySelectBusiness = view.findViewById(R.id.ly_select_business)
        tvBusinessName = view.findViewById(R.id.tv_business_name)
        etTripDescription = view.findViewById(R.id.et_trip_description)
        // setData runs only after every view is looked up, because it writes the name, the
        // description and the highlight.
        setData()
        lyTagPersonal!!.setOnClickListener(this)
        lyTagBusiness!!.setOnClickListener(this)
        btnConfirm!!.setOnClickListener(this)
        lySelectBusiness!!.setOnClickListener(this)
        imvBookClose!!.setOnClickListener(this)
        tvAddBusiness!!.setOnClickListener(this)


    }

    /**
     * Builds the first selection. In the booking flow, a passed profile sets the name and the
     * highlight, and no profile means personal. Otherwise tag 1 means personal, and any other tag
     * looks up companyId among the profiles stored in UserManager.
     */
    private fun setData() {
        if(fromBooking){
            if(businessCorporateModel!=null){
                // The business name is shown when present, otherwise the business email.
                if (businessCorporateModel?.businessName.isNullOrEmpty())
                    tvBusinessName?.text = businessCorporateModel?.businessEmail
                else
                    tvBusinessName?.text = businessCorporateModel?.businessName
                setSelectedType(businessCorporateModel!!.profileType)
                // The description is restored after setSelectedType because a profileType of 0 or
                // 1 blanks the field and tagDescription.
                if (!tagDescription.isNullOrEmpty())
                    etTripDescription!!.setText(tagDescription!!.trim())

            }else{
                isPersonalTrip = true
                setSelectedType(1)
            }
        }else{
            if (tag == 1) {
                isPersonalTrip = true
                setSelectedType(tag)
            } else {
                if(companyId!=null){
                    // The first stored profile with an equal companyId wins. If none matches,
                    // businessCorporateModel keeps the value read from the arguments, and no type
                    // is highlighted when that is null.
                    val businessProfiles: MutableList<BusinessCorporateModel> = UserManager.getInstance().businessProfiles
                    for(i in businessProfiles.indices){
                        if(businessProfiles[i].companyId==companyId){
                            businessCorporateModel = businessProfiles[i]
                            break
                        }
                    }

                    if (businessCorporateModel?.businessName.isNullOrEmpty())
                        tvBusinessName?.text = businessCorporateModel?.businessEmail
                    else
                        tvBusinessName?.text = businessCorporateModel?.businessName

                    if (businessCorporateModel != null)
                        setSelectedType(businessCorporateModel!!.profileType)

                    if (!tagDescription.isNullOrEmpty())
                        etTripDescription!!.setText(tagDescription!!.trim())

                    if (!tagDescription.isNullOrEmpty())
                        etTripDescription!!.setText(tagDescription!!.trim())
                }

            }
        }

        // The add-business link appears only when the member's profile list is null. An empty list
        // hides it.
        if(UserManager.getInstance().memberInfo.businessProfiles==null)
            tvAddBusiness!!.visibility = View.VISIBLE
        else
            tvAddBusiness!!.visibility = View.GONE

    }


    /**
     * Types 0 and 1 both show as personal, hide the profile row and erase any typed description.
     * Any other value shows the business highlight and the profile row.
     */
    private fun setSelectedType(type: Int) {
        if (type == 1 || type == 0) {
            lyTagPersonal?.setBackgroundResource(R.drawable.rounded_corners_gray)
            lyTagBusiness?.setBackgroundResource(0)
            imvSelectedPersonal?.visibility = View.VISIBLE
            imvSelectedBusiness?.visibility = View.GONE
            lyBusinessProfiles?.visibility = View.GONE
            etTripDescription!!.setText("")
            tagDescription = ""
        } else {
            lyTagPersonal?.setBackgroundResource(0)
            lyTagBusiness?.setBackgroundResource(R.drawable.rounded_corners_gray)
            imvSelectedPersonal?.visibility = View.GONE
            imvSelectedBusiness?.visibility = View.VISIBLE
            lyBusinessProfiles?.visibility = View.VISIBLE

        }

    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only while the fragment is resumed, so profile selections posted
        // while it is paused never reach onBusinessProfileSelected.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ly_tag_personal ->{
                isPersonalTrip = true
                tag = 1
                setSelectedType(tag)
                btnConfirm!!.isEnabled = true
            }
            R.id.ly_tag_business ->{
                // The business option does nothing when the member has no profile list.
                if(UserManager.getInstance().memberInfo.businessProfiles!=null){
                    // Switching from personal preselects the first stored profile. Clicking
                    // business again keeps the profile already chosen.
                    if (isPersonalTrip) {
                        businessCorporateModel = UserManager.getInstance().getBusinessProfiles()[0]
                        setBusinessProfile(businessCorporateModel)
                    }
                    isPersonalTrip = false
                    tag = 2
                    setSelectedType(tag)
                    // Confirm stays disabled until a profile is held.
                    btnConfirm!!.isEnabled = isBusinessProfileSelected
                }


            }
            R.id.ly_select_business ->{
                // The current profile is passed in. A profile chosen there arrives as
                // Event.BusinessCorporateProfile in onBusinessProfileSelected.
                ChooseBusinessProfileDialog(businessCorporateModel).show(
                    childFragmentManager,
                    "ChooseBusinessProfileDialog"
                )
            }
            R.id.imv_book_close ->{
                mActivity!!.onBackPressed()
            }
            R.id.btn_confirm ->{
                if (fromBooking){
                    // A personal trip in the booking flow posts a null profile with an empty
                    // description. The return stops the business post below from also being sent.
                    if (isPersonalTrip) {
                        EventBus.getDefault()
                            .post(
                                Event.BusinessCorporateProfileTag(
                                    null,
                                    ""
                                )
                            )
                        mActivity!!.onBackPressed()
                        return
                    }
                    // From booking flow
                    EventBus.getDefault()
                        .post(
                            Event.BusinessCorporateProfileTag(
                                businessCorporateModel,
                                etTripDescription!!.text.toString().trim()
                            )
                        )
                    mActivity!!.onBackPressed()

                }else{
                    // from direct jobTagging
                    val type: Int = if (tag == 1) {
                        // Personal sends type 1 with no company. Otherwise the type is the
                        // profile's profileType; for example, tag 2 with a profile whose
                        // profileType is 2 sends 2.
                        companyId = null
                        1
                    } else
                        businessCorporateModel!!.profileType
                    // The parsed trip id is the job id that the observer later compares against
                    // the response's jobID.
                    val setJobTagging = tripId!!.toInt()

                    // The request sends the selected profile's companyId (none for personal), not the
                    // companyId field. The result comes back through the observer in observeData.
                    viewModel.setJobTagging(setJobTagging, type, etTripDescription?.text.toString().trim(), if (tag == 1) null else businessCorporateModel?.companyId)
                }
            }
            R.id.tv_add_business -> {
                // Closes this screen, then posts RydeEvent.OnOpenBusinessProfile for a subscriber
                // to handle.
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(RydeEvent.OnOpenBusinessProfile())
            }
        }
    }

    /**
     * Recomputed on each read from the field, so it follows every setBusinessProfile call.
     */
    private val isBusinessProfileSelected: Boolean
        get() = businessCorporateModel != null

    /**
     * Delivered on the main thread because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessProfileSelected(businessCorporateProfile: Event.BusinessCorporateProfile) {
        val businessCorporateModel = businessCorporateProfile.businessCorporateModel
        setBusinessProfile(businessCorporateModel)
    }

    /**
     * Stores the profile, shows its name or email and re-evaluates confirm. It leaves the
     * personal/business highlight and isPersonalTrip unchanged.
     */
    private fun setBusinessProfile(businessCorporateModel: BusinessCorporateModel?) {
        this.businessCorporateModel = businessCorporateModel
        if (businessCorporateModel?.businessName.isNullOrEmpty())
            tvBusinessName?.text = businessCorporateModel?.businessEmail
        else
            tvBusinessName?.text = businessCorporateModel?.businessName
        btnConfirm!!.isEnabled = isBusinessProfileSelected
    }


    companion object {
        /**
         * Writes no arguments, so the screen opens in booking mode with personal selected.
         */
        fun newInstance(): BookWithBusinessFragment {
            return BookWithBusinessFragment()
        }
        /**
         * Booking-flow overload. It writes no tripId, tagId or companyId, so tag starts at 0.
         */
        fun newInstance(
            businessProfile: BusinessCorporateModel?,
            tagDescription: String?,
            fromBooking: Boolean
        ): BookWithBusinessFragment {
            val bookWithBusinessFragment = BookWithBusinessFragment()
            val args = Bundle()
            args.putSerializable("businessProfile", businessProfile)
            args.putString("tagDescription", tagDescription)
            args.putBoolean("fromBooking", fromBooking)
            bookWithBusinessFragment.arguments = args
            return bookWithBusinessFragment
        }

        /**
         * Overload for tagging an existing trip. It writes no businessProfile, so setData finds
         * the profile by companyId.
         */
        fun newInstance(
            tripId: String?,
            tagId: Int,
            tagDescription: String?,
            companyId: String?,
            fromBooking: Boolean
        ): BookWithBusinessFragment {
            val bookWithBusinessFragment = BookWithBusinessFragment()
            val args = Bundle()
            args.putString("tripId", tripId)
            args.putInt("tagId", tagId)
            args.putString("tagDescription", tagDescription)
            args.putString("companyId", companyId)
            args.putBoolean("fromBooking", fromBooking)
            bookWithBusinessFragment.arguments = args
            return bookWithBusinessFragment
        }
    }
}
