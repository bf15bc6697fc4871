/*
 * Carries the details of a trip being requested, moves them between Android components as a Parcel
 * and turns them into the JSON body sent to create the trip. The Parcel constructor reads every
 * field in exactly the order writeToParcel writes it. Subclasses call super first and then append
 * their own fields, so the base fields always lead the parcel. createTripBaseObject writes into a
 * JSONObject the caller supplies and returns that same object, so callers can add further keys
 * before or after the call.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvedex.ryde.v5.kotlin.model.JobFares;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateTripModel implements Parcelable {
    public String startPlace;
    public String startPlaceName;
    public String startPlaceAddress;
    public String endPlace;
    public String endPlaceName;
    public String endPlaceAddress;
    /**
     * Scaled by 1000 and rounded to a multiple of 10 when createTripBaseObject sends it as
     * "distance".
     */
    public float distance;
    public double price;
    public double originalPrice;
    public String note;
    public int status;
    public long googleEta;
    public String mapRoute;
    public int number_passenger;
    public int number_luggage;
    public String startCountry;
    public String endCountry;
    public String userLocationLatitude;
    public String userLocationLongitude;
    public String rideStartTime;
    public String rideStartLocationLatitude;
    public String rideStartLocationLongitude;
    public String rideStopLocationLatitude;
    public String rideStopLocationLongitude;
    public int priceType;
    public int timeZone;
    public String trip_type;
    /**
     * Written with writeList and read back with readArrayList, so a null list stays null after a
     * round trip through a Parcel.
     */
    public ArrayList<Double> repeats;
    public String source_id;
    public String referral_param;
    public String jobId;
    public double erp;
    public String priceID;
    public boolean isChargedTxnFee;

    //payment detail
    public int paymentType;
    /**
     * Sent as "token" inside the nested "payment" object, next to paymentType sent as "type".
     */
    public String paymentToken = null;

    /**
     * Starts as an empty list, but the Parcel constructor replaces it with whatever was parcelled,
     * and that can be null.
     */
    public ArrayList<RDLocation> additionalStops = new ArrayList<>();
    public double additional_stop_fare;

    public boolean isEdit;

    public ArrayList<JobFares> jobFares;

    //Multiple delivery
    public ArrayList<DeliveryDetailInfo> multipleDeliveryDetails;

    //FoR Boost Feature
    public boolean isBoosted;

    public CreateTripModel() {
    }

    /**
     * Rebuilds the model from a Parcel written by writeToParcel. Each read must match the type and
     * position of its write, because one read out of place shifts every later field and mixes up
     * their values. Subclasses rely on this constructor consuming exactly the base fields before
     * they read their own. Booleans travel as ints, and only 1 means true.
     */
    protected CreateTripModel(Parcel in) {
        this.startPlace = in.readString();
        this.startPlaceName = in.readString();
        this.startPlaceAddress = in.readString();
        this.endPlace = in.readString();
        this.endPlaceName = in.readString();
        this.endPlaceAddress = in.readString();
        this.distance = in.readFloat();
        this.price = in.readDouble();
        this.originalPrice = in.readDouble();
        this.note = in.readString();
        this.status = in.readInt();
        this.googleEta = in.readLong();
        this.mapRoute = in.readString();
        this.number_passenger = in.readInt();
        this.number_luggage = in.readInt();
        this.startCountry = in.readString();
        this.endCountry = in.readString();
        this.userLocationLatitude = in.readString();
        this.userLocationLongitude = in.readString();
        this.rideStartTime = in.readString();
        this.rideStartLocationLatitude = in.readString();
        this.rideStartLocationLongitude = in.readString();
        this.rideStopLocationLatitude = in.readString();
        this.rideStopLocationLongitude = in.readString();
        this.priceType = in.readInt();
        this.timeZone = in.readInt();
        this.trip_type = in.readString();
        this.repeats = in.readArrayList(Double.class.getClassLoader());
        this.source_id = in.readString();
        this.referral_param = in.readString();
        this.jobId = in.readString();
        this.isEdit = in.readInt() == 1;
        this.paymentType = in.readInt();
        this.paymentToken = in.readString();
        this.additionalStops = in.readArrayList(RDLocation.class.getClassLoader());
        this.additional_stop_fare = in.readDouble();
        this.erp = in.readDouble();
        this.priceID = in.readString();
        this.jobFares = in.readArrayList(JobFares.class.getClassLoader());
        this.multipleDeliveryDetails = in.readArrayList(DeliveryDetailInfo.class.getClassLoader());
        this.isChargedTxnFee = in.readInt() == 1;
        this.isBoosted = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startPlace);
        dest.writeString(this.startPlaceName);
        dest.writeString(this.startPlaceAddress);
        dest.writeString(this.endPlace);
        dest.writeString(this.endPlaceName);
        dest.writeString(this.endPlaceAddress);
        dest.writeFloat(this.distance);
        dest.writeDouble(this.price);
        dest.writeDouble(this.originalPrice);
        dest.writeString(this.note);
        dest.writeInt(this.status);
        dest.writeLong(this.googleEta);
        dest.writeString(this.mapRoute);
        dest.writeInt(this.number_passenger);
        dest.writeInt(this.number_luggage);
        dest.writeString(this.startCountry);
        dest.writeString(this.endCountry);
        dest.writeString(this.userLocationLatitude);
        dest.writeString(this.userLocationLongitude);
        dest.writeString(this.rideStartTime);
        dest.writeString(this.rideStartLocationLatitude);
        dest.writeString(this.rideStartLocationLongitude);
        dest.writeString(this.rideStopLocationLatitude);
        dest.writeString(this.rideStopLocationLongitude);
        dest.writeInt(this.priceType);
        dest.writeInt(this.timeZone);
        dest.writeString(this.trip_type);
        dest.writeList(this.repeats);
        dest.writeString(this.source_id);
        dest.writeString(this.referral_param);
        dest.writeString(this.jobId);
        dest.writeInt(this.isEdit ? 1 : 0);
        dest.writeInt(this.paymentType);
        dest.writeString(this.paymentToken);
        dest.writeList(this.additionalStops);
        dest.writeDouble(this.additional_stop_fare);
        dest.writeDouble(this.erp);
        dest.writeString(this.priceID);
        dest.writeList(this.jobFares);
        dest.writeList(this.multipleDeliveryDetails);
        dest.writeInt(this.isChargedTxnFee? 1 : 0);
        dest.writeInt(this.isBoosted? 1 : 0);
    }

    /**
     * Copies the trip into jsonObj under the server's key names and returns jsonObj itself.
     * org.json's put removes a key when given null, so any null string field is left out rather
     * than sent as null. A JSONException stops further puts, and the object comes back with only
     * the keys written so far.
     */
    public static JSONObject createTripBaseObject(JSONObject jsonObj, CreateTripModel model) {
        try {
            jsonObj.put("startPlace", model.startPlace);
            jsonObj.put("startPlaceName", model.startPlaceName);
            jsonObj.put("startPlaceAddress", model.startPlaceAddress);
            jsonObj.put("endPlace", model.endPlace);
            jsonObj.put("endPlaceName", model.endPlaceName);
            jsonObj.put("endPlaceAddress", model.endPlaceAddress);
            // multiply by 1000 to round the actual distance value
            jsonObj.put("distance", Math.round(model.distance * 100) * 10f);//convert to meter
            jsonObj.put("riderLocationLatitude", model.userLocationLatitude);
            jsonObj.put("riderLocationLongitude", model.userLocationLongitude);
            jsonObj.put("rideStartLocationLatitude", model.rideStartLocationLatitude);
            jsonObj.put("rideStartLocationLongitude", model.rideStartLocationLongitude);
            jsonObj.put("rideStopLocationLatitude", model.rideStopLocationLatitude);
            jsonObj.put("rideStopLocationLongitude", model.rideStopLocationLongitude);
            jsonObj.put("start_country", model.startCountry);
            jsonObj.put("end_country", model.endCountry);
            jsonObj.put("note", model.note);
            jsonObj.put("price", model.price);
            // The original price is sent only for these three taxi price types; for any other
            // priceType the "price_original" key is not written at all.
            if (model.priceType == JobInfo.PRICE_TAXI_METERED_FARE ||
                    model.priceType == JobInfo.PRICE_TAXI_FLAT_FARE ||
                    model.priceType == JobInfo.PRICE_METERED_TAXI) {
                jsonObj.put("price_original", model.originalPrice);
            }
            jsonObj.put("map_route", model.mapRoute);
            jsonObj.put("price_type", model.priceType);
            jsonObj.put("trip_type", model.trip_type);
            jsonObj.put("rideStartTime", model.rideStartTime);
            // Payment travels as a nested object with "type" and "token"; a null token leaves only
            // "type" in it.
            JSONObject payload = new JSONObject();
            payload.put("type", model.paymentType);
            payload.put("token", model.paymentToken);
            jsonObj.put("payment", payload);
            // Always sent as an empty string, whatever the model holds.
            jsonObj.put("ladiesOption", "");
            // The stop fee, the stops, erp, priceID and jobFares are written only when there is at
            // least one additional stop, so with a null or empty list none of these keys appear.
            // Null entries are skipped, so the array can be shorter than the list.
            if (model.additionalStops != null && model.additionalStops.size() > 0) {
                JSONArray jsondArray = new JSONArray();
                for (int i = 0; i < model.additionalStops.size(); i++) {
                    RDLocation locObj = model.additionalStops.get(i);
                    if (locObj != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("address", locObj.getDisplayName());
                        jsonObject.put("latitude", locObj.latitude);
                        jsonObject.put("longitude", locObj.longitude);
                        jsondArray.put(jsonObject);
                    }
                }
                jsonObj.put("additional_stop_fee", model.additional_stop_fare);
                jsonObj.put("additional_stops", jsondArray);
                jsonObj.put("erp",model.erp);
                jsonObj.put("priceID",model.priceID);
                // jobFares is serialised with Gson and parsed back into a JSONArray so it nests as
                // real JSON rather than a quoted string; a null list removes the key.
                jsonObj.put("jobFares",model.jobFares == null ? null : new JSONArray(new Gson().toJson(model.jobFares)));
            }
        } catch (JSONException ignored) {
        }
        return jsonObj;
    }

    /**
     * Returns 0 because the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
