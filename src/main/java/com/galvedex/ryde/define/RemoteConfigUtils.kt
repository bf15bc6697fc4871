/*
 * Reads app settings from the Firebase Remote Config instance held by RDApplication, with keys
 * grouped by feature into nested objects. Each nested object pairs key-name constants with getters
 * that query Remote Config on every access, so nothing is cached and callers always see the values
 * held at call time. Boolean, double and string keys are returned as read. JSON-valued keys are
 * parsed into model classes by a new Gson instance on each call. The only shared state is the
 * remoteConfig reference, taken once when RemoteConfigUtils is first initialized.
 */
package com.galvedex.ryde.define

import com.google.common.reflect.TypeToken
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.quarano.ryde.RDApplication
import com.quarano.rydedriver.kotlin.model.datadog.CashbackIndicatorContent
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel
import com.galvedex.ryde.mvvm.model.DashboardUiModel
import com.galvedex.ryde.mvvm.model.callMasking.CallVersionCheckerModel
import com.galvedex.ryde.mvvm.model.country.CountryListModel

object RemoteConfigUtils {
    /**
     * Assigned once, when any member of RemoteConfigUtils is first used, and shared by every
     * nested object except Country, which reads RDApplication.firebaseRemoteConfig directly on
     * each call.
     */
    private val remoteConfig: FirebaseRemoteConfig = RDApplication.firebaseRemoteConfig

    /**
     * Like the other flag objects below, this reads its boolean from Remote Config on every
     * access; when a key has no value, getBoolean returns false.
     */
    object Payment {
        const val alipay_enable = "config_allowAliPay"
        val isAlipayEnabled: Boolean
            get() = remoteConfig.getBoolean(alipay_enable)
    }

    object Grpc {
        const val cert_enable = "config_grpc_cert_key_enabled"
        val isCertEnabled: Boolean
            get() = remoteConfig.getBoolean(cert_enable)
    }

    object Tourist {
        const val cash_enabled = "config_sg_tourist_allowCash"
        val isCashEnabled: Boolean
            get() = remoteConfig.getBoolean(cash_enabled)
    }

    object Revenue {
        const val enable = "config_revenue_enabled"
        val isEnabled: Boolean
            get() = remoteConfig.getBoolean(enable)
    }

    object ServiceTypeDescription {
        const val rydex = "service_rydex"
        const val rydetaxi = "service_rydetaxi"
        const val rydesend = "service_rydesend"
        const val rydepool = "service_rydepool"
        const val rydeflash = "service_rydeflash"
        const val rydexl = "service_rydexl"
        const val rydeluxe = "service_rydeluxe"
        const val rydeluxexl = "service_rydeluxexl"
        const val rydepet = "service_rydepet"
        /**
         * Chooses the description key by tripTypeId alone. For example, 13 reads service_rydetaxi
         * and 15 reads service_rydeluxexl. Any id without its own branch, such as 3, falls through
         * to else and gets the same service_rydex text as id 6.
         */
        fun getServiceDescription(tripTypeId: Int, serviceType: String): String {
            serviceType.replace(" ", "")
            when (tripTypeId) {
                1 ->                     // Ryde Flash
                    return remoteConfig.getString(rydeflash)

                2 ->                     // Ryde Pool
                    return remoteConfig.getString(rydepool)

                13 ->                     // Ryde Taxi
                    return remoteConfig.getString(rydetaxi)

                5 ->                     // Ryde Pet
                    return remoteConfig.getString(rydepet)

                8 ->                     // Ryde XL
                    return remoteConfig.getString(rydexl)

                6 ->                     // Ryde X
                    return remoteConfig.getString(rydex)

                7 ->                     // Ryde Luxe
                    return remoteConfig.getString(rydeluxe)

                15 ->                     // Ryde Luxe XL
                    return remoteConfig.getString(rydeluxexl)

                9 ->                     // Ryde Send
                    return remoteConfig.getString(rydesend)

                else -> return remoteConfig.getString(rydex)
            }
        }
    }

