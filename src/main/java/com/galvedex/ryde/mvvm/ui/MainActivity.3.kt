package com.galvedex.ryde.mvvm.ui

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.ServiceAdapter
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingModel
import com.galvedex.ryde.mvvm.model.trip.TripResult
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager
import com.galvedex.ryde.mvvm.tools.firestore.RydeFirestoreConfig
import com.galvedex.ryde.mvvm.tools.socket.RydeSocketClient
import com.galvedex.ryde.mvvm.tools.trtc.TRTCCallHandler
import com.galvedex.ryde.mvvm.ui.dashboard.TripOverview
import com.galvedex.ryde.mvvm.utils.CustomLayoutManager
import com.galvedex.ryde.mvvm.viewmodel.dashboard.DashboardViewModel
import com.galvedex.ryde.ui.MovableFloatingLayout
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.ui.dialog.RDAlertDialog
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.UpdateMemberDetailEvent
import com.galvedex.ryde.v5.kotlin.dialog.StartParticipateDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartTourDialog
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripAcceptedFragment
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripPendingFragment
import com.galvedex.ryde.v5.location.GoogleLocationHelper
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivityWithMenuDrawer(), FirebaseManager.RemoteConfigCallback, ServiceAdapter.OnServiceClickListener, View.OnClickListener,
    MovableFloatingLayout.FloatingButtonListener, SwipeRefreshLayout.OnRefreshListener, RydeFirestoreConfig.RydeFireStoreCallback,
    GoogleLocationHelper.OnLocationChangedListener, TripOverview.Listener, StartParticipateDialog.IBonusDialogInterface,
    StartTourDialog.ITourDialogInterface, DashboardAdapter.OnDashboardClickListener, RydeSocketClient.RydeSocketCallback {


    /**
     * observeData reads this on its first line, so it must be assigned first or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var viewModel: DashboardViewModel
    var dashboardAdapter: DashboardAdapter? = null
    private var currentUser: MemberInfo? = null

    var noInternetConnectionDialog: RDAlertDialog? = null


    var dashboardLayoutManager: CustomLayoutManager? = null

    /**
     * Cleared by the first non-null latest-trip list, so the pending edit-destination dialog is
     * offered at most once per activity instance.
     */
    var isFirstLoad: Boolean = true

    var rydeFirestoreConfig: RydeFirestoreConfig? = null


    // Binds the dashboard view model's live data to the screen.
    fun observeData() {

        viewModel.firebaseTokenModel.observe(this, { firebaseTokenModel ->
            if (firebaseTokenModel != null && firebaseTokenModel.status &&
                firebaseTokenModel.data != null
            ) {
                // Throws if the response has data but no token.
                signInFirebaseWithCustomToken(firebaseTokenModel.data!!.token!!)
            }
        })

        // While dashboardAdapter is null, updates are dropped. A null or empty result clears the
        // card.
        viewModel.recentTripModel.observe(this, { workScheduleModel ->
            if (dashboardAdapter != null) {
                if (workScheduleModel != null && workScheduleModel.result.isNotEmpty()) {
                    dashboardAdapter!!.updateRecentTrip(workScheduleModel.result[0])
                } else {
                    dashboardAdapter!!.updateRecentTrip(null)
                }
            }
        })

        // Empty or null banner lists reach the adapter as null, which hides the section. The same
        // holds for the banner and favourite observers below.
        viewModel.promoBannerResponseModel.observe(this, { promoBanners ->
            if (dashboardAdapter != null) {
                if (promoBanners != null && promoBanners.size > 0) {
                    dashboardAdapter!!.updatePromoBanners(promoBanners)
                } else {
                    dashboardAdapter!!.updatePromoBanners(null)
                }
            }
        })

        viewModel.rideSmartBannerResponseModel.observe(this, { promoBanners ->
            if (dashboardAdapter != null) {
                if (promoBanners != null && promoBanners.size > 0) {
                    dashboardAdapter!!.updateRideSmartBanners(promoBanners)
                } else {
                    dashboardAdapter!!.updateRideSmartBanners(null)
                }
            }
        })

        viewModel.rydeAttractionsBannerResponseModel.observe(this, { promoBanners ->
            if (dashboardAdapter != null) {
                if (promoBanners != null && promoBanners.size > 0) {
                    dashboardAdapter!!.updateRydeAttractionBanners(promoBanners)
                } else {
                    dashboardAdapter!!.updateRydeAttractionBanners(null)
                }
            }
        })

        viewModel.bookAgainTripDetailResponseModel.observe(this, { tripDetailInfo ->
            hideLoading()
            tripDetailInfo?.let { tripDetail ->
                v5openCreateTripBookAgain(tripDetailInfo)
            }
        })

        viewModel.bookAgainTripDetailRydeSendResponseModel.observe(this, { job ->
            job?.let { _job ->
                openRiderEditRydeSendPage(_job)
            }
        })

        viewModel.rydeHelpModel.observe(this, { model ->
            if (model != null && model.status) {
                v5openWebViewFullscreenCloseIncluded(model.data?.redirectionLink + "?token=" + model.data?.token)
            }
        })

        viewModel.favouriteModel.observe(this, { favouriteInfoModels ->
            if (dashboardAdapter != null) {
                if (favouriteInfoModels != null && favouriteInfoModels.size > 0) {
                    dashboardAdapter!!.updateSavedAddresses(favouriteInfoModels)
                } else {
                    dashboardAdapter!!.updateSavedAddresses(null)
                }
            }
        })

        viewModel.latestTripModel.observe(this,
            { tripResultModel: ArrayList<TripResult>? ->
                if (dashboardAdapter != null) {
                    if (tripResultModel != null) {

                        if (isFirstLoad && tripResultModel.size > 0) {
                            val pendingDestinationData = PreferenceUtils.getPendingEditDestination(this)

                            if (pendingDestinationData != null) {

                                // The dialog appears only when the newest trip's id matches the
                                // saved pending tripId and that trip's status is 13. A null or
                                // non-numeric saved tripId throws here.
                                if (tripResultModel[0].id == pendingDestinationData.tripId!!.toInt()
                                    && tripResultModel[0].status == 13
                                ) {
                                    DialogManager.showPendingEditDestinationDialog(
                                        this,
                                        PendingEditDestinationListener(
                                            this,
                                            pendingDestinationData
                                        ),
                                        tripResultModel[0].id.toString()
                                    )
                                }
                            }
                        }

                        // This is set even when the dialog was not shown, so a later refresh never
                        // re-checks the pending edit.
                        isFirstLoad = false

                        lyHomeTrip.setListener(this)
                        setTripOverviewData(tripResultModel[0], tripResultModel.size)
                        // First a one-off read of the newest trip, then a real-time listener on
                        // the same id. rydeFirestoreConfig must be set before this list arrives.
                        rydeFirestoreConfig!!.retrieveSingleFirestoreTrip(tripResultModel[0].id.toString())
                        rydeFirestoreConfig!!.realTimeOnDemandTripUpdate(tripResultModel[0].id.toString())
                        // Any status other than 0 drops the stored boost id and its popup.
                        if (tripResultModel[0].status != 0) {
                            UserManager.getInstance().clearBoostId(this)
                            RDApplication.removeRydeBoostPopup(this)
                        }
                        if (tripResultModel.size > 0) {
                            // The recent-trip card is reloaded only when the single trip has
                            // status 7. Otherwise the card is cleared.
                            if (tripResultModel.size == 1 && tripResultModel[0].status == 7) {
                                viewModel.getRecentTrip()
                            } else {
                                dashboardAdapter!!.updateRecentTrip(null)
                            }
                        } else {
                            viewModel.getRecentTrip()
                        }

                        //socket connection for edit destination
                        if (tripResultModel[0].isEditDestinationInProgress == true) {
                            connectRydeSocketClient()
                        }
                    } else {
                        // With no trip list, the trip views are hidden, the count is zeroed and
                        // the live trip listener is cancelled before the recent trip is fetched.
                        vwHomeTrip.visibility = View.GONE
                        lyHomeTrip.visibility = View.GONE
                        dashboardAdapter!!.updateTripCount(0)
                        rydeFirestoreConfig!!.cancelTripListener()
                        viewModel.getRecentTrip()
                    }
                }
            })


        viewModel.tripDetailInfo.observe(this, { tripDetailInfo ->
            if (tripDetailInfo != null) {
                showMatchFoundDialog(tripDetailInfo)
            }
        })

        viewModel.tripDetailInfoRydeSend.observe(this, { tripDetail ->
            if (tripDetail != null) {
                // Status 0 opens the pending page. Every other status opens the accepted page.
                if (tripDetail.status != 0) {
                    addFragmentFullScreen(
                        TripAcceptedFragment.newInstance(tripDetail),
                        true
                    )
                } else {
                    addFragmentFullScreen(
                        TripPendingFragment.newInstance(tripDetail),
                        true
                    )
                }
            }
        })

        viewModel.userDetailModel.observe(this, { memberInfo ->
            if (memberInfo != null) {
                // The stored member token is copied onto the fetched record before saving, so the
                // save keeps it. currentUser is then read back from UserManager.
                memberInfo.token = UserManager.getInstance().loadMemberToken()
                UserManager.getInstance().saveMember(memberInfo)
                currentUser = UserManager.getInstance().memberInfo

                // Posted after the save, so subscribers that read UserManager see the new details.
                EventBus.getDefault()
                    .post(UpdateMemberDetailEvent())

                // Cashback is pushed to the adapter only when the server sent a value.
                if (memberInfo.rydePlusCashback != null)
                    dashboardAdapter!!.updateRydePlusCashback(memberInfo.isRydePlus,
                        memberInfo.rydePlusCashback)

            }
        })


        viewModel.paymentSourceModel.observe(this, { model ->
            model?.let {
                it.updateAvailablePayments(this)
                updateWalletInfo()
            }
        })

        viewModel.lostItemsUnreadModel.observe(this, { lostItemsUnreadModel ->
            if (lostItemsUnreadModel != null) {
                if (lostItemsUnreadModel.status && lostItemsUnreadModel.result != null) {
                    // The alert shows only when the response status is true and chat is activated.
                    // Every other case clears it.
                    if (lostItemsUnreadModel.result!!.chatActivated) {
                        setIndicatorAlert(true)
                    } else {
                        setIndicatorAlert(false)
                    }
                } else {
                    setIndicatorAlert(false)
                }
                // The event is posted whenever a result exists, even when status is false.
                lostItemsUnreadModel.result?.let { result ->
                    EventBus.getDefault()
                        .post(
                            Event.LostItemEvent(
                                result.count,
                                result.chatActivated
                            )
                        )
                }
            }
        })

        viewModel.lostItemCallTripDetailInfo.observe(this, { tripDetail ->
            if (tripDetail != null) {
                // Throws if the trip has no driver or no end time.
                checkLostChatExist(
                    tripDetail.driverInfo!!.id, tripDetail.id,
                    tripDetail.endTime!!
                )
            }
        })

        viewModel.lostItemChatTripDetailInfo.observe(this, { tripDetail ->
            if (tripDetail != null) {
                openLostItemChat(tripDetail)
            }
        })

        viewModel.callMaskingInfo.observe(this, { model: CallMaskingModel? ->
            model?.let {
                // A plus sign is prepended to the number, e.g. "123" is dialled as "+123".
                Utils.callPhone(
                    this,
                    "+" + model.result!!.DIDNumber
                )
            }
        })

        viewModel.userSig.observe(this, { userSig ->
            if (userSig != null) {
                // A TRTC session starts only when remote config selects in-app calling. Other
                // values ignore the signature.
                if (RemoteConfigUtils.RydeCall.callMethod.equals("in_app_call")) {
                    TRTCCallHandler(this).initTRTC(UserManager.getInstance().memberInfo, userSig)
                }
            }
        })

        // Any error ends loading and a running pull-to-refresh. Scrolling is re-enabled only if
        // the list adapter and layout manager exist.
        viewModel._errorResponseInfo.observe(this, {

            hideLoading()
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
                if ((rvDashboard.adapter != null) && dashboardLayoutManager != null) {
                    dashboardLayoutManager!!.setScrollEnabled(true)
                }
            }
            if (it != null)
                DialogManager.showDialogAlertWithTitle(
                    this,
                    it.title,
                    it.message, null, true
                )
        })

        // A false value is ignored, so the dialog stays until dismissed.
        viewModel.isNoInternetConnection.observe(this, { isNoHaveConnection: Boolean ->

            if (isNoHaveConnection) {

                // A new dialog is created only when none exists or the last one was dismissed,
                // which keeps a single dialog on screen.
                if (noInternetConnectionDialog == null) {
                    noInternetConnectionDialog = DialogManager.showDialogAlertWithTitle(
                        this,
                        getString(R.string.internet_connection_not_available),
                        getString(R.string.internet_connection_not_available_desc), null, true
                    )
                } else {
                    if (!noInternetConnectionDialog!!.isShowing) {
                        noInternetConnectionDialog = DialogManager.showDialogAlertWithTitle(
                            this,
                            getString(R.string.internet_connection_not_available),
                            getString(R.string.internet_connection_not_available_desc), null, true
                        )
                    }
                }
            }
        })
    }

  }
