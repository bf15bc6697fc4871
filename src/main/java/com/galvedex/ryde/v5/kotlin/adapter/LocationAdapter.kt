/*
 * Feeds an ExpandableListView with location choices for a trip's start and end fields. The rows
 * come from several lists: geocode suggestions, home and work addresses, native pickup locations
 * (PUDO) with their child points, search results and favorites. The current mode in type decides
 * which lists are shown and in what order. The public setters and fromMapPin set a mode, show
 * DEFAULT_COUNT placeholder rows through isLoading and fire web requests. The callbacks
 * onWebServiceSuccess, onResponse and onError then fill or clear the lists, recompute count and
 * refresh the view. Group positions map to lists through running offsets, and a picked row is
 * passed to Listener.onLocationSelected together with the current mode.
 */
package com.galvedex.ryde.v5.kotlin.adapter

import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.CDGAddress
import com.galvedex.ryde.data.model.CDGSearchAddress
import com.galvedex.ryde.data.model.FavoriteLocationSetModel
import com.galvedex.ryde.data.model.MemberAddressResponse
import com.galvedex.ryde.data.model.NativeChildLocation
import com.galvedex.ryde.data.model.NativeParentLocation
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.SearchForwardLocationModel
import com.galvedex.ryde.data.model.SearchLocationModel
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.smartpudo.SuggestionInfo
import com.galvedex.ryde.v5.kotlin.model.smartpudo.SuggestionModel
import com.galvedex.ryde.v5.location.GoogleSearchRequest
import com.galvedex.ryde.v5.location.HomeWorkLocationViewHolder
import com.galvedex.ryde.v5.location.LocationViewHolder
import com.galvedex.ryde.v5.location.PUDOChildViewHolder
import com.galvedex.ryde.v5.location.PUDOViewHolder
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

/**
 * This adapter is used with ExpandableListView
 * Groups are suggestions, home / work, native locations (pudo) with their children, google locations and favorites
 */
class LocationAdapter(private val context: Context, private val listener: LocationAdapter.Listener?) : BaseExpandableListAdapter(), RDBaseService.IBaseService, GoogleSearchRequest.IGoogleResponseListener {
    /**
     * Defines different types for loading data
     */
    interface TYPE {
        /**
         * Mode codes stored in type; getGroupView, getGroupCount's callers, getChildrenCount and
         * getGroup all branch on them, and the *_FROM_PIN modes put the pin location in row 0
         * ahead of the search results.
         */
        companion object {
            const val START_DEFAULT = 1//default list for start location. Can be nearby native loc or google loc.
            const val START_SEARCH = 2//search start location. Can be search native loc (pudo) or google loc.
            const val END_DEFAULT = 3//same as START_DEFAULT for ending location
            const val END_SEARCH = 4//same as START_SEARCH for ending location
            const val END_2_DEFAULT = 5//same as START_DEFAULT for 2nd ending location
            const val END_2_SEARCH = 6//same as START_SEARCH for 2nd ending location
            const val START_FROM_PIN = 7//search forward from the map pin location.
            const val END_FROM_PIN = 8//search forward from the map pin location.
            const val END_2_FROM_PIN = 9
            const val START_TAXI = 10
            const val END_TAXI = 11
            const val START_TAXI_DEFAULT = 12
            const val END_TAXI_DEFAULT = 13
            /**
             * The END_3 codes mirror the END_2 ones for a third destination and share every branch
             * with the other end modes.
             */
            const val END_3_DEFAULT = 14
            const val END_3_SEARCH = 15
            const val END_3_FROM_PIN = 16
        }
    }

    private interface VIEW_TYPE {
        companion object {
            const val HOME = 1
            const val WORK = 2
            const val SCHOOL = 3
        }
    }

    /**
     * Current mode, one of the TYPE codes. It stays 0 until a setter runs, and it is sent to the
     * listener with each selection.
     */
    var type = 0
    /**
     * Device position used as the origin for suggestion and search requests and for the address
     * text of RDLocation rows. Set it with setLocation before calling the setters, otherwise the
     * suggestion requests are skipped.
     */
    private var location: Location? = null

    private val inflater: LayoutInflater

    /**
     * A Handler built without a Looper is bound to the thread that constructs the adapter, so
     * posted refreshes run later on that thread's queue.
     */
    private var handler: Handler = Handler()
    /**
     * Single background thread that runs the debounce tasks scheduled by searchAddress.
     */
    private var timer = Timer()
    /**
     * Value returned by getGroupCount. While loading it is DEFAULT_COUNT so placeholder rows show;
     * once data arrives it is the sum of the list sizes that the mode displays.
     */
    private var count = 0
    /**
     * While true, getGroupView ignores the lists and inflates a placeholder layout for every row.
     */
    private var isLoading = true

    /**
     * Shared by all the default setters: only the first default call of any kind shows
     * placeholders, and later calls render the lists already held.
     */
    private var isDataLoadedStart = false
    private var isDataLoadedEnd = false//flag to avoid loading data more then 1 time

    private var current_location: RDLocation?
    private var selectedLocation: RDLocation? = null
    private var selectedLocationCDG: CDGAddress? = null

    /**
     * Filled from address entries of type 1 and 2. Each one that is non-null takes one row right
     * after the suggestions, and getHomeWork counts them.
     */
    private var home: RDLocation? = null
    private var work: RDLocation? = null
    /**
     * Collected from address entries of type 3 and cleared on each address-list response.
     */
    private var schools: ArrayList<RDLocation>? = ArrayList()
    /**
     * Geocode suggestions, always rows 0 to size-1 in the default modes. Their size is the base
     * offset of every later section, which is why most position checks read it.
     */
    private var suggestions: ArrayList<RDLocation>? = ArrayList()
    /**
     * User favorites, replaced by the list from each LOAD_USER_FAVORITE response. Search results
     * whose id equals a favorite's placeId are marked as favorite.
     */
    private var favorites: ArrayList<RDLocation>? = ArrayList()
    /**
     * Native parent locations near the user. They are shown as expandable groups only in
     * START_DEFAULT, after the suggestions and home/work rows.
     */
    private var PUDONearby: ArrayList<NativeParentLocation>? = ArrayList()
    /**
     * Nearby search results, shown in START_DEFAULT right after the PUDONearby groups and before
     * the favorites.
     */
    private var googleLocationsNearby: ArrayList<SearchLocationModel>? = ArrayList()

