/*
 * Drives the delivery-booking screen where a user sets a pick-up, up to six drop-offs and a send
 * time, then sees a price before moving on to review. Address choices come back as EventBus events
 * from the search and detail screens. They land in pickupDeliveryInfo and deliveryDetailInfoArray,
 * which is the same list the RecyclerView adapter shows. Once a pick-up and a first drop-off
 * exist, each change requests a new price from BookingRydeSendViewModel, and LiveData observers
 * turn its replies into price text, route suggestions or error dialogs. With more than two
 * drop-offs, Continue first asks for an optimized stop order and prices it, then offers it in a
 * dialog whose answer returns through onActivityResult before the review screen opens.
 */
package com.galvedex.ryde.mvvm.ui.rydesend

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.RydeSendAddressAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.TripDescription
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.pricing.v2.V2PricingModel
import com.galvedex.ryde.mvvm.ui.SearchAddressFragment
import com.galvedex.ryde.mvvm.ui.savedaddress.SavedAddressFragment
import com.galvedex.ryde.mvvm.viewmodel.rydesend.BookingRydeSendViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.RydeSendMoveCallbackListener
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.ConfirmExitRydeSendDialog
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.DeliveryOptionsDialog
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendWeightDialog
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.ShorterRouteFragment
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel
import com.galvedex.ryde.v5.kotlin.model.mapbox.MapboxModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.model.NewDynamicPriceModel
import com.galvedex.ryde.v5.model.NewPriceDetailModel

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own click listener and gets drag, drop and stop callbacks from
 * RydeSendAddressAdapter. Its EventBus subscriber methods fire only between onResume and onPause,
 * when it is registered.
 */
class BookingRydeSendFragment : BaseFragment(), View.OnClickListener, RydeSendAddressAdapter.OnStartDragListener, RydeSendAddressAdapter.AdditionalStopsCallback {
    var lyToolbar: LinearLayout? = null
    var imvClose: ImageView? = null
    var imvBoosted: ImageView? = null
    var imvSchedule: ImageView? = null
    var tvSchedule: TextView? = null
    var tvScheduleDesc: TextView? = null
    var lyDescription: LinearLayout? = null
    var tvDescTitle: TextView? = null
    var tvDesc: TextView? = null
    var tvPrice: TextView? = null
    var tvFindOutMore: TextView? = null
    var tvTitle: TextView? = null
    var imvCurrentLocation: ImageView? = null
    var btnContinue: Button? = null
    var lyBookAgain: LinearLayout? = null
    var lySchedule: LinearLayout? = null
    var lyPrice: LinearLayout? = null
    var lyStart: RelativeLayout? = null
    var tvStart: TextView? = null
    var tvSenderAddress: TextView? = null
    var tvSenderContact: TextView? = null
    var rvStops: RecyclerView? = null
    /**
     * Created in initRecylerView over deliveryDetailInfoArray itself. The list must therefore be
     * changed in place (clear, add, set) and then followed by notifyDataSetChanged. Assigning a
     * new list to the field would leave the adapter showing the old one.
     */
    lateinit var adapter: RydeSendAddressAdapter
    var imvAddStop: ImageView? = null
    var tvAddStop: TextView? = null
    /**
     * Performs drag-to-reorder; onStartDrag passes it the row that the adapter reports.
     */
    lateinit var touchHelper: ItemTouchHelper

    private lateinit var viewModel: BookingRydeSendViewModel
    /**
     * Holds the drop-off stops in visiting order. The location at index 0 decides whether pricing
     * and extra stops are enabled. initRecylerView seeds one empty entry so that index 0 exists
     * before any address is picked.
     */
    var deliveryDetailInfoArray: ArrayList<DeliveryDetailInfo>? = ArrayList()
    var isRevenueEnabled = false
    var priceDetailModel: NewPriceDetailModel? = null
    var tripDetailInfo: TripDetailInfo? = null
    var jobInfo: JobInfo? = null
    var isBookAgain = false
    var isSendingFood = false
    var disposable = CompositeDisposable()
    /**
     * Filled from a loaded job's payment in setTripDetailsData and passed both to getPaymentMethod
     * and to the review screen.
     */
    var paymentToken: String? = null
    var bonus: BonusInfoModel? = null
    var tagDescription: String? = null
    var companyId: String? = null
    var paymentSource: PaymentSourceModel? = null
    /**
     * Zero means send now. setScheduleOption forces any value that is not positive back to 0, and
     * getRydeSendPrice then prices at the current time.
     */
    var scheduleTime: Long = 0 //value is in mls
    /**
     * Set only by the jobInfo newInstance. When it is true and a job is loaded, reviewTrip
     * forwards the job's id as tripId.
     */
    var isEdit = false
    /**
     * When true, setTripDetailsData clears the loaded job's id and payment and sets boosted to
     * "false" before using the job.
     */
    var removeEditJobId = false
    var isBoosted = false
    /**
     * Maximum size of deliveryDetailInfoArray. isAllowAddStops, setAddStops and onRemoveStops
     * compare the list size against it, and the adapter also receives it.
     */
    val numberOfStopsLimit = 6

    //DeliveryDetailInfo
    var pickupDeliveryInfo: DeliveryDetailInfo? = null
    /**
     * Stays 0 unless reviewTrip runs in edit mode with a jobInfo.
     */
    var tripId = 0
    /**
     * True only after the user accepts a suggested route. Any later ordinary pricing reply sets it
     * back to false, so the next Continue with more than two stops asks for optimization again.
     */
    var isRouteOptimized = false
    /**
     * Decides how the next v2PricingModel reply is used: true means the reply is the price of the
     * candidate order, not of the current one. getShorterRoutePrice sets it; the pricing observer
     * or the error observer clears it.
     */
    var isGettingShorterRoute = false

