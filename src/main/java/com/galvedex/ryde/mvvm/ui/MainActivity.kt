package com.galvedex.ryde.mvvm.ui

import android.location.Location
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PromoBannerModel
import com.galvedex.ryde.data.model.PushMessageInfo
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.ServiceAdapter
import com.galvedex.ryde.mvvm.model.BodyOption
import com.galvedex.ryde.mvvm.model.DashboardUiModel
import com.galvedex.ryde.mvvm.model.Option
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager
import com.galvedex.ryde.mvvm.tools.firestore.RydeFirestoreConfig
import com.galvedex.ryde.mvvm.tools.socket.RydeSocketClient
import com.galvedex.ryde.mvvm.ui.dashboard.TripOverview
import com.galvedex.ryde.mvvm.utils.CustomLayoutManager
import com.galvedex.ryde.mvvm.viewmodel.dashboard.DashboardViewModel
import com.galvedex.ryde.ui.MovableFloatingLayout
import com.galvedex.ryde.ui.dialog.MatchDialogFoundFragment
import com.galvedex.ryde.ui.dialog.RDAlertDialog
import com.galvedex.ryde.ui.dialog.RDConfirmDialog
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.kotlin.dialog.RydeDriverCancelledDialog
import com.galvedex.ryde.v5.kotlin.dialog.RydeTripExpiredDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartParticipateDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartTourDialog
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendTripExpiredDialog
import com.galvedex.ryde.v5.location.GoogleLocationHelper
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivityWithMenuDrawer(), FirebaseManager.RemoteConfigCallback, ServiceAdapter.OnServiceClickListener, View.OnClickListener, MovableFloatingLayout.FloatingButtonListener, SwipeRefreshLayout.OnRefreshListener, RydeFirestoreConfig.RydeFireStoreCallback, GoogleLocationHelper.OnLocationChangedListener, TripOverview.Listener, StartParticipateDialog.IBonusDialogInterface, StartTourDialog.ITourDialogInterface, DashboardAdapter.OnDashboardClickListener, RydeSocketClient.RydeSocketCallback {
    var sharedPool = RecyclerView.RecycledViewPool()
    var sortedBodyOptions: ArrayList<BodyOption> = arrayListOf()
    var dashboardHeaderServices: ArrayList<Option>? = null

    lateinit var imvFloatGif: ImageView
    lateinit var imvFloatClose: ImageView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var lyHeaderSearch: LinearLayout
    lateinit var lyHeaderService: LinearLayout
    lateinit var lyHomeBody: RelativeLayout
    lateinit var lyEmptyBlock: LinearLayout
    lateinit var rvServiceHeaderBlock: RecyclerView
    lateinit var rvDashboard: RecyclerView
    lateinit var lyHomeTrip: TripOverview
    lateinit var vwHomeTrip: View
    lateinit var lySearch: LinearLayout
    lateinit var tvBalanceTitle: TextView
    lateinit var tvBalanceAmount: TextView
    lateinit var lyRydePay: View
    lateinit var movableFloatingLayout: MovableFloatingLayout
    lateinit var viewOpacity: View

    var location: Location? = null
    var rydeSocketClient: RydeSocketClient? = null
    var currentFragmentManager: FragmentManager? = null
    var googleLocationHelper: GoogleLocationHelper? = null
    var rydeFirestoreConfig: RydeFirestoreConfig? = null

    var dashboardLayoutManager: CustomLayoutManager? = null
    var dashboardAdapter: DashboardAdapter? = null
    var dashboardUiData: DashboardUiModel? = null

    private var pushInfos: MutableList<PushMessageInfo>? = null
    private var rydeTripExpiredDialog: RydeTripExpiredDialog? = null
    private var rydeSendTripExpiredDialog: RydeSendTripExpiredDialog? = null
    private var rydeDriverCancelledDialog: RydeDriverCancelledDialog? = null
    private var matchFoundDialog: MatchDialogFoundFragment? = null
    private var rdConfirmDialog: RDConfirmDialog? = null
    private var alert: RDAlertDialog? = null
    var noInternetConnectionDialog: RDAlertDialog? = null
    var promoBannerArrayList: ArrayList<PromoBannerModel>? = null

    private var currentUser: MemberInfo? = null
    var rydeCredits: PaymentSourceModel? = null
    var boostJobInfo: JobInfo? = null
    var latestTripStatus = 999
    var showMatchFound = false
    var register = false
    private var amountHeader = ""

    private lateinit var viewModel: DashboardViewModel
    var isFirstLoad = true

    /**
     * Returns the animation drawable for the second right header button, or 0 for none. It also
     * shows or hides the txtUnreadCount badge to match.
     */
    override fun getSecondRightButtonBackgroundResourceAnimationId(): Int {
        return if (showClose) {
            txtUnreadCount.visibility = View.GONE
            0
        } else {
            val isTourist = RDApplication.getTouristStatus(this)
            // The wallet animation and the badge appear only for non-tourist users in SG. Every
            // other case hides the badge.
            if (!isTourist && AppConstant.CURRENT_COUNTRY.equals("SG")) {
                txtUnreadCount.visibility = View.VISIBLE
                // An empty amountHeader leaves whatever text the badge already shows.
                if (!TextUtils.isEmpty(amountHeader)) {
                    txtUnreadCount.text = amountHeader
                }
                R.drawable.wallet_animation

            } else {
                txtUnreadCount.visibility = View.GONE
                0
            }
        }
    }

    /*--------------------------------------------------------------------------------------------*/
    /*                                  Handle app's cycle life                                   */
    /*--------------------------------------------------------------------------------------------*/
    override fun onResume() {
        super.onResume()
        // The stored push is cleared before it is handled, so it is acted on only once, even if
        // handling it leads to another resume.
        PreferenceUtils.loadObject(this, "rydePushInfo", PushMessageInfo::class.java)?.let {
            PreferenceUtils.clearValue(this, "rydePushInfo")
            pushInfoHandler(it)
        }

        RDApplication.activityResumed()
        // Registration here pairs with unregistration in onPause, so in-app messages are shown
        // only while this activity is in the foreground.
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
        // Nothing is reloaded while isFirstLoad is true. Later resumes refresh the pending trip
        // once the dashboard adapter exists. Until then they fetch remote config again.
        if (!isFirstLoad) {
            if (dashboardAdapter != null) {
                viewModel.getUpcomingPendingTrip(1)
            } else {
                FirebaseManager.fetchAndActivate(this, this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        RDApplication.activityPaused()
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
        // This stops the Firestore trip listener while in the background. onDestroy runs after
        // onPause and calls it again, so a repeated cancel must be harmless.
        rydeFirestoreConfig?.cancelTripListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The EventBus subscription is removed here so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        rydeFirestoreConfig?.cancelTripListener()
        // The socket is torn down only on destroy, not on pause, so it stays open while the
        // activity is in the background.
        rydeSocketClient?.destroyRydeSocket()
    }
}
