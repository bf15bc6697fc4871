package com.galvedex.ryde.mvvm.utils

/**
 * Plain stand-in for the native library "ryde", which is not here: each key is a value naming the
 * stand-in or replacement that takes its place (stubs/, stubs/backend), not a key; the cert and gRPC
 * keys are the passwords of the project's own PKCS12 test keystores in res/raw.
 */
object ApiKeysLibrary {

    private fun standIn(name: String) = "stand-in-$name"

    fun getCertKey(): String = "certKey"

    fun getCertKeyLive(): String = "certKeyLive"

    fun getFbAppId(): String = standIn("FbAppId")
    fun getFbProtocalScheme(): String = standIn("FbProtocalScheme")

    fun getAirshipAppKey(): String = standIn("AirshipAppKey")
    fun getAirshipAppKeyDev(): String = standIn("AirshipAppKeyDev")
    fun getAirshipAppSecret(): String = standIn("AirshipAppSecret")
    fun getAirshipAppSecretDev(): String = standIn("AirshipAppSecretDev")

    // TRTCCallHandler parses the app id as a number; 0 names no TRTC app (the calls are a stand-in).
    fun getTRTCAppId(): String = "0"
    fun getTRTCAppIdDev(): String = "0"

    fun getTRTCAppSecret(): String = standIn("TRTCAppSecret")
    fun getTRTCAppSecretDev(): String = standIn("TRTCAppSecretDev")

    fun getGoogleClientId(): String = standIn("GoogleClientId")
    fun getGoogleClientSecret(): String = standIn("GoogleClientSecret")

    fun getGrpcKey(): String = "grpcKey"
    fun getGrpcKeyDev(): String = "grpcKeyDev"

    fun getMapBoxAccessToken(): String = standIn("MapBoxAccessToken")

    fun getStripeKey(): String = standIn("StripeKey")
    fun getStripeKeyDev(): String = standIn("StripeKeyDev")

    fun getSecondaryFirebaseAppId(): String = standIn("SecondaryFirebaseAppId")
    fun getSecondaryFirebaseApiKey(): String = standIn("SecondaryFirebaseApiKey")

    fun getProxyKey(): String = standIn("ProxyKey")
    fun getProxyKeyDev(): String = standIn("ProxyKeyDev")

    fun getGoogleAPIKey(): String = standIn("GoogleAPIKey")

    fun getBugsnagKey(): String = standIn("BugsnagKey")

    fun getBranchKey(): String = "key_live_" + standIn("BranchKey") // Branch accepts only keys that start with key_
    fun getBranchKeyTest(): String = "key_test_" + standIn("BranchKeyTest")

    fun getDatadogClientToken(): String = standIn("DatadogClientToken")
    fun getDatadogApplicationId(): String = standIn("DatadogApplicationId")

    fun getBrazeKey(): String = standIn("BrazeKey")
    fun getBrazeKeyDev(): String = standIn("BrazeKeyDev")

    fun getBrazeHMSKey(): String = standIn("BrazeHMSKey")
    fun getBrazeHMSKeyDev(): String = standIn("BrazeHMSKeyDev")
}
