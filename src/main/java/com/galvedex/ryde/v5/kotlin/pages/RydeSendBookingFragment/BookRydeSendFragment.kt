/*
 * Runs the booking screen for a multi-stop delivery: one pickup, up to three drop-offs, a price
 * quote, an optional shorter-route offer, and a hand-off to the delivery detail screen. Picked
 * addresses come back as EventBus events numbered 0 for the pickup and 1 to 3 for drop-offs. Each
 * event updates the stop fields, the adapter rows and the receiver list, then asks WebServiceCalls
 * for a fresh quote. A quote with three drop-offs starts a Mapbox optimization request; if the
 * reordered trip is short enough, a second quote is fetched and offered in a dialog, and
 * onActivityResult applies it. The fields start, stop_1..stop_3, locations, deliveryDetailList and
 * the receiver fields must stay in step, because pricing and submit read them directly.
 */
package com.galvedex.ryde.v5.kotlin.pages.RydeSendBookingFragment

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.ItemMoveCallbackListener
import com.galvedex.ryde.v5.kotlin.adapter.RydeSendAdditionalStopsAdapter
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendVehicleTypeInfoFragment
import com.galvedex.ryde.v5.kotlin.dialog.ShorterRouteFragment
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel
import com.galvedex.ryde.v5.kotlin.model.mapbox.MapboxModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.location.MapboxRequest
import com.galvedex.ryde.v5.location.ProcessAddressHelper
import com.galvedex.ryde.v5.model.NewDirectionModel
import com.galvedex.ryde.v5.model.NewDynamicPriceModel
import com.galvedex.ryde.v5.model.NewPricingResponseModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.util.ArrayList
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements the listener interfaces itself, so the adapter, the address helper, the Mapbox
 * request and the web-service calls all report back to this one instance and share its fields.
 */
