/*
 * Drives the RydeSEND booking screen state. It reads a title and bullet list from a Firestore
 * settings document, requests RydeSEND prices and route optimization, and posts each result into a
 * MutableLiveData field for observers. Web service calls get this view model as their callback, so
 * their replies come back through onWebServiceSuccess. Mapbox replies come through onResponse from
 * the implemented listener interface. A pricing reply with a false status goes into the inherited
 * errorResponseInfo and _errorResponseInfo instead of the pricing fields, and reply types not
 * matched in either callback are dropped.
 */
package com.galvedex.ryde.mvvm.viewmodel.rydesend

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.TripDescription
import com.galvedex.ryde.mvvm.model.pricing.v2.V2PricingModel
import com.galvedex.ryde.mvvm.utils.ApiKeysLibrary
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.mapbox.MapboxModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.location.MapboxRequest
import com.galvedex.ryde.v5.model.NewDynamicPriceModel
import com.galvedex.ryde.v5.model.NewPricingResponseModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.util.ArrayList
import java.util.Calendar

import org.json.JSONArray
import org.json.JSONObject

class BookingRydeSendViewModel(application: Application) : BaseViewModel(application),
    MapboxRequest.IMapboxResponseListener {

    var deliveryDetailInfo: ArrayList<DeliveryDetailInfo> = arrayListOf()
    /**
     * One description instance is reused by every getDescription call; it is changed in place and
     * posted again, so observers get the same object each time.
     */
    private var rydeSendDescriptionModel = TripDescription()
    var _rydeSendDescription = MutableLiveData<TripDescription>()
    var _dynamicPricingModel = MutableLiveData<NewDynamicPriceModel>()
    var _mapboxModel = MutableLiveData<MapboxModel>()
    var v2PricingModel = MutableLiveData<V2PricingModel>()
    var _paymentSource = MutableLiveData<PaymentSourceModel>()

    /**
     * Both a failed Firestore read and a document without the expected rydesend, title or
     * description entries fall back to a fixed title and the description_rydesend_1 string
     * resource, so observers get a value once the read completes.
     */
    fun getDescription(context: Context){
        RDApplication.fireStoreDb!!.collection(AppConstant.APP_SETTINGS).document(AppConstant.TRIP_TYPE_DESCRIPTION).get().addOnSuccessListener {
            try{
                // The document data is turned into JSON text by Gson and parsed by org.json, so
                // nested entries can be read with getString and parsed again.
                val jsonObject = JSONObject(Gson().toJson(it.data))
                val rydeSendObject = JSONObject(jsonObject.getString("rydesend"))
                val descArray = JSONArray(rydeSendObject.getString("description"))
                var descString= ""
                for (i in 0 until descArray.length()){
                    // Each entry gets a bullet, and all but the last end with " \n"; for
                    // ["Fast","Tracked"] the result is "• Fast \n• Tracked".
                    descString += if (i==descArray.length() -1 ) {
                        "• "+descArray.getString(i)
                    }else "• "+descArray.getString(i)+" \n"
                }
                rydeSendDescriptionModel.apply {
                    title = rydeSendObject.getString("title")
                    description = descString
                }
                _rydeSendDescription.value = rydeSendDescriptionModel
            }catch (e: Exception){
                rydeSendDescriptionModel.title = "What is RydeSEND?"
                rydeSendDescriptionModel.description = context.resources.getString(R.string.description_rydesend_1)
                _rydeSendDescription.value = rydeSendDescriptionModel
            }
        }.addOnFailureListener {
            rydeSendDescriptionModel.title = "What is RydeSEND?"
            rydeSendDescriptionModel.description = context.resources.getString(R.string.description_rydesend_1)
            _rydeSendDescription.value = rydeSendDescriptionModel
        }
    }

    fun getPrice(
        scheduleTime: Long,
        start: DeliveryDetailInfo?,
        stops: ArrayList<DeliveryDetailInfo>
    ) {
        //if schedule time is not set then use current time
        val tripTime = if ((scheduleTime <= 0L)) Calendar.getInstance().timeInMillis
        else scheduleTime

        // Pricing needs a start and a first stop location; if either is null, nothing is requested
        // and no LiveData changes.
        if (start == null || stops[0].location == null) return

        // The trip time is sent in whole seconds. A zero or negative scheduleTime is first
        // replaced by the current clock time, and integer division turns 90500 ms into 90.
        WebServiceCalls.getRydeSendPrice(
            longArrayOf(tripTime / 1000),
            start, stops,
            intArrayOf(9),
            this
        )
    }

    /**
     * Uses the same time conversion and null checks as getPrice, and also sends the trip id and
     * price id of an existing quote to the boosted price call.
     */
    fun getBoostedPrice(scheduleTime: Long, start: DeliveryDetailInfo?, stops: ArrayList<DeliveryDetailInfo>, tripId: Int, priceId: String) {
        //if schedule time is not set then use current time
        val tripTime = if ((scheduleTime <= 0L)) Calendar.getInstance().timeInMillis
        else scheduleTime

        if (start == null || stops[0].location == null) return

        WebServiceCalls.getRydeSendBoostedPrice(
            longArrayOf(tripTime / 1000),
            start, stops,
            intArrayOf(9),
            tripId,
            priceId,
            this
        )
    }

    /**
     * Unlike getPrice, the time array is passed on as given, and start goes through without a
     * check.
     */
    fun getV2Pricing(tripTime: LongArray,
        start: DeliveryDetailInfo?, stops : ArrayList<DeliveryDetailInfo>, paymentSource: String?) {
        WebServiceCalls.getV2PricingRydeSend(getApplication(),
            tripTime, start, stops, paymentSource, this)
    }

    fun getPaymentMethod(context: Context, paymentToken : String?) {
        _paymentSource.value = PaymentSourceModel.getPaymentMethod(context, paymentToken)
    }

    /**
     * Builds a semicolon-separated "longitude,latitude" list with the start first and the stops in
     * list order. For example, a start at (103.8, 1.3) and one stop at (103.9, 1.35) give
     * "103.8,1.3;103.9,1.35". The start and every stop must have a location, or the !! operators
     * throw.
     */
    fun getMapboxOptimization(context: Context, start: DeliveryDetailInfo?, stops: ArrayList<DeliveryDetailInfo>) {
        // Add start coordinate
        var coordinates =
            "${start!!.location!!.longitude},${start.location!!.latitude.toDouble()};"
        // Add all stop coordinates
        stops.forEachIndexed { index, element ->
            coordinates +=
                if (index + 1 == stops.size)
                    "${element.location!!.longitude},${element.location!!.latitude.toDouble()}"
                else
                    "${element.location!!.longitude},${element.location!!.latitude.toDouble()};"
        }

        WebServiceCalls.getMapboxOptimization(context,
            ApiKeysLibrary.getMapBoxAccessToken(), coordinates, this)
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.PRICING_RYDE_SEND -> {
                val pricing = objectResult as NewPricingResponseModel
                // A false status leaves _dynamicPricingModel at its previous value and posts the
                // reply's error instead.
                if (pricing.status) {
                    _dynamicPricingModel.value = pricing.result
                } else {
                    errorResponseInfo = pricing.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            RDServiceConfig.ServiceConfigType.GET_V2_PRICING_RYDESEND -> {
                val pricingModel = objectResult as V2PricingModel
                if (pricingModel.status) {
                    v2PricingModel.value = pricingModel
                } else {
                    errorResponseInfo = pricingModel.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            else -> {

            }
        }
    }

    /**
     * Only optimization replies are used: Gson maps the whole JSON response into MapboxModel,
     * which is then posted to _mapboxModel.
     */
    override fun onResponse(
        type: MapboxRequest.TYPE?,
        response: JSONObject?,
        request: MapboxRequest.MRequest?
    ) {
        when(type){
            MapboxRequest.TYPE.MAPBOX_OPTIMIZATION ->
                _mapboxModel.value = Gson().fromJson(response.toString(), MapboxModel::class.java)
            else -> {

            }
        }
    }

    override fun onError(
        type: MapboxRequest.TYPE?,
        request: MapboxRequest.MRequest?,
        error: VolleyError?
    ) {
    }
}
