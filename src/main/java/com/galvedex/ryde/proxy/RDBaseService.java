/*
 * Builds the app's HTTP API calls, sends them with Volley and reports each result through the
 * IBaseService callbacks. Each nested subclass fills shared state before sending:
 * jsonParametersString for JSON calls, or the contents and files maps for multipart uploads, in a
 * setInfo, setPath or similar method. connect then turns that state into a GET with a query
 * string, a POST, PUT or DELETE with a JSON body, or a multipart upload, and every call gets much
 * the same set of headers. Most bodies start from getDefaultValues. Replies pass through
 * handleSuccessResponse or handleErrorResponse, which map them with Gson and choose the callback;
 * an expired login also clears stored login data and opens the login screen.
 */
package com.galvedex.ryde.proxy;

import android.content.Context;
import android.net.Uri;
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
import android.content.Intent;
import android.content.pm.PackageManager;
import com.galvedex.ryde.data.AppData;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.mvvm.model.payment.PaymentIntentModel;
import com.galvedex.ryde.mvvm.model.trip.DropOffModel;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;
import com.galvedex.ryde.v5.login.V5LoginActivity;
import org.json.JSONArray;
import android.location.Location;
import com.galvedex.ryde.data.model.CDGAddress;
import com.galvedex.ryde.data.model.CreateTripModel;
import com.galvedex.ryde.data.model.CreateTripRydeSendModel;
import com.galvedex.ryde.data.model.ItemModel;
import com.galvedex.ryde.v2.Type.RideRequestSortType;
import android.os.Bundle;
import com.galvedex.ryde.data.model.InsurancePaymentModel;
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType;
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceMethod;
import com.galvedex.ryde.data.model.InsuranceMemberDataModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.PackageModel;
import com.galvedex.ryde.data.model.SchoolSearchLocationModel;
import java.util.Locale;
import com.galvedex.ryde.data.model.CDGSearchAddress;
import com.galvedex.ryde.data.model.CreateTripTaxiModel;
import com.galvedex.ryde.data.model.RegisterInfoModel;
import com.galvedex.ryde.data.model.AuthUserModel;
import com.galvedex.ryde.data.model.CreateTripRiderModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.JobRequestModel;
import java.util.List;

public class RDBaseService<T> {

    /**
     * Log tag for the request, response and header messages that connect writes through
     * RDApplication.logger; the header messages use it with " Header" appended. It is static and
     * not final, so a change made anywhere changes the tag used by every instance from then on.
     */
    static String TAG_NAME = "RYDE-API";
    /*
     ***********************************************************************************************************
     ******************* CONSTANTS, STATIC, VARIABLES *******************
     ***********************************************************************************************************
     */
    private static final String TAG = "RDBaseService";
    /**
     * Per-request timeout in milliseconds, 60 seconds. connect passes it to every
     * DefaultRetryPolicy together with zero retries and a backoff multiplier of 1, so a slow call
     * is tried exactly once and fails after a minute; nothing is resent by Volley.
     */
    public static final int CONNECTION_TIMEOUT = 60000;
    private static final String DEVICE_TYPE = "ANDROID";
    /**
     * Sent as the Token header by all three header builders in connect. The JSON bodies carry the
     * same text under Token through getDefaultValues, and the multipart uploads carry it as a form
     * field.
     */
    private static final String STR_TOKEN = "YOUR_API_TOKEN";
    /**
     * Chooses the branch of connect: GET_JSON_METHOD, the shared POST/PUT/DELETE JSON branch, or
     * UPLOAD_FILE_METHOD. For any other value connect passes the offline check and then sends
     * nothing. The constructor sets it, but the journey builders overwrite it from setInfo, so the
     * method given at construction is not always the one used.
     */
    protected RDServiceConfig.ServiceMethod methodType;
    /**
     * Full request URL. In the GET branch connect appends the encoded query string to this field
     * itself, so the listeners, which read the field when they run, log and test the URL with its
     * parameters. The setUrl methods in some subclasses replace it and must run before connect.
     */
    protected String urlService;
    /**
     * Multipart file parts, keyed by part name with a local file path as value. It is created only
     * by the subclasses that upload; getByteData in connect reads every entry when Volley builds
     * the request body.
     */
    protected HashMap<String, String> files;
    /**
     * Plain form fields for a multipart upload. getParams in connect returns this map itself, so
     * it is created only by the upload subclasses and filled by their setPath or setInfo methods.
     */
    protected HashMap<String, String> contents;
    /**
     * JSON text that a setInfo method leaves for connect. connect parses it again: in the GET
     * branch its keys become query parameters, in the POST/PUT/DELETE branch it becomes the body.
     * It must be set before connect. When a setter's put throws before its own assignment, the
     * field keeps whatever it held before, null on a fresh instance.
     */
    protected String jsonParametersString;
    /**
     * Flag indicating if the full response is needed when calling webservice or not
     */
    public boolean useFullResponse = true;
    Branch branch = Branch.getInstance();
    /**
     * Tag passed back unchanged as the first argument of every IBaseService callback, so one
     * delegate can tell its calls apart. It stays null until setServiceType is called.
     */
    private RDServiceConfig.ServiceConfigType serviceType;
    /**
     * Receiver of every result. Pass a non-null delegate: only the offline check and
     * handleSuccessResponse test it for null, while the parse-failure paths and
     * handleErrorResponse call it directly.
     */
    private IBaseService delegate;

    // Constructor to create RDBaseService
    public RDBaseService(String urlService, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
        this.delegate = delegate;
        this.urlService = urlService;
        this.methodType = method;
        // Restates the field's initial value. Subclasses that want only the payload set it to
        // false after this constructor returns, which makes handleSuccessResponse map the data or
        // result field instead of the whole reply.
        useFullResponse = true;
    }

    // Set current service type
    public void setServiceType(RDServiceConfig.ServiceConfigType serviceType) {
        // Call before connect. The callbacks read this field when the reply arrives, not when the
        // request is queued, so changing it while a call is in flight changes the tag that call
        // reports.
        this.serviceType = serviceType;
    }

    /**
     * Thin wrapper over NetworkHelper so connect can test connectivity before it queues anything.
     */
    private boolean haveNetworkConnection(Context context) {
        return NetworkHelper.haveNetworkConnection(context);
    }

