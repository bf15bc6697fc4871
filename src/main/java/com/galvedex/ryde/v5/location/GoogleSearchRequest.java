/*
 * Builds and sends GET requests to the map/geocode endpoints under AppConstant.BASE_URL_MS and
 * converts the results into RDLocation. Each MRequest subclass fixes its TYPE in its constructor,
 * and its setInfo builds the url; setInfo must run before connect, because connect sends url as it
 * is. connect queues a Volley JsonObjectRequest on the application request queue with a 60-second
 * timeout and adds the Token header plus a Bearer header when a member token exists. It logs each
 * response or error to the app logger and Datadog, then hands the type, JSON and request back to
 * the listener.
 */
package com.galvedex.ryde.v5.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.quarano.ryde.RDApplication;
import com.quarano.rydedriver.kotlin.model.datadog.ApiLoggingModel;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.CDGAddress;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.SearchLocationModel;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.tools.datadog.RydeDatadog;
import com.galvedex.ryde.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleSearchRequest {
    private static RequestQueue requestQueue;
    private static final String STR_TOKEN = "YOUR_API_TOKEN";
    private static String TAG_NAME = "RYDE-MAP";

    /**
     * A null item yields an empty RDLocation rather than null; the model's id fills both id and
     * placeId.
     */
    public static RDLocation parsePlaceDetail(SearchLocationModel item) {
        RDLocation location = new RDLocation();
        if (item != null) {
            location.id = item.id;
            location.placeId = item.id;
            location.name = item.name;
            location.address = item.address;
            location.latitude = item.latitude;
            location.longitude = item.longitude;
            location.distance = item.distance;
            location.country = item.countryCode;
            location.isFavourite = item.isFavourite;
        }
        return location;
    }

    /**
     * Reads only the first non-null object in the "result" array, and the break stops after it.
     * Missing keys give "" from optString and NaN from optDouble. With no array, or on any
     * exception (including a null jsonResult), the RDLocation comes back empty or partly filled.
     */
    public static RDLocation convertReverseGeoCodeToLocation(JSONObject jsonResult) {
        RDLocation address = new RDLocation();
        try {
            if (jsonResult.has("result")) {
                JSONArray jsonArray = jsonResult.optJSONArray("result");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            address.address = jsonObject.optString("address");
                            address.name = jsonObject.optString("name");
                            address.placeId = jsonObject.optString("id");
                            address.id = jsonObject.optString("id");
                            address.latitude = jsonObject.optDouble("latitude");
                            address.longitude = jsonObject.optDouble("longitude");
                            address.country = jsonObject.optString("countryCode");
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return address;
    }

    /**
     * The request is passed back along with the type, so a caller can read request-specific data
     * such as ByID's id.
     */
    public interface IGoogleResponseListener {

        void onResponse(TYPE type, JSONObject jsonData, MRequest request);

        void onError(TYPE type, MRequest request, VolleyError error);
    }

    public static class MRequest {
        protected IGoogleResponseListener listener;
        protected String url;
        protected JsonObjectRequest request = null;
        /**
         * Set by each subclass constructor and passed back to the listener to tell responses
         * apart.
         */
        TYPE type;

        MRequest(IGoogleResponseListener listener) {
            this.listener = listener;
        }

        public void connect(final Context context) {
            // Taken before queueing, so the Datadog entry records when the request started.
            String requestTime = Utils.getCurrentDateTimeWithMilli();
            request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonData) {
                    // With no listener, the response is neither logged nor delivered.
                    if (listener != null) {
                        String log = "GET_JSON_METHOD : " + url + "\n" + new Gson().toJson(jsonData) + "\n ";
                        RDApplication.logger.debug("Ryde-API", log);

                        String msg = "GET : " + url + "\nResponse : " + new Gson().toJson(jsonData) + "\n ";
                        RDApplication.logger.debug(TAG_NAME, msg);
                        // The status is logged as a fixed 200 here, not read from the response.
                        ApiLoggingModel model = RydeDatadog.Companion.getLogData(requestTime, url, 200, "GET", new JSONObject(), jsonData);
                        RydeDatadog.Companion.addDatadogLog(model, Log.INFO);
                        listener.onResponse(type, jsonData, MRequest.this);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) {
                        String string = null;
                        // When there is no network response body, as with a timeout, the status
                        // stays 0 and error.toString() is logged instead.
                        int statusCode = 0;

                        if ((error.networkResponse != null) && (error.networkResponse.data != null)) {
                            statusCode = error.networkResponse.statusCode;
                            string = new String(error.networkResponse.data);
                        } else {
                            string = error.toString();
                        }
                        String msg = "GET : " + url + "\nError " + statusCode + " : " + string + "\n ";
                        RDApplication.logger.warn(TAG_NAME, msg);
                        ApiLoggingModel model = RydeDatadog.Companion.getLogData(requestTime, url, statusCode, "GET", new JSONObject(), string);
                        RydeDatadog.Companion.addDatadogLog(model, Log.ERROR);

                        listener.onError(type, MRequest.this, error);
                    }
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Starts from Volley's own headers, always adds Token, and adds Authorization
                    // only for a non-empty member token read at the moment Volley asks for
                    // headers.
                    Map<String, String> headersSys = super.getHeaders();
                    Map<String, String> headers = new HashMap<>();
                    if (headersSys != null) {
                        headers.putAll(headersSys);
                    }
                    headers.put("Token", STR_TOKEN);
                    String token = UserManager.getInstance().loadMemberToken();
                    if (token != null && token.length() > 0) {
                        headers.put("Authorization", "Bearer " + token);
                    }
                    return headers;
                }
            };
            // The timeout is the initial socket timeout in milliseconds; Volley's default retry
            // count and backoff multiplier decide how it grows on each retry.
            int socketTimeout = 60000;//60 secs
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

            request.setRetryPolicy(policy);

            RDApplication.getRequestQueue().add(request);

        }

    }

    public static class ReverseGeoCode extends MRequest {
        public ReverseGeoCode(IGoogleResponseListener listener) {
            super(listener);
            this.type = TYPE.REVERSE_GEOCODE;
        }

        /**
         * Locale.US keeps a dot as the decimal separator on any device locale, and %.7f pads 1.3
         * to 1.3000000. A null location leaves url unchanged.
         */
        public void setInfo(Location location) {
            if (location != null)
                url = String.format(Locale.US, AppConstant.BASE_URL_MS + "map/geocode/reverse/query?lat=%.7f&lng=%.7f", location.getLatitude(), location.getLongitude());
        }

        public void setInfo(CDGAddress location) {
            if (location != null)
                url = String.format(Locale.US, AppConstant.BASE_URL_MS + "map/geocode/reverse/query?lat=%.7f&lng=%.7f", location.getLatitude(), location.getLongitude());
        }
    }

    public static class ByID extends MRequest {
        private String id;

        public ByID(IGoogleResponseListener listener) {
            super(listener);
            this.type = TYPE.SEARCH_BY_ID;
        }

        /**
         * The id is inserted as given; setId later changes only the stored id, not this url.
         */
        public void setInfo(String id) {
            this.id = id;
            url = String.format(AppConstant.BASE_URL_MS + "map/geocode/places/details?placeId=%s", id);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class NearBy extends MRequest {
        public NearBy(IGoogleResponseListener listener) {
            super(listener);
            this.type = TYPE.SEARCH_NEARBY;
        }

        /**
         * Uses the same reverse-query endpoint as ReverseGeoCode, but a null location falls back
         * to the default coordinates instead of leaving url unset.
         */
        public void setInfo(Location location) {
            String addr = AppConstant.BASE_URL_MS + "map/geocode/reverse/query?lat=%.7f&lng=%.7f";
            if (location != null)
                url = String.format(Locale.US, addr, location.getLatitude(), location.getLongitude());
            else
                url = String.format(Locale.US, addr, AppConstant.SING_DEFAULT_LAT, AppConstant.SING_DEFAULT_LNG);
        }
    }

    public static class NearByPUDO extends MRequest {
        public NearByPUDO(IGoogleResponseListener listener) {
            super(listener);
            this.type = TYPE.SEARCH_NEARBY_PUDO;
        }

        public void setInfo(Location location) {
            // Same as NearBy but aimed at the forward endpoint.
            String addr = AppConstant.BASE_URL_MS + "map/geocode/forward?lat=%.7f&lng=%.7f";
            if (location != null)
                url = String.format(Locale.US, addr, location.getLatitude(), location.getLongitude());
            else
                url = String.format(Locale.US, addr, AppConstant.SING_DEFAULT_LAT, AppConstant.SING_DEFAULT_LNG);
        }
    }

    public static class GetAutocompleteLocation extends MRequest {
        public GetAutocompleteLocation(IGoogleResponseListener listener) {
            super(listener);
            this.type = TYPE.SEARCH_AUTOCOMPLETE;
        }

        /**
         * Coordinates are joined with Double's own string form, not %.7f, so 1.3521 stays
         * "1.3521". URLEncoder turns "Orchard Rd" into "Orchard+Rd". UTF-8 is a charset Java must
         * support, so the empty catch is not expected to run.
         */
        public void setInfo(Location location, String input) {
            String addr = AppConstant.BASE_URL_MS + "map/geocode/autocomplete?";
            try {
                if (location != null)
                    addr += "location=" + location.getLatitude() + "," + location.getLongitude() + "&";
                else
                    addr += "location=" + AppConstant.SING_DEFAULT_LAT + "," + AppConstant.SING_DEFAULT_LNG + "&";

                addr += "query=" + URLEncoder.encode(input, "utf-8");
            } catch (UnsupportedEncodingException ex) {

            }
            url = addr;
        }
    }

    public static class GetSearchLocations extends MRequest {
        public GetSearchLocations(IGoogleResponseListener listener) {
            super(listener);
            this.type = TYPE.SEARCH_LOCATIONS;
        }

        /**
         * countryCode is added only when non-empty, giving for example
         * ...forward/query?lat=1.3&lng=103.8&countryCode=XX&query=Orchard+Rd&type=2.
         */
        public void setInfo(Location location, String input, int type, String countryCode) {
            String addr = AppConstant.BASE_URL_MS + "map/geocode/forward/query?";
            try {
                if (location != null)
                    addr += "lat=" + location.getLatitude() + "&lng=" + location.getLongitude() + "&";
                else
                    addr += "lat=" + AppConstant.SING_DEFAULT_LAT + "&lng=" + AppConstant.SING_DEFAULT_LNG + "&";
                if (!TextUtils.isEmpty(countryCode)) {
                    addr += "countryCode=" + countryCode + "&";
                }
                addr += "query=" + URLEncoder.encode(input, "UTF-8") + "&type=" + type;
            } catch (UnsupportedEncodingException encodeEx) {

            }
            url = addr;
        }

        /**
         * Same URL as the four-argument overload, without a countryCode parameter.
         */
        public void setInfo(Location location, String input, int type) {
            String addr = AppConstant.BASE_URL_MS + "map/geocode/forward/query?";
            try {
                if (location != null)
                    addr += "lat=" + location.getLatitude() + "&lng=" + location.getLongitude() + "&";
                else
                    addr += "lat=" + AppConstant.SING_DEFAULT_LAT + "&lng=" + AppConstant.SING_DEFAULT_LNG + "&";
                addr += "query=" + URLEncoder.encode(input, "UTF-8") + "&type=" + type;
            } catch (UnsupportedEncodingException encodeEx) {

            }
            url = addr;
        }
    }

    /**
     * Identifies which request a listener callback belongs to; each MRequest subclass sets exactly
     * one value.
     */
    public enum TYPE {
        SEARCH_BY_ID, SEARCH_NEARBY, SEARCH_AUTOCOMPLETE, REVERSE_GEOCODE, SEARCH_LOCATIONS, SEARCH_NEARBY_PUDO
    }
}
