package com.galvedex.ryde.mvvm.ui

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarano.ryde.Log
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.AppData
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PromoBannerModel
import com.galvedex.ryde.data.model.PushMessageInfo
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.ServiceAdapter
import com.galvedex.ryde.mvvm.model.BodyOption
import com.galvedex.ryde.mvvm.model.DashboardUiModel
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import com.galvedex.ryde.mvvm.model.Header
import com.galvedex.ryde.mvvm.model.Option
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager
import com.galvedex.ryde.mvvm.tools.firestore.RydeFirestoreConfig
import com.galvedex.ryde.mvvm.tools.socket.RydeSocketClient
import com.galvedex.ryde.mvvm.ui.businessprofile.BusinessCorporateListFragment
import com.galvedex.ryde.mvvm.ui.businessprofile.CorporateOverviewFragment
import com.galvedex.ryde.mvvm.ui.dashboard.TripOverview
import com.galvedex.ryde.mvvm.ui.savedaddress.SavedAddressDetailFragment
import com.galvedex.ryde.mvvm.ui.savedaddress.SavedAddressFragment
import com.galvedex.ryde.mvvm.ui.upcomingpastlist.UpcomingPastTripsFragment
import com.galvedex.ryde.mvvm.utils.CustomLayoutManager
import com.galvedex.ryde.mvvm.viewmodel.dashboard.DashboardViewModel
import com.galvedex.ryde.pushnotification.FcmListenerService
import com.galvedex.ryde.ui.MovableFloatingLayout
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.StartParticipateDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartTourDialog
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripResult
import com.galvedex.ryde.v5.kotlin.pages.RydeHelpFragments.LostFoundFragment
import com.galvedex.ryde.v5.location.GoogleLocationHelper
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivityWithMenuDrawer(),
    FirebaseManager.RemoteConfigCallback,
    ServiceAdapter.OnServiceClickListener,
    View.OnClickListener,
    MovableFloatingLayout.FloatingButtonListener,
    SwipeRefreshLayout.OnRefreshListener,
    RydeFirestoreConfig.RydeFireStoreCallback,
    GoogleLocationHelper.OnLocationChangedListener,
    TripOverview.Listener,
    StartParticipateDialog.IBonusDialogInterface,
    StartTourDialog.ITourDialogInterface,
    DashboardAdapter.OnDashboardClickListener,
    RydeSocketClient.RydeSocketCallback {

    //Variables
    private var currentUser: MemberInfo? = null
    private var dashboardAdapter: DashboardAdapter? = null
    private var dashboardHeaderServices: ArrayList<Option>? = null
    private var dashboardLayoutManager: CustomLayoutManager? = null
    private var dashboardUiData: DashboardUiModel? = null
    private var pushInfos: MutableList<PushMessageInfo>? = null
    private lateinit var viewModel: DashboardViewModel
    private var sortedBodyOptions = ArrayList<BodyOption>()
    private val sharedPool = RecyclerView.RecycledViewPool()

    override fun pushInfoHandler(pushInfo: PushMessageInfo?) {
        super.pushInfoHandler(pushInfo)

        prepareForPushNotification()
    }

    /**
     * Starts each content view with an empty history, so repeat detection in
     * prepareForPushNotification only covers pushes since then.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        pushInfos = ArrayList()
    }

    /**
     * Clears the flag before handling so a second call for the same delivery does nothing.
     * pushInfos must already be set by onContentChanged, or the !! below throws.
     */
    private fun prepareForPushNotification() {
        if (AppData.getInstance().haveNotification) {
            AppData.getInstance().haveNotification = false
            var isExist = false

            // A push counts as already seen when an earlier entry has the same jobID (case
            // ignored) and the same type. Entries with an empty jobID never match.
            for (i in pushInfos!!.indices) {
                if (!TextUtils.isEmpty(pushInfos!![i].pushData.jobID)) {
                    if (pushInfos!![i].pushData.jobID.equals(
                            AppData.getInstance().pushInfo.pushData.jobID,
                            ignoreCase = true
                        )
                    ) {
                        if (pushInfos!![i].pushData.type == AppData.getInstance().pushInfo.pushData.type) {
                            isExist = true
                        }
                    }
                }
            }

            // The current push is recorded even when it is a repeat, so the list keeps every push
            // received since the content was set.
            pushInfos!!.add(AppData.getInstance().pushInfo)

            // A repeat only posts a home-screen notification, using the message, or the title when
            // the message is null. A new push goes through full handling.
            if (isExist) {
                if (AppData.getInstance().pushInfo.pushData.message == null) {
                    FcmListenerService.sendNotificationHomeScreen(
                        this, "RYDE",
                        AppData.getInstance().pushInfo.pushData.title
                    )
                } else {
                    FcmListenerService.sendNotificationHomeScreen(
                        this, "RYDE",
                        AppData.getInstance().pushInfo.pushData.message
                    )
                }
            } else {
                handlePushNotifications(AppData.getInstance().pushInfo, true)
            }
        }
    }

    private fun showDialogAlert(alertTitle: String?, alertMessage: String?) {
        // Skipped only when both are empty. A notification with just a title or just a message is
        // still sent.
        if (TextUtils.isEmpty(alertTitle) && TextUtils.isEmpty(alertMessage)) {
            return
        }
        FcmListenerService.sendNotificationHomeScreen(this, alertTitle, alertMessage)
    }



    override fun onRydePayClickListener() {
        closeLeftMenu()
        openPaymentOptions()
    }

    override fun onInviteFriendsClickListener() {
        closeLeftMenu()
        v5openShareScreen()
    }

    override fun onAvatarClickListener() {
        closeLeftMenu()
        v5openProfileScreen()
    }

    override fun onRydeChatClickListener() {
        closeLeftMenu()
        v5openRydeChatScreen()
    }

    override fun onFavoriteClickListener() {
        closeLeftMenu()
        v5openFavorite(null, 0, RDApplication.getCurrentLocation(), null)
    }

    override fun onRiderPromoClickListener() {
        closeLeftMenu()
        v5openPromotionFragment()
    }

    override fun onBusinessProfileClickListener() {
        closeLeftMenu()
        // At least one business profile opens the list. A null or empty list opens the overview.
        if(UserManager.getInstance().memberInfo.businessProfiles != null
                && UserManager.getInstance().memberInfo.businessProfiles.size > 0){
            addFragmentFullScreen(BusinessCorporateListFragment(), true)
        }else {
            addFragmentFullScreen(CorporateOverviewFragment(), true)
        }
    }

    override fun onRiderLostFoundClickListener() {
        closeLeftMenu()
        addFragmentFullScreen(LostFoundFragment.newInstance(), true, true)
    }

    override fun onSavedAddressClickListener() {
        closeLeftMenu()
        addFragmentFullScreen(SavedAddressFragment.newInstance(), true)
    }

    override fun onTripClickListener() {
        closeLeftMenu()
        addFragmentUnderActionbar(UpcomingPastTripsFragment.newInstance(true), true)
    }

    override fun onRydeHelpClickListener() {
        closeLeftMenu()
        authorizeRydeHelp(null,null,null)
    }

    override fun onSettingsClickListener() {
        super.onSettingsClickListener()

        closeLeftMenu()
        v5openSettings(RDApplication.getCurrentLocation())
    }

    override fun onFWDInsuranceClickListener() {
        super.onFWDInsuranceClickListener()

        closeLeftMenu()
        openFwdInsuranceFragment()
    }

    override fun onRetrieveRemoteConfig() {
        retrieveDashboardUi()
        retrieveCountryData()
    }

    /**
     * On failure the dashboard is still built from RemoteConfigUtils, but country data is only
     * fetched after a successful retrieval.
     */
    override fun onFailRetrieval() {
        retrieveDashboardUi()
    }

    private fun retrieveDashboardUi(){
        val tourist = RDApplication.getTouristStatus(this)

        if (tourist) {
            movableFloatingLayout.visibility = View.GONE
            dashboardUiData = RemoteConfigUtils.Dashboard.getDashboardUiTourist()
        } else {
            movableFloatingLayout.visibility = View.VISIBLE
            dashboardUiData = RemoteConfigUtils.Dashboard.getDashboardUi()
        }
        setDashboardUi()
    }

    private fun setDashboardUi(){
        // Posted before the null check, so listeners hear it even when there is no dashboard data.
        EventBus.getDefault().post(Event.IsSgTourist())
        if(dashboardUiData != null){
            val body = dashboardUiData!!.body
            // A dashboard model without a header throws here.
            setDashboardHeader(dashboardUiData!!.header!!)

            if(sortedBodyOptions.size > 0){
                sortedBodyOptions.clear()
            }

            // Saved Address (order 0) and Empty Block (order 999) wrap the remote body. The list
            // is cleared first, so a second config callback does not duplicate rows.
            sortedBodyOptions.add(BodyOption("Saved Address","savedAddress", 0, null))
            sortedBodyOptions.addAll(ArrayList(body))
            sortedBodyOptions.add(BodyOption("Empty Block", "emptyBlock", 999, null))
            // The sort is stable, so a body option with order 0 stays after Saved Address, and one
            // with order 999 stays before Empty Block. Example: body orders 2 and 1 give Saved
            // Address, 1, 2, Empty Block. An order above 999 sorts after Empty Block.
            sortedBodyOptions.sortWith(compareBy { it.order })


            // A new adapter is built on every call, but the shared view pool lets nested lists
            // reuse their views across rebuilds.
            dashboardAdapter = DashboardAdapter(this, lifecycle, sortedBodyOptions, this, sharedPool)
            dashboardLayoutManager = CustomLayoutManager(this)

            rvDashboard.layoutManager = dashboardLayoutManager
            rvDashboard.adapter = dashboardAdapter

            setFloatingButton()

            initDashboardData()
        }
    }

    fun setDashboardHeader(dashboardHeader: Header){
        dashboardHeaderServices = dashboardHeader.services
        val style = dashboardHeader.styleIdentifier
        when (style) {
            "select_services" -> {
                lyHeaderService.visibility = View.VISIBLE
                lyHeaderSearch.visibility = View.GONE

                // If services is null, the service header stays visible but has no adapter.
                if (dashboardHeaderServices != null){
                    val gridLayoutManager = GridLayoutManager(this,2)
                    rvServiceHeaderBlock.layoutManager = gridLayoutManager

                    val serviceAdapter = ServiceAdapter(dashboardHeaderServices!!,this)
                    rvServiceHeaderBlock.adapter = serviceAdapter
                }
            }
            "search_address" -> {
                lyHeaderService.visibility = View.GONE
                lyHeaderSearch.visibility = View.VISIBLE

                // viewModel must be initialised before a search_address header is applied.
                viewModel.getSavedAddress(RDApplication.getCurrentLocation(), 1)
            }
            else -> {
                Log.d("Dashboard Header Style Identifier:", "Unknown")
            }
        }
    }

    override fun onServiceClick(service: Option) {
        handleDashboardAction(service.tag, service.identifier,null, null)
    }

    override fun onMoreOptionClick(moreOption: Option) {
        handleDashboardAction("deeplink", moreOption.action,moreOption, null)
    }

    override fun onRecentTripClick(recentTrip: PastTripResult) {
        // The loading indicator is shown before the rebook request is sent.
        showLoading()
        viewModel.getTripDetailForRebook(recentTrip.id)
    }

    override fun onPromoBannerClick(promoBanner: PromoBannerModel) {
        val title = promoBanner.title
        val deeplinkUrl = promoBanner.deeplink_url
        var tag = promoBanner.action
        val identifier = promoBanner.website_url
        val description = promoBanner.title
        val icon = promoBanner.photoUrl

        // The banner's action picks the branch in handleDashboardAction under the "deeplink" tag.
        val promoBannerOption = Option(title,deeplinkUrl,tag, null, identifier, description, 0, icon, null)

        tag = promoBanner.action
        handleDashboardAction("deeplink", tag,promoBannerOption, promoBanner.deeplink_url)
    }

    override fun onRideSmartBannerClick(rideSmartBanner: PromoBannerModel) {
        val title = rideSmartBanner.title
        val deeplinkUrl = rideSmartBanner.deeplink_url
        var tag = rideSmartBanner.action
        val identifier = rideSmartBanner.website_url
        val description = rideSmartBanner.title
        val icon = rideSmartBanner.photoUrl

        val rideSmartBannerOption = Option(title,deeplinkUrl,tag, null, identifier, description, 0, icon, null)

        tag = rideSmartBanner.action
        handleDashboardAction("deeplink", tag,rideSmartBannerOption, rideSmartBanner.deeplink_url)
    }

    override fun onViewPastTripClick() {
        openTripList(true, false)
    }

    override fun onAddHomeSavedAddressClick() {
        openAddSavedAddress("home")
    }

    override fun onAddWorkSavedAddressClick() {
        openAddSavedAddress("work")
    }

    override fun onRydePlusCashbackClick() {
        // The analytics event is only logged when the user is known. The Ryde Plus screen opens
        // either way.
        if(currentUser!=null){
            if(currentUser!!.isRydePlus){
                RDApplication.firebaseLogEvents("rydeplus_cashbackcard_homepage")
            }else{
                RDApplication.firebaseLogEvents("nonrydeplus_cashbackcard_homepage")
            }
        }
        onRydePlusClickFragment()
    }

    override fun onViewPromotionClick() {
        openPromotionFragment(false)
    }

    override fun onAddSavedAddressClick() {
        addFragmentFullScreen(SavedAddressDetailFragment.newInstance(), true, true)
    }

    override fun onSavedAddressClick(savedAddress: FavouriteInfoModel) {
        // Throws if the saved address has no location. The service type comes from the first
        // header service and is null when there are none.
        val location = savedAddress.location!!
        val serviceType = dashboardHeaderServices?.get(0)?.identifier

        v5openCreateTripSavedLocation(location, JobInfo.getServicePriceType(serviceType))
    }

    fun checkUrl(url: String): String {
        return if (!url.startsWith("http://") && !url.startsWith("https://"))
            "http://" + url
        else
            url
    }

    /**
     * A null or unrecognised serviceTag does nothing. For "deeplink", every target is read from
     * moreOption, so a null moreOption passes nulls on.
     */
    fun handleDashboardAction(serviceTag: String?, action: String, moreOption: Option?, deeplinkUrl: String?){
        if(serviceTag == null)return
        when(serviceTag){
            "transport" -> { v5openCreateTrip(RDApplication.getCurrentLocation(), JobInfo.getServicePriceType(action)) }
            "delivery" -> { v5openCreateTrip(RDApplication.getCurrentLocation(), JobInfo.getServicePriceType(action)) }
            "deeplink" ->
                when (action) {
                    "inapp" -> {
                        handleDeeplinks(moreOption?.identifier, null, null)
                    }
                    "deeplink" -> {
                        handleDeeplinks(moreOption?.identifier, null, null)
                    }
                    "url","browser" -> {
                        v5openWebsite(moreOption?.url)
                    }
                    "webview-link" -> {
                        v5openWebView(moreOption?.title,  moreOption?.url)
                    }
                    "webview-content" -> {
                        v5openWebViewFullscreen(moreOption?.title, moreOption?.url)
                    }
                    else -> {
                        Log.d("Dashboard Action Identifier:", "Unknown")
                    }
                }
            else ->{
            }
        }
    }
}
