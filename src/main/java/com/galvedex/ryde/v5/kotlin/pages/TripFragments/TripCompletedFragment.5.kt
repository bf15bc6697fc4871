package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.location.Location
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.dialog.ReceiptFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import com.galvedex.ryde.v5.rydesend.DeliveryProofDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TripCompletedFragment : BaseFragment(), View.OnClickListener,
    RydeHelpTopicAdapter.HelpTopicAdapterCallback {
    private var tripDetailInfo: TripDetailInfo? = null
    private var isFavourite = false
    private var driverInfo: DriverInfo? = null
    private var deliveryProof: String? = null

    private var btnFav: ImageView? = null
    private var tripAdditionalDetails: View? = null
    var recyclerOrderItems: RecyclerView? = null
    private var tabLayout: TabLayout? = null
    var tripAdditionalDetailsTab: LinearLayout? = null
    private var isMoreTabAdded = false

    private var location: Location? = null

    fun addOtherTab() {
        // The extra tab is added only for status 5 or 6. tripDetailInfo must already be set or
        // this throws.
        if (tripDetailInfo!!.status == 6 || tripDetailInfo!!.status == 5) {
            // Every tab added here is tagged "Notes", so whatever its label, selecting it shows
            // tripAdditionalDetailsTab and hides the list.
            if (tripAdditionalDetails != null) {
                tripAdditionalDetails?.visibility = View.VISIBLE
                isMoreTabAdded = true
                tabLayout?.addTab(
                    tabLayout!!.newTab()
                        .setText("More").setTag("Notes")
                )
                // Under the "More" label the note block inside tripAdditionalDetails stays hidden.
                val containerNote = tripAdditionalDetails!!.findViewById<View>(R.id.containerNote)
                containerNote.visibility = View.GONE
            } else if (tripDetailInfo!!.tripType == "RS" && tripDetailInfo!!.deliveryDetail == null) {
                tabLayout?.addTab(
                    tabLayout!!.newTab()
                        .setText("Item(s) Description")
                        .setTag("Notes")
                )
            } else {
                tabLayout?.addTab(
                    tabLayout!!.newTab()
                        .setText("Notes")
                        .setTag("Notes")
                )
            }
        }
    }

    fun setUpTabLayout() {
        if (tabLayout == null || tabLayout == null) return
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each tab needs a non-null tag or selecting it throws. A tag outside these three
                // leaves both views as they were.
                val TAG = tab.tag!!.toString()
                when (TAG) {
                    "RydeHELP" -> {
                        // With no adapter, the list keeps its previous visibility and contents,
                        // but the notes panel is still hidden.
                        if (helpTopicAdapter != null) {
                            recyclerOrderItems?.visibility = View.VISIBLE
                            recyclerOrderItems?.adapter = helpTopicAdapter
                        }
                        if (tripAdditionalDetailsTab != null) {
                            tripAdditionalDetailsTab?.visibility = View.GONE
                        }
                    }
                    "Items" -> {
                        if (itemListAdapter != null) {
                            recyclerOrderItems?.visibility = View.VISIBLE
                            recyclerOrderItems?.adapter = itemListAdapter
                        }
                        if (tripAdditionalDetailsTab != null) {
                            tripAdditionalDetailsTab?.visibility = View.GONE
                        }
                    }
                    "Notes" -> {
                        if (recyclerOrderItems != null) {
                            recyclerOrderItems?.visibility = View.GONE
                        }
                        if (tripAdditionalDetailsTab != null) {
                            tripAdditionalDetailsTab?.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Delivered on the main thread. A null location is ignored, so the last non-null one stays
     * stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChanged(location: Location?) {
        if (location != null) {
            this.location = location
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the receipt does nothing when the trip has no receipt.
            R.id.tv_receipt -> if (tripDetailInfo!!.receipt != null) ReceiptFragment.init(tripDetailInfo!!)
                .show(requireFragmentManager(), ReceiptFragment::class.java.name)
            R.id.btn_review -> {
                RDApplication.firebaseLogEvents("access_review")
                // Throws unless driverInfo is present with a non-null first name and avatar.
                mActivity.addFragmentFullScreen(
                    TripReviewFragment.newInstance(
                        tripDetailInfo!!.id, tripDetailInfo!!.priceType.toString(),
                        tripDetailInfo!!.driverInfo!!.id, tripDetailInfo!!.driverInfo?.firstName!!,
                        tripDetailInfo!!.driverInfo!!.avatar!!,
                        true, true
                    ), true
                )
            }
            R.id.btn_fav -> {
                val shake = AnimationUtils.loadAnimation(mActivity, R.anim.bounce)
                btnFav?.startAnimation(shake)
                // The choice follows the current isFavourite value, which this handler never
                // changes itself.
                if (!isFavourite) {
                    RDApplication.firebaseLogEvents("favorited_driver")
                    addFavorite(tripDetailInfo!!.driverInfo!!)
                } else {
                    RDApplication.firebaseLogEvents("unfavorited_driver")
                    removeFavorite(tripDetailInfo!!.driverInfo!!)
                }
            }
            R.id.containerProofDelivery -> {
                val deliveryProofDialog = DeliveryProofDialog(mActivity, deliveryProof)
                deliveryProofDialog.show()
            }
            R.id.containerProofDeliveryNote -> {
                mActivity.addFragmentFullScreen(
                    ProofOfDeliveryAndNoteFragment.newInstance(
                        tripDetailInfo!!
                    ), true, true
                )
            }
            // Opens the same screen as containerProofDeliveryNote, from a second view.
            R.id.ly_proof_notes -> {
                mActivity.addFragmentFullScreen(
                    ProofOfDeliveryAndNoteFragment.newInstance(
                        tripDetailInfo!!
                    ), true, true
                )
            }
            R.id.imv_back -> mActivity.onBackPressed()
            // The trip id is passed as text, and the service type comes from the trip's priceType.
            R.id.btn_need_help -> authorizeRydeHelp(
                getServiceType(tripDetailInfo!!.priceType),
                null, tripDetailInfo!!.id.toString()
            )
        }
    }

}