    object Dashboard {
        const val dashboard_ui = "config_home_screen"
        const val dashboard_ui_tourist = "config_home_screen_tourist"
        /**
         * Parses the JSON stored under config_home_screen into a DashboardUiModel. The parse
         * happens on every call, so each call returns a new instance. Malformed JSON makes Gson
         * throw a JsonSyntaxException.
         */
        fun getDashboardUi(): DashboardUiModel {
            val json = remoteConfig.getString(dashboard_ui)
            return Gson().fromJson(json, DashboardUiModel::class.java)
        }

        /**
         * Same parsing as getDashboardUi, but reads the separate config_home_screen_tourist key,
         * so the two layouts can be configured independently.
         */
        fun getDashboardUiTourist(): DashboardUiModel {
            val json = remoteConfig.getString(dashboard_ui_tourist)
            return Gson().fromJson(json, DashboardUiModel::class.java)
        }
    }

    /**
     * Returns raw Remote Config values. The expiry dates come back as unparsed strings, and the
     * fees and discounts as doubles, which are 0.0 when the key has no value.
     */
    object RydeSafe {
        const val discount = "rydesafe_discounts"
        const val expiryDate = "rydesafe_expiry_date"
        const val feePerTrip = "rydesafe_fee_per_trip"
        const val freeCoverageExpiryDate = "rydesafe_free_coverage_expiry_date"
        const val provider = "rydesafe_provider"
        const val opt_out_tc = "rydesafe_optout_tc"
        const val opt_in_tc = "rydesafe_optin_tc"
        const val provider_desc = "rydesafe_provider_desc"
        const val benefits = "rydesafe_benefits"
        fun getDiscount(): Double = remoteConfig.getDouble(discount)
        fun getExpiryDate(): String = remoteConfig.getString(expiryDate)
        fun getFeePerTrip(): Double = remoteConfig.getDouble(feePerTrip)
        fun getFreeCoverageExpiryDate(): String = remoteConfig.getString(freeCoverageExpiryDate)
        fun getProvider(): String = remoteConfig.getString(provider)
        fun getOptOutTc(): String = remoteConfig.getString(opt_out_tc)
        fun getOptInTc(): String = remoteConfig.getString(opt_in_tc)
        fun getProviderDesc(): String = remoteConfig.getString(provider_desc)
        fun getBenefits(): String = remoteConfig.getString(benefits)
    }

    /**
     * Has the same member names as NormalCashOut but reads the inst_cashout_* keys, so the two
     * fees and descriptions are configured separately.
     */
    object InstantCashOut {
        const val fee = "inst_cashout_fee"
        const val description = "inst_cashout_desc"
        fun getFee(): Double = remoteConfig.getDouble(fee)
        fun getDescription(): String = remoteConfig.getString(description)
    }

    object NormalCashOut {
        const val fee = "cashout_fee"
        const val description = "cashout_desc"
        fun getFee(): Double = remoteConfig.getDouble(fee)
        fun getDescription(): String = remoteConfig.getString(description)
    }

    /**
     * The per-trip price and discount are read as separate doubles; this object does not combine
     * them.
     */
    object FwdInsurance {
        const val expiryDate = "fwd_expiry_date"
        const val premiumPricePerTrip = "fwd_fee_per_trip"
        const val premiumDiscountPrice = "fwd_discount"
        fun getExpiryDate(): String = remoteConfig.getString(expiryDate)
        fun getPremiumPricePerTrip(): Double = remoteConfig.getDouble(premiumPricePerTrip)
        fun getPremiumDiscountPrice(): Double = remoteConfig.getDouble(premiumDiscountPrice)
    }

