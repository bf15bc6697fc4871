package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.HelpTopicModel
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform
import com.galvedex.ryde.v5.rydehelp.RydeHelpCreateTicketFragment
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.util.ArrayList

/**
 * Base fragment for the trip details: the help and more tabs, favourite handling,
 * the completed-trip header, and the driver car marker and its animation.
 */
open class NewTripDetailslBaseFragment : BaseFragment(), RydeHelpTopicAdapter.HelpTopicAdapterCallback,
        TripDetailAddressAdapter.AdditionalStopsCallback {

    override fun onTopicClicked(topic: HelpTopicModel?) {
        RDApplication.firebaseLogEvents("start_help")
        // A null type does not equal "url", so it falls through to ticket creation. That path
        // requires tripDetailInfo to be set.
        if (topic?.type.equals("url")) {
            val launchBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(topic?.url))
            startActivity(launchBrowser)
        } else {
            val fragment = RydeHelpCreateTicketFragment.newInstance(topic, tripDetailInfo!!, true)
            this.mActivity.addFragmentFullScreen(fragment, true)
        }
    }
    private var btnFavCompleted: ImageView? = null
    private var isFavourite = false


    private var isMoreTabAdded = false
    private var isHelpTabAdded = false
    private var isRydeSendTabShow = false
    private var tabLayout: TabLayout? = null
    private var deliveryTab: TabLayout.Tab? = null
    fun showHelpTab() {
        tabLayout?.visibility= View.VISIBLE

        // The flag stops repeated calls from adding a duplicate tab. The tag tells this tab apart
        // from the others.
        if (!isHelpTabAdded) {
            isHelpTabAdded = true
            tabLayout?.addTab(tabLayout!!.newTab().setText(R.string.menu_support).setTag("RydeHELP"));
        }



    }
    fun showMoreTab() {
        tabLayout?.visibility= View.VISIBLE

            // The flag stops repeated calls from adding a second "More" tab.
            if (!isMoreTabAdded) {
                isMoreTabAdded = true
                tabLayout?.addTab(tabLayout!!.newTab().setText("More").setTag("Notes"));
            }



    }

    var mapFragment: LinearLayout? = null
    var mapLoaded = false
    private var platform: Platform? = null
    private var path: ArrayList<Place>? = null


    private var etaSecEtaToStart: Long = 0
    private var driverLatitude: Double = 0.0
    private var driverLongitude: Double = 0.0


    private var driverInfo: DriverInfo? = null
    private var tripDetailInfo: TripDetailInfo? = null
    private var carMarker: Any? = null
    private var lyAcceptedHeader: LinearLayout? = null
    private var lyCompletedHeader: LinearLayout? = null
    private var imvDriverAvatarCompleted: ImageView? = null
    private var tvDriverRatingCompleted: TextView? = null
    private var tvDriverNameCompleted: TextView? = null
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private var valueAnimator: ValueAnimator? = null
    private var carAnimationPath: ArrayList<Place> = ArrayList()
    private var animationDuration: Long = 0

    fun expandBottomSheet() {
        // The state is checked again when the post runs 300 ms later, so an already expanded sheet
        // is left alone. Handler() binds to the calling thread's looper.
        Handler().postDelayed({
            if (sheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }, 300)
    }


    fun addFavorite(driverInfo: DriverInfo) {
        WebServiceCalls.addFavorite(activity, driverInfo.id.toString(), this)
    }

    fun removeFavorite(driverInfo: DriverInfo) {
        // Removal uses the favourite record id, not the driver id used when adding.
        WebServiceCalls.removeFavorite(activity, driverInfo.favouriteId, this)
    }

    private fun handleFavorite() {
        // A driver counts as a favourite only when favouriteId is present and not zero. Null or
        // zero shows the empty icon.
        if ((tripDetailInfo != null &&
                        tripDetailInfo?.driverInfo != null) && tripDetailInfo?.driverInfo!!.favouriteId != 0L &&
                tripDetailInfo?.driverInfo?.favouriteId != null) {
            isFavourite = true
            btnFavCompleted?.setImageResource(R.drawable.ic_tripdetail_favfilled)
        } else {
            isFavourite = false
            btnFavCompleted?.setImageResource(R.drawable.ic_tripdetail_favempty)
        }
    }

    fun updateDataTripCompleted(){
        // The completed header shows only for status 7. Every other status gets the accepted
        // header.
        if (tripDetailInfo!!.status == 7) {
            lyAcceptedHeader?.visibility = View.GONE
            lyCompletedHeader?.visibility = View.VISIBLE

            Utils.loadImage(driverInfo?.avatar, imvDriverAvatarCompleted)

            if (tvDriverRatingCompleted != null) {
                tvDriverRatingCompleted!!.text = String.format("%s (%s)", driverInfo?.rating.toString(),
                        driverInfo?.reviewCount.toString())
            }

            if (tvDriverNameCompleted != null) {
                tvDriverNameCompleted!!.text = "Your trip with ${driverInfo?.firstName}"
            }
            handleFavorite()

            if (btnFavCompleted != null) {
                // isFavourite is read at click time, so the action follows the last handleFavorite
                // result.
                btnFavCompleted!!.setOnClickListener {
                    val animation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.bounce)
                    btnFavCompleted?.startAnimation(animation)
                    if (!isFavourite) {
                        addFavorite(tripDetailInfo!!.driverInfo!!)
                    } else {
                        removeFavorite(tripDetailInfo!!.driverInfo!!)
                    }
                }
            }

            // The delivery tab is dropped and its flag reset, and then the whole tab bar is
            // hidden.
            if (deliveryTab != null) {
                tabLayout?.removeTab(deliveryTab!!)
                isRydeSendTabShow = false
            }

            tabLayout?.visibility = View.GONE

        } else {
            lyAcceptedHeader?.visibility = View.VISIBLE
            lyCompletedHeader?.visibility = View.GONE
        }
    }



    /**
     * Hides the track icon
     */
    open fun hideTrackIcon(view: ImageView) {
        val animationOut = AnimationUtils.loadAnimation(requireActivity(), android.R.anim.fade_out)
        view.visibility = View.GONE
    }


    /**
     * Shows the track icon with a fade-in
     */
    open fun showTrackIcon(view: ImageView) {
        val animationIn = AnimationUtils.loadAnimation(requireActivity(), android.R.anim.fade_in)
        view.animation = animationIn
        view.visibility = View.VISIBLE
    }


    fun retrieveCarIcon(carStart:Place){
        if (mapLoaded) {
            //fall back to the default car icon if the custom one is missing or fails to load
            if (tripDetailInfo?.carIcon != null) {
                // Both caches are skipped, so the icon is fetched again on every call.
                Glide.with(this)
                        .asBitmap()
                        .load(tripDetailInfo!!.carIcon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(object : CustomTarget<Bitmap?>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                try {
                                    getPlatform()!!.setVehicleIconBitmap(resource)
                                    initializeMarker(carStart)
                                } catch (e: Exception) {
                                    getPlatform()!!.setVehicleIcon(R.drawable.ic_tripdetail_map_car)
                                }
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                getPlatform()!!.setVehicleIcon(R.drawable.ic_tripdetail_map_car)
                            }

                            // The bitmap is not held here, so there is nothing to release when the
                            // target is cleared.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
            } else {
                platform!!.setVehicleIcon(R.drawable.ic_tripdetail_map_car)
            }
            if (tripDetailInfo!!.tripType.equals("RS")) {
            }
        }

        // Glide delivers the bitmap asynchronously, so this places the marker with whatever icon
        // the platform already has.
        initializeMarker(carStart)
    }

    /**
     * We position the car and start the animation
     */
    fun setTracking() {
        // Any running animation is stopped first, so a restart never has two animators moving the
        // same marker.
        stopCarAnimation()
        // This status list must stay the same as the one in setDriverTracking. Otherwise tracking
        // could start without a car marker.
        if (tripDetailInfo!!.status == 21
                || tripDetailInfo!!.status == 18
                || tripDetailInfo!!.status == 13
                || tripDetailInfo!!.status == 31
                || tripDetailInfo!!.status == 32
                || tripDetailInfo!!.status == 33
                || tripDetailInfo!!.status == 34
                || tripDetailInfo!!.status == 35) {
            setDriverTracking()
            calculateCarAnimationPath()
            startCarAnimation()
        }
    }

    fun stopCarAnimation() {
        if (valueAnimator != null) {
            // Listeners are removed before cancel(), so cancelling does not fire their cancel or
            // end callbacks against a marker that is about to be reused.
            valueAnimator!!.removeAllUpdateListeners()
            valueAnimator!!.removeAllListeners()
            valueAnimator!!.cancel()
        }
    }

    fun setDriverTracking() {
        if (tripDetailInfo!!.status == 21
                || tripDetailInfo!!.status == 18
                || tripDetailInfo!!.status == 13
                || tripDetailInfo!!.status == 31
                || tripDetailInfo!!.status == 32
                || tripDetailInfo!!.status == 33
                || tripDetailInfo!!.status == 34
                || tripDetailInfo!!.status == 35) {
            initializeCarMarker()
        }
    }

    fun initializeCarMarker() {
        //If the marker for the vehicle has already been created, we only need to change the location
        if (mapFragment != null && mapLoaded) {
            val carStart: Place = Place(driverLatitude, driverLongitude)
            // A null carMarker means no marker exists yet, so the icon is fetched and the marker
            // created. Later calls only move the existing marker.
            if (carMarker == null) {
                retrieveCarIcon(carStart)
            } else {
                platform!!.setVehiclePosition(carStart)
            }
        }
    }

    private fun initializeMarker(latLng:Place) {
        // The marker is kept so initializeCarMarker can move it instead of creating another one.
        carMarker = platform!!.setVehicleMarker(latLng)
    }

    private fun calculateCarAnimationPath() {
        if (path != null) {
            carAnimationPath.clear()
            carAnimationPath = platform!!.calculateAnimationPath(path!!)
            if (carAnimationPath.size > 0) {
                // Each step gets three times the ETA spread over the path points, using integer
                // division. For example, an ETA of 120 over 40 points gives 120 * 3 / 40 = 9. An
                // empty path leaves the previous duration unchanged.
                animationDuration = etaSecEtaToStart * 3 / carAnimationPath.size
            }
        }
    }



    fun startCarAnimation() {
        // Nothing is drawn until there is a path and the map is loaded.
        if (carAnimationPath == null || carAnimationPath.size == 0 || mapFragment == null || !mapLoaded) return
        when(tripDetailInfo!!.status){
            // Statuses 13, 31 and 32 get a plain start marker. All other statuses show the ETA on
            // it.
            13, 31, 32 -> {platform!!.addStartMarker(tripDetailInfo!!.startLocation!!.latitude,tripDetailInfo!!.startLocation!!.longitude)}
            else ->{
                platform!!.addStartMarkerWithEta(tripDetailInfo!!.startLocation!!.latitude,tripDetailInfo!!.startLocation!!.longitude,etaSecEtaToStart)
            }
        }

        animateCar()
    }

}
