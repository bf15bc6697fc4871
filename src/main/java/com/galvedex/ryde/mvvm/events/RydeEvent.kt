/*
 * Groups the app's event payloads as nested classes inside one otherwise empty holder. Each class
 * either carries a few mutable properties set through its constructor, or has no properties, so
 * its type alone is the signal. None are data classes and none share a supertype, so two instances
 * with equal values are still unequal under equals, and each class has to be matched by its own
 * type.
 */
package com.galvedex.ryde.mvvm.events

import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.mvvm.model.pricing.DynamicPriceModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.model.trip.EditDestinationSocketModel
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.model.FavoriteModel

import java.util.ArrayList

import norriro.OndemandMs

/**
 * Nested classes here are not inner, so they are built without a holder instance, as in
 * RydeEvent.OnDriverFound().
 */
class RydeEvent {
    /**
     * Every property is a var, so whoever holds the instance can change tripId or either flag
     * after it is created.
     */
    class OnJobCreated(var tripId: Int, var isBoostOrEditTrip: Boolean, var isRydeSend: Boolean)
    class OnAddNewTouristPaymentMethod(var paymentSource: PaymentSourceModel)
    class OnAddNewPaymentMethod;
    class OnDriverFound;
    class OnUpdateTripId(var tripId: Int)
    class OnUpdateDriverEta(var eta: Long)
    class OnBoostedTrip(var tripId: Int)
    class OnClickedMapAddStop;
    /**
     * errorModel is nullable, so a receiver cannot assume an error is present.
     */
    class OnTipDriver(var tipAmount: Double, var errorModel: ErrorResponseModel?)
    class OnEditPickUp(var position: Int)
    class OnTopUpRydeCoin;
    class OnTopUpRydeCoinSuccess;
    class OnEditDestination;

    class OnSetDriverLocation(var response: OndemandMs.GetDriverLocationStreamRes)
    class OnEnableTraffic
    /**
     * Only duration may be null, while latitude and longitude are always given.
     */
    class OnUpdateTracking(var duration: Double?, var latitude: Double, var longitude: Double)
    class OnRecenterMap
    class OnZoomToPickUp

    /**
     * Because note defaults to null, callers may pass just location, isPickUp and dropOffPosition.
     */
    class OnLocationSelectedFromMap(
        var location: RDLocation,
        var isPickUp: Boolean,
        var dropOffPosition: Int,
        var note: String? = null
    )

    // Arguments are validated but not kept
    class OnUpdateStartEndMarkers(startLocation: RDLocation, dropOffLocations: ArrayList<DropOffModel>)
    /**
     * peekHeight is a plain Float with no range enforced here.
     */
    class OnUpdateMapHeightInDp(var peekHeight: Float)

    // Socket
    class OnConnectRydeSocketRequest;
    class OnUpdateTripDetail(var tripDetailInfo: TripDetailInfo)
    class OnTripRefresh;
    class OnTripAccepted;
    /**
     * tripType is nullable but tripId is not, so a trip id always comes with this event.
     */
    class OnTripExpired(var tripType: String?, var tripId: Int)
    class OnTripCanceled(var tripId: Int)
    /**
     * OnConfirmMoreOptions, OnSelectPrivateRequestDriver and OnOptingInRydeSafe take the same four
     * parameters but are unrelated types, so a handler for one never receives the others.
     */
    class OnConfirmMoreOptions(
        var toggleRydeSafe: Boolean,
        var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest?,
        var driver: FavoriteModel?,
        var noteToDriver: String?
    )

    class OnTripCompleted;
    /**
     * OnUpdateTripDetail, OnUpdateEditTrip and OnEditTrip each carry a TripDetailInfo, and only
     * the edit events also carry an optional pastTripId.
     */
    class OnUpdateEditTrip(var tripDetailInfo: TripDetailInfo, var pastTripId: String?)
    class OnEditTrip(var tripDetailInfo: TripDetailInfo, var pastTripId: String?)

    class OnUpdateTripMap(var tripDetailInfo: TripDetailInfo)
    class OnLookingForDriver(var tripId: Int)
    class OnBookingConfirmed(var tripId: Int)

    class OnOpenBusinessProfile;
    class OnUpdateServiceType(var type: Int)
    class OnRetrieveFirestoreStatus(var tripId: Int)

    class OnUpdatePaymentMethod(var paymentType: Int, var paymentSourceModel: PaymentSourceModel?)

    // Google Pay
    class OnGooglePayStatus(var result: GooglePayLauncher.Result)

    // Pricing
    class OnBookingInProgress(var bookingInProgress: Boolean)
    /**
     * OnReceivePricing and OnReceiveV2Pricing carry different model types, so each pricing shape
     * needs its own handler.
     */
    class OnReceivePricing(var pricingModel: DynamicPriceModel)
    class OnReceiveV2Pricing(var v2PricingModelInfo: PricingModelInfo)
    class OnShowMainActivity
    class OnEditDestinationSuccess;
    class OnGetDriverLocation(var response: Place)
    class OnEditDestinationResponse(var editDestinationResponse: EditDestinationSocketModel)

    // The error is accepted but not kept
    class OnGrpcError(t: Throwable?)

    //RydeSafe
    class OnRydeSafeOptedIn
    class OnSelectPrivateRequestDriver(
        var toggleRydeSafe: Boolean,
        var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest?,
        var driver: FavoriteModel?,
        var noteToDriver: String?
    )

    class OnConfirmPickUp
    class OnClickedMapAddressView(var position: Int)

    /**
     * The opt-in choice travels as a Boolean here, while OnRydeSafeOptOut and
     * OnRydeSafeActionOptIn signal it through their type alone.
     */
    class OnRydeSafeOptEvent(var isRydeSafeOptedIn: Boolean)
    class OnRydeSafeOptOut

    //SafetyOptions
    class OnSafetyOption(var action: String)

    class OnRydeSafeActionOptIn
    class OnTripStatusUpdate(var tripDetailInfo: TripDetailInfo)

    //Ryde Plus
    class UpdateRydePlusEvent(var rydePlus: Boolean)


    /**
     * All four values are kept on the instance, unlike OnUpdateStartEndMarkers, whose constructor
     * arguments are not properties.
     */
    class OnOptingInRydeSafe(
        var toggleRydeSafe: Boolean,
        var specialRequest: RydeSettingInfo.RydeSettingData.SpecialRequest?,
        var driver: FavoriteModel?,
        var noteToDriver: String?
    )
}
