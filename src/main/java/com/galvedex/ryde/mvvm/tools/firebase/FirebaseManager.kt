/*
 * Connects the app to Firebase Remote Config and Firestore and pushes remote values into the
 * global endpoint URLs in AppConstant. initRemoteConfig picks the Remote Config instance, stores
 * it in RDApplication.firebaseRemoteConfig and applies the bundled defaults. Every reader here
 * goes through that stored field, so it must run before fetchAndActivate, or the fetch fails and
 * the typed getters return their defaults. fetchAndActivate then pulls server values and listens
 * for real-time updates, and getDefaultUrls rewrites the URLs each time values become active.
 * getAppModuleData separately loads the module settings document from Firestore into
 * RDApplication.
 */
package com.galvedex.ryde.mvvm.tools.firebase

import android.app.Activity
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.model.firestore.AppModules
import io.branch.referral.Branch
import org.json.JSONObject

/**
 * FirebaseManager
 *
 * Sets up Firebase Remote Config, reads its values into the app's base URLs and
 * loads the app module settings from Firestore.
 */
object FirebaseManager {

    private const val TAG = "RYDE-FirebaseManager"
    /**
     * Used as the minimum fetch interval, so a fetch within an hour of the last one is served from
     * the cached values.
     */
    private const val FETCH_INTERVAL_SECONDS = 3600L   // 1 hour

    // -------------------------------------------------------------------------
    // Initialisation helpers
    // -------------------------------------------------------------------------

