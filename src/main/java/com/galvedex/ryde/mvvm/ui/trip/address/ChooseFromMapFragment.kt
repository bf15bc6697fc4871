/*
 * Full-screen map picker for a pickup or drop-off point. The camera centre is the candidate place:
 * each time the camera settles, the fragment either asks the view model for nearby PUDO locations
 * or, inside an already drawn polygon, snaps to the nearest sub-location. Map callbacks, LiveData
 * observers, the sub-location list and marker taps all write shared flags
 * (isMovingProgramaticallyToPudo, isZooming, pudoMode), which decide whether a camera event came
 * from the user or from the fragment's own animation. The result lands in selectedLocation and
 * selectedSubPudoLocation. Confirm pops this screen and posts them as an EventBus event.
 */
package com.galvedex.ryde.mvvm.ui.trip.address

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.utils.OnReceiveMapCallback
import com.galvedex.ryde.mvvm.viewmodel.trip.SearchAddressViewModel
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoLocationInfo
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoLocationModel
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoSubLocation
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.CustomGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.CustomHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.Platform
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import org.greenrobot.eventbus.EventBus

private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

// Request code for the PUDO note dialog result
private const val REQUEST_CODE_PUDO_NOTE_DIALOG = 1

/**
 * Implements View.OnClickListener itself, so back, confirm, current location and edit all share
 * onClick.
 */
class ChooseFromMapFragment : BaseFragment(), View.OnClickListener {

    private lateinit var viewModel: SearchAddressViewModel
    /**
     * Read from the arguments; it picks the texts, pin icons and ripple asset, and which form of
     * the result event is posted.
     */
    private var isPickUp: Boolean = true
    /**
     * The drop-off slot the picked place fills; only drop-off events send it, pickup events always
     * send 0.
     */
    private var dropOffPosition = 0
    /**
     * Last tapped main location and last selected sub-location; the observers below keep at most
     * one of the two set.
     */
    private var clickedMarkerData: PudoLocationInfo? = null
    private var clickedSubLocationData: PudoSubLocation? = null
    /**
     * The sub-location that confirm uses in WITH_POLYGON mode; every handled result resets it to
     * null before choosing a sub-location.
     */
    private var selectedSubPudoLocation: PudoSubLocation? = null

    private lateinit var lyMap: RelativeLayout
    private lateinit var lyMapFragment: LinearLayout
    private lateinit var imvBack: ImageView
    private lateinit var imvCenterMarker: ImageView

    private lateinit var tvAddressName: TextView
    private lateinit var tvAddress: TextView
    private lateinit var lySelectSubPudo: LinearLayout
    private lateinit var tvSelectSubPudo: TextView
    private lateinit var rvPickupLocations: RecyclerView
    /**
     * Public because the bounce listener classes reset its translation and show the ripple from
     * outside.
     */
    lateinit var lyCenterMarker: FrameLayout
    lateinit var lyRippleAnimation: LottieAnimationView
    private lateinit var tvMarkerPin: TextView

    /**
     * Letter drawn on the center pin: 'A' plus the sub-location index (index 2 gives 'C'), or null
     * for a blank pin.
     */
    private var markerLetter: Char? = null
    private lateinit var imvLocationIcon: ImageView
    private lateinit var lyEdit: LinearLayout
    private lateinit var btnChooseLocation: Button
    private lateinit var lyCurrentLocation: LinearLayout
    private lateinit var lyChooseLocationFooter: LinearLayout
    private lateinit var blockingOverlay: View

    // Maps
    private var map: Any? = null
    private var platform: Platform? = null

    /**
     * Saved map state handed to the platform's setMap; null on a fresh start.
     */
    private var mapViewBundle: Bundle? = null

    // Data management
    private var selectedLocation = RDLocation()

    /**
     * Latest value from the platform's onMoveMap(Boolean) callback; only a user gesture can start
     * zoom handling.
     */
    private var isUserGesture = false

    private var isMarkerSelected = false

    /**
     * Last successful nearby response. Only its first result supplies the polygon and
     * sub-locations used for hit tests and snapping. It is cleared before each new fetch and on a
     * failed response.
     */
    private var nearbyPudoLocations: PudoLocationModel? = null

    // Flag to ignore scroll listener temporarily when scrolling to a selected item
    private var ignoreScrollListener = false

    /**
     * Starts from the arguments, is replaced by the note dialog's result and is cleared by
     * onMoveMap(); only the pickup event carries it.
     */
    private var noteToDriver: String? = null
    private lateinit var subPudoAdapter: SubPudoAdapter

    /**
     * Flattened, filtered and sorted locations of a NO_POLYGON response; its first element becomes
     * the chosen place.
     */
    private var allLocations: List<PudoLocationInfo> = emptyList()