    //Optimized route
    var temp_V2PricingModel: V2PricingModel? = null
    var temp_pickupDeliveryInfo: DeliveryDetailInfo? = null
    /**
     * Candidate stop list. It holds the same DeliveryDetailInfo objects as
     * deliveryDetailInfoArray, sorted by the locationOrder the optimizer assigned. It is copied
     * into deliveryDetailInfoArray only when the user accepts.
     */
    var temp_deliveryDetailInfoArray: ArrayList<DeliveryDetailInfo>? = null
    var temp_dynamicPriceModel: NewDynamicPriceModel? = null
    /**
     * Candidate route length, already divided by 1000. Written in setOptimizedRoute and read when
     * the candidate's price arrives.
     */
    var revisedDistance = 0.0
    /**
     * Kept so that showSuggestedRoute can dismiss an earlier instance before showing a new one.
     */
    var rydeSendSuggestedRouteFragment: ShorterRouteFragment? = null
    /**
     * Creates the view model and attaches its observers before inflating, so they are in place
     * before onViewCreated starts the first requests.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(BookingRydeSendViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_rydesend_booking, container, false)
    }

    /**
     * Reads the arguments, binds the views and then calls initUi. The order matters: initUi may
     * load a job through setTripDetailsData, which sets paymentToken before getPaymentMethod is
     * called at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys come from the newInstance factories. A key that a factory did not set reads as
        // null or false.
        if (arguments != null) {
            bonus = requireArguments().getParcelable("bonus")
            jobInfo = requireArguments().getParcelable("jobInfo")
            isEdit = requireArguments().getBoolean("isEdit")
            removeEditJobId = requireArguments().getBoolean("removeEditJobId")
            tripDetailInfo = requireArguments().getParcelable("tripDetailInfo")
            isBookAgain = requireArguments().getBoolean("isBookAgain")
        }
        isRevenueEnabled = RemoteConfigUtils.Revenue.isEnabled
        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_back)
        tvTitle = view.findViewById(R.id.toolbar_title)
        lyBookAgain = view.findViewById(R.id.ly_book_again)
        lySchedule = view.findViewById(R.id.ly_schedule)
        imvSchedule = view.findViewById(R.id.imv_schedule)
        tvSchedule = view.findViewById(R.id.tv_schedule)
        tvScheduleDesc = view.findViewById(R.id.tv_schedule_desc)
        lyPrice = view.findViewById(R.id.ly_price)
        tvPrice = view.findViewById(R.id.tv_price)
        imvBoosted = view.findViewById(R.id.imv_boosted_label)
        lyDescription = view.findViewById(R.id.ly_description)
        tvDescTitle = view.findViewById(R.id.tv_description_title)
        tvDesc = view.findViewById(R.id.tv_description_desc)
        tvFindOutMore = view.findViewById(R.id.tv_find_out_more)
        lyStart = view.findViewById(R.id.ly_start)
        tvStart = view.findViewById(R.id.tv_start)
        tvSenderAddress = view.findViewById(R.id.tv_sender_address)
        tvSenderContact = view.findViewById(R.id.tv_sender_contact)
        imvCurrentLocation = view.findViewById(R.id.imv_current_location)
        rvStops = view.findViewById(R.id.rv_stops)
        imvAddStop = view.findViewById(R.id.imv_add_stop)
        tvAddStop = view.findViewById(R.id.tv_add_stop)
        btnContinue = view.findViewById(R.id.btn_continue)
        initUi()
        imvClose?.setOnClickListener(this)
        lyStart?.setOnClickListener(this)
        lyBookAgain?.setOnClickListener(this)
        lySchedule?.setOnClickListener(this)
        btnContinue?.setOnClickListener(this)
        imvCurrentLocation?.setOnClickListener(this)
        tvFindOutMore?.setOnClickListener(this)
        // Hide the button when there is no current location or it equals these fixed coordinates
        val rdLocation = RDApplication.getCurrentLocation()
        if (rdLocation == null || rdLocation.latitude == 1.29027 && rdLocation.longitude == 103.851959) {
            imvCurrentLocation?.visibility = View.GONE
        }
        // Returns false so the touch is not consumed. On ACTION_DOWN, with a pick-up and a first
        // drop-off set and fewer than six stops, it opens search for a new stop at index size. For
        // example, size 2 opens position 2, which onReceiveUpdateAddress then appends.
        tvAddStop?.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN && isAllowAddStops) {
                openSearchAddress(false, deliveryDetailInfoArray!!.size, true)
            }
            false
        }
        // The reply arrives in the _paymentSource observer. Until it does, paymentSource is null
        // and pricing requests pass a null source.
        viewModel.getPaymentMethod(mActivity!!, paymentToken)
    }

    /**
     * Every observer except the payment one hides the loading indicator that the requesting code
     * showed.
     */
    fun observeData() {
        viewModel._rydeSendDescription.observe(viewLifecycleOwner, { tripDescription: TripDescription? ->
            mActivity!!.hideLoading()
            if (tripDescription != null) {
                setDescription(tripDescription)
            }
        })
        viewModel.v2PricingModel.observe(viewLifecycleOwner, { v2PricingModel: V2PricingModel? ->
            mActivity!!.hideLoading()
            if (v2PricingModel != null) {
                // Ordinary reply: adopt it as the current price and mark the route as not
                // optimized.
                if (!isGettingShorterRoute) {
                    isRouteOptimized = false
                    this.v2PricingModel = v2PricingModel
                    // The same getPriceDetail(9) and getFareDetails(1) pair is read at every place
                    // a price is taken in this fragment, so a change to which entry is shown must
                    // be made at all of them.
                    v2PriceDetail = v2PricingModel.result!!.price[0].detail.getPriceDetail(9) as PricingModelInfo.PriceDetail
                    setPrice(this.v2PricingModel!!.result!!.currency, v2PriceDetail!!.getFareDetails(1).getFare(isBoosted), isBoosted)
                } else {
                    // Candidate-order reply: keep the current price unchanged, compare it with the
                    // candidate's and ask the user. For example, an original fare of 20.00 and a
                    // candidate fare of 17.50 show a saving of 2.50.
                    temp_V2PricingModel = v2PricingModel
                    isGettingShorterRoute = false
                    val originalPrice = (this@BookingRydeSendFragment.v2PricingModel!!.result!!.price[0].detail
                        .getPriceDetail(9) as PricingModelInfo.PriceDetail).getFareDetails(1).getFare(isBoosted)
                    // Divided by 1000 to match revisedDistance, which setOptimizedRoute scales the
                    // same way.
                    val originalDistance = this@BookingRydeSendFragment.v2PricingModel!!.result!!.directions.distance / 1000
                    val revisedPrice = (temp_V2PricingModel!!.result!!.price[0].detail
                        .getPriceDetail(9) as PricingModelInfo.PriceDetail).getFareDetails(1).getFare(isBoosted)
                    showSuggestedRoute(this@BookingRydeSendFragment.v2PricingModel!!.result!!.currency, originalDistance, originalPrice, revisedDistance,
                        revisedPrice, originalPrice - revisedPrice)
                }
            }
        })
        // Reply to getMapboxOptimization, which the Continue button requests.
        viewModel._mapboxModel.observe(viewLifecycleOwner, { mapboxModel: MapboxModel? ->
            mActivity!!.hideLoading()
            if (mapboxModel != null) {
                this.mapboxModel = mapboxModel
                setOptimizedRoute(mapboxModel)
            }
        })
        viewModel._paymentSource.observe(viewLifecycleOwner, { paymentSourceModel: PaymentSourceModel? ->
            if (paymentSourceModel != null) {
                paymentSource = paymentSourceModel
            }
        })
        // Clears isGettingShorterRoute so that a failed candidate pricing does not make the next
        // ordinary reply look like a candidate. A null model means no error body was received and
        // is shown as a connection error.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner, { errorResponseModel: ErrorResponseModel? ->
            mActivity!!.hideLoading()
            isGettingShorterRoute = false
            if (errorResponseModel != null) {
                showErrorDialog(errorResponseModel)
            } else {
                showConnectionErrorDialog()
            }
        })
    }

    private fun setDescription(rydeSendDescription: TripDescription) {
        tvDescTitle?.text = rydeSendDescription.title
        tvDesc?.text = rydeSendDescription.description
    }

    /**
     * Showing a price replaces the description panel. Continue is enabled only when
     * validateAddresses passes, so the addresses are checked again on every price update.
     */
    private fun setPrice(currency: String, price: Double, isBoosted: Boolean) {
        lyDescription!!.visibility = View.GONE
        btnContinue?.isEnabled = validateAddresses()
        lyPrice?.visibility = View.VISIBLE
        tvPrice!!.text = getCurrencyPrice(currency, price)
        if (isBoosted) {
            imvBoosted?.visibility = View.VISIBLE
        } else {
            imvBoosted?.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_continue -> {
                // More than two drop-offs (for example three) and no accepted optimization: ask
                // for an optimized order first. The reply flows through _mapboxModel into
                // setOptimizedRoute, which ends either in the suggested-route dialog or in
                // reviewTrip.
                if (deliveryDetailInfoArray!!.size > 2 && !isRouteOptimized) {
                    mActivity!!.showLoading()
                    viewModel.getMapboxOptimization(mActivity!!, pickupDeliveryInfo!!, deliveryDetailInfoArray!!)
                } else {
                    reviewTrip()
                }
            }
            // Leaves at once when nothing has been entered; otherwise handleBack shows the exit
            // confirmation.
            R.id.imv_back -> if (shouldGoBack()) mActivity!!.onBackPressed() else handleBack()
            // Opens the pick-up detail form with isCurrentLocation set, reusing any pick-up
            // already chosen.
            R.id.imv_current_location -> openDeliveryDetails(true, 0, pickupDeliveryInfo, true)
            R.id.ly_book_again -> openPastTrips()
            R.id.ly_schedule -> openDeliveryOption()
            // Pick-up row: opens search when no pick-up is set yet, otherwise opens the detail
            // form for the existing one.
            R.id.ly_start -> if (pickupDeliveryInfo == null) {
                openSearchAddress(true, 0, false)
            } else openDeliveryDetails(true, 0, pickupDeliveryInfo, false)
            R.id.tv_find_out_more -> showRydeSendVehicleInfo()
        }
    }

    /**
     * System back leaves only when shouldGoBack is true. Otherwise it does nothing here and,
     * unlike the toolbar button, shows no exit dialog.
     */
    override fun onBackPress() {
        if (shouldGoBack()) {
            super.onBackPress()
        }
    }

    /**
     * True only when neither the pick-up nor the first drop-off has a location. It reads index 0,
     * which initRecylerView and setTripDetailsData keep filled.
     */
    fun shouldGoBack(): Boolean {
        return pickupDeliveryInfo == null && deliveryDetailInfoArray?.get(0)?.location == null
    }

    /**
     * Must run after the views are bound. The recycler and its seeded empty stop exist before
     * setTripDetailsData clears and refills the list.
     */
    private fun initUi() {
        tvTitle!!.text = "RydeSend"
        initRecylerView()
        viewModel.getDescription(mActivity!!)
        if (jobInfo != null) {
            setTripDetailsData(jobInfo!!, false)
        }
    }

    /**
     * Handles results from the dialogs started with setTargetFragment, keyed by the SELECT codes.
     * Any result other than RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT.DELIVERY_OPTION -> {
                    // A missing extra gives 0, which setScheduleOption treats as now.
                    scheduleTime = data!!.getLongExtra("schedule_time", 0)
                    setScheduleOption()
                }
                // Accept: copy the candidate order into the adapter's list in place, adopt the
                // candidate price and mark the route optimized, so the next Continue goes straight
                // to review. Any other action reviews the current order.
                SELECT.SUGGESTED_ROUTE -> if (data!!.getStringExtra("action") == "ok") {
                    deliveryDetailInfoArray!!.clear()
                    for (info in temp_deliveryDetailInfoArray!!) {
                        deliveryDetailInfoArray!!.add(info)
                    }
                    v2PricingModel = temp_V2PricingModel!!
                    v2PriceDetail = temp_V2PricingModel!!.result!!.price[0].detail.getPriceDetail(9) as PricingModelInfo.PriceDetail
                    setPrice(v2PricingModel!!.result!!.currency, v2PriceDetail!!.getFareDetails(1).getFare(isBoosted), isBoosted)
                    isRouteOptimized = true
                    adapter.notifyDataSetChanged()
                } else {
                    reviewTrip()
                }
                // Clears the pick-up and the first drop-off's location so that shouldGoBack
                // returns true before onBackPressed runs.
                SELECT.EXIT_RYDESEND -> if (data!!.getStringExtra("action") == "exit") {
                    pickupDeliveryInfo = null
                    deliveryDetailInfoArray!![0].location = null
                    mActivity!!.onBackPressed()
                }
                // The vehicle-info dialog's OK result opens the FAQ full screen through the
                // activity.
                SELECT.VEHICLE_INFO -> mActivity!!.v5openWebViewRydeSendFAQFullscreen()
            }
        }
    }

    /**
     * True when the time is at least 10 minutes ahead. With now at 12:00, a time of 12:10 passes
     * and 12:09 fails. Both values are epoch milliseconds.
     */
    fun isValidScheduleTime(_scheduleTime: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, 10)
        return calendar.timeInMillis <= _scheduleTime
    }

    /**
     * The adapter gets the live list, this fragment for both its drag and stop callbacks, and the
     * stop limit. The ItemTouchHelper works through a RydeSendMoveCallbackListener built on that
     * adapter.
     */
    private fun initRecylerView() {
        adapter = RydeSendAddressAdapter(requireContext(), deliveryDetailInfoArray!!, this, this, numberOfStopsLimit)
        val callback: ItemTouchHelper.Callback = RydeSendMoveCallbackListener(adapter)
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(rvStops!!)
        rvStops!!.layoutManager = LinearLayoutManager(mActivity)
        rvStops!!.adapter = adapter
        // Seeds one empty drop-off so that index 0 exists for the checks that read it.
        addEmptyStop()
    }

    private fun addEmptyStop() {
        val newDeliveryDetailInfo = DeliveryDetailInfo()
        deliveryDetailInfoArray!!.add(newDeliveryDetailInfo)
    }

    /**
     * dropOffPosition is the index that the chosen address is later written to by
     * onReceiveUpdateAddress.
     */
    private fun openSearchAddress(isPickUp: Boolean, dropOffPosition: Int, isRydeSend: Boolean) {
        mActivity!!.addFragmentFullScreen(SearchAddressFragment.newInstance(isPickUp, dropOffPosition, isRydeSend), true, true)
    }

    private fun openDeliveryDetails(isPickUp: Boolean, dropOffPosition: Int, deliveryDetailInfo: DeliveryDetailInfo?, isCurrentLocation: Boolean) {
        // The detail form gets enableNumberOfStops as true once there are two or more drop-offs.
        val enableNumberOfStops = deliveryDetailInfoArray!!.size > 1
        mActivity!!.addFragmentFullScreen(AddressDetailFragment.newInstance(isPickUp, dropOffPosition, deliveryDetailInfo, enableNumberOfStops, isCurrentLocation), true, true)
    }

    private fun openPastTrips() {
        mActivity!!.addFragmentFullScreen(BookAgainFragment.newInstance(), true)
    }

    private fun openDeliveryOption() {
        // The chosen time comes back in onActivityResult under SELECT.DELIVERY_OPTION as the
        // schedule_time extra.
        val deliveryOptionsDialog = DeliveryOptionsDialog.init(scheduleTime)
        deliveryOptionsDialog.setTargetFragment(this, SELECT.DELIVERY_OPTION)
        deliveryOptionsDialog.show(requireFragmentManager(), DeliveryOptionsDialog::class.java.name)
    }

    /**
     * Force-unwraps the pick-up, the price detail and the pricing result, so a price must have
     * arrived before this runs. It passes on the current stop order, schedule, boost, food flag
     * and payment data.
     */
    private fun reviewTrip() {
        if (isEdit && jobInfo != null) {
            tripId = jobInfo!!.id.toInt()
        }
        mActivity!!.addFragmentFullScreen(
            ReviewFragment.newInstance(jobInfo, scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfoArray!!, v2PriceDetail!!, v2PricingModel!!.result!!,
                isBoosted, isSendingFood, tripId, bonus, paymentToken, tagDescription, companyId, paymentSource), true)
    }

    /**
     * Called by the adapter when a row's drag handle is pressed.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }

    /**
     * After a drag ends, refresh the rows and price the new order. A pick-up must already be set.
     */
    override fun onDropped(locations: ArrayList<DeliveryDetailInfo>) {
        adapter.notifyDataSetChanged()
        mActivity!!.showLoading()
        getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfoArray!!)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {}
    /**
     * A stop that has a location opens its detail form; an empty stop opens search for that index.
     */
    override fun onTouchAddStop(position: Int) {
        if (deliveryDetailInfoArray!![position].location != null) {
            openDeliveryDetails(false, position, deliveryDetailInfoArray!![position], false)
        } else {
            openSearchAddress(false, position, false)
        }
    }

    /**
     * Shows the add-stop control as enabled whenever the remaining list is below the limit,
     * without the pick-up and first drop-off checks that isAllowAddStops makes. It then requests a
     * new price.
     */
    override fun onRemoveStops(location: ArrayList<DeliveryDetailInfo>, position: Int) {
        setAddStops(location.size < numberOfStopsLimit)
        mActivity!!.showLoading()
        getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfoArray!!)
    }

    /**
     * A price computed elsewhere and posted back. It replaces the current model and detail without
     * changing isRouteOptimized.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNewPriceModel(event: Event.SendRydeSendPriceToBooking) {
        v2PricingModel = event.dynamicPriceModel
        v2PriceDetail = event.priceDetail
        setPrice(v2PricingModel!!.result!!.currency, v2PriceDetail!!.getFareDetails(1).getFare(isBoosted), isBoosted)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetrieveCurrentLocation(event: Event.RetrieveCurrentLocation) {
        openDeliveryDetails(true, 0, pickupDeliveryInfo, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveRydeSendAddress(event: Event.SendAddressRydeSend) {
        val newDeliveryDetailInfo = DeliveryDetailInfo()
        newDeliveryDetailInfo.location = event.location
        if (event.deliveryDetailInfo != null) {
            if (event.isPickUp) {
                newDeliveryDetailInfo.senderName = event.deliveryDetailInfo.senderName
                newDeliveryDetailInfo.senderMobileNumber = event.deliveryDetailInfo.senderMobileNumber
                newDeliveryDetailInfo.senderUnit = event.deliveryDetailInfo.senderUnit
                newDeliveryDetailInfo.senderFloor = event.deliveryDetailInfo.senderFloor
            } else {
                newDeliveryDetailInfo.receiverName = event.deliveryDetailInfo.senderName
                newDeliveryDetailInfo.receiverMobileNumber = event.deliveryDetailInfo.senderMobileNumber
                newDeliveryDetailInfo.receiverUnit = event.deliveryDetailInfo.senderUnit
                newDeliveryDetailInfo.receiverFloor = event.deliveryDetailInfo.senderFloor
            }
        }
        openDeliveryDetails(event.isPickUp, event.dropOffPosition, newDeliveryDetailInfo, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUpdateAddress(event: Event.UpdateRydeSendAddresses) {
        lyDescription!!.visibility = View.GONE
        if (event.isPickUp) {
            // The pick-up is always rebuilt as a new object from the event's sender fields and
            // note.
            pickupDeliveryInfo = DeliveryDetailInfo()
            pickupDeliveryInfo!!.location = event.deliveryDetailInfo.location
            pickupDeliveryInfo?.senderFloor = event.deliveryDetailInfo.senderFloor
            pickupDeliveryInfo?.senderUnit = event.deliveryDetailInfo.senderUnit
            pickupDeliveryInfo?.senderName = event.deliveryDetailInfo.senderName
            pickupDeliveryInfo?.senderMobileNumber = event.deliveryDetailInfo.senderMobileNumber
            pickupDeliveryInfo?.riderNote = event.deliveryDetailInfo.riderNote
            setPickUpInfo()
        } else {
            // Drop-off 0 is edited in place; other positions get a new object that either replaces
            // or appends. With two stops, position 1 replaces the second stop and position 2
            // appends a third.
            val deliveryDetailInfo = if (event.dropOffPosition == 0) deliveryDetailInfoArray!![event.dropOffPosition] else DeliveryDetailInfo()
            deliveryDetailInfo.location = event.deliveryDetailInfo.location
            deliveryDetailInfo.receiverFloor = event.deliveryDetailInfo.receiverFloor
            deliveryDetailInfo.receiverUnit = event.deliveryDetailInfo.receiverUnit
            deliveryDetailInfo.receiverName = event.deliveryDetailInfo.receiverName
            deliveryDetailInfo.receiverMobileNumber = event.deliveryDetailInfo.receiverMobileNumber
            deliveryDetailInfo.riderNote = event.deliveryDetailInfo.riderNote
            if (event.dropOffPosition + 1 <= deliveryDetailInfoArray!!.size) {
                deliveryDetailInfoArray!![event.dropOffPosition] = deliveryDetailInfo
            } else {
                deliveryDetailInfoArray!!.add(deliveryDetailInfo)
            }
            adapter.notifyDataSetChanged()
        }
        setAddStops(isAllowAddStops)
        // Pricing starts only once both ends exist.
        if (pickupDeliveryInfo != null && deliveryDetailInfoArray?.get(0)?.location != null) {
            mActivity!!.showLoading()
            getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfoArray!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveTripDetail(event: Event.GetTripDetails) {
        val tripDetails = event.tripDetails
        setTripDetailsData(tripDetails, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenSavedAddress(event: Event.OpenSavedAddress) {
        openSavedAddress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveIsSendingFood(event: Event.SendRydeSendSendingFood) {
        isSendingFood = event.isSendingFood
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveIsSendingFood(event: Event.SendRydeSendScheduleTime) {
        scheduleTime = event.scheduleTime
        setScheduleOption()
    }

    /**
     * The pick-up and the first drop-off must have locations and the list must be below the limit.
     * For example, five stops allows one more and six does not.
     */
    private val isAllowAddStops: Boolean
        private get() = pickupDeliveryInfo?.location != null && deliveryDetailInfoArray?.get(0)?.location != null && deliveryDetailInfoArray?.size!! < numberOfStopsLimit

    /**
     * Three states: active; disabled with a hint while the list is below the limit; hidden once
     * the limit is reached.
     */
    private fun setAddStops(allowAddStop: Boolean) {
        if (allowAddStop) {
            tvAddStop!!.text = "Add a stop"
            tvAddStop!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.pink))
            imvAddStop!!.setImageResource(R.drawable.ic_addstop)
            tvAddStop!!.visibility = View.VISIBLE
            imvAddStop!!.visibility = View.VISIBLE
        } else {
            if (deliveryDetailInfoArray!!.size < numberOfStopsLimit) {
                tvAddStop!!.text = "Select pick-up & drop-off to add stop"
                tvAddStop!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorHint))
                imvAddStop!!.setImageResource(R.drawable.ic_addstop_disabled)
                tvAddStop!!.visibility = View.VISIBLE
                imvAddStop!!.visibility = View.VISIBLE
            } else {
                tvAddStop!!.visibility = View.GONE
                imvAddStop!!.visibility = View.GONE
            }
        }
    }

    /**
     * Needs a pick-up with a location. The floor/unit line and the contact line are each hidden
     * when both of their parts are null or empty.
     */
    private fun setPickUpInfo() {
        tvStart!!.text = pickupDeliveryInfo!!.location!!.displayName
        val senderFloor = pickupDeliveryInfo?.senderFloor
        if (!senderFloor.isNullOrEmpty() || !pickupDeliveryInfo?.senderUnit.isNullOrEmpty()) {
            tvSenderAddress!!.visibility = View.VISIBLE
            tvSenderAddress!!.text = getFloorUnit(pickupDeliveryInfo?.senderFloor, pickupDeliveryInfo?.senderUnit)
        } else {
            tvSenderAddress!!.visibility = View.GONE
        }
        val contactName = pickupDeliveryInfo?.senderName
        if (!contactName.isNullOrEmpty() || !pickupDeliveryInfo?.senderMobileNumber.isNullOrEmpty()) {
            tvSenderContact!!.visibility = View.VISIBLE
            // orEmpty turns nulls into empty strings, so the !! in getContactDetail holds.
            tvSenderContact!!.text = getContactDetail(pickupDeliveryInfo?.senderName.orEmpty(), pickupDeliveryInfo?.senderMobileNumber.orEmpty())
        } else {
            tvSenderContact!!.visibility = View.GONE
        }
    }

    /**
     * Floor 3 and unit 12 give "Floor 3, Unit 12"; a floor alone gives "Floor 3"; neither gives an
     * empty string.
     */
    fun getFloorUnit(floor: String?, unit: String?): String {
        val floorText = if (!floor.isNullOrEmpty()) "Floor $floor" else ""
        val unitText = if (!unit.isNullOrEmpty()) "Unit $unit" else ""
        var floorUnit = ""
        if (floorText.isNotEmpty() && unitText.isNotEmpty()) {
            floorUnit = "$floorText, $unitText"
        } else if (floorText.isNotEmpty() && unitText.isEmpty()) {
            floorUnit = floorText
        } else if (floorText.isEmpty() && unitText.isNotEmpty()) {
            floorUnit = unitText
        }
        return floorUnit
    }

    /**
     * Both arguments must be non-null or the !! throws. Name A and number 123 give "A (123)"; a
     * number alone gives "(123)"; neither gives an empty string.
     */
    fun getContactDetail(contactName: String?, mobileNumber: String?): String {
        val nameText = if (contactName!!.isEmpty()) "" else "$contactName"
        val mobileText = if (mobileNumber!!.isEmpty()) "" else "($mobileNumber)"
        var contactDetail = ""
        if (contactName.isNotEmpty() && mobileNumber.isNotEmpty()) {
            contactDetail = "$nameText $mobileText"
        } else if (contactName.isNotEmpty() && mobileNumber.isEmpty()) {
            contactDetail = nameText
        } else if (contactName.isEmpty() && mobileNumber.isNotEmpty()) {
            contactDetail = mobileText
        }
        return contactDetail
    }

    /**
     * Registering here and unregistering in onPause means events posted while the fragment is
     * paused are not delivered to it.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Plain start: no arguments, so every flag stays false and no job is loaded.
         */
        fun newInstance(): BookingRydeSendFragment {
            return BookingRydeSendFragment()
        }

        fun newInstance(bonus: BonusInfoModel?): BookingRydeSendFragment {
            val bookingRydeSendFragment = BookingRydeSendFragment()
            val bundle = Bundle()
            bundle.putParcelable("bonus", bonus)
            bookingRydeSendFragment.arguments = bundle
            return bookingRydeSendFragment
        }

        /**
         * Edit mode: the job loads with its id kept, and reviewTrip forwards that id as tripId.
         */
        fun newInstance(jobInfo: JobInfo?): BookingRydeSendFragment {
            val bookingRydeSendFragment = BookingRydeSendFragment()
            val bundle = Bundle()
            bundle.putParcelable("jobInfo", jobInfo)
            bundle.putBoolean("isEdit", true)
            bookingRydeSendFragment.arguments = bundle
            return bookingRydeSendFragment
        }

        /**
         * Sets the book-again flag and trip details. Neither is used to load stops in this
         * fragment; stops arrive through onReceiveTripDetail.
         */
        fun newInstance(tripDetailInfo: TripDetailInfo): BookingRydeSendFragment {
            val bookingRydeSendFragment = BookingRydeSendFragment()
            val bundle = Bundle()
            bundle.putParcelable("tripDetailInfo", tripDetailInfo)
            bundle.putBoolean("isBookAgain", true)
            bookingRydeSendFragment.arguments = bundle
            return bookingRydeSendFragment
        }

        /**
         * Loads the job as edit mode does, but without isEdit and with removeEditJobId, so
         * setTripDetailsData clears the id and payment and sets boosted to "false".
         */
        fun newInstanceRemoveTripId(jobInfo: JobInfo?): BookingRydeSendFragment {
            val bookingRydeSendFragment = BookingRydeSendFragment()
            val bundle = Bundle()
            bundle.putParcelable("jobInfo", jobInfo)
            bundle.putBoolean("removeEditJobId", true)
            bookingRydeSendFragment.arguments = bundle
            return bookingRydeSendFragment
        }
    }

    /**
     * Formats the number in the default locale with two decimals. For example, ("USD", 12.5) gives
     * "USD 12.50".
     */
    fun getCurrencyPrice(currency: String, price: Double): String {
        return String.format("%s %.2f", currency, price)
    }

    private fun setScheduleOption() {
        if (scheduleTime > 0) {
            imvSchedule?.setImageResource(R.drawable.ic_rydesend_schedule)
            tvSchedule?.text = "SCHEDULE"
            tvScheduleDesc?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tvScheduleDesc?.setTypeface(null, Typeface.BOLD)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = scheduleTime
            // Locale.US keeps day and month names in English, giving a short weekday, month, day
            // and a 12-hour time with AM or PM.
            tvScheduleDesc?.text = convertDateTimeFormat(calendar, "EEE, MMM d | h:mm a")
        } else {
            scheduleTime = 0
            imvSchedule?.setImageResource(R.drawable.ic_rydesend_sendnow)
            tvSchedule?.text = "NOW"
            tvScheduleDesc?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            tvScheduleDesc?.setTypeface(null, Typeface.NORMAL)
            tvScheduleDesc?.text = "Pick up within 15 mins for on-demand delivery"
        }
        // The arrival time has changed, so the price is requested again once both ends exist.
        if (pickupDeliveryInfo != null && deliveryDetailInfoArray?.get(0)?.location != null) {
            mActivity!!.showLoading()
            getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfoArray!!)
        }
    }

    private fun convertDateTimeFormat(cal: Calendar, dateTimeFormat: String): String {
        val simpleDateFormat = SimpleDateFormat(dateTimeFormat, Locale.US)
        return simpleDateFormat.format(cal.time)
    }

    /**
     * The accepted current pricing. reviewTrip, the candidate comparison and setOptimizedRoute all
     * force-unwrap it, so it must be set before Continue can reach them.
     */
    var v2PricingModel: V2PricingModel? = null
    var v2PriceDetail: PricingModelInfo.PriceDetail? = null
    var mapboxModel: MapboxModel? = null
    private fun setOptimizedRoute(mapboxModel: MapboxModel?) {
        if (mapboxModel != null) {
            // Worked example: a trip distance of 12000, minus 4000 for the last (return) leg, plus
            // 1500 gives 9500, so revisedDistance becomes 9.5. The total stays in the same units
            // as directions.distance, so the two can be compared directly below.
            val totalDistance = (mapboxModel.trips!![0].distance - mapboxModel.trips!![0].legs.get(mapboxModel.trips!![0].legs.size - 1).distance
                    + 1500) // 1500 is an estimated 'turn distance'
            val originalDistance = v2PricingModel!!.result!!.directions.distance
            revisedDistance = totalDistance / 1000
            // A candidate that is no longer than the current route gets priced. A longer
            // candidate, or a null optimizer reply, goes straight to review.
            if (totalDistance <= originalDistance) {
                temp_pickupDeliveryInfo = pickupDeliveryInfo
                temp_deliveryDetailInfoArray = deliveryDetailInfoArray
                val waypoints = mapboxModel.waypoints!!
                // Waypoint i is written onto drop-off i-1, skipping waypoint 0. Its waypoint_index
                // becomes that stop's locationOrder, so waypoints[1].waypoint_index = 3 sorts the
                // first drop-off after stops with lower orders. The orders land on the objects
                // shared with deliveryDetailInfoArray.
                for (i in 1 until waypoints.size) {
                    temp_deliveryDetailInfoArray!![i - 1].locationOrder = waypoints[i].waypoint_index
                }
                // A fresh list of the same objects, so the sort in getShorterRoutePrice reorders
                // only the candidate and not the adapter's list.
                temp_deliveryDetailInfoArray = ArrayList()
                for (info in deliveryDetailInfoArray!!) {
                    temp_deliveryDetailInfoArray?.add(info)
                }
                getShorterRoutePrice()
            } else {
                reviewTrip()
            }
        } else {
            reviewTrip()
        }
    }

    /**
     * Sorts the candidate ascending by locationOrder and prices it. The flag makes the pricing
     * observer treat the reply as the candidate's.
     */
    private fun getShorterRoutePrice() {
        isGettingShorterRoute = true
        temp_deliveryDetailInfoArray!!.sortBy { it.locationOrder }
        mActivity!!.showLoading()
        getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, temp_deliveryDetailInfoArray!!)
    }

    /**
     * Shows at most one suggestion dialog. The answer returns under SELECT.SUGGESTED_ROUTE, with
     * action "ok" to accept and any other value to keep the current order.
     */
    fun showSuggestedRoute(currency: String, originalDistance: Double, originalPrice: Double, revisedDistance: Double, revisedPrice: Double, totalSaved: Double) {
        rydeSendSuggestedRouteFragment?.dismiss()
        rydeSendSuggestedRouteFragment = ShorterRouteFragment.init(currency, originalDistance, originalPrice, revisedDistance, revisedPrice, totalSaved)
        rydeSendSuggestedRouteFragment!!.setTargetFragment(this, SELECT.SUGGESTED_ROUTE)
        rydeSendSuggestedRouteFragment!!.show(requireFragmentManager(), ShorterRouteFragment::class.java.name)
    }

    /**
     * multipleDeliveryDetails entry 0 supplies the sender, and entry i+1 supplies the receiver for
     * drop-off i. The drop-offs are the additional stops in order with the end place last, so two
     * extra stops give [stop1, stop2, end], matched to entries 1 to 3.
     */
    private fun setTripDetailsData(jobInfo: JobInfo, isBookAgain: Boolean) {
        if (removeEditJobId || isBookAgain) {
            jobInfo.id = null
            jobInfo.payment = null
            jobInfo.boosted = "false"
        }
        isSendingFood = jobInfo.isRydeSendFood
        pickupDeliveryInfo = DeliveryDetailInfo()
        val startLocation = RDLocation()
        startLocation.address = jobInfo.startPlace
        startLocation.latitude = jobInfo.rideStartLocationLatitude.toDouble()
        startLocation.longitude = jobInfo.rideStartLocationLongitude.toDouble()
        pickupDeliveryInfo?.location = startLocation
        if (jobInfo.tripType.equals("AR")) {
            // For tripType "AR", the start time is in seconds. It is scaled to milliseconds and
            // applied as the schedule, which may also request a price with the stops as they are
            // at that moment.
            scheduleTime = jobInfo.rideStartTime.toLong() * 1000
            setScheduleOption()
        }
        pickupDeliveryInfo!!.senderCountryCode = jobInfo.multipleDeliveryDetails?.get(0)?.senderCountryCode
        pickupDeliveryInfo!!.senderFloor = jobInfo.multipleDeliveryDetails?.get(0)?.senderFloor
        pickupDeliveryInfo!!.senderUnit = jobInfo.multipleDeliveryDetails?.get(0)?.senderUnit
        pickupDeliveryInfo!!.senderMobileNumber = jobInfo.multipleDeliveryDetails?.get(0)?.senderMobileNumber
        pickupDeliveryInfo!!.senderName = jobInfo.multipleDeliveryDetails?.get(0)?.senderName
        pickupDeliveryInfo!!.riderNote = jobInfo.multipleDeliveryDetails?.get(0)?.riderNote
        setPickUpInfo()

        // Cleared in place because the adapter holds this list. This also drops the empty stop
        // that initRecylerView seeded.
        deliveryDetailInfoArray!!.clear()
        if (jobInfo.additionalStops != null && jobInfo.additionalStops!!.isNotEmpty()) {
            for (additionalStop in jobInfo.additionalStops!!) {
                val newDeliveryDetailInfo = DeliveryDetailInfo()
                val stopLocation = RDLocation()
                stopLocation.address = additionalStop.address
                stopLocation.latitude = additionalStop.latitude
                stopLocation.longitude = additionalStop.longitude
                newDeliveryDetailInfo.location = stopLocation
                deliveryDetailInfoArray!!.add(newDeliveryDetailInfo)
            }
        }
        val newDeliveryDetailInfo = DeliveryDetailInfo()
        val endLocation = RDLocation()
        endLocation.address = jobInfo.endPlace
        endLocation.latitude = jobInfo.rideStopLocationLatitude.toDouble()
        endLocation.longitude = jobInfo.rideStopLocationLongitude.toDouble()
        newDeliveryDetailInfo.location = endLocation
        deliveryDetailInfoArray!!.add(newDeliveryDetailInfo)
        for (i in 0 until deliveryDetailInfoArray!!.size) {
            deliveryDetailInfoArray!![i].receiverCountryCode = jobInfo.multipleDeliveryDetails?.get(i + 1)?.receiverCountryCode
            deliveryDetailInfoArray!![i].receiverFloor = jobInfo.multipleDeliveryDetails?.get(i + 1)?.receiverFloor
            deliveryDetailInfoArray!![i].receiverUnit = jobInfo.multipleDeliveryDetails?.get(i + 1)?.receiverUnit
            deliveryDetailInfoArray!![i].receiverMobileNumber = jobInfo.multipleDeliveryDetails?.get(i + 1)?.receiverMobileNumber
            deliveryDetailInfoArray!![i].receiverName = jobInfo.multipleDeliveryDetails?.get(i + 1)?.receiverName
            deliveryDetailInfoArray!![i].riderNote = jobInfo.multipleDeliveryDetails?.get(i + 1)?.riderNote
        }
        tagDescription = jobInfo.tagDesc
        companyId = jobInfo.companyId
        adapter.notifyDataSetChanged()
        // String.toBoolean is true only for "true", ignoring case. For copied jobs, boosted was
        // already set to "false" above.
        isBoosted = jobInfo.boosted!!.toBoolean()
        if (jobInfo.payment != null) paymentToken = jobInfo.payment.token
        setAddStops(isAllowAddStops)
        mActivity!!.showLoading()
        getRydeSendPrice(scheduleTime, pickupDeliveryInfo!!, deliveryDetailInfoArray!!)
    }

    /**
     * The arrival time is a one-element array: the schedule when it is positive, otherwise now in
     * epoch milliseconds. Replies arrive in the v2PricingModel observer.
     */
    fun getRydeSendPrice(scheduleTime: Long, start: DeliveryDetailInfo?, stops: ArrayList<DeliveryDetailInfo>) {
        var arriveAt: LongArray? = null
        arriveAt = if (scheduleTime > 0) {
            longArrayOf(scheduleTime)
        } else longArrayOf(Calendar.getInstance().timeInMillis)

        // Passes a null source while paymentSource has not yet been loaded.
        viewModel.getV2Pricing(arriveAt, start, stops, paymentSource?.source)
    }

    /**
     * Fields are tested for null, not for emptiness. The pick-up needs a location, sender name and
     * number; every drop-off needs a location, receiver name and number. A single failing stop
     * makes the whole result false.
     */
    private fun validateAddresses(): Boolean {
        var isValid = (pickupDeliveryInfo!!.location != null
                && pickupDeliveryInfo!!.senderMobileNumber != null
                && pickupDeliveryInfo!!.senderName != null)
        for (info in deliveryDetailInfoArray!!) {
            if (info.location == null || info.receiverMobileNumber == null || info.receiverName == null) {
                isValid = false
            }
        }
        return isValid
    }

    private fun openSavedAddress() {
        mActivity!!.addFragmentFullScreen(SavedAddressFragment.newInstance(), true)
    }

    var rydeSendExitDialog: ConfirmExitRydeSendDialog? = null
    /**
     * Dismisses any open exit dialog first so only one is shown. Its answer returns under
     * SELECT.EXIT_RYDESEND, where "exit" leaves the screen.
     */
    private fun confirmExitRydeSend() {
        rydeSendExitDialog?.dismiss()
        rydeSendExitDialog = null
        rydeSendExitDialog = ConfirmExitRydeSendDialog.init()
        rydeSendExitDialog!!.setTargetFragment(this, SELECT.EXIT_RYDESEND)
        rydeSendExitDialog!!.show(requireFragmentManager(), ConfirmExitRydeSendDialog::class.java.name)
    }

    fun handleBack() {
        // Same test as the toolbar button: leave when nothing is set, otherwise ask for
        // confirmation.
        if (shouldGoBack()) mActivity!!.onBackPressed() else confirmExitRydeSend()
    }

    var rydeSendWeightInfoDialog: RydeSendWeightDialog? = null
    /**
     * Replaces any open info dialog. An OK result returns under SELECT.VEHICLE_INFO and opens the
     * FAQ.
     */
    fun showRydeSendVehicleInfo() {
        rydeSendWeightInfoDialog?.dismiss()
        rydeSendWeightInfoDialog = RydeSendWeightDialog()
        rydeSendWeightInfoDialog!!.setTargetFragment(this, SELECT.VEHICLE_INFO)
        rydeSendWeightInfoDialog!!.show(requireFragmentManager(), RydeSendWeightDialog::class.java.name)
    }

    /**
     * Zero while revenue is off; otherwise reads priceDetailModel, which must then be non-null.
     */
    val transactionFee: Double
        get() = if (isRevenueEnabled) {
            priceDetailModel!!.transactionFee
        } else 0.0

    val preAuthTransactionFee: Double
        get() = if (isRevenueEnabled) {
            priceDetailModel!!.preAuthTransactionFee
        } else 0.0

    /**
     * Request codes given to setTargetFragment and matched in onActivityResult.
     */
    private interface SELECT {
        companion object {
            const val DELIVERY_OPTION = 101
            const val OPEN_FAQ = 202
            const val SUGGESTED_ROUTE = 203
            const val EXIT_RYDESEND = 204
            const val VEHICLE_INFO = 205
        }
    }
}