    /**
     * Results for the search and pin modes: PUDO groups come first, then googleLocationsSearch
     * rows.
     */
    private var PUDOSearch: ArrayList<NativeParentLocation>? = ArrayList()
    private var googleLocationsSearch: ArrayList<SearchLocationModel>? = ArrayList()
    /**
     * Pending debounce task; searchAddress cancels it whenever a new query arrives.
     */
    private var searchLocationTask: TimerTask? = null
    /**
     * Raw suggestions from the last GEOCODE_SUGGESTION response, copied into suggestions as
     * RDLocation objects.
     */
    private var geocodeSuggestionList: ArrayList<SuggestionInfo>? = ArrayList()

    /**
     * Set by fromMapPin and read by the next SEARCH_LOCATIONS response, which adds one to count
     * for the pin row and clears the flag; onError clears it too.
     */
    private var fromMapPin = false

    private val gson: Gson = Gson()

    /**
     * Gate for the taxi default setters: while false they only switch type and leave count and the
     * view as they are.
     */
    private var taxiFavoriteLoaded = false
    private val taxiFavoriteLocationsList = mutableListOf<CDGSearchAddress>()
    private val taxiLocationsList = mutableListOf<CDGSearchAddress>()

    fun setLocation(location: Location?) {
        this.location = location
    }

    /**
     * Loading default data for start location
     */
    fun setStartDefault() {
        type = TYPE.START_DEFAULT
        // The view is refreshed before the request so the rows redraw at once under the new mode.
        notifyDataSetChanged()
        // Mode code 1 asks for start suggestions; with no location the let block skips the request
        // entirely.
        location?.let { WebServiceCalls.getGeocodeSuggestion(context, it.latitude, location!!.longitude, 1, this) }
        // On the first call, five placeholder rows show until a response arrives. On later calls
        // count is left unchanged and the existing lists render at once, until the suggestion
        // response recomputes count.
        if (!isDataLoadedStart) {
            count = DEFAULT_COUNT
            isLoading = true
            isDataLoadedStart = true
        } else {
            isLoading = false
        }
    }

    /**
     * Loading default data for start location
     */
    fun setStartDefaultTaxi() {
        type = TYPE.START_TAXI_DEFAULT
        // When the taxi favorites are loaded, count is the size of taxiFavoriteLocationsList and
        // the list is shown immediately.
        if (taxiFavoriteLoaded) {
            isLoading = false
            count = taxiFavoriteLocationsList.size
            notifyDataSetChanged()
        }
    }

    /**
     * Loading default data for end location
     */
    fun setEndDefaultTaxi() {
        type = TYPE.END_TAXI_DEFAULT
        if (taxiFavoriteLoaded) {
            isLoading = false
            count = taxiFavoriteLocationsList.size
            notifyDataSetChanged()
        }
    }


    /**
     * Trigger search for start location with default parameter
     */
    fun setStartSearch(search: String?) {
        // Placeholders stay until a callback resets isLoading. For search lists, that is the
        // SEARCH_LOCATIONS branch of onResponse or onError.
        type = TYPE.START_SEARCH
        count = DEFAULT_COUNT
        isLoading = true
        handler.post { notifyDataSetChanged() }
        // Mode code 1 marks a start search; the end searches send 2.
        WebServiceCalls.getSearchLocations(context, location, search, 1, this)
    }

    /**
     * Loading default data for end location
     */
    fun setEndDefault() {
        type = TYPE.END_DEFAULT
        // initEndDefault sets count and isLoading first, and this block then may override them. On
        // a fresh adapter both set count 5 with isLoading true and raise both flags; on any later
        // call both leave isLoading false.
        initEndDefault()
        if (!isDataLoadedStart) {//if we didn't load start data
            count = DEFAULT_COUNT
            isLoading = true
            isDataLoadedStart = true
        } else {
            isLoading = false
        }
    }

    /**
     * Loading default data for second end location
     */
    fun setEnd2Default() {
        // Same as setEndDefault for the second destination. Because the isDataLoadedStart flag is
        // shared, the placeholder phase happens only once across all the default modes.
        type = TYPE.END_2_DEFAULT
        initEndDefault()
        if (!isDataLoadedStart) {//if we didn't load start data
            count = DEFAULT_COUNT
            isLoading = true
            isDataLoadedStart = true
        } else {
            isLoading = false
        }
    }

    /**
     * Loading default data for third end location
     */
    fun setEnd3Default() {
        // Same as setEndDefault for the third destination.
        type = TYPE.END_3_DEFAULT
        initEndDefault()
        if (!isDataLoadedStart) {//if we didn't load start data
            count = DEFAULT_COUNT
            isLoading = true
            isDataLoadedStart = true
        } else {
            isLoading = false
        }
    }

    /**
     * Shared by the three end default setters. It requests suggestions with mode code 2 and sets
     * placeholders only if neither the start nor the end data was loaded before.
     */
    private fun initEndDefault() {
        notifyDataSetChanged()
        location?.let {
            WebServiceCalls.getGeocodeSuggestion(context, it.latitude, location!!.longitude, 2, this)
        }
        if (!isDataLoadedStart && !isDataLoadedEnd) {//if we didn't load start and end data
            count = DEFAULT_COUNT
            isDataLoadedEnd = true
            isLoading = true
        } else {
            isLoading = false
        }
    }