    // Execute connection (GET, POST, PUT, etc.)
    public <T> void connect(Context mContext, final Class<T> classModel) {
        // Taken before any other work so the timestamp in the remote log record marks when the
        // call started. Both listeners capture this local, so it is the same for the request and
        // its reply.
        String currentDateTimeString = Utils.getCurrentDateTimeWithMilli();
        // The connectivity test is skipped when mContext is null, so a null context always goes on
        // to send. With no connection nothing is queued: an error is logged if the logger exists,
        // onWebServiceOfflineMode is called with a null object, and no other callback follows for
        // this call.
        if (mContext != null && !haveNetworkConnection(mContext)) {
            if (RDApplication.datadogLogger != null)
                RDApplication.datadogLogger.e("RYDE-Error No Internet Connection : " + urlService, null, new HashMap<>());
            if (this.delegate != null)
                this.delegate.onWebServiceOfflineMode(serviceType, null);
            return;
        }
        getHostService(urlService);
        // GET branch: there is no body, so the JSON built by setInfo is taken apart key by key and
        // moved into the URL.
        if (methodType == RDServiceConfig.ServiceMethod.GET_JSON_METHOD) {
            try {
                // Throws JSONException when jsonParametersString is not valid JSON; the catch at
                // the end of this branch then reports onWebServiceError with an empty string and
                // fromHander true, and nothing is queued.
                final JSONObject jsonObjectParam = new JSONObject(jsonParametersString);
                Iterator<?> objectParamKeys = jsonObjectParam.keys();
                // The '?' is added only when there is at least one key, so an empty JSON object
                // leaves the URL exactly as it was.
                if(objectParamKeys.hasNext())
                    urlService = urlService+"?";
                // Each pair is appended as key=value followed by '&'. Only the value is
                // URL-encoded, form style in UTF-8, so a space becomes '+'; keys go in as they
                // are. Example: {"page":2,"q":"a b"} on .../trips gives .../trips?page=2&q=a+b&
                // before the last '&' is trimmed below.
                while (objectParamKeys.hasNext()) {
                    String key = (String) objectParamKeys.next();
                    Object value;
                    try {
                        value = jsonObjectParam.get(key);
                        // String.format with %s uses each value's toString, so an int 2 is sent as
                        // 2 and a double 1.0 as 1.0. A nested array or object goes in as its JSON
                        // text, so [1,2] is sent encoded as %5B1%2C2%5D.
                        urlService = urlService + (key + "=" + URLEncoder.encode(String.format("%s", value), "UTF-8")) + "&";
                    } catch (JSONException e) {
                        // A key whose value cannot be read or encoded is only printed and skipped;
                        // the loop goes on and the request is still sent without that pair.
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Removes the final '&' left by the loop, so .../trips?page=2& becomes
                // .../trips?page=2. With no keys there is no '&' and this does nothing.
                if (urlService.endsWith("&")) {
                    urlService = urlService.substring(0, urlService.lastIndexOf("&"));
                }
                // The body argument is null because everything the server receives for a GET is in
                // the URL and the headers.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlService, null,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                // Builds one debug message holding the method, the full URL, the
                                // request parameters and the reply, all serialised with Gson, and
                                // logs it at debug level.
                                String message = methodType + " : " + urlService + "\n" + "Request : " + new Gson().toJson(jsonObjectParam) + "\n" + "Response : " + new Gson().toJson(response) + "\n ";
                                RDApplication.logger.debug(TAG_NAME, message);
                                // The status code in the remote log record is fixed at 200 here
                                // rather than read from the reply; Volley calls this listener for
                                // any 2xx answer.
                                ApiLoggingModel logData = RydeDatadog.Companion.getLogData(currentDateTimeString, urlService, 200, "GET", jsonObjectParam, response);
                                RydeDatadog.Companion.addDatadogLog(logData, Log.INFO);
                                // Volley's success only means a 2xx JSON reply arrived.
                                // handleSuccessResponse still reads the body's status flag and may
                                // report an error to the delegate.
                                handleSuccessResponse(response, classModel);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String responseText = "";
                        int statusCode = 0;
                        // When the server answered, its status code and body text are used. For a
                        // timeout or a lost connection there is no networkResponse, so statusCode
                        // stays 0 and the error's own toString text is logged instead.
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            statusCode = error.networkResponse.statusCode;
                            responseText = new String(error.networkResponse.data);
                        } else {
                            responseText = error.toString();
                        }
                        String message = methodType + " : " + urlService + "\n" + "Request : " + new Gson().toJson(jsonObjectParam) + "\n" + "Error " + statusCode + " : " + responseText + "\n ";
                        // Failures are logged at warn level with the request parameters, so the
                        // log shows what was sent alongside what came back.
                        RDApplication.logger.warn(TAG_NAME, message);
                        // The remote log record carries the status found above, which is 0 when no
                        // reply came back, and the raw error text in place of a JSON reply.
                        ApiLoggingModel logData = RydeDatadog.Companion.getLogData(currentDateTimeString, urlService, statusCode, "GET", jsonObjectParam, responseText);
                        RydeDatadog.Companion.addDatadogLog(logData, Log.ERROR);
                        // Failures on any URL containing rydeHelp/topics are logged but not passed
                        // on, so for that call the delegate receives no callback at all when it
                        // fails.
                        if (!urlService.contains("rydeHelp/topics"))
                            handleErrorResponse(error, classModel);
                    }
                }) {
                    /**
                     * Passing some request headers
                     * */
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // The base Volley request returns an immutable empty map, and it may also
                        // be null here, so the headers are copied into a new HashMap before
                        // anything is added.
                        Map<String, String> headers = super.getHeaders();
                        if (headers == null) {
                            headers = new HashMap<String, String>();
                        }
                        HashMap<String, String> params = new HashMap<String, String>(headers);
                        // adding additional values in Map object
                        params.put("Token", STR_TOKEN);
                        // Authorization is set in two steps. A MemberToken field in the request
                        // JSON sets it first; then a stored member token, when non-empty,
                        // overwrites it. A token passed in the parameters is therefore used only
                        // while no token is stored.
                        if (!TextUtils.isEmpty(jsonObjectParam.optString("MemberToken")))
                            params.put("Authorization", "Bearer " + jsonObjectParam.optString("MemberToken"));
                        String token = UserManager.getInstance().loadMemberToken();
                        if (token != null && token.length() > 0) {
                            params.put("Authorization", "Bearer " + token);
                        }
                        // Location headers go out only when the app knows a current location; both
                        // values are sent as decimal strings from String.valueOf.
                        if (RDApplication.getCurrentLocation() != null) {
                            params.put("x-ryde-current-latitude", String.valueOf(RDApplication.getCurrentLocation().getLatitude()));
                            params.put("x-ryde-current-longitude", String.valueOf(RDApplication.getCurrentLocation().getLongitude()));
                        }
                        // Each context header below is added only when its value is non-null, so a
                        // missing country, session or device id leaves that header out rather than
                        // sending an empty one.
                        if (AppConstant.CURRENT_COUNTRY != null) {
                            params.put("x-ryde-current-country", "" + AppConstant.CURRENT_COUNTRY);
                        }
                        if (RDApplication.sessionId != null) {
                            params.put("x-ryde-sid", RDApplication.sessionId);
                        }
                        if (RDApplication.deviceId != null) {
                            params.put("x-ryde-iid", RDApplication.deviceId);
                        }
                        // x-ryde-aid repeats the device id already sent as x-ryde-iid and is added
                        // only while AppConstant.SEND_AID is on.
                        if (AppConstant.SEND_AID && RDApplication.deviceId != null) {
                            params.put("x-ryde-aid", RDApplication.deviceId);
                        }
                        if (AppConstant.ORIGIN_COUNTRY != null) {
                            params.put("x-ryde-origin-country", "" + AppConstant.ORIGIN_COUNTRY);
                        }
                        // The User-Agent is the text RydeAndroid/ followed by whatever
                        // Utils.getAppVersion returns for the application.
                        params.put("User-Agent", "RydeAndroid/" + Utils.getAppVersion(RDApplication.getInstance()));
                        // The x-api-key header is added only for URLs containing
                        // AppConstant.API_HUB_URL, so requests to other hosts never carry the
                        // proxy key.
                        if (urlService.contains(AppConstant.API_HUB_URL))
                            params.put("x-api-key", RDApplication.getProxyKey());
                        // credentials are kept out of the log
                        HashMap<String, String> loggedParams = new HashMap<String, String>(params);
                        loggedParams.remove("Token");
                        loggedParams.remove("Authorization");
                        loggedParams.remove("x-api-key");
                        // The header log is written each time Volley asks for the headers, at warn
                        // level under TAG_NAME plus " Header".
                        String message = methodType + " : " + urlService + "\n" + "Header : " + new Gson().toJson(loggedParams) + "\n ";
                        RDApplication.logger.warn(TAG_NAME + " Header", message);
                        return params;
                    }

                };
                // Adding JsonObjectRequest to request queue
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(CONNECTION_TIMEOUT, 0, 1));
                // Queued on the application-wide queue from RDApplication. The retry policy set
                // just before gives the single attempt the full CONNECTION_TIMEOUT.
                RDApplication.getRequestQueue().add(jsonObjectRequest);
            } catch (JSONException e1) {

                e1.printStackTrace();
                // Reached only when jsonParametersString fails to parse. The empty string and
                // fromHander true match what handleSuccessResponse sends when it cannot read a
                // reply.
                delegate.onWebServiceError(serviceType, "", true);
            }
        } else if (methodType == RDServiceConfig.ServiceMethod.POST_JSON_METHOD || methodType == RDServiceConfig.ServiceMethod.PUT_JSON_METHOD || methodType == RDServiceConfig.ServiceMethod.DELETE_JSON_METHOD) {

            // Body branch: the same parsing, logging and header rules as GET, but the parsed JSON
            // is sent as the request body and the URL is left untouched.
            try {
                final JSONObject jsonObjectParam = new JSONObject(jsonParametersString);
                // The GET value is always replaced by one of the three branches below, because
                // this branch is entered only for POST, PUT or DELETE.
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
                // Copied into an effectively final local so the anonymous listeners can capture
                // the method name for their remote log records.
                String finalMethodName = methodName;
                // JsonObjectRequest writes jsonObjectParam as the request body with a JSON content
                // type.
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
                        // Same extraction as in the GET error listener: server status and text
                        // when a reply exists, otherwise status 0 and the error's toString.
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
                        // Unlike the GET branch, every failure here goes to handleErrorResponse;
                        // no URL is excluded.
                        handleErrorResponse(error, classModel);
                    }
                }) {
                    // Passing some request headers
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Identical to the GET header builder: same Authorization order, same
                        // conditional headers and the same log copy with the credential headers
                        // removed.
                        Map<String, String> headers = super.getHeaders();
                        if (headers == null) {
                            headers = new HashMap<String, String>();
                        }
                        HashMap<String, String> params = new HashMap<String, String>(headers);
                        // adding additional values in Map object
                        params.put("Token", STR_TOKEN);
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
            // Multipart branch: form fields come from contents and file parts from files, both
            // read when Volley builds the body. jsonParametersString is not used, and nothing in
            // this branch writes the request or reply logs.
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, urlService, new com.android.volley.Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    // The reply bytes are decoded with the platform default charset and parsed as
                    // JSON. A reply that is not JSON ends in onWebServiceError with an empty
                    // string and fromHander true instead of reaching handleSuccessResponse.
                    String resultResponse = new String(response.data);
                    try {
                        JSONObject result = new JSONObject(resultResponse);
                        handleSuccessResponse(result, classModel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        delegate.onWebServiceError(serviceType, "", true);
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // No logging happens here; errors go straight to handleErrorResponse.
                    handleErrorResponse(error, classModel);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Returns the shared contents map itself, so whatever setPath or setInfo
                    // stored before connect becomes the form fields, and later changes to the map
                    // before Volley reads it are sent too.
                    return RDBaseService.this.contents;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    // Every file listed in files is read fully into memory and sent with the type
                    // image/jpeg and a .jpg filename, whatever the file really holds. The part
                    // name is the map key; the filename comes from the clock.
                    Map<String, DataPart> params = new HashMap<>();
                    HashMap<String, String> files = RDBaseService.this.files;
                    Set<String> keySet = files.keySet();
                    ArrayList<String> keyArray = new ArrayList<String>(keySet);
                    for (String key : keyArray) {
                        String path = files.get(key);
                        try {
                            // Guava's Files.toByteArray reads the whole file at once; a missing or
                            // unreadable path throws IOException, handled below.
                            byte[] byteArray = Files.toByteArray(new File(path));
                            // The filename has the form yyyyMMdd_HHmmss.jpg in the device's
                            // default locale and time zone. Two files read within the same second
                            // get the same filename; their part names still differ.
                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            params.put(key, new DataPart(timeStamp + ".jpg", byteArray, "image/jpeg"));
                        } catch (IOException ex) {
                            // A file that cannot be read is left out and onWebServiceError fires
                            // with fromHander true, but the loop goes on and the request is still
                            // sent with the other parts, so the delegate can also receive a later
                            // callback for the same call.
                            ex.printStackTrace();
                            delegate.onWebServiceError(serviceType, "", true);
                        }
                    }
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Differs from the JSON header builders in two ways: there is no MemberToken
                    // step, so Authorization comes only from the stored token, and the location
                    // goes in x-ryde-latitude and x-ryde-longitude instead of the x-ryde-current-*
                    // names.
                    Map<String, String> headers = super.getHeaders();
                    if (headers == null) {
                        headers = new HashMap<String, String>();
                    }
                    HashMap<String, String> params = new HashMap<String, String>(headers);
                    // adding additional values in Map object
                    params.put("Token", STR_TOKEN);
                    String token = UserManager.getInstance().loadMemberToken();
                    if (token != null && token.length() > 0) {
                        params.put("Authorization", "Bearer " + token);
                    }
                    if (RDApplication.getCurrentLocation() != null) {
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
            // Same single attempt with a 60-second timeout as the JSON requests.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(CONNECTION_TIMEOUT, 0, 1));
            RDApplication.getRequestQueue().add(multipartRequest);
        }
    }

    /**
     * Turns a 2xx JSON reply into a callback. A true status means success: with no model class the
     * delegate gets the reply as a JSON string, otherwise Gson maps the whole reply, or only its
     * data or result field when useFullResponse is false, onto classModel. A false or missing
     * status sends the whole JSONObject to onWebServiceError with fromHander true. Nothing happens
     * when the delegate is null.
     */
    private <T> void handleSuccessResponse(JSONObject response, Class<T> classModel) {
        if (this.delegate != null) {
            try {
                // optBoolean returns false when status is absent or cannot be read as a boolean,
                // so a reply without it is reported as an error.
                if (response.optBoolean("status")) {
                    if (classModel != null) {
                        Gson gson = new Gson();
                        Object objectModel;
                        if (useFullResponse)
                            objectModel = gson.fromJson(response.toString(), classModel);
                        else {
                            // getString throws when data is absent, and that is what makes result
                            // the fallback. Android's org.json returns a nested object or array as
                            // its JSON text, so Gson still receives JSON. Example:
                            // {"status":true,"result":{"id":4}} with useFullResponse false maps
                            // {"id":4}.
                            try {
                                objectModel = gson.fromJson(response.getString("data"), classModel);
                            } catch (JSONException ex) {
                                // If result is missing too, this getString throws again; the outer
                                // catch turns it into onWebServiceError with an empty string and
                                // fromHander true.
                                objectModel = gson.fromJson(response.getString("result"), classModel);
                            }
                        }
                        this.delegate.onWebServiceSuccess(serviceType, objectModel);
                    } else {
                        this.delegate.onWebServiceSuccess(serviceType, response.toString());
                    }
                } else {
                    // The whole reply object, not a mapped model, is passed on, so the error
                    // handler can read the server's own fields.
                    this.delegate.onWebServiceError(serviceType, response, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.delegate.onWebServiceError(serviceType, "", true);
            }
        }
    }

    /**
     * Handles Volley failures; every callback here uses fromHander false. With no body, or an
     * empty one, it reports an empty-string error. A JSON body goes through checkLoginExpire: for
     * an expired login the parsed body goes to onWebServiceError; for any other body that has a
     * status field, the body is mapped as in handleSuccessResponse and passed to
     * onWebServiceSuccess, so success handlers also receive non-2xx replies.
     */
    private <T> void handleErrorResponse(VolleyError error, Class<T> classModel) {
        if (error == null || error.networkResponse == null || error.networkResponse.data == null || error.networkResponse.data.length <= 0) {
            this.delegate.onWebServiceError(serviceType, "", false);
            return;
        }
        String resultResponse = new String(error.networkResponse.data);
        try {
            // Throws JSONException for a body that is not a JSON object, such as an HTML error
            // page, which lands in the JSONException catch below.
            JSONObject result = new JSONObject(resultResponse);
            // checkLoginExpire returns true when the login is still valid, so this is the branch
            // taken for every error body that does not ask for a logout.
            if (checkLoginExpire(result)) {
                if (classModel != null) {
                    Gson gson = new Gson();
                    Object objectModel;
                    if (useFullResponse) {
                        objectModel = gson.fromJson(result.toString(), classModel);
                    } else {
                        try {
                            // Same data-then-result fallback as in handleSuccessResponse. A body
                            // with neither key throws here and ends in the JSONException catch
                            // below.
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
                // Reached only after checkLoginExpire has cleared the login data and started the
                // login screen; the parsed body is still passed on.
                this.delegate.onWebServiceError(serviceType, result, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A non-JSON body with status 429 becomes an ErrorResponseModel with a fixed title and
            // message, so the caller has text to show. Any other non-JSON body, a body without a
            // status field, or one missing both data and result becomes an empty-string error.
            if (error.networkResponse != null && error.networkResponse.statusCode == 429) {
                ErrorResponseModel errorResponseModel = new ErrorResponseModel();
                errorResponseModel.title = "Too many requests. Please try again later.";
                errorResponseModel.message = "You have reached the maximum number of OTP requests. Please try again after sometime.";
                this.delegate.onWebServiceError(serviceType, errorResponseModel, false);
            } else
                this.delegate.onWebServiceError(serviceType, "", false);
        } catch (Exception e) {
            // Catches the remaining runtime failures, such as Gson being unable to map the body
            // onto classModel, and reports them as an empty-string error.
            e.printStackTrace();
            this.delegate.onWebServiceError(serviceType, "", false);
        }
    }

    /**
     * Callback contract for every service. fromHander is true when the error comes from
     * handleSuccessResponse, from a request that could not be parsed, or from an unreadable upload
     * reply or file, and false when it comes from handleErrorResponse. The error object is then a
     * JSONObject, an ErrorResponseModel or an empty string, depending on the path.
     */
    public interface IBaseService {
        /**
         * callback method when webservice executed success
         *
         * @param type   serviceConfigType
         * @param object data object
         */
        void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object object);

        /**
         * callback method when webservice executed fail
         *
         * @param type   serviceConfigType
         * @param object data object
         */
        void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object object,boolean fromHander);

        /**
         * callback method when webservice executed fail with offline mode (not connect internet)
         *
         * @param type   serviceConfigType
         * @param object data object
         */
        void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object object);
    }

    // When the session has expired, clears the login data and returns to the login screen.
    private boolean checkLoginExpire(JSONObject json) throws JSONException {
        // getBoolean throws JSONException when status is missing or not boolean, and
        // handleErrorResponse then treats the body as unreadable. The method returns false only
        // after forcing the logout below, and true in every other case, including a true status or
        // an error without an error object.
        if (!json.getBoolean("status")) {
            JSONObject jsonError = json.optJSONObject("error");
            if (jsonError != null) {
                // Only error codes 5 and 401 count as an expired login; any other code falls
                // through and returns true.
                if (jsonError.optInt("code") == 5
                        || jsonError.optInt("code") == 401) {

                    // Order matters: stored login data is cleared before the login screen starts,
                    // and all three steps use whichever activity is current at that moment.
                    UserManager.getInstance().cleanLoginData(AppData.getInstance().currentActivity);

                    Intent i = new Intent(AppData.getInstance().currentActivity, V5LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the task's back stack, so the user
                    // cannot go back into screens from the expired session.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppData.getInstance().currentActivity.startActivityWithAnimation(i);
                    // Closes the activity that was current when the error arrived, after the login
                    // screen has been started from it.
                    AppData.getInstance().currentActivity.finish();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Adds the four fields most request bodies share: the Token, the device type, the app package
     * name and the installed version name. It writes into the object passed in and returns that
     * same object, so callers can chain it. If the package lookup fails, the first three fields
     * are still there and no version key is sent.
     */
    protected JSONObject getDefaultValues(JSONObject jsonObject) {
        try {
            jsonObject.put("Token", "YOUR_API_TOKEN");
            jsonObject.put("DeviceType", "ANDROID");
            jsonObject.put("appName", "com.quarano.ryde");
            // The version is read from the package manager on every call, through the application
            // context, so it always matches the installed build.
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

    /**
     * Writes the same four fields as getDefaultValues, in the same order, but it is a separate
     * copy: a change to one method does not carry over to the other.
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
            url = url.replace("https://", "");
        } else if (url.startsWith("http://")) {
            url = url.replace("http://", "");
        }
        // With no /api/ in the URL indexOf gives -1, so the substring starts at index 4 of the
        // scheme-less URL and the first segment from there is returned.
        int startIndex = url.indexOf("/api/");
        return url.substring(startIndex + "/api/".length()).split("/")[0];
    }
    /**
     * Body for creating a payment intent from a PaymentIntentModel, with an optional price id.
     */
    public static class CreatePaymentIntent extends RDBaseService<Object> {
        CreatePaymentIntent(String _url, RDServiceConfig.ServiceMethod _type, IBaseService _delegate) {
            super(_url,_type, _delegate);
            this.useFullResponse = true;
        }
        /**
         * Sends the payment method id, amount, currency, method type and idempotency key on top of
         * the defaults. The method type is lower-cased, so CARD goes out as card; getPaymentType
         * must be non-null, since a NullPointerException is not caught here. priceId and
         * paymentOrigin are added only when non-null.
         */
        public void setInfo(PaymentIntentModel paymentIntent, String priceID) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("paymentMethod", paymentIntent.getPaymentId());
                postParam.put("amount", paymentIntent.getAmount());
                postParam.put("currency", paymentIntent.getCurrency());
                postParam.put("paymentMethodType", paymentIntent.getPaymentType().toLowerCase());
                // The idempotency key is passed through unchanged, so resending the same model
                // sends the same key.
                postParam.put("idempotencyKey", paymentIntent.getIdempotencyKey());
                if(priceID != null){
                    postParam.put("priceId", priceID);
                }
                if(paymentIntent.getPaymentOrigin() != null){
                    postParam.put("paymentOrigin", paymentIntent.getPaymentOrigin());
                }
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    /**
     * Body for adding a tip to a job: jobID and amount on top of the defaults.
     */
    public static class AddTipDriver extends RDBaseService<Object> {
        AddTipDriver(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }

        /**
         * A null amount removes the key instead of sending null, because org.json's put drops a
         * key whose value is null.
         */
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
    /**
     * Paged request for pending upcoming trips.
     */
    public static class UpcomingPendingTrips extends RDBaseService<Object> {
        UpcomingPendingTrips(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }
        /**
         * Page size is fixed at 10; callers choose only the page number.
         */
        public void setInfo(int pageNum) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("perPage", 10);
                postParam.put("page", pageNum);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    /**
     * Price lookups. Every overload treats the last entry of its drop-off list as the final stop
     * and earlier entries as additional stops.
     */
    public static class GetV2Pricing extends RDBaseService<Object> {
        GetV2Pricing(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }

        /**
         * Reprices an existing trip from the driver's position. For drop-offs [A, B, C],
         * additionalStops is [A, B] and C becomes dropOffLatitude/Longitude. dropOffArr must hold
         * at least one entry: size()-1 is read unconditionally, and an empty list throws
         * IndexOutOfBoundsException, which is not caught here.
         */
        public void setInfo(int oldTripId, RDLocation location, ArrayList<DropOffModel> dropOffArr, String source) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("oldTripId",oldTripId);
                postParam.put("driverLocationLatitude",location.latitude);
                postParam.put("driverLocationLongitude",location.longitude);
                // With a single drop-off no additionalStops key is sent at all, not an empty
                // array.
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

        /**
         * Boost pricing for a new request from a pickup point, with product types, special
         * requests and trip and price identifiers. Drop-offs are split exactly as in setInfo, and
         * dropOffArr must not be empty.
         */
        public void setInfoBoost(RDLocation sourceLocation, ArrayList<DropOffModel> dropOffArr, boolean isHoppin, String[] categories, String priceId, String tripId, int[] productTypes){
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                // The int[] is wrapped in a JSONArray, as setInfoRydeSend does.
                postParam.put("productType", productTypes != null ? new JSONArray(productTypes) : null);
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
                // specialRequest is sent only when categories is non-null; an empty array is still
                // sent as [].
                if(categories!=null) {
                    postParam.put("specialRequest", new JSONArray(categories));
                }
                // fwdEnabled is always present, true or false.
                postParam.put("fwdEnabled", isHoppin);
                // priceId is sent under both "priceId" and "uuid". If it is null, org.json's
                // put removes "priceId", so neither key is sent.
                postParam.put("priceId", priceId);
                // A null tripId is dropped by put rather than sent as null.
                postParam.put("tripId", tripId);
                if(priceId != null){
                    postParam.put("uuid", priceId);
                }
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * Full pricing request with optional start times. Unlike setInfoBoost, each additional
         * stop also carries its name, address and placeId, and pickup and drop-off place details
         * are sent next to the coordinates.
         */
        public void setInfo(long[] startTimes, RDLocation location, ArrayList<DropOffModel> dropOffArr, boolean isHoppin, String[] categories, String priceId, String source) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                // startTime is left out when startTimes is null or empty, and the request then has
                // no start time.
                if (startTimes != null && startTimes.length > 0)
                    postParam.put("startTime", new JSONArray(startTimes));
                postParam.put("pickUpLatitude", location.latitude);
                postParam.put("pickUpLongitude", location.longitude);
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
                // uuid carries the price id when one is given; this overload has no priceId key.
                if(priceId != null){
                    postParam.put("uuid", priceId);
                }
                // Place fields that are null are dropped by put, so a pickup without a placeId
                // sends no pickupPlaceId key.
                postParam.put("pickupPlaceId",location.placeId);
                postParam.put("pickupPlaceName",location.name);
                postParam.put("pickupPlaceAddress",location.address);
                postParam.put("dropoffPlaceId",dropOffArr.get(dropOffArr.size()-1).getLocation().placeId);
                postParam.put("dropoffPlaceName",dropOffArr.get(dropOffArr.size()-1).getLocation().name);
                postParam.put("dropoffPlaceAddress",dropOffArr.get(dropOffArr.size()-1).getLocation().address);
                // isSgTourist is always sent, read from RDApplication at build time.
                postParam.put("isSgTourist", RDApplication.getTouristStatus(RDApplication.getInstance().getApplicationContext()));
                postParam.put("paymentSource",source);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * Pricing for a delivery request. Pickup and stops come from DeliveryDetailInfo objects,
         * and the drop-off split is the same as in the other setters: the last entry is the
         * drop-off.
         */
        public void setInfoRydeSend(long[] startTimes, DeliveryDetailInfo location, ArrayList<DeliveryDetailInfo> dropOffArr, String source) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                if (startTimes != null && startTimes.length > 0)
                    postParam.put("startTime", new JSONArray(startTimes));
                // The product type list is fixed here rather than passed in by the caller.
                int[] productType = new int[]{9,10};
                postParam.put("productType", new JSONArray(productType));
                postParam.put("pickUpLatitude", location.getLocation().latitude);
                postParam.put("pickUpLongitude", location.getLocation().longitude);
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
    /**
     * Body for changing the destination of an existing trip.
     */
    public static class CreateEditDestination extends RDBaseService<Object> {
        CreateEditDestination(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }

        /**
         * Sends old job id, price id, displayed price, payment, driver position and the new stop
         * list. The last drop-off is the new end, sent with its display name as endPlace; earlier
         * ones become additionalStops with their display names. RDApplication.getCurrentLocation
         * must be non-null, since it is used without a check.
         */
        public void setInfo(int tripId, String priceId, double price, int paymentType, String paymentToken, RDLocation driverLocation, ArrayList<DropOffModel> dropOffArr) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("oldJobId", tripId);
                // The value passed as priceId is sent under the key "priceID".
                postParam.put("priceID", priceId);
                // Payment goes as a nested object holding type and token; a null token is left out
                // of it by put.
                JSONObject payment = new JSONObject();
                payment.put("type", paymentType);
                payment.put("token", paymentToken);
                postParam.put("payment", payment);
                postParam.put("driverLocationLatitude", driverLocation.latitude);
                postParam.put("driverLocationLongitude", driverLocation.longitude);
                postParam.put("displayPrice", price);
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
                // The rider's position is sent as one "lat,lng" string, for example "1.5,2.5", not
                // as two numbers.
                postParam.put("riderGPSLocation", RDApplication.getCurrentLocation().getLatitude() + "," + RDApplication.getCurrentLocation().getLongitude());
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    /**
     * Lookup of data for a point given as lat and lng.
     */
    public static class GetCurrentLocationData extends RDBaseService<Object> {
        GetCurrentLocationData(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }

        /**
         * A NaN or infinite coordinate makes put throw; the catch then leaves jsonParametersString
         * at its previous value.
         */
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
    /**
     * Request for a driver's tracked position on a trip.
     */
    public static class GetNavTrackDriverLocation extends RDBaseService<Object> {
        GetNavTrackDriverLocation(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
            this.useFullResponse = true;
        }

        /**
         * The latitude and longitude arguments are the destination and go out as destLatitude and
         * destLongitude, next to the rider, driver and trip ids.
         */
        public void setInfo(int riderID, int driverID, int tripID, double latitude, double longitude) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("riderId", riderID);
                postParam.put("driverId", driverID);
                postParam.put("tripId", tripID);
                postParam.put("destLatitude", latitude);
                postParam.put("destLongitude", longitude);
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    /**
     * Body for call masking on a job. The overloads add service and then deliveryId; each call
     * rebuilds the whole body, so only the last setInfo before connect counts.
     */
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
    /**
     * Bodies for the in-app help service.
     */
    public static class AuthRydeHelp extends RDBaseService<Object> {
        AuthRydeHelp(String _url, RDServiceConfig.ServiceMethod _type,IBaseService _delegate) {
            super(_url, _type,_delegate);
        }
        /**
         * Parameter names do not match the keys: the first argument is sent as serviceType, the
         * second as ticketId and the third as tripId. sgTourist is added only when the tourist
         * status is true, so false is expressed by leaving the key out.
         */
        public void setInfo(String token, String appName, String ticketId) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
                postParam.put("serviceType", token);
                postParam.put("ticketId", appName);
                postParam.put("tripId", ticketId);
                if (RDApplication.getTouristStatus(RDApplication.getInstance().getApplicationContext()))
                    postParam.put("sgTourist", RDApplication.getTouristStatus(RDApplication.getInstance().getApplicationContext()));
                jsonParametersString = postParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * The first argument goes to serviceType, the second to tripId and the flag to
         * isAccidentTopic; sgTourist follows the same only-when-true rule.
         */
        public void setInfo(String token, String appName, boolean merchantService) {
            try {
                JSONObject postParam = new JSONObject();
                postParam = getDefaultValues(postParam);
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
         * Body with isDeleteAccountTopic fixed to true and no trip or service fields.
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

    /**
     * Request for the most recent trip.
     */
    public static class GetRecentTrip extends RDBaseService<Object> {

        GetRecentTrip(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }

        /**
         * The coordinates are put before the defaults, unlike most setters. The keys do not
         * overlap, so the result is the same, and because the assignment sits outside the try a
         * failed put still leaves the defaults in the body.
         */
        public void setInfo(double lat, double lng) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("lat", lat);
                jsonObject.put("lng", lng);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Voucher checks against a plan.
     */
    public static class VerifyVoucherCode extends RDBaseService<Object> {

        VerifyVoucherCode(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * type, plan and voucherCode on top of the defaults; the assignment is inside the try, so
         * a failed put keeps the previous body.
         */
        public void setInfo(String type, String plan, String voucherCode) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("type", type);
                jsonObject.put("plan", plan);
                jsonObject.put("voucherCode", voucherCode);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * Same as setInfo but without type.
         */
        public void setSubscriptionInfo(String plan, String voucherCode) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("plan", plan);
                jsonObject.put("voucherCode", voucherCode);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    /**
     * Update of a saved map favourite.
     */
    public static class UpdateMapFavourite extends RDBaseService<Object> {

        UpdateMapFavourite(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * Wraps the place in an update object next to the defaults. id, tagName and
         * existingAddressId go in only when non-empty; type and the address fields always do, so
         * address must be non-null. When deliveryDetailInfo is given, each sender field is copied
         * only when non-empty, and the sender name is sent as contactName.
         */
        public void setInfo(String id, RDLocation address, int type, String tagName, DeliveryDetailInfo deliveryDetailInfo, String existingAddressId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                JSONObject update = new JSONObject();

                if (id != null && id.length() > 0) {
                    update.put("id", id);
                }
                if (tagName != null && tagName.length() > 0) {
                    update.put("tagName", tagName);
                }

                update.put("type", type);
                update.put("name", address.name);
                update.put("address", address.address);
                update.put("latitude", address.latitude);
                update.put("longitude", address.longitude);
                update.put("placeId", address.placeId);

                if (existingAddressId!= null && existingAddressId.length()>0) {
                    update.put("existingAddressId", existingAddressId);
                }
                if(deliveryDetailInfo!= null){
                if(deliveryDetailInfo.getSenderFloor()!=null && !deliveryDetailInfo.getSenderFloor().isEmpty()){
                    update.put("floor", deliveryDetailInfo.getSenderFloor());
                }
                if(deliveryDetailInfo.getSenderUnit()!=null && !deliveryDetailInfo.getSenderUnit().isEmpty()){
                    update.put("unit", deliveryDetailInfo.getSenderUnit());
                }
                if(deliveryDetailInfo.getSenderMobileNumber()!=null && !deliveryDetailInfo.getSenderMobileNumber().isEmpty()){
                    update.put("mobileNumber", deliveryDetailInfo.getSenderMobileNumber());
                }
                    if(deliveryDetailInfo.getSenderName()!=null && !deliveryDetailInfo.getSenderName().isEmpty()){
                        update.put("contactName", deliveryDetailInfo.getSenderName());
                    }
            }

                jsonObject.put("update", update);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    /**
     * Deletion of a saved map favourite.
     */
    public static class DeleteMapFavourite extends RDBaseService<Object> {

        DeleteMapFavourite(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * The favourite id goes under id.
         */
        public void setInfo(String favouriteId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("id", favouriteId);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    /**
     * Creation of a saved map favourite.
     */
    public static class CreateMapFavourite extends RDBaseService<Object> {

        CreateMapFavourite(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * Builds a favouriteAddress array holding exactly one object, so the server gets a list
         * even for one place. tagName and name go in only when non-empty; address, coordinates and
         * placeId always do. Sender details follow the same only-when-non-empty rule as in
         * UpdateMapFavourite.
         */
        public void setInfo(RDLocation address, int type, String tagName, DeliveryDetailInfo deliveryDetailInfo) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // create favouritesAddress parent
                JSONArray jsonArray = new JSONArray();

                // create favouritesAddress
                JSONObject favouritesAddress = new JSONObject();

                if (tagName!= null && !tagName.isEmpty()) {
                    favouritesAddress.put("tagName", tagName);
                }
                favouritesAddress.put("type", type);
                if(address.name!=null && !address.name.isEmpty()){
                    favouritesAddress.put("name", address.name);
                }
                favouritesAddress.put("address", address.address);
                favouritesAddress.put("latitude", address.latitude);
                favouritesAddress.put("longitude", address.longitude);

                favouritesAddress.put("placeId", address.placeId);

                if(deliveryDetailInfo!= null){
                    if(deliveryDetailInfo.getSenderFloor()!=null && !deliveryDetailInfo.getSenderFloor().isEmpty()){
                        favouritesAddress.put("floor", deliveryDetailInfo.getSenderFloor());
                    }
                    if(deliveryDetailInfo.getSenderUnit()!=null && !deliveryDetailInfo.getSenderUnit().isEmpty()){
                        favouritesAddress.put("unit", deliveryDetailInfo.getSenderUnit());
                    }
                    if(deliveryDetailInfo.getSenderMobileNumber()!=null && !deliveryDetailInfo.getSenderMobileNumber().isEmpty()){
                        favouritesAddress.put("mobileNumber", deliveryDetailInfo.getSenderMobileNumber());
                    }
                    if(deliveryDetailInfo.getSenderName()!=null && !deliveryDetailInfo.getSenderName().isEmpty()){
                        favouritesAddress.put("contactName", deliveryDetailInfo.getSenderName());
                    }
                }
                jsonArray.put(favouritesAddress);
                jsonObject.put("favouriteAddress", jsonArray);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    /**
     * Paged list of saved map favourites, optionally near a point.
     */
    public static class GetMapFavourite extends RDBaseService<Object> {

        GetMapFavourite(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * Coordinates are sent only when the location and both its coordinates are non-null; page
         * is always sent. The body is stored after the try, so a failed put still leaves whatever
         * was added.
         */
        public void setInfo(RDLocation pickupLocation, int pageNum) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                if (pickupLocation != null && pickupLocation.latitude != null &&
                        pickupLocation.longitude != null) {
                    jsonObject.put("latitude", pickupLocation.latitude);
                    jsonObject.put("longitude", pickupLocation.longitude);
                }

                jsonObject.put("page", pageNum);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Opt-out from a subscription, with or without a reason.
     */
    public static class OptOutRydePlusSubscription extends RDBaseService<Object> {

        OptOutRydePlusSubscription(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }

        /**
         * reason is added only when non-null and non-empty, so an empty string sends the same body
         * as setInfo().
         */
        public void setInfo(String reason) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                if (reason != null && reason.length() > 0) {
                    jsonObject.put("reason", reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Opt-in to a subscription.
     */
    public static class OptInRydePlusSubscription extends RDBaseService<Object> {

        OptInRydePlusSubscription(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * sourceId, priceId, gender and dob are always put, and a null one drops its key;
         * voucherCode only when non-null. The body is stored after the try.
         */
        public void setInfo(String sourceId, String priceId, int gender, String dob, boolean resubscribe, String voucherCode) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("sourceId", sourceId);
                jsonObject.put("priceId", priceId);
                jsonObject.put("gender", gender);
                jsonObject.put("dob", dob);
                if (voucherCode != null) {
                    jsonObject.put("voucherCode", voucherCode);
                }
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Sends only the default fields.
     */
    public static class GetRydePlusSubscriptionSetting extends RDBaseService<Object> {

        GetRydePlusSubscriptionSetting(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Sends only the default fields.
     */
    public static class GetRydePlusSubscription extends RDBaseService<Object> {

        GetRydePlusSubscription(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Top-up using a voucher code.
     */
    public static class TopUpWithVoucherCode extends RDBaseService<Object> {

        TopUpWithVoucherCode(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * The code goes under code; the body is stored after the try, so the defaults survive a
         * failed put.
         */
        public void setInfo(String code) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("code", code);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Same body as the top-up request; only the URL differs.
     */
    public static class GetVoucherCode extends RDBaseService<Object> {

        GetVoucherCode(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String code) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("code", code);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Place lookup by id.
     */
    public static class SearchAutoComplete extends RDBaseService<Object> {

        SearchAutoComplete(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * The body carries only a placeId besides the defaults.
         */
        public void setInfo(String placeId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("placeId", placeId);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Sends only the default fields.
     */
    public static class OptOutFWD extends RDBaseService<Object> {

        OptOutFWD(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Opt-in with date of birth and gender.
     */
    public static class OptInFWD extends RDBaseService<Object> {

        OptInFWD(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * dob only when non-null; gender always.
         */
        public void setInfo(String dob, int gender) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                if (dob != null) {
                    jsonObject.put("dob", dob);
                }
                jsonObject.put("gender", gender);

            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Request whose URL is set by the caller and whose body skips the defaults.
     */
    public static class GetMapboxOptimization extends RDBaseService<Object> {

        GetMapboxOptimization(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * Replaces the whole URL. Call before connect, since the GET branch appends the query
         * string to this same field.
         */
        public void setUrl(String url) {
            urlService = url;
        }

        /**
         * This builder does not start from getDefaultValues, so the body
         * holds access_token alone.
         */
        public void setInfo(String accessToken) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("access_token", accessToken);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Sends only the default fields.
     */
    public static class AuthFirebaseToken extends RDBaseService<Object> {

        AuthFirebaseToken(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Referral reward request.
     */
    public static class GrantReferralReward extends RDBaseService<Object> {

        GrantReferralReward(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * The link is sent as referralLink.
         */
        public void setInfo(String referalLink) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("referralLink", referalLink);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * Adds the mobile number under phoneNumber.
         */
        public void setInfo(String referalLink, String mobileNumber) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("referralLink", referalLink);
                jsonObject.put("phoneNumber", mobileNumber);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Updates the member's referral link.
     */
    public static class UpdateReferralLink extends RDBaseService<Object> {

        UpdateReferralLink(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String referalLink) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("referralLink", referalLink);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Verification of a business email.
     */
    public static class VerifyBusinessEmail extends RDBaseService<Object> {

        VerifyBusinessEmail(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * The token argument is sent as code, next to email.
         */
        public void setInfo(String token, String email) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("code", token);
                jsonObject.put("email", email);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * As the two-argument form, plus businessName only when non-null.
         */
        public void setInfo(String token, String email, String businessName) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("code", token);
                jsonObject.put("email", email);

                if (businessName != null) {
                    jsonObject.put("businessName", businessName);
                }
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Deletion of a business profile.
     */
    public static class DeleteBusinessProfile extends RDBaseService<Object> {

        DeleteBusinessProfile(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }

        /**
         * email is always sent. The body is stored inside the try, so a failed put keeps the
         * previous body.
         */
        public void setInfo(String email, String companyId, int type) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("email", email);
                // the company id is only sent for profile type 3
                if (type == AppConstant.PROFILE_TYPE_CORPORATE) {
                    jsonObject.put("companyId", companyId);
                }
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    /**
     * Request that sends a business email.
     */
    public static class SendBusinessEmail extends RDBaseService<Object> {

        SendBusinessEmail(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * Adds a lower-case deviceType next to the DeviceType from the defaults; JSON keys are
         * case-sensitive, so both are sent.
         */
        public void setInfo(String email) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("deviceType", "ANDROID");
                jsonObject.put("email", email);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * As the one-argument form plus businessName, which put drops when null.
         */
        public void setInfo(String email, String businessName) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("deviceType", "ANDROID");
                jsonObject.put("email", email);
                jsonObject.put("businessName", businessName);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Tagging a job.
     */
    public static class JobTagging extends RDBaseService<Object> {

        JobTagging(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * Only jobID and tagID on top of the defaults.
         */
        public void setInfo(int jobId, int tagId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("jobID", jobId);
                jsonObject.put("tagID", tagId);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * tagDescription is sent, trimmed, only for TAG_BUSINESS with a non-null description; "
         * work  " goes out as "work".
         */
        public void setInfo(int jobId, int tagId, String description) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("jobID", jobId);
                jsonObject.put("tagID", tagId);
                if (description != null && tagId == JobInfo.TAG_BUSINESS) {
                    jsonObject.put("tagDescription", description.trim());
                }
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * Here the description and companyId are sent for any tagId of 2 or more, not only
         * TAG_BUSINESS; tags 0 and 1 send just jobID and tagID.
         */
        public void setInfo(int jobId, int tagId, String description, String companyId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("jobID", jobId);
                jsonObject.put("tagID", tagId);
                if (description != null && tagId >= 2) {
                    jsonObject.put("tagDescription", description.trim());
                }

                if (tagId >= 2 && companyId != null) {
                    jsonObject.put("companyId", companyId);
                }
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Sends only the default fields.
     */
    public static class GetLostItemsList extends RDBaseService<Object> {

        GetLostItemsList(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Taxi price lookup with coordinates only.
     */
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
            // No defaults here: the body holds only the four coordinates, and the same object is
            // returned as well as stored. Both locations must be non-null; a NullPointerException
            // is not caught.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("pickupLatitude", pickup_location.latitude);
                jsonObject.put("pickupLongitude", pickup_location.longitude);
                jsonObject.put("dropoffLatitude", dropoff_location.latitude);
                jsonObject.put("dropoffLongitude", dropoff_location.longitude);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            return jsonObject;
        }

    }

    /**
     * Paged history of past trips.
     */
    public static class GetPastTrip extends RDBaseService<Object> {
        GetPastTrip(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
        }

        /*
         * @param  page
         */
        public void setInfo(int page, int memberType) {
            // page and MemberType on top of the defaults.
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("page", page);
                jsonObject.put("MemberType", memberType);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }

        public void setInfo(int page, int memberType, String pickupTime) {
            // Adds the pickupTime argument under filter.
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("page", page);
                jsonObject.put("MemberType", memberType);
                jsonObject.put("filter", pickupTime);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Paged list of upcoming trips.
     */
    public static class GetUpcomingTrip extends RDBaseService<Object> {
        GetUpcomingTrip(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
        }

        /*
         * @param  page
         */
        public void setInfo(int page, int memberType) {
            // page and MemberType on top of the defaults.
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("page", page);
                jsonObject.put("MemberType", memberType);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Dynamic price requests with camelCase keys. The first four overloads take up to three end
     * points: dropoff_location, then optional end_location_2 and end_location_3; the last one
     * present is the drop-off and the earlier ones become additionalStops.
     */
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
            // Nothing beyond the defaults is sent unless both pickup_location and dropoff_location
            // are non-null.
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            if (pickup_location != null && dropoff_location != null) {
                try {
                    jsonObject.put("startTime", new JSONArray(times));
                    jsonObject.put("productType", new JSONArray(pricing));
                    jsonObject.put("pickupLatitude", pickup_location.latitude);
                    jsonObject.put("pickupLongitude", pickup_location.longitude);
                    // With only end_location_2, additionalStops is [dropoff] and end_location_2 is
                    // the drop-off. With both, additionalStops is [dropoff, end_location_2] and
                    // end_location_3 is the drop-off. With neither, dropoff is the drop-off.
                    // end_location_3 without end_location_2 takes the last case and is not sent.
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
                    // The catch takes any Exception: a null times or pricing array fails at the
                    // first put, and since the body is stored after the try it then holds only the
                    // defaults.
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * Same routing as the first overload, plus specialRequest when non-null, fwdEnabled always
         * and uuid when non-null.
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
         * Adds tripID only for a positive tripId and always puts priceId, which put drops when
         * null; routing and uuid as in the overloads above.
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
         * Combines the tripID and priceId handling of the previous overload with specialRequest,
         * fwdEnabled and uuid.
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
            // Here dropoff_location is always the drop-off and additionalStops go in list order; a
            // null list sends no key, an empty list sends []. priceId is added only when non-null.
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
         * Delivery variant: the last entry is the drop-off and earlier ones become
         * additionalStops, so [A, B] gives stop A and drop-off B. An empty list throws at get(-1)
         * after pickup is added; the catch then leaves defaults, startTime, productType and
         * pickup.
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
         * The delivery variant plus tripID, only when positive, and priceId, which put drops when
         * null.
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

    /**
     * Trip detail request whose URL the caller sets.
     */
    public static class GetTripDetailService extends RDBaseService<Object> {

        GetTripDetailService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Lets the caller point this instance at a URL built elsewhere; call it before connect.
         */
        public void setUrl(String url) {
            this.urlService = url;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Paged list of pending trips.
     */
    public static class GetPendingTripsService extends RDBaseService<Object> {

        GetPendingTripsService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * page and perPage as given; the body is stored after the try.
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

    /**
     * Sends only the default fields.
     */
    public static class GetUpcomingTripService extends RDBaseService<Object> {

        GetUpcomingTripService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Tracking request whose URL the caller sets.
     */
    public static class GetTrackingLocationService extends RDBaseService<Object> {

        GetTrackingLocationService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Replaces the URL; call before connect.
         */
        public void setUrl(String url) {
            this.urlService = url;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Sends only the default fields.
     */
    public static class GetBitcoinTopupOption extends RDBaseService<Object> {

        GetBitcoinTopupOption(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Charge request whose URL the caller sets.
     */
    public static class GetBitcoinCharge extends RDBaseService<Object> {

        GetBitcoinCharge(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Replaces the URL; call before connect.
         */
        public void setUrl(String url) {
            this.urlService = url;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Geocode suggestions near a point.
     */
    public static class GetGeocodeSuggestion extends RDBaseService<Object> {

        GetGeocodeSuggestion(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * lat and lng are boxed, so a null one is dropped by put rather than sent as null; type is
         * always sent.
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

    /**
     * Bonus overview; the reply's payload is mapped rather than the whole reply.
     */
    public static class GetRiderBonusOverview extends RDBaseService<Object> {
        GetRiderBonusOverview(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
            // Turns off useFullResponse, so handleSuccessResponse maps only the data field, or
            // result when data is absent.
            useFullResponse = false;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Active bonus; the reply's payload is mapped rather than the whole reply.
     */
    public static class GetRiderActiveBonus extends RDBaseService<Object> {
        GetRiderActiveBonus(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
            // Turns off useFullResponse, so only data or result reaches Gson.
            useFullResponse = false;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    // MVVM
    public static class GetRiderActiveBonusMVVM extends RDBaseService<Object> {
        /**
         * Same body and payload mapping as the non-MVVM active bonus request.
         */
        GetRiderActiveBonusMVVM(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
            useFullResponse = false;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Sends only the default fields.
     */
    public static class GetLostItemsUnread extends RDBaseService<Object> {
        GetLostItemsUnread(String urlServiceInfo, RDServiceConfig.ServiceMethod serviceMethod, IBaseService _delegate) {
            super(urlServiceInfo, serviceMethod, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    //endregion

    public static class GetRydeAttractions extends RDBaseService<Object> {
        GetRydeAttractions(String url,
                                              RDServiceConfig.ServiceMethod _serviceMethod,
                                              IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    public static class GetRideSmartBanner extends RDBaseService<Object> {
        GetRideSmartBanner(String url,
                                              RDServiceConfig.ServiceMethod _serviceMethod,
                                              IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    public static class GetPromoBanner extends RDBaseService<Object> {
        GetPromoBanner(String url,
                                              RDServiceConfig.ServiceMethod _serviceMethod,
                                              IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    public static class GetBonusActive extends RDBaseService<Object> {
        GetBonusActive(String url,
                       RDServiceConfig.ServiceMethod _serviceMethod,
                       IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
            // Like GetBonusOverview, this class turns useFullResponse off.
            this.useFullResponse = false;
        }

        public void setInfo() {
            // Sends only the default fields.
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    /**
     * Bonus overview whose reply payload is mapped rather than the whole reply.
     */
    public static class GetBonusOverview extends RDBaseService<Object> {
        GetBonusOverview(String url,
                                            RDServiceConfig.ServiceMethod _serviceMethod,
                                            IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
            // Turns off useFullResponse, so only data or result reaches Gson.
            this.useFullResponse = false;
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    /**
     * Price lookup for hire products from a start point and booking times.
     */
    public static class GetRydeHirePrice extends RDBaseService<Object> {
        GetRydeHirePrice(String url,
                                            RDServiceConfig.ServiceMethod _serviceMethod,
                                            IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * Product types are fixed here. When _fromLoc is null only the defaults are sent. A null
         * _dateTimeBooked fails after product_type is added, so the caught exception leaves the
         * defaults plus product_type.
         */
        public void setInfo(long[] _dateTimeBooked, RDLocation _fromLoc) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            if (_fromLoc != null) {
                int[] productTypeArray = {11, 12};
                try {
                    jsonParam.put("product_type", new JSONArray(productTypeArray));
                    jsonParam.put("start_time", new JSONArray(_dateTimeBooked));
                    jsonParam.put("pickup_latitude", _fromLoc.latitude);
                    jsonParam.put("pickup_longitude", _fromLoc.longitude);
                } catch (Exception e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }
            jsonParametersString = jsonParam.toString();
        }
    }

    /**
     * Creation of a help ticket.
     */
    public static class CreateHelpTicket extends RDBaseService<Object> {
        CreateHelpTicket(String url,
                                                     RDServiceConfig.ServiceMethod _serviceMethod,
                                                     IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * issueId is sent as tripId. Every name/value pair is then copied in, so a pair whose key
         * is tripId or a default field such as Token replaces it. The body is stored inside the
         * try.
         */
        public void setInfo(int issueId, HashMap<String, String> nameValues) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("tripId", issueId);
                for (String key : nameValues.keySet())
                    jsonParam.put(key, nameValues.get(key));
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Help topics for a job.
     */
    public static class GetHelpTopics extends RDBaseService<Object> {
        GetHelpTopics(String url,
                                                       RDServiceConfig.ServiceMethod _serviceMethod,
                                                       IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * jobId, countryCode and priceType on top of the defaults.
         */
        public void setInfo(String jobId, String countryCode, int priceType) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("jobId", jobId);
                jsonParam.put("countryCode", countryCode);
                jsonParam.put("priceType", priceType);
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Image message for a help ticket, sent as JSON or multipart depending on the method it was
     * built with.
     */
    public static class SendTicketImageMessage extends RDBaseService<Object> {
        SendTicketImageMessage(String url,
                                                      RDServiceConfig.ServiceMethod _serviceMethod,
                                                      IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
            // These maps live as long as the instance. setPath adds
            // to them, and nothing here clears them.
            contents = new HashMap<>();
            files = new HashMap<>();
        }

        public void setUrl(String url) {
            this.urlService = url;
        }

        /**
         * Fills both paths a request can take: a defaults-only JSON body, and a multipart Token
         * field plus one file under paraKey. Calling it again with another key adds a second file;
         * the same key replaces the path.
         */
        public void setPath(String paraKey, String filePath) {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
            contents.put("Token", "YOUR_API_TOKEN");
            files.put(paraKey, filePath);
        }

        /**
         * Returns the live map, not a copy; changes the caller makes before connect are sent.
         */
        public HashMap<String, String> getContents() {
            return contents;
        }

        /**
         * Returns the live map, not a copy; changes the caller makes before connect are sent.
         */
        public HashMap<String, String> getFiles() {
            return files;
        }
    }

    /**
     * Text message for a help ticket.
     */
    public static class SendTicketMessage extends RDBaseService<Object> {
        SendTicketMessage(String url,
                                                  RDServiceConfig.ServiceMethod _serviceMethod,
                                                  IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * issueId is sent as ticketId.
         */
        public void setInfo(String issueId, String message) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("ticketId", issueId);
                jsonParam.put("message", message);
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Details of a help ticket, optionally after a given message.
     */
    public static class GetTicketDetails extends RDBaseService<Object> {
        GetTicketDetails(String url,
                                                     RDServiceConfig.ServiceMethod _serviceMethod,
                                                     IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * lastMsg is sent only for a positive tick, so 0 asks without it.
         */
        public void setInfo(String issueId, long tick) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("ticketId", issueId);
                if (tick > 0)
                    jsonParam.put("lastMsg", tick);
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends only the default fields.
     */
    public static class GetHelpTickets extends RDBaseService<Object> {
        GetHelpTickets(String url,
                                                     RDServiceConfig.ServiceMethod _serviceMethod,
                                                     IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    /**
     * Merchant details by id.
     */
    public static class GetMerchantDetails extends RDBaseService<Object> {
        GetMerchantDetails(String url,
                                                     RDServiceConfig.ServiceMethod _serviceMethod,
                                                     IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * The id goes under merchant_id.
         */
        public void setInfo(String merchantId) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("merchant_id", merchantId);
                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Creation of a delivery job.
     */
    public static class CreateRydeSendJobService extends RDBaseService<Object> {
        CreateRydeSendJobService(String url,
                                                RDServiceConfig.ServiceMethod _serviceMethod,
                                                IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * Starts from CreateTripModel.createTripBaseObject applied to the defaults, then adds
         * delivery fields. timeZone -1 means none is sent. edit and jobID appear together, only
         * for an edit. priceID is always put.
         */
        public void setInfo(CreateTripRydeSendModel createTripRydeSendModel) {
            JSONObject jsonParam = CreateTripModel.createTripBaseObject(getDefaultValues(new JSONObject()), createTripRydeSendModel);
            try {
                jsonParam.put("isAdvanceRequest", createTripRydeSendModel.isAdvanceRequest);
                if (createTripRydeSendModel.timeZone != -1)
                    jsonParam.put("timeZone", createTripRydeSendModel.timeZone);

                if (createTripRydeSendModel.isEdit) {
                    jsonParam.put("edit", true);
                    jsonParam.put("jobID", createTripRydeSendModel.jobId);
                }

                jsonParam.put("priceID", createTripRydeSendModel.priceID);

                // items maps each item id, as a string key, to its ordered quantity, skipping zero
                // or negative quantities: item 7 with quantity 2 and item 9 with quantity 0 give
                // {"7":2}. The total price goes with it only when itemList is non-null.
                if (createTripRydeSendModel.itemList != null) {
                    JSONObject itemObject = new JSONObject();
                    for (ItemModel item : createTripRydeSendModel.itemList) {
                        if (item.orderQuantity > 0) itemObject.put(Integer.toString(item.itemId), item.orderQuantity);
                    }
                    jsonParam.put("items", itemObject);
                    jsonParam.put("item_total_price", createTripRydeSendModel.totalOrderPrice);
                }

                jsonParam.put("isRydeSendFood", createTripRydeSendModel.isRydeSendFood);

                // tagID, and with it a non-null description and companyId, go only with a positive
                // tagId.
                if (createTripRydeSendModel.tagId > 0) {
                    jsonParam.put("tagID", createTripRydeSendModel.tagId);
                    if(createTripRydeSendModel.tagDesc != null) jsonParam.put("tagDescription", createTripRydeSendModel.tagDesc);
                    if(createTripRydeSendModel.companyId != null) jsonParam.put("companyId", createTripRydeSendModel.companyId);
                }

                // multipleDeliveryDetails must be non-null, since size() is read without a check.
                // Each entry becomes one object with sender, receiver and note fields; a null
                // field is dropped by put.
                if(createTripRydeSendModel.multipleDeliveryDetails.size() > 0){
                    JSONArray multipleDeliveries = new JSONArray();
                    for(int i=0; i < createTripRydeSendModel.multipleDeliveryDetails.size(); ++i){
                        DeliveryDetailInfo deliveryDetailInfo = createTripRydeSendModel.multipleDeliveryDetails.get(i);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("senderName", deliveryDetailInfo.getSenderName());
                        jsonObject.put("senderCountryCode", deliveryDetailInfo.getSenderCountryCode());
                        jsonObject.put("senderMobileNumber", deliveryDetailInfo.getSenderMobileNumber());
                        jsonObject.put("senderFloor", deliveryDetailInfo.getSenderFloor());
                        jsonObject.put("senderUnit", deliveryDetailInfo.getSenderUnit());
                        jsonObject.put("receiverName", deliveryDetailInfo.getReceiverName());
                        jsonObject.put("receiverCountryCode", deliveryDetailInfo.getReceiverCountryCode());
                        jsonObject.put("receiverMobileNumber", deliveryDetailInfo.getReceiverMobileNumber());
                        jsonObject.put("receiverFloor", deliveryDetailInfo.getReceiverFloor());
                        jsonObject.put("receiverUnit", deliveryDetailInfo.getReceiverUnit());
                        jsonObject.put("riderNote", deliveryDetailInfo.getRiderNote());
                        multipleDeliveries.put(jsonObject);
                    }
                    jsonParam.put("multipleDeliveryDetails", multipleDeliveries);
                }

                // Payment is a nested object holding type and token, as in the other job builders.
                JSONObject paymentInfo = new JSONObject();
                paymentInfo.put("type", createTripRydeSendModel.paymentType);
                paymentInfo.put("token", createTripRydeSendModel.paymentToken);
                jsonParam.put("payment", paymentInfo);

                jsonParam.put("isChargedTxnFee", createTripRydeSendModel.isChargedTxnFee);
                jsonParam.put("isBoosted", createTripRydeSendModel.isBoosted);

                jsonParametersString = jsonParam.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends only the default fields.
     */
    public static class GetItemDescriptionList extends RDBaseService<Object> {
        GetItemDescriptionList(String url,
                                                    RDServiceConfig.ServiceMethod _serviceMethod,
                                                    IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    /**
     * Tagging a trip, with snake_case keys.
     */
    public static class TagTrip extends RDBaseService<Object> {
        TagTrip(String url,
                                           RDServiceConfig.ServiceMethod _serviceMethod,
                                           IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * jobId goes under job_id and tagId under tag_id; the body is stored after the try.
         */
        public void setInfo(String jobId, int tagId) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("job_id", jobId);
                jsonParam.put("tag_id", tagId);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }
    }

    /**
     * Job request list near a point. The three job request classes build identical bodies; only
     * their URLs differ.
     */
    public static class GetRydeExecJobRequests extends RDBaseService<Object> {
        GetRydeExecJobRequests(String url,
                                            RDServiceConfig.ServiceMethod _serviceMethod,
                                            IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * First-page shortcut: page -1 is not sent, sorting is by distance, ascending.
         */
        public void setInfo(Location loc) {
            setInfo(loc, -1, RideRequestSortType.DISTANCE, 0);
        }

        /**
         * latitude and longitude only for a non-null location; page only when positive; sort_type
         * is asc for 0 and desc for any other value, such as 1 or -1. _sortKey must be non-null,
         * since toString is called on it.
         */
        public void setInfo(Location loc, int _page, RideRequestSortType _sortKey, int _orderType) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                if (loc != null) {
                    jsonParam.put("latitude", loc.getLatitude());
                    jsonParam.put("longitude", loc.getLongitude());
                }
                if (_page > 0) {
                    jsonParam.put("page", _page);
                }
                jsonParam.put("order_type", _sortKey.toString());
                String orderStr = (_orderType == 0) ? "asc" : "desc";
                jsonParam.put("sort_type", orderStr);
                jsonParam.put("timeZone", Utils.getGMTOffset());
                jsonParametersString = jsonParam.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Same body as the other job request lists; only the URL differs.
     */
    public static class GetRydeXLJobRequests extends RDBaseService<Object> {
        GetRydeXLJobRequests(String url,
                                               RDServiceConfig.ServiceMethod _serviceMethod,
                                               IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * First-page shortcut: no page key, distance sorting, ascending.
         */
        public void setInfo(Location loc) {
            setInfo(loc, -1, RideRequestSortType.DISTANCE, 0);
        }

        /**
         * Same rules as the other job request lists: optional location, page only when positive,
         * asc for 0 and desc otherwise.
         */
        public void setInfo(Location loc, int _page, RideRequestSortType _sortKey, int _orderType) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                if (loc != null) {
                    jsonParam.put("latitude", loc.getLatitude());
                    jsonParam.put("longitude", loc.getLongitude());
                }
                if (_page > 0) {
                    jsonParam.put("page", _page);
                }
                jsonParam.put("order_type", _sortKey.toString());
                String orderStr = (_orderType == 0) ? "asc" : "desc";
                jsonParam.put("sort_type", orderStr);
                jsonParam.put("timeZone", Utils.getGMTOffset());
                jsonParametersString = jsonParam.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Same body as the other job request lists; only the URL differs.
     */
    public static class GetRydeXJobRequests extends RDBaseService<Object> {
        GetRydeXJobRequests(String url,
                                                RDServiceConfig.ServiceMethod _serviceMethod,
                                                IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * First-page shortcut: no page key, distance sorting, ascending.
         */
        public void setInfo(Location loc) {
            setInfo(loc, -1, RideRequestSortType.DISTANCE, 0);
        }

        /**
         * Same rules as the other job request lists: optional location, page only when positive,
         * asc for 0 and desc otherwise.
         */
        public void setInfo(Location loc, int _page, RideRequestSortType _sortKey, int _orderType) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                if (loc != null) {
                    jsonParam.put("latitude", loc.getLatitude());
                    jsonParam.put("longitude", loc.getLongitude());
                }
                if (_page > 0) {
                    jsonParam.put("page", _page);
                }
                jsonParam.put("order_type", _sortKey.toString());
                String orderStr = (_orderType == 0) ? "asc" : "desc";
                jsonParam.put("sort_type", orderStr);
                jsonParam.put("timeZone", Utils.getGMTOffset());
                jsonParametersString = jsonParam.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Tip amounts for a driver.
     */
    public static class GetTipValues extends RDBaseService<Object> {
        GetTipValues(String url,
                                               RDServiceConfig.ServiceMethod _serviceMethod,
                                               IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * driver_id and price_type as given; the body is stored after the try.
         */
        public void setInfo(String _driverId, int _priceType) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                jsonParam.put("driver_id", _driverId);
                jsonParam.put("price_type", _priceType);

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

    }

    /**
     * Route requests whose main field is waypoints: lat,lng pairs joined by ';', sometimes with
     * tripStatus.
     */
    public static class GetRoute extends RDBaseService<Object> {

        GetRoute(String url,
                                              RDServiceConfig.ServiceMethod _serviceMethod,
                                              IBaseService _delegate) {
            super(url, _serviceMethod, _delegate);
        }

        /**
         * For start (1.5, 2.5) and end (3.5, 4.5) waypoints is "1.5,2.5;3.5,4.5". The coordinates
         * are boxed, so a null one appears as the text null.
         */
        public void setInfo(long _time,
                            RDLocation _startLoc,
                            RDLocation _endLoc) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                jsonParam.put("waypoints", _startLoc.latitude + "," + _startLoc.longitude + ";" + _endLoc.latitude + "," + _endLoc.longitude);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        /**
         * Same waypoints string from four doubles.
         */
        public void setInfo(long _time,
                            double latStart,
                            double lngStart,
                            double latEnd,
                            double lngEnd) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                jsonParam.put("waypoints", latStart + "," + lngStart + ";" + latEnd + "," + lngEnd);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        /**
         * Adds tripStatus to the waypoints body.
         */
        public void setInfo(long _time,
                            double latStart,
                            double lngStart,
                            double latEnd,
                            double lngEnd,
                            int _tripStatus) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                jsonParam.put("waypoints", latStart + "," + lngStart + ";" + latEnd + "," + lngEnd);
                jsonParam.put("tripStatus", _tripStatus);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        /**
         * Same waypoints string without the time argument.
         */
        public void setInfo(double latStart,
                            double lngStart,
                            double latEnd,
                            double lngEnd) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                jsonParam.put("waypoints", latStart + "," + lngStart + ";" + latEnd + "," + lngEnd);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        /**
         * The start pair comes first, then each drop-off in list order: start (1, 2) with
         * drop-offs A and B gives "1.0,2.0;A;B", each letter standing for that stop's lat,lng.
         * Doubles print with Java's toString, so 1 becomes 1.0. An empty list leaves a trailing
         * ';'.
         */
        public void setInfo(double latStart, double lngStart, ArrayList<DropOffModel> dropOffModels) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            try {
                String waypoint = "";
                for (int i = 0; i < dropOffModels.size(); i++) {
                    DropOffModel dropOff = dropOffModels.get(i);
                    if (i == 0)
                        waypoint = dropOff.getLocation().latitude + "," + dropOff.getLocation().longitude;
                    else
                        waypoint +=
                                ";" + dropOff.getLocation().latitude + "," + dropOff.getLocation().longitude;
                }
                jsonParam.put("waypoints", latStart + "," + lngStart + ";" + waypoint);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        public void setInfo(long _time, CDGAddress fromAddress, CDGAddress toAddress) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());
            // When either address is null, only the defaults are stored and the method returns
            // early.
            if (fromAddress == null || toAddress == null) {
                jsonParametersString = jsonParam.toString();
                return;
            }
            try {
                jsonParam.put("waypoints", fromAddress.getLatitude() + "," + fromAddress.getLongitude() + ";" + toAddress.getLatitude() + "," + toAddress.getLongitude());
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }

        /**
         * Waypoints for one leg plus tripStatus.
         */
        public void setInfo(double latStart,
                            double lngStart,
                            double latEnd,
                            double lngEnd,
                            int tripStatus) {
            JSONObject jsonParam = getDefaultValues(new JSONObject());

            try {
                jsonParam.put("waypoints", latStart + "," + lngStart + ";" + latEnd + "," + lngEnd);
                jsonParam.put("tripStatus", tripStatus);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonParam.toString();
        }
    }

	/**
	 * Taxi price requests with a fixed product list and snake_case keys.
	 */
	public static class GetTaxiPrice extends RDBaseService<Object> {
		GetTaxiPrice(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * All fields are sent only when both ends are non-null. A null start_time fails after
		 * product_type is added, so the caught exception leaves the defaults plus product_type.
		 */
		public void setInfo(long[] start_time, RDLocation start, RDLocation end) {

			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				int[] products = new int[]{3, 4, 13};
				try {
					jsonParameters.put("product_type", new JSONArray(products));
					jsonParameters.put("start_time", new JSONArray(start_time));
					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);
					jsonParameters.put("dropoff_latitude", end.latitude);
					jsonParameters.put("dropoff_longitude", end.longitude);
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}
		/**
		 * The address variant sends product_type and coordinates but no start_time key.
		 */
		public void setInfo(long[] start_time, CDGAddress start, CDGAddress end) {

			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				int[] products = new int[]{3, 4, 13};
				try {
					jsonParameters.put("product_type", new JSONArray(products));
					jsonParameters.put("pickup_latitude", start.getLatitude());
					jsonParameters.put("pickup_longitude", start.getLongitude());
					jsonParameters.put("dropoff_latitude", end.getLatitude());
					jsonParameters.put("dropoff_longitude", end.getLongitude());
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Dynamic price requests with snake_case keys, unlike the camelCase keys of
	 * GetNewDynamicPrice. Each overload sends its fields only when start and end are non-null;
	 * otherwise only the defaults are sent.
	 */
	public static class GetDynamicPrice extends RDBaseService<Object> {
		GetDynamicPrice(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Product types come from the caller here; start_time is sent as given.
		 */
		public void setInfo(int[] products, long[] start_time, RDLocation start, RDLocation end) {

			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("product_type", new JSONArray(products));
					jsonParameters.put("start_time", new JSONArray(start_time));
					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);
					jsonParameters.put("dropoff_latitude", end.latitude);
					jsonParameters.put("dropoff_longitude", end.longitude);
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}

		public void setInfo(int[] products, RDLocation start, RDLocation end, RDLocation finalStop) {

			// This overload sends product_type but no start_time.
			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("product_type", new JSONArray(products));

					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);

					// With a final stop given, end is sent as an additional stop
					if (finalStop != null) {
						JSONArray jsonArray = new JSONArray();
						JSONObject jsonAdditionalStops = new JSONObject();
						jsonAdditionalStops.put("latitude",end.latitude);
						jsonAdditionalStops.put("longitude",end.longitude);
						jsonArray.put(jsonAdditionalStops);
						jsonParameters.put("additional_stops",jsonArray);

						jsonParameters.put("dropoff_latitude", finalStop.latitude);
						jsonParameters.put("dropoff_longitude", finalStop.longitude);

					} else {
						jsonParameters.put("dropoff_latitude", end.latitude);
						jsonParameters.put("dropoff_longitude", end.longitude);
					}
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}

		public void setInfo(RDLocation start, RDLocation end, RDLocation finalStop) {

			// This overload sends neither product_type nor start_time.
			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);

					// The routing is the same as in the four-argument overload. A non-null
					// finalStop makes end the single additional stop and finalStop the drop-off.
					if (finalStop != null) {
						JSONArray jsonArray = new JSONArray();
						JSONObject jsonAdditionalStops = new JSONObject();
						jsonAdditionalStops.put("latitude",end.latitude);
						jsonAdditionalStops.put("longitude",end.longitude);
						jsonArray.put(jsonAdditionalStops);
						jsonParameters.put("additional_stops",jsonArray);

						jsonParameters.put("dropoff_latitude", finalStop.latitude);
						jsonParameters.put("dropoff_longitude", finalStop.longitude);

					} else {
						jsonParameters.put("dropoff_latitude", end.latitude);
						jsonParameters.put("dropoff_longitude", end.longitude);
					}
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}

		public void setInfo(long[] start_time, RDLocation start, RDLocation end, RDLocation finalStop) {

			// This overload sends start_time but no product_type.
			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("start_time", new JSONArray(start_time));
					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);

					// The routing is the same as in the other overloads that take finalStop. end
					// becomes the additional stop only when finalStop is non-null.
					if (finalStop != null) {
						JSONArray jsonArray = new JSONArray();
						JSONObject jsonAdditionalStops = new JSONObject();
						jsonAdditionalStops.put("latitude",end.latitude);
						jsonAdditionalStops.put("longitude",end.longitude);
						jsonArray.put(jsonAdditionalStops);
						jsonParameters.put("additional_stops",jsonArray);

						jsonParameters.put("dropoff_latitude", finalStop.latitude);
						jsonParameters.put("dropoff_longitude", finalStop.longitude);

					} else {
						jsonParameters.put("dropoff_latitude", end.latitude);
						jsonParameters.put("dropoff_longitude", end.longitude);
					}
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}

		public void setInfo(CDGAddress start, CDGAddress end) {

			// Coordinates only, read through the address getters; no stops, products or times.
			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("pickup_latitude", start.getLatitude());
					jsonParameters.put("pickup_longitude", start.getLongitude());
					jsonParameters.put("dropoff_latitude", end.getLatitude());
					jsonParameters.put("dropoff_longitude", end.getLongitude());
				} catch (Exception e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Picture upload, sent as JSON or multipart depending on the method it was built with.
	 */
	public static class UploadPdvlPictureService extends RDBaseService<Object> {
		UploadPdvlPictureService(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
			contents = new HashMap<>();
			files = new HashMap<>();
		}

		/**
		 * Fills both a defaults-only JSON body and the multipart maps: a Token form field and one
		 * file under profilePhotoKey.
		 */
		public void setPath(String profilePhotoKey, String profilePhotoPath) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			contents.put("Token", "YOUR_API_TOKEN");
			files.put(profilePhotoKey, profilePhotoPath);
		}
		/**
		 * Returns the live map, not a copy.
		 */
		public HashMap<String, String> getContents() {
			return contents;
		}
		/**
		 * Returns the live map, not a copy.
		 */
		public HashMap<String, String> getFiles() {
			return files;
		}
	}

	public static class GetPDVLStatus extends RDBaseService<Object> {
		GetPDVLStatus(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Sends only the default fields.
		 */
		public void setInfo() {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Payment to a merchant.
	 */
	public static class PayMerchant extends RDBaseService<Object> {
		PayMerchant(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * location must be non-null: its coordinates are read without a check, and a
		 * NullPointerException is not caught here.
		 */
		public void setInfo(Location location, String merchant_id, double amount) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				jsonParameters.put("merchant_id",merchant_id);
				jsonParameters.put("latitude",location.getLatitude());
				jsonParameters.put("longitude",location.getLongitude());
				jsonParameters.put("amount",amount);
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Submission of a scanned QR code.
	 */
	public static class ScanQRCode extends RDBaseService<Object> {
		ScanQRCode(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * The whole scanned string is sent unchanged as qr_code; coordinates only when location is
		 * non-null.
		 */
		public void setInfo(String fullQRString, Location location) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				jsonParameters.put("qr_code",fullQRString);
				if (location != null) {
					jsonParameters.put("latitude", location.getLatitude());
					jsonParameters.put("longitude", location.getLongitude());
				}
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lookup of other rides between two points.
	 */
	public static class OtherRides extends RDBaseService<Object> {
		OtherRides(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * The location names go under pickup_address and dropoff_address. Nothing beyond the
		 * defaults is sent unless both ends are non-null.
		 */
		public void setInfo(RDLocation start, RDLocation end) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			if ((start != null) && (end != null)) {
				try {
					jsonParameters.put("pickup_address",start.name);
					jsonParameters.put("pickup_latitude", start.latitude);
					jsonParameters.put("pickup_longitude", start.longitude);
					jsonParameters.put("dropoff_address",end.name);
					jsonParameters.put("dropoff_latitude", end.latitude);
					jsonParameters.put("dropoff_longitude", end.longitude);
				} catch (JSONException e) {
					Log.d(TAG, "put JSON exception");
					e.printStackTrace();
				}
			}
			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Profile edit from a Bundle.
	 */
	public static class EditProfile extends RDBaseService<Object> {
		EditProfile(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Copies every Bundle entry under its own key, so a key equal to a default field, such as
		 * Token, replaces it. Entries with a null value are dropped by put.
		 */
		public void setInfo(Bundle bundle) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				for (String key: bundle.keySet()) {
					jsonParameters.put(key, bundle.get(key));
				}

			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class GetLatestProfile extends RDBaseService<Object> {
		GetLatestProfile(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Sends only the default fields.
		 */
		public void setInfo() {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Paged car model search within a make.
	 */
	public static class GetCarModel extends RDBaseService<Object> {
		GetCarModel(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		public void setInfo(String carMake, String query, int nextPage) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				jsonParameters.put("car_make",carMake);
				jsonParameters.put("query", query);
				jsonParameters.put("page", nextPage);
				jsonParameters.put("", nextPage);
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Paged car make search.
	 */
	public static class GetCarMake extends RDBaseService<Object> {
		GetCarMake(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * query and page as given; the body is stored inside the try.
		 */
		public void setInfo(String query, int nextPage) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				jsonParameters.put("query", query);
				jsonParameters.put("page", nextPage);
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

	public static class GetBlockedList extends RDBaseService<Object> {
		GetBlockedList(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Sends only the default fields.
		 */
		public void setInfo() {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Removal of a block.
	 */
	public static class UnBlockDriver extends RDBaseService<Object> {
		UnBlockDriver(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * The id goes out as a JSON number under blockId.
		 */
		public void setInfo(long blockedId) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				jsonParameters.put("blockId", blockedId);
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Blocking a driver.
	 */
	public static class BlockDriver extends RDBaseService<Object> {
		BlockDriver(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * driverID is parsed to an int, so "42" goes out as 42. A non-numeric string throws
		 * NumberFormatException, which the JSONException catch does not handle.
		 */
		public void setInfo(String driverID) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			try {
				jsonParameters.put("memberId", Integer.parseInt(driverID));
				jsonParametersString = jsonParameters.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	public static class DeleteBusinessEmail extends RDBaseService<Object> {
		DeleteBusinessEmail(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Sends only the default fields.
		 */
		public void setInfo() {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

		}
	}

	/**
	 * Update of the business email.
	 */
	public static class UpdateBusinessEmail extends RDBaseService<Object> {
		UpdateBusinessEmail(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * The body is stored twice, first with the defaults only and again after the put, so a
		 * failed put leaves a defaults-only body rather than an older one.
		 */
		public void setInfo(String businessEmail) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("business_email", businessEmail);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Update of the email address.
	 */
	public static class EditEmailAddress extends RDBaseService<Object> {
		EditEmailAddress(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Same store-twice pattern: a failed put still leaves the defaults-only body.
		 */
		public void setInfo(String emailAddress) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("email", emailAddress);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Update of the mobile number.
	 */
	public static class EditMobileNumber extends RDBaseService<Object> {
		EditMobileNumber(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Same store-twice pattern; country_code and mobile_number are added between the two
		 * stores.
		 */
		public void setInfo(String countryCode, String mobileNo) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("country_code", countryCode);
				jsonParameters.put("mobile_number", mobileNo);

			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}
			jsonParametersString = jsonParameters.toString();
		}
	}

	public static class FacebookDisconnect extends RDBaseService<Object> {
		FacebookDisconnect(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Sends only the default fields.
		 */
		public void setInfo() {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

		}
	}
	/**
	 * Link of a social login token.
	 */
	public static class FacebookConnect extends RDBaseService<Object> {
		FacebookConnect(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * The token is sent under access_token; the body is stored after the try.
		 */
		public void setInfo(String facebookAccessToken) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());

			try {
				jsonParameters.put("access_token", facebookAccessToken);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Paged mutual-friends request.
	 */
	public static class FacebookMutualFriends extends RDBaseService<Object> {
		FacebookMutualFriends(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Same store-twice pattern, with member_id, access_token and page added between the two
		 * stores.
		 */
		public void setInfo(String memberId, String accessToken, int page) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("member_id", memberId);
				jsonParameters.put("access_token", accessToken);
				jsonParameters.put("page", page);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Registration through a social login.
	 */
	public static class FacebookRegister extends RDBaseService<Object> {
		FacebookRegister(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * Same store-twice pattern, with member id, country code, mobile number and email added
		 * between the stores.
		 */
		public void setInfo(String memberId, String countryCode, String mobileNumber, String emailAddress) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("member_id", memberId);
				jsonParameters.put("country_code", countryCode);
				jsonParameters.put("mobile_number", mobileNumber);
				jsonParameters.put("email", emailAddress);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}

	/**
	 * Notice that an insurance payment succeeded.
	 */
	public static class NotifyAvivaPaymentSuccess extends RDBaseService<Object> {
		NotifyAvivaPaymentSuccess(String controller, ServiceMethod httpMethod, IBaseService _delegate) {
			super(controller, httpMethod, _delegate);
		}

		/**
		 * insurancePaymentModel must be non-null; its reference number, bill id and transaction
		 * reference are added between the two stores.
		 */
		public void setInfo(InsurancePaymentModel insurancePaymentModel) {
			JSONObject jsonParameters = getDefaultValues(new JSONObject());
			jsonParametersString = jsonParameters.toString();

			try {
				jsonParameters.put("reference_number", insurancePaymentModel.referenceNumber);
				jsonParameters.put("billId", insurancePaymentModel.billId);
				jsonParameters.put("transactionRefNo", insurancePaymentModel.transactionRefNo);
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
			}

			jsonParametersString = jsonParameters.toString();
		}
	}

    public static class GetCommuterHomeWork extends RDBaseService<Object> {
        /**
         * The constructor is package-private, so instances can only be created from within
         * com.galvedex.ryde.proxy.
         */
        GetCommuterHomeWork(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * type is sent as a string and page as a number.
         */
        public void setInfo(String type,int page) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("type", type);
                jsonObject.put("page", page);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetCommuteStatus extends RDBaseService<Object> {
        GetCommuteStatus(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Update of a leave time.
     */
    public static class UpdateLeaveHomeWorkTime extends RDBaseService<Object> {
        UpdateLeaveHomeWorkTime(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * type is an int here, while the home/work list request sends type as a string.
         */
        public void setInfo(int type, String leaveTime) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("type", type);
                jsonObject.put("leaveTime", leaveTime);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetMemberSettings extends RDBaseService<Object> {
        GetMemberSettings(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetDriverActivity extends RDBaseService<Object> {
        GetDriverActivity(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Cash-out request.
     */
    public static class CashOut extends RDBaseService<Object> {
        CashOut(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * No amount is sent; the body is the defaults alone.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Paged transaction list.
     */
    public static class GetTransactionList extends RDBaseService<Object> {
        GetTransactionList(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(int page) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("page", page);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Update of bank account details.
     */
    public static class UpdateBankAccount extends RDBaseService<Object> {
        UpdateBankAccount(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * dob is a boxed Long, so a null one is dropped by put; bank_id is always sent.
         */
        public void setInfo(int bank_id, String name, String number, String ic_number, Long dob) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("bank_id", bank_id);
                jsonObject.put("name", name);
                jsonObject.put("number", number);
                jsonObject.put("ic_number", ic_number);
                jsonObject.put("dob", dob);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetBankAccount extends RDBaseService<Object> {
        GetBankAccount(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetBankList extends RDBaseService<Object> {
        GetBankList(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Deletion of a payment source.
     */
    public static class DeletePaymentSource extends RDBaseService<Object> {
        DeletePaymentSource(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * The source id goes under source; the body is stored after the try.
         */
        public void setInfo(String source) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("source", source);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Same body as the deletion request; only the URL differs.
     */
    public static class MakeDefaultPaymentSource extends RDBaseService<Object> {
        MakeDefaultPaymentSource(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(String source) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("source", source);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Report of which packages are installed.
     */
    public static class UpdatePackageList extends RDBaseService<Object> {
        UpdatePackageList(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Builds packagelog from the list in order, skipping null entries. An entry whose put
         * fails is still appended with whatever it holds. The defaults are added after the array
         * is built, which does not change the result since the keys differ. packageList must be
         * non-null.
         */
        public void setInfo(ArrayList<PackageModel> packageList) {
            JSONObject jsonObject = new JSONObject();
            JSONArray packageArray = new JSONArray();
            for (int i = 0; i < packageList.size(); i++) {
                PackageModel packageModel = packageList.get(i);
                if (packageModel != null) {
                    JSONObject packageObject = new JSONObject();
                    try {
                        packageObject.put("packageId", packageModel.packageId);
                        packageObject.put("installed", packageModel.isInstalled);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    packageArray.put(packageObject);
                }
            }
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("packagelog", packageArray);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Quote request built from insurance and member data.
     */
    public static class GetAvivaQuoteUrl extends RDBaseService<Object> {
        GetAvivaQuoteUrl(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * makeModel is sent only when carMakeModel is non-null. Gender 1 gives "M", 0 gives "F"
         * and any other value an empty string. offPeakCar is true only when its int is 1.
         */
        public void setInfo(InsuranceMemberDataModel insuranceMemberData, MemberInfo memberInfo) {
            // Formats dob as eight digits, year first, with an English locale and the device's
            // default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            // Stored once before the try and again after it, so a failed put still sends the
            // defaults.
            jsonParametersString = jsonObject.toString();

            try {
                if (insuranceMemberData.carMakeModel != null) {
                    jsonObject.put("makeModel", insuranceMemberData.carMakeModel.makeCode);
                }
                jsonObject.put("yearOfMake", insuranceMemberData.yearOfRegistration);
                jsonObject.put("registrationNo", insuranceMemberData.carNumber);
                jsonObject.put("nric", insuranceMemberData.icNumber);

                // dob is stored in seconds
                jsonObject.put("dob", simpleDateFormat.format(insuranceMemberData.dob * 1000L));
                String gender = "";
                if (insuranceMemberData.gender == 1) {
                    gender = "M";
                } else if (insuranceMemberData.gender == 0) {
                    gender = "F";
                }
                jsonObject.put("gender", gender);

                jsonObject.put("ncd", insuranceMemberData.ncd);
                jsonObject.put("claimCount", insuranceMemberData.totalClaims);
                jsonObject.put("drivingLicenseYear", insuranceMemberData.drivingLicenseYear);

                jsonObject.put("offPeakCar", insuranceMemberData.offPeakCar == 1 ? true : false);
                jsonObject.put("driverOption", insuranceMemberData.whoDriveCar);

                // Salutation and the address fields except postalCode are always sent as empty
                // strings.
                jsonObject.put("salutation", "");
                jsonObject.put("familyName", memberInfo.lastName);
                jsonObject.put("givenName", memberInfo.getFirstName());
                jsonObject.put("mobileNo", memberInfo.mobileNumber);
                jsonObject.put("email", memberInfo.email);
                jsonObject.put("postalCode", insuranceMemberData.postalCode);
                jsonObject.put("block", "");
                jsonObject.put("unit", "");
                jsonObject.put("streetName", "");
                jsonObject.put("buildingName", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetPromotions extends RDBaseService<Object> {
        GetPromotions(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Checkout for an insurance payment.
     */
    public static class AvivaCheckout extends RDBaseService<Object> {
        AvivaCheckout(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Same store-twice pattern, with source, reference number, bill id and transaction
         * reference added between the stores.
         */
        public void setInfo(String source, String reference_number, String billId, String transactionRefNo) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();

            try {
                jsonObject.put("source", source);
                jsonObject.put("reference_number", reference_number);
                jsonObject.put("billId", billId);
                jsonObject.put("transactionRefNo", transactionRefNo);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Insurance quote request.
     */
    public static class GetInsuranceQuote extends RDBaseService<Object> {
        GetInsuranceQuote(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * The argument is sent as type.
         */
        public void setInfo(String source) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();

            try {
                jsonObject.put("type", source);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Update of insurance member data from a Bundle.
     */
    public static class UpdateInsuranceMemberData extends RDBaseService<Object> {
        UpdateInsuranceMemberData(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Copies every Bundle entry under its own key, so a key equal to a default field replaces
         * it; null values are dropped.
         */
        public void setInfo(Bundle dataInfoBundle) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                for (String key : dataInfoBundle.keySet()) {
                    jsonObject.put(key, dataInfoBundle.get(key));
                }
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetInsuranceMemberData extends RDBaseService<Object> {
        GetInsuranceMemberData(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetOccupationListInsurance extends RDBaseService<Object> {
        GetOccupationListInsurance(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Paged car make and model search.
     */
    public static class GetCarMakeModel extends RDBaseService<Object> {
        GetCarMakeModel(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(String query, int page) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("query", query);
                jsonObject.put("page", page);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Paged list of commuters for a school pool.
     */
    public static class GetCommutersToSchool extends RDBaseService<Object> {
        GetCommutersToSchool(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(int school_pool_id,int page) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
               jsonObject.put("school_pool_id", school_pool_id);
                jsonObject.put("page", page);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Deletion of a child's school entry.
     */
    public static class DeleteChildSchool extends RDBaseService<Object> {
        DeleteChildSchool(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(int school_pool_id) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("school_pool_id", school_pool_id);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Update of a child's school entry.
     */
    public static class UpdateChildSchool extends RDBaseService<Object> {
        UpdateChildSchool(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * School fields are sent only when schoolInfo is non-null, so an update can change just
         * the child details.
         */
        public void setInfo(int school_pool_id, SchoolSearchLocationModel schoolInfo, String child_name, int year_of_birth,int gender) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("school_pool_id", school_pool_id);
                if(schoolInfo!=null){
                    jsonObject.put("school_name", schoolInfo.schoolName);
                    jsonObject.put("place_id", schoolInfo.placeId);
                    jsonObject.put("formatted_address", schoolInfo.address);
                    jsonObject.put("latitude", schoolInfo.latitude);
                    jsonObject.put("longitude", schoolInfo.longitude);
                }
                jsonObject.put("child_name", child_name);
                jsonObject.put("year_of_birth", year_of_birth);
                jsonObject.put("gender", gender);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * Addition of a child's school entry.
     */
    public static class AddChildSchool extends RDBaseService<Object> {
        AddChildSchool(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * schoolInfo must be non-null here, unlike in the update request; a NullPointerException
         * is not caught.
         */
        public void setInfo(SchoolSearchLocationModel schoolInfo, String child_name, int year_of_birth,int gender) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("school_name", schoolInfo.schoolName);
                jsonObject.put("child_name", child_name);
                jsonObject.put("year_of_birth", year_of_birth);
                jsonObject.put("gender", gender);
                jsonObject.put("place_id", schoolInfo.placeId);
                jsonObject.put("formatted_address", schoolInfo.address);
                jsonObject.put("latitude", schoolInfo.latitude);
                jsonObject.put("longitude", schoolInfo.longitude);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Update of one member setting.
     */
    public static class UpdateMemberSetting extends RDBaseService<Object> {
        UpdateMemberSetting(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * The type string itself becomes the key and isPush its value, so type "x" gives {"x":
         * true}. A null type makes put throw, and the catch leaves the defaults-only body.
         */
        public void setInfo(String type,boolean isPush) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put(type, isPush);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * School search.
     */
    public static class GetSchoolList extends RDBaseService<Object> {
        GetSchoolList(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * query always; coordinates only for a non-null location.
         */
        public void setInfo(String query, Location currentLocation) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("query", query);
                if(currentLocation!=null){
                    jsonObject.put("latitude", currentLocation.getLatitude());
                    jsonObject.put("longitude", currentLocation.getLongitude());
                }
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Paged credit transaction list.
     */
    public static class GetRydeCreditsTransactionList extends RDBaseService<Object> {
        GetRydeCreditsTransactionList(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        public void setInfo(int page) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);

            try {
                jsonObject.put("page", page);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Credit top-up.
     */
    public static class TopUpCredit extends RDBaseService<Object> {
        TopUpCredit(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * amount is boxed, so a null amount is dropped by put.
         */
        public void setInfo(Double amount, String source) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("amount", amount);
                jsonObject.put("source", source);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * Adds paymentIntentId to the two-argument body.
         */
        public void setInfo(Double amount, String source,String paymentIntentId) {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            try {
                jsonObject.put("amount", amount);
                jsonObject.put("source", source);
                jsonObject.put("paymentIntentId", paymentIntentId);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

    }

    public static class GetRydeCreditsTopUpOptions extends RDBaseService<Object> {
        GetRydeCreditsTopUpOptions(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class SetUpNewLinkAccount extends RDBaseService<Object> {
        SetUpNewLinkAccount(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetLinkAccount extends RDBaseService<Object> {
        GetLinkAccount(String tagString, RDServiceConfig.ServiceMethod methodType, IBaseService _delegate) {
            super(tagString, methodType, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = new JSONObject();
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Tracking of a taxi job.
     */
    public static class TrackTaxi extends RDBaseService<Object> {

        TrackTaxi(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * trip_id is sent as job_id.
         */
        public void setInfo(String trip_id) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("job_id", trip_id);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancellation of a taxi booking.
     */
    public static class CancelTaxiBooking extends RDBaseService<Object> {

        CancelTaxiBooking(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * trip_id is sent as job_id.
         */
        public void setInfo(String trip_id) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("job_id", trip_id);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    /**
     * Creation of a taxi job.
     */
    public static class CreateJobTaxiService extends RDBaseService<Object> {

        CreateJobTaxiService(String urlService, RDServiceConfig.ServiceMethod serviceMethod,
                             IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Maps the taxi model onto a create-job body. riderGPSLocation repeats the user
         * coordinates as one "lat,lng" string, and start_country is a fixed value. trying_number
         * is sent as number_of_trying. The finished body is also written to the debug log.
         */
        public void setInfo(CreateTripTaxiModel createTripData, int trying_number) {

            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("riderLocationLatitude", createTripData.userLocationLatitude);
                jsonObject.put("riderLocationLongitude", createTripData.userLocationLongitude);
                jsonObject.put("riderGPSLocation", createTripData.userLocationLatitude + "," + createTripData.userLocationLongitude);

                jsonObject.put("from_address_reference", createTripData.fromAddressReference);
                jsonObject.put("to_address_reference", createTripData.toAddressReference);
                jsonObject.put("start_country", "SG");

                jsonObject.put("startPlace", createTripData.startPlace);
                jsonObject.put("endPlace", createTripData.endPlace);

                jsonObject.put("rideStartLocationLatitude", createTripData.rideStartLocationLatitude);
                jsonObject.put("rideStartLocationLongitude", createTripData.rideStartLocationLongitude);
                jsonObject.put("rideStopLocationLatitude", createTripData.rideStopLocationLatitude);
                jsonObject.put("rideStopLocationLongitude", createTripData.rideStopLocationLongitude);
                // Scaled and rounded: distance 2.567 becomes 256.7, rounds to 257 and is sent as
                // 2570.0.
                jsonObject.put("distance", Math.round(createTripData.distance * 100.0F) * 10.0F);

                jsonObject.put("price_type", createTripData.priceType);
                jsonObject.put("flatfare", createTripData.flatFare);
                jsonObject.put("lowfare", createTripData.lowFare);
                jsonObject.put("highfare", createTripData.highFare);
                jsonObject.put("google_eta", createTripData.googleEta);

                jsonObject.put("note", createTripData.note);

                jsonObject.put("referral_job_id", createTripData.referral_job_id);
                jsonObject.put("source_id", createTripData.source_id);
                jsonObject.put("referral_param", createTripData.referral_param);
                jsonObject.put("map_route", createTripData.mapRoute);
                jsonObject.put("number_of_trying", trying_number);

                jsonParametersString = jsonObject.toString();

                Log.d("CDG_DEBUG_CREATE_REQUEST", jsonParametersString);

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }

    }

    /**
     * Fare lookup with address references.
     */
    public static class GetCDGFare extends RDBaseService<Object> {

        GetCDGFare(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * The X coordinates are sent as latitudes and the Y coordinates as longitudes; channel is
         * fixed. The body is written to the debug log after it is stored.
         */
        public void setInfo(double pickupCoordinateX, double pickupCoordinateY, String pickupRef, double dropoffCoordinateX, double dropoffCoordinateY, String dropoffRef) {

            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("pickup_lat", pickupCoordinateX);
                jsonObject.put("pickup_long", pickupCoordinateY);
                jsonObject.put("pickup_ref", pickupRef);

                jsonObject.put("dropoff_lat", dropoffCoordinateX);
                jsonObject.put("dropoff_long", dropoffCoordinateY);
                jsonObject.put("dropoff_ref", dropoffRef);

                jsonObject.put("channel", "ANDROID");

                jsonParametersString = jsonObject.toString();

                Log.d("CDG_DEBUG_GET_REQUEST", jsonParametersString);

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    /**
     * Address lookup by coordinates.
     */
    public static class GetCDGAddressByCoordinates extends RDBaseService<Object> {

        GetCDGAddressByCoordinates(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * coord_x is sent as latitude and coord_y as longitude.
         */
        public void setInfo(double coord_x, double coord_y, String address) {

            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("latitude", coord_x);
                jsonObject.put("longitude", coord_y);
                jsonObject.put("address", address);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    /**
     * Address search.
     */
    public static class GetCDGAddressSearch extends RDBaseService<Object> {

        GetCDGAddressSearch(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * The address text is sent as query.
         */
        public void setInfo(String address) {

            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("query", address);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetCDGFavoriteLocations extends RDBaseService<Object> {

        GetCDGFavoriteLocations(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {

            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Saving an address as a favourite.
     */
    public static class AddUserCDGFavorite extends RDBaseService<Object> {

        AddUserCDGFavorite(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * favorite must be non-null; its road and building names go under road and building, and
         * null fields are dropped by put.
         */
        public void setInfo(CDGSearchAddress favorite) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("addressreference", favorite.getAddressReference());
                jsonObject.put("latitude", favorite.getLatitude());
                jsonObject.put("longitude", favorite.getLongitude());
                jsonObject.put("block", favorite.getBlock());
                jsonObject.put("road", favorite.getRoadName());
                jsonObject.put("building", favorite.getBuildingName());
                jsonObject.put("address", favorite.getAddress());
                jsonObject.put("postcode", favorite.getPostCode());

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletion of a saved address.
     */
    public static class DeleteUserCDGFavorite extends RDBaseService<Object> {

        DeleteUserCDGFavorite(String urlService, RDServiceConfig.ServiceMethod serviceMethod,
                              IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Only the address reference identifies the favourite.
         */
        public void setInfo(CDGSearchAddress favorite) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("addressreference", favorite.getAddressReference());
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Trip information by id.
     */
    public static class GetTripInfo extends RDBaseService<Object> {

        GetTripInfo(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String trip_id) {

            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("trip_id", trip_id);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancellation of a trip.
     */
    public static class CancelTrip extends RDBaseService<Object> {

        CancelTrip(String urlService, RDServiceConfig.ServiceMethod serviceMethod,
                   IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * reason is always put, and dropped when null; lat and lng only for a non-null location.
         */
        public void setInfo(String tripId, Location myLocation, String reason) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("jobID", tripId);

                if (myLocation != null) {
                    jsonObject.put("lat", myLocation.getLatitude());
                    jsonObject.put("lng", myLocation.getLongitude());
                }

                jsonObject.put("reason", reason);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * fee is sent only when cancellationFee is above 0. The boxed Double is unboxed for the
         * comparison, so a null fee throws NullPointerException, which is not caught here.
         */
        public void setInfo(String tripId, Location myLocation, String reason, Double cancellationFee) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("jobID", tripId);

                if (myLocation != null) {
                    jsonObject.put("lat", myLocation.getLatitude());
                    jsonObject.put("lng", myLocation.getLongitude());
                }

                jsonObject.put("reason", reason);

                if(cancellationFee > 0)
                    jsonObject.put("fee", cancellationFee);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Trip status update.
     */
    public static class UpdateTripStatus extends RDBaseService<Object> {

        UpdateTripStatus(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * jobID and status always; lat and lng only for a non-null location.
         */
        public void setInfo(String tripId, Location myLocation, int status) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("jobID", tripId);

                if (myLocation != null) {
                    jsonObject.put("lat", myLocation.getLatitude());
                    jsonObject.put("lng", myLocation.getLongitude());
                }

                jsonObject.put("status", status);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    /**
     * Driver location for a job.
     */
    public static class GetDriverLocationService extends RDBaseService<Object> {

        /**
         * This constructor is public, unlike most service constructors here.
         */
        public GetDriverLocationService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String jobId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("jobID", jobId);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetReferralDataService extends RDBaseService<Object> {

        GetReferralDataService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetAvailablePaymentSource extends RDBaseService<Object> {

        GetAvailablePaymentSource(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Adding a payment source.
     */
    public static class AddPaymentSource extends RDBaseService<Object> {

        AddPaymentSource(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * The token is sent as source with the card bin; verify_3ds is always 1.
         */
        public void setInfo(String token, String bin) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("source", token);
                jsonObject.put("bin", bin);
                jsonObject.put("verify_3ds", 1);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Place search whose parameters go in the URL.
     */
    static class GoogleSearchPlaces extends RDBaseService<Object> {

        GoogleSearchPlaces(RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            // Starts with an empty URL, so setInfo must run before connect.
            super("", serviceMethod, delegate);
        }

        // The query goes into the URL; no JSON body is built.
        public void setInfo(String address, double latitude, double longitude, String googleSearchKey) {
            // Locale.US keeps the decimal point a '.', and %f prints six decimals, so latitude 1.5
            // appears as 1.500000. The address is percent-encoded with Uri.encode, so a space
            // becomes %20.
            this.urlService = String.format(Locale.US, AppConstant.BASE_URL_MS + "map/geocode/places?query=%s&location=%f,%f", Uri.encode(address), latitude, longitude);
        }

    }

    public static class GetDriversNearbyService extends RDBaseService<Object> {

        GetDriversNearbyService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Longitude comes first in this parameter list, unlike most other setters.
         * Callers must pass (longitude, latitude).
         */
        public void setInfo(double longitude, double latitude) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("longitude", longitude);
                jsonObject.put("latitude", latitude);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    /**
     * Driver availability and status message updates.
     */
    public static class AvailabilityService extends RDBaseService<Object> {

        AvailabilityService(String urlService, RDServiceConfig.ServiceMethod serviceMethod,
                            IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Sends both availability and status_message.
         */
        public void setInfo(int availability, String status_message) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("availability", availability);
                jsonObject.put("status_message", status_message);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }

        /**
         * Sends availability alone.
         */
        public void setInfo(int availability) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("availability", availability);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * Sends status_message alone; put drops it when null.
         */
        public void setInfo(String status_message) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("status_message", status_message);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Best matches for a trip.
     */
    public static class BestMatchesService extends RDBaseService<Object> {

        BestMatchesService(String urlService, RDServiceConfig.ServiceMethod serviceMethod,
                           IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Coordinates only for a non-null location; trip_id and order_type always.
         */
        public void setInfo(Location myLocation, String trip_id, String order_type) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                if (myLocation != null) {
                    jsonObject.put("latitude", myLocation.getLatitude());
                    jsonObject.put("longitude", myLocation.getLongitude());
                }

                jsonObject.put("trip_id", trip_id);
                jsonObject.put("order_type", order_type);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    /**
     * Removal of a favourite by id.
     */
    public static class RemoveFavoriteService extends RDBaseService<Object> {

        RemoveFavoriteService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * The id goes out as a JSON number under favoriteId.
         */
        public void setInfo(long favoriteId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("favoriteId", favoriteId);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    /**
     * Adding a favourite member.
     */
    public static class AddFavoriteService extends RDBaseService<Object> {

        AddFavoriteService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * memberId is parsed to an int; a non-numeric string throws NumberFormatException, which
         * the JSONException catch does not handle.
         */
        public void setInfo(String memberId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("memberId", Integer.parseInt(memberId));

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    /**
     * Member addresses, optionally near a point.
     */
    public static class GetMemberAddressService extends RDBaseService<Object> {

        GetMemberAddressService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Coordinates only for a non-null Location.
         */
        public void setInfo(Location myLocation) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                if (myLocation != null) {
                    jsonObject.put("latitude", myLocation.getLatitude());
                    jsonObject.put("longitude", myLocation.getLongitude());
                }
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * Coordinates only for a non-null RDLocation; its boxed coordinates are dropped when null.
         */
        public void setInfo(RDLocation rdLocation) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                if (rdLocation != null) {
                    jsonObject.put("latitude", rdLocation.latitude);
                    jsonObject.put("longitude", rdLocation.longitude);
                }
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * Defaults only, with no position.
         */
        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }

    }

    /**
     * Favourites for a product.
     */
    public static class GetFavoritesService extends RDBaseService<Object> {

        GetFavoritesService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * The id goes under product_id; the body is stored after the try.
         */
        public void setInfo(int productId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("product_id", productId);

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Deletion of a saved journey.
     */
    public static class DeleteJourney extends RDBaseService<Object> {

        DeleteJourney(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * The journey id goes under id.
         */
        public void setInfo(int journeyId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("id", journeyId);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }
    }

    /**
     * Search of pool locations near a point.
     */
    public static class GetPoolLocationsBySearchName extends RDBaseService<Object> {
        GetPoolLocationsBySearchName(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * timeZone from Utils.getGMTOffset, then the coordinates and the search text.
         */
        public void setInfo(double lat, double lng, String searchKeyword) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("timeZone", Utils.getGMTOffset());
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);
                jsonObject.put("searchText", searchKeyword);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Edit of a saved journey, optionally with a custom icon image.
     */
    public static class EditSavedJourney extends RDBaseService<Object> {
        EditSavedJourney(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            contents = new HashMap<String, String>();
            files = new HashMap<String, String>();
        }

        /**
         * Picks the transport from iconFile. Without a file it builds a JSON body and switches
         * methodType to POST_JSON_METHOD; with one it fills the multipart maps and switches to
         * UPLOAD_FILE_METHOD, whatever method the constructor received. Text fields go in only
         * when non-empty; id always does.
         */
        public void setInfo(int id, String startLocation, String endLocation,
                Location startCoordinate, Location endCoordinate, int iconOrder,
                File iconFile, String start_country, String end_country) {

            if (iconFile == null) {
                JSONObject jsonObject = getDefaultValues(new JSONObject());

                try {
                    if (!TextUtils.isEmpty(startLocation)) {
                        jsonObject.put("startPlace", startLocation);
                    }

                    if (!TextUtils.isEmpty(endLocation)) {
                        jsonObject.put("endPlace", endLocation);
                    }

                    if (startCoordinate != null) {
                        jsonObject.put("start_location_lng", String.valueOf(startCoordinate.getLongitude()));
                        jsonObject.put("start_location_lat", String.valueOf(startCoordinate.getLatitude()));
                    }

                    if (endCoordinate != null) {
                        jsonObject.put("end_location_lng", String.valueOf(endCoordinate.getLongitude()));
                        jsonObject.put("end_location_lat", String.valueOf(endCoordinate.getLatitude()));
                    }

                    // A negative iconOrder sends no icon_number.
                    if (iconOrder>=0) {
                        jsonObject.put("icon_number", iconOrder);
                    }

                    if (!TextUtils.isEmpty(start_country)) {
                        jsonObject.put("start_country", start_country);
                    }

                    if (!TextUtils.isEmpty(end_country)) {
                        jsonObject.put("end_country", end_country);
                    }

                    jsonObject.put("id", id);

                    jsonParametersString = jsonObject.toString();
                    // methodType changes only after the body is stored, so a failed put leaves the
                    // constructor's method in place.
                    methodType = RDServiceConfig.ServiceMethod.POST_JSON_METHOD;
                } catch (JSONException e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }

            } else {
                // The multipart branch sends no icon_number and, apart from Token, none of the
                // default fields; the file goes under icon_custom.
                contents.put("id", String.valueOf(id));

                if (!TextUtils.isEmpty(startLocation)) {
                    contents.put("startPlace", startLocation);
                }

                if (!TextUtils.isEmpty(endLocation)) {
                    contents.put("endPlace", endLocation);
                }

                if (startCoordinate != null) {
                    contents.put("start_location_lng", String.valueOf(startCoordinate.getLongitude()));
                    contents.put("start_location_lat", String.valueOf(startCoordinate.getLatitude()));
                }

                if (endCoordinate != null) {
                    contents.put("end_location_lng", String.valueOf(endCoordinate.getLongitude()));
                    contents.put("end_location_lat", String.valueOf(endCoordinate.getLatitude()));
                }

                if (!TextUtils.isEmpty(start_country)) {
                    contents.put("start_country", start_country);
                }

                if (!TextUtils.isEmpty(end_country)) {
                    contents.put("end_country", end_country);
                }

                contents.put("Token", "YOUR_API_TOKEN");
                files.put("icon_custom", iconFile.getPath());

                methodType = RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD;
            }
        }
    }

    /**
     * Deletion of a favourite by place id.
     */
    public static class DeleteUserFavorite extends RDBaseService<Object> {
        DeleteUserFavorite(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(String placeId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("placeId", placeId);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Creation of a saved journey, optionally with a custom icon image.
     */
    public static class CreateNewJourney extends RDBaseService<Object> {
        CreateNewJourney(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            contents = new HashMap<String, String>();
            files = new HashMap<String, String>();
        }

        /**
         * Same transport switch as the journey edit, but every field is sent unconditionally, so
         * both locations must be non-null. A null country is dropped in the JSON branch but kept
         * as a null value in the contents map.
         */
        public void setInfo(RDLocation startLocation, RDLocation endLocation, int iconOrder, File iconFile) {

            if (iconFile == null) {
                JSONObject jsonObject = getDefaultValues(new JSONObject());

                try {
                    jsonObject.put("startPlace", startLocation.getDisplayName());
                    jsonObject.put("endPlace", endLocation.getDisplayName());
                    jsonObject.put("start_location_lat", startLocation.latitude);
                    jsonObject.put("start_location_lng", startLocation.longitude);
                    jsonObject.put("end_location_lat", endLocation.latitude);
                    jsonObject.put("end_location_lng", endLocation.longitude);
                    jsonObject.put("icon_number", iconOrder);
                    jsonObject.put("start_country", startLocation.country);
                    jsonObject.put("end_country", endLocation.country);

                    jsonParametersString = jsonObject.toString();
                    methodType = RDServiceConfig.ServiceMethod.POST_JSON_METHOD;
                } catch (JSONException e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }

            } else {
                contents.put("startPlace", startLocation.getDisplayName());
                contents.put("endPlace", endLocation.getDisplayName());
                contents.put("start_location_lat", String.valueOf(startLocation.latitude));
                contents.put("start_location_lng", String.valueOf(startLocation.longitude));
                contents.put("end_location_lat", String.valueOf(endLocation.latitude));
                contents.put("end_location_lng", String.valueOf(endLocation.longitude));
                contents.put("start_country", startLocation.country);
                contents.put("end_country", endLocation.country);
                contents.put("Token", "YOUR_API_TOKEN");
                files.put("icon_custom", iconFile.getPath());

                methodType = RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD;
            }
        }
    }

    /**
     * Update of a member address.
     */
    public static class UpdateMemberAddress extends RDBaseService<Object> {
        UpdateMemberAddress(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * addressName falls back to formattedAddress when address is null.
         */
        public void setInfo(int addressType, RDLocation location, String country_code) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {

                jsonObject.put("type", addressType);
                jsonObject.put("placeId", location.placeId);
                jsonObject.put("name", location.name);

                if (location.address == null) {
                    jsonObject.put("addressName", location.formattedAddress);
                } else {
                    jsonObject.put("addressName", location.address);
                }

                jsonObject.put("lat", location.latitude);
                jsonObject.put("lng", location.longitude);
                jsonObject.put("country", country_code);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class LoadUserFavorite extends RDBaseService<Object> {
        LoadUserFavorite(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Adding a favourite place.
     */
    public static class AddUserFavorite extends RDBaseService<Object> {
        AddUserFavorite(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            // Turns off useFullResponse, so only data or result is mapped.
            useFullResponse = false;
        }

        /**
         * placeId is filled from location.id, not location.placeId; lat and lng only when both are
         * non-null.
         */
        public void setInfo(RDLocation location) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("name", location.name);
                jsonObject.put("placeId", location.id);
                jsonObject.put("formattedAddress", location.address);
                if (location.latitude != null && location.longitude != null) {
                    jsonObject.put("lat", location.latitude);
                    jsonObject.put("lng", location.longitude);
                }
                jsonObject.put("country", location.country);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class LoadAllConfigService extends RDBaseService<Object> {
        LoadAllConfigService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo() {
            // The only request here that starts from getMSDefaultValues.
            JSONObject jsonObject = getMSDefaultValues(new JSONObject());

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Verification of a temporary member.
     */
    public static class VerifyCodeForTmpMemberService extends RDBaseService<Object> {
        VerifyCodeForTmpMemberService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * The temporary id goes under MemberID and the code under MemberVerificationCode.
         */
        public void setInfo(String verifyCode, String tmpMemberId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("MemberID", tmpMemberId);
                jsonObject.put("MemberVerificationCode", verifyCode);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Resending the code to a temporary member.
     */
    public static class ResendCodeForTmpMemberService extends RDBaseService<Object> {
        ResendCodeForTmpMemberService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(String memberId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("MemberID", memberId);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Registration with email and password.
     */
    public static class RegisterUserService extends RDBaseService<Object> {
        RegisterUserService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * Maps the registration model onto Member* keys plus car details. DeviceToken is read from
         * RDApplication and dropped when null.
         */
        public void setInfo(RegisterInfoModel registerInfoModel) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("MemberFirstName", registerInfoModel.firtName);
                jsonObject.put("MemberFamilyName", registerInfoModel.lastName);
                jsonObject.put("MemberEmail", registerInfoModel.email);
                jsonObject.put("MemberMobileNumber", registerInfoModel.memberMobileNumber);
                jsonObject.put("MemberPassword", registerInfoModel.password);
                jsonObject.put("CountryCode", registerInfoModel.countryCode);
                jsonObject.put("MemberIDType", registerInfoModel.type);
                jsonObject.put("MemberGender", registerInfoModel.gender);
                jsonObject.put("DeviceToken", RDApplication.getDeviceToken());
                jsonObject.put("DeviceType", "ANDROID");
                jsonObject.put("carMake", registerInfoModel.driverCarMake);
                jsonObject.put("carModel", registerInfoModel.driverCarModel);
                jsonObject.put("carNumberPlate", registerInfoModel.driverCarNumberPlate);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Paged list of the member's own reviews.
     */
    public static class GetOwnReviewService extends RDBaseService<Object> {
        GetOwnReviewService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * perPage and page on top of the defaults; a failed put is only printed, not logged.
         */
        public void setInfo(int perPage, int nPage) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("perPage", perPage);
                jsonObject.put("page", nPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Assigned outside the try, unlike most setters, so a failed put still leaves a
            // body holding the fields added before it.
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Profile update from a field map.
     */
    public static class UpdateProfileService extends RDBaseService<Object> {
        UpdateProfileService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * Copies every pair under its own key, so a key equal to a default field replaces it. The
         * body is stored inside the try.
         */
        public void setInfo(HashMap<String, String> profileFields) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                for (String key : profileFields.keySet()) {
                    jsonObject.put(key, profileFields.get(key));
                }

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Count of ride offers; the reply's payload is mapped.
     */
    public static class CountRequestRideOfferService extends RDBaseService<Object> {
        CountRequestRideOfferService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            // Turns off useFullResponse, so only data or result is mapped.
            useFullResponse = false;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Pool locations in the country of a point.
     */
    public static class GetPoolLocationsInCountry extends RDBaseService<Object> {
        GetPoolLocationsInCountry(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * timeZone from Utils.getGMTOffset, then the coordinates.
         */
        public void setInfo(double lat, double lng) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("timeZone", Utils.getGMTOffset());
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Pool locations near a point.
     */
    public static class GetPoolLocationsNearby extends RDBaseService<Object> {
        GetPoolLocationsNearby(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(double lat, double lng) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Region list near a point.
     */
    public static class GetPoolLocationsRegionList extends RDBaseService<Object> {
        GetPoolLocationsRegionList(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(double lat, double lng) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Pool locations in a region.
     */
    public static class GetPoolLocationsByRegion extends RDBaseService<Object> {
        GetPoolLocationsByRegion(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * Coordinates plus region_id as given.
         */
        public void setInfo(double lat, double lng, String regionId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);
                jsonObject.put("region_id", regionId);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Jobs for a pool.
     */
    public static class GetPoolLocationsJobs extends RDBaseService<Object> {
        GetPoolLocationsJobs(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * order_type must be non-null, since its toString is sent.
         */
        public void setInfo(int poolId, RideRequestSortType order_type, double lat, double lng) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);
                jsonObject.put("poolId", poolId);

                jsonObject.put("order_type", order_type.toString());
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Another member's profile.
     */
    public static class GetOtherUserProfile extends RDBaseService<Object> {
        GetOtherUserProfile(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(String memberId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("member_id", memberId);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Suggested job near a point.
     */
    public static class GetSuggestedJob extends RDBaseService<Object> {
        GetSuggestedJob(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * Longitude comes first here, unlike most location setters, which take (lat, lng).
         * The JSON keys are named, so the order matters only to callers.
         */
        public void setInfo(double lng, double lat) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("timeZone", Utils.getGMTOffset());
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * List of saved journeys.
     */
    public static class GetSavedJourneys extends RDBaseService<Object> {
        GetSavedJourneys(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            // The body is built in the constructor, so an instance can be sent without calling
            // setInfo; calling it later rebuilds the same defaults with a fresh version.
            setInfo();
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Paged trip history; the reply's payload is mapped.
     */
    public static class ListHistoryTripsService extends RDBaseService<Object> {
        ListHistoryTripsService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            // Turns off useFullResponse, so only data or result is mapped.
            useFullResponse = false;
        }

        public void setInfo(int page) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("page", page);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Trip list near a point; the reply's payload is mapped.
     */
    public static class ListTripsService extends RDBaseService<Object> {
        ListTripsService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            // Turns off useFullResponse, so only data or result is mapped.
            useFullResponse = false;
        }

        /**
         * Coordinates only for a non-null location; the body is stored after the optional try.
         */
        public void setInfo(Location coordinate) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            if (coordinate != null) {
                try {
                    jsonObject.put("latitude", coordinate.getLatitude());
                    jsonObject.put("longitude", coordinate.getLongitude());
                } catch (JSONException e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }

            jsonParametersString = jsonObject.toString();
        }
    }

	/**
	 * A rider's request for a driver's job.
	 */
	public static class RiderRequestDriverJobService extends			
		 RDBaseService<Object> {
		RiderRequestDriverJobService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
			
		}

		public void setInfo(String jobIdString, Location myLocation) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("jobID", jobIdString);
				// Coordinates go out as strings here, so 10.5 becomes "10.5". Most other services
				// put them as JSON numbers. myLocation must be non-null.
				obj.put("riderLocationLatitude", String.valueOf(myLocation.getLatitude()));
				obj.put("riderLocationLongitude", String.valueOf(myLocation.getLongitude()));
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Cancellation of a rider's request.
	 */
	public static class RiderCancelRequestDriverJobService extends			
		 RDBaseService<Object> {
		RiderCancelRequestDriverJobService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
			
		}

		/**
		 * The id string is sent as requestID.
		 */
		public void setInfo(String jobIdString) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("requestID", jobIdString);
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Job search for drivers, with the same body rules as the job request lists.
	 */
	public static class DriverSearchJobService extends			
	 RDBaseService<Object> {
	DriverSearchJobService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
		
	}

	/**
	 * First-page shortcut: no page key, distance sorting, ascending.
	 */
	public void setInfo(final Location location) {
		setInfo(location, -1, RideRequestSortType.DISTANCE, 0);
	}
		/**
		 * latitude and longitude only for a non-null location; page only when positive; mSortType
		 * must be non-null.
		 */
		public void setInfo(final Location location, final int mPage, final RideRequestSortType mSortType, final int mSortBy) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			if(location != null) {
				obj.put("latitude", location.getLatitude());
				obj.put("longitude", location.getLongitude());
			}
			if(mPage > 0) {
				obj.put("page", mPage);	
			}
			
			obj.put("order_type", mSortType.toString());
			obj.put("sort_type", mSortBy==0?"asc":"desc"); // 0: asc, otherwise desc
			obj.put("timeZone", Utils.getGMTOffset());
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}
	
	/**
	 * Review of a member after a job.
	 */
	public static class AddUserReviewService extends			
		 RDBaseService<Object> {
		AddUserReviewService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
			
		}

		/**
		 * receiverMemberID is sent as ReviewerID. A null textReview is dropped; tip_amount is a
		 * primitive double, so it is always sent, and NaN would make put throw.
		 */
		public void setInfo(final String jobID, final String receiverMemberID, final int rating,
				final String textReview, final double tip_amount) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("ReviewerID", receiverMemberID);
				obj.put("RatingReview", rating);
				obj.put("TextReview", textReview);
				obj.put("jobID", jobID);
				obj.put("tip_amount",tip_amount);
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Written review for a job.
	 */
	public static class AddJobReviewService extends			
		 RDBaseService<Object> {
		AddJobReviewService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
			
		}
		/**
		 * reviewText goes under text and jobId under jobID.
		 */
		public void setInfo(final String jobId, final String reviewText) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("text", reviewText);
				obj.put("jobID", jobId);
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Paged promotions; the reply's payload is mapped.
	 */
	public static class LoadPromotionService extends
		RDBaseService<Object> {
	LoadPromotionService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);
		// Turns off useFullResponse, so only data or result is mapped.
		this.useFullResponse = false;
	}
	/**
	 * Limit and Offset are sent as the strings given, not as numbers.
	 */
	public void setInfo(final String limit, final String offset) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("Limit", limit);
			obj.put("Offset", offset);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}
	
	/**
	 * Submission of a referral code.
	 */
	public static class SubmitReferralCodeService extends
		RDBaseService<Object> {
	/**
	 * This constructor is public, unlike most service constructors here.
	 */
	public SubmitReferralCodeService(String url, RDServiceConfig.ServiceMethod method,
			IBaseService _delegate) {
		super(url, method, _delegate);
	}
	/**
	 * The code goes under Code.
	 */
	public void setInfo(final String code) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("Code", code);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}
	
	/**
	 * Update of the device's push token.
	 */
	public static class UpdateDeviceTokenService extends
			RDBaseService<Object> {
		UpdateDeviceTokenService(String url, RDServiceConfig.ServiceMethod method,
				IBaseService _delegate) {
			super(url, method, _delegate);
		}
		/**
		 * If RDApplication has no device token yet, put drops the key and the body is just the
		 * defaults.
		 */
		public void setInfo()
		{

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("deviceToken", RDApplication.getDeviceToken());
				
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
		/**
		 * Adds uuid to the device token body; both keys are dropped when null.
		 */
		public void setInfo(final String uuid) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("deviceToken", RDApplication.getDeviceToken());
				obj.put("uuid", uuid);
				
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * End of a trip.
	 */
	public static class EndTripService extends
			RDBaseService<Object> {
		EndTripService (String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
			super(url, method, _delegate);
		}
		/**
		 * The id goes under ID; lat and lng only for a non-null location.
		 */
		public void setInfo(final String ID,Location currentLocation) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("ID", ID);
				if (currentLocation != null)
				{
					obj.put("lat", currentLocation.getLatitude());
					obj.put("lng", currentLocation.getLongitude());
				}
				
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * App version check.
	 */
	public static class CheckAppVersionV3Service extends
	RDBaseService<Object> {
	CheckAppVersionV3Service(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);
		
	}
	/**
	 * Public, static and not final, so it is shared by every instance and can be changed from
	 * anywhere.
	 */
	public static int ANDROID_TYPE = 2;
	/**
	 * device_os is whatever int the caller passes.
	 */
	public void setInfo(int device_os) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("device_os", device_os);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}
	
	/**
	 * Last trip request near a point.
	 */
	public static class GetLastTripRequestService extends
	RDBaseService<Object> {
	GetLastTripRequestService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);
		
	}
	/**
	 * Coordinates only for a non-null location; the body is stored after the try.
	 */
	public void setInfo(final Location currentLocation) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			if(currentLocation != null) {
				obj.put("latitude", currentLocation.getLatitude());
				obj.put("longitude", currentLocation.getLongitude());
			}
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
		this.jsonParametersString = obj.toString();
	}
}
	
	/**
	 * Recall of an advance request.
	 */
	public static class RecallAdvanceRequestService extends
	RDBaseService<Object> {
	RecallAdvanceRequestService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);
		
	}
		/**
		 * The job id goes under jobId.
		 */
		public void setInfo(final String currentJobId) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("jobId", currentJobId);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}

	/**
	 * Paged reviews of a member.
	 */
	public static class GetUserReviewService extends
	RDBaseService<Object> {
		GetUserReviewService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}
		/**
		 * memberId, perPage and page as given.
		 */
		public void setInfo(final String memberId, final int itemPerPage, final int page) {

			JSONObject obj = getDefaultValues(new JSONObject());
			try {
				obj.put("memberId", memberId);
				obj.put("perPage", itemPerPage);
				obj.put("page", page);
				this.jsonParametersString = obj.toString();
			} catch (JSONException e) {
				Log.d(TAG, "put JSON exception");
				e.printStackTrace();
			}
		}
	}

/**
 * Share page content.
 */
public static class SharePageService extends
	RDBaseService<Object> {
	
	/**
	 * This constructor is public, unlike most service constructors here.
	 */
	public SharePageService(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
	super(url, method, _delegate);

	}

	/**
	 * The share type goes under Type.
	 */
	public void setInfo(String shareType) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("Type", shareType);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}

}

	/**
	 * OTP request by mobile number.
	 */
	public static class AuthGetOtpMobile extends RDBaseService<Object> {
	
		AuthGetOtpMobile(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Request OTP sent to phone 
		 * @param countryCode : country code
		 * @param nationalId : nationalId
		 * @param mobileNumber : mobile phone
		 */
		public void setInfo(int countryCode, int nationalId, String mobileNumber) {

		// countryCode and nationalId are ints, so they go out as JSON numbers, while mobileNumber
		// stays a string.
		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("countryCode", countryCode);
			obj.put("nationalId", nationalId);
			obj.put("mobileNumber", mobileNumber);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}

	/**
	 * OTP request by email.
	 */
	public static class AuthGetOtpEmail extends RDBaseService<Object> {
	
		AuthGetOtpEmail(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Request OTP sent to email 
		 * @param email : email to receive OTP
		 */
		public void setInfo(String email) {

		// Only email is added to the defaults.
		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("email", email);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}

	/**
	 * OTP verification by mobile number or by email.
	 */
	public static class AuthVerifyOtp extends RDBaseService<Object> {
	
		AuthVerifyOtp(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Verify OTP sent to phone 
		 * @param nationalId : nationalId
		 * @param mobileNumber : phone number
		 * @param code : verification code received by phone
		 */
		public void setInfo(int nationalId, String mobileNumber, String code) {

		// nationalId, mobileNumber and code on top of the defaults.
		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("nationalId", nationalId);
			obj.put("mobileNumber", mobileNumber);
			obj.put("code", code);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}

		public void setInfo(String email, String code) {

		// Email variant: email and code only.
		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("email", email);
			obj.put("code", code);
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}

	/**
	 * Login by mobile number and OTP.
	 */
	public static class AuthLoginMobile extends RDBaseService<Object> {
	
		AuthLoginMobile(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Login via Mobile 
		 * @param countryCode : country code
		 * @param nationalId : nationalId
		 * @param mobileNumber : phone number
		 * @param code : OTP code
		 */
		public void setInfo(int countryCode, int nationalId, String mobileNumber, String code,
				String fbAccessToken, String ggAccessToken) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("countryCode", countryCode);
			obj.put("nationalId", nationalId);
			obj.put("mobileNumber", mobileNumber);
			obj.put("code", code);
			// Social login tokens are added only when non-null, so a plain OTP login sends
			// neither.
			if (fbAccessToken != null)
				obj.put("fbAccessToken", fbAccessToken);
			if (ggAccessToken != null)
				obj.put("ggAccessToken", ggAccessToken);
			
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}

	/**
	 * Login by email and OTP.
	 */
	public static class AuthLoginEmail extends RDBaseService<Object> {
	
		AuthLoginEmail(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Login with email 
		 * @param email : email
		 * @param code : OTP code
		 * @param mobileNumber : optional
		 * @param mobileOtp : optional
		 */
		public void setInfo(String email, String code, String mobileNumber, String mobileOtp) {

		JSONObject obj = getDefaultValues(new JSONObject());
		try {
			obj.put("email", email);
			obj.put("code", code);
			// mobileNumber and mobileOtp are optional and added only when non-null.
			if (mobileNumber != null)
				obj.put("mobileNumber", mobileNumber);
			if (mobileOtp != null)
				obj.put("mobileOtp", mobileOtp);
			
			this.jsonParametersString = obj.toString();
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
			e.printStackTrace();
		}
	}
}

	/**
	 * Check whether an email is registered.
	 */
	public static class AuthVerifyEmailExist extends RDBaseService<Object> {
	
		AuthVerifyEmailExist(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Check whether the email exists 
		 * @param email : email
		 */
		public void setInfo(String email) {

		JSONObject obj = getDefaultValues(new JSONObject());
		// Stored once with the defaults only and again after the put; a failed put therefore sends
		// the defaults without email.
		this.jsonParametersString = obj.toString();
		try {
			obj.put("email", email);
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
		}
		this.jsonParametersString = obj.toString();
	}
}

	/**
	 * Login with a third-party token.
	 */
	public static class AuthThirdPartyLogin extends RDBaseService<Object> {
	
		AuthThirdPartyLogin(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Login with a third-party access token 
		 * @param	access_token : access token
		 */
		public void setInfo(String access_token) {

		JSONObject obj = getDefaultValues(new JSONObject());
		// Same store-twice pattern; the token goes under accessCode, with the device token dropped
		// when null.
		this.jsonParametersString = obj.toString();
		try {
			obj.put("accessCode", access_token);
			obj.put("DeviceToken", RDApplication.getDeviceToken());
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
		}
		this.jsonParametersString = obj.toString();
	}
}

	/**
	 * Registration of a new user.
	 */
	public static class AuthRegister extends RDBaseService<Object> {
	
		AuthRegister(String url, RDServiceConfig.ServiceMethod method, IBaseService _delegate) {
		super(url, method, _delegate);

		}

		/**
		 * Register a new user 
		 * @param	model : user data to register
		 */
		public void setInfo(AuthUserModel model) {

		JSONObject obj = getDefaultValues(new JSONObject());
		// Same store-twice pattern: a failed put partway leaves the defaults-only body from this
		// first store.
		this.jsonParametersString = obj.toString();
		try {
			obj.put("email", model.email);
			obj.put("nationalId", model.nationalId);
			obj.put("firstName", model.firstName);
			obj.put("lastName", model.lastName);
			obj.put("mobileNumber", model.mobileNumber);
			obj.put("mobileOtp", model.mobileOtp);
			// emailVerified is true whenever emailOtp is non-null, whatever its text.
			obj.put("emailVerified", model.emailOtp != null?true:false);
			// third party type 1: Facebook token, 2: Google token
			if (model.thirdPartyType == 1)
				obj.put("fbAccessToken", model.thirdPartyToken);
			else if (model.thirdPartyType == 2)
				obj.put("ggAccessToken", model.thirdPartyToken);
			// A gender of 2 leaves the key out; any other value is sent.
			if (model.gender != 2)
				obj.put("gender", model.gender);
			
		} catch (JSONException e) {
			Log.d(TAG, "put JSON exception");
		}
		this.jsonParametersString = obj.toString();
	}
}

    /**
     * Creation of ride and hire jobs.
     */
    public static class CreateJobService extends RDBaseService<Object> {

        CreateJobService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        /**
         * Starts from CreateTripModel.createTripBaseObject applied to the defaults, then adds
         * passenger, location, scheduling, pricing, payment, tag, delivery and fwd fields. The
         * body is stored only at the end of the try, so any failed put keeps the previous body.
         */
        public void setInfo(CreateTripRiderModel model) {
            JSONObject jsonObject = CreateTripModel.createTripBaseObject(getDefaultValues(new JSONObject()), model);
            try {
                // number_passenger only when positive; number_luggage always.
                if (model.number_passenger > 0) {
                    jsonObject.put("number_passenger", model.number_passenger);
                }
                jsonObject.put("number_luggage", model.number_luggage);
                jsonObject.put("google_eta", model.googleEta);
                jsonObject.put("riderLocationLatitude", model.userLocationLatitude);
                jsonObject.put("riderLocationLongitude", model.userLocationLongitude);
                // The driver fields travel together: driverID, source, referral_job_id and a fixed
                // trip_type appear only when driverID is set.
                if (model.driverID != null) {
                    jsonObject.put("driverID", model.driverID);
                    jsonObject.put("source", model.source);
                    jsonObject.put("referral_job_id", model.referral_job_id);
                    jsonObject.put("trip_type", "PR");
                }
                jsonObject.put("isAdvanceRequest", model.isAdvanceRequest);
                // A timeZone of -1 means none is sent.
                if (model.timeZone != -1) {
                    jsonObject.put("timeZone", model.timeZone);
                }
                // repeats and prices are wrapped as JSON arrays only when non-null.
                if (model.repeats != null) {
                    jsonObject.put("repeat", new JSONArray(model.repeats));
                }
                if (model.prices != null) {
                    jsonObject.put("prices", new JSONArray(model.prices));
                }
                jsonObject.put("source_id", model.source_id);
                jsonObject.put("referral_param", model.referral_param);
                // edit and jobID appear together, only for an edit.
                if (model.isEdit) {
                    jsonObject.put("edit", true);
                    jsonObject.put("jobID", model.jobId);
                }
                jsonObject.put("erp", model.erp);
                jsonObject.put("priceID", model.priceID);
                JSONObject payment = new JSONObject();
                payment.put("type", model.paymentType);
                payment.put("token", model.paymentToken);
                jsonObject.put("payment", payment);
                if (model.specialRequestIdentifier != null) {
                    jsonObject.put("specialRequestIdentifier", model.specialRequestIdentifier);
                }
                if (model.specialRequestAmount != null) {
                    jsonObject.put("specialRequestAmount", model.specialRequestAmount);
                }
                // A tagId of 0 means untagged; any other value, even a negative one, sends tagID
                // and companyId.
                if (model.tagId != 0) {
                    jsonObject.put("tagID", model.tagId);
                    jsonObject.put("companyId", model.companyId);
                    if (model.tagDesc != null) {
                        jsonObject.put("tagDescription", model.tagDesc);
                    }
                }
                jsonObject.put("isChargedTxnFee", model.isChargedTxnFee);
                jsonObject.put("isBoosted", model.isBoosted);
                // Each delivery entry becomes one object with sender, receiver and note fields;
                // null fields are dropped by put.
                if (model.multipleDeliveryDetails != null && model.multipleDeliveryDetails.size() > 0) {
                    JSONArray deliveryArray = new JSONArray();
                    for (int i = 0; i < model.multipleDeliveryDetails.size(); i++) {
                        DeliveryDetailInfo info = model.multipleDeliveryDetails.get(i);
                        JSONObject delivery = new JSONObject();
                        delivery.put("senderName", info.getSenderName());
                        delivery.put("senderCountryCode", info.getSenderCountryCode());
                        delivery.put("senderMobileNumber", info.getSenderMobileNumber());
                        delivery.put("senderFloor", info.getSenderFloor());
                        delivery.put("senderUnit", info.getSenderUnit());
                        delivery.put("receiverName", info.getReceiverName());
                        delivery.put("receiverCountryCode", info.getReceiverCountryCode());
                        delivery.put("receiverMobileNumber", info.getReceiverMobileNumber());
                        delivery.put("receiverFloor", info.getReceiverFloor());
                        delivery.put("receiverUnit", info.getReceiverUnit());
                        delivery.put("riderNote", info.getRiderNote());
                        deliveryArray.put(delivery);
                    }
                    jsonObject.put("multipleDeliveryDetails", deliveryArray);
                }
                // Both fwd values must be present; the discount is sent negated, so 1.5 goes out
                // as -1.5.
                if (model.fwdFeePerTrip != null && model.fwdDiscount != null) {
                    jsonObject.put("fwd_fee", model.fwdFeePerTrip);
                    jsonObject.put("fwd_fee_discount", -model.fwdDiscount.doubleValue());
                }
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * Body built from a JobRequestModel without the shared trip base object; payment is always
         * type 0 with an explicit null token.
         */
        public void setInfo(JobRequestModel jobInfo) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("erp", jobInfo.erp);
                jsonObject.put("priceID", jobInfo.priceID);
                jsonObject.put("startPlace", jobInfo.startPlace);
                jsonObject.put("endPlace", jobInfo.endPlace);
                // scaled by 1000 and rounded to a multiple of 10
                jsonObject.put("distance", Math.round(jobInfo.distance * 100.0F) * 10.0F);
                jsonObject.put("price", jobInfo.price);
                jsonObject.put("ladiesOption", "");
                jsonObject.put("riderLocationLatitude", jobInfo.riderLocationLatitude);
                jsonObject.put("riderLocationLongitude", jobInfo.riderLocationLongitude);
                jsonObject.put("rideStartLocationLatitude", jobInfo.rideStartLocationLatitude);
                jsonObject.put("rideStartLocationLongitude", jobInfo.rideStartLocationLongitude);
                jsonObject.put("rideStopLocationLatitude", jobInfo.rideStopLocationLatitude);
                jsonObject.put("rideStopLocationLongitude", jobInfo.rideStopLocationLongitude);
                jsonObject.put("note", jobInfo.note);
                jsonObject.put("number_passenger", jobInfo.number_passenger);
                jsonObject.put("number_luggage", jobInfo.number_luggage);
                jsonObject.put("start_country", jobInfo.startCountry);
                jsonObject.put("price_original", jobInfo.originalPrice);
                jsonObject.put("start_country", jobInfo.startCountry);
                jsonObject.put("google_eta", jobInfo.googleEta);
                jsonObject.put("map_route", jobInfo.mapRoute);
                if (jobInfo.driverID != null) {
                    jsonObject.put("driverID", jobInfo.driverID);
                    jsonObject.put("trip_type", jobInfo.trip_type);
                    jsonObject.put("source", jobInfo.source);
                    jsonObject.put("referral_job_id", jobInfo.referral_job_id);
                }
                JSONObject payment = new JSONObject();
                payment.put("type", 0);
                // JSONObject.NULL keeps the token key with a JSON null, while put with a plain
                // null would drop it.
                payment.put("token", JSONObject.NULL);
                jsonObject.put("payment", payment);
                jsonObject.put("rideStartTime", jobInfo.rideStartTime);
                jsonObject.put("isAdvanceRequest", jobInfo.isAdvanceRequest);
                jsonObject.put("source_id", jobInfo.source_id);
                jsonObject.put("referral_param", jobInfo.referral_param);
                if (jobInfo.specialRequestIdentifier != null) {
                    jsonObject.put("specialRequestIdentifier", jobInfo.specialRequestIdentifier);
                }
                if (jobInfo.specialRequestAmount != null) {
                    jsonObject.put("specialRequestAmount", jobInfo.specialRequestAmount);
                }
                jsonObject.put("isChargedTxnFee", jobInfo.isChargedTxnFee);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * Hourly hire body: no drop-off, price sent as both price and price_original, a fixed
         * trip_type, and hours nested in ryde_hire. The fwd keys here are fwd_fee_per_trip and
         * fwd_discount, not the fwd_fee names used by the other builder.
         */
        public void setInfoRydeHire(CreateTripRiderModel model) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("startPlace", model.startPlace);
                jsonObject.put("riderLocationLatitude", model.userLocationLatitude);
                jsonObject.put("riderLocationLongitude", model.userLocationLongitude);
                jsonObject.put("rideStartLocationLatitude", model.rideStartLocationLatitude);
                jsonObject.put("rideStartLocationLongitude", model.rideStartLocationLongitude);
                jsonObject.put("start_country", model.startCountry);
                jsonObject.put("note", model.note);
                jsonObject.put("price", model.price);
                jsonObject.put("price_original", model.price);
                jsonObject.put("price_type", model.priceType);
                jsonObject.put("trip_type", "RH");
                jsonObject.put("rideStartTime", model.rideStartTime);
                JSONObject payment = new JSONObject();
                payment.put("type", model.paymentType);
                payment.put("token", model.paymentToken);
                jsonObject.put("payment", payment);
                jsonObject.put("isAdvanceRequest", model.isAdvanceRequest);
                JSONObject rydeHire = new JSONObject();
                rydeHire.put("hours", model.hours);
                jsonObject.put("ryde_hire", rydeHire);
                if (model.timeZone != -1) {
                    jsonObject.put("timeZone", model.timeZone);
                }
                jsonObject.put("erp", model.erp);
                jsonObject.put("priceID", model.priceID);
                if (model.tagId != 0) {
                    jsonObject.put("tagID", model.tagId);
                    jsonObject.put("companyId", model.companyId);
                    if (model.tagDesc != null) {
                        jsonObject.put("tagDescription", model.tagDesc);
                    }
                }
                if (model.fwdFeePerTrip != null && model.fwdDiscount != null) {
                    jsonObject.put("fwd_fee_per_trip", model.fwdFeePerTrip);
                    // The discount is negated here too, so 1.5 goes out as -1.5.
                    jsonObject.put("fwd_discount", -model.fwdDiscount.doubleValue());
                }
                jsonObject.put("isChargedTxnFee", model.isChargedTxnFee);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    //Upload File
    public static class UploadPictureService extends RDBaseService<Object> {

        /**
         * Creates the two multipart maps that setPath fills.
         */
        UploadPictureService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
            contents = new HashMap<String, String>();
            files = new HashMap<String, String>();
        }

        /**
         * Builds the form fields by hand instead of through getDefaultValues: Token, a MemberToken
         * from the logged-in MemberInfo or else the stored token (none when neither exists),
         * DeviceType and version; no appName. The file goes under _photoOptionName. Repeated calls
         * add more files and overwrite the same form fields.
         */
        public void setPath(String _photoOptionName, String _path) {
            contents.put("Token", "YOUR_API_TOKEN");
            //check if login processed
            MemberInfo mem = UserManager.getInstance().getMemberInfo();
            if (mem != null) {
                contents.put("MemberToken", mem.token);
            } else if (!TextUtils.isEmpty(UserManager.getInstance().loadMemberToken())) {
                contents.put("MemberToken", UserManager.getInstance().loadMemberToken());
            }

            contents.put("DeviceType", "ANDROID");
            Context context = RDApplication.getInstance().getApplicationContext();
            PackageManager manager = context.getPackageManager();
            try {
                // A failed version lookup leaves version out; the other fields are still sent.
                String appversionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
                contents.put("version", appversionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            files.put(_photoOptionName, _path);
        }

        public HashMap<String, String> getContents() {
            return contents;
        }

        public HashMap<String, String> getFiles() {
            return files;
        }
    }

    public static class UploadPictureProfileService extends RDBaseService<Object> {

        /**
         * Creates the two multipart maps that the setters fill.
         */
        UploadPictureProfileService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
            contents = new HashMap<String, String>();
            files = new HashMap<String, String>();
        }

        /**
         * Sets the JSON body to the defaults and adds Token as the only form field. The photo
         * setters add files only, so this must be called for an upload to carry Token.
         */
        public void setNonFileInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
            contents.put("Token",  "YOUR_API_TOKEN");
        }

        /**
         * Each photo setter adds one file under a fixed part name; setting the same one twice
         * keeps the last path.
         */
        public void setProfilePhotoInfo(String _path) {
            files.put("profilePhoto", _path);
        }

        public void setCarPhotoInfo(String _path) {
            // Adds the car photo under carPhoto; a second call replaces the path.
            files.put("carPhoto", _path);

        }

        public void setCarInsurancePhotoInfo(String _path) {
            // Adds the insurance photo under carInsurancePhoto; a second call replaces the path.
            files.put("carInsurancePhoto", _path);
        }

        public void setDrivingLicensePhotoInfo(String _path) {
            // Adds the licence photo under drivingLicensePhoto; a second call replaces the path.
            files.put("drivingLicensePhoto", _path);
        }

        public HashMap<String, String> getContents() {
            return contents;
        }

        public HashMap<String, String> getFiles() {
            return files;
        }
    }

    // methods need to log in

    public static class GetUserDetailService extends RDBaseService<Object> {

        GetUserDetailService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }

        /**
         * Puts MemberToken in the body. In connect's JSON branches this field sets the
         * Authorization header, unless a stored member token overrides it. A failed put is not
         * logged.
         */
        public void setInfo(String memberToken) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("MemberToken", memberToken);
            } catch (JSONException e) {
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    /**
     * Update of the member's location.
     */
    public static class UpdateUserLocationService extends RDBaseService<Object> {

        /**
         * This constructor is public, unlike most service constructors here.
         */
        public UpdateUserLocationService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        /**
         * lat and lng as given; a NaN coordinate makes put throw and the previous body is kept.
         */
        public void setInfo(double lat, double lng) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("lat", lat);
                jsonObject.put("lng", lng);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class LogoutService extends RDBaseService<Object> {

        LogoutService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        /**
         * Sends only the default fields.
         */
        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }

    /**
     * Update of the member's interests.
     */
    public static class UpdateInterestService extends RDBaseService<Object> {

        UpdateInterestService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        /**
         * MemberInterest is sent as a string that looks like a JSON array, not as an array: ids
         * [0, 2, 5] become "[1,3,6]", and an empty list gives "[]".
         */
        public void setInfo(List<Integer> arrInterestIds) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (int i = 0; i < arrInterestIds.size(); i++) {
                // ids are sent shifted by one
                int interestID = Integer.valueOf(arrInterestIds.get(i) + 1);
                sb.append(interestID);

                if (i != arrInterestIds.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append("]");
            String result = sb.toString();
            try {
                jsonObject.put("MemberInterest", result);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Verification of a mobile code.
     */
    public static class VerifyCodeService extends RDBaseService<Object> {

        VerifyCodeService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        /**
         * The code goes under MemberVerificationCode with the country code and number.
         */
        public void setInfo(String verificationCode, String countryCode, String mobileNumber) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("MemberVerificationCode", verificationCode);
                jsonObject.put("country_code", countryCode);
                jsonObject.put("mobile_number", mobileNumber);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }
    }

    /**
     * Sending a verification code to a mobile number.
     */
    public static class SendVerifyCodeService extends RDBaseService<Object> {

        SendVerifyCodeService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        /**
         * country_code and mobile_number as given.
         */
        public void setInfo(String countryCode, String mobileNumber) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("country_code", countryCode);
                jsonObject.put("mobile_number", mobileNumber);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }
    }

    /**
     * Login with email and password.
     */
    public static class LoginService extends RDBaseService<Object> {

        LoginService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        /**
         * Builds the two-argument body, adds linkId and stores it again, so the final body is the
         * email login plus linkId.
         */
        public void setInfo(String userName, String password, String memberId) {
            JSONObject jsonObject = setInfo(userName, password);
            try {
                jsonObject.put("linkId", memberId);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * Does not use getDefaultValues: it sends Token, DeviceToken, DeviceType and the
         * credentials, with no appName or version. It stores and returns the body so the
         * three-argument overload can extend it.
         */
        public JSONObject setInfo(String userName, String password) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Token", "YOUR_API_TOKEN");
                jsonObject.put("DeviceToken", RDApplication.getDeviceToken());
                jsonObject.put("DeviceType", "ANDROID");
                jsonObject.put("MemberEmail", userName);
                jsonObject.put("MemberPassword", password);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            return jsonObject;
        }
    }

    public static class ForgotPasswordService extends RDBaseService<Object> {

        ForgotPasswordService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        /**
         * Only Token and MemberEmail; no device or version fields.
         */
        public void setInfo(String userName) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Token", "YOUR_API_TOKEN");
                jsonObject.put("MemberEmail", userName);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Password change.
     */
    public static class ChangePasswordService extends RDBaseService<Object> {
        ChangePasswordService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        /**
         * Old and new passwords on top of the defaults; the body is stored inside the try.
         */
        public void setInfo(String oldPass, String newPass) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("MemberOldPassword", oldPass);
                jsonObject.put("MemberNewPassword", newPass);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }
    }
}
