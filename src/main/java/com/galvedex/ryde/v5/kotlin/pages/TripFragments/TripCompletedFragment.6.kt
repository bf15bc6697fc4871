package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.content.Context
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
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.mvvm.model.rydehelp.RydeHelpModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendItemListAdapter
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReviewInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import java.util.ArrayList

class TripCompletedFragment() : BaseFragment(), View.OnClickListener, RydeHelpTopicAdapter.HelpTopicAdapterCallback {

    private var tripDetailInfo: TripDetailInfo? = null
    private var deliveryInfo: DeliveryDetailInfo? = null
    private var reviewInfo: ReviewInfo? = null
    var adapter: TripDetailAddressAdapter? = null
    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo?>? = null
    private var isFavourite = false
    private var itemListAdapter: RydeSendItemListAdapter? = null
    private var helpTopicAdapter: RydeHelpTopicAdapter? = null
    private var rydeHelp_topic: ArrayList<HelpTopicModel>? = null
    private var tabLayout: TabLayout? = null
    private var recyclerOrderItems: RecyclerView? = null
    private var tripAdditionalDetails: View? = null
    private var lyProofNotes: LinearLayout? = null
    private var txtTripReview: TextView? = null
    private var ratingBarPink: StarSmallView? = null
    private var btnFav: ImageView? = null
    private var reviewContainer: LinearLayout? = null
    private var ratingContainer: LinearLayout? = null

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.GET_HELP_TOPICS -> {
                val rydeHelp_topic: HelpTopicResponseModel = objectResult as HelpTopicResponseModel
                // The whole block runs only for a successful response with at least one topic; an
                // empty list leaves the tabs and lists untouched.
                if (rydeHelp_topic.status && rydeHelp_topic.data != null && rydeHelp_topic.data.size > 0) {
                    showHelpTab()
                    // The items tab is added only when the delivery has at least one order item.
                    if ((deliveryInfo != null && deliveryInfo!!.orderItems != null) && deliveryInfo!!.orderItems!!.size > 0) {
                        tabLayout?.visibility = View.VISIBLE
                        tabLayout?.addTab(tabLayout!!.newTab().setText("Item(s) Purchased").setTag("Items"))
                        itemListAdapter = RydeSendItemListAdapter(mActivity as Context, null, true)
                        itemListAdapter!!.listItems = deliveryInfo!!.orderItems
                        recyclerOrderItems?.adapter = itemListAdapter
                    }

                    // This keeps the response's own list, so the removal below changes that same
                    // list.
                    this.rydeHelp_topic = rydeHelp_topic.data

                    // Drop the first www.fwd.com.sg topic, except for opted-in members on other price types
                    if (UserManager.getInstance().memberInfo.isFwdOptIn) {
                        // tripDetailInfo must already be set when the help topics arrive; the !!
                        // throws otherwise.
                        if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 5) {
                            for (i in 0 until this.rydeHelp_topic!!.size) {
                                if (this.rydeHelp_topic!!.get(i).url != null) {
                                    if (this.rydeHelp_topic!!.get(i).url.contains("www.fwd.com.sg")) {
                                        // The break is required: the loop range is fixed before
                                        // removal, so continuing after removeAt would index past
                                        // the shrunk list. Only the first matching topic is
                                        // dropped.
                                        this.rydeHelp_topic!!.removeAt(i)
                                        break
                                    }
                                }
                            }
                        }

                    } else {

                        for (i in 0 until this.rydeHelp_topic!!.size) {
                            if (this.rydeHelp_topic!!.get(i).url != null) {
                                if (this.rydeHelp_topic!!.get(i).url.contains("www.fwd.com.sg")) {
                                    this.rydeHelp_topic!!.removeAt(i)
                                    break
                                }
                            }
                        }


                    }

                    // The adapter is created on the first response and reused afterwards, so later
                    // responses only swap its topics.
                    if (helpTopicAdapter == null) {
                        helpTopicAdapter = RydeHelpTopicAdapter(activity as Context, this.rydeHelp_topic, this@TripCompletedFragment as RydeHelpTopicAdapter.HelpTopicAdapterCallback)
                    } else if (helpTopicAdapter != null) {
                        helpTopicAdapter!!.setTopics(this.rydeHelp_topic)
                    }
                    addOtherTab()
                    ratingBarPink?.setRatingType(StarSmallView.JobType.BLUE)

                    if (reviewInfo != null) {
                        if (!TextUtils.isEmpty(reviewInfo!!.text)) {
                            showMoreTab()
                            reviewContainer?.visibility = View.VISIBLE
                            txtTripReview?.text = reviewInfo!!.text
                            reviewContainer?.visibility = View.VISIBLE
                            tripAdditionalDetails?.visibility = View.VISIBLE
                        }

                        // A rating of 0 hides the rating row, even when review text was shown
                        // above.
                        if (reviewInfo != null && reviewInfo!!.rating == 0) {

                            ratingContainer?.visibility = View.GONE

                        } else if (!TextUtils.isEmpty(reviewInfo!!.rating.toString())) {
                            showMoreTab()
                            ratingContainer?.visibility = View.VISIBLE
                            ratingBarPink?.setPosition(reviewInfo!!.rating)
                            reviewContainer = tripAdditionalDetails?.findViewById(R.id.containerReview)
                            tripAdditionalDetails?.visibility = View.VISIBLE
                        }
                    }

                    if (multipleDeliveryDetails != null) {
                        var showMyJobAdditionalDetails = false
                        for (info in multipleDeliveryDetails!!) {
                            // Any single delivery with a proof picture or a note is enough to show
                            // the proof section; a null entry in the list throws here.
                            if (info!!.pictureProof != null || info!!.deliveryNote != null) {
                                showMyJobAdditionalDetails = true
                            }
                        }
                        if (showMyJobAdditionalDetails) {
                            showMoreTab()
                            lyProofNotes?.visibility = View.VISIBLE
                            tripAdditionalDetails?.visibility = View.VISIBLE
                        }
                    }
                    recyclerOrderItems?.visibility = View.VISIBLE
                    // This replaces the items adapter set above, so after every successful
                    // help-topic response the list shows help topics.
                    recyclerOrderItems?.adapter = helpTopicAdapter
                }
            }
            // The favourite flag and icon change only after the server confirms, never
            // optimistically.
            RDServiceConfig.ServiceConfigType.ADD_FAVORITE -> {
                btnFav?.setImageResource(R.drawable.ic_tripdetail_favfilled)
                isFavourite = true
            }
            RDServiceConfig.ServiceConfigType.REMOVE_FAVORITE -> {
                btnFav?.setImageResource(R.drawable.ic_tripdetail_favempty)
                isFavourite = false
            }

            RDServiceConfig.ServiceConfigType.AUTH_RYDEHELP ->
                {
                    // The token is appended as the first query parameter, and data!! throws if the
                    // response carries no data.
                    val rydeHelpModel: RydeHelpModel= objectResult as RydeHelpModel
                    (mActivity).v5openWebViewFullscreenCloseIncluded(rydeHelpModel.data!!.redirectionLink + "?token=" + rydeHelpModel.data!!.token)
                }

            else -> {}

        }
    }




}