    /**
     * Trigger search for end location with default parameter
     */
    fun setEndSearch(search: String) {
        type = TYPE.END_SEARCH
        // This post and the one inside initEndSearch both queue a refresh, and both run after the
        // mode and count are already updated.
        handler.post { notifyDataSetChanged() }
        initEndSearch(search)
    }

    /**
     * Trigger search for end location with default parameter
     */
    fun setEnd2Search(search: String) {
        type = TYPE.END_2_SEARCH
        handler.post { notifyDataSetChanged() }
        initEndSearch(search)
    }

    /**
     * Trigger search for end location with default parameter
     */
    fun setEnd3Search(search: String) {
        type = TYPE.END_3_SEARCH
        handler.post { notifyDataSetChanged() }
        initEndSearch(search)
    }

    /**
     * Uses the END_DEFAULT type, whose rows are the geocode suggestions it requests, then home,
     * work and favorites.
     */
    fun setPUDOSearh() {
        type = TYPE.END_DEFAULT
        initPUDOSearch()
    }

    /**
     * Shared by all the end search setters. It always shows placeholders and sends the query with
     * mode code 2.
     */
    private fun initEndSearch(locationName: String) {
        count = DEFAULT_COUNT
        isLoading = true
        handler.post { notifyDataSetChanged() }
        WebServiceCalls.getSearchLocations(context, location, locationName, 2, this)
    }

    /**
     * Unlike initEndDefault, this always shows placeholders and asks for suggestions with the
     * start code 1, even though the mode is END_DEFAULT.
     */
    private fun initPUDOSearch() {
        count = DEFAULT_COUNT
        isLoading = true
        // With no location the !! throws, the request is skipped and the placeholders are cleared.
        try {
            WebServiceCalls.getGeocodeSuggestion(context, location!!.latitude, location!!.longitude, 1, this)
        } catch (e: Exception) {
            count = 0
            isLoading = false
            notifyDataSetChanged()
        }
    }

    /**
     * Gives 0 to 2 rows. For example, with only work present it returns 1, and the work row then
     * sits at position suggestions.size.
     */
    private fun getHomeWork(): Int {
        var homeWork = 0
        if (home != null) {
            homeWork++
        }
        if (work != null) {
            homeWork++
        }
        return homeWork
    }


    /**
     * Returns count rather than a sum of list sizes, so placeholder rows and the pin row are
     * counted as well.
     */
    override fun getGroupCount(): Int {
        return count
    }

    /**
     * Only PUDO groups have children. In START_DEFAULT, with 3 suggestions and both home and work
     * present, group 5 maps to PUDONearby[0]. In the pin modes, group 1 maps to PUDOSearch[0]
     * because row 0 is the pin.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        when (type) {
            TYPE.START_DEFAULT -> if (isPUDONearby(groupPosition)) {
                return PUDONearby!![groupPosition - (suggestions!!.size + getHomeWork())].childLocations.size
            }
            TYPE.START_SEARCH, TYPE.END_SEARCH, TYPE.END_2_SEARCH, TYPE.END_3_SEARCH -> if (isPUDOSearch(groupPosition)) {
                return PUDOSearch!![groupPosition].childLocations.size
            }
            TYPE.START_FROM_PIN, TYPE.END_FROM_PIN, TYPE.END_2_FROM_PIN, TYPE.END_3_FROM_PIN -> if (groupPosition > 0 && isPUDOSearch(groupPosition - 1)) {
                return PUDOSearch!![groupPosition - 1].childLocations.size
            }
        }
        return 0
    }


    /**
     * Returns the NativeParentLocation behind a PUDO row and null for every other row.
     * getChildView and onChildLocationSelected cast this result.
     */
    override fun getGroup(groupPosition: Int): Any? {
        return when (type) {
            TYPE.START_DEFAULT -> if (isPUDONearby(groupPosition)) {
                PUDONearby!![groupPosition - (suggestions!!.size + getHomeWork())]
            } else null
            TYPE.START_SEARCH, TYPE.END_SEARCH, TYPE.END_2_SEARCH, TYPE.END_3_SEARCH -> if (isPUDOSearch(groupPosition)) {
                PUDOSearch!![groupPosition]
            } else null
            TYPE.START_FROM_PIN, TYPE.END_FROM_PIN, TYPE.END_2_FROM_PIN, TYPE.END_3_FROM_PIN -> if (groupPosition > 0 && isPUDOSearch(groupPosition - 1)) {
                PUDOSearch!![groupPosition - 1]
            } else null
            else -> null
        }
    }