    /**
     * Set before each camera animation the fragment starts itself. While it is true, onCameraMove
     * does nothing. The next onCameraIdle consumes it to enable confirm and bounce the pin,
     * instead of fetching.
     */
    private var isMovingProgramaticallyToPudo = false
    /**
     * Set when a move should end with the ripple and letter shown; the bounce end listener reads
     * it and clears it.
     */
    var showRippleAfterMove = false
    private var initialLat: Double? = null
    private var initialLng: Double? = null
    /**
     * Main-looper handler; onDestroy removes delayRunnable from it when one is set.
     */
    private val delayHandler = Handler(Looper.getMainLooper())
    private var delayRunnable: Runnable? = null
    /**
     * Kept so a new bounce can cancel one that is still running before it reads the pin's
     * translation.
     */
    private var centerMarkerBounceAnimator: ValueAnimator? = null
    /**
     * Set from each nearby response (WITH_POLYGON when the first result has a polygon, else
     * NO_POLYGON) and to NOT_FOUND when nothing usable came back. It switches idle handling,
     * confirm behaviour and the button text.
     */
    private var pudoMode: PudoMode = PudoMode.NO_POLYGON
    /**
     * True from the first user zoom step until the next camera idle; scroll gestures stay disabled
     * for that span.
     */
    private var isZooming = false
    /**
     * Zoom seen at the last handled camera event; a change of more than 0.1 from it counts as a
     * zoom.
     */
    private var previousZoom: Float = CHOOSE_FROM_MAP_ZOOM_LEVEL
    /**
     * Uses the system display density and drops the fraction, e.g. 40 at density 2.75 gives 110
     * px.
     */
    fun getDp(dp: Int): Int {
        // Dp value: 40dp - > getDp(40) -> in Int
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
    /**
     * The view model is created first, so observeData can register on it before the layout is
     * inflated.
     */
    protected override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(SearchAddressViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_choose_from_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments come from newInstance; with no bundle, the pickup defaults stay.
        arguments?.let {
            isPickUp = it.getBoolean("isPickUp", true)
            dropOffPosition = it.getInt("dropOffPosition", 0)
            
            val lat = it.getDouble("initialLat", 0.0)
            val lng = it.getDouble("initialLng", 0.0)
            // A 0.0 in either coordinate counts as no initial position, so moveToLocation falls
            // back to the device's current location.
            if (lat != 0.0 && lng != 0.0) {
                initialLat = lat
                initialLng = lng
            }
            noteToDriver= it.getString("noteToDriver")
        }

        // Restore map state if available
        mapViewBundle = savedInstanceState?.getBundle("MapViewBundleKey")

        // Views must be bound first, because the platform callbacks, setMapHeight and the icon
        // setup all touch them.
        initViews(view)
        initPlatform()
        setMapHeight()
        setInitialLocationIcon()
        initRecyclerScroll()
    }

    private fun initViews(view: View) {
        lyMap = view.findViewById(R.id.ly_map)
        lyMapFragment = view.findViewById(R.id.lyMapFragment)
        imvBack = view.findViewById(R.id.imv_back)
        imvCenterMarker = view.findViewById(R.id.imv_center_marker)
        imvLocationIcon = view.findViewById(R.id.imv_location_icon)
        tvAddressName = view.findViewById(R.id.tv_address_name)
        tvAddress = view.findViewById(R.id.tv_address)
        lySelectSubPudo = view.findViewById(R.id.layout_select_sub_pudo)
        tvSelectSubPudo = view.findViewById(R.id.tv_select_sub_pudo)
        rvPickupLocations = view.findViewById(R.id.rv_pickup_locations)
        rvPickupLocations.layoutManager = LinearLayoutManager(context)
        lyCenterMarker = view.findViewById(R.id.ly_center_marker)
        lyRippleAnimation = view.findViewById(R.id.anim_ripple)
        tvMarkerPin = view.findViewById(R.id.tv_marker_pin)
        lyEdit = view.findViewById(R.id.ly_edit)
        blockingOverlay = view.findViewById(R.id.blocking_overlay)
        // List row choices go to onSubPudoLocationSelected, and taps on notes open the note
        // dialog.
        subPudoAdapter = SubPudoAdapter(emptyList(), { selectedSubLocation, index ->
            onSubPudoLocationSelected(selectedSubLocation, index)
        }, { onNotesClicked() }, isPickUp)
        rvPickupLocations.adapter = subPudoAdapter
        // Stays hidden until updateAddressDisplay shows a polygon result's sub-locations.
        rvPickupLocations.visibility = View.GONE

        btnChooseLocation = view.findViewById(R.id.btn_choose_location)
        lyCurrentLocation = view.findViewById(R.id.ly_current_location)
        lyChooseLocationFooter = view.findViewById(R.id.ly_choose_location_footer)

        // Click listeners
        imvBack.setOnClickListener(this)
        btnChooseLocation.setOnClickListener(this)
        lyCurrentLocation.setOnClickListener(this)
        lyEdit.setOnClickListener(this)
        lyChooseLocationFooter.viewTreeObserver.addOnGlobalLayoutListener {
        }
        // Texts and the ripple asset follow the direction; handleLocationResult sets the button
        // text again after locationNotFound has replaced it.
        if (isPickUp) {
            btnChooseLocation.text = "Confirm Pick-up"
            tvSelectSubPudo.text = "Select a pickup point"
            lyRippleAnimation.setAnimation("ripple_pick_up.json")

        } else {
            btnChooseLocation.text = "Confirm Drop-off"
            tvSelectSubPudo.text = "Select a drop-off point"
            lyRippleAnimation.setAnimation("ripple_drop_off.json")
        }
    }

    private fun initPlatform() {
        // Without an attached activity, no map is set up.
        val activity = mActivity ?: return

        // The HMS platform type gets CustomHuaweiMapFragment and every other type gets
        // CustomGoogleMapFragment. Both sit behind the same Platform wrapper, so the rest of the
        // class only talks to platform.
        when (activity.application.getPlatformType()) {
            PlatformType.HMS -> {
                platform = Platform(CustomHuaweiMapFragment(activity))
            }

            else -> {
                platform = Platform(CustomGoogleMapFragment(activity))
            }
        }

        // Only reached after platform has been assigned.
        setUpMap()
    }

    private fun setUpMap() {
        val activity = mActivity ?: return

        platform?.setMap(mapViewBundle, activity, object : OnReceiveMapCallback<Any?> {
            // Marks the first move as the fragment's own and blocks touches with the overlay, so
            // the idle that follows is handled by handleProgrammaticMove rather than by a fetch.
            // No ripple follows it.
            override fun onReceiveMap(map: Any?) {
                this@ChooseFromMapFragment.map = map
                // Move to location after map is ready
                isMovingProgramaticallyToPudo = true
                showBlockingOverlay()
                showRippleAfterMove = false
                moveToLocation(initialFallback = true)
            }

            // The cast means the platform has to hand over an Android View here.
            override fun onReceiveMapView(mapView: Any?) {
                lyMapFragment.addView(mapView as View)
            }

            override fun onMoveMap(isUserGesture: Boolean) {
                this@ChooseFromMapFragment.isUserGesture = isUserGesture
            }

            // Clears the note, ends any programmatic-move state, removes the overlay and blanks
            // the ripple and pin letter.
            override fun onMoveMap() {
                noteToDriver = null
                isMovingProgramaticallyToPudo = false
                hideBlockingOverlay()
                hideRippleAndMarkerLetter()
            }

            // Ignored during the fragment's own moves and during a zoom. Otherwise a user zoom
            // step starts zoom mode, and any other move unselects the current place and disables
            // confirm.
            override fun onCameraMove() {
                if (shouldSkipCameraMove()) return

                val currentZoom = platform?.getCurrentZoomLevel() ?: CHOOSE_FROM_MAP_ZOOM_LEVEL

                if (handleZoomChange(currentZoom)) return
                handleCameraMove(currentZoom)
            }

            // Scrolling is switched back on first, since a zoom switched it off. Then the first
            // matching case wins: finish a programmatic move; re-centre after a zoom; fetch again
            // when there is no polygon or the centre has left it; or snap to the nearest
            // sub-location inside the polygon.
            override fun onCameraIdle() {
                platform?.enableScrollGesture(true)
                val currentZoom = platform?.getCurrentZoomLevel() ?: CHOOSE_FROM_MAP_ZOOM_LEVEL

                if (handleProgrammaticMove(currentZoom)) return
                if (handleZoomIdle(currentZoom)) return
                if (shouldFetchNewPudo()) {
                    fetchNewPudo()
                } else {
                    updateNearestSubPudo()
                }
            }

            // Unlike onReceiveMap, it does not set isMovingProgramaticallyToPudo itself before
            // moving.
            override fun onMapLoaded() {
                moveToLocation(initialFallback = true)
            }

            // Handles the tap as the start of a programmatic move that ends with the ripple. The
            // tag type picks main or sub-location handling; any other tag is only logged.
            override fun onMarkerClick(markerData: Any?) {
                isMovingProgramaticallyToPudo = true
                showBlockingOverlay()
                hideRippleAndMarkerLetter()
                showRippleAfterMove = true
                when (markerData) {
                    is PudoMarkerTag.MainPudo -> handleMainPudoMarkerClick(markerData.data)
                    is PudoMarkerTag.SubPudo -> handleSubPudoMarkerClick(
                        markerData.index,
                        markerData.data
                    )

                    else -> Log.d("MARKER", "Unknown marker type or no data: $markerData")
                }
            }
        })
    }

    private fun shouldSkipCameraMove(): Boolean {
        return isMovingProgramaticallyToPudo || isZooming
    }

    /**
     * Only a user gesture whose zoom differs from previousZoom by more than 0.1 counts. 18.0 to
     * 18.05 is treated as a pan; 18.0 to 18.3 starts zoom mode and locks scrolling until idle.
     */
    private fun handleZoomChange(currentZoom: Float): Boolean {
        if (isUserGesture && kotlin.math.abs(currentZoom - previousZoom) > 0.1) {
            isZooming = true
            platform?.enableScrollGesture(false)
            previousZoom = currentZoom
            return true
        }
        return false
    }

    /**
     * A plain user pan: the chosen place no longer matches the centre, so confirm is disabled and
     * the edit link hidden until the next idle.
     */
    private fun handleCameraMove(currentZoom: Float) {
        previousZoom = currentZoom
        isConfirmAddressEnabled(false, false)
        clearMarkerSelection()
    }

    /**
     * Consumes the flag set before the fragment's own animation. Confirm is enabled only when
     * there is something to confirm: a selected sub-location in WITH_POLYGON mode, otherwise valid
     * coordinates in selectedLocation. The pin always bounces, and true stops onCameraIdle here.
     */
    private fun handleProgrammaticMove(currentZoom: Float): Boolean {
        if (!isMovingProgramaticallyToPudo) return false
        previousZoom = currentZoom
        isMovingProgramaticallyToPudo = false

        if (pudoMode == PudoMode.WITH_POLYGON) {
            if (selectedSubPudoLocation != null) {
                isConfirmAddressEnabled(true, true)
            }
        } else {
            val lat = selectedLocation.latitude
            val lng = selectedLocation.longitude
            if (lat != null && lng != null && isValidCoordinates(lat, lng)) {
                isConfirmAddressEnabled(true, true)
            }
        }
        bounce()
        return true
    }

    /**
     * After a user zoom, the camera is animated back onto the chosen point at the new zoom, so
     * zooming does not shift the selection. The letter is rebuilt from the view model's selected
     * index (index 1 gives 'B'), or cleared outside a sub-location choice.
     */
    private fun handleZoomIdle(currentZoom: Float): Boolean {
        if (!isZooming) return false
        isZooming = false

        val (lat, lng) = if (pudoMode == PudoMode.WITH_POLYGON && selectedSubPudoLocation != null) {
            val selectedIndex = viewModel._currentSelectedSubLocationIndex.value ?: -1
            if (selectedIndex >= 0) {
                markerLetter = ('A'.code + selectedIndex).toChar()
            }
            selectedSubPudoLocation!!.latitude to selectedSubPudoLocation!!.longitude
        } else {
            markerLetter = null
            selectedLocation.latitude to selectedLocation.longitude
        }

        // Returns false on invalid coordinates, so onCameraIdle goes on to the fetch-or-snap step.
        if (!isValidCoordinates(lat, lng)) return false

        isMovingProgramaticallyToPudo = true
        showRippleAfterMove = true
        platform?.animateToLocation(lat, lng, currentZoom)
        return true
    }

    /**
     * In WITH_POLYGON mode, a fetch happens only once the centre is outside the polygon;
     * NO_POLYGON and NOT_FOUND always fetch.
     */
    private fun shouldFetchNewPudo(): Boolean {
        return pudoMode != PudoMode.WITH_POLYGON || isCameraOutsidePolygon()
    }

    /**
     * The old result is dropped first, so polygon hit tests and processCombinedResults see nothing
     * stale while the request runs.
     */
    private fun fetchNewPudo() {
        nearbyPudoLocations = null
        getNearbyPudo()
        hideSubPudoLocationsList()
    }

    /**
     * Inside the polygon: picks the sub-location nearest the camera centre and selects it. If the
     * centre, the result or its sub-locations are missing, the selection is left as it is.
     */
    private fun updateNearestSubPudo() {
        val currentPosition = platform?.getCenterLocation() ?: return
        val currentSubLocations = nearbyPudoLocations?.result?.firstOrNull()?.subLocations ?: return

        val nearestSubLocation = findNearestSubLocation(currentPosition, currentSubLocations) ?: return
        updateSelectionToNearestSubPudo(nearestSubLocation, currentSubLocations)
    }

    // Move camera to location
    private fun moveToLocation(initialFallback: Boolean = true) {
        hideRippleAndMarkerLetter()
        val (lat, lng) = if (initialFallback && initialLat != null && initialLng != null) {
            initialLat!! to initialLng!!
        } else {
            val location = RDApplication.getCurrentLocation() ?: return
            location.latitude to location.longitude
        }

        platform?.let {
            it.moveToLocation(lat, lng, CHOOSE_FROM_MAP_ZOOM_LEVEL)
            previousZoom = CHOOSE_FROM_MAP_ZOOM_LEVEL
        }
    }

    /**
     * Selection by scrolling: after each scroll, the visible row whose centre is nearest the
     * list's vertical centre is selected. In a 300 px list, rows centred at 100 and 160 are 50 and
     * 10 away, so the second wins.
     */
    private fun initRecyclerScroll() {
        rvPickupLocations.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (ignoreScrollListener) return

                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // With no rows laid out, there is nothing to pick.
                if (recyclerView.childCount == 0) return

                // Find the item closest to the center of the RecyclerView
                val recyclerViewCenter = recyclerView.height / 2
                var closestPosition = -1
                var minDistance = Int.MAX_VALUE

                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i) ?: continue
                    val position = layoutManager.getPosition(child)
                    val childCenter = (child.top + child.bottom) / 2
                    val distance = kotlin.math.abs(recyclerViewCenter - childCenter)

                    if (distance < minDistance) {
                        minDistance = distance
                        closestPosition = position
                    }
                }

