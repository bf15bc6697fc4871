package com.galvedex.ryde.mvvm.utils

/**
 * Exposes strings held in the native library; every call goes through JNI.
 */
object ApiKeysLibrary {

    init {
        // Runs once, on first access to this object; throws UnsatisfiedLinkError if the library
        // isn't packaged for the device's ABI.
        System.loadLibrary("ryde")
    }

    /**
     * Each external function needs a matching JNI symbol built from this package, object and
     * function name; renaming or moving any of them breaks the link at call time.
     */
    external fun getCertKey(): String

    external fun getCertKeyLive(): String

    external fun getFbAppId(): String
    external fun getFbProtocalScheme(): String

    external fun getAirshipAppKey(): String
    external fun getAirshipAppKeyDev(): String
    external fun getAirshipAppSecret(): String
    external fun getAirshipAppSecretDev(): String

    external fun getTRTCAppId(): String
    external fun getTRTCAppIdDev(): String

    external fun getTRTCAppSecret(): String
    external fun getTRTCAppSecretDev(): String

    external fun getGoogleClientId(): String
    external fun getGoogleClientSecret(): String

    external fun getGrpcKey(): String
    external fun getGrpcKeyDev(): String

    external fun getMapBoxAccessToken(): String

    external fun getStripeKey(): String
    external fun getStripeKeyDev(): String

    external fun getSecondaryFirebaseAppId(): String
    external fun getSecondaryFirebaseApiKey(): String

    external fun getProxyKey(): String
    external fun getProxyKeyDev(): String

    external fun getGoogleAPIKey(): String

    external fun getBugsnagKey(): String

    external fun getBranchKey(): String
    external fun getBranchKeyTest(): String

    external fun getDatadogClientToken(): String
    external fun getDatadogApplicationId(): String

    external fun getBrazeKey(): String
    external fun getBrazeKeyDev(): String

    external fun getBrazeHMSKey(): String
    external fun getBrazeHMSKeyDev(): String
}