    /**
     * Returns the child from whichever PUDO list the position falls in, testing the nearby range
     * before the search range.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        if (isPUDONearby(groupPosition)) {
            return PUDONearby!![groupPosition - (suggestions!!.size + getHomeWork())].childLocations[childPosition]
        } else if (isPUDOSearch(groupPosition)) {
            return PUDOSearch!![groupPosition].childLocations[childPosition]
        }
        return null
    }

    /**
     * Ids are plain positions, and hasStableIds reports false, so the list does not keep rows by
     * id across data changes.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // Reassigned below to become an index into the list of the section being drawn.
        var groupPosition = groupPosition
        var v = convertView
        // While loading, each row is a freshly inflated placeholder and convertView is ignored.
        if (isLoading) {
            v = inflater.inflate(R.layout.v5_search_location_group, null)
            return v!!
        }
        when (type) {
            TYPE.START_DEFAULT, TYPE.END_DEFAULT, TYPE.END_2_DEFAULT, TYPE.END_3_DEFAULT -> {
                // A recycled view is reused only when its tag holds the matching holder class;
                // otherwise a new layout is inflated and tagged. The same pattern repeats for
                // every row kind below.
                if (isHome(groupPosition) || isWork(groupPosition)) {
                    var home_work_viewHolder: HomeWorkLocationViewHolder
                    if (v != null && v.tag is HomeWorkLocationViewHolder) {
                        home_work_viewHolder = v.tag as HomeWorkLocationViewHolder
                    } else {
                        v = inflater.inflate(R.layout.v5_item_home_work, null)

                        home_work_viewHolder = HomeWorkLocationViewHolder(v)

                        v.tag = home_work_viewHolder
                    }
                    when {
                        isHome(groupPosition) -> setHome(home_work_viewHolder)
                        isWork(groupPosition) -> setWork(home_work_viewHolder)
                    }
                    return v!!
                } else if (isSuggestion(groupPosition)) {
                    var viewHolder: LocationViewHolder
                    if (v != null && v.tag is LocationViewHolder) {
                        viewHolder = v.tag as LocationViewHolder
                    } else {
                        v = inflater.inflate(R.layout.v5_item_search_location, null)

                        viewHolder = LocationViewHolder(v)

                        v.tag = viewHolder
                    }
                    setLocation(viewHolder, suggestions!![groupPosition], true)
                }
                // START_DEFAULT adds three more sections after home and work: PUDONearby groups,
                // nearby search results, then favorites.
                if (type == TYPE.START_DEFAULT) {//if we are on start with location
                    if (isPUDONearby(groupPosition)) {
                        var pudoViewGroupHolder: PUDOViewHolder
                        if (v != null && v.tag is PUDOViewHolder) {
                            pudoViewGroupHolder = v.tag as PUDOViewHolder
                        } else {
                            v = inflater.inflate(R.layout.v5_item_search_native_location_group, null)

                            pudoViewGroupHolder = PUDOViewHolder(v)

                            v.tag = pudoViewGroupHolder
                        }
                        // The list index is offset by the rows before the PUDO section, while the
                        // raw groupPosition is passed on so that expandGroup targets the adapter
                        // row.
                        setPUDOParent(pudoViewGroupHolder, PUDONearby!![groupPosition - (suggestions!!.size + getHomeWork())], parent, groupPosition)
                    } else {
                        val index: Int
                        var viewHolder: LocationViewHolder
                        if (v != null && v.tag is LocationViewHolder) {
                            viewHolder = v.tag as LocationViewHolder
                        } else {
                            v = inflater.inflate(R.layout.v5_item_search_location, null)

                            viewHolder = LocationViewHolder(v)

                            v.tag = viewHolder
                        }
                        // Rows that come before the nearby results. With 2 suggestions, home only
                        // and 3 PUDO groups, index is 6, so group 7 shows
                        // googleLocationsNearby[1]; with 4 nearby results, favorites start at
                        // group 10.
                        index = suggestions!!.size + getHomeWork() + PUDONearby!!.size
                        // isGoogleNearby and isFavorite test only the upper end of their ranges,
                        // so the order of these checks is what picks the section.
                        if (isGoogleNearby(groupPosition)) {
                            groupPosition -= index
                            setLocation(viewHolder, googleLocationsNearby!![groupPosition], groupPosition)//return google location from the nearby api
                        } else if (isFavorite(groupPosition)) {
                            groupPosition -= index + googleLocationsNearby!!.size
                            if (groupPosition < favorites!!.size && groupPosition >= 0) {
                                setLocation(viewHolder, favorites!![groupPosition], false)//return favorite location
                            }
                        }
                    }
                } else {//if we are on end , we just display favorites
                    var viewHolder: LocationViewHolder
                    if (v != null && v.tag is LocationViewHolder) {
                        viewHolder = v.tag as LocationViewHolder
                    } else {
                        v = inflater.inflate(R.layout.v5_item_search_location, null)

                        viewHolder = LocationViewHolder(v)

                        v.tag = viewHolder
                    }
                    // With 3 suggestions plus home and work, group 5 becomes favorites[0]. For a
                    // suggestion row the subtraction gives a negative index, which the >= 0 check
                    // skips, so the suggestion binding stays.
                    groupPosition -= suggestions!!.size + getHomeWork()
                    if (groupPosition < favorites!!.size && groupPosition >= 0) {
                        setLocation(viewHolder, favorites!![groupPosition], false)//return favorite location
                    }
                }
            }
            TYPE.START_SEARCH, TYPE.END_SEARCH, TYPE.END_2_SEARCH, TYPE.END_3_SEARCH, TYPE.START_FROM_PIN, TYPE.END_FROM_PIN, TYPE.END_2_FROM_PIN, TYPE.END_3_FROM_PIN -> {//pudo groups first, then google locations
                // In pin modes, row 0 is always inflated fresh for the pin. Every later position
                // is shifted down by one, so the remaining mapping matches plain search.
                if (type == TYPE.START_FROM_PIN || type == TYPE.END_FROM_PIN || type == TYPE.END_2_FROM_PIN || type == TYPE.END_3_FROM_PIN) {
                    if (groupPosition == 0) {//first row shows the pin location
                        val viewHolder: LocationViewHolder
                        v = inflater.inflate(R.layout.v5_item_search_location, null)

                        viewHolder = LocationViewHolder(v)

                        v.tag = viewHolder

                        setLocation(viewHolder, selectedLocation, false)//return pin location

                        return v
                    } else {
                        groupPosition--
                    }
                }
                if (isPUDOSearch(groupPosition)) {
                    var pudoViewGroupHolder: PUDOViewHolder
                    if (v != null && v.tag is PUDOViewHolder) {
                        pudoViewGroupHolder = v.tag as PUDOViewHolder
                    } else {
                        v = inflater.inflate(R.layout.v5_item_search_native_location_group, null)

                        pudoViewGroupHolder = PUDOViewHolder(v)

                        v.tag = pudoViewGroupHolder
                    }
                    // In pin modes one is added back, because expandGroup needs the adapter
                    // position rather than the PUDOSearch index.
                    setPUDOParent(pudoViewGroupHolder, PUDOSearch!![groupPosition], parent, if (type == TYPE.START_FROM_PIN || type == TYPE.END_FROM_PIN || type == TYPE.END_2_FROM_PIN || type == TYPE.END_3_FROM_PIN) groupPosition + 1 else groupPosition)
                } else {
                    var viewHolder: LocationViewHolder
                    if (v != null && v.tag is LocationViewHolder) {
                        viewHolder = v.tag as LocationViewHolder
                    } else {
                        v = inflater.inflate(R.layout.v5_item_search_location, null)

                        viewHolder = LocationViewHolder(v)

                        v.tag = viewHolder
                    }
                    // Search result rows follow the PUDO groups and are bound only while the index
                    // lies inside googleLocationsSearch.
                    groupPosition -= PUDOSearch!!.size
                    if (groupPosition < googleLocationsSearch!!.size) {
                        setLocation(viewHolder, googleLocationsSearch!![groupPosition], groupPosition)
                    }
                }
            }
            else -> if (v == null) {
                v = inflater.inflate(R.layout.v5_search_location_group, null)
            }
        }

        return v!!
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val group: NativeParentLocation
        var viewHolderChild: PUDOChildViewHolder
        group = when (type) {
            // In pin modes group 0 is the pin row, so getGroup finds the PUDO group one position
            // earlier in PUDOSearch.
            TYPE.START_FROM_PIN, TYPE.END_FROM_PIN, TYPE.END_2_FROM_PIN, TYPE.END_3_FROM_PIN -> getGroup(groupPosition) as NativeParentLocation
            else -> getGroup(groupPosition) as NativeParentLocation
        }
        // A recycled child view is taken to carry a PUDOChildViewHolder, because child views only
        // ever come from this one layout.
        if (group.childLocations != null) {
            val child: NativeChildLocation = group.childLocations[childPosition]
            if (convertView != null) {
                viewHolderChild = convertView.tag as PUDOChildViewHolder
            } else {
                convertView = inflater.inflate(R.layout.v5_item_search_native_child_location, null)

                when (type) {
                    // The start modes build the holder with the nearby flag set; all the other
                    // modes pass false.
                    TYPE.START_SEARCH, TYPE.START_DEFAULT, TYPE.START_FROM_PIN ->
                        //if start only we need nearby flag
                        viewHolderChild = PUDOChildViewHolder(convertView, true)
                    else ->
                        viewHolderChild = PUDOChildViewHolder(convertView, false)
                }
                convertView.tag = viewHolderChild
            }
            viewHolderChild.tvName.text = child.name

            if (!TextUtils.isEmpty(child.address)) {
                viewHolderChild.tvAddress.visibility = View.VISIBLE
                viewHolderChild.tvAddress.text = child.address
            } else {
                viewHolderChild.tvAddress.visibility = View.GONE
            }
            // The checkbox mirrors the child's isFavorite flag each time the row is bound.
            viewHolderChild.cbFavorite.isChecked = child.isFavorite
            when (type) {
                TYPE.START_SEARCH, TYPE.START_DEFAULT, TYPE.START_FROM_PIN -> viewHolderChild.icon.setImageResource(R.drawable.ic_pickup_td_16)
                else -> viewHolderChild.icon.setImageResource(R.drawable.ic_dropoff_td_16)
            }

            // favoriteLocation reads the flag before it is flipped. A child that is not yet a
            // favorite sends an add request, and only then is isFavorite toggled and written back
            // into the group.
            viewHolderChild.cbFavorite.setOnClickListener {
                val animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
                viewHolderChild.cbFavorite.startAnimation(animation)

                favoriteLocation(getRDLocationFromNative(group, child), false)
                child.isFavorite = !child.isFavorite
                group.childLocations[childPosition] = child
            }
        }

        return convertView!!
    }

    /**
     * Suggestions occupy positions from 0 up to, but not including, suggestions.size.
     */
    private fun isSuggestion(groupPosition: Int): Boolean {
        return null != suggestions && suggestions!!.size > 0 && groupPosition < suggestions!!.size
    }