                // If we found an item and it's different from current selection
                if (closestPosition != -1 && closestPosition != subPudoAdapter.getSelectedIndex
                ) {
                    // Both adapter calls run only when the nearest row changes, so steady
                    // scrolling does not reselect the same row again and again.
                    subPudoAdapter.setSelectedIndex(closestPosition)
                    subPudoAdapter.handleSubLocationSelected(closestPosition)
                }
            }
        })
    }

    /**
     * With no valid centre, the current result is processed again instead of making a request.
     * Otherwise the address shows a waiting text and the view model is asked for locations around
     * the centre; the answer arrives through _nearbyPudoModel or _errorResponseInfo.
     */
    private fun getNearbyPudo() {
        val position = platform?.getCenterLocation()
        if (position == null || !isValidCoordinates(position.lat, position.lng)) {
            processCombinedResults()
            return
        }
        tvAddressName.text = "Getting location..."
        tvAddress.text = "Please wait while we fetch the address"
        isMovingProgramaticallyToPudo = false
        viewModel.getNearbyPudo(position.lat, position.lng, isPickUp)
    }

    /**
     * Picks one place from the current response: the first result in WITH_POLYGON mode, otherwise
     * the first of allLocations, which sorts nearest first. A null or empty response, or mode
     * NOT_FOUND, gives null and ends in locationNotFound.
     */
    private fun processCombinedResults() {
        val bestLocation = nearbyPudoLocations?.result?.takeIf { it.isNotEmpty() }?.let {
            if (pudoMode != PudoMode.WITH_POLYGON) allLocations.firstOrNull() else nearbyPudoLocations?.result?.firstOrNull()
        }
        val resultMode = when {
            bestLocation == null -> null
            pudoMode == PudoMode.WITH_POLYGON -> PudoMode.WITH_POLYGON
            pudoMode == PudoMode.NO_POLYGON -> PudoMode.NO_POLYGON
            else -> null
        }
        handleLocationResult(bestLocation, resultMode)
    }

    /**
     * Copies the place into selectedLocation and resets the sub-location. In WITH_POLYGON mode it
     * then selects the first sub-location at index 0 through the view model; a polygon without
     * sub-locations is treated as not found.
     */
    private fun handleLocationResult(location: PudoLocationInfo?, mode: PudoMode?) {
        if (location == null || mode == null) {
            locationNotFound()
            return
        }
        
        // Restores the button text, which locationNotFound may have replaced.
        if (isPickUp) {
            btnChooseLocation.text = "Confirm Pick-up"
        } else {
            btnChooseLocation.text = "Confirm Drop-off"
        }

        selectedLocation.latitude = location.latitude
        selectedLocation.longitude = location.longitude
        selectedLocation.name = location.name
        selectedLocation.address = location.address
        selectedSubPudoLocation = null
        when (mode) {
            PudoMode.NO_POLYGON -> {
                // For locations without polygon/sub-pudo, selectedSubPudoLocation remains null
                // and we use location.latitude/longitude directly
            }

            PudoMode.WITH_POLYGON -> {
                // For locations with polygon/sub-pudo, use the first sub-location
                val firstSubLocation = location.subLocations?.firstOrNull()
                if (firstSubLocation != null) {
                    selectedSubPudoLocation = firstSubLocation
                    viewModel.setCurrentSelectedSubLocation(firstSubLocation, 0)
                } else {
                    locationNotFound()
                    return
                }
            }

            else -> {
                locationNotFound()
                return
            }
        }

        // updateAddressDisplay also starts the camera animation to the chosen point.
        updateAddressDisplay(location)
        isConfirmAddressEnabled(true, true)
    }

    /**
     * Turns a response into one flat list. Each main location with sub-locations is replaced by
     * one copy per sub-location, e.g. sub "North" under "Plaza" becomes "North, Plaza" at the
     * sub's coordinates and distances. Other locations stay as they are. Entries with invalid
     * coordinates are dropped and the rest are sorted.
     */
    private fun createAllLocations(pudoModel: PudoLocationModel): List<PudoLocationInfo> {
        // Pin distance first, then distance; known values sort before missing ones
        val sortComparator = Comparator<PudoLocationInfo> { first, second ->
            val firstPin = first.pinDistance
            val secondPin = second.pinDistance
            // Pins 120 and 80 put 80 first. A pin of 300 still beats a missing pin with distance
            // 10, because distance is compared only when both pins are missing.
            when {
                firstPin != null && secondPin != null -> firstPin.compareTo(secondPin)
                firstPin != null -> -1
                secondPin != null -> 1
                else -> {
                    val firstDistance = first.distance
                    val secondDistance = second.distance
                    when {
                        firstDistance != null && secondDistance != null -> firstDistance.compareTo(secondDistance)
                        firstDistance != null -> -1
                        secondDistance != null -> 1
                        else -> 0
                    }
                }
            }
        }

        // A null result list gives an empty list.
        return pudoModel.result
            ?.flatMap { mainLocation ->
                val subLocations = mainLocation.subLocations ?: emptyList()
                if (subLocations.isNotEmpty()) {
                    subLocations.map { subLocation ->
                        mainLocation.copy(
                            id = subLocation.id,
                            address = mainLocation.address,
                            latitude = subLocation.latitude,
                            longitude = subLocation.longitude,
                            name = listOfNotNull(subLocation.name, mainLocation.name).joinToString(", "),
                            distance = subLocation.distance,
                            pinDistance = subLocation.pinDistance
                        )
                    }
                } else {
                    listOf(mainLocation)
                }
            }
            ?.filter { location ->
                isValidCoordinates(location.latitude, location.longitude)
            }
            ?.sortedWith(sortComparator)
            ?: emptyList()
    }

    /**
     * Requires the usual latitude and longitude ranges, and rejects points within 0.01 of 0,0 on
     * both axes: (0.005, 0.003) is rejected, (0.005, 103.8) passes.
     */
    private fun isValidCoordinates(lat: Double, lng: Double): Boolean {
        return lat in -90.0..90.0 && lng in -180.0..180.0 && (kotlin.math.abs(lat) > 0.01 || kotlin.math.abs(lng) > 0.01)
    }

    /**
     * Posted so the footer has been measured. The map gets screen height minus footer height plus
     * 20 px, e.g. 2400 - 600 + 20 = 1820.
     */
    private fun setMapHeight() {
        lyMap.post {
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val footerHeight = lyChooseLocationFooter.height
            lyMap.layoutParams.height = screenHeight - footerHeight + 20
            lyMap.requestLayout()
        }
    }

    private fun setInitialLocationIcon() {
        val locationIconRes: Int
        val pinIconRes: Int

        if (isPickUp) {
            pinIconRes = R.drawable.ic_choose_from_map_marker
            locationIconRes = R.drawable.ic_pickup_td_16
        } else {
            pinIconRes = R.drawable.ic_choose_from_map_dropoff_marker
            locationIconRes = R.drawable.ic_dropoff_td_16
        }
        imvCenterMarker.setImageResource(pinIconRes)
        imvLocationIcon.setImageResource(locationIconRes)
    }

    /**
     * Every observer is tied to viewLifecycleOwner. The success stream and the error stream both
     * end in processCombinedResults, so each fetch ends in either a chosen place or
     * locationNotFound.
     */
    private fun observeData() {
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) {
            processCombinedResults()
        }

        // A response counts only when it is non-null and its status is true; anything else clears
        // nearbyPudoLocations and is logged.
        viewModel._nearbyPudoModel.observe(viewLifecycleOwner) { pudoResponse ->
            if (pudoResponse != null && pudoResponse.status) {
                imvLocationIcon.setImageResource(if (isPickUp) R.drawable.ic_pickup_td_16 else R.drawable.ic_dropoff_td_16)
                platform?.let {
                    // Old markers and the polygon are removed before drawing, so only the latest
                    // response is on the map.
                    it.clearPudoMarkers()
                    it.clearPolygon()
                }
                nearbyPudoLocations = pudoResponse
                try {
                    // Only the first result decides the mode. A non-empty polygon gives
                    // WITH_POLYGON, its sub-location markers and a 40dp ripple. Otherwise the mode
                    // is NO_POLYGON, with one marker per flattened location and a 32dp ripple.
                    val firstResult = pudoResponse.result?.firstOrNull()
                    if (firstResult != null) {
                        val polygonPath = firstResult.polygon ?: emptyList()
                        val subLocations = firstResult.subLocations
                        if (polygonPath.isNotEmpty()) {
                            setRippleAnimationSize(getDp(40))
                            pudoMode = PudoMode.WITH_POLYGON
                            lySelectSubPudo.visibility = View.VISIBLE
                            platform?.drawPolygon(polygonPath, R.color.v5_pink)
                            addPudoMarkersInPolygon(subLocations)
                        } else {
                            setRippleAnimationSize(getDp(32))
                            pudoMode = PudoMode.NO_POLYGON
                            lySelectSubPudo.visibility = View.GONE
                            allLocations = createAllLocations(pudoResponse)
                           allLocations.forEach {
                                platform?.let { _ ->
                                    platform?.addPudoMarkers(it.latitude, it.longitude, it)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The failure is logged with the selected coordinates. Processing still
                    // continues below with whatever mode and list were set before the failure.
                    e.printStackTrace()
                    val datadogLogger = RDApplication.datadogLogger
                    datadogLogger.e("PUDO exception for location ${selectedLocation.lat}${selectedLocation.lng}", null, mapOf())
                }
            } else {
                nearbyPudoLocations = null
                val datadogLogger = RDApplication.datadogLogger
                datadogLogger.e("PUDO null for location ${selectedLocation.lat}${selectedLocation.lng}", null, mapOf())
            }
            processCombinedResults()
        }

        // Main-location selection from a marker tap; ignored while a sub-location is selected. A
        // null value clears the tapped state, except in WITH_POLYGON mode, where the sub-location
        // choice stays. A value becomes the selected place and the camera animates to it as a
        // programmatic move.
        viewModel._currentLocation.observe(viewLifecycleOwner) { markerData ->
            if (clickedSubLocationData != null) return@observe
            if (markerData == null) {
                if (pudoMode != PudoMode.WITH_POLYGON) {
                    isMarkerSelected = false
                    clickedMarkerData = null
                    clickedSubLocationData = null
                }
                return@observe
            }
            clickedMarkerData = markerData
            clickedSubLocationData = null
            isMarkerSelected = true
            selectedLocation.latitude = markerData.latitude
            selectedLocation.longitude = markerData.longitude
            selectedLocation.name = markerData.name
            selectedLocation.address = markerData.address
            updateAddressDisplay(markerData)
            isConfirmAddressEnabled(true, true)
            if (pudoMode != PudoMode.WITH_POLYGON) hideSubPudoLocationsList()
            isMovingProgramaticallyToPudo = true
            platform?.let { map ->
                map.animateToLocation(
                    markerData.latitude, markerData.longitude,
                    platform?.getCurrentZoomLevel() ?: CHOOSE_FROM_MAP_ZOOM_LEVEL
                )
            }
        }

        // Mirrors the sub-location chosen in the view model. A null value clears
        // clickedSubLocationData but leaves selectedSubPudoLocation unchanged.
        viewModel._currentSelectedSubLocation.observe(viewLifecycleOwner) { markerData ->
            clickedSubLocationData = markerData
            markerData?.let {
                clickedMarkerData = null
                isMarkerSelected = true
                selectedSubPudoLocation = it
                isConfirmAddressEnabled(true, true)
            }
        }

        // A non-negative index centres on that sub-location; -1, as a main-marker tap sends,
        // clears the list and marker highlights.
        viewModel._currentSelectedSubLocationIndex.observe(viewLifecycleOwner) { markerIndex ->
            if (markerIndex >= 0) centerOnSubLocation(markerIndex)
            else clearSubLocationSelection()
        }

        viewModel.isNoInternetConnection.observe(viewLifecycleOwner) {
            if (it) {
                showConnectionOfflineErrorDialog()
                // Reset to false so the dialog appears once per report.
                viewModel.isNoInternetConnection.value = false
            }
        }
    }

    /**
     * The index passed with each marker is the same index later used with highlightSelectedMarker
     * and the list rows.
     */
    private fun addPudoMarkersInPolygon(subLocations: List<PudoSubLocation>?) {
        subLocations?.forEachIndexed { index, subLocation ->
            platform?.let { _ ->
                platform?.addSubPudoMarkers(
                    subLocation.latitude, subLocation.longitude, index, subLocation
                )
            }
        }
    }

    /**
     * A row chosen in the list: the ripple and letter are cleared at once, then the choice goes to
     * the view model, whose LiveData the observers react to.
     */
    private fun onSubPudoLocationSelected(
        selectedSubLocation: PudoSubLocation, position: Int
    ) {
        lyRippleAnimation.visibility = View.INVISIBLE
        markerLetter = null
        drawLetterOnMarker()
        viewModel.setCurrentSelectedSubLocation(selectedSubLocation, position)
    }

    /**
     * Sets the letter ('A' + index) and highlights the row and the marker. It then animates at the
     * current zoom to that row's coordinates, as a programmatic move that ends in the ripple. An
     * index outside the adapter's list only highlights.
     */
    private fun centerOnSubLocation(index: Int) {
        markerLetter = ('A'.code + index).toChar()

        highlightSelectedItemInList(index)
        platform?.highlightSelectedMarker(index, true)

        val currentSubLocations = subPudoAdapter.getCurrentSubLocations()
        currentSubLocations?.getOrNull(index)?.let { subLocation ->
            val zoomLevel = platform?.getCurrentZoomLevel() ?: CHOOSE_FROM_MAP_ZOOM_LEVEL
            isMovingProgramaticallyToPudo = true
            showBlockingOverlay()
            showRippleAfterMove = true
            platform?.animateToLocation(subLocation.latitude, subLocation.longitude, zoomLevel)
        }
    }

    /**
     * Unselects the row with -1 and turns off every marker highlight; it does nothing before the
     * adapter exists.
     */
    private fun clearSubLocationSelection() {
        if (!::subPudoAdapter.isInitialized) return
        subPudoAdapter.setSelectedIndex(-1)
        val currentSubLocations = subPudoAdapter.getCurrentSubLocations()
        currentSubLocations?.forEachIndexed { index, _ ->
            platform?.highlightSelectedMarker(index, false)
        }
    }

    private fun setRippleAnimationSize(size: Int) {
        val lp = lyRippleAnimation.layoutParams
        lp.width = size
        lp.height = size
        lyRippleAnimation.layoutParams = lp
    }

    /**
     * Request code 1 is the one onActivityResult matches; the dialog opens with the current note.
     */
    private fun onNotesClicked() {
        val dialog = PudoNoteDialogFragment.init(noteToDriver)
        dialog.setTargetFragment(this, 1)
        dialog.show(parentFragmentManager, "NoteDialog")
    }

    /**
     * Receives the note dialog's result through the target-fragment path; anything other than
     * RESULT_OK with data keeps the old note.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        when (requestCode) {
            1 -> { // PudoNoteDialogFragment result
                if (resultCode == Activity.RESULT_OK && data != null) {
                    noteToDriver = data.getStringExtra("result")
                }
            }
        }
    }

    /**
     * Choosing a main location also clears any sub-location selection, using index -1.
     */
    private fun handleMainPudoMarkerClick(pudoData: PudoLocationInfo) {
        viewModel.setCurrentLocation(pudoData)
        viewModel.setCurrentSelectedSubLocation(null, -1)
    }

    /**
     * Resolves the tapped marker to a list index by id. The tag's index is used when the row there
     * has the same id; otherwise the row with that id is searched for. With no match, index 0 is
     * used when the tag's index is in range. When it is out of range, the search result is used,
     * which may be -1, or 0 when there is no list.
     */
    private fun handleSubPudoMarkerClick(index: Int, subLocationData: PudoSubLocation) {
        val currentSubLocations = subPudoAdapter.getCurrentSubLocations()
        if (index >= 0 && index < (currentSubLocations?.size ?: 0)) {
            val currentItem = currentSubLocations!![index]
            if (currentItem.id == subLocationData.id) {
                // Every other marker is switched off first, leaving only the tapped index
                // highlighted.
                currentSubLocations.forEachIndexed { i, _ ->
                    if (i != index) platform?.highlightSelectedMarker(i, false)
                }
                viewModel.setCurrentSelectedSubLocation(subLocationData, index)
            } else {
                val listIndex = currentSubLocations.indexOfFirst { it.id == subLocationData.id }
                if (listIndex >= 0) viewModel.setCurrentSelectedSubLocation(subLocationData, listIndex)
                else viewModel.setCurrentSelectedSubLocation(subLocationData, 0)
            }
        } else {
            val listIndex = currentSubLocations?.indexOfFirst { it.id == subLocationData.id } ?: 0
            viewModel.setCurrentSelectedSubLocation(subLocationData, listIndex)
        }
    }

    /**
     * Puts the screen into NOT_FOUND. The button becomes a way to type an address instead (onClick
     * then opens the keyboard) and stays enabled, while the edit link is hidden.
     */
    private fun locationNotFound() {
        hideBlockingOverlay()
        pudoMode = PudoMode.NOT_FOUND
        lySelectSubPudo.visibility = View.GONE
        imvLocationIcon.setImageResource(R.drawable.ic_location_not_found)
        tvAddressName.text = "Location not found"
        tvAddress.text = "Please try another location or enter address manually."
        btnChooseLocation.text = "Type address Instead"
        isConfirmAddressEnabled(true, false)
    }

    /**
     * Scrolling the list to the selection would fire the scroll listener and reselect by position,
     * so the listener is muted. After a smooth scroll it is unmuted 1000 ms later; after a
     * fallback jump or a failure it is unmuted at once.
     */
    private fun highlightSelectedItemInList(selectedIndex: Int) {
        if (::subPudoAdapter.isInitialized) {
            subPudoAdapter.setSelectedIndex(selectedIndex)
            if (selectedIndex >= 0) {
                ignoreScrollListener = true
                rvPickupLocations.post {
                    try {
                        // Try smooth scrolling first
                        rvPickupLocations.smoothScrollToPosition(selectedIndex)
                        // Backup: reset flag after timeout
                        rvPickupLocations.postDelayed({ ignoreScrollListener = false }, 1000)
                    } catch (_: Exception) {
                        try {
                            rvPickupLocations.scrollToPosition(selectedIndex)
                            ignoreScrollListener = false
                        } catch (_: Exception) {
                            ignoreScrollListener = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Even-odd ray cast on the first result's polygon, treating lat and lng as plane coordinates.
     * Each edge that crosses the point's latitude to the east of the point flips the result.
     * Square (0,0),(0,2),(2,2),(2,0) with point (1,1) has one such crossing, so the point is
     * inside. No polygon counts as outside.
     */
    private fun isLocationInsidePolygon(lat: Double, lng: Double): Boolean {
        val polygonPath =
            nearbyPudoLocations?.result?.firstOrNull()?.polygon
        if (polygonPath.isNullOrEmpty()) return false
        var result = false
        var j = polygonPath.size - 1
        for (i in 0 until polygonPath.size) {
            val vi = polygonPath[i]
            val vj = polygonPath[j]
            // The straddle test before the && means the two latitudes differ, so the division
            // never divides by zero.
            if (((vi.lat > lat) != (vj.lat > lat)) && (lng < (vj.lng - vi.lng) * (lat - vi.lat) / (vj.lat - vi.lat) + vi.lng)) {
                result = !result
            }
            j = i
        }
        return result
    }

    /**
     * Linear scan by distanceBetween. Ties keep the earlier entry, and an empty list gives null.
     */
    private fun findNearestSubLocation(
        currentPosition: Place,
        subLocations: List<PudoSubLocation>
    ): PudoSubLocation? {
        if (subLocations.isEmpty()) return null
        var nearestSubLocation = subLocations[0]
        var minDistance = distanceBetween(
            currentPosition.lat, currentPosition.lng,
            nearestSubLocation.latitude, nearestSubLocation.longitude
        )
        for (subLoc in subLocations) {
            val distance = distanceBetween(
                currentPosition.lat, currentPosition.lng, subLoc.latitude, subLoc.longitude
            )
            if (distance < minDistance) {
                minDistance = distance
                nearestSubLocation = subLoc
            }
        }
        return nearestSubLocation
    }

    /**
     * Builds two throwaway Location objects and uses Location.distanceTo, so the result is in
     * metres.
     */
    private fun distanceBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val loc1 = Location("").apply {
            latitude = lat1
            longitude = lng1
        }
        val loc2 = Location("").apply {
            latitude = lat2
            longitude = lng2
        }
        return loc1.distanceTo(loc2).toDouble()
    }

    /**
     * An unknown centre counts as inside, so no fetch is made.
     */
    private fun isCameraOutsidePolygon(): Boolean {
        val pos = platform?.getCenterLocation() ?: return false
        return !isLocationInsidePolygon(pos.lat, pos.lng)
    }

    /**
     * Forgets tapped markers. The view model selection is cleared only outside WITH_POLYGON, so a
     * sub-location choice survives a pan.
     */
    private fun clearMarkerSelection() {
        isMarkerSelected = false
        clickedMarkerData = null
        clickedSubLocationData = null
        if (pudoMode != PudoMode.WITH_POLYGON) viewModel.clearSelection()
    }

    private fun showSubPudoLocationsList(subLocations: List<PudoSubLocation>) {
        subPudoAdapter.updateSubLocations(subLocations)
        rvPickupLocations.visibility = View.VISIBLE
    }

    private fun hideSubPudoLocationsList() {
        rvPickupLocations.visibility = View.GONE
    }

    /**
     * Shows the name above the address. Each falls back to the other, and the address finally to
     * coordinates with six decimals (Lat: 1.300000, Lng: 103.800000). It then starts a
     * programmatic move that ends in the ripple: to the selected sub-location with the list shown,
     * or to the place itself with the list hidden.
     */
    private fun updateAddressDisplay(location: PudoLocationInfo?) {
        // The zoom is read before animating, so the move keeps the user's zoom.
        val zoom: Float = platform?.getCurrentZoomLevel() ?: CHOOSE_FROM_MAP_ZOOM_LEVEL
        location?.let { markerData ->
            tvAddressName.text = markerData.name ?: markerData.address ?: ""
            tvAddress.text = markerData.address ?: markerData.name ?: run {
                val latStr = String.format("%.6f", markerData.latitude)
                val lngStr = String.format("%.6f", markerData.longitude)
                "Lat: $latStr, Lng: $lngStr"
            }
            isMovingProgramaticallyToPudo = true
            showBlockingOverlay()
            showRippleAfterMove = true
            val subLoc = markerData.subLocations ?: emptyList()
            if (pudoMode == PudoMode.WITH_POLYGON && subLoc.isNotEmpty()) {
                selectedSubPudoLocation?.let { subLoc ->
                    platform?.animateToLocation(subLoc.latitude, subLoc.longitude, zoom)
                }
                showSubPudoLocationsList(subLoc)
            } else {
                platform?.animateToLocation(markerData.latitude, markerData.longitude, zoom)
                hideSubPudoLocationsList()
            }
        }
    }

    /**
     * Posted to run after pending layout. A running bounce is cancelled first, and its doOnCancel
     * puts the pin back before originY is read, so bounces never stack. Offsets run 0, -30, 0,
     * -15, 0 px over 420 ms: one high hop, then a smaller one.
     */
    private fun bounce() {
        lyCenterMarker.post {
            centerMarkerBounceAnimator?.cancel()
            val originY = lyCenterMarker.translationY
            centerMarkerBounceAnimator = ValueAnimator.ofFloat(0f, -30f, 0f, -15f, 0f).apply {
                duration = 420L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { va ->
                    lyCenterMarker.translationY = originY + (va.animatedValue as Float)
                }
                doOnEnd { lyCenterMarker.translationY = originY }
                doOnCancel { lyCenterMarker.translationY = originY }
            }
            centerMarkerBounceAnimator?.start()
        }
    }

    private fun hideRippleAndMarkerLetter() {
        lyRippleAnimation.visibility = View.INVISIBLE
        markerLetter = null
        drawLetterOnMarker()
    }

    /**
     * Public so the bounce end listener can call it; a null letter blanks the pin.
     */
    fun drawLetterOnMarker() {
        tvMarkerPin.text = markerLetter?.toString() ?: ""
    }

    private fun showBlockingOverlay() {
        blockingOverlay.visibility = View.VISIBLE
    }

    fun hideBlockingOverlay() {
        blockingOverlay.visibility = View.GONE
    }

    /**
     * Before sending, a sub-location choice replaces the coordinates and its name is appended:
     * "Plaza" with sub "North" becomes "Plaza, North". Without one, selectedLocation is sent as it
     * is.
     */
    private fun prepareSelectedLocation() {
        if (selectedSubPudoLocation != null && pudoMode == PudoMode.WITH_POLYGON) {
            val subLocation = selectedSubPudoLocation ?: return
            val current = selectedLocation
            current.name = "${current.name}, ${subLocation.name}"
            current.latitude = subLocation.latitude
            current.longitude = subLocation.longitude
        }
    }

    /**
     * Pickup events carry the note and position 0; drop-off events carry dropOffPosition and leave
     * out the note.
     */
    private fun postLocationSelectedEvent() {
        val locationPermission = if (isPickUp) {
            RydeEvent.OnLocationSelectedFromMap(selectedLocation, true, 0, noteToDriver)
        } else {
            RydeEvent.OnLocationSelectedFromMap(
                selectedLocation, false, dropOffPosition
            )
        }
        EventBus.getDefault().post(locationPermission)
    }

    /**
     * Matches by subName, so the first entry with the same subName supplies the index; no match
     * leaves the selection untouched.
     */
    private fun updateSelectionToNearestSubPudo(
        nearestSubLocation: PudoSubLocation,
        currentSubLocations: List<PudoSubLocation>
    ) {
        val index =
            currentSubLocations.indexOfFirst { it.subName == nearestSubLocation.subName }
        if (index >= 0) {
            viewModel.setCurrentSelectedSubLocation(nearestSubLocation, index)
            // Update the local reference for confirm button logic
            selectedSubPudoLocation = nearestSubLocation
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.imv_back -> {
                mActivity?.onBackPressed()
            }

            // The screen is popped before anything else in both branches. In NOT_FOUND the button
            // means typing instead, so only the activity's keyboard is shown.
            R.id.btn_choose_location -> {
                mActivity?.onBackPressed()
                if (pudoMode == PudoMode.NOT_FOUND) {
                    mActivity?.showKeyboard()
                } else {
                    prepareSelectedLocation()
                    postLocationSelectedEvent()
                }
            }

            R.id.ly_current_location -> {
                // Goes to the device's current location and ignores the initial position.
                moveToLocation(false)
            }

            R.id.ly_edit -> {
                mActivity?.onBackPressed()
                mActivity?.showKeyboard()
            }
        }
    }

    /**
     * Makes sure the saved state holds a map-view bundle under the key that onViewCreated reads
     * back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        var mapViewBundleLocal = outState.getBundle("MapViewBundleKey")
        if (mapViewBundleLocal == null) {
            mapViewBundleLocal = Bundle()
            outState.putBundle("MapViewBundleKey", mapViewBundleLocal)
        }
    }

    /**
     * Clears the map and its markers, detaches the map view, removes any pending delayed runnable
     * and resets the move flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        platform?.clearMap()
        platform?.clearPudoMarkers()
        lyMapFragment.removeAllViews()
        delayRunnable?.let {
            delayHandler.removeCallbacks(it)
        }
        isMovingProgramaticallyToPudo = false
        viewModel._location.removeObservers(this)
        viewModel._errorResponseInfo.removeObservers(this)
        viewModel._nearbyPudoModel.removeObservers(this)
    }

    /**
     * Sets state rather than reporting it: the first flag enables the confirm button, and the
     * second shows or removes the edit link.
     */
    private fun isConfirmAddressEnabled(isEnabled: Boolean, isShowEdit: Boolean) {
        btnChooseLocation.isEnabled = isEnabled
        lyEdit.visibility = if (isShowEdit) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Zoom used for the start move, the current-location move and as the fallback when the
         * platform reports no zoom.
         */
        private const val CHOOSE_FROM_MAP_ZOOM_LEVEL = 18f

        /**
         * Coordinates are stored only when given, and onViewCreated also ignores them when either
         * one is 0.0.
         */
        fun newInstance(
            isPickUp: Boolean, dropOffPosition: Int,
            initialLat: Double? = null, initialLng: Double? = null,
            noteToDriver: String? = null
        ): ChooseFromMapFragment {
            return ChooseFromMapFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isPickUp", isPickUp)
                    putInt("dropOffPosition", dropOffPosition)
                    initialLat?.let { putDouble("initialLat", it) }
                    initialLng?.let { putDouble("initialLng", it) }
                    putString("noteToDriver", noteToDriver)
                }
            }
        }
    }
}
