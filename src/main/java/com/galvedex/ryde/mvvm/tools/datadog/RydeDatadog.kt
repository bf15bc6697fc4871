/*
 * Sets up the Datadog SDK for logs, traces, RUM and crash reports, and turns API calls into
 * structured log entries sent through the shared logger stored on RDApplication. initializeApp
 * must run first: it initializes the SDK, registers the global RUM monitor and builds
 * RDApplication.datadogLogger, which addLogData later writes to. Callers build an ApiLoggingModel
 * with one of the getLogData overloads and pass it to addLogData. Error entries are always sent,
 * but in production other levels are sent only for whitelisted endpoints. The companion methods
 * each call a fresh instance, and the class has no fields, so all work goes through the SDK's
 * global state and RDApplication.
 */
package com.galvedex.ryde.mvvm.tools.datadog

import android.content.Context
import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quarano.ryde.RDApplication
import com.quarano.rydedriver.kotlin.model.datadog.ApiLoggingModel
import com.galvedex.ryde.buildconfig.BuildConfiguration
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.model.datadog.DatadogLogModel
import com.galvedex.ryde.mvvm.utils.ApiKeysLibrary
import com.galvedex.ryde.utils.Utils
import org.json.JSONException
import org.json.JSONObject

class RydeDatadog {
    /**
     * Static entry points; each makes a throwaway instance, which works because the class keeps no
     * fields of its own.
     */
    companion object {
        fun initializeApp(context: Context) {
            RydeDatadog().initializeApp(context)
        }

        fun setDatadogUser(userId: String?, firstName: String?) {
            RydeDatadog().setDatadogUser(userId, firstName)
        }

        fun addDatadogLog(loggingModel: ApiLoggingModel, logLevel: Int) {
            RydeDatadog().addLogData(loggingModel, logLevel)
        }

        /**
         * Builds a log model whose response is a JSON object; the request time, method and request
         * data may be null here.
         */
        fun getLogData(
            requestTime: String?,
            url: String,
            httpStatusCode: Int,
            requestMethod: String?,
            param: JSONObject?,
            response: JSONObject,
        ): ApiLoggingModel {
            return RydeDatadog().getLogData(
                requestTime,
                url,
                httpStatusCode,
                requestMethod,
                param,
                response
            )
        }

        /**
         * Builds a log model whose response is kept as a raw string, for bodies that are not JSON
         * objects; every argument is non-null.
         */
        fun getLogData(
            requestTime: String,
            url: String,
            httpStatusCode: Int,
            requestMethod: String,
            param: JSONObject,
            response: String,
        ): ApiLoggingModel {
            return RydeDatadog().getLogData(
                requestTime, url, httpStatusCode, requestMethod, param, response
            )
        }
    }

    /**
     * addLogData and setDatadogUser do nothing until Datadog.isInitialized() is true, and
     * addLogData writes to the logger built at the end of this method.
     */
    fun initializeApp(context: Context) {
        // Define view tracking strategy
        val viewTrackingStrategy = MixedViewTrackingStrategy(true)

        // Build Datadog configuration
        val configuration = Configuration.Builder(
            logsEnabled = true,
            tracesEnabled = true,
            rumEnabled = true,
            crashReportsEnabled = true,
        )
            .useSite(DatadogSite.US1)
            .trackInteractions()  // track user interactions e.g. tapping on buttons.
            .trackBackgroundRumEvents(true)
            .useViewTrackingStrategy(viewTrackingStrategy)
            .build()

        // Initialize Datadog
        Datadog.initialize(
            context,
            getDatadogCredentials(),
            configuration,
            TrackingConsent.GRANTED
        )

        // The RUM monitor and logger are created only after Datadog.initialize; because consent is
        // passed as GRANTED, data is collected and uploaded from the start.
        setUpRUMonitoring()
        setUpDatadogLogger()
    }

