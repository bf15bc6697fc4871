package com.galvedex.ryde.proxy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import com.quarano.ryde.Log;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.AppData;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.mvvm.model.payment.PaymentIntentModel;
import com.galvedex.ryde.mvvm.model.trip.DropOffModel;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;
import com.galvedex.ryde.v5.login.V5LoginActivity;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RDBaseService<T> {
    private final static String TAG;
    /**
     * Defaults to true. Subclasses that do not set it, such as RegisterCallMasking and
     * AuthRydeHelp, keep true.
     */
    public boolean useFullResponse = true;
    /**
     * The request body as a JSON string. Each setInfo replaces it completely rather than merging
     * with earlier values.
     */
    protected String jsonParametersString;
    private RDServiceConfig.ServiceConfigType serviceType;

    // When the session has expired, clears the login data and returns to the login screen.
    private boolean checkLoginExpire(JSONObject json) throws JSONException {
        // getBoolean throws JSONException when "status" is missing or not a boolean. A response
        // with "status" true is never treated as expired, whatever its error block holds.
        if (!json.getBoolean("status")) {
            JSONObject jsonError = json.optJSONObject("error");
            if (jsonError != null) {
                // Error code 5 and error code 401 both count as an expired session. Every other
                // error code falls through and returns true.
                if (jsonError.optInt("code") == 5
                        || jsonError.optInt("code") == 401) {

                    // Login data is cleared before the login screen starts, so the new screen
                    // never sees the old session. currentActivity must be non-null here.
                    UserManager.getInstance().cleanLoginData(AppData.getInstance().currentActivity);

                    Intent i = new Intent(AppData.getInstance().currentActivity, V5LoginActivity.class);
                    // CLEAR_TASK with NEW_TASK removes the whole back stack, so Back cannot return
                    // to a screen that belonged to the expired session.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppData.getInstance().currentActivity.startActivityWithAnimation(i);
                    AppData.getInstance().currentActivity.finish();
                    // False means the caller has already been redirected and should not handle the
                    // response further.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Any failure is only logged, and the object is returned partly filled. For example, if the
     * package lookup fails, "version" is missing while the earlier keys remain.
     */
    protected JSONObject getDefaultValues(JSONObject jsonObject) {
        try {
            jsonObject.put("Token", "YOUR_API_TOKEN");
            jsonObject.put("DeviceType", "ANDROID");
            jsonObject.put("appName", "com.quarano.ryde");
            Context c = RDApplication.getInstance()
                    .getApplicationContext();
            // versionName is read from the installed package on every call.
            jsonObject.put("version", c.getPackageManager()
                    .getPackageInfo(c.getPackageName(), 0).versionName);
        } catch (JSONException e) {
            Log.d(TAG, "put JSON exception");
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Fills the same keys as getDefaultValues.
     */
    protected JSONObject getMSDefaultValues(JSONObject jsonObject) {
        try {
            jsonObject.put("Token", "YOUR_API_TOKEN");
            jsonObject.put("DeviceType", "ANDROID");
            jsonObject.put("appName", "com.quarano.ryde");
            Context c = RDApplication.getInstance()
                    .getApplicationContext();
            jsonObject.put("version", c.getPackageManager()
                    .getPackageInfo(c.getPackageName(), 0).versionName);
        } catch (JSONException e) {
            Log.d(TAG, "put JSON exception");
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // Returns the first path segment after "/api/" in the given URL.
    private String getHostService(String url) {
        if (url.startsWith("https://")) {
            // replace removes every occurrence of the scheme, not only the leading one.
            url = url.replace("https://", "");
        } else if (url.startsWith("http://")) {
            url = url.replace("http://", "");
        }
        int startIndex = url.indexOf("/api/");
        String host = url.substring(startIndex + "/api/".length()).split("/")[0];
        return host;
    }

    /**
     * Callbacks that report each request's outcome, always tagged with the service type that
     * produced it.
     */
    public interface IBaseService {
        void onWebServiceSuccess(
                RDServiceConfig.ServiceConfigType serviceType, Object responseObject);

        /**
         * offlineMode tells the receiver whether the error came from having no connection.
         */
        void onWebServiceError(
                RDServiceConfig.ServiceConfigType serviceType, Object responseObject, boolean offlineMode);

        void onWebServiceOfflineMode(
                RDServiceConfig.ServiceConfigType serviceType, Object responseObject);
    }
    public static class CreatePaymentIntent extends RDBaseService<Object> {
        CreatePaymentIntent(String _url, RDServiceConfig.ServiceMethod _type, IBaseService _delegate) {
            super(_url,_type, _delegate);
            this.useFullResponse = true;
        }
        public void setInfo(PaymentIntentModel paymentIntent, String priceID) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("paymentMethod", paymentIntent.getPaymentId());
                postParam.put("amount", paymentIntent.getAmount());
                postParam.put("currency", paymentIntent.getCurrency());
                // getPaymentType must be non-null. The type is lowercased before sending.
                postParam.put("paymentMethodType", paymentIntent.getPaymentType().toLowerCase());
                // The idempotency key is passed through unchanged. Resending the same payment
                // needs the same key for the server to recognise it as a repeat.
                postParam.put("idempotencyKey", paymentIntent.getIdempotencyKey());
                // priceId and paymentOrigin are left out when null instead of being sent empty.
                if(priceID != null){
                    postParam.put("priceId", priceID);
                }
                if(paymentIntent.getPaymentOrigin() != null){
                    postParam.put("paymentOrigin", paymentIntent.getPaymentOrigin());
                }
                // The string is assigned only after every put succeeds, so if a put throws, the
                // field keeps whatever an earlier setInfo call left in it, and that older body is
                // what gets sent.
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class AddTipDriver extends RDBaseService<Object> {
        AddTipDriver(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }

        public void setInfo(int jobId,Double amount)
        {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("jobID", jobId);
                postParam.put("amount", amount);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class UpcomingPendingTrips extends RDBaseService<Object> {
        UpcomingPendingTrips(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }
        public void setInfo(int pageNum) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                // The page size is fixed at 10, so pageNum selects items in blocks of ten.
                postParam.put("perPage", 10);
                postParam.put("page", pageNum);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class GetV2Pricing extends RDBaseService<Object> {
        GetV2Pricing(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }

        public void setInfo(int oldTripId, RDLocation location, ArrayList<DropOffModel> dropOffArr, String source) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                // This overload prices a change to an existing trip, so it sends the driver's
                // current position instead of a pickup point.
                postParam.put("oldTripId",oldTripId);
                postParam.put("driverLocationLatitude",location.latitude);
                postParam.put("driverLocationLongitude",location.longitude);
                // The last entry of dropOffArr is the final drop-off and all earlier entries are
                // intermediate stops. With 3 entries, 2 go into additionalStops and the third sets
                // dropOffLatitude/Longitude. With 1 entry, additionalStops is left out. An empty
                // list throws IndexOutOfBoundsException below, and that exception is not caught.
                if(dropOffArr.size()>1) {
                    JSONArray additionalStops=new JSONArray();
                    for (int i = 0; i < dropOffArr.size()-1; i++) {
                        JSONObject additionalStopsObj = new JSONObject();
                        additionalStopsObj.put("latitude",dropOffArr.get(i).getLocation().latitude);
                        additionalStopsObj.put("longitude",dropOffArr.get(i).getLocation().longitude);
                        additionalStops.put(additionalStopsObj);
                    }
                    postParam.put("additionalStops", additionalStops);
                }
                postParam.put("dropOffLatitude",dropOffArr.get(dropOffArr.size()-1).getLocation().latitude);
                postParam.put("dropOffLongitude",dropOffArr.get(dropOffArr.size()-1).getLocation().longitude);
                postParam.put("paymentSource",source);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        public void setInfoBoost(RDLocation sourceLocation, ArrayList<DropOffModel> dropOffArr, boolean isHoppin, String[] categories, String googlePlaceId, String tripId, int[] productTypes){
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                // The int[] is put as a raw array object, not wrapped in a JSONArray as
                // setInfoRydeSend does.
                postParam.put("productType", productTypes);
                postParam.put("pickUpLatitude", sourceLocation.latitude);
                postParam.put("pickUpLongitude", sourceLocation.longitude);
                if (dropOffArr.size() > 1) {
                    JSONArray additionalStops = new JSONArray();
                    for (int i = 0; i < dropOffArr.size() - 1; i++) {
                        JSONObject additionalStopsObj = new JSONObject();
                        additionalStopsObj.put("latitude", dropOffArr.get(i).getLocation().latitude);
                        additionalStopsObj.put("longitude", dropOffArr.get(i).getLocation().longitude);
                        additionalStops.put(additionalStopsObj);
                    }
                    postParam.put("additionalStops", additionalStops);
                }
                postParam.put("dropOffLatitude", dropOffArr.get(dropOffArr.size() - 1).getLocation().latitude);
                postParam.put("dropOffLongitude", dropOffArr.get(dropOffArr.size() - 1).getLocation().longitude);
                if(categories!=null) {
                    postParam.put("specialRequest", new JSONArray(categories));
                }
                postParam.put("fwdEnabled", isHoppin);
                // googlePlaceId is sent under both "priceId" and "uuid". If it is null, org.json's
                // put removes "priceId", so neither key is sent.
                postParam.put("priceId", googlePlaceId);
                postParam.put("tripId", tripId);
                if(googlePlaceId != null){
                    postParam.put("uuid", googlePlaceId);
                }
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        public void setInfo(long[] calendar, RDLocation location, ArrayList<DropOffModel> dropOffArr, boolean isHoppin, String[] categories, String googlePlaceId, String source) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                // startTime is left out when calendar is null or empty, and the request then has
                // no start time.
                if (calendar != null && calendar.length > 0)
                    postParam.put("startTime", new JSONArray(calendar));
                postParam.put("pickUpLatitude", location.latitude);
                postParam.put("pickUpLongitude", location.longitude);
                // Same stop layout as the other overloads, but each intermediate stop here also
                // carries name, address and placeId.
                if(dropOffArr.size()>1) {
                    JSONArray additionalStops=new JSONArray();
                    for (int i = 0; i < dropOffArr.size()-1; i++) {
                        JSONObject additionalStopsObj = new JSONObject();
                        additionalStopsObj.put("latitude",dropOffArr.get(i).getLocation().latitude);
                        additionalStopsObj.put("longitude",dropOffArr.get(i).getLocation().longitude);
                        additionalStopsObj.put("name",dropOffArr.get(i).getLocation().name);
                        additionalStopsObj.put("address",dropOffArr.get(i).getLocation().address);
                        additionalStopsObj.put("placeId",dropOffArr.get(i).getLocation().placeId);
                        additionalStops.put(additionalStopsObj);
                    }
                    postParam.put("additionalStops", additionalStops);
                }

                postParam.put("dropOffLatitude",dropOffArr.get(dropOffArr.size()-1).getLocation().latitude);
                postParam.put("dropOffLongitude",dropOffArr.get(dropOffArr.size()-1).getLocation().longitude);
                if(categories!=null) {
                    postParam.put("specialRequest", new JSONArray(categories));
                }
                postParam.put("fwdEnabled", isHoppin);
                if(googlePlaceId != null){
                    postParam.put("uuid", googlePlaceId);
                }
                postParam.put("pickupPlaceId",location.placeId);
                postParam.put("pickupPlaceName",location.name);
                postParam.put("pickupPlaceAddress",location.address);
                postParam.put("dropoffPlaceId",dropOffArr.get(dropOffArr.size()-1).getLocation().placeId);
                postParam.put("dropoffPlaceName",dropOffArr.get(dropOffArr.size()-1).getLocation().name);
                postParam.put("dropoffPlaceAddress",dropOffArr.get(dropOffArr.size()-1).getLocation().address);
                // isSgTourist is always sent here, true or false, while AuthRydeHelp sends
                // sgTourist only when it is true.
                postParam.put("isSgTourist", RDApplication.getTouristStatus(RDApplication.getInstance().getApplicationContext()));
                postParam.put("paymentSource",source);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        public void setInfoRydeSend(long[] calendar, DeliveryDetailInfo location, ArrayList<DeliveryDetailInfo> dropOffArr, String source) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                if (calendar != null && calendar.length > 0)
                    postParam.put("startTime", new JSONArray(calendar));
                // The product types are fixed here and do not depend on anything the caller passes
                // in.
                int[] productType = new int[]{9,10};
                postParam.put("productType", new JSONArray(productType));
                postParam.put("pickUpLatitude", location.getLocation().latitude);
                postParam.put("pickUpLongitude", location.getLocation().longitude);
                // Same ordering rule as the other overloads: the last DeliveryDetailInfo is the
                // drop-off, the rest are intermediate stops, and the list must not be empty.
                if(dropOffArr.size()>1) {
                    JSONArray additionalStops=new JSONArray();
                    for (int i = 0; i < dropOffArr.size()-1; i++) {
                        JSONObject additionalStopsObj = new JSONObject();
                        additionalStopsObj.put("latitude",dropOffArr.get(i).getLocation().latitude);
                        additionalStopsObj.put("longitude",dropOffArr.get(i).getLocation().longitude);
                        additionalStops.put(additionalStopsObj);
                    }
                    postParam.put("additionalStops", additionalStops);
                }

                postParam.put("dropOffLatitude",dropOffArr.get(dropOffArr.size()-1).getLocation().latitude);
                postParam.put("dropOffLongitude",dropOffArr.get(dropOffArr.size()-1).getLocation().longitude);
                postParam.put("paymentSource",source);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class CreateEditDestination extends RDBaseService<Object> {
        CreateEditDestination(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }

        public void setInfo(int tripId, String googlePlaceId, double price, int paymentType, String paymentToken, RDLocation driverLocation, ArrayList<DropOffModel> dropOffArr) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("oldJobId", tripId);
                // The value passed as googlePlaceId is sent under the key "priceID".
                postParam.put("priceID", googlePlaceId);
                JSONObject payment = new JSONObject();
                payment.put("type", paymentType);
                payment.put("token", paymentToken);
                postParam.put("payment", payment);
                final String driverLocationLatitude = "driverLocationLatitude";
                postParam.put(driverLocationLatitude, driverLocation.latitude);
                postParam.put("driverLocationLongitude", driverLocation.longitude);
                postParam.put("displayPrice", price);
                // Intermediate stops carry a display name under "address". The final entry goes
                // into endPlace and the rideStopLocation fields.
                if(dropOffArr.size()>1) {
                    JSONArray additionalStops=new JSONArray();
                    for (int i = 0; i < dropOffArr.size()-1; i++) {
                        JSONObject additionalStopsObj = new JSONObject();
                        additionalStopsObj.put("address",dropOffArr.get(i).getLocation().getDisplayName());
                        additionalStopsObj.put("latitude",dropOffArr.get(i).getLocation().latitude);
                        additionalStopsObj.put("longitude",dropOffArr.get(i).getLocation().longitude);
                        additionalStops.put(additionalStopsObj);
                    }
                    postParam.put("additionalStops", additionalStops);
                }
                postParam.put("endPlace", dropOffArr.get(dropOffArr.size()-1).getLocation().getDisplayName());
                postParam.put("rideStopLocationLatitude",dropOffArr.get(dropOffArr.size()-1).getLocation().latitude);
                postParam.put("rideStopLocationLongitude",dropOffArr.get(dropOffArr.size()-1).getLocation().longitude);
                // Sent as one "latitude,longitude" string, for example "1.3,103.8", not as two
                // numbers. getCurrentLocation is called twice, once per half.
                postParam.put("riderGPSLocation", RDApplication.getCurrentLocation().getLatitude() + "," + RDApplication.getCurrentLocation().getLongitude());
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class GetCurrentLocationData extends RDBaseService<Object> {
        GetCurrentLocationData(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }

        public void setInfo(double latitude, double longitude) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("lat", latitude);
                postParam.put("lng", longitude);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class GetNavTrackDriverLocation extends RDBaseService<Object> {
        GetNavTrackDriverLocation(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }

        public void setInfo(int riderID, int driverID, int tripID, double latitude, double longitude) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("riderId", riderID);
                postParam.put("driverId", driverID);
                postParam.put("tripId", tripID);
                final String destLatitude = "destLatitude";
                postParam.put(destLatitude, latitude);
                postParam.put("destLongitude", longitude);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class RegisterCallMasking extends RDBaseService<Object> {
        RegisterCallMasking(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
        }

        public void setInfo(int jobID) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("jobId", jobID);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * Each overload builds a new body from scratch, so fields from an earlier call, such as
         * deliveryId, do not carry over.
         */
        public void setInfo(int jobID, String serviceType) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("jobId", jobID);
                postParam.put("service", serviceType);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        public void setInfo(int jobID, String serviceType, int deliveryId) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("jobId", jobID);
                postParam.put("service", serviceType);
                postParam.put("deliveryId", deliveryId);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class AuthRydeHelp extends RDBaseService<Object> {
        AuthRydeHelp(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
        }
        public void setInfo(String token, String appName, String ticketId) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                // The first argument is sent as "serviceType", the second as "ticketId" and the
                // third as "tripId".
                postParam.put("serviceType", token);
                postParam.put("ticketId", appName);
                postParam.put("tripId", ticketId);
                // sgTourist is added only when the status is true. When it is false the key is
                // absent rather than set to false.
                if (RDApplication.getTouristStatus(RDApplication.getInstance().getApplicationContext()))
                    postParam.put("sgTourist", RDApplication.getTouristStatus(RDApplication.getInstance().getApplicationContext()));
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }


        public void setInfo(String token, String appName, boolean merchantService) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                // The first argument is sent as "serviceType" and the second as "tripId". The
                // boolean is sent as "isAccidentTopic".
                postParam.put("serviceType", token);
                postParam.put("tripId", appName);
                postParam.put("isAccidentTopic", merchantService);
                if (RDApplication.getTouristStatus(RDApplication.getInstance().getApplicationContext()))
                    postParam.put("sgTourist", RDApplication.getTouristStatus(RDApplication.getInstance().getApplicationContext()));
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * The body holds only the default values, the topic flag and, when it applies, sgTourist.
         */
        public void setInfoDeleteAccount() {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("isDeleteAccountTopic", true);
                if (RDApplication.getTouristStatus(RDApplication.getInstance().getApplicationContext()))
                    postParam.put("sgTourist", RDApplication.getTouristStatus(RDApplication.getInstance().getApplicationContext()));
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
}
