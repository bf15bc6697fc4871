package com.galvedex.ryde.mvvm.ui.trip.booking

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.trip.SelectServiceTypeAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.viewmodel.trip.TripMapViewModel
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.v5.favorite.FavoriteFragment
import com.galvedex.ryde.v5.kotlin.dialog.GeneralPopupDialog
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import java.util.Calendar
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

class BookingConfirmationFragment : BaseFragment(),
    SelectServiceTypeAdapter.SelectServiceTypeCallback,
    View.OnClickListener,
    PriceBlock.Listener, RydePayment.RydePaymentCallback, GPayApiMethod.Listener,
    FavoriteFragment.IFavoriteFragmentInterface {

    ///////////////////////////////////////////////////////////////////////////
    // Private vars
    ///////////////////////////////////////////////////////////////////////////
    private var paymentType = 1
    private var isBoostedPrice = false
    private var isLocationDataLoaded = false

    private var businessCorporateListModel: ArrayList<BusinessCorporateModel>? = null
    private var selectedBusinessCorporateModel: BusinessCorporateModel? = null

    // Service Type
    private var serviceType = 1
    private var tagId = 1
    private var tripPax = 1
    private var serviceTripListArray = ArrayList<TripTypeDescription>()

    private var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest? = null
    private lateinit var viewModel: TripMapViewModel
    private var isEditJob = false
    private var isBookingInProgress = false

    // v2
    private var v2PricingModel: PricingModelInfo? = null
    private var isRevenueEnabled = false
    private var lyPriceBlock: PriceBlock? = null
    private var paymentSource: PaymentSourceModel? = null
    private var isAdvanceTrip = false
    private var advanceTripTimeArray = ArrayList<Calendar>()
    private var priceCheckJob: Job? = null
    private var isBookAgain = false
    private var tripDetailInfo: TripDetailInfo? = null
    private var dialog: Dialog? = null

    fun observeData(){
        viewModel.v2PricingModel.observe(viewLifecycleOwner) { response ->
            if (response != null && response.status) {
                v2PricingModel = response.result
                // OnReceiveV2Pricing is posted only for the first successful pricing response;
                // later responses just refresh v2PricingModel and the trip type list.
                if (!isLocationDataLoaded) {
                    EventBus.getDefault().post(
                        RydeEvent.OnReceiveV2Pricing(response.result!!)
                    )
                    isLocationDataLoaded = true
                }
                lyPriceBlock!!.setBookingLoading(false)
                setTripTypeListV2()
                // Price polling restarts only while no booking is in progress, so a booking in
                // flight is not overwritten by a new price.
                if (!isBookingInProgress) getPriceLoop()
            } else {
                showErrorDialogWithBackAction(response.error)
            }
        }
        
        // Index 0 holds an empty placeholder, so real trip types in the adapter start at position
        // 1.
        viewModel.tripTypeDescription.observe(viewLifecycleOwner) { tripTypeList ->
            serviceTripListArray = tripTypeList
            // Placeholder entry at the first position
            serviceTripListArray.add(0, TripTypeDescription())
        }
        
        // The default source updates only the selection shown, not paymentType.
        viewModel._defaultPaymentSource.observe(viewLifecycleOwner) { defaultPaymentSource ->
            if (defaultPaymentSource != null) {
                paymentSource = defaultPaymentSource
                lyPriceBlock?.showSelectedPayment(defaultPaymentSource)
            }
        }
        
        viewModel._paymentSource.observe(viewLifecycleOwner) { pSource ->
            if (pSource != null && (isBookAgain || (tripDetailInfo == null && !isEditJob))) {
                paymentSource = pSource
                if (RDApplication.getTouristStatus(mActivity)) {
                    val availablePaymentsArray =
                        PaymentSourcesResponseModel.getAvailablePayments(mActivity!!)
                    // Walk saved payments from the end and take the first Visa or MasterCard
                    var isAvailableCardsExist = false
                    // Walks indices from size - 1 down to 0, so the last Visa or MasterCard in the
                    // saved list wins; an empty list skips the loop and leaves
                    // isAvailableCardsExist false.
                    for (i in availablePaymentsArray.size - 1 downTo -1 + 1) {
                        if (availablePaymentsArray[i].brand != "Visa"
                            && availablePaymentsArray[i].brand != "MasterCard"
                        ) {
                            continue
                        }
                        paymentSource = availablePaymentsArray[i]
                        lyPriceBlock!!.showHidePaymentMethod(true)
                        isAvailableCardsExist = true
                        lyPriceBlock?.showSelectedPayment(paymentSource)
                        // The popup only warns: the card stays selected. Request code 10002 routes
                        // the dialog result back to this fragment.
                        if (RDApplication.getTouristStatus(mActivity) && hasAllCardsExpired()) {
                            lyPriceBlock!!.hideAllTooltip()
                            val onboardingInfo = GeneralPopupDialog.init(
                                "Your card has expired",
                                "Your saved card is no longer valid. Please update your payment method to continue booking rides. Adding a valid card is required before making a booking.",
                                "Add Card",
                                5)
                            onboardingInfo.setTargetFragment(
                                this@BookingConfirmationFragment,
                                10002
                            )
                            onboardingInfo.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
                        }
                        break
                    }

                    //if no cards avail and cash enable - show cash option
                    if (!isAvailableCardsExist) {
                        if (RemoteConfigUtils.Tourist.isCashEnabled) {
                            paymentSource = PaymentSourceModel(null, 0.0, 0L, "Cash", null, false, false)
                            paymentType = 0
                            lyPriceBlock!!.showSelectedPayment(paymentSource)
                            lyPriceBlock!!.showHidePaymentMethod(true)
                        } else {
                            paymentType = 0
                            lyPriceBlock!!.showHidePaymentMethod(false)
                        }
                    }

                } else {
                    lyPriceBlock!!.showHidePaymentMethod(true)
                    lyPriceBlock?.showSelectedPayment(paymentSource)
                }
            }

            // Set up on create process after getting payment Source
            if (tripDetailInfo != null && isEditJob && !isBookAgain) {
                setEditJobData()
            } else if (v2PricingModel != null) {
                EventBus.getDefault().post(
                    RydeEvent.OnReceiveV2Pricing(
                        v2PricingModel!!
                    )
                )
            } else {
                // Book-again restores only the first special request of the old trip, matched by
                // identifier against the configured special requests; no match leaves
                // specialRequest unchanged.
                if (isBookAgain && tripDetailInfo != null && tripDetailInfo!!.specialRequests != null && tripDetailInfo!!.specialRequests!!.size > 0 && tripDetailInfo!!.specialRequests != null && tripDetailInfo!!.specialRequests!!.size > 0) {
                    for (spRequest in PreferenceUtils.getConfigs(context!!).specialRequest) {
                        if (spRequest.identifier == tripDetailInfo!!.specialRequests!![0].identifier) {
                            specialRequest = spRequest
                            break
                        }
                    }
                }
                getTripPrice(longArrayOf(), false)
            }
        }
        
        viewModel._businessCorporateListModel.observe(viewLifecycleOwner) { businessCorporateListModel ->
            if (businessCorporateListModel != null) {
                this.businessCorporateListModel = businessCorporateListModel
                viewModel.getPresentBusinessProfile(this.businessCorporateListModel)
            }
        }
        
        viewModel._selectedBusinessCorporateModel.observe(viewLifecycleOwner) { selectedBusinessProfile ->
            if (selectedBusinessProfile != null) {
                selectedBusinessCorporateModel = selectedBusinessProfile
                // tagId follows the selected profile's profileType and is passed to the price
                // block with the company details.
                tagId = selectedBusinessCorporateModel!!.profileType
                lyPriceBlock!!.setPersonalBusinessProfile(
                    tagId,
                    selectedBusinessCorporateModel?.companyId,
                    selectedBusinessCorporateModel?.businessName
                )
            }
        }
        
        viewModel._jobInfoResponseModel.observe(viewLifecycleOwner) { jobInfoResponseModel ->
            if (jobInfoResponseModel != null) {
                if (jobInfoResponseModel.status) {
                    // Once the job is created, price polling stops so the pre-book steps are not
                    // disturbed by a price refresh.
                    if (priceCheckJob != null) priceCheckJob!!.cancel()
                    setUpPreBookProcesses(jobInfoResponseModel.data)
                } else {
                    handleJobCreateErrors(jobInfoResponseModel.error)
                }
            }
        }
        
        // Any non-null opt value logs the event and refetches user detail; the member observer
        // then saves it and broadcasts the new RydeSafe state.
        viewModel.isRydeSafeOptIn()
            .observe(viewLifecycleOwner) { isEnableRydeSafe: Boolean? ->
                if (isEnableRydeSafe != null) {
                    RDApplication.firebaseLogEvents(
                        "rydesafe",
                        "opt",
                        true
                    )
                    viewModel.getUserDetail()
                }
            }
        
        viewModel.memberInfoModel.observe(viewLifecycleOwner) { memberInfoModel ->
            if (memberInfoModel != null) {
                // The saved member keeps the locally stored token, not whatever token the user
                // detail response carries.
                memberInfoModel.token = UserManager.getInstance().loadMemberToken()
                UserManager.getInstance().saveMember(memberInfoModel)
                // Refresh RydeSafe opt in / out
                EventBus.getDefault().post(
                    RydeEvent.OnRydeSafeOptEvent(UserManager.getInstance().getMemberInfo().isFwdOptIn())
                )
            }
        }
        
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) { errorResponseInfo ->
            lyPriceBlock!!.setBookingLoading(false)
            llMask.setVisibility(View.GONE)
            if (errorResponseInfo != null) {
                showErrorDialog(errorResponseInfo)
            } else {
                showConnectionErrorDialog()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Initialization of Recycler view for Service Type
    ///////////////////////////////////////////////////////////////////////////
    private fun initServiceTypeRecyclerView() {
        serviceTypeAdapter =
            SelectServiceTypeAdapter(
                requireContext(),
                v2PricingModel?.currency,
                serviceType,
                serviceTripListArray,
                isBoostedPrice,
                tripPax,
                isAdvanceTrip,
                advanceTripTimeArray.size,
                getRydeSafePrice(),
                specialRequest?.amount,
                isRevenueEnabled,
                paymentType,
                this
            )
        rvServices.layoutManager = LinearLayoutManager(mActivity)
        rvServices.adapter = serviceTypeAdapter
        // A trip type can be preselected only once pricing has arrived; until then the list shows
        // without a selection.
        if (v2PricingModel != null) setSelectedTripType()
    }
}