    /**
     * Home, when present, sits right after the suggestions at position suggestions.size.
     */
    private fun isHome(groupPosition: Int): Boolean {
        return home != null && groupPosition == suggestions!!.size
    }

    /**
     * Work takes suggestions.size when home is absent and suggestions.size + 1 when home is
     * present.
     */
    private fun isWork(groupPosition: Int): Boolean {
        return if (work == null) {
            false
        } else if (home == null) groupPosition == suggestions!!.size else groupPosition == suggestions!!.size + 1
    }

    /**
     * The range runs from s + h up to s + h + p, where s is suggestions, h is home/work rows and p
     * is PUDONearby. With s = 2, h = 1 and p = 3, positions 3 to 5 qualify.
     */
    private fun isPUDONearby(groupPosition: Int): Boolean {
        return if (PUDONearby == null) {
            false
        } else PUDONearby!!.size > 0 && groupPosition >= suggestions!!.size + getHomeWork() && groupPosition < suggestions!!.size + PUDONearby!!.size + getHomeWork()
    }

    /**
     * Tests only the upper bound s + h + p + g, so it must be checked after the earlier sections
     * have been ruled out.
     */
    private fun isGoogleNearby(groupPosition: Int): Boolean {
        return if (googleLocationsNearby == null) {
            false
        } else googleLocationsNearby!!.size > 0 && groupPosition < suggestions!!.size + googleLocationsNearby!!.size + getHomeWork() + PUDONearby!!.size
    }

    /**
     * Search PUDO groups start at 0, so in pin modes callers pass groupPosition - 1.
     */
    private fun isPUDOSearch(groupPosition: Int): Boolean {
        return if (PUDOSearch == null) {
            false
        } else PUDOSearch!!.size > 0 && groupPosition < PUDOSearch!!.size
    }


