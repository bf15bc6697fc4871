package com.galvedex.ryde.proxy;

import com.quarano.ryde.Log;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Base class for web service requests. The nested service classes below build the
 * JSON request parameters for ride, trip, bonus, pricing and geocode calls, starting
 * from getDefaultValues(JSONObject).
 */
public class RDBaseService<T> {

    private static final String TAG;

    /**
     * Callbacks through which a request reports its outcome. Each call carries the
     * ServiceConfigType, so one listener can tell requests apart.
     */
    public interface IBaseService {
        void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object responseData);
        void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object responseData, boolean isPendingRequest);
        void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object responseData);
    }

    protected String urlService;
    /**
     * The serialized request body. Each setInfo call overwrites it, so only the most recent call
     * is kept. GetMeteredTaxiPricing, GetPastTrip and GetUpcomingTrip write it only when every put
     * succeeds.
     */
    protected String jsonParametersString;
    /**
     * Defaults to true. The bonus services below set it to false in their constructors.
     */
    public boolean useFullResponse = true;

    public static class GetMeteredTaxiPricing extends RDBaseService<Object> {
        GetMeteredTaxiPricing(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
        }

        /*
        * @param  pickup_location        Pickup Location
        * @param  dropoff_location       Dropoff Location
        * @return                        Return JSON
        */
        public JSONObject setInfo(RDLocation pickup_location, RDLocation dropoff_location) {
            // This object starts empty, not from getDefaultValues, so the request carries only the
            // four coordinates. The same object is also returned to the caller.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("pickupLatitude", pickup_location.latitude);
                jsonObject.put("pickupLongitude", pickup_location.longitude);
                jsonObject.put("dropoffLatitude", dropoff_location.latitude);
                jsonObject.put("dropoffLongitude", dropoff_location.longitude);
                // Assigned inside the try. If a put fails, jsonParametersString keeps whatever an
                // earlier call left, since org.json rejects NaN and infinite doubles. A null
                // location throws NullPointerException, which this catch does not take.
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            return jsonObject;
        }

    }

    public static class GetPastTrip extends RDBaseService<Object> {
        GetPastTrip(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
        }

        /*
         * @param  page
         */
        public void setInfo(int page, int memberType) {
            // Starts from the shared default values and adds the paging keys.
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("page", page);
                jsonObject.put("MemberType", memberType);
                // Only written when both puts succeed. Otherwise the previous body stays.
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }

        public void setInfo(int page, int memberType, String pickupTime) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("page", page);
                jsonObject.put("MemberType", memberType);
                // The pickup time is sent under the key filter.
                jsonObject.put("filter", pickupTime);
                // Only written when all three puts succeed.
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetUpcomingTrip extends RDBaseService<Object> {
        GetUpcomingTrip(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
        }

        /*
         * @param  page
         */
        public void setInfo(int page, int memberType) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("page", page);
                jsonObject.put("MemberType", memberType);
                // Only written when both puts succeed. Otherwise the previous body stays.
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetNewDynamicPrice extends RDBaseService<Object> {
        GetNewDynamicPrice(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
        }

        /*
        * @param  times                  Start times
        * @param  pickup_location        Pickup Location
        * @param  dropoff_location       Dropoff Location
        */
        public void setInfo(long[] times, RDLocation pickup_location, RDLocation dropoff_location, RDLocation end_location_2, RDLocation end_location_3, int[] pricing) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            // Without both pickup and dropoff, no time, product or location keys are added.
            if (pickup_location != null && dropoff_location != null) {
                try {
                    // times and pricing are sent as JSON arrays in their original element order.
                    jsonObject.put("startTime", new JSONArray(times));
                    jsonObject.put("productType", new JSONArray(pricing));
                    jsonObject.put("pickupLatitude", pickup_location.latitude);
                    jsonObject.put("pickupLongitude", pickup_location.longitude);
                    // dropoff_location is not always the final dropoff. With end_location_2 alone,
                    // additionalStops is [dropoff_location] and end_location_2 becomes the
                    // dropoff. With end_location_2 and end_location_3, additionalStops is
                    // [dropoff_location, end_location_2] and end_location_3 becomes the dropoff.
                    // An end_location_3 given without end_location_2 falls to the else branch and
                    // is not sent.
                    if (end_location_2 != null && end_location_3 == null) {
                        JSONObject jsonStop = new JSONObject();
                        jsonStop.put("latitude", dropoff_location.latitude);
                        jsonStop.put("longitude", dropoff_location.longitude);

                        JSONArray stopListOutput = new JSONArray();
                        stopListOutput.put(jsonStop);
                        jsonObject.put("additionalStops", stopListOutput);
                        jsonObject.put("dropoffLatitude", end_location_2.latitude);
                        jsonObject.put("dropoffLongitude", end_location_2.longitude);
                    } else if (end_location_2 != null && end_location_3 != null) {
                        JSONObject jsonStop = new JSONObject();
                        jsonStop.put("latitude", dropoff_location.latitude);
                        jsonStop.put("longitude", dropoff_location.longitude);
                        JSONObject jsonStop2 = new JSONObject();
                        jsonStop2.put("latitude", end_location_2.latitude);
                        jsonStop2.put("longitude", end_location_2.longitude);

                        JSONArray stopListOutput = new JSONArray();
                        stopListOutput.put(jsonStop);
                        stopListOutput.put(jsonStop2);
                        jsonObject.put("additionalStops", stopListOutput);
                        jsonObject.put("dropoffLatitude", end_location_3.latitude);
                        jsonObject.put("dropoffLongitude", end_location_3.longitude);
                    } else {
                        jsonObject.put("dropoffLatitude", dropoff_location.latitude);
                        jsonObject.put("dropoffLongitude", dropoff_location.longitude);
                    }

                } catch (Exception e) {
                    // This catches runtime exceptions as well as JSONException. Keys put before
                    // the failure stay in the object and are still serialized below.
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }
            // Written even when a location was missing or a put failed. With a missing location
            // the body holds only the defaults, and any earlier body is replaced.
            jsonParametersString = jsonObject.toString();
        }

        /**
         * Same mapping as the overload above. It adds specialRequest only when non-null,
         * fwdEnabled always, and uuid only when non-null. All three sit inside the location check,
         * so none is sent without pickup and dropoff.
         */
        public void setInfo(long[] times, RDLocation pickup_location, RDLocation dropoff_location, RDLocation end_location_2, RDLocation end_location_3, int[] pricing, boolean isFwdEnabled, String[] specialRequests, String uuid) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            if (pickup_location != null && dropoff_location != null) {
                try {
                    jsonObject.put("startTime", new JSONArray(times));
                    jsonObject.put("productType", new JSONArray(pricing));
                    jsonObject.put("pickupLatitude", pickup_location.latitude);
                    jsonObject.put("pickupLongitude", pickup_location.longitude);
                    if (end_location_2 != null && end_location_3 == null) {
                        JSONObject jsonStop = new JSONObject();
                        jsonStop.put("latitude", dropoff_location.latitude);
                        jsonStop.put("longitude", dropoff_location.longitude);

                        JSONArray stopListOutput = new JSONArray();
                        stopListOutput.put(jsonStop);
                        jsonObject.put("additionalStops", stopListOutput);
                        jsonObject.put("dropoffLatitude", end_location_2.latitude);
                        jsonObject.put("dropoffLongitude", end_location_2.longitude);
                    } else if (end_location_2 != null && end_location_3 != null) {
                        JSONObject jsonStop = new JSONObject();
                        jsonStop.put("latitude", dropoff_location.latitude);
                        jsonStop.put("longitude", dropoff_location.longitude);
                        JSONObject jsonStop2 = new JSONObject();
                        jsonStop2.put("latitude", end_location_2.latitude);
                        jsonStop2.put("longitude", end_location_2.longitude);

                        JSONArray stopListOutput = new JSONArray();
                        stopListOutput.put(jsonStop);
                        stopListOutput.put(jsonStop2);
                        jsonObject.put("additionalStops", stopListOutput);
                        jsonObject.put("dropoffLatitude", end_location_3.latitude);
                        jsonObject.put("dropoffLongitude", end_location_3.longitude);
                    } else {
                        jsonObject.put("dropoffLatitude", dropoff_location.latitude);
                        jsonObject.put("dropoffLongitude", dropoff_location.longitude);
                    }

                    if (specialRequests != null) {
                        JSONArray specialRequestArray = new JSONArray(specialRequests);
                        jsonObject.put("specialRequest", specialRequestArray);
                    }
                    jsonObject.put("fwdEnabled", isFwdEnabled);
                    if (uuid != null) {
                        jsonObject.put("uuid", uuid);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * tripID is sent only for positive ids, so zero or a negative id leaves the key out.
         * priceId is put without the null check that the ArrayList overload makes.
         */
        public void setInfo(long[] times, RDLocation pickup_location, RDLocation dropoff_location, RDLocation end_location_2, RDLocation end_location_3, int[] pricing, int tripId, String priceId, String uuid) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            if (pickup_location != null && dropoff_location != null) {
                try {
                    if (tripId > 0) {
                        jsonObject.put("tripID", tripId);
                    }
                    jsonObject.put("priceId", priceId);
                    jsonObject.put("startTime", new JSONArray(times));
                    jsonObject.put("productType", new JSONArray(pricing));
                    jsonObject.put("pickupLatitude", pickup_location.latitude);
                    jsonObject.put("pickupLongitude", pickup_location.longitude);
                    if (end_location_2 != null && end_location_3 == null) {
                        JSONObject jsonStop = new JSONObject();
                        jsonStop.put("latitude", dropoff_location.latitude);
                        jsonStop.put("longitude", dropoff_location.longitude);

                        JSONArray stopListOutput = new JSONArray();
                        stopListOutput.put(jsonStop);
                        jsonObject.put("additionalStops", stopListOutput);
                        jsonObject.put("dropoffLatitude", end_location_2.latitude);
                        jsonObject.put("dropoffLongitude", end_location_2.longitude);
                    } else if (end_location_2 != null && end_location_3 != null) {
                        JSONObject jsonStop = new JSONObject();
                        jsonStop.put("latitude", dropoff_location.latitude);
                        jsonStop.put("longitude", dropoff_location.longitude);
                        JSONObject jsonStop2 = new JSONObject();
                        jsonStop2.put("latitude", end_location_2.latitude);
                        jsonStop2.put("longitude", end_location_2.longitude);

                        JSONArray stopListOutput = new JSONArray();
                        stopListOutput.put(jsonStop);
                        stopListOutput.put(jsonStop2);
                        jsonObject.put("additionalStops", stopListOutput);
                        jsonObject.put("dropoffLatitude", end_location_3.latitude);
                        jsonObject.put("dropoffLongitude", end_location_3.longitude);
                    } else {
                        jsonObject.put("dropoffLatitude", dropoff_location.latitude);
                        jsonObject.put("dropoffLongitude", dropoff_location.longitude);
                    }

                    if (uuid != null) {
                        jsonObject.put("uuid", uuid);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * Combines the two overloads above: tripID only when positive, priceId unconditionally,
         * then specialRequest, fwdEnabled and uuid under the same rules.
         */
        public void setInfo(long[] times, RDLocation pickup_location, RDLocation dropoff_location, RDLocation end_location_2, RDLocation end_location_3, int[] pricing, int tripId, String priceId, boolean isFwdEnabled, String[] specialRequests, String uuid) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            if (pickup_location != null && dropoff_location != null) {
                try {
                    if (tripId > 0) {
                        jsonObject.put("tripID", tripId);
                    }
                    jsonObject.put("priceId", priceId);
                    jsonObject.put("startTime", new JSONArray(times));
                    jsonObject.put("productType", new JSONArray(pricing));
                    jsonObject.put("pickupLatitude", pickup_location.latitude);
                    jsonObject.put("pickupLongitude", pickup_location.longitude);
                    if (end_location_2 != null && end_location_3 == null) {
                        JSONObject jsonStop = new JSONObject();
                        jsonStop.put("latitude", dropoff_location.latitude);
                        jsonStop.put("longitude", dropoff_location.longitude);

                        JSONArray stopListOutput = new JSONArray();
                        stopListOutput.put(jsonStop);
                        jsonObject.put("additionalStops", stopListOutput);
                        jsonObject.put("dropoffLatitude", end_location_2.latitude);
                        jsonObject.put("dropoffLongitude", end_location_2.longitude);
                    } else if (end_location_2 != null && end_location_3 != null) {
                        JSONObject jsonStop = new JSONObject();
                        jsonStop.put("latitude", dropoff_location.latitude);
                        jsonStop.put("longitude", dropoff_location.longitude);
                        JSONObject jsonStop2 = new JSONObject();
                        jsonStop2.put("latitude", end_location_2.latitude);
                        jsonStop2.put("longitude", end_location_2.longitude);

                        JSONArray stopListOutput = new JSONArray();
                        stopListOutput.put(jsonStop);
                        stopListOutput.put(jsonStop2);
                        jsonObject.put("additionalStops", stopListOutput);
                        jsonObject.put("dropoffLatitude", end_location_3.latitude);
                        jsonObject.put("dropoffLongitude", end_location_3.longitude);
                    } else {
                        jsonObject.put("dropoffLatitude", dropoff_location.latitude);
                        jsonObject.put("dropoffLongitude", dropoff_location.longitude);
                    }

                    if (specialRequests != null) {
                        JSONArray specialRequestArray = new JSONArray(specialRequests);
                        jsonObject.put("specialRequest", specialRequestArray);
                    }
                    jsonObject.put("fwdEnabled", isFwdEnabled);
                    if (uuid != null) {
                        jsonObject.put("uuid", uuid);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }
            jsonParametersString = jsonObject.toString();
        }

        // Supports any number of additional stops

        public void setInfo(long[] times, RDLocation pickup_location, RDLocation dropoff_location, ArrayList<RDLocation> additionalStops, int[] pricing, int tripId, String priceId, String uuid) {
            // Stops go out in list order and dropoff_location is always the final dropoff, unlike
            // the fixed-slot overloads. A null list leaves out additionalStops, while an empty
            // list sends an empty array. priceId is put only when non-null here.
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            if (pickup_location != null && dropoff_location != null) {
                try {
                    if (tripId > 0) {
                        jsonObject.put("tripID", tripId);
                    }
                    if (priceId != null) {
                        jsonObject.put("priceId", priceId);
                    }
                    jsonObject.put("startTime", new JSONArray(times));
                    jsonObject.put("productType", new JSONArray(pricing));
                    jsonObject.put("pickupLatitude", pickup_location.latitude);
                    jsonObject.put("pickupLongitude", pickup_location.longitude);
                    if (additionalStops != null) {
                        JSONArray stopListOutput = new JSONArray();
                        for (int i = 0; i < additionalStops.size(); i++) {
                            JSONObject jsonStop = new JSONObject();
                            jsonStop.put("latitude", additionalStops.get(i).latitude);
                            jsonStop.put("longitude", additionalStops.get(i).longitude);

                            stopListOutput.put(jsonStop);
                        }
                        jsonObject.put("additionalStops", stopListOutput);
                    }
                    jsonObject.put("dropoffLatitude", dropoff_location.latitude);
                    jsonObject.put("dropoffLongitude", dropoff_location.longitude);

                    if (uuid != null) {
                        jsonObject.put("uuid", uuid);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }

            jsonParametersString = jsonObject.toString();
        }

        /**
         * The last list entry is the final dropoff and every earlier entry becomes a stop, in list
         * order. For example, entries A, B, C give additionalStops [A, B] and dropoff C. A single
         * entry sends no additionalStops. An empty list makes get(-1) throw, and the catch keeps
         * only startTime, productType and the pickup keys.
         */
        public void setInfo(long[] times, DeliveryDetailInfo pickup_location, ArrayList<DeliveryDetailInfo> dropoff_location, int[] pricing) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            if (pickup_location != null && dropoff_location != null) {
                try {
                    jsonObject.put("startTime", new JSONArray(times));
                    jsonObject.put("productType", new JSONArray(pricing));
                    jsonObject.put("pickupLatitude", pickup_location.getLocation().latitude);
                    jsonObject.put("pickupLongitude", pickup_location.getLocation().longitude);

                    jsonObject.put("dropoffLatitude", dropoff_location.get(dropoff_location.size() - 1).getLocation().latitude);
                    jsonObject.put("dropoffLongitude", dropoff_location.get(dropoff_location.size() - 1).getLocation().longitude);

                    // The size check keeps a single-entry list from sending an empty
                    // additionalStops array.
                    if (dropoff_location.size() > 1) {
                        JSONArray stopListOutput = new JSONArray();
                        for (int i = 0 ; i < dropoff_location.size() - 1 ; i++) {
                            JSONObject jsonStop = new JSONObject();
                            jsonStop.put("latitude", dropoff_location.get(i).getLocation().latitude);
                            jsonStop.put("longitude", dropoff_location.get(i).getLocation().longitude);

                            stopListOutput.put(jsonStop);
                        }

                        jsonObject.put("additionalStops", stopListOutput);
                    }

                } catch (Exception e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * Delivery variant that adds tripID (positive ids only) and priceId. Its stop and dropoff
         * mapping matches the overload above.
         */
        public void setInfo(long[] times, DeliveryDetailInfo pickup_location, ArrayList<DeliveryDetailInfo> dropoff_location, int[] pricing, int tripId, String priceId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            if (pickup_location != null && dropoff_location != null) {
                try {
                    if (tripId > 0) {
                        jsonObject.put("tripID", tripId);
                    }
                    jsonObject.put("priceId", priceId);

                    jsonObject.put("startTime", new JSONArray(times));
                    jsonObject.put("productType", new JSONArray(pricing));
                    jsonObject.put("pickupLatitude", pickup_location.getLocation().latitude);
                    jsonObject.put("pickupLongitude", pickup_location.getLocation().longitude);

                    jsonObject.put("dropoffLatitude", dropoff_location.get(dropoff_location.size() - 1).getLocation().latitude);
                    jsonObject.put("dropoffLongitude", dropoff_location.get(dropoff_location.size() - 1).getLocation().longitude);

                    if (dropoff_location.size() > 1) {
                        JSONArray stopListOutput = new JSONArray();
                        for (int i = 0 ; i < dropoff_location.size() - 1 ; i++) {
                            JSONObject jsonStop = new JSONObject();
                            jsonStop.put("latitude", dropoff_location.get(i).getLocation().latitude);
                            jsonStop.put("longitude", dropoff_location.get(i).getLocation().longitude);

                            stopListOutput.put(jsonStop);
                        }

                        jsonObject.put("additionalStops", stopListOutput);
                    }

                } catch (Exception e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetTripDetailService extends RDBaseService<Object> {

        GetTripDetailService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setUrl(String url) {
            // Replaces the urlService this instance already holds. The request body is not
            // touched.
            this.urlService = url;
        }

        /**
         * The body holds only the defaults. setUrl is the only other input this class takes.
         */
        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetPendingTripsService extends RDBaseService<Object> {

        GetPendingTripsService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * page and perPage are sent as given, with no range check.
         */
        public void setInfo(int page, int perPage) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("page", page);
                jsonObject.put("perPage", perPage);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetUpcomingTripService extends RDBaseService<Object> {

        GetUpcomingTripService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetTrackingLocationService extends RDBaseService<Object> {

        GetTrackingLocationService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setUrl(String url) {
            this.urlService = url;
        }

        /**
         * The body holds only the defaults. setUrl is the only other input this class takes.
         */
        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetBitcoinTopupOption extends RDBaseService<Object> {

        GetBitcoinTopupOption(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetBitcoinCharge extends RDBaseService<Object> {

        GetBitcoinCharge(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setUrl(String url) {
            this.urlService = url;
        }

        /**
         * The body holds only the defaults. setUrl is the only other input this class takes.
         */
        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetGeocodeSuggestion extends RDBaseService<Object> {

        GetGeocodeSuggestion(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * lat, lng and type are added to the defaults as given.
         */
        public void setInfo(Double lat, Double lng, int type) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("lat", lat);
                jsonObject.put("lng", lng);
                jsonObject.put("type", type);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetRiderBonusOverview extends RDBaseService<Object> {
        GetRiderBonusOverview(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
            // This request runs with useFullResponse off. Only the bonus services change it from
            // the default.
            useFullResponse = false;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetRiderActiveBonus extends RDBaseService<Object> {
        GetRiderActiveBonus(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
            // Same setting as GetRiderBonusOverview.
            useFullResponse = false;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    // MVVM
    public static class GetRiderActiveBonusMVVM extends RDBaseService<Object> {
        GetRiderActiveBonusMVVM(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
            // Same setting as GetRiderActiveBonus.
            useFullResponse = false;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetLostItemsUnread extends RDBaseService<Object> {
        GetLostItemsUnread(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }
}
