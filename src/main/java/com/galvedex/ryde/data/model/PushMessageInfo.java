/*
 * Models a push notification as a title, an alert text and a nested PushData payload. It is filled
 * either by Gson through the @SerializedName keys or by the Map constructor from a flat key-value
 * payload. Numeric type codes are declared as constants, and the static PushNotification
 * predicates compare a payload's type with one or more of them so callers can branch on the kind
 * of notification. The Map constructor copies only the keys that are present and parses the
 * numeric ones, so absent keys leave PushData at Java defaults.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class PushMessageInfo implements Serializable {
    /**
     * TAXI_TRIP_COMPLETED and DRIVER_COMPLETED both hold 5, so a type of 5 passes both the taxi
     * and the carpool completion checks below; codes are not unique across groups.
     */
    public static final int TAXI_TRIP_COMPLETED = 5;
    public static final int TAXI_FOUND = 1;
    public static final int UPDATE_RYDE_CREDITS = 999;
    public static final int ACCEPTED_CORPORATE_PROFILE = 1001;
    public static final int EDIT_DESTINATION_ACCEPT = 5001;
    public static final int EDIT_DESTINATION_REJECT = 5002;

    // For CARPOOL Trip notifications
    public static final int RIDER_CANCELLED_PRE_TRIP = 24;
    public static final int DRIVER_CANCELLED_PRE_TRIP = 25;
    public static final int DRIVER_CANCELLED_POST_TRIP = 26;
    public static final int DRIVER_ON_THE_WAY = 21;
    public static final int DRIVER_ARRIVED = 22;
    public static final int DRIVER_PICKUP = 23;
    public static final int DRIVER_COMPLETED = 5;

    // For TAXI Trip notifications
    public static final int NO_TAXI = 11;
    public static final int TAXI_FOUND_NEW = 19;
    public static final int PAX_CANCEL = 16;
    public static final int TAXI_ARRIVED = 18;
    public static final int TAXI_TRIP_STARTED = 13;

    // Push Type when cancel trips
    public static final int DRIVER_CANCEL_RIDER_NO_SHOW = 12;
    public static final int DRIVER_HAS_TO_CANCEL = 14;

    public static final int OPEN = 30;
    public static final int DRIVER_STOP_1 = 31;
    public static final int DRIVER_STOP_2 = 32;
    public static final int CARPOOL_NOT_AVAILABLE_BOOK_TAXI = 20;
    public static final int START_PARTICIPATE = 501;
    public static final int GET_BONUS = 502;
    public static final int BOOST_PRICE = 503;
    public static final int BUSINESS_REMINDER = 504;
    public static final int AVIVA_INSURANCE = 300;
    public static final int OPEN_RYDEHELP_TICKET = 1000;
    public static final int TOP_UP_BITOCOIN_SUCCESS = 997;

    /**
     * Filled only by Gson from the top-level title key.
     */
    @SerializedName("title")
    public String alertTitle;

    @SerializedName("alert")
    public String alert;

    /**
     * Nested payload under the data key; Gson leaves it null when the JSON has no data object, but
     * the Map constructor always creates it.
     */
    @SerializedName(value = "data")
    public PushData pushData;
    /**
     * Like the other codes this is a static constant, so neither Gson nor Java serialization
     * writes it with an instance.
     */
    public static final int RATING_NOTIFICATION = 50;

    /**
     * This no-argument form leaves pushData null, unlike the Map constructor.
     */
    public PushMessageInfo() {
    }

    /**
     * Builds the message from a flat map whose values are all text. Each key is copied only if
     * present, so a missing key leaves its field at 0, 0.0 or null; numeric keys are parsed, and a
     * value that is not a valid number throws NumberFormatException and stops construction. For
     * example, {type=19, jobID=J1} gives pushData.type 19 and jobID J1, with every other field at
     * its default.
     */
    public PushMessageInfo(Map<String, String> payloads) {
        // Created before any key is read so every branch can write into it, even when the map is
        // empty.
        pushData = new PushData();
        if (payloads.containsKey("type")) {
            // If type is absent it stays 0, which matches none of the declared codes, so every
            // predicate returns false for it.
            pushData.type = Integer.parseInt(payloads.get("type"));
        }

        if (payloads.containsKey("driverID")) {
            pushData.driverID = Integer.parseInt(payloads.get("driverID"));
        }

        if (payloads.containsKey("jobID")) {
            pushData.jobID = payloads.get("jobID");
        }

        if (payloads.containsKey("riderID")) {
            pushData.riderID = payloads.get("riderID");
        }

        if (payloads.containsKey("isAdvanceRequest")) {
            pushData.isAdvanceRequest = payloads.get("isAdvanceRequest");
        }

        // The alert key goes to the outer alert field; it is the only key here not stored in
        // PushData.
        if (payloads.containsKey("alert")) {
            alert = payloads.get("alert");
        }

        if (payloads.containsKey("message")) {
            pushData.message = payloads.get("message");
        }

        // The title key lands in pushData.title, so the outer alertTitle stays null on this path.
        if (payloads.containsKey("title")) {
            pushData.title = payloads.get("title");
        }

        if (payloads.containsKey("body")) {
            pushData.body = payloads.get("body");
        }

        if (payloads.containsKey("trip_type")) {
            pushData.trip_type = payloads.get("trip_type");
        }

        if (payloads.containsKey("intent")) {
            pushData.intent = payloads.get("intent");
        }

        if (payloads.containsKey("action")) {
            pushData.action = payloads.get("action");
        }

        if (payloads.containsKey("amount")) {
            // Parsed as double, e.g. "12.50" becomes 12.5; a missing key leaves 0.0, which looks
            // the same as a real zero amount.
            pushData.amount = Double.parseDouble(payloads.get("amount"));
        }

        if (payloads.containsKey("billId")) {
            pushData.billId = payloads.get("billId");
        }

        if (payloads.containsKey("currency")) {
            pushData.currency = payloads.get("currency");
        }

        // Snake-case keys such as expired_time, member_id, reference_number and credit_balance map
        // to camel-case fields; these key strings must match the @SerializedName values in
        // PushData for both paths to fill the same fields.
        if (payloads.containsKey("expired_time")) {
            // Parsed as long, so values beyond int range are kept.
            pushData.expiredTime = Long.parseLong(payloads.get("expired_time"));
        }

        if (payloads.containsKey("member_id")) {
            pushData.memberID = Integer.parseInt(payloads.get("member_id"));
        }

        if (payloads.containsKey("policyId")) {
            pushData.policyId = payloads.get("policyId");
        }

        if (payloads.containsKey("reference_number")) {
            pushData.refNumber = payloads.get("reference_number");
        }

        if (payloads.containsKey("transactionRefNo")) {
            pushData.transactionRefNo = payloads.get("transactionRefNo");
        }

        if (payloads.containsKey("credit_balance")) {
            // The credit_balance key is stored as rydeCredits.
            pushData.rydeCredits = Double.parseDouble(payloads.get("credit_balance"));
        }
        if (payloads.containsKey("tripId")) {
            pushData.tripId = payloads.get("tripId");
        }
        if (payloads.containsKey("firstName")) {
            pushData.firstName = payloads.get("firstName");
        }
        if (payloads.containsKey("senderId")) {
            pushData.senderId = payloads.get("senderId");
        }
        if (payloads.containsKey("receiverId")) {
            pushData.receiverId = payloads.get("receiverId");
        }
        if (payloads.containsKey("phoneNumber")) {
            pushData.phoneNumber = payloads.get("phoneNumber");
        }
        // currentCount and totalCount stay strings and are not parsed.
        if (payloads.containsKey("currentCount")) {
            pushData.currentCount = payloads.get("currentCount");
        }
        if (payloads.containsKey("totalCount")) {
            pushData.totalCount = payloads.get("totalCount");
        }
        if (payloads.containsKey("lastMessage")) {
            pushData.lastMessage = payloads.get("lastMessage");
        }
        if (payloads.containsKey("ticketId")) {
            pushData.ticketId = payloads.get("ticketId");
        }
        if (payloads.containsKey("boostFare")) {
            // Both boost fares are parsed as double; a malformed value throws like the other
            // numeric keys.
            pushData.boostFare = Double.parseDouble(payloads.get("boostFare"));
        }
        if (payloads.containsKey("boostPreAuthFare")) {
            pushData.boostPreAuthFare = Double.parseDouble(payloads.get("boostPreAuthFare"));
        }
        if (payloads.containsKey("priceId")) {
            pushData.priceId = payloads.get("priceId");
        }
        if (payloads.containsKey("paymentBrand")) {
            // PushData.countryCode has no matching key in this constructor, so only Gson sets it.
            pushData.paymentBrand = payloads.get("paymentBrand");
        }
    }

    /**
     * True for either taxi-found code, 1 or 19.
     */
    public static boolean PushNotificationTaxiFound(int type) {
        return type == TAXI_FOUND || type == TAXI_FOUND_NEW;
    }

    public static boolean PushNotificationTaxiTripCompleted(int type) {
        return type == TAXI_TRIP_COMPLETED;
    }

    public static boolean PushNotificationTaxiTripStarted(int type) {
        return type == TAXI_TRIP_STARTED;
    }

    public static boolean PushNotificationCarpoolTripDriverPickUp(int type) {
        return type == DRIVER_PICKUP;
    }

    /**
     * Any of three cancellation codes counts: 12, 14 or 16.
     */
    public static boolean PushNotificationTaxiCancelled(int type) {
        return type == DRIVER_CANCEL_RIDER_NO_SHOW || type == DRIVER_HAS_TO_CANCEL
                || type == PAX_CANCEL;
    }

    public static boolean PushNotificationTaxiArrived(int type) {
        return type == TAXI_ARRIVED;
    }

    public static boolean PushNotificationNoTaxiAvailable(int type) {
        return type == NO_TAXI;
    }

    /**
     * Matches the carpool cancellation codes 24, 25 and 26.
     */
    public static boolean PushNotificationCarpoolTripCancelled(int type) {
        return type == RIDER_CANCELLED_PRE_TRIP || type == DRIVER_CANCELLED_PRE_TRIP
                || type == DRIVER_CANCELLED_POST_TRIP;
    }

    public static boolean PushNotificationCarpoolTripDriverArrived(int type) {
        return type == DRIVER_ARRIVED;
    }

    /**
     * Compares against TAXI_TRIP_COMPLETED, which equals DRIVER_COMPLETED (5), so it gives the
     * same result as PushNotificationTaxiTripCompleted for every input.
     */
    public static boolean PushNotificationCarpoolTripDriverCompleted(int type) {
        return type == TAXI_TRIP_COMPLETED;
    }

    public static boolean PushNotificationCarpoolTripDriverOnTheWay(int type) {
        return type == DRIVER_ON_THE_WAY;
    }

    public static boolean PushNotificationDriveStop1(int type) {
        return type == DRIVER_STOP_1;
    }

    public static boolean PushNotificationDriveStop2(int type) {
        return type == DRIVER_STOP_2;
    }

    /**
     * Matches only code 997.
     */
    public static boolean PushNotificationBitcoinTopUp(int type) { return type == TOP_UP_BITOCOIN_SUCCESS; }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing
     * PushMessageInfo; each field maps to one JSON key and stays 0 or null when that key is
     * absent.
     */
    public class PushData implements Serializable {
        @SerializedName("type")
        public int type;
        /**
         * Numeric ids are primitives, so an absent id reads as 0 rather than null.
         */
        @SerializedName("driverID")
        public int driverID;
        @SerializedName("jobID")
        public String jobID;
        @SerializedName("riderID")
        public String riderID;
        /**
         * Kept as a string rather than a boolean, so callers compare its text.
         */
        @SerializedName("isAdvanceRequest")
        public String isAdvanceRequest;
        @SerializedName("message")
        public String message;
        @SerializedName("title")
        public String title;
        @SerializedName("body")
        public String body;
        @SerializedName("trip_type")
        public String trip_type;

        @SerializedName("intent")
        public String intent;
        @SerializedName("action")
        public String action;
        @SerializedName("amount")
        public double amount;
        @SerializedName("billId")
        public String billId;
        @SerializedName("currency")
        public String currency;
        @SerializedName("countryCode")
        public String countryCode;
        /**
         * A long, matching the Long.parseLong in the Map constructor.
         */
        @SerializedName("expired_time")
        public long expiredTime;
        @SerializedName("member_id")
        public int memberID;
        @SerializedName("policyId")
        public String policyId;
        @SerializedName("reference_number")
        public String refNumber;
        @SerializedName("transactionRefNo")
        public String transactionRefNo;
        @SerializedName("credit_balance")
        public double rydeCredits;
        @SerializedName("tripId")
        public String tripId;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("senderId")
        public String senderId;
        @SerializedName("receiverId")
        public String receiverId;
        @SerializedName("phoneNumber")
        public String phoneNumber;
        @SerializedName("currentCount")
        public String currentCount;
        @SerializedName("totalCount")
        public String totalCount;
        @SerializedName("lastMessage")
        public String lastMessage;
        @SerializedName("ticketId")
        public String ticketId;
        @SerializedName("boostFare")
        public double boostFare;
        @SerializedName("boostPreAuthFare")
        public double boostPreAuthFare;
        @SerializedName("priceId")
        public String priceId;
        @SerializedName("paymentBrand")
        public String paymentBrand;
    }
}