    object RydeCall {
        const val call_method = "call_method"
        const val in_app_calling_version = "in_app_calling_version"
        /**
         * These three constants are possible values of the call_method key, not key names.
         * callMethod returns the raw string, so callers must compare it against these constants
         * themselves.
         */
        const val CALL_METHOD_NORMAL = "normal_call"
        const val CALL_METHOD_CALL_MASKING = "call_masking"
        const val CALL_METHOD_IN_APP = "in_app_call"

        val callMethod: String
            get() {
                return remoteConfig.getString(call_method)
            }

        /**
         * Parses the in_app_calling_version JSON into a CallVersionCheckerModel on every access,
         * so repeated reads produce separate instances.
         */
        val inAppCallVersion: CallVersionCheckerModel
            get() {
                val inAppCallVersion = remoteConfig.getString(in_app_calling_version)
                return Gson().fromJson(inAppCallVersion, CallVersionCheckerModel::class.java)
            }
    }

    object CallMasking {
        const val enabled = "call_masking_enabled"
        val isEnabled: Boolean
            get() = remoteConfig.getBoolean(enabled)
    }

    object RydeHelp {
        const val urlRydeCoin = "url_rydehelp_rydecoin"
        const val zendeskEnabled = "zendesk_enabled"
        fun getUrlRydeCoin(): String = remoteConfig.getString(urlRydeCoin)
        val isZendeskEnabled: Boolean
            get() = remoteConfig.getBoolean(zendeskEnabled)
    }

    /**
     * isEnabled is a plain flag. The six content getters each read the JSON from one key in the
     * nested RydePlus or NonRydePlus objects and parse it into CashbackIndicatorContent.
     */
    object CashbackIndicator {
        const val isIndicatorEnabled = "is_cashback_indicator_enabled"
        val isEnabled: Boolean
            get() = remoteConfig.getBoolean(isIndicatorEnabled)

        /**
         * Each content getter re-reads and re-parses its key on every access. A caller that needs
         * stable content across one screen should keep the returned object.
         */
        val nonRydePlusNormal: CashbackIndicatorContent
            get() {
                val content = remoteConfig.getString(NonRydePlus.normal)
                return Gson().fromJson(content, CashbackIndicatorContent::class.java)
            }

        val nonRydePlusRydeSend: CashbackIndicatorContent
            get() {
                val content = remoteConfig.getString(NonRydePlus.rydesend)
                return Gson().fromJson(content, CashbackIndicatorContent::class.java)
            }

        val rydePlusNormalEligible: CashbackIndicatorContent
            get() {
                val content = remoteConfig.getString(RydePlus.normal_eligible)
                return Gson().fromJson(content, CashbackIndicatorContent::class.java)
            }

        val rydePlusNormalNonEligible: CashbackIndicatorContent
            get() {
                val content = remoteConfig.getString(RydePlus.normal_non_eligible)
                return Gson().fromJson(content, CashbackIndicatorContent::class.java)
            }

        val rydePlusRydeSendEligible: CashbackIndicatorContent
            get() {
                val content = remoteConfig.getString(RydePlus.rydesend_eligible)
                return Gson().fromJson(content, CashbackIndicatorContent::class.java)
            }

        val rydePlusRydeSendNonEligible: CashbackIndicatorContent
            get() {
                val content = remoteConfig.getString(RydePlus.rydesend_non_eligible)
                return Gson().fromJson(content, CashbackIndicatorContent::class.java)
            }

        /**
         * Holds key names only. RydePlus has eligible and non-eligible variants for normal and
         * RydeSend trips, while NonRydePlus has just one normal and one RydeSend key.
         */
        object RydePlus {
            const val normal_eligible = "cashback_indicator_rydeplus_eligible"
            const val normal_non_eligible = "cashback_indicator_rydeplus_non_eligible"
            const val rydesend_eligible = "cashback_indicator_rydeplus_rydesend_eligible"
            const val rydesend_non_eligible = "cashback_indicator_rydeplus_rydesend_non_eligible"
        }