class BookRydeSendFragment: BaseFragment(), View.OnClickListener, View.OnFocusChangeListener,
  RydeSendAdditionalStopsAdapter.OnStartDragListener, RydeSendAdditionalStopsAdapter.AdditionalStopsCallback, MapboxRequest.IMapboxResponseListener, ProcessAddressHelper.ProcessAddressListener {
  /**
   * Request codes passed to dialogs through setTargetFragment; onActivityResult uses them to tell
   * the returned results apart.
   */
  private object SELECT {
    const val OPEN_FAQ = 202
    const val SUGGESTED_ROUTE = 203
  }

  var imvBack: ImageView? = null
  var tbTitle: TextView? = null
  var lyDeliveryTime: LinearLayout? = null
  var lyDescription: LinearLayout? = null
  var tvDescriptionTitle: TextView? = null
  var tvDescription: TextView? = null
  var tvFindOutMore: TextView? = null
  var lyPrice: LinearLayout? = null
  var tvPrice: TextView? = null
  var tvPickUp: TextView? = null
  var rvStops: RecyclerView? = null
  var imvStop1: ImageView? = null
  var imvStop2: ImageView? = null
  var imvStop3: ImageView? = null
  var vwLine1: View? = null
  var vwLine2: View? = null
  var tvAddStopDisabled: TextView? = null
  var btnSubmit: Button? = null

  /**
   * Pickup and drop-offs in route order. Once set, stop_N mirrors locations[N-1], and getPrice_2,
   * getMapboxOptimization and submit read these fields rather than the list.
   */
  var start: RDLocation? = null
  var stop_1: RDLocation? = null
  var stop_2: RDLocation? = null
  var stop_3: RDLocation? = null
  /**
   * Device location read from the arguments; it seeds the pickup and is passed to each address
   * search screen.
   */
  var current_location: Location? = null
  var bonus: BonusInfoModel? = null
  var editJob: JobInfo? = null
  /**
   * When true, setEditJobData clears the job id after sending its price request, so later screens
   * receive the job without an id.
   */
  var removeEditJobId: Boolean = false
  /**
   * Drop-offs in the suggested order, filled by onResponse and copied into the adapter only when
   * the suggestion is accepted.
   */
  var temp_locations: ArrayList<RDLocation>? = ArrayList()
  /**
   * Drop-off rows shown by the adapter; their count of 1 to 3 decides which price request is sent
   * and which route icons are drawn.
   */
  var locations: ArrayList<RDLocation>? = ArrayList()
  lateinit var adapter: RydeSendAdditionalStopsAdapter
  lateinit var touchHelper: ItemTouchHelper
  var price: Double = 0.0
  var currency: String = ""
  /**
   * Contact details; receiver_N belongs to stop_N, and deliveryDetailList holds the non-null
   * receivers in drop-off order.
   */
  var sender: DeliveryDetailInfo? = null
  var receiver_1: DeliveryDetailInfo? = null
  var receiver_2: DeliveryDetailInfo? = null
  var receiver_3: DeliveryDetailInfo? = null
  /**
   * Latest quote shown to the user; it stays null until the first price response, and until then
   * submit falls back to the edited job's stored price.
   */
  var pricing_model: NewDynamicPriceModel? = null
  /**
   * Turns a device location into an RDLocation and hands it to onProcessAddress.
   */
  var processAddressHelper: ProcessAddressHelper = ProcessAddressHelper(this)
  /**
   * Entry i is paired with locations[i]; onMoved, onRemoveStops and the suggested-route branch of
   * onActivityResult keep that pairing.
   */
  var deliveryDetailList: ArrayList<DeliveryDetailInfo>? = ArrayList()
  /**
   * Lets the first quote for an edited job skip the route optimization check; every later quote
   * runs it.
   */
  var isFirstLaunch: Boolean = true

  // streamline shorter route
  var rydeSendSuggestedRouteFragment: ShorterRouteFragment? = null
  /**
   * Marks that the next GET_NEW_DYNAMIC_PRICE response prices the reordered route rather than the
   * current one.
   */
  var isGettingShorterRoute: Boolean = false
  /**
   * Reset to false on each price response, set from the detail screen's event, and passed on at
   * submit.
   */
  var isBoosted = false
  /**
   * Distances are in kilometres and originalPrice is in the quote currency. All three are captured
   * when a shorter order is found, for the suggestion dialog.
   */
  var originalDistance = 0.0
  var revisedDistance = 0.0
  var originalPrice = 0.0

  /**
   * Last parsed optimization response.
   */
  var mapboxModel: MapboxModel? = null
  var rydeSendVehicleTypeInfoFragment: RydeSendVehicleTypeInfoFragment? = null

  // temp
  var routeModel: NewDirectionModel? = null
  /**
   * Candidate route held while the suggestion dialog is open; onActivityResult copies these values
   * over the live fields only when the offer is accepted.
   */
  var temp_start: RDLocation? = null
  var temp_stop_1: RDLocation? = null
  var temp_stop_2: RDLocation? = null
  var temp_stop_3: RDLocation? = null
  var temp_pricing_model: NewDynamicPriceModel? = null

  /**
   * The factory methods store arguments under "location", "bonus", "editJob" and
   * "removeEditJobId", which onViewCreated reads back. The plain newInstance() sets no arguments,
   * so no pickup is loaded and no first drop-off row is added.
   */
  companion object {
    fun newInstance(): BookRydeSendFragment {
      return BookRydeSendFragment()
    }

    fun newInstance(currrent_location: Location?): BookRydeSendFragment {
      val fragment = BookRydeSendFragment()
      val bundle = Bundle()
      bundle.putParcelable("location", currrent_location)
      fragment.arguments = bundle
      return fragment
    }

    fun newInstancePromo(currrent_location: Location?, bonus: BonusInfoModel?): BookRydeSendFragment {
      val fragment = BookRydeSendFragment()
      val bundle = Bundle()
      bundle.putParcelable("location", currrent_location)
      bundle.putParcelable("bonus", bonus)
      fragment.arguments = bundle
      return fragment
    }

    fun newInstance(currrent_location: Location?, jobInfo: JobInfo?): BookRydeSendFragment {
      val fragment = BookRydeSendFragment()
      val bundle = Bundle()
      bundle.putParcelable("location", currrent_location)
      bundle.putParcelable("editJob", jobInfo)
      fragment.arguments = bundle
      return fragment
    }

    fun newInstance(currrent_location: Location?, jobInfo: JobInfo?, removeEditJobId: Boolean): BookRydeSendFragment {
      val fragment = BookRydeSendFragment()
      val bundle = Bundle()
      bundle.putParcelable("location", currrent_location)
      bundle.putParcelable("editJob", jobInfo)
      bundle.putBoolean("removeEditJobId", removeEditJobId)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Inflates the layout and binds every view field. Other methods read these fields with !!, so
   * they depend on this running first.
   */
  override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_book_rydesend, container, false).apply {
      this?.apply {
        imvBack = findViewById(R.id.imv_back)
        tbTitle = findViewById(R.id.toolbar_title)
        lyDeliveryTime = findViewById(R.id.ly_delivery_time)
        lyDescription = findViewById(R.id.ly_description)
        tvDescriptionTitle = findViewById(R.id.tv_description_title)
        tvDescription = findViewById(R.id.tv_description_desc)
        tvFindOutMore = findViewById(R.id.tv_find_out_more)
        lyPrice = findViewById(R.id.ly_price)
        tvPrice = findViewById(R.id.tv_price)
        tvPickUp = findViewById(R.id.tv_start)
        tvAddStopDisabled = findViewById(R.id.tv_addstop_disabled)
        rvStops = findViewById(R.id.rv_stops)
        imvStop1 = findViewById(R.id.imv_stop_1)
        imvStop2 = findViewById(R.id.imv_stop_2)
        imvStop3 = findViewById(R.id.imv_stop_3)
        vwLine1 = findViewById(R.id.view_line_1)
        vwLine2 = findViewById(R.id.view_line_2)
        btnSubmit = findViewById(R.id.btn_submit)

        // Opens the pickup search (number 0) on touch-down, prefilled with the current pickup
        // name. Returning false lets the touch continue to the view as normal.
        tvPickUp?.setOnTouchListener(object : View.OnTouchListener {
          override fun onTouch(view: View, event: MotionEvent): Boolean {
            when(event.action) {
              MotionEvent.ACTION_DOWN -> {
                mActivity.addFragmentFullScreen(RydeSendSearchAddressFragment.newInstance(0, current_location, start?.displayName), true)
              }
            }
            return false
          }
        })

        // Clicks on these three views go to onClick, which tells them apart by view id.
        tvAddStopDisabled!!.setOnClickListener(this@BookRydeSendFragment)
        btnSubmit!!.setOnClickListener(this@BookRydeSendFragment)
        tvFindOutMore!!.setOnClickListener(this@BookRydeSendFragment)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    tbTitle?.setText("RydeSEND")
    imvBack?.setOnClickListener(object : View.OnClickListener{
      override fun onClick(view: View?) {
        mActivity.onBackPressed()
      }
    })

    // The adapter gets the locations list and this fragment as both its drag starter and its stop
    // callback. The drag helper is attached before the layout manager and adapter are set.
    adapter = RydeSendAdditionalStopsAdapter(requireContext(), locations!!, this, this)
    showNoAdditionalStop()
    touchHelper = ItemTouchHelper(ItemMoveCallbackListener(adapter))
    touchHelper.attachToRecyclerView(rvStops!!)
    rvStops!!.layoutManager = LinearLayoutManager(mActivity)
    rvStops!!.adapter = adapter

    // The description loads in the background. setPrice(currency, price) replaces its panel with
    // the price panel once the first quote arrives.
    getTripTypeDescription("rydesend")

    val data = arguments
    if(data != null) {
      current_location = data.getParcelable("location")
      bonus = data.getParcelable("bonus")
      editJob = data.getParcelable("editJob")
      removeEditJobId = data.getBoolean("removeEditJobId", false)

      // An edited job fills the stops and requests its own quote. Otherwise the pickup comes from
      // the device location and one empty drop-off row is added.
      if(editJob != null) {
        setEditJobData()
      } else {
        current_location?.let {
          setLocationData(it)
        }
        addDeliveryStops()
      }
    }
  }

  /**
   * Reads the trip-type document from Firestore and converts its map to JSON with Gson. The entry
   * under tripType is itself a JSON string holding "title" and a "description" JSON array string.
   * Any missing key, parse error or failed fetch shows the built-in title and string resource
   * instead.
   */
  private fun getTripTypeDescription(tripType: String) {
    val db: FirebaseFirestore? = RDApplication.fireStoreDb
    db!!.collection(AppConstant.APP_SETTINGS)
      .document(AppConstant.TRIP_TYPE_DESCRIPTION)
      .get()
      .addOnSuccessListener(OnSuccessListener<DocumentSnapshot>{ docSnap ->
        try {
          val gson = Gson()
          val json_data = gson.toJson(docSnap.data)
          val json_object = JSONObject(json_data).getString(tripType)
          val json = JSONObject(json_object)
          val title = json.getString("title")
          val description_obj = JSONArray(json.getString("description"))
          var description = ""
          // Joins items as bullets, with " \n" between them and nothing after the last; for ["A",
          // "B"] the text is "• A \n• B".
          for(x in 0 until description_obj.length()) {
            description += if(x == description_obj.length() - 1) "• ${description_obj.getString(x)}" else "• ${description_obj.getString(x)} \n"
          }
          setTripDescription(title, description)
        } catch (e: Exception) {
          setTripDescription("What is RydeSEND?", resources.getString(R.string.description_rydesend_1))
        }
      })?.addOnFailureListener(object :OnFailureListener{
        override fun onFailure(p0: Exception) {
          setTripDescription("What is RydeSEND?", resources.getString(R.string.description_rydesend_1))
        }
      })
  }

  private fun setTripDescription(title: String, description: String) {
    tvDescriptionTitle?.setText(title)
    tvDescription?.setText(description)
  }

  /**
   * A null location is ignored. Otherwise the address lookup runs, and its result arrives in
   * onProcessAddress.
   */
  fun setLocationData(location: Location?) {
    if(location != null) {
      current_location = location
      processAddressHelper.processAddress(context, current_location)
    }
  }

  /**
   * Sets the pickup and the app-wide current address. A null venue would fail at the !! when the
   * text is set, so the helper must deliver a location.
   */
  override fun onProcessAddress(venue: RDLocation?) {
    start = venue
    RDApplication.currentAddress = venue
    start = venue
    tvPickUp!!.setText(start!!.getDisplayName())
  }

  /**
   * Appends an empty placeholder stop (coordinates 0,0, empty name) so the adapter shows a row to
   * tap, then redraws icons for the new row count. With 2 or 3 rows it opens the search for the
   * new row, whose number equals the new count. Submit stays disabled until a quote arrives.
   */
  private fun addDeliveryStops() {
    if(locations!!.size == 0) {
      val stop1 = RDLocation()
      stop1.latitude = 0.0
      stop1.longitude = 0.0
      stop1.name = ""
      stop1.country = ""
      locations!!.add(stop1)
    } else {
      val stop1 = RDLocation()
      stop1.latitude = 0.0
      stop1.longitude = 0.0
      stop1.name = ""
      stop1.country = ""
      locations!!.add(stop1)
    }

    adapter.notifyDataSetChanged()

    when(locations!!.size) {
      1-> {
        imvStop1!!.setImageResource(R.drawable.ic_dropoff_td_16)
        vwLine1!!.visibility = View.VISIBLE
      }

      2-> {
        imvStop1!!.setImageResource(R.drawable.ic_stop1_td_16)
        imvStop2!!.setImageResource(R.drawable.ic_stop2_td_16)
        imvStop2!!.visibility = View.VISIBLE
        imvStop3!!.setImageResource(R.drawable.ic_addstop)
        imvStop3!!.visibility = View.VISIBLE
        vwLine1!!.visibility = View.VISIBLE
        vwLine2!!.visibility = View.VISIBLE
        mActivity.addFragmentFullScreen(RydeSendSearchAddressFragment.newInstance(2, current_location, locations?.get(1)?.displayName), true)
      }

      3-> {
        imvStop1!!.setImageResource(R.drawable.ic_stop1_td_16)
        imvStop2!!.setImageResource(R.drawable.ic_stop2_td_16)
        imvStop2!!.visibility = View.VISIBLE
        imvStop3!!.setImageResource(R.drawable.ic_stop3_td_16)
        imvStop3!!.visibility = View.VISIBLE
        vwLine1!!.visibility = View.VISIBLE
        vwLine2!!.visibility = View.VISIBLE
        mActivity.addFragmentFullScreen(RydeSendSearchAddressFragment.newInstance(3, current_location, locations?.get(2)?.displayName), true)
      }
    }

    // Three rows is the maximum, so the add-stop label is hidden at that count.
    if(locations!!.size == 3) {
      tvAddStopDisabled!!.visibility = View.GONE
    } else {
      tvAddStopDisabled!!.visibility = View.VISIBLE
    }
    btnSubmit!!.isEnabled = false
  }

  /**
   * Called by the adapter when a drag starts on a row; hands the row to the attached
   * ItemTouchHelper.
   */
  override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
    touchHelper.startDrag(viewHolder)
  }

  override fun onClick(v: View?) {
    when(v?.id) {
      R.id.tv_addstop_disabled -> {
        // The label acts only when its text reads "Add a stop", which setAddStopDisable,
        // onRemoveStops and displayEditJobLocation set. The search number is the row count plus
        // one, so with one row it opens stop 2.
        if(tvAddStopDisabled!!.text.toString() == "Add a stop") {
          if(locations!!.size == 1) {
            mActivity.addFragmentFullScreen(RydeSendSearchAddressFragment.newInstance(2, current_location, null), true)
          } else if(locations!!.size == 2) {
            mActivity.addFragmentFullScreen(RydeSendSearchAddressFragment.newInstance(3, current_location, null), true)
          }
        }
      }

      R.id.btn_submit -> {
        // Price comes from the latest quote when there is one. Otherwise an edited job's stored
        // price string and start-country currency are used; a new booking with no quote keeps the
        // previous price and currency values.
        if(pricing_model != null) {
          price = pricing_model!!.price.get(0).detail.rydeSend.total
          currency = pricing_model!!.currency
        } else {
          if (editJob != null) {
            currency = Utils.getDisplayCurrencyByLetterCountryCode(
              mActivity,
              editJob?.startCountry
            )
            price = Utils.convertStringToDouble(editJob?.price)
          }
        }

        // Rows are copied into the stop fields by position before being handed on.
        stop_1 = locations!!.get(0)
        if (locations!!.size == 2)
          stop_2 = locations!!.get(1)
        else if (locations!!.size == 3) {
          stop_2 = locations!!.get(1)
          stop_3 = locations!!.get(2)
        }

        // Receivers are taken from deliveryDetailList by position, and fields for missing
        // positions are set to null. Nothing changes if the list is empty.
        if (deliveryDetailList != null && deliveryDetailList!!.size > 0) {
          receiver_1 = deliveryDetailList!!.get(0)
          receiver_2 = null
          receiver_3 = null
          if (deliveryDetailList!!.size == 2) {
            receiver_2 = deliveryDetailList!!.get(1)
            receiver_3 = null
          }
          if (deliveryDetailList!!.size == 3) {
            receiver_2 = deliveryDetailList!!.get(1)
            receiver_3 = deliveryDetailList!!.get(2)
          }
        }

        // editJob?.id is null for a new booking, or once removeEditJobId has cleared it.
        mActivity.addFragmentFullScreen(
          RydeSendDeliveryDetailFragment.newInstance(
            start,
            stop_1,
            stop_2,
            stop_3,
            currency,
            price,
            sender,
            receiver_1,
            receiver_2,
            receiver_3,
            pricing_model,
            editJob?.id,
            current_location,
            isBoosted,
            editJob,
            bonus
          ), true
        )
      }

      R.id.tv_find_out_more -> showRydeSendVehicleInfo()
    }
  }

  /**
   * Opens the pickup search when tv_start gains focus, prefilled with the current pickup name.
   */
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    when(v?.id) {
      R.id.tv_start -> {
        if(hasFocus)
          mActivity.addFragmentFullScreen(RydeSendSearchAddressFragment.newInstance(0, current_location, start?.displayName), true)
      }
    }
  }

  /**
   * EventBus delivers only to registered subscribers. Registering here and unregistering in
   * onPause means address and detail events reach this fragment only while it is resumed, with
   * each register paired with one unregister.
   */
  override fun onResume() {
    super.onResume()
    EventBus.getDefault().register(this)
  }

  override fun onPause() {
    super.onPause()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveRydeSendAddress(response: Event.SendAddressRydeSend) {
    when(response.getStop()) {
      0-> {
        start = response.getLocation()
        tvPickUp!!.setText(start!!.displayName)
        if(sender != null) {
          sender!!.senderFloor = null
          sender!!.senderUnit = null
        }
      }

      1-> {
        stop_1 = response.getLocation()
        adapter.setLocation(0, stop_1!!)
        if(receiver_1 != null) {
          receiver_1!!.receiverFloor = null
          receiver_1!!.receiverUnit = null
        }
        setAddStopDisable(1)
      }

      2-> {
        stop_2 = response.getLocation()
        // If the slot already has a row (the placeholder from addDeliveryStops or an earlier
        // pick), that row is replaced. Otherwise a row is appended; for example, choosing stop 2
        // with one row adds a second row.
        if(locations!!.size >= 2) {
          adapter.setLocation(1, stop_2!!)
        } else {
          adapter.addLocation(stop_2!!)
        }
        if(receiver_2 != null) {
          receiver_2!!.receiverFloor = null
          receiver_2!!.receiverUnit = null
        }
        // A receiver entry is created for the new stop only when the list holds exactly as many
        // entries as earlier stops, so picking stop 2 again keeps its existing entry.
        if(deliveryDetailList!!.size == 1) {
          receiver_2 = DeliveryDetailInfo()
          receiver_2!!.displayAddress = stop_2!!.displayName
          deliveryDetailList!!.add(receiver_2!!)
        }
        setAddStopDisable(2)
      }

      3-> {
        stop_3 = response.getLocation()
        if(locations!!.size >= 3) {
          adapter.setLocation(2, stop_3!!)
        } else {
          adapter.addLocation(stop_3!!)
        }
        if(receiver_3 != null) {
          receiver_3!!.receiverFloor = null
          receiver_3!!.receiverUnit = null
        }
        if(deliveryDetailList!!.size == 2) {
          receiver_3 = DeliveryDetailInfo()
          receiver_3!!.displayAddress = stop_3!!.displayName
          deliveryDetailList!!.add(receiver_3!!)
        }
        setAddStopDisable(3)
      }
    }
    // The quote is requested before displayAddress below is updated; getPrice_2 reads only the
    // stop fields.
    getPrice_2()
    // stop 0 is the pickup, which has no receiver entry
    if(deliveryDetailList != null && deliveryDetailList!!.size > 0 && response.getStop() > 0) {
      // Stop N updates entry N-1 (stop 2 updates index 1), so the list must already hold that
      // entry.
      deliveryDetailList!!.get(response.getStop() - 1).displayAddress = response.getLocation().displayName
    }
  }

  /**
   * Acts only on OK results while the fragment is attached. OPEN_FAQ opens the FAQ web view;
   * SUGGESTED_ROUTE accepts the optimized order.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if(resultCode == Activity.RESULT_OK && isAdded()) {
      when(requestCode) {
        SELECT.OPEN_FAQ-> {
          mActivity.v5openWebViewRydeSendFAQFullscreen()
        }

        SELECT.SUGGESTED_ROUTE-> {
          // Copies the candidate stops and candidate quote over the live ones, then shows the new
          // price.
          stop_1 = temp_stop_1
          stop_2 = temp_stop_2
          stop_3 = temp_stop_3
          pricing_model = temp_pricing_model
          adapter.setLocation(temp_locations!!)
          setPrice()

          // Reorders receivers to follow the new stop order by matching each location's
          // displayName against displayAddress; the new order C, A, B yields the receivers for C,
          // A, B. An entry with no matching name is left out.
          if(deliveryDetailList != null) {
            var lsOBj: ArrayList<DeliveryDetailInfo> = ArrayList<DeliveryDetailInfo>()
            for(temp_locs in temp_locations!!) {
              for(obj in deliveryDetailList!!) {
                if(temp_locs.displayName == obj.displayAddress) {
                  lsOBj.add(obj)
                }
              }
            }
            deliveryDetailList = lsOBj
          }
        }
      }
    }
  }

  /**
   * Reads the first price entry's total and the currency from pricing_model, which must be
   * non-null, and updates only the price text.
   */
  fun setPrice() {
    price = pricing_model!!.price.get(0).detail.rydeSend.total
    currency = pricing_model!!.currency
    tvPrice!!.setText(getCurrencyPrice(currency, price))
  }

  /**
   * Dynamic price responses serve both the normal quote and the shorter-route quote, and
   * isGettingShorterRoute decides which one this is. hideLoading pairs with the showLoading in
   * getPrice_2 and getShorterRoutePrice.
   */
  override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
    super.onWebServiceSuccess(type, objectResult)
    when(type) {
      RDServiceConfig.ServiceConfigType.GET_NEW_DYNAMIC_PRICE -> {
        mActivity.hideLoading()
        val data = objectResult as NewPricingResponseModel?
        if(data != null) {
          isBoosted = false
          // In the shorter-route branch the quote is held in temp_pricing_model, not shown, and
          // the saving is original minus revised (30.00 - 25.50 = 4.50). Clearing the flag first
          // keeps this quote from starting another optimization.
          if(isGettingShorterRoute) {
            isGettingShorterRoute = false
            temp_pricing_model = data.result
            var revisedPrice = data.result!!.price[0].detail.rydeSend.total
            showSuggestedRoute(currency, originalDistance, originalPrice, revisedDistance, revisedPrice, originalPrice - revisedPrice)
          } else {
            pricing_model = data.result
            if(pricing_model != null) {
              btnSubmit!!.isEnabled = true
              val detail = pricing_model!!.price[0].detail

              setPrice(pricing_model!!.currency, detail.rydeSend.total)
            }

            // The first quote for an edited job stops here, so no reordering is offered when the
            // screen opens; later quotes continue.
            if (editJob != null && isFirstLaunch) {
              isFirstLaunch = false
              return
            }

            // Optimization runs only with three rows, because getMapboxOptimization reads all
            // three stop fields.
            if (locations!!.size >= 3)
              getMapboxOptimization()
          }
        }
      }
      else -> {}
    }
  }

  /**
   * Any failed request clears the shorter-route flag, so the next price response is handled as a
   * normal quote. Submit stays blocked until a quote succeeds.
   */
  override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
    super.onWebServiceError(errorResponseModel)
    isGettingShorterRoute = false
    btnSubmit!!.isEnabled = false
  }

  /**
   * Mirrors each move reported by the adapter as a swap in deliveryDetailList, keeping receivers
   * aligned with rows. Moves that touch a position beyond the receiver list, such as row 2 when
   * only two receivers exist, are ignored.
   */
  override fun onMoved(fromPosition: Int, toPosition: Int) {
    if(deliveryDetailList != null && fromPosition < deliveryDetailList!!.size && toPosition < deliveryDetailList!!.size) {
      val data = deliveryDetailList!![toPosition]
      deliveryDetailList!![toPosition] = deliveryDetailList!![fromPosition]
      deliveryDetailList!![fromPosition] = data
    }
  }

  /**
   * After a drag ends, the stop fields are reloaded from the new order and a new quote is
   * requested; with one row the stop fields are left as they are.
   */
  override fun onDropped(locations: ArrayList<RDLocation>) {
    adapter.notifyDataSetChanged()
    if (locations.size == 2) {
      stop_1 = locations.get(0)
      stop_2 = locations.get(1)
    } else if (locations.size == 3) {
      stop_1 = locations.get(0)
      stop_2 = locations.get(1)
      stop_3 = locations.get(2)
    }
    getPrice_2()
  }

  /**
   * Row position 0 to 2 maps to search number 1 to 3, prefilled with that row's name.
   */
  override fun onTouchAddStop(position: Int) {
    mActivity.addFragmentFullScreen(RydeSendSearchAddressFragment.newInstance(position + 1, current_location, locations?.get(position)?.displayName), true)
  }

  /**
   * Takes the adapter's list after removal and redraws the icons for 1, 2 or 3 remaining rows. It
   * then resets the stop fields to match, requests a quote when every needed stop is set, and
   * removes the receiver at the same position.
   */
  override fun onRemoveStops(location: ArrayList<RDLocation>, position: Int) {
    locations = location
    if(locations!!.size == 1) {
      imvStop3!!.visibility = View.GONE
      vwLine2!!.visibility = View.GONE
      imvStop1!!.setImageResource(R.drawable.ic_dropoff_td_16)
      tvAddStopDisabled!!.visibility = View.VISIBLE
      tvAddStopDisabled!!.text = "Add a stop"
      tvAddStopDisabled!!.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.pink
        )
      )
      imvStop2!!.setImageResource(R.drawable.ic_addstop)

      stop_1 = locations?.get(0)
      stop_2 = null
      stop_3 = null
      if(start != null && stop_1 != null && stop_2 == null && stop_2 == null) {
        getPrice_2()
      }
    } else {
      if(locations!!.size == 2) {
        imvStop3!!.visibility = View.VISIBLE
        vwLine2!!.visibility = View.VISIBLE
        tvAddStopDisabled!!.visibility = View.VISIBLE
        tvAddStopDisabled!!.text = "Add a stop"
        tvAddStopDisabled!!.setTextColor(
          ContextCompat.getColor(
            requireContext(),
            R.color.pink
          )
        )
        imvStop3!!.setImageResource(R.drawable.ic_addstop)

        stop_1 = locations?.get(0)
        stop_2 = locations?.get(1)
        stop_3 = null
        if(start != null && stop_1 != null && stop_2 != null && stop_3 == null) {
          getPrice_2()
        }
      } else if(locations!!.size == 3) {
        imvStop3!!.visibility = View.VISIBLE
        vwLine2!!.visibility = View.VISIBLE
        tvAddStopDisabled!!.visibility = View.GONE

        stop_1 = locations?.get(0)
        stop_2 = locations?.get(1)
        stop_3 = locations?.get(2)
        if(start != null && stop_1 != null && stop_2 != null && stop_3 != null) {
          getPrice_2()
        }
      }
    }
    // Removes the receiver at the removed row's position, which must lie within the list, and
    // clears the receiver field with the same index.
    if(deliveryDetailList != null && deliveryDetailList!!.size > 0) {
      deliveryDetailList!!.removeAt(position)
      if(position == 0) {
        receiver_1 = null
      } else if(position == 1) {
        receiver_2 = null
      } else if(position == 2) {
        receiver_3 = null
      }
    }
  }

  /**
   * Start state before any drop-off is chosen: the second icon shows the disabled add-stop image.
   */
  fun showNoAdditionalStop() {
    vwLine1!!.visibility = View.VISIBLE
    imvStop2!!.visibility = View.VISIBLE
    imvStop2!!.setImageResource(R.drawable.ic_addstop_disabled)
    tvAddStopDisabled!!.visibility = View.VISIBLE
  }

  /**
   * Updates the route icons after drop-off N is chosen. Cases 1 and 2 act only when exactly N
   * drop-offs are set, so picking stop 1 again while stop 2 exists changes nothing. Case 3 always
   * shows three numbered icons and hides the label, since no more stops can be added.
   */
  fun setAddStopDisable(stop: Int) {
    when(stop) {
      1-> {
        if(start != null && stop_1 != null && stop_2 == null && stop_3 == null) {
          vwLine1!!.visibility = View.VISIBLE
          tvAddStopDisabled!!.visibility = View.VISIBLE
          tvAddStopDisabled!!.text = "Add a stop"
          tvAddStopDisabled!!.setTextColor(
            ContextCompat.getColor(
              requireContext(),
              R.color.pink
            )
          )
          imvStop2!!.setImageResource(R.drawable.ic_addstop)
          imvStop1!!.setImageResource(R.drawable.ic_dropoff_td_16)
        }
      }

      2-> {
        if(start != null && stop_1 != null && stop_2 != null && stop_3 == null) {
          vwLine2!!.visibility = View.VISIBLE
          tvAddStopDisabled!!.visibility = View.VISIBLE
          tvAddStopDisabled!!.text = "Add a stop"
          tvAddStopDisabled!!.setTextColor(
            ContextCompat.getColor(
              requireContext(),
              R.color.pink
            )
          )
          imvStop1!!.setImageResource(R.drawable.ic_stop1_td_16)
          imvStop2!!.setImageResource(R.drawable.ic_stop2_td_16)
          imvStop3!!.visibility = View.VISIBLE
          imvStop3!!.setImageResource(R.drawable.ic_addstop)
        }
      }

      3-> {
        imvStop1!!.setImageResource(R.drawable.ic_stop1_td_16)
        imvStop2!!.setImageResource(R.drawable.ic_stop2_td_16)
        imvStop3!!.setImageResource(R.drawable.ic_stop3_td_16)
        tvAddStopDisabled!!.visibility = View.GONE
      }
    }
  }

  /**
   * Sends a quote request sized to the row count, but only when the pickup and every drop-off for
   * that count are set; otherwise nothing is sent and no loading is shown. Time is the current
   * epoch in seconds, so 12,345,678 ms becomes 12,345.
   */
  private fun getPrice_2() {
    val c = Calendar.getInstance()
    if(locations!!.size == 1) {
      if (start != null && stop_1 != null) {
        mActivity.showLoading()
        WebServiceCalls.getNewPrice(mActivity, longArrayOf(c.timeInMillis/1000), start!!, stop_1!!, null, null, intArrayOf(9), this)
      }
    } else if(locations!!.size == 2) {
      if (start != null && stop_1 != null && stop_2 != null) {
        mActivity.showLoading()
        WebServiceCalls.getNewPrice(mActivity, longArrayOf(c.timeInMillis/1000), start!!, stop_1!!,  stop_2, null, intArrayOf(9), this)
      }
    } else if(locations!!.size == 3) {
      if (start != null && stop_1 != null && stop_2 != null && stop_3 != null) {
        mActivity.showLoading()
        WebServiceCalls.getNewPrice(mActivity, longArrayOf(c.timeInMillis/1000), start!!, stop_1!!,  stop_2, stop_3, intArrayOf(9), this)
      }
    }
  }

  /**
   * Quotes the candidate order. The flag is set before the request so that the response goes to
   * the suggestion branch. temp_start and temp_stop_1 must already be set, which onResponse does
   * first.
   */
  private fun getShorterRoutePrice() {
    mActivity.showLoading()
    var c = Calendar.getInstance()
    isGettingShorterRoute = true;
    WebServiceCalls.getNewPrice(mActivity, longArrayOf(c.timeInMillis/1000), temp_start!!, temp_stop_1!!,  temp_stop_2, temp_stop_3, intArrayOf(9), this)
  }

  /**
   * Besides setting the price text, swaps the description panel for the price panel.
   */
  fun setPrice(currency: String, price: Double) {
    lyDescription!!.visibility = View.GONE
    lyPrice!!.visibility = View.VISIBLE
    tvPrice!!.text = getCurrencyPrice(currency, price)
  }
  
  /**
   * ("USD", 12.5) gives "USD 12.50". String.format uses the default locale, so the decimal mark
   * follows the device.
   */
  fun getCurrencyPrice(currency: String, price: Double) : String {
    return String.format("%s %.2f", currency, price)
  }

  /**
   * Dismisses any earlier copy first. The target fragment and OPEN_FAQ route the dialog's result
   * to onActivityResult.
   */
  fun showRydeSendVehicleInfo() {
    rydeSendVehicleTypeInfoFragment?.dismiss()
    rydeSendVehicleTypeInfoFragment = RydeSendVehicleTypeInfoFragment.init()
    rydeSendVehicleTypeInfoFragment!!.setTargetFragment(this, SELECT.OPEN_FAQ)
    rydeSendVehicleTypeInfoFragment!!.show(requireFragmentManager(), RydeSendVehicleTypeInfoFragment::class.java.name)
  }

  /**
   * Builds "lng,lat;lng,lat;..." in the order start, stop_1, stop_2, stop_3, longitude first as
   * Mapbox coordinates expect; all four fields must be non-null. The response arrives in
   * onResponse and a failure in onError.
   */
  fun getMapboxOptimization() {
    mActivity.showLoading()
    var coord = start!!.longitude.toString() + "," + start!!.latitude.toString() + ";"
    coord += stop_1!!.longitude.toString() + "," + stop_1!!.latitude.toString() + ";"
    coord += stop_2!!.longitude.toString() + "," + stop_2!!.latitude.toString() + ";"
    coord += stop_3!!.longitude.toString() + "," + stop_3!!.latitude.toString()

    WebServiceCalls.getMapboxOptimization(mActivity, getString(R.string.mapbox_access_token), coord, this)
  }

  /**
   * Parses the optimization response and checks whether the reordered trip, less its final leg
   * plus a margin, is no longer than the current quote's route distance; both are in metres.
   */
  override fun onResponse(type: MapboxRequest.TYPE?, response: JSONObject?, request: MapboxRequest.MRequest?) {
    when(type) {
      MapboxRequest.TYPE.MAPBOX_OPTIMIZATION -> {
        mapboxModel = Gson().fromJson(response.toString(), MapboxModel::class.java)
        // leave out the last leg of the optimized trip and allow a 1.5 km margin
        var totalDistance = mapboxModel!!.trips!![0].distance - (mapboxModel!!.trips!![0].legs[3].distance)
        totalDistance += 1500
        // With a quoted route of 12,000 m and a 14,000 m trip whose last leg is 4,000 m, the check
        // is 11,500 ≤ 12,000, so a shorter order is offered. Otherwise loading ends and nothing
        // changes.
        if(totalDistance <= pricing_model!!.directions.distance) {
          temp_locations = ArrayList()
          currency = pricing_model!!.currency
          originalDistance = pricing_model!!.directions.distance/1000.0
          revisedDistance = totalDistance/1000.0
          originalPrice = pricing_model!!.price[0].detail.rydeSend.total
          temp_start = start
          // Waypoints are listed in input order with index 0 as the pickup, so waypoints[x+1]
          // belongs to locations[x], and its waypoint_index is that stop's place in the optimized
          // trip. If waypoints[1].waypoint_index is 3, locations[0] becomes the third stop.
          for(x in locations!!.indices) {
            if(mapboxModel!!.waypoints!![x + 1].waypoint_index == 1) {
              temp_stop_1 = locations?.get(x)
            } else if (mapboxModel!!.waypoints!![x + 1].waypoint_index == 2) {
              temp_stop_2 = locations?.get(x)
            } else if(mapboxModel!!.waypoints!![x + 1].waypoint_index == 3) {
              temp_stop_3 = locations?.get(x)
            }
          }
          // All three candidate stops must be set here; the list in its new order is what the
          // adapter receives if the offer is accepted.
          temp_locations!!.add(temp_stop_1!!)
          temp_locations!!.add(temp_stop_2!!)
          temp_locations!!.add(temp_stop_3!!)
          getShorterRoutePrice()
        } else {
          mActivity.hideLoading()
        }
      }
      else -> {}
    }
  }

  /**
   * A failed optimization only ends loading; the current quote and order stay as they are.
   */
  override fun onError(type: MapboxRequest.TYPE?, request: MapboxRequest.MRequest?, error: VolleyError?) {
    mActivity.hideLoading()
  }

  /**
   * Shows the savings dialog with SUGGESTED_ROUTE as its request code. Accepting returns RESULT_OK
   * to onActivityResult, which applies the temp values; otherwise they go unused.
   */
  fun showSuggestedRoute(currency: String, originalDistance: Double, originalPrice: Double, revisedDistance: Double, revisedPrice: Double, totalSaved: Double) {
    rydeSendSuggestedRouteFragment?.dismiss()
    rydeSendSuggestedRouteFragment = ShorterRouteFragment.init(currency, originalDistance, originalPrice, revisedDistance, revisedPrice, totalSaved)
    rydeSendSuggestedRouteFragment!!.setTargetFragment(this, SELECT.SUGGESTED_ROUTE)
    rydeSendSuggestedRouteFragment!!.show(requireFragmentManager(), ShorterRouteFragment::class.java.name)
  }

  fun setEditJobData() {
    val startLatitude = editJob!!.rideStartLocationLatitude
    val startLongitude = editJob!!.rideStartLocationLongitude
    val stopLatitude = editJob!!.rideStopLocationLatitude
    val stopLongitude = editJob!!.rideStopLocationLongitude
    val start_loc = RDLocation()
    var stop_loc = RDLocation()
    var second_stop_loc: RDLocation? = null
    val third_stop_loc: RDLocation?

    start_loc.latitude = startLatitude.toDouble()
    start_loc.longitude = startLongitude.toDouble()
    start_loc.name = editJob!!.startPlace
    start_loc.country = editJob!!.startCountry
    val additionalStops = editJob!!.additionalStops
    if(additionalStops != null && additionalStops.size > 0) {
      if(additionalStops.size >= 2) {
        stop_loc.name = additionalStops.get(0).address
        stop_loc.latitude = additionalStops.get(0).latitude
        stop_loc.longitude = additionalStops.get(0).longitude

        second_stop_loc = RDLocation()
        second_stop_loc.name = additionalStops.get(1).address
        second_stop_loc.latitude = additionalStops.get(1).latitude
        second_stop_loc.longitude = additionalStops.get(1).longitude

        // the job's drop-off becomes the third stop
        third_stop_loc = RDLocation()
        third_stop_loc.latitude = stopLatitude.toDouble()
        third_stop_loc.longitude = stopLongitude.toDouble()
        third_stop_loc.name = editJob!!.endPlace
      } else {
        val address = additionalStops.get(0)
        stop_loc = RDLocation()
        stop_loc.name = address.address
        stop_loc.latitude = address.latitude
        stop_loc.longitude = address.longitude

        // the job's drop-off becomes the second stop
        val dropoff_loc = RDLocation()
        dropoff_loc.latitude = stopLatitude.toDouble()
        dropoff_loc.longitude = stopLongitude.toDouble()
        dropoff_loc.name = editJob!!.endPlace
        third_stop_loc = null
        second_stop_loc = dropoff_loc
      }
    } else {
      stop_loc.latitude = stopLatitude.toDouble()
      stop_loc.longitude = stopLongitude.toDouble()
      stop_loc.name = editJob!!.endPlace
      third_stop_loc = null
    }

    start = start_loc
    stop_1 = stop_loc
    stop_2 = second_stop_loc
    stop_3 = third_stop_loc

    // In multipleDeliveryDetails, index 0 is the sender and the rest are receivers; 3 entries give
    // two receivers and 4 give three. The list must hold at least two entries.
    sender = editJob!!.multipleDeliveryDetails.get(0)
    receiver_1 = editJob!!.multipleDeliveryDetails.get(1)
    receiver_1!!.displayAddress = stop_1!!.name
    deliveryDetailList!!.add(receiver_1!!)
    if(editJob!!.multipleDeliveryDetails.size == 3) {
      receiver_2 = editJob!!.multipleDeliveryDetails.get(2)
      receiver_2!!.displayAddress = stop_2!!.name
      deliveryDetailList!!.add(receiver_2!!)
    } else if(editJob!!.multipleDeliveryDetails.size == 4) {
      receiver_2 = editJob!!.multipleDeliveryDetails.get(2)
      receiver_3 = editJob!!.multipleDeliveryDetails.get(3)
      receiver_2!!.displayAddress = stop_2!!.name
      receiver_3!!.displayAddress = stop_3!!.name
      deliveryDetailList!!.add(receiver_2!!)
      deliveryDetailList!!.add(receiver_3!!)
    }

    tvPickUp!!.setText(start!!.getDisplayName())

    locations!!.add(stop_1!!)
    if(stop_2 != null) {
      locations!!.add(stop_2!!)
    }
    if(stop_3 != null) {
      locations!!.add(stop_3!!)
    }
    adapter.notifyDataSetChanged()

    displayEditJobLocation()

    // Shows the job's stored price right away while a fresh quote is requested.
    lyDescription!!.visibility = View.GONE
    lyPrice!!.visibility = View.VISIBLE
    btnSubmit!!.isEnabled = true
    currency = Utils.getDisplayCurrencyByLetterCountryCode(mActivity, editJob!!.startCountry)
    var price = Utils.convertStringToDouble(editJob!!.price)
    tvPrice!!.setText(getCurrencyPrice(currency, price))

    val c = Calendar.getInstance()
    // A boosted job with an id is quoted through the boosted-price call using its id as an
    // integer; parseInt throws if the id is not numeric. Other jobs use the normal quote.
    if(editJob != null && editJob!!.boosted.equals("true") && editJob?.id != null) {
      WebServiceCalls.getBoostedPrice(mActivity, longArrayOf(c.timeInMillis/1000), start!!, stop_1!!, stop_2, stop_3, intArrayOf(9), Integer.parseInt(editJob!!.id), null, this)
    } else {
      WebServiceCalls.getNewPrice(mActivity, longArrayOf(c.timeInMillis/1000), start!!, stop_1!!, stop_2, stop_3, intArrayOf(9), this)
    }

    // The id is cleared only after the request above has used it.
    if (removeEditJobId) {
      editJob!!.id = null
    }
  }

  /**
   * Draws the route icons for an edited job with 1, 2 or 3 drop-offs, matching the states
   * setAddStopDisable produces.
   */
  fun displayEditJobLocation() {
    if(start != null && stop_1 != null && stop_2 == null && stop_3 == null) {
      vwLine1!!.visibility = View.VISIBLE
      tvAddStopDisabled!!.visibility = View.VISIBLE
      tvAddStopDisabled!!.text = "Add a stop"
      tvAddStopDisabled!!.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.pink
        )
      )
      imvStop2!!.setImageResource(R.drawable.ic_addstop)
    } else if(start != null && stop_1 != null && stop_2 != null && stop_3 == null) {
      vwLine1!!.visibility = View.VISIBLE
      vwLine2!!.visibility = View.VISIBLE
      imvStop1!!.setImageResource(R.drawable.ic_stop1_td_16)
      tvAddStopDisabled!!.visibility = View.VISIBLE
      tvAddStopDisabled!!.text = "Add a stop"
      tvAddStopDisabled!!.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.pink
        )
      )
      imvStop2!!.setImageResource(R.drawable.ic_stop2_td_16)
      imvStop3!!.visibility = View.VISIBLE
      imvStop3!!.setImageResource(R.drawable.ic_addstop)
    } else if(start != null && stop_1 != null && stop_2 != null && stop_3 != null) {
      vwLine1!!.visibility = View.VISIBLE
      vwLine2!!.visibility = View.VISIBLE
      imvStop3!!.visibility = View.VISIBLE
      imvStop1!!.setImageResource(R.drawable.ic_stop1_td_16)
      imvStop2!!.setImageResource(R.drawable.ic_stop2_td_16)
      imvStop3!!.setImageResource(R.drawable.ic_stop3_td_16)
      tvAddStopDisabled!!.text = "Add a stop"
      tvAddStopDisabled!!.visibility = View.GONE
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveSenderReceiverData(response: Event.SendSenderReceiverInfo) {
    sender = response.getSender()
    receiver_1 = response.getReceiver1()
    receiver_2 = response.getReceiver2()
    receiver_3 = response.getReceiver3()
    price = response.getPrice()!!
    currency = response.getCurrency()!!
    deliveryDetailList!!.clear()
    deliveryDetailList!!.add(receiver_1!!)
    if(receiver_2 != null) {
      deliveryDetailList!!.add(receiver_2!!)
    }
    if(receiver_3 != null) {
      deliveryDetailList!!.add(receiver_3!!)
    }
    tvPrice!!.setText(getCurrencyPrice(currency, price))
    isBoosted = response.getBoosted()!!
  }
}
