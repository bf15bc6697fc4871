/*
 * Holds one trip, job or delivery record as Gson fills it from JSON, and carries it between
 * Android components as a Parcelable. Most state sits in public fields, and status, tripType and
 * priceType drive the derived answers. Each status check parses the numeric status string on
 * demand. getJobType combines those checks with the trip type and the signed-in member's driver or
 * rider role from UserManager. Other helpers turn the raw fields into values for display: map
 * coordinates, booking labels and the floor, unit and contact lines for a delivery. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.galvedex.ryde.data.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quarano.ryde.R;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;

import java.util.ArrayList;

public class JobInfo implements Parcelable {

    @SerializedName("specialRequestIdentifier")
    public String specialRequestIdentifier;
    @SerializedName("specialRequestTitle")
    public String specialRequestTitle;
    @SerializedName("specialRequestAmount")
    public Double specialRequestAmount = 0.0;
    @SerializedName("cardType")
    public String cardType;
    @SerializedName("id")
    public String id;
    @SerializedName("requestID")
    public String requestId;
    @SerializedName("riderID")
    public String riderID;
    @SerializedName("dateTime")
    public String dateTime;
    @SerializedName("startPlace")
    public String startPlace;
    @SerializedName("endPlace")
    public String endPlace;
    @SerializedName("distance2StartLocation")
    public String distanceStart;
    @SerializedName("distance2StopLocation")
    public String distanceStop;
    @SerializedName("distance")
    public String distance;
    @SerializedName("price")
    public String price;
    @SerializedName("note")
    public String note;
    @SerializedName("ladiesOption")
    public String ladiesOption;
    @SerializedName("riderLocationLatitude")
    public String riderLocationLatitude;
    @SerializedName("riderLocationLongitude")
    public String riderLocationLongitude;
    @SerializedName("riderGPSLocation")
    public String riderGPSLocation;
    @SerializedName("driverID")
    public String driverID;
    @SerializedName("driverLocationLatitude")
    public String driverLocationLatitude;
    @SerializedName("driverStartTime")
    public String driverStartTime;
    @SerializedName("driverStopTime")
    public String driverStopTime;
    @SerializedName("driverStopLocationLatitude")
    public String driverStopLocationLatitude;
    @SerializedName("driverStopLocationLongitude")
    public String driverStopLocationLongitude;
    @SerializedName("driverStopGPSLocation")
    public String driverStopGPSLocation;
    @SerializedName("driverStartGPSLocation")
    public String driverStartGPSLocation;
    @SerializedName("driverStartLocationLatitude")
    public String driverStartLocationLatitude;
    @SerializedName("driverStartLocationLongitude")
    public String driverStartLocationLongitude;
    @SerializedName("driverLocationLongitude")
    public String driverLocationLongitude;
    @SerializedName("driverGPSLocation")
    public String driverGPSLocation;
    @SerializedName("rideStartTime")
    public String rideStartTime;
    @SerializedName("rideStartLocationLatitude")
    public String rideStartLocationLatitude;
    @SerializedName("rideStartLocationLongitude")
    public String rideStartLocationLongitude;
    @SerializedName("rideStartGPSLocation")
    public String rideStartGPSLocation;
    @SerializedName("rideStopTime")
    public String rideStopTime;
    @SerializedName("rideStopLocationLatitude")
    public String rideStopLocationLatitude;
    @SerializedName("rideStopLocationLongitude")
    public String rideStopLocationLongitude;
    @SerializedName("rideStopGPSLocation")
    public String rideStopGPSLocation;
    @SerializedName("status")
    public String status;
    @SerializedName("statusNote")
    public String statusNote;
    @SerializedName("lastUpdated")
    public String lastUpdated;
    @SerializedName("expiredIn")
    public String expiredIn;
    @SerializedName("number_passenger")
    public String numberPassenger;
    @SerializedName("number_luggage")
    public String numberLuggage;
    @SerializedName("isAdvanceRequest")
    public int isAdvanceRequest;
    @SerializedName("hasReviewed")
    public int hasReviewed;
    @SerializedName("riderInfo")
    public MemberInfo riderInfo;
    @SerializedName("driverInfo")
    public MemberInfo driverInfo;
    @SerializedName("UserProfile")
    public MemberInfo userProfile;
    @SerializedName("isTrip")
    public int isTrip;

    @SerializedName("secondNote")
    public String secondNote;

    @SerializedName("you_rating")
    public String tripRating;

    @SerializedName("you_rating_comment")
    public String tripComment;

    @SerializedName("carbonSaving")
    public double carbonSaving;

    @SerializedName("distance_away")
    public String distanceAway;

    @SerializedName("start_country")
    public String startCountry;

    @SerializedName("end_country")
    public String endCountry;

    @SerializedName("time_accepted")
    public String timeAccepted;

    @SerializedName("chat_group_id")
    public int groupId;

    @SerializedName("price_original")
    public String priceOriginal;

    @SerializedName("google_eta")
    public long googleEta;

    @SerializedName("best_matched")
    public int bestMatch;

    @SerializedName("trip_type")
    public String tripType;

    @SerializedName("map_route")
    public String mapRoute;

    @SerializedName("best_matches")
    public BestMatchesModel bestMatches;

    @SerializedName("decline_reason")
    public DeclineModel declineReason;

    @SerializedName("price_type")
    public int priceType;

    @SerializedName("recurring")
    public RecurringTripsModel recurring;

    @SerializedName("taxi")
    public Taxi taxi;

    @SerializedName("taxi_fare")
    public FareModel taxiFare;

    @SerializedName("payment")
    public PaymentModel payment;

    @SerializedName("best_matched_percentage")
    public int bestMatchPercentage;

    @SerializedName("trip_fare")
    public FareModel tripFare;

    @SerializedName("tag")
    public int tag;

    @SerializedName("companyId")
    public String companyId;

    @SerializedName("tagDescription")
    public String tagDesc;

    /**
     * Has no SerializedName, so Gson matches it to the JSON key "title" by its field name. The
     * same holds for message and items.
     */
    public String title;

    public String message;

    @SerializedName("delivery_details")
    public DeliveryDetailsModel deliveryDetails;

    @SerializedName("isRydeSendFood")
    public boolean isRydeSendFood;

    @SerializedName("item_total_price")
    public double itemTotalPrice;

    public ArrayList<ItemModel> items;

    @SerializedName("additional_stops")
    public ArrayList<AdditionalStopAddress> additionalStops;

    @SerializedName("fwdFee")
    public Double fwdFee;

    @SerializedName("additional_stop_fee")
    public String additionalStopFee;

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("carIconUrl")
    public String carIconUrl;

    @SerializedName("ryde_hire")
    public RydeHireHoursModel rydeHire;

    @SerializedName("maximumToll")
    public String maximumToll;

    @SerializedName("tollIncluded")
    public String tollIncluded = "true";

    @SerializedName("erp")
    public Double erp = 0.00;

    @SerializedName("boosted")
    public String boosted;

    @SerializedName("multipleDeliveryDetails")
    public ArrayList<DeliveryDetailInfo> multipleDeliveryDetails;

    private static final long serialVersionUID = 5721326792040984579L;

    /**
     * Price type codes compared with priceType. getServicePriceType returns the same numbers as
     * literals, and getTripType maps them to labels.
     */
    public static final int PRICE_PER_TRIP = 1;
    public static final int PRICE_PER_PAX = 2;
    public static final int PRICE_TAXI_FLAT_FARE = 3;
    public static final int PRICE_TAXI_METERED_FARE = 4;
    public static final int PRICE_RYDE_PET = 5;
    public static final int PRICE_RYDE_X = 6;
    public static final int PRICE_RYDE_EXEC = 7;
    public static final int PRICE_RYDE_XL = 8;
    public static final int PRICE_RYDE_SEND_CAR = 9;
    public static final int PRICE_RYDE_SEND_MOTOR = 10;
    public static final int PRICE_RYDE_HIRE_4_SEATER = 11;
    public static final int PRICE_RYDE_HIRE_6_SEATER = 12;
    public static final int PRICE_METERED_TAXI = 13;
    public static final int PRICE_RYDELUXE_XL = 15;

    public static final int PRICE_ALL_TRIP_TYPE = 99;
    /**
     * Status codes compared with the parsed status string. They are not contiguous: 0 to 8 are the
     * basic states, 13 to 22 follow the trip's progress, and 31 to 35 are the interim stops.
     */
    public static final int JOB_STATUS_PENDING = 0;
    public static final int JOB_STATUS_ACCEPTED = 1;
    private static final int JOB_STATUS_DRIVER_CANCEL = 2;
    public static final int JOB_STATUS_NO_MATCH = 3;
    public static final int JOB_STATUS_RIDER_CANCEL = 4;
    public static final int JOB_STATUS_FINISHED = 5;
    public static final int JOB_STATUS_RIDER_FINISHED = 6;
    public static final int JOB_STATUS_DRIVER_FINISHED = 7;
    private static final int JOB_STATUS_DRIVER_DECLINED = 8;
    public static final int JOB_STATUS_BOOK_AGAIN = 999;

    /**
     * isTripTaxiCancelled reads the open range between this value and JOB_STATUS_DRIVER_ARRIVED
     * (13 < s < 18) as cancelled. Changing either constant moves that range.
     */
    public static final int JOB_STATUS_TRIP_STARTED = 13;
    public static final int JOB_STATUS_DRIVER_CANCELLED_PRE_TRIP = 14;
    public static final int JOB_STATUS_RIDER_CANCELLED_PRE_TRIP = 16;
    public static final int JOB_STATUS_DRIVER_CANCELLED_POST_TRIP = 17;
    public static final int JOB_STATUS_DRIVER_ARRIVED = 18;
    public static final int JOB_STATUS_DRIVER_ON_THE_WAY = 21;
    public static final int JOB_STATUS_DRIVER_AT_DROPOFF = 22;
    public static final int JOB_STATUS_DRIVER_STOP_1 = 31; //Driver just has stopped at an Interim Stop
    public static final int JOB_STATUS_DRIVER_STOP_2 = 32; //Driver just has stopped at an Interim Stop
    public static final int JOB_STATUS_DRIVER_STOP_3 = 33; //Driver just has stopped at an Interim Stop
    public static final int JOB_STATUS_DRIVER_STOP_4 = 34; //Driver just has stopped at an Interim Stop
    public static final int JOB_STATUS_DRIVER_STOP_5 = 35; //Driver just has stopped at an Interim Stop


    /**
     * Result values of getJobType. JOB_TYPE_DRIVER_ADVANCE_PENDING doubles as the fallback when
     * status does not parse or no branch matches.
     */
    public enum JobType {
        JOB_TYPE_DRIVER_ADVANCE_PENDING,
        JOB_TYPE_DRIVER_ADVANCE_ACCEPTED,
        JOB_TYPE_DRIVER_RIDE_OFFER,
        JOB_TYPE_DRIVER_RIDE_OFFER_RECURRING,
        JOB_TYPE_DRIVER_PRIVATE_PENDING,
        JOB_TYPE_DRIVER_PRIVATE_ACCEPTED,
        JOB_TYPE_DRIVER_COMPLETED,
        JOB_TYPE_DRIVER_OLD_RIDE_OFFER_ACCEPTED,
        JOB_TYPE_DRIVER_CANCELLED,
        JOB_TYPE_RIDER_ADVANCE_PENDING,
        JOB_TYPE_RIDER_ADVANCE_ACCEPTED,
        JOB_TYPE_RIDER_RIDE_OFFER,
        JOB_TYPE_RIDER_PRIVATE_PENDING,
        JOB_TYPE_RIDER_PRIVATE_ACCEPTED,
        JOB_TYPE_RIDER_OLD_RIDE_OFFER_ACCEPTED,
        JOB_TYPE_RIDER_COMPLETED,
        JOB_TYPE_RIDER_DECLINED,
        JOB_TYPE_RIDER_CANCELLED
    }

    /**
     * Codes compared with tripType, case-insensitively in the private request helpers.
     */
    public interface TRIP_TYPE {
        String PRIVATE_REQUEST = "PR";
        String ADVANCE_REQUEST = "AR";
        String ON_DEMAND_REQUEST = "OD";
        String RYDE_X_REQUEST = "RX";
        String RYDE_SEND_REQUEST = "RS";
        String RYDE_HIRE = "RH";
    }

    public static final int TAG_PERSONAL = 1;
    public static final int TAG_BUSINESS = 2;

    public JobInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read onto the wrong value. Fields
     * absent from this sequence, such as the special request fields, cardType, the distance2
     * fields, companyId, tagDesc, isRydeSendFood and fwdFee, are not read and keep their declared
     * initial values.
     */
    protected JobInfo(Parcel in) {
        id = in.readString();
        requestId = in.readString();
        riderID = in.readString();
        dateTime = in.readString();
        startPlace = in.readString();
        endPlace = in.readString();
        distance = in.readString();
        price = in.readString();
        note = in.readString();
        ladiesOption = in.readString();
        riderLocationLatitude = in.readString();
        riderLocationLongitude = in.readString();
        riderGPSLocation = in.readString();
        driverID = in.readString();
        driverLocationLatitude = in.readString();
        driverStartTime = in.readString();
        driverStopTime = in.readString();
        driverStopLocationLatitude = in.readString();
        driverStopLocationLongitude = in.readString();
        driverStopGPSLocation = in.readString();
        driverStartGPSLocation = in.readString();
        driverStartLocationLatitude = in.readString();
        driverStartLocationLongitude = in.readString();
        driverLocationLongitude = in.readString();
        driverGPSLocation = in.readString();
        rideStartTime = in.readString();
        rideStartLocationLatitude = in.readString();
        rideStartLocationLongitude = in.readString();
        rideStartGPSLocation = in.readString();
        rideStopTime = in.readString();
        rideStopLocationLatitude = in.readString();
        rideStopLocationLongitude = in.readString();
        rideStopGPSLocation = in.readString();
        status = in.readString();
        statusNote = in.readString();
        lastUpdated = in.readString();
        expiredIn = in.readString();
        numberPassenger = in.readString();
        numberLuggage = in.readString();
        isAdvanceRequest = in.readInt();
        hasReviewed = in.readInt();
        // Each nested model is read with its own class's loader to match the writeParcelable call
        // on the write side.
        riderInfo = in.readParcelable(MemberInfo.class.getClassLoader());
        driverInfo = in.readParcelable(MemberInfo.class.getClassLoader());
        userProfile = in.readParcelable(MemberInfo.class.getClassLoader());
        isTrip = in.readInt();
        secondNote = in.readString();
        tripRating = in.readString();
        tripComment = in.readString();
        carbonSaving = in.readDouble();
        distanceAway = in.readString();
        startCountry = in.readString();
        endCountry = in.readString();
        timeAccepted = in.readString();
        groupId = in.readInt();
        priceOriginal = in.readString();
        googleEta = in.readLong();
        bestMatch = in.readInt();
        tripType = in.readString();
        mapRoute = in.readString();
        bestMatches = in.readParcelable(BestMatchesModel.class.getClassLoader());
        declineReason = in.readParcelable(DeclineModel.class.getClassLoader());
        priceType = in.readInt();
        recurring = in.readParcelable(RecurringTripsModel.class.getClassLoader());
        taxi = in.readParcelable(Taxi.class.getClassLoader());
        taxiFare = in.readParcelable(FareModel.class.getClassLoader());
        payment = in.readParcelable(PaymentModel.class.getClassLoader());
        bestMatchPercentage = in.readInt();
        tripFare = in.readParcelable(FareModel.class.getClassLoader());
        tag = in.readInt();
        title = in.readString();
        message = in.readString();
        deliveryDetails = in.readParcelable(DeliveryDetailsModel.class.getClassLoader());
        itemTotalPrice = in.readDouble();
        // Paired with writeList in writeToParcel. The elements are read back with the class loader
        // passed here.
        items = in.readArrayList(ItemModel.class.getClassLoader());
        additionalStops = in.readArrayList(AdditionalStopAddress.class.getClassLoader());
        additionalStopFee = in.readString();
        shareUrl = in.readString();
        carIconUrl = in.readString();
        rydeHire = in.readParcelable(RydeHireHoursModel.class.getClassLoader());
        maximumToll = in.readString();
        tollIncluded = in.readString();
        erp = in.readDouble();
        boosted = in.readString();
        multipleDeliveryDetails = in.readArrayList(DeliveryDetailInfo.class.getClassLoader());
    }

    /**
     * Parcelable factory used by Android to rebuild a JobInfo from a Parcel, or to size arrays of
     * them.
     */
    public static final Creator<JobInfo> CREATOR = new Creator<JobInfo>() {
        @Override
        public JobInfo createFromParcel(Parcel in) {
            return new JobInfo(in);
        }

        @Override
        public JobInfo[] newArray(int size) {
            return new JobInfo[size];
        }
    };

    /**
     * Picks the start latitude by trip type. Advance requests (including null or empty tripType)
     * and private requests parse rideStartLocationLatitude directly, so that field must hold a
     * number for them. Taxi trips use it only when it is non-empty. Every other case falls back to
     * driverStartLocationLatitude. The result is 0 when neither applies, for example tripType "RO"
     * with an empty driver value.
     */
    public double getTripStartLocationLatitude() {
        double latitude = 0;
        if (isAdvanceRequest() || isPrivateRequest() || (isTaxiRequest() && !TextUtils.isEmpty(rideStartLocationLatitude))) {
            latitude = Double.parseDouble(rideStartLocationLatitude);
        } else if (!TextUtils.isEmpty(driverStartLocationLatitude)) {
            latitude = Double.parseDouble(driverStartLocationLatitude);
        }
        return latitude;
    }

    /**
     * Same selection as getTripStartLocationLatitude, applied to the longitude fields.
     */
    public double getTripStartLocationLongitude() {
        double longitude = 0;
        if (isAdvanceRequest() || isPrivateRequest() || (isTaxiRequest() && !TextUtils.isEmpty(rideStartLocationLongitude))) {
            longitude = Double.parseDouble(rideStartLocationLongitude);
        } else if (!TextUtils.isEmpty(driverStartLocationLongitude)) {
            longitude = Double.parseDouble(driverStartLocationLongitude);
        }
        return longitude;
    }

    /**
     * Same selection as the start latitude, but for the stop fields. Advance or private requests
     * parse rideStopLocationLatitude, and other trips use driverStopLocationLatitude. The result
     * is 0 when the chosen source is empty.
     */
    public double getTripStopLocationLatitude() {
        double latitude = 0;
        if (isAdvanceRequest() || isPrivateRequest() || (isTaxiRequest() && !TextUtils.isEmpty(rideStopLocationLatitude))) {
            latitude = Double.parseDouble(rideStopLocationLatitude);
        } else if (!TextUtils.isEmpty(driverStopLocationLatitude)) {
            latitude = Double.parseDouble(driverStopLocationLatitude);
        }
        return latitude;
    }

    /**
     * Same selection as getTripStopLocationLatitude, applied to the longitude fields.
     */
    public double getTripStopLocationLongitude() {
        double longitude = 0;
        if (isAdvanceRequest() || isPrivateRequest() || (isTaxiRequest() && !TextUtils.isEmpty(rideStopLocationLongitude))) {
            longitude = Double.parseDouble(rideStopLocationLongitude);
        } else if (!TextUtils.isEmpty(driverStopLocationLongitude)) {
            longitude = Double.parseDouble(driverStopLocationLongitude);
        }
        return longitude;
    }

    /**
     * Builds a fresh RDLocation on each call from the selected coordinates, plus startPlace and
     * startCountry as stored. A trip with no usable coordinates comes back at latitude 0 and
     * longitude 0.
     */
    public RDLocation getTripStartLocation() {
        RDLocation location = new RDLocation();
        location.latitude = getTripStartLocationLatitude();
        location.longitude = getTripStartLocationLongitude();
        location.name = startPlace;
        location.country = startCountry;
        return location;
    }

    /**
     * Counterpart of getTripStartLocation for the drop-off, built from the stop coordinates,
     * endPlace and endCountry.
     */
    public RDLocation getTripEndLocation() {
        RDLocation location = new RDLocation();
        location.latitude = getTripStopLocationLatitude();
        location.longitude = getTripStopLocationLongitude();
        location.name = endPlace;
        location.country = endCountry;
        return location;
    }

    /**
     * A ride offer, meaning tripType "RO" with no riderInfo, starts at the driver's start time.
     * Every other trip uses rideStartTime.
     */
    public String getTripStartTime() {
        if (isRideOfferRequest()) {
            return driverStartTime;
        }
        return rideStartTime;
    }

    /**
     * Status 5 counts as completed for everyone. Status 7 counts only when the current member is a
     * driver, and 6 only otherwise. A non-numeric status returns false. For any numeric status
     * other than 5, a null current MemberInfo is handled as a rider, as in getJobType.
     */
    public boolean isCompleted() {
        try {
            int s = Integer.parseInt(status);
            // Status 5 is checked before the member lookup, so it counts as completed even when
            // UserManager has no member.
            if (s == JOB_STATUS_FINISHED) return true;

            MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
            if (memberInfo != null && memberInfo.isDriver()) {
                if (s == JOB_STATUS_DRIVER_FINISHED) {
                    return true;
                }
            } else {
                if (s == JOB_STATUS_RIDER_FINISHED) {
                    return true;
                }
            }


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True only when status is 8 and a declineReason object is present. Status 8 without a reason,
     * or a non-numeric status, gives false.
     */
    private boolean isDeclined() {
        try {
            int s = Integer.parseInt(status);
            if (s == JOB_STATUS_DRIVER_DECLINED) {
                if (declineReason != null)
                    return true;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    private boolean isPrivateRequest() {
        return tripType != null && tripType.equalsIgnoreCase(TRIP_TYPE.PRIVATE_REQUEST);
    }

    /**
     * A null or empty tripType returns true, so untyped records follow the advance request path in
     * getJobType and in the coordinate getters. Otherwise AR, RX, OD, RS and RH match regardless
     * of case.
     */
    private boolean isAdvanceRequest() {
        if (TextUtils.isEmpty(tripType)) {
            return true;
        } else {
            return (tripType.equalsIgnoreCase(TRIP_TYPE.ADVANCE_REQUEST) || tripType.equalsIgnoreCase(TRIP_TYPE.RYDE_X_REQUEST) || tripType.equalsIgnoreCase(TRIP_TYPE.ON_DEMAND_REQUEST) || tripType.equalsIgnoreCase(TRIP_TYPE.RYDE_SEND_REQUEST) || tripType.equalsIgnoreCase(TRIP_TYPE.RYDE_HIRE));
        }
    }

    /**
     * Matches "TX" in any case. isTripTypeTaxi below compares case-sensitively, so "tx" passes
     * here but not there.
     */
    private boolean isTaxiRequest() {
        return tripType != null && tripType.equalsIgnoreCase("TX");
    }

    /**
     * An "RO" record with no rider attached counts as an open ride offer. Once both riderInfo and
     * driverInfo are set, isOldRideOfferRequestAccepted matches instead. "RO" with a rider but no
     * driver matches neither.
     */
    private boolean isRideOfferRequest() {
        return (tripType != null && tripType.equalsIgnoreCase("RO") && riderInfo == null);
    }

    /**
     * Same test as isRideOfferRequest for the recurring code "RT". Only the driver branch of
     * getJobType checks it.
     */
    private boolean isRideOfferRecurringRequest() {
        return (tripType != null && tripType.equalsIgnoreCase("RT") && riderInfo == null);
    }

    private boolean isOldRideOfferRequestAccepted() {
        return (tripType != null && tripType.equalsIgnoreCase("RO") && driverInfo != null && riderInfo != null);
    }

    /**
     * Checks run in a fixed order: completed, then driver cancelled, then rider cancelled, then
     * declined (rider side only), then trip type. A finished or cancelled job is therefore
     * reported as such whatever its type. For example, a driver viewing an "AR" job with status
     * "16" gets JOB_TYPE_RIDER_CANCELLED, not an advance type.
     */
    public JobType getJobType() {
        int s = 0;

        try {
            s = Integer.parseInt(status);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A non-numeric status skips every other check and returns this default.
            return JobType.JOB_TYPE_DRIVER_ADVANCE_PENDING;
        }

        MemberInfo memberInfo = UserManager.getInstance().getMemberInfo();
        // A null member is handled as a rider here. isCompleted below does the same.
        if (memberInfo != null && memberInfo.isDriver()) {
            if (isCompleted()) return JobType.JOB_TYPE_DRIVER_COMPLETED;
            if (isTripDriverCancelled())
                return JobType.JOB_TYPE_DRIVER_CANCELLED;
            if (isTripRiderCancelled())
                return JobType.JOB_TYPE_RIDER_CANCELLED;

            // Within advance and private requests, only status 0 is pending. Any other numeric
            // status not caught above, such as 1, 13 or 21, is reported as accepted.
            if (isAdvanceRequest()) {
                if (s == JOB_STATUS_PENDING) {
                    return JobType.JOB_TYPE_DRIVER_ADVANCE_PENDING;
                } else {
                    return JobType.JOB_TYPE_DRIVER_ADVANCE_ACCEPTED;
                }
            } else if (isRideOfferRequest()) {
                return JobType.JOB_TYPE_DRIVER_RIDE_OFFER;
            } else if (isRideOfferRecurringRequest()) {
                return JobType.JOB_TYPE_DRIVER_RIDE_OFFER_RECURRING;
            } else if (isOldRideOfferRequestAccepted()) {
                return JobType.JOB_TYPE_DRIVER_OLD_RIDE_OFFER_ACCEPTED;
            } else if (isPrivateRequest()) {
                if (s == JOB_STATUS_PENDING) {
                    return JobType.JOB_TYPE_DRIVER_PRIVATE_PENDING;
                }
                return JobType.JOB_TYPE_DRIVER_PRIVATE_ACCEPTED;
            }
        } else {
            if (isCompleted()) return JobType.JOB_TYPE_RIDER_COMPLETED;
            if (isTripDriverCancelled())
                return JobType.JOB_TYPE_DRIVER_CANCELLED;
            if (isTripRiderCancelled())
                return JobType.JOB_TYPE_RIDER_CANCELLED;
            if (isDeclined())
                return JobType.JOB_TYPE_RIDER_DECLINED;

            if (isAdvanceRequest()) {
                if (s == JOB_STATUS_PENDING) {
                    return JobType.JOB_TYPE_RIDER_ADVANCE_PENDING;
                } else {
                    return JobType.JOB_TYPE_RIDER_ADVANCE_ACCEPTED;
                }
            } else if (isRideOfferRequest()) {
                return JobType.JOB_TYPE_RIDER_RIDE_OFFER;
            } else if (isOldRideOfferRequestAccepted()) {
                return JobType.JOB_TYPE_RIDER_OLD_RIDE_OFFER_ACCEPTED;
            } else if (isPrivateRequest()) {
                if (s == JOB_STATUS_PENDING) {
                    return JobType.JOB_TYPE_RIDER_PRIVATE_PENDING;
                }
                return JobType.JOB_TYPE_RIDER_PRIVATE_ACCEPTED;
            }
        }
        // Reached when no branch matches. For example, a rider looking at a "TX" taxi job with
        // status "1" matches no trip type test and gets this driver value.
        return JobType.JOB_TYPE_DRIVER_ADVANCE_PENDING;
    }

    /**
     * True only for PRICE_PER_PAX (2). Every other price type, including 0 when unset, gives
     * false.
     */
    public boolean isPerPax() {
        return priceType == PRICE_PER_PAX;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(requestId);
        dest.writeString(riderID);
        dest.writeString(dateTime);
        dest.writeString(startPlace);
        dest.writeString(endPlace);
        dest.writeString(distance);
        dest.writeString(price);
        dest.writeString(note);
        dest.writeString(ladiesOption);
        dest.writeString(riderLocationLatitude);
        dest.writeString(riderLocationLongitude);
        dest.writeString(riderGPSLocation);
        dest.writeString(driverID);
        dest.writeString(driverLocationLatitude);
        dest.writeString(driverStartTime);
        dest.writeString(driverStopTime);
        dest.writeString(driverStopLocationLatitude);
        dest.writeString(driverStopLocationLongitude);
        dest.writeString(driverStopGPSLocation);
        dest.writeString(driverStartGPSLocation);
        dest.writeString(driverStartLocationLatitude);
        dest.writeString(driverStartLocationLongitude);
        dest.writeString(driverLocationLongitude);
        dest.writeString(driverGPSLocation);
        dest.writeString(rideStartTime);
        dest.writeString(rideStartLocationLatitude);
        dest.writeString(rideStartLocationLongitude);
        dest.writeString(rideStartGPSLocation);
        dest.writeString(rideStopTime);
        dest.writeString(rideStopLocationLatitude);
        dest.writeString(rideStopLocationLongitude);
        dest.writeString(rideStopGPSLocation);
        dest.writeString(status);
        dest.writeString(statusNote);
        dest.writeString(lastUpdated);
        dest.writeString(expiredIn);
        dest.writeString(numberPassenger);
        dest.writeString(numberLuggage);
        dest.writeInt(isAdvanceRequest);
        dest.writeInt(hasReviewed);
        dest.writeParcelable(riderInfo, flags);
        dest.writeParcelable(driverInfo, flags);
        dest.writeParcelable(userProfile, flags);
        dest.writeInt(isTrip);
        dest.writeString(secondNote);
        dest.writeString(tripRating);
        dest.writeString(tripComment);
        dest.writeDouble(carbonSaving);
        dest.writeString(distanceAway);
        dest.writeString(startCountry);
        dest.writeString(endCountry);
        dest.writeString(timeAccepted);
        dest.writeInt(groupId);
        dest.writeString(priceOriginal);
        dest.writeLong(googleEta);
        dest.writeInt(bestMatch);
        dest.writeString(tripType);
        dest.writeString(mapRoute);
        dest.writeParcelable(bestMatches, flags);
        dest.writeParcelable(declineReason, flags);
        dest.writeInt(priceType);
        dest.writeParcelable(recurring, flags);
        dest.writeParcelable(taxi, flags);
        dest.writeParcelable(taxiFare, flags);
        dest.writeParcelable(payment, flags);
        dest.writeInt(bestMatchPercentage);
        dest.writeParcelable(tripFare, flags);
        dest.writeInt(tag);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeParcelable(deliveryDetails, flags);
        dest.writeDouble(itemTotalPrice);
        dest.writeList(items);
        dest.writeList(additionalStops);
        dest.writeString(additionalStopFee);
        dest.writeString(shareUrl);
        dest.writeString(carIconUrl);
        dest.writeParcelable(rydeHire, flags);
        dest.writeString(maximumToll);
        dest.writeString(tollIncluded);
        dest.writeDouble(erp);
        dest.writeString(boosted);
        dest.writeList(multipleDeliveryDetails);
    }

    // No-match and the statuses between trip started and driver arrived count as cancelled
    public boolean isTripTaxiCancelled() {
        // s stays 0 when status does not parse, and 0 matches neither test, so the result is
        // false. With the constants in place, statuses 3, 14, 15, 16 and 17 return true.
        int s = 0;
        try {
            s = Integer.parseInt(status);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return (s == JOB_STATUS_NO_MATCH || (s > JOB_STATUS_TRIP_STARTED && s < JOB_STATUS_DRIVER_ARRIVED));
    }

    /**
     * Taxi completion checks only the driver-finished status 7. Status 5, which isCompleted
     * accepts, returns false here.
     */
    public boolean isTripTaxiCompleted() {
        try {
            int s = Integer.parseInt(status);
            return (s == JOB_STATUS_DRIVER_FINISHED);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Unlike the other status checks, a non-numeric status is reported as pending (true) rather
     * than false.
     */
    public boolean isTripTaxiPending() {
        try {
            int s = Integer.parseInt(status);
            return (s == JOB_STATUS_PENDING);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Same test as isTripAccepted: true only for status 1.
     */
    public boolean isTaxiAccepted() {
        try {
            int s  = Integer.parseInt(status);
            return (s == JOB_STATUS_ACCEPTED);
        } catch (NumberFormatException p) {
            p.printStackTrace();
        }
        return false;
    }

    /**
     * Same test as isDriverArrived: true only for status 18.
     */
    public boolean isTaxiArrived() {
        try {
            int s  = Integer.parseInt(status);
            return (s == JOB_STATUS_DRIVER_ARRIVED);
        } catch (NumberFormatException p) {
            p.printStackTrace();
        }
        return false;
    }

    /**
     * Same test as isTripStarted: true only for status 13.
     */
    public boolean isTaxiTripStarted() {
        try {
            int s  = Integer.parseInt(status);
            return (s == JOB_STATUS_TRIP_STARTED);
        } catch (NumberFormatException p) {
            p.printStackTrace();
        }
        return false;
    }

    /**
     * Case-sensitive counterpart of isTaxiRequest. Only the exact text "TX" returns true.
     */
    public boolean isTripTypeTaxi() {
        return !TextUtils.isEmpty(tripType) && tripType.equals("TX");
    }

    public boolean isDriverOnTheWay() {
        try {
            int s = Integer.parseInt(status);
            return (s == JOB_STATUS_DRIVER_ON_THE_WAY);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isTripAccepted() {
        try {
            int s  = Integer.parseInt(status);
            return (s == JOB_STATUS_ACCEPTED);
        } catch (NumberFormatException p) {
            p.printStackTrace();
        }
        return false;
    }

    public boolean isDriverArrived() {
        try {
            int s = Integer.parseInt(status);
            return (s == JOB_STATUS_DRIVER_ARRIVED);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isTripStarted() {
        try {
            int s = Integer.parseInt(status);
            return (s == JOB_STATUS_TRIP_STARTED);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Statuses 14 and 17 both count. A non-numeric status leaves s at 0 and returns false.
     */
    public boolean isTripDriverCancelled() {
        int s = 0;
        try {
            s = Integer.parseInt(status);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return (s == JOB_STATUS_DRIVER_CANCELLED_PRE_TRIP || s == JOB_STATUS_DRIVER_CANCELLED_POST_TRIP);
    }

    /**
     * Only status 16 counts. Status 4, JOB_STATUS_RIDER_CANCEL, is not tested here.
     */
    public boolean isTripRiderCancelled() {
        try {
            int s = Integer.parseInt(status);
            return (s == JOB_STATUS_RIDER_CANCELLED_PRE_TRIP);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isTripRiderCompleted() {
        try {
            int s = Integer.parseInt(status);
            return (s == JOB_STATUS_RIDER_FINISHED);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isTripDriverCompleted() {
        try {
            int s = Integer.parseInt(status);
            return (s == JOB_STATUS_DRIVER_FINISHED);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isTripDriverArrivedAtDropoff() {
        try {
            int s = Integer.parseInt(status);
            return (s == JOB_STATUS_DRIVER_AT_DROPOFF);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Chooses id when isTrip is 0 and requestId otherwise. Callers receive whichever of the two
     * identifiers this record uses.
     */
    public String getId() {
        return isTrip == 0 ? id : requestId;
    }

    /**
     * Maps priceType to a display label. Types without a case, here 3, 4 and 10 and any unknown
     * value, give an empty string rather than null. Both hire seat sizes share one label.
     */
    public String getTripType(Context context) {
        String bookingType = "";

        switch (priceType) {
            case JobInfo.PRICE_PER_TRIP:
                bookingType = context.getString(R.string.ryde_flash);
                break;
            case JobInfo.PRICE_PER_PAX:
                bookingType = context.getString(R.string.ryde_pool);
                break;
            case JobInfo.PRICE_RYDE_PET:
                bookingType = context.getString(R.string.ryde_pet);
                break;
            case JobInfo.PRICE_RYDE_X:
                bookingType = context.getString(R.string.ryde_x);
                break;
            case JobInfo.PRICE_RYDE_EXEC:
                bookingType = context.getString(R.string.ryde_exec);
                break;
            case JobInfo.PRICE_RYDE_XL:
                bookingType = context.getString(R.string.ryde_xl);
                break;
            case JobInfo.PRICE_RYDE_SEND_CAR:
                bookingType = context.getString(R.string.ryde_send);
                break;
            case JobInfo.PRICE_RYDE_HIRE_4_SEATER:
                bookingType = context.getString(R.string.ryde_hire);
                break;
            case JobInfo.PRICE_RYDE_HIRE_6_SEATER:
                bookingType = context.getString(R.string.ryde_hire);
                break;
            case JobInfo.PRICE_METERED_TAXI:
                bookingType = context.getString(R.string.ryde_taxi);
                break;
            case JobInfo.PRICE_RYDELUXE_XL:
                bookingType = context.getString(R.string.ryde_luxe_xl);
                break;
        }
        return bookingType;
    }

    /**
     * Applies the same priceType-to-label mapping as the instance method, to a type the caller
     * supplies, such as a result of getServicePriceType. Types 3, 4 and 10 give an empty string.
     */
    public static String getTripType(Context context, int priceType) {
        String bookingType = "";

        switch (priceType) {
            case JobInfo.PRICE_PER_TRIP:
                bookingType = context.getString(R.string.ryde_flash);
                break;
            case JobInfo.PRICE_PER_PAX:
                bookingType = context.getString(R.string.ryde_pool);
                break;
            case JobInfo.PRICE_RYDE_PET:
                bookingType = context.getString(R.string.ryde_pet);
                break;
            case JobInfo.PRICE_RYDE_X:
                bookingType = context.getString(R.string.ryde_x);
                break;
            case JobInfo.PRICE_RYDE_EXEC:
                bookingType = context.getString(R.string.ryde_exec);
                break;
            case JobInfo.PRICE_RYDE_XL:
                bookingType = context.getString(R.string.ryde_xl);
                break;
            case JobInfo.PRICE_RYDE_SEND_CAR:
                bookingType = context.getString(R.string.ryde_send);
                break;
            case JobInfo.PRICE_RYDE_HIRE_4_SEATER:
                bookingType = context.getString(R.string.ryde_hire);
                break;
            case JobInfo.PRICE_RYDE_HIRE_6_SEATER:
                bookingType = context.getString(R.string.ryde_hire);
                break;
            case JobInfo.PRICE_METERED_TAXI:
                bookingType = context.getString(R.string.ryde_taxi);
                break;
            case JobInfo.PRICE_RYDELUXE_XL:
                bookingType = context.getString(R.string.ryde_luxe_xl);
                break;
        }
        return bookingType;
    }

    /**
     * Returns null once the job is rider cancelled, driver cancelled or completed, and also when
     * no delivery details exist or both floor and unit are empty. Floor "3" with unit "12" gives
     * "Floor 3, Unit 12", and only unit "12" gives "Unit 12".
     */
    public String getSenderAddress() {

        String address = null;

        if (!isTripRiderCancelled() && !isTripDriverCancelled() && !isCompleted()) {
            if (deliveryDetails != null) {
                if (!TextUtils.isEmpty(deliveryDetails.senderFloor)) {
                    address = "Floor " + deliveryDetails.senderFloor;
                }

                if (!TextUtils.isEmpty(deliveryDetails.senderUnit)) {
                    if (!TextUtils.isEmpty(address)) {
                        address = address + ", Unit " + deliveryDetails.senderUnit;
                    } else {
                        address = "Unit " + deliveryDetails.senderUnit;
                    }

                }
            }
        }
        return address;
    }

    /**
     * Receiver counterpart of getSenderAddress, with the same visibility rule and the same "Floor
     * X, Unit Y" joining.
     */
    public String getReceiverAddress() {

        String address = null;

        if (!isTripRiderCancelled() && !isTripDriverCancelled() && !isCompleted()) {
            if (deliveryDetails != null) {
                if (!TextUtils.isEmpty(deliveryDetails.receiverFloor)) {
                    address = "Floor " + deliveryDetails.receiverFloor;
                }

                if (!TextUtils.isEmpty(deliveryDetails.receiverUnit)) {
                    if (!TextUtils.isEmpty(address)) {
                        address = address + ", Unit " + deliveryDetails.receiverUnit;
                    } else {
                        address = "Unit " + deliveryDetails.receiverUnit;
                    }

                }
            }
        }
        return address;
    }

    /**
     * The sender name is returned in any status. The phone part is appended only while the job is
     * not cancelled or completed. For name N, country code C and number M this gives "N | CM",
     * with the code and number joined directly. With no name it is just "CM", and null when
     * nothing applies.
     */
    public String getSenderContactDetails() {
        String senderContactDetails = null;

        if (deliveryDetails != null) {
            if (!TextUtils.isEmpty(deliveryDetails.senderName)) {
                senderContactDetails = deliveryDetails.senderName;
            }

            if (!isTripRiderCancelled() && !isTripDriverCancelled() && !isCompleted() && !TextUtils.isEmpty(deliveryDetails.senderMobileNumber)) {
                if (!TextUtils.isEmpty(senderContactDetails)) {
                    senderContactDetails = senderContactDetails + " | " + deliveryDetails.senderMobileCountryCode + deliveryDetails.senderMobileNumber;
                } else {
                    senderContactDetails = deliveryDetails.senderMobileCountryCode + deliveryDetails.senderMobileNumber;
                }
            }
        }

        return senderContactDetails;
    }

    /**
     * Receiver counterpart of getSenderContactDetails. The name is returned in any status, and the
     * phone is added only while the job is active.
     */
    public String getReceiverContactDetails() {
        String receiverContactDetails = null;

        if (deliveryDetails != null) {
            if (!TextUtils.isEmpty(deliveryDetails.receiverName)) {
                receiverContactDetails = deliveryDetails.receiverName;
            }

            if (!isTripRiderCancelled() && !isTripDriverCancelled() && !isCompleted() && !TextUtils.isEmpty(deliveryDetails.receiverMobileNumber)) {
                if (!TextUtils.isEmpty(receiverContactDetails)) {
                    receiverContactDetails = receiverContactDetails + " | " + deliveryDetails.receiverMobileCountryCode + deliveryDetails.receiverMobileNumber;
                } else {
                    receiverContactDetails = deliveryDetails.receiverMobileCountryCode + deliveryDetails.receiverMobileNumber;
                }
            }
        }

        return receiverContactDetails;
    }

    /**
     * Maps a service identifier, lowercased first, to the matching PRICE_ constant value. For
     * example, "RydeLuxe" gives 7 and "delivery" gives 9. A null identifier and any unlisted one,
     * including "rydex", give 6, PRICE_RYDE_X.
     */
    public static int getServicePriceType(String specialRequestIdentifier){
        if(specialRequestIdentifier != null){
            switch (specialRequestIdentifier.toLowerCase()){
                case "rydeflash":
                    return 1;
                case "rydepool":
                    return 2;
                case "rydetaxi":
                    return 13;
                case "rydepet":
                    return 5;
                case "rydeexec":
                case "rydeluxe":
                    return 7;
                case "rydexl":
                    return 8;
                case "rydeluxexl":
                    return 15;
                case "rydesend":
                case "delivery":
                case "rydesendcar":
                    return 9;
                case "rydesendmotor":
                    return 10;
                case "rydehire4seater":
                case "rydehire":
                    return 11;
                case "rydehire6seater":
                    return 12;
                default:
                    return 6;
            }
        }

        return 6;
    }

    /**
     * True for the same identifiers getServicePriceType lists, plus "rydex", matched after
     * lowercasing. Null and any other text give false.
     */
    public static boolean isBookingService(String specialRequestIdentifier){
        if(specialRequestIdentifier != null){
            switch (specialRequestIdentifier.toLowerCase()){
                case "rydeflash":
                case "rydepool":
                case "rydetaxi":
                case "rydepet":
                case "rydeexec":
                case "rydeluxe":
                case "rydexl":
                case "rydeluxexl":
                case "rydesend":
                case "delivery":
                case "rydesendcar":
                case "rydex":
                case "rydesendmotor":
                case "rydehire4seater":
                case "rydehire":
                case "rydehire6seater":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }
}
