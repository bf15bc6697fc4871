/*
 * Sends HTTP GET requests through Volley and hands either the parsed JSON object or the error back
 * to a listener, tagged with a request type. A subclass builds the url first, and then connect
 * creates the Volley request, gives it a 60-second timeout and queues it. All requests share one
 * static RequestQueue, which is created lazily from the application context. The one concrete
 * request asks the Mapbox optimized-trips service for a driving-traffic route.
 */
package com.galvedex.ryde.v5.location;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.define.AppConstant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MapboxRequest {
    private static RequestQueue requestQueue;

    public static enum TYPE{
        MAPBOX_OPTIMIZATION
    }

    /**
     * Callbacks receive the type and the MRequest itself, so a single listener can tell several
     * requests apart.
     */
    public interface IMapboxResponseListener {
        void onResponse(TYPE type, JSONObject result, MRequest request);

        void onError(TYPE type, MRequest request, VolleyError error);
    }

    public static class MRequest {
        protected JsonObjectRequest request = null;
        protected IMapboxResponseListener listener;
        protected String url;

        TYPE type;

        MRequest(IMapboxResponseListener listener) {
            this.listener = listener;
        }

        /**
         * The url must already be set by the subclass's setInfo before this runs. Each call builds
         * and queues a fresh Volley request, replacing the stored one. Callbacks are skipped while
         * the listener is null.
         */
        public void connect(Context context) {
            request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    if (listener != null) listener.onResponse(type, response, MRequest.this);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener != null) listener.onError(type, MRequest.this, error);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Copies the base headers into a new HashMap, or starts an empty one, so the
                    // returned map can always be modified.
                    Map<String, String> header = super.getHeaders();
                    if (header == null) header = new HashMap<String, String>();
                    else header = new HashMap<String, String>(header);
                    return header;
                }

            };

            // Each attempt gets a 60000 ms initial timeout, with Volley's default retry count and
            // backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            getRequestQueue(context).add(request);
        }

        /**
         * Synchronized so that two concurrent first calls cannot create two queues. The
         * application context keeps the queue from holding on to an Activity.
         */
        private static synchronized RequestQueue getRequestQueue(Context context) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            return requestQueue;
        }
    }

    private static final String STR_TOKEN = "YOUR_MAPBOX_ACCESS_TOKEN";

    public static class GetMapboxOptimization extends MRequest {

        public GetMapboxOptimization(IMapboxResponseListener listener) {
            super(listener);
            type = TYPE.MAPBOX_OPTIMIZATION;
        }

        /**
         * The coords are inserted into the path as given and the token becomes the access_token
         * query parameter. For example, coords "a;b" and token "t" give MAPBOX_URL +
         * "optimized-trips/v1/mapbox/driving-traffic/a;b?access_token=t".
         */
        public void setInfo(String token, String coords) {
            url = AppConstant.MAPBOX_URL + "optimized-trips/v1/mapbox/driving-traffic/" + coords + "?";
            url += "access_token=" + token;
        }
    }
}
