package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.HelpTopicModel
import com.galvedex.ryde.data.model.HelpTopicResponseModel
import com.galvedex.ryde.data.model.RouteResponseModel
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendItemListAdapter
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReviewInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Shared trip-detail screen logic that turns route, trip-detail, help-topic and favourite
 * responses into map and tab updates.
 */
open class NewTripDetailslBaseFragment : BaseFragment(),
    RydeHelpTopicAdapter.HelpTopicAdapterCallback,
    TripDetailAddressAdapter.AdditionalStopsCallback {

    private var platform: Platform? = null

    private var tripDetailInfo: TripDetailInfo? = null
    private var reviewInfo: ReviewInfo? = null
    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null

    private var isFavourite: Boolean = false
    private var isRydeSendTabShow: Boolean = false
    private var deliveryTab: TabLayout.Tab? = null

    private var tabLayout: TabLayout? = null
    private var deliveryInfo: DeliveryDetailInfo? = null

    /** Map controls  */
    private var btnTrack: ImageView? = null
    private var path: java.util.ArrayList<Place>? = null

    private var etaSecEtaToStart: Long = 0 // Seconds
    private var lastDriverTrackingTimestamp: Date? = null
    private var delayDriverZoomMap: Boolean = false

    /** Additional details  */
    private var tvTripETA: TextView? = null
    private var tripAdditionalDetails: View? = null
    private var reviewContainer: LinearLayout? = null
    private var lyProofNotes: LinearLayout? = null
    private var ratingContainer: LinearLayout? = null
    private var txtTripReview: TextView? = null
    private var ratingBarPink: StarSmallView? = null
    private var btnFavCompleted: ImageView? = null
    var adapter: TripDetailAddressAdapter? = null

    /** RydeSend items  */
    private var recyclerOrderItems: RecyclerView? = null
    private var itemListAdapter: RydeSendItemListAdapter? = null

    /** Help tab  */
    private var rydeHelp_topic: ArrayList<HelpTopicModel>? = null
    private var helpTopicAdapter: RydeHelpTopicAdapter? = null
    private var accident_topic: HelpTopicModel? = null

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        // Responses that arrive after the fragment is detached are ignored.
        if (isAdded) {
            mActivity.hideLoading()
            when (type) {
                RDServiceConfig.ServiceConfigType.GET_ROUTE -> {
                    val route = (objectResult as RouteResponseModel).data
                    if (route != null && !TextUtils.isEmpty(route.points)) {
                        // platform must be set before a GET_ROUTE response arrives, or this
                        // throws.
                        path = platform!!.decodePolyLines(route.points)
                        // The duration is truncated to whole seconds.
                        etaSecEtaToStart = route.duration.toInt().toLong()
                        // Only the minutes left over within the hour are shown: 3900 s gives 65
                        // min minus 1 h × 60 = "5", so "5 mins" appears with no hour part.
                        val minutesToStart =
                            String.format(
                                "%d",
                                TimeUnit.SECONDS.toMinutes(etaSecEtaToStart) - TimeUnit.SECONDS.toHours(etaSecEtaToStart) * 60
                            )
                        if (tripDetailInfo!!.status == 1
                            || tripDetailInfo!!.status == 21
                        ) {
                            // The text is "0" under a minute or on an exact hour (e.g. 3600 s),
                            // and the ETA label is then hidden.
                            if (minutesToStart != "0") {
                                tvTripETA?.visibility = View.VISIBLE
                                // "1" takes the singular label.
                                if (minutesToStart == "1")
                                    tvTripETA?.setText(String.format("%s min", minutesToStart))
                                else
                                    tvTripETA?.setText(String.format("%s mins", minutesToStart))
                            } else {
                                tvTripETA?.visibility = View.GONE
                            }
                        } else {
                            tvTripETA?.visibility = View.GONE
                        }
                        setZoomMap()
                    }
                }

                RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL -> {
                    val tripdetail = objectResult as TripDetailModel
                    // An unchanged result skips both the UI refresh and the driver tracking
                    // request.
                    if (tripdetail.result != tripDetailInfo) {
                        tripDetailInfo = tripdetail.result

                        updateUI()

                        if (requestDriverLocation(
                                tripDetailInfo!!.status,
                                tripDetailInfo!!.tripType!!
                            )
                        )
                            updateDriverLocation()
                    }
                }
                RDServiceConfig.ServiceConfigType.GET_HELP_TOPICS -> {
                    val response = objectResult as HelpTopicResponseModel
                    // The help tab and the other extra tabs are only built for status 7 with at
                    // least one topic.
                    if (tripDetailInfo!!.status == 7 && response.status && response.data != null && response.data.size > 0) {
                        showHelpTab()
                        // isRydeSendTabShow keeps repeated help-topic responses from adding a
                        // second items tab.
                        if (deliveryInfo != null && deliveryInfo!!.orderItems != null && deliveryInfo!!.orderItems!!.size > 0 && !isRydeSendTabShow) {
                            isRydeSendTabShow = true
                            tabLayout?.visibility = View.VISIBLE
                            deliveryTab = tabLayout!!.newTab().setText("Item(s) Purchased").setTag("Items")
                            tabLayout?.addTab(deliveryTab!!)

                            itemListAdapter = RydeSendItemListAdapter(mActivity, null, true)
                            itemListAdapter!!.setListItems(deliveryInfo!!.orderItems)
                            recyclerOrderItems?.adapter = itemListAdapter
                        }
                        addOtherTab()
                        rydeHelp_topic = response.data
                        // The first FWD link is dropped unless the member opted in and the price type is not 9 or 5
                        if (!UserManager.getInstance().memberInfo.isFwdOptIn || tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 5) {
                            for (i in rydeHelp_topic!!.indices) {
                                if (rydeHelp_topic!![i].url != null) {
                                    if (rydeHelp_topic!![i].url.contains("www.fwd.com.sg")) {
                                        rydeHelp_topic!!.removeAt(i)
                                        // The break is required: indices are fixed before the
                                        // loop, so removing and carrying on would skip the shifted
                                        // item and read past the shortened list.
                                        break
                                    }
                                }
                            }
                        }

                        // The adapter is built once and reused on later responses.
                        if (helpTopicAdapter == null)
                            helpTopicAdapter = RydeHelpTopicAdapter(activity, rydeHelp_topic, this)
                        else
                            helpTopicAdapter!!.setTopics(rydeHelp_topic)

                        ratingBarPink?.setRatingType(StarSmallView.JobType.BLUE)
                        if (reviewInfo != null) {
                            if (!TextUtils.isEmpty(reviewInfo!!.text)) {
                                showMoreTab()
                                reviewContainer?.visibility = View.VISIBLE
                                txtTripReview?.text = reviewInfo!!.text
                                reviewContainer?.visibility = View.VISIBLE
                                tripAdditionalDetails?.visibility = View.VISIBLE
                            }
                            if (reviewInfo != null && reviewInfo!!.rating == 0) {

                                ratingContainer?.visibility = View.GONE

                            } else {

                                if (!TextUtils.isEmpty(reviewInfo!!.rating.toString())) {
                                    showMoreTab()
                                    ratingContainer?.visibility = View.VISIBLE
                                    ratingBarPink?.setPosition(reviewInfo!!.rating)
                                    reviewContainer = tripAdditionalDetails?.findViewById(R.id.containerReview)
                                    tripAdditionalDetails?.visibility = View.VISIBLE
                                }
                            }

                        }

                        if (multipleDeliveryDetails != null) {
                            var mShowAdditionalDetails = false
                            for (deliveryDetail in multipleDeliveryDetails!!) {
                                // Any single delivery with a proof picture or a note is enough to
                                // show the extra details.
                                if (deliveryDetail.pictureProof != null || deliveryDetail.deliveryNote != null) {
                                    mShowAdditionalDetails = true
                                }
                            }

                            if (mShowAdditionalDetails) {
                                showMoreTab()
                                lyProofNotes?.visibility = View.VISIBLE
                                tripAdditionalDetails?.visibility = View.VISIBLE
                            }

                        }
                        recyclerOrderItems?.visibility = View.VISIBLE
                        recyclerOrderItems?.adapter = helpTopicAdapter

                    }
                    // This runs for every help-topic response, whatever the trip status; the last
                    // title containing lowercase "accident" wins.
                    for (topicModel in response.data) {
                        if (topicModel.topicTitle.contains("accident")) {
                            accident_topic = topicModel
                        }
                    }

                }
                RDServiceConfig.ServiceConfigType.ADD_FAVORITE -> {
                    btnFavCompleted?.setImageResource(R.drawable.ic_tripdetail_favfilled)
                    isFavourite = true
                }
                RDServiceConfig.ServiceConfigType.REMOVE_FAVORITE -> {
                    btnFavCompleted?.setImageResource(R.drawable.ic_tripdetail_favempty)
                    isFavourite = false
                }
                else -> {
                }
            }
        }
    }

    /**
     * Requests the driver's tracking location
     */
    fun updateDriverLocation() {
        // No tracking request is made until the trip has a driver with an id.
        if (tripDetailInfo?.driverInfo?.id != null) {
            WebServiceCalls.requestTrackingLocation(
                mActivity,
                tripDetailInfo!!.driverInfo!!.id, this
            )
        }
    }

    /**
     * Zooms the map to the start location or the route, then updates tracking
     */
    fun setZoomMap() {
        // RH trips only centre on the start location and never draw or zoom to a route.
        if (tripDetailInfo!!.tripType == "RH") {
            platform!!.zoomToLocation(
                tripDetailInfo!!.startLocation!!.latitude,
                tripDetailInfo!!.startLocation!!.longitude
            )
        } else {
            if (path != null) {
                if (requestDriverLocation(
                        tripDetailInfo!!.status,
                        tripDetailInfo!!.tripType!!
                    )
                ) {
                    // The route is drawn only for status 21 or 18; for other tracked statuses it
                    // is cleared.
                    if (tripDetailInfo!!.status == 21
                        || tripDetailInfo!!.status == 18
                    )
                        platform!!.drawPath(path!!)
                    else
                        platform!!.clearPath()
                }
            }
            if (delayDriverZoomMap) {
                if (lastDriverTrackingTimestamp == null)
                    // The first delayed call starts the 30-second window, so that call never
                    // zooms.
                    lastDriverTrackingTimestamp = Utils.getCurrentDateTime()

                val diff =
                    Utils.getSecondsDifference(lastDriverTrackingTimestamp, Utils.getCurrentDateTime())
                // Auto-zoom waits until more than 30 seconds have passed since
                // lastDriverTrackingTimestamp; until then the user's own map position is kept.
                if (diff > (30 * 1)) {
                    if (path != null)
                        platform!!.zoomPath(path!!)

                    btnTrack?.visibility = View.GONE
                    // Clearing the flag means later calls zoom straight to the path.
                    delayDriverZoomMap = false
                }
            } else {
                if (path != null)
                    platform!!.zoomPath(path!!)
            }
        }
        // Tracking is updated after every zoom path, including the RH case.
        setTracking()
    }

}
