package com.galvedex.ryde.proxy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.quarano.ryde.RDApplication;
import com.quarano.rydedriver.kotlin.model.datadog.ApiLoggingModel;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.ErrorResponseModel;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.tools.datadog.RydeDatadog;
import com.galvedex.ryde.utils.NetworkHelper;
import com.galvedex.ryde.utils.Utils;

import io.branch.referral.Branch;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one Volley request from the URL, the method type and the parameters, then reports its
 * outcome to an IBaseService delegate.
 */
public class RDBaseService<T> {

    static String TAG_NAME = "RYDE-API";
    private static final String TAG = "RDBaseService";
    /**
     * This is in milliseconds: 60000 gives a 60 s timeout per request.
     */
    public static final int CONNECTION_TIMEOUT = 60000;
    private static final String DEVICE_TYPE = "ANDROID";
    private static final String STR_TOKEN = "YOUR_API_TOKEN";
    protected RDServiceConfig.ServiceMethod methodType;
    protected String urlService;
    protected HashMap<String, String> files;
    protected HashMap<String, String> contents;
    protected String jsonParametersString;
    /**
     * The constructor resets this to true. Set it to false to map only the "data" or "result"
     * member into the model class.
     */
    public boolean useFullResponse = true;
    Branch branch = Branch.getInstance();
    private RDServiceConfig.ServiceConfigType serviceType;
    private IBaseService delegate;

    // Constructor to create RDBaseService
    public RDBaseService(String urlService, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
        this.delegate = delegate;
        this.urlService = urlService;
        this.methodType = method;
        useFullResponse = true;
    }

    // Set current service type
    public void setServiceType(RDServiceConfig.ServiceConfigType serviceType) {
        this.serviceType = serviceType;
    }

    private boolean haveNetworkConnection(Context context) {
        return NetworkHelper.haveNetworkConnection(context);
    }