        object NonRydePlus {
            const val normal = "cashback_indicator_non_rydeplus"
            const val rydesend = "cashback_indicator_non_rydeplus_rydesend"
        }
    }

    /**
     * The enable flag and the title and description texts are independent keys; reading the text
     * does not check isReminderEnabled.
     */
    object Promotion {
        const val reminder_enabled = "promotion_reminder_enabled"
        const val reminder_title = "promotion_reminder_title"
        const val reminder_desc = "promotion_reminder_detail"
        val isReminderEnabled: Boolean
            get() = remoteConfig.getBoolean(reminder_enabled)
        val reminderTitle: String
            get() = remoteConfig.getString(reminder_title)
        val reminderDesc: String
            get() = remoteConfig.getString(reminder_desc)
    }


    object TipOption {
        const val tipConfig = "config_tip_options"
        /**
         * Reads the config_tip_options key and parses it with Gson into a
         * RydeCreditTopUpValuesModel. A new instance is created on every call.
         */
        fun getRydeCreditTopUpValues(): RydeCreditTopUpValuesModel {
            val json = remoteConfig.getString(tipConfig)
            return Gson().fromJson(json, RydeCreditTopUpValuesModel::class.java)
        }
    }

    object URL {
        const val BASE_URL_API = "config_url_phpapi"
        const val BASE_URL_CMS = "config_url_phpcms"
        /**
         * BASE_URL_MS, BASE_URL_OD and BASE_URL_ONBOARDING all name config_url_ms, so baseUrlMs,
         * baseUrlOd and baseUrlOnboarding always return the same string. API_HUB_URL and
         * APIGEE_URL likewise share config_url_apigee.
         */
        const val BASE_URL_MS = "config_url_ms"
        const val BASE_URL_OD = "config_url_ms"
        const val BASE_URL_ONBOARDING = "config_url_ms"
        const val API_HUB_URL = "config_url_apigee"
        const val APIGEE_URL = "config_url_apigee"
        const val SOCKET_URL = "config_url_socket"
        const val GRPC_URL = "config_url_grpc"
        val baseUrlApi: String
            get() = remoteConfig.getString(BASE_URL_API)
        val baseUrlCms: String
            get() = remoteConfig.getString(BASE_URL_CMS)
        val baseUrlMs: String
            get() = remoteConfig.getString(BASE_URL_MS)
        val baseUrlOd: String
            get() = remoteConfig.getString(BASE_URL_OD)
        val baseUrlOnboarding: String
            get() = remoteConfig.getString(BASE_URL_ONBOARDING)
        val apiHubUrl: String
            get() = remoteConfig.getString(API_HUB_URL)
        val apigeeUrl: String
            get() = remoteConfig.getString(APIGEE_URL)
        val socketUrl: String
            get() = remoteConfig.getString(SOCKET_URL)
        val grpcUrl: String
            get() = remoteConfig.getString(GRPC_URL)
    }

    object Country {
        const val whitelisted = "countries_list_whitelist"
        /**
         * Returns null when the key holds no text. Otherwise it returns the parsed list, so
         * callers must handle both outcomes.
         */
        fun getWhitelistedCountries(): ArrayList<CountryListModel>? {
            // Goes through RDApplication.firebaseRemoteConfig on each call rather than the
            // remoteConfig field, so it uses whatever instance RDApplication holds at that moment.
            val json = RDApplication.firebaseRemoteConfig.getString(whitelisted)
            // Returning early on an empty string keeps an unset key from reaching Gson and reports
            // it as null.
            if (json.length == 0) return null
            // The anonymous TypeToken subclass keeps the generic type ArrayList<CountryListModel>
            // available at runtime. This lets Gson build CountryListModel elements; given only
            // ArrayList::class.java, it would produce generic maps instead.
            val listType = object : TypeToken<ArrayList<CountryListModel>?>() {}.type
            return Gson().fromJson(json, listType)
        }
    }
}