    /**
     * Initialise Firebase Remote Config with default XML values.
     */
    fun initRemoteConfig(secondaryFirebaseApp: FirebaseApp) {
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL_SECONDS)
            .build()
        // Production uses the default Firebase app with the production defaults; other builds use
        // secondaryFirebaseApp with dev defaults, so the parameter is ignored in production.
        if (AppConstant.isProductionBuild){
            val defaultFirebaseConfig = FirebaseRemoteConfig.getInstance().apply {
                setConfigSettingsAsync(settings)
                setDefaultsAsync(R.xml.remote_config_defaults)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful){
                            // URLs are applied as soon as the bundled defaults load, so endpoints
                            // are set even before any network fetch.
                            getDefaultUrls()
                        }
                    }
            }
            // getDefaultUrls reads the instance through this field rather than the local value, so
            // both branches must store it here.
            RDApplication.firebaseRemoteConfig = defaultFirebaseConfig
        }else{
            //get the remote config instance from the secondary firebase app, which is configured with the dev firebase app
            val remoteConfigSecond = FirebaseRemoteConfig.getInstance(secondaryFirebaseApp)
                .apply {
                    setConfigSettingsAsync(settings)
                    setDefaultsAsync(R.xml.remote_config_defaults_dev)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful){
                                getDefaultUrls()
                            }
                        }
                }
            RDApplication.firebaseRemoteConfig = remoteConfigSecond
        }
    }

    /**
     * Fetches remote config values and notifies callback when the fetch completes.
     * If Remote Config has not been initialised, the callback will be notified with failure.
     */
    fun fetchAndActivate(activity: Activity, callback: RemoteConfigCallback) {
        // With no stored instance the callback fails at once and no update listener is registered.
        val remoteConfig = RDApplication.firebaseRemoteConfig ?: run {
            callback.onFailRetrieval()
            return
        }


        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(activity) {
                getDefaultUrls()
                callback.onRetrieveRemoteConfig()
            }
            .addOnFailureListener {
                callback.onFailRetrieval()
            }
        // Real-time updates arrive fetched but not active; the URLs are reapplied only after
        // activate() succeeds.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfig.activate()
                    .addOnCompleteListener { task ->
                        val success = task.isSuccessful
                        Log.d("FirebaseManager", "Config update success: $success")
                        if (success) getDefaultUrls()
                    }
            }

            // Update errors are only logged, and the values already active stay in use.
            override fun onError(error: FirebaseRemoteConfigException) {
                RDApplication.logger
                    .warn(TAG, "Config update error: ${error.code} – ${error.message}")
            }
        })
    }

    /**
     * Each key overrides its URL only when non-empty, so a missing key, a missing instance or a
     * read error keeps the current value. config_url_ms feeds both BASE_URL_MS and ONDEMAND_URL,
     * and config_url_apigee feeds both API_HUB_URL and APIGEE_URL.
     */
    fun getDefaultUrls(){
        // override the base URLs with the remote config values when present
        val phpApi = getRemoteConfigString("config_url_phpapi")
        if (phpApi.isNotEmpty()) {
            AppConstant.BASE_URL = phpApi

        }
        val phpCms = getRemoteConfigString("config_url_phpcms")
        if (phpCms.isNotEmpty()) {
            AppConstant.BASE_CMS_URL = phpCms
        }
        val ms = getRemoteConfigString("config_url_ms")
        if (ms.isNotEmpty()) {
            AppConstant.BASE_URL_MS = ms
        }
        val onDemand = getRemoteConfigString("config_url_ms")
        if (onDemand.isNotEmpty()) {
            AppConstant.ONDEMAND_URL = onDemand
        }
        val apiHub = getRemoteConfigString("config_url_apigee")
        if (apiHub.isNotEmpty()) {
            AppConstant.API_HUB_URL = apiHub
        }
        val apigee = getRemoteConfigString("config_url_apigee")
        if (apigee.isNotEmpty()) {
            AppConstant.APIGEE_URL = apigee
        }
        val socketUrl = getRemoteConfigString("config_url_socket")
        if (socketUrl.isNotEmpty()) {
            AppConstant.SOCKET_URL = socketUrl
        }
        val grpcUrl = getRemoteConfigString("config_url_grpc")
        if (grpcUrl.isNotEmpty()) {
            AppConstant.BASE_GRPC_URL = grpcUrl
        }
        val googleTokenUrl = getRemoteConfigString("config_url_google_token")
        if (googleTokenUrl.isNotEmpty()) {
            AppConstant.GOOGLE_TOKEN_URL = googleTokenUrl
        }
        val mapboxUrl = getRemoteConfigString("config_url_mapbox")
        if (mapboxUrl.isNotEmpty()) {
            AppConstant.MAPBOX_URL = mapboxUrl
        }
        val branchUrl = getRemoteConfigString("config_url_branch")
        if (branchUrl.isNotEmpty()) {
            // The Branch SDK gets its API URL set directly instead of through AppConstant.
            Branch.setAPIUrl(branchUrl)
        }
    }

    /**
     * Retrieve a string value from Firebase Remote Config.
     */
    fun getRemoteConfigString(key: String): String {
        // Returns an empty string when no instance is stored or the read throws; getDefaultUrls
        // treats empty as not set.
        return try {
            RDApplication.firebaseRemoteConfig?.getString(key) ?: ""
        } catch (e: Exception) {
            Log.e(TAG, "Error getting remote config string for key: $key", e)
            ""
        }
    }

    /**
     * Retrieve a boolean value from Firebase Remote Config.
     */
    fun getRemoteConfigBoolean(key: String): Boolean {
        return try {
            // A missing instance and a read error both give false, so callers cannot tell them
            // from a real false value.
            RDApplication.firebaseRemoteConfig?.getBoolean(key) ?: false
        } catch (e: Exception) {
            Log.e(TAG, "Error getting remote config boolean for key: $key", e)
            false
        }
    }

    /**
     * Retrieve a double value from Firebase Remote Config.
     */
    fun getRemoteConfigDouble(key: String): Double {
        return try {
            // 0.0 likewise stands for a missing instance, a read error or a real zero.
            RDApplication.firebaseRemoteConfig?.getDouble(key) ?: 0.0
        } catch (e: Exception) {
            Log.e(TAG, "Error getting remote config double for key: $key", e)
            0.0
        }
    }

    /**
     * Retrieve a long value from Firebase Remote Config.
     */
    fun getRemoteConfigLong(key: String): Long {
        return try {
            // 0L likewise stands for a missing instance, a read error or a real zero.
            RDApplication.firebaseRemoteConfig?.getLong(key) ?: 0L
        } catch (e: Exception) {
            Log.e(TAG, "Error getting remote config long for key: $key", e)
            0L
        }
    }

    /**
     * Fetch app module configuration from Firestore and save to RDApplication.
     */
    fun getAppModuleData() {
        // Without Firestore the call logs a warning and returns, and nothing in RDApplication
        // changes.
        val fireStoreDb = RDApplication.fireStoreDb ?: run {Log.w(TAG, "Firestore not initialised – skipping getAppModuleData")
            return
        }

        fireStoreDb.collection(AppConstant.FS_APP_SETTING)
            .document(AppConstant.FS_APP_MODULE)
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val document = task.result
                    if (document?.exists() == true) {
                        try {
                            // Parse the document data into AppModules model
                            val gson = Gson()
                            // exists() was checked just above, so data is taken as non-null; the
                            // map goes through org.json to a string so Gson can bind it to
                            // AppModules.
                            val jsonObject = JSONObject(document.data!!)
                            val appModules = gson.fromJson(jsonObject.toString(), 
                                AppModules::class.java)
                            
                            // Reached only after a full parse; any parse error is logged below and
                            // nothing is saved.
                            RDApplication.saveAppModule(appModules)
                            Log.d(TAG, "App module data retrieved and saved successfully")
                        } catch (e: Exception) {
                            Log.e(TAG, "Error parsing app module data", e)
                        }
                    } else {
                        Log.w(TAG, "App module document does not exist in Firestore")
                    }
                } else {
                    Log.e(TAG, "Failed to fetch app module data", task.exception)
                }
            }
    }

    /**
     * Returns true when Firestore and Remote Config have both been initialised.
     */
    val isInitialized: Boolean
        get() = RDApplication.fireStoreDb != null &&
                RDApplication.firebaseRemoteConfig != null

    // -------------------------------------------------------------------------
    // Callback interfaces
    // -------------------------------------------------------------------------

    interface RemoteConfigCallback {
        /**
         * Called from fetchAndActivate once the fetch task completes, after the URLs have been
         * reapplied.
         */
        fun onRetrieveRemoteConfig()
        /**
         * Called when no Remote Config instance is stored or the fetch task fails.
         */
        fun onFailRetrieval()
    }
}