    // Execute connection (GET, POST, PUT, etc.)
    public <T> void connect(Context mContext, final Class<T> classModel) {
        // This timestamp is taken before queuing, so the Datadog log entries carry the request's
        // start time rather than its completion time.
        String currentDateTimeString = Utils.getCurrentDateTimeWithMilli();
        // A null context skips the connectivity check and sends the request anyway. When offline,
        // the delegate gets onWebServiceOfflineMode with a null object and nothing is queued.
        if (mContext != null && !haveNetworkConnection(mContext)) {
            if (RDApplication.datadogLogger != null)
                RDApplication.datadogLogger.e("RYDE-Error No Internet Connection : " + urlService, null, new HashMap<>());
            if (this.delegate != null)
                this.delegate.onWebServiceOfflineMode(serviceType, null);
            return;
        }
        // urlService is rewritten in place with the query string, and the listeners and headers
        // below read that final value.
        getHostService(urlService);
        if (methodType == RDServiceConfig.ServiceMethod.GET_JSON_METHOD) {
            try {
                // jsonParametersString must hold a JSON object. If it fails to parse, nothing is
                // sent and the delegate gets an empty error with the dialog flag set.
                final JSONObject jsonObjectParam = new JSONObject(jsonParametersString);
                Iterator<?> objectParamKeys = jsonObjectParam.keys();
                // "?" is added only when at least one key exists. For example {"a":1,"b":"x y"}
                // becomes url?a=1&b=x+y&, and the trailing "&" is trimmed below.
                if(objectParamKeys.hasNext())
                    urlService = urlService+"?";
                while (objectParamKeys.hasNext()) {
                    String key = (String) objectParamKeys.next();
                    Object value;
                    try {
                        value = jsonObjectParam.get(key);
                        // Values are encoded through their string form and keys are not encoded. A
                        // pair that throws is skipped, and the loop goes on with the next key.
                        urlService = urlService + (key + "=" + URLEncoder.encode(String.format("%s", value), "UTF-8")) + "&";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // This trims the last separator, so "?a=1&" becomes "?a=1". If every pair was
                // skipped, the URL keeps a bare "?".
                if (urlService.endsWith("&")) {
                    urlService = urlService.substring(0, urlService.lastIndexOf("&"));
                }
                // A GET carries no body, so the parameters travel only in the query string built
                // above.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlService, null,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                String message = methodType + " : " + urlService + "\n" + "Request : " + new Gson().toJson(jsonObjectParam) + "\n" + "Response : " + new Gson().toJson(response) + "\n ";
                                RDApplication.logger.debug(TAG_NAME, message);
                                // Volley calls this listener for any 2xx reply, and the log always
                                // records it as 200.
                                ApiLoggingModel logData = RydeDatadog.Companion.getLogData(currentDateTimeString, urlService, 200, "GET", jsonObjectParam, response);
                                RydeDatadog.Companion.addDatadogLog(logData, Log.INFO);
                                handleSuccessResponse(response, classModel);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String responseText = "";
                        // A status of 0 marks a failure with no HTTP response, such as a timeout
                        // or a lost connection; the error's text is logged instead of a body.
                        int statusCode = 0;
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            statusCode = error.networkResponse.statusCode;
                            responseText = new String(error.networkResponse.data);
                        } else {
                            responseText = error.toString();
                        }
                        String message = methodType + " : " + urlService + "\n" + "Request : " + new Gson().toJson(jsonObjectParam) + "\n" + "Error " + statusCode + " : " + responseText + "\n ";
                        RDApplication.logger.warn(TAG_NAME, message);
                        ApiLoggingModel logData = RydeDatadog.Companion.getLogData(currentDateTimeString, urlService, statusCode, "GET", jsonObjectParam, responseText);
                        RydeDatadog.Companion.addDatadogLog(logData, Log.ERROR);
                        // Failures from URLs containing "rydeHelp/topics" are logged but never
                        // reach handleErrorResponse, so the delegate gets no callback at all for
                        // them.
                        if (!urlService.contains("rydeHelp/topics"))
                            handleErrorResponse(error, classModel);
                    }
                }) {
                    /**
                     * Passing some request headers
                     * */
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Volley's base getHeaders returns an immutable empty map, so the headers
                        // are copied into a HashMap before anything is added.
                        Map<String, String> headers = super.getHeaders();
                        if (headers == null) {
                            headers = new HashMap<String, String>();
                        }
                        HashMap<String, String> params = new HashMap<String, String>(headers);
                        // adding additional values in Map object
                        params.put("Token", STR_TOKEN);
                        // The order matters: a non-empty stored member token written below
                        // replaces any Authorization built from the "MemberToken" request
                        // parameter.
                        if (!TextUtils.isEmpty(jsonObjectParam.optString("MemberToken")))
                            params.put("Authorization", "Bearer " + jsonObjectParam.optString("MemberToken"));
                        String token = UserManager.getInstance().loadMemberToken();
                        if (token != null && token.length() > 0) {
                            params.put("Authorization", "Bearer " + token);
                        }
                        if (RDApplication.getCurrentLocation() != null) {
                            params.put("x-ryde-current-latitude", String.valueOf(RDApplication.getCurrentLocation().getLatitude()));
                            params.put("x-ryde-current-longitude", String.valueOf(RDApplication.getCurrentLocation().getLongitude()));
                        }
                        if (AppConstant.CURRENT_COUNTRY != null) {
                            params.put("x-ryde-current-country", "" + AppConstant.CURRENT_COUNTRY);
                        }
                        if (RDApplication.sessionId != null) {
                            params.put("x-ryde-sid", RDApplication.sessionId);
                        }
                        if (RDApplication.deviceId != null) {
                            params.put("x-ryde-iid", RDApplication.deviceId);
                        }
                        // This sends the same device id as x-ryde-iid, and only when SEND_AID is
                        // set.
                        if (AppConstant.SEND_AID && RDApplication.deviceId != null) {
                            params.put("x-ryde-aid", RDApplication.deviceId);
                        }
                        if (AppConstant.ORIGIN_COUNTRY != null) {
                            params.put("x-ryde-origin-country", "" + AppConstant.ORIGIN_COUNTRY);
                        }
                        params.put("User-Agent", "RydeAndroid/" + Utils.getAppVersion(RDApplication.getInstance()));
                        // The proxy key is added only for URLs that contain API_HUB_URL.
                        if (urlService.contains(AppConstant.API_HUB_URL))
                            params.put("x-api-key", RDApplication.getProxyKey());
                        // credentials are kept out of the log
                        HashMap<String, String> loggedParams = new HashMap<String, String>(params);
                        loggedParams.remove("Token");
                        loggedParams.remove("Authorization");
                        loggedParams.remove("x-api-key");
                        String message = methodType + " : " + urlService + "\n" + "Header : " + new Gson().toJson(loggedParams) + "\n ";
                        RDApplication.logger.warn(TAG_NAME + " Header", message);
                        return params;
                    }

                };
                // Adding JsonObjectRequest to request queue
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(CONNECTION_TIMEOUT, 0, 1));
                // The retry policy gives a 60 s timeout with 0 retries, so each call is sent
                // exactly once.
                RDApplication.getRequestQueue().add(jsonObjectRequest);
            } catch (JSONException e1) {

                e1.printStackTrace();
                delegate.onWebServiceError(serviceType, "", true);
            }
        } else if (methodType == RDServiceConfig.ServiceMethod.POST_JSON_METHOD || methodType == RDServiceConfig.ServiceMethod.PUT_JSON_METHOD || methodType == RDServiceConfig.ServiceMethod.DELETE_JSON_METHOD) {

            try {
                final JSONObject jsonObjectParam = new JSONObject(jsonParametersString);
                // GET here is only an initial value; the enclosing condition guarantees one of the
                // three branches below replaces it.
                int method = Request.Method.GET;
                String methodName = "";
                if (methodType == RDServiceConfig.ServiceMethod.POST_JSON_METHOD) {
                    method = Request.Method.POST;
                    methodName = "POST";
                } else if (methodType == RDServiceConfig.ServiceMethod.PUT_JSON_METHOD) {
                    method = Request.Method.PUT;
                    methodName = "PUT";
                } else if (methodType == RDServiceConfig.ServiceMethod.DELETE_JSON_METHOD) {
                    method = Request.Method.DELETE;
                    methodName = "DELETE";
                }
                // The anonymous listeners can only capture effectively final locals, and
                // methodName is reassigned above, so this copy is what they log.
                String finalMethodName = methodName;
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, urlService, jsonObjectParam,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                String message = methodType + " : " + urlService + "\n" + "Request : " + new Gson().toJson(jsonObjectParam) + "\n" + "Response : " + new Gson().toJson(response) + "\n ";
                                RDApplication.logger.debug(TAG_NAME, message);
                                ApiLoggingModel logData = RydeDatadog.Companion.getLogData(currentDateTimeString, urlService, 200, finalMethodName, jsonObjectParam, response);
                                RydeDatadog.Companion.addDatadogLog(logData, Log.INFO);
                                handleSuccessResponse(response, classModel);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String responseText = "";
                        int statusCode = 0;
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            statusCode = error.networkResponse.statusCode;
                            responseText = new String(error.networkResponse.data);
                        } else {
                            responseText = error.toString();
                        }
                        String message = methodType + " : " + urlService + "\n" + "Request : " + new Gson().toJson(jsonObjectParam) + "\n" + "Error " + statusCode + " : " + responseText + "\n ";
                        RDApplication.logger.warn(TAG_NAME, message);
                        ApiLoggingModel logData = RydeDatadog.Companion.getLogData(currentDateTimeString, urlService, statusCode, finalMethodName, jsonObjectParam, responseText);
                        RydeDatadog.Companion.addDatadogLog(logData, Log.ERROR);
                        // Unlike the GET branch, every failure here goes on to
                        // handleErrorResponse.
                        handleErrorResponse(error, classModel);
                    }
                }) {
                    // Passing some request headers
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = super.getHeaders();
                        if (headers == null) {
                            headers = new HashMap<String, String>();
                        }
                        HashMap<String, String> params = new HashMap<String, String>(headers);
                        // adding additional values in Map object
                        params.put("Token", STR_TOKEN);
                        // The stored member token, when non-empty, replaces this value, so the
                        // parameter only takes effect when no token is stored.
                        if (!TextUtils.isEmpty(jsonObjectParam.optString("MemberToken")))
                            params.put("Authorization", "Bearer " + jsonObjectParam.optString("MemberToken"));
                        String token = UserManager.getInstance().loadMemberToken();
                        if (token != null && token.length() > 0) {
                            params.put("Authorization", "Bearer " + token);
                        }
                        if (RDApplication.getCurrentLocation() != null) {
                            params.put("x-ryde-current-latitude", String.valueOf(RDApplication.getCurrentLocation().getLatitude()));
                            params.put("x-ryde-current-longitude", String.valueOf(RDApplication.getCurrentLocation().getLongitude()));
                        }
                        if (AppConstant.CURRENT_COUNTRY != null) {
                            params.put("x-ryde-current-country", "" + AppConstant.CURRENT_COUNTRY);
                        }
                        if (RDApplication.sessionId != null) {
                            params.put("x-ryde-sid", RDApplication.sessionId);
                        }
                        if (RDApplication.deviceId != null) {
                            params.put("x-ryde-iid", RDApplication.deviceId);
                        }
                        if (AppConstant.SEND_AID && RDApplication.deviceId != null) {
                            params.put("x-ryde-aid", RDApplication.deviceId);
                        }
                        if (AppConstant.ORIGIN_COUNTRY != null) {
                            params.put("x-ryde-origin-country", "" + AppConstant.ORIGIN_COUNTRY);
                        }
                        params.put("User-Agent", "RydeAndroid/" + Utils.getAppVersion(RDApplication.getInstance()));
                        if (urlService.contains(AppConstant.API_HUB_URL))
                            params.put("x-api-key", RDApplication.getProxyKey());
                        // credentials are kept out of the log
                        HashMap<String, String> loggedParams = new HashMap<String, String>(params);
                        loggedParams.remove("Token");
                        loggedParams.remove("Authorization");
                        loggedParams.remove("x-api-key");
                        String message = methodType + " : " + urlService + "\n" + "Header : " + new Gson().toJson(loggedParams) + "\n ";
                        RDApplication.logger.warn(TAG_NAME + " Header", message);
                        return params;
                    }
                };
                // Adding JsonObjectRequest to request queue
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(CONNECTION_TIMEOUT, 0, 1));
                RDApplication.getRequestQueue().add(jsonObjectRequest);
            } catch (JSONException e1) {
                e1.printStackTrace();
                delegate.onWebServiceError(serviceType, "", true);
            }
        } else if (methodType == RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD) {
            // The multipart request delivers a raw NetworkResponse, so the body is parsed into
            // JSON by hand. Neither Datadog nor the debug log records this call.
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, urlService, new com.android.volley.Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    String resultResponse = new String(response.data);
                    try {
                        JSONObject result = new JSONObject(resultResponse);
                        handleSuccessResponse(result, classModel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A non-JSON upload reply is reported as an error with the dialog flag
                        // set.
                        delegate.onWebServiceError(serviceType, "", true);
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleErrorResponse(error, classModel);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // The contents map is sent as plain form fields beside the file parts.
                    return RDBaseService.this.contents;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    // Each path is read fully into memory, and every part is named with a
                    // second-resolution timestamp plus ".jpg" and typed image/jpeg, whatever the
                    // file holds.
                    Map<String, DataPart> params = new HashMap<>();
                    HashMap<String, String> files = RDBaseService.this.files;
                    Set<String> keySet = files.keySet();
                    ArrayList<String> keyArray = new ArrayList<String>(keySet);
                    for (String key : keyArray) {
                        String path = files.get(key);
                        try {
                            byte[] byteArray = Files.toByteArray(new File(path));
                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            params.put(key, new DataPart(timeStamp + ".jpg", byteArray, "image/jpeg"));
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            delegate.onWebServiceError(serviceType, "", true);
                        }
                    }
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = super.getHeaders();
                    if (headers == null) {
                        headers = new HashMap<String, String>();
                    }
                    HashMap<String, String> params = new HashMap<String, String>(headers);
                    // adding additional values in Map object
                    params.put("Token", STR_TOKEN);
                    // Unlike the JSON branches, uploads take Authorization only from the stored
                    // member token.
                    String token = UserManager.getInstance().loadMemberToken();
                    if (token != null && token.length() > 0) {
                        params.put("Authorization", "Bearer " + token);
                    }
                    if (RDApplication.getCurrentLocation() != null) {
                        // These location headers are named without "current", unlike the JSON
                        // branches; the two sets of names are distinct.
                        params.put("x-ryde-latitude", String.valueOf(RDApplication.getCurrentLocation().getLatitude()));
                        params.put("x-ryde-longitude", String.valueOf(RDApplication.getCurrentLocation().getLongitude()));
                    }
                    if (AppConstant.CURRENT_COUNTRY != null) {
                        params.put("x-ryde-current-country", "" + AppConstant.CURRENT_COUNTRY);
                    }
                    if (RDApplication.sessionId != null) {
                        params.put("x-ryde-sid", RDApplication.sessionId);
                    }
                    if (RDApplication.deviceId != null) {
                        params.put("x-ryde-iid", RDApplication.deviceId);
                    }
                    if (AppConstant.SEND_AID && RDApplication.deviceId != null) {
                        params.put("x-ryde-aid", RDApplication.deviceId);
                    }
                    if (AppConstant.ORIGIN_COUNTRY != null) {
                        params.put("x-ryde-origin-country", "" + AppConstant.ORIGIN_COUNTRY);
                    }
                    params.put("User-Agent", "RydeAndroid/" + Utils.getAppVersion(RDApplication.getInstance()));
                    if (urlService.contains(AppConstant.API_HUB_URL))
                        params.put("x-api-key", RDApplication.getProxyKey());
                    // credentials are kept out of the log
                    HashMap<String, String> loggedParams = new HashMap<String, String>(params);
                    loggedParams.remove("Token");
                    loggedParams.remove("Authorization");
                    loggedParams.remove("x-api-key");
                    String message = methodType + " : " + urlService + "\n" + "Header : " + new Gson().toJson(loggedParams) + "\n ";
                    RDApplication.logger.warn(TAG_NAME + " Header", message);
                    return params;
                }
            };
            // This allows one attempt of up to 60 s; the backoff multiplier of 1 never applies
            // because there are no retries.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(CONNECTION_TIMEOUT, 0, 1));
            RDApplication.getRequestQueue().add(multipartRequest);
        }
    }

    /**
     * This runs only with a delegate; otherwise the response is dropped. An HTTP success whose
     * "status" is false or missing is reported as an error with the dialog flag set.
     */
    private <T> void handleSuccessResponse(JSONObject response, Class<T> classModel) {
        if (this.delegate != null) {
            try {
                if (response.optBoolean("status")) {
                    if (classModel != null) {
                        Gson gson = new Gson();
                        Object objectModel;
                        // With useFullResponse the whole body is mapped. Otherwise "data" is
                        // mapped, or "result" when "data" is absent. If both are missing, a
                        // JSONException ends in the catch below.
                        if (useFullResponse)
                            objectModel = gson.fromJson(response.toString(), classModel);
                        else {
                            try {
                                objectModel = gson.fromJson(response.getString("data"), classModel);
                            } catch (JSONException ex) {
                                objectModel = gson.fromJson(response.getString("result"), classModel);
                            }
                        }
                        this.delegate.onWebServiceSuccess(serviceType, objectModel);
                    } else {
                        // Without a model class, the delegate receives the raw JSON text.
                        this.delegate.onWebServiceSuccess(serviceType, response.toString());
                    }
                } else {
                    this.delegate.onWebServiceError(serviceType, response, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.delegate.onWebServiceError(serviceType, "", true);
            }
        }
    }

    /**
     * An error with no response body reaches the delegate as an empty error with the dialog flag
     * cleared.
     */
    private <T> void handleErrorResponse(VolleyError error, Class<T> classModel) {
        if (error == null || error.networkResponse == null || error.networkResponse.data == null || error.networkResponse.data.length <= 0) {
            this.delegate.onWebServiceError(serviceType, "", false);
            return;
        }
        String resultResponse = new String(error.networkResponse.data);
        try {
            JSONObject result = new JSONObject(resultResponse);
            // When checkLoginExpire returns true, the error body is delivered through
            // onWebServiceSuccess, mapped the same way as in handleSuccessResponse.
            if (checkLoginExpire(result)) {
                if (classModel != null) {
                    Gson gson = new Gson();
                    Object objectModel;
                    if (useFullResponse) {
                        objectModel = gson.fromJson(result.toString(), classModel);
                    } else {
                        try {
                            objectModel = gson.fromJson(result.getString("data"), classModel);
                        } catch (JSONException ex) {
                            objectModel = gson.fromJson(result.getString("result"), classModel);
                        }
                    }
                    this.delegate.onWebServiceSuccess(serviceType, objectModel);
                } else {
                    this.delegate.onWebServiceSuccess(serviceType, result.toString());
                }
            } else {
                this.delegate.onWebServiceError(serviceType, result, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The fixed rate-limit message is used only when a 429 body is not JSON. A JSON 429
            // body takes the path above instead.
            if (error.networkResponse != null && error.networkResponse.statusCode == 429) {
                ErrorResponseModel errorResponseModel = new ErrorResponseModel();
                errorResponseModel.title = "Too many requests. Please try again later.";
                errorResponseModel.message = "You have reached the maximum number of OTP requests. Please try again after sometime.";
                this.delegate.onWebServiceError(serviceType, errorResponseModel, false);
            } else
                this.delegate.onWebServiceError(serviceType, "", false);
        } catch (Exception e) {
            e.printStackTrace();
            this.delegate.onWebServiceError(serviceType, "", false);
        }
    }

    /**
     * These are the callbacks for one request. The error object may be a JSONObject, an empty
     * string or an ErrorResponseModel. The offline callback always receives null.
     */
    public interface IBaseService {

        public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object object);

        public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object object, boolean isShowMessageDialog);

        public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object object);
    }
}