    /**
     * logLevel is an android.util.Log constant. Example: Log.ERROR always sends an error entry,
     * and Log.INFO on a non-production build always sends an info entry. In production, Log.INFO
     * sends for a URL ending in pricing/query but not for one ending in user/profile.
     */
    fun addLogData(loggingModel: ApiLoggingModel, logLevel: Int) {
        if (Datadog.isInitialized()) {
            try {
                val customLogs = DatadogLogModel()
                customLogs.customLog = loggingModel
                // The model is wrapped in DatadogLogModel under customLog, serialized with Gson,
                // then read back as a HashMap so its nested fields become Datadog log attributes.
                val logJson = JSONObject(Gson().toJson(customLogs))
                val logDetails = Gson().fromJson(
                    logJson.toString(), HashMap::class.java
                ) as HashMap<String, Any>

                // A null requestUrl makes the !! calls throw; the generic catch below takes it and
                // the entry is dropped.
                if (logLevel == Log.ERROR) {
                    RDApplication.datadogLogger
                        .e(loggingModel.requestUrl!!, null, logDetails)
                } else {
                    // Outside production every non-error entry is sent; in production only URLs
                    // accepted by sendWhitelistedLogs are sent.
                    if (!RDApplication.isProductionEnv()) {
                        RDApplication.datadogLogger
                            .i(loggingModel.requestUrl!!, null, logDetails)
                    } else if (sendWhitelistedLogs(loggingModel.requestUrl!!)) {
                        RDApplication.datadogLogger
                            .i(loggingModel.requestUrl!!, null, logDetails)
                    }
                }

            } catch (jsonE: JSONException) {
                jsonE.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun sendWhitelistedLogs(url: String): Boolean {
        val whiteListUrls = arrayOf(
            "trip/detail/rider",
            "job/create",
            "payment/paymentIntent/create",
            "trip/v2/upcomingList",
            "pricing/query",
            "pricing/price/query",
            "map/directions",
            "onDemand/driverLocation",
            "job/editDestination",
            "payment/credit/topUp",
            "navtrack/driver/location"
        )
        for (urlPart in whiteListUrls) {
            if (url.contains(urlPart)) {
                return true
            }
        }
        return false
    }

    /**
     * Attaches the user id and first name to later events, with email always set to null; calls
     * made before initialization are ignored.
     */
    fun setDatadogUser(userId: String?, firstName: String?) {
        if (Datadog.isInitialized()) {
            Datadog.setUserInfo(id = userId, name = firstName, email = null)
        }
    }

    private fun setUpRUMonitoring() {
        // registerIfAbsent leaves an already registered monitor in place, so a second
        // initialization does not replace it.
        GlobalRum.registerIfAbsent(RumMonitor.Builder().build())

        // Sets the SDK's own internal log output to the most detailed level.
        Datadog.setVerbosity(Log.VERBOSE)
    }

    private fun setUpDatadogLogger() {
        // Entries go both to Datadog and to logcat, with network info attached and bundled with
        // the active trace.
        RDApplication.datadogLogger = Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(true)
            .setDatadogLogsEnabled(true)
            .setBundleWithTraceEnabled(true)
            .build()
    }

    private fun getServiceName(): String {
        return "rider - Android"
    }

    private fun getClientToken(): String {
        return ApiKeysLibrary.getDatadogClientToken()
    }

    private fun getApplicationId(): String? {
        return ApiKeysLibrary.getDatadogApplicationId()
    }

    /**
     * Maps the build state to the Datadog env tag: LIVE gives production, PRELIVE gives uat, and
     * any other state gives development.
     */
    private fun getEnvironment(): String {
        return when (AppConstant.BUILD_STATE) {
            BuildConfiguration.BuildState.LIVE -> "production"
            BuildConfiguration.BuildState.PRELIVE -> "uat"
            else -> "development"
        }
    }

    /**
     * The environment name fills both the second and the third constructor argument; the RUM
     * application id may be null.
     */
    private fun getDatadogCredentials(): Credentials {
        val env = "${getEnvironment()}"
        return Credentials(
            getClientToken(),
            getEnvironment(),
            env,
            getApplicationId(),
            getServiceName()
        )
    }

    /**
     * If requestData is null, it is logged as an empty JSON object. A response that is not a
     * JSON object makes asJsonObject throw.
     */
    private fun getLogData(
        requestTime: String?,
        requestUrl: String,
        httpStatusCode: Int,
        requestMethod: String?,
        requestData: JSONObject?,
        responseData: JSONObject
    ): ApiLoggingModel {
        val loggingModel = ApiLoggingModel()

        // The org.json object becomes a Gson JsonObject by re-parsing its string form, since
        // RequestData is built from the Gson type.
        val jsonLogRequest = JsonParser.parseString((requestData ?: JSONObject()).toString()).asJsonObject
        val logRequestData = ApiLoggingModel.RequestData(requestTime, jsonLogRequest)

        val logResponseData = JsonParser.parseString(responseData.toString()).asJsonObject
        // Stamps the response copy with the current time under requestTime, replacing any
        // requestTime key it already had; the caller's JSONObject is untouched because a parsed
        // copy is edited.
        logResponseData.addProperty("requestTime", Utils.getCurrentDateTimeWithMilli())

        loggingModel.apply {
            this.requestUrl = requestUrl
            this.httpStatusCode = httpStatusCode
            this.requestMethod = requestMethod
            this.requestData = logRequestData
            this.responseData = logResponseData
        }

        return loggingModel
    }

    /**
     * Unlike the JSONObject overload, the response string is stored unparsed in ResponseData with
     * the current time, and it goes into the response field instead of responseData.
     */
    private fun getLogData(
        requestTime: String,
        requestUrl: String,
        httpStatusCode: Int,
        requestMethod: String,
        requestData: JSONObject,
        responseData: String
    ): ApiLoggingModel {
        val loggingModel = ApiLoggingModel()

        val jsonLogRequest = JsonParser.parseString(requestData.toString()).asJsonObject
        val logRequestData = ApiLoggingModel.RequestData(requestTime, jsonLogRequest)

        val logResponseData =
            ApiLoggingModel.ResponseData(Utils.getCurrentDateTimeWithMilli(), responseData)

        loggingModel.apply {
            this.requestUrl = requestUrl
            this.httpStatusCode = httpStatusCode
            this.requestMethod = requestMethod
            this.requestData = logRequestData
            this.response = logResponseData
        }

        return loggingModel
    }
}