    /**
     * The upper bound adds the favorites size to every earlier section, giving s + h + p + g + f.
     */
    private fun isFavorite(groupPosition: Int): Boolean {
        return if (favorites == null) {
            false
        } else favorites!!.size > 0 && groupPosition < suggestions!!.size + favorites!!.size + getHomeWork() + PUDONearby!!.size + googleLocationsNearby!!.size
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * The row's fields are filled only when home exists, but the click listener is always set and
     * passes home, which may be null, to the listener.
     */
    private fun setHome(viewHolder: HomeWorkLocationViewHolder) {
        if (home != null) {
            viewHolder.icon.visibility = View.VISIBLE
            viewHolder.address.visibility = View.VISIBLE
            viewHolder.name.text = home!!.name
            viewHolder.address.text = home!!.homeWorkAddress
            viewHolder.icon.setImageResource(R.drawable.v5_ic_home_grey)
        }
        viewHolder.itemView.setOnClickListener { onLocationSelected(home) }
    }

    private fun setWork(viewHolder: HomeWorkLocationViewHolder) {
        if (work != null) {
            viewHolder.icon.visibility = View.VISIBLE
            viewHolder.address.visibility = View.VISIBLE
            viewHolder.name.text = work!!.name
            viewHolder.address.text = work!!.homeWorkAddress
            viewHolder.icon.setImageResource(R.drawable.v5_ic_work_grey)
        }
        viewHolder.itemView.setOnClickListener { onLocationSelected(work) }
    }


    /**
     * Distance is divided by 1000 to give kilometres with two decimals, so 1530 shows as "1.53 km
     * |  " followed by the description. Every PUDO group is also forced open when it is bound.
     */
    private fun setPUDOParent(pudoViewGroupHolder: PUDOViewHolder, pudo: NativeParentLocation, parent: ViewGroup, groupPosition: Int) {
        val distance = pudo.distance
        pudoViewGroupHolder.tvName.text = pudo.name
        pudoViewGroupHolder.tvAddress.text = String.format("%.2f km  |  %s", distance / 1000, pudo.description)
        (parent as ExpandableListView).expandGroup(groupPosition)
    }

    /**
     * Binds suggestions, favorites and the pin row. The favorite box is made INVISIBLE, which
     * keeps its space, when the location has no id. Its click passes removeFavourite true, so
     * removing a favorite also shrinks count by one.
     */
    private fun setLocation(locationViewHolder: LocationViewHolder?, location: RDLocation?, isSuggestion: Boolean) {
        if (locationViewHolder != null && location != null) {

            locationViewHolder.tvName.text = location.name
            locationViewHolder.tvAddress.text = location.getAddressFavoriteRecent(this.location)

            if (location.id == null) {
                locationViewHolder.cbFavorite.setVisibility(View.INVISIBLE)
            } else {
                locationViewHolder.cbFavorite.setVisibility(View.VISIBLE)
            }

            locationViewHolder.cbFavorite.isChecked = location.isFavourite

            locationViewHolder.cbFavorite.setOnClickListener {
                val animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
                locationViewHolder.cbFavorite.startAnimation(animation)

                favoriteLocation(location, true)
            }

            locationViewHolder.itemView.setOnClickListener { onLocationSelected(location) }
        }

    }

    /**
     * Binds a search result. The distance prefix appears only when distance is above 0. Each click
     * converts the model to an RDLocation through GoogleSearchRequest.parsePlaceDetail, and the
     * favorite flag is toggled after the request is chosen.
     */
    private fun setLocation(locationViewHolder: LocationViewHolder, location: SearchLocationModel, position: Int) {
        val distance = location.distance
        locationViewHolder.tvName.text = location.name

        if (distance > 0) {
            locationViewHolder.tvAddress.text = String.format("%.2f km  |  %s", distance / 1000, location.address)
        } else {
            locationViewHolder.tvAddress.text = String.format("%s", location.address)
        }

        locationViewHolder.cbFavorite.isChecked = location.isFavourite

        locationViewHolder.cbFavorite.setOnClickListener {
            val animation = AnimationUtils.loadAnimation(context, R.anim.bounce)
            locationViewHolder.cbFavorite.startAnimation(animation)
            favoriteLocation(GoogleSearchRequest.parsePlaceDetail(location), false)
            location.isFavourite = !location.isFavourite
        }

        locationViewHolder.itemView.setOnClickListener { onLocationSelected(GoogleSearchRequest.parsePlaceDetail(location)) }
    }

    /**
     * The current isFavourite value picks the action: true removes the entry from favorites with
     * equals and sends a remove request, false sends an add request. When removeFavourite is true,
     * count drops by one so the favorites row disappears at the refresh below.
     */
    private fun favoriteLocation(location: RDLocation?, removeFavourite: Boolean) {
        if (location != null) {
            if (location.isFavourite) {
                favorites!!.remove(location)
                if (removeFavourite) {
                    count--
                }
                WebServiceCalls.removeLocationFavorite(context, location, this)
            } else {
                WebServiceCalls.addLocationFavorite(context, location, this)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Takes adapter positions and resolves the parent through getGroup, so the pin offset applies.
     * The parent and child names are then stored on the built location before it goes to the
     * listener.
     */
    fun onChildLocationSelected(groupPosition: Int, childPosition: Int) {
        val location = getGroup(groupPosition) as NativeParentLocation
        val child: NativeChildLocation = location.childLocations[childPosition]
        val rdLocation = getRDLocationFromNative(location, child)
        rdLocation.parentLocationName = location.name
        rdLocation.childLocationName = child.name
        onLocationSelected(rdLocation)//we set group location and child location
    }

    /**
     * Joins the names unless they are equal, so parent "Mall" with child "Gate A" becomes "Mall,
     * Gate A". The child id is used as both id and placeId, which is the field onResponse compares
     * against favorites.
     */
    private fun getRDLocationFromNative(parentLocation: NativeParentLocation?, childLocation: NativeChildLocation): RDLocation {
        val location = RDLocation()
        if (childLocation.name == parentLocation?.name)
            location.name = childLocation.name
        else
            location.name = String.format("%s, %s", parentLocation?.name, childLocation.name)//we combine parent with child name
        location.address = parentLocation?.description
        location.latitude = childLocation.latitude
        location.longitude = childLocation.longitude
        location.placeId = childLocation.id
        location.id = childLocation.id
        location.isFavourite = childLocation.isFavorite
        location.country = parentLocation?.country
        return location
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, result: Any) {
        when (type) {
            RDServiceConfig.ServiceConfigType.GEOCODE_SUGGESTION -> {
                val geoDaoSuggestionModel = result as SuggestionModel
                // Suggestions are rebuilt from scratch on every response, so the previous
                // suggestions never stay behind.
                suggestions!!.clear()
                geocodeSuggestionList = geoDaoSuggestionModel.result

                if (geocodeSuggestionList!!.size > 0) {
                    for (i in geocodeSuggestionList!!.indices) {
                        val location = RDLocation()
                        location.name = geocodeSuggestionList!![i].name
                        location.address = geocodeSuggestionList!![i].address
                        location.latitude = geocodeSuggestionList!![i].latitude
                        location.longitude = geocodeSuggestionList!![i].longitude
                        location.distanceAway = geocodeSuggestionList!![i].distance
                        suggestions?.add(location)
                    }
                }

                // This count covers the same sections as the one LOAD_USER_FAVORITE sets.
                count = if (this.type == TYPE.START_DEFAULT)
                    // For example, 3 suggestions, home only, 4 favorites, 2 PUDO groups and no
                    // nearby results give a count of 10.
                    suggestions!!.size + getHomeWork() + favorites!!.size + PUDONearby!!.size + googleLocationsNearby!!.size// add nearby google locations
                else
                    suggestions!!.size + getHomeWork() + favorites!!.size


                isLoading = false
                notifyDataSetChanged()
            }
            // Type 1 sets home, 2 sets work and 3 adds a school; other types are ignored.
            // Favorites are requested afterwards in every case.
            RDServiceConfig.ServiceConfigType.GET_MEMBER_ADDRESS_LIST -> {
                val memberAddressResponse = result as MemberAddressResponse
                schools!!.clear()//reset previous schools address
                if (memberAddressResponse.data.size > 0) {//in case of no results we still trigger the loading favorites
                    for (i in memberAddressResponse.data.indices) {
                        val addr = memberAddressResponse.data[i]
                        when (addr.type) {
                            1 -> home = addr
                            2 -> work = addr
                            3 -> schools?.add(addr)
                        }
                    }
                }
                WebServiceCalls.getUserFavoriteLocations(context, this)
                notifyDataSetChanged()
            }

            RDServiceConfig.ServiceConfigType.LOAD_USER_FAVORITE -> {
                favorites!!.clear()
                val favoriteLocationSetModel = result as FavoriteLocationSetModel
                // The result's list replaces the field, and count is then recomputed with the same
                // section formula used for suggestions.
                favorites = favoriteLocationSetModel.arrLocations

                count = if (this.type == TYPE.START_DEFAULT)
                    suggestions!!.size + getHomeWork() + favorites!!.size + PUDONearby!!.size + googleLocationsNearby!!.size// we have also pudo nearby
                else
                    suggestions!!.size + getHomeWork() + favorites!!.size
                isLoading = false
                notifyDataSetChanged()
            }
            RDServiceConfig.ServiceConfigType.GET_MAP_FAVOURITE -> {
                val locsModel = result as MemberAddressResponse
            }
            else -> {}
        }
    }

    /**
     * Only a failed address-list request is handled: favorites are still requested so the default
     * list can fill in.
     */
    override fun onWebServiceError(type: RDServiceConfig.ServiceConfigType, error: Any, isException: Boolean) {
        when (type) {
            RDServiceConfig.ServiceConfigType.GET_MEMBER_ADDRESS_LIST //on error we still load favorites
            -> WebServiceCalls.getUserFavoriteLocations(context, this)
            else -> {}
        }
    }

    override fun onWebServiceOfflineMode(type: RDServiceConfig.ServiceConfigType, error: Any?) {

    }

    /**
     * Both search lists are cleared and the view refreshed before parsing, so old results vanish
     * even when the new response is empty.
     */
    override fun onResponse(type: GoogleSearchRequest.TYPE, response: JSONObject, request: GoogleSearchRequest.MRequest) {
        when (type) {
            GoogleSearchRequest.TYPE.SEARCH_LOCATIONS -> {
                PUDOSearch?.clear()
                googleLocationsSearch?.clear()
                notifyDataSetChanged()

                val searchForwardLocationModel = gson.fromJson(response.toString(), SearchForwardLocationModel::class.java)
                if (searchForwardLocationModel != null) {
                    searchForwardLocationModel.result?.let { result ->
                        PUDOSearch = result.nativeLocations
                        googleLocationsSearch = result.googleLocations

                        // A child PUDO point is marked as favorite when its id equals a favorite's
                        // placeId, checking every child against every favorite.
                        if (PUDOSearch != null)
                            for (i in PUDOSearch!!.indices)
                                for (j in PUDOSearch!![i].childLocations.indices)
                                    for (k in favorites!!.indices) {
                                        if (PUDOSearch!![i].childLocations[j].id == favorites!![k].placeId)
                                            PUDOSearch!![i].childLocations[j].isFavorite = true
                                    }

                        if (googleLocationsSearch != null) {
                            var index = 0
                            // The index advances only when nothing is removed, because removeAt
                            // shifts the next item into the current slot; results with distance
                            // 0.0 are dropped.
                            while (index < googleLocationsSearch!!.size) {//drop google locations without distance
                                if (googleLocationsSearch!![index].distance == 0.0)
                                    googleLocationsSearch!!.removeAt(index)
                                else
                                    index++
                            }

                            for (i in googleLocationsSearch!!.indices)
                                for (k in favorites!!.indices) {
                                    if (googleLocationsSearch!![i].id == favorites!![k].placeId)
                                        googleLocationsSearch!![i].isFavourite = true
                                }
                        }
                        isLoading = false

                        // For example, 2 PUDO groups and 5 results give a count of 7, or 8 with
                        // the pin row. If either list is null, count becomes 0.
                        if (PUDOSearch != null && googleLocationsSearch != null) {
                            count = PUDOSearch!!.size + googleLocationsSearch!!.size
                            if (fromMapPin) {
                                fromMapPin = false
                                count++//increment count for location from pin
                            }
                        } else {
                            count = 0
                        }
                    }
                    notifyDataSetChanged()
                }
            }
            // Replaces PUDONearby and then requests favorites, whose response recomputes count
            // including the new PUDO groups.
            GoogleSearchRequest.TYPE.SEARCH_NEARBY_PUDO -> {
                PUDOSearch?.clear()
                googleLocationsSearch?.clear()
                val searchForwardLocationModel = gson.fromJson(response.toString(), SearchForwardLocationModel::class.java)
                if (searchForwardLocationModel?.result != null) {
                    PUDONearby = searchForwardLocationModel.result.nativeLocations
                }
                notifyDataSetChanged()
                WebServiceCalls.getUserFavoriteLocations(context, this)//load from api favorites
            }
            else -> {}
        }
    }

    /**
     * A failed search leaves an empty list instead of placeholders, and clears the pin flag so a
     * later search does not count an extra row.
     */
    override fun onError(type: GoogleSearchRequest.TYPE, request: GoogleSearchRequest.MRequest, error: VolleyError) {
        if (type == GoogleSearchRequest.TYPE.SEARCH_LOCATIONS) {
            fromMapPin = false
            isLoading = false
            count = 0
            notifyDataSetChanged()
        }
    }

    /**
     * The flag is set after the refresh, so the placeholder rows are unaffected. The query text is
     * the pin's parent location name when present, otherwise its name, and empty when there is no
     * pin location.
     */
    fun fromMapPin(type: Int, selectedLocation: RDLocation?) {
        this.type = type
        this.selectedLocation = selectedLocation
        count = DEFAULT_COUNT
        isLoading = true

        notifyDataSetChanged()

        fromMapPin = true

        val locationName: String
        locationName = if (null != selectedLocation) {
            if (!TextUtils.isEmpty(selectedLocation.parentLocationName)) selectedLocation.parentLocationName else selectedLocation.name
        } else ""
        when (type) {
            TYPE.START_FROM_PIN -> WebServiceCalls.getSearchLocations(context, location, locationName, 1, this)
            TYPE.END_FROM_PIN, TYPE.END_2_FROM_PIN, TYPE.END_3_FROM_PIN -> WebServiceCalls.getSearchLocations(context, location, locationName, 2, this)
        }
    }

    /**
     * The current mode goes with the location so one listener can serve every field.
     */
    private fun onLocationSelected(location: RDLocation?) {
        listener?.onLocationSelected(type, location)
    }

    /**
     * Each call cancels the pending task, so only the last query within 600 ms runs. The task runs
     * on the timer thread and switches to the UI thread through the context, which must be an
     * Activity for the cast to work. Type 1 maps to start, 2 to end, 3 to end 2 and 4 to end 3;
     * searchPUDO picks the search setter over the default one.
     */
    fun searchAddress(value: String, type: Int, searchPUDO: Boolean) {
        if (searchLocationTask != null) {
            searchLocationTask!!.cancel()
        }
        searchLocationTask = object : TimerTask() {
            override fun run() {
                when (type) {
                    1 -> if (searchPUDO)
                        (context as Activity).runOnUiThread {
                            // The search lists are cleared and the view refreshed before the new
                            // search, so results from the previous query are not shown under the
                            // placeholders.
                            if (PUDOSearch != null)
                                PUDOSearch!!.clear()
                            if (googleLocationsSearch != null)
                                googleLocationsSearch!!.clear()

                            notifyDataSetChanged()
                            setStartSearch(value)
                        }
                    else
                        (context as Activity).runOnUiThread { setStartDefault() }
                    2 -> if (searchPUDO)
                        (context as Activity).runOnUiThread {
                            if (PUDOSearch != null)
                                PUDOSearch!!.clear()
                            if (googleLocationsSearch != null)
                                googleLocationsSearch!!.clear()

                            notifyDataSetChanged()
                            setEndSearch(value)
                        }
                    else
                        (context as Activity).runOnUiThread { setEndDefault() }
                    3 -> if (searchPUDO)
                        (context as Activity).runOnUiThread {
                            if (PUDOSearch != null)
                                PUDOSearch!!.clear()
                            if (googleLocationsSearch != null)
                                googleLocationsSearch!!.clear()

                            notifyDataSetChanged()
                            setEnd2Search(value)
                        }
                    else
                        (context as Activity).runOnUiThread { setEnd2Default() }
                    4 -> if (searchPUDO)
                        (context as Activity).runOnUiThread {
                            if (PUDOSearch != null)
                                PUDOSearch!!.clear()
                            if (googleLocationsSearch != null)
                                googleLocationsSearch!!.clear()

                            notifyDataSetChanged()
                            setEnd3Search(value)
                        }
                    else
                        (context as Activity).runOnUiThread { setEnd3Default() }
                }
            }
        }
        timer.schedule(searchLocationTask, 600)
    }

    /**
     * Implemented by the host; onLocationSelected receives the mode together with the chosen
     * location, which may be null.
     */
    interface Listener {
        fun onLocationSelected(type: Int, location: RDLocation?)

        fun onListRefreshed()
    }


    /**
     * The inflater is created once and used for every row; the current address is read from
     * RDApplication at construction.
     */
    init {
        inflater = LayoutInflater.from(context)
        current_location = RDApplication.currentAddress
    }

    companion object {
        /**
         * Number of placeholder rows shown while a request is pending.
         */
        const val DEFAULT_COUNT = 5
    }
}
