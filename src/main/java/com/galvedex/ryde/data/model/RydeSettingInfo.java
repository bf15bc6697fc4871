/*
 * Mirrors a settings JSON document: a result object holding an auth token, per-country app
 * settings, a country list, message templates and promo banners. The nested classes are non-static
 * inner classes, so each instance is tied to an enclosing one. No class here is Parcelable. The
 * no-arg constructors of RydeSettingInfo and RydeSettingData fill result and every list with empty
 * values, so a freshly built object has no null lists.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RydeSettingInfo
{
    @SerializedName("result")
    public RydeSettingData result;

    /**
     * Starts result as an empty RydeSettingData; a result key in the JSON replaces it on decode.
     */
    public RydeSettingInfo()
    {
        result = new RydeSettingData();
    }

    public class RydeSettingData
    {
        @SerializedName("authToken")
        public String authToken;

        @SerializedName("appSettings")
        public ArrayList<RydeSetting> rydeSetting;

        @SerializedName("countries")
        public ArrayList<CountrySetting> countrySettingList;

        @SerializedName("declineMessages")
        public ArrayList<TemplateMessage> declineMessages;

        @SerializedName("availabilityTemplates")
        public ArrayList<TemplateMessage> availabilityTemplates;

        @SerializedName("rydeSendPromoBanners")
        public ArrayList<PromoBannerModel> promoBanner;

        /**
         * Lists start empty rather than null. A key present in the JSON replaces its list, and an
         * explicit JSON null sets it to null.
         */
        public RydeSettingData()
        {
            rydeSetting = new ArrayList<RydeSetting>();
            countrySettingList = new ArrayList<CountrySetting>();
            declineMessages = new ArrayList<TemplateMessage>();
            availabilityTemplates = new ArrayList<TemplateMessage>();
            promoBanner = new ArrayList<PromoBannerModel>();
        }

        /**
         * Maps the JSON name key to country, alongside the country and currency codes.
         */
        public class CountrySetting
        {
            @SerializedName("name")
            public String country;

            @SerializedName("countryCode")
            public String countryCode;

            @SerializedName("currencyCode")
            public String currencyCode;
        }

        /**
         * Per-country configuration. Prices, distances and limits are held as strings, so callers
         * must parse them before doing arithmetic. The first and second groups share the same four
         * fields.
         */
        public class RydeSetting
        {
            @SerializedName("id")
            public String id;

            @SerializedName("code")
            public String code;

            @SerializedName("name")
            public String name;

            @SerializedName("countryCode")
            public String countryCode;

            @SerializedName("currency")
            public String currency;

            @SerializedName("displayCurrency")
            public String display_currency;

            @SerializedName("firstBasePrice")
            public String first_base_price;

            @SerializedName("firstDistance")
            public String first_distance;

            @SerializedName("firstPerKm")
            public String first_per_km;

            @SerializedName("firstPriceLimit")
            public String first_price_limit;

            @SerializedName("secondBasePrice")
            public String second_base_price;

            @SerializedName("secondDistance")
            public String second_distance;

            @SerializedName("secondPerKm")
            public String second_per_km;

            @SerializedName("secondPriceLimit")
            public String second_price_limit;

            @SerializedName("nationalId")
            public String nationalId;

            @SerializedName("support")
            public String support;

            @SerializedName("creditLimit")
            public String credit_limit;

            /**
             * The nested objects below have no SerializedName, so their JSON keys are the Java
             * field names.
             */
            public DashboardSetting dashboardSettings;

            public ArrayList<SpecialRequest> specialRequest;

            public PaymentSetting paymentSettings;

            public SystemConfigs systemConfigs;

            /**
             * Primitive fields read as 0 or false when the JSON omits their key, so an absent
             * value cannot be told apart from zero.
             */
            public class SystemConfigs
            {
                @SerializedName("rydePoolTripFareDiscount")
                public double rydePoolTripFareDiscount;

                @SerializedName("rydePetTripFareMultiplier")
                public float rydePetTripFareMultiplier;

                @SerializedName("pricingBoostWaitTime")
                public int pricingBoostWaitTime;

                @SerializedName("lostItemChatTimeLimit")
                public int lostItemChatTimeLimit;

                /**
                 * The field name differs from the key here and on the insurance, landing page and
                 * status fields below; search by key when tracing a server value.
                 */
                @SerializedName("riderRydeSendPriceMinDiscountFare")
                public int minimumPercentageDiscountForRydeSend;

                @SerializedName("rydetaxiAutoTryingAfterXSecond")
                public int rydetaxiAutoTryingAfterXSecond;

                @SerializedName("rydetaxiNumberLimitTrying")
                public int rydetaxiNumberLimitTrying;

                @SerializedName("rydetaxiBookingFeeText")
                public String rydetaxiBookingFeeText;

                @SerializedName("insuranceDefaultTypeChosen")
                public String insuranceType;

                @SerializedName("gamingLandingPage")
                public String spinCampaignUrl;

                @SerializedName("rydeXStatus")
                public boolean showRydeX;

                /**
                 * The four window fields keep OD and AR values apart, matching the OdInMins and
                 * ArInMins key suffixes.
                 */
                @SerializedName("windowTimeBeforeChargingCancellationFeeForOdInMins")
                public int cancellationTimeIntervalOD;

                @SerializedName("windowTimeBeforeChargingCancellationFeeForArInMins")
                public int cancellationTimeIntervalAR;

                @SerializedName("windowTimeBeforeChargingWaitingFeeForOdInMins")
                public int waitingFeeTimeIntervalOD;

                @SerializedName("windowTimeBeforeChargingWaitingFeeForArInMins")
                public int waitingFeeTimeIntervalAR;

                /**
                 * The socket settings map from keys of the same name.
                 */
                public String socketUrl;
                public String socketNamespace;
                public String socketNamespaceActiveRiders;
            }

            /**
             * Layout of the dashboard icon grid: row and column counts plus the icon list; both it
             * and Icon implement Serializable.
             */
            public class DashboardSetting implements Serializable
            {
                @SerializedName("icons")
                public ArrayList<Icon> icons;

                @SerializedName("iconUrl")
                public String iconUrl;

                @SerializedName("iconGridRow")
                public int iconGridRow;

                @SerializedName("iconGridColumn")
                public int iconGridColumn;

                public class Icon implements Serializable
                {
                    @SerializedName("identifier")
                    public String identifier;

                    @SerializedName("name")
                    public String name;

                    @SerializedName("iconPath")
                    public String iconPath;
                }
            }
        }

        /**
         * Fee amounts are boxed Doubles, so a key missing from the JSON leaves null rather than 0,
         * and callers must check before unboxing.
         */
        public class PaymentSetting
        {
            @SerializedName("platformFeeAmount")
            public Double platformFee;

            @SerializedName("cancellationFeeForAr")
            public Double cancellationFeeForAr;

            @SerializedName("cancellationFeeForOd")
            public Double cancellationFeeForOd;

            @SerializedName("waitingFeeForAr")
            public Double waitingFeeForAr;

            @SerializedName("waitingFeeForOd")
            public Double waitingFeeForOd;

            /**
             * A primitive, so it reads false both when the key is absent and when the JSON says
             * false.
             */
            @SerializedName("allowGooglePay")
            public boolean allowGooglePay = false;
        }

        public class SpecialRequest
        {
            @SerializedName("identifier")
            public String identifier;

            @SerializedName("title")
            public String title;

            @SerializedName("currency")
            public String currency;

            @SerializedName("amount")
            public double amount;

            @SerializedName("iconUrl")
            public String iconUrl;

            /**
             * Takes every field, so entries can also be built in code as well as decoded.
             */
            public SpecialRequest(String identifier, String title, String currency, double amount, String iconUrl)
            {
                this.identifier = identifier;
                this.title = title;
                this.currency = currency;
                this.amount = amount;
                this.iconUrl = iconUrl;
            }
        }

        public class TemplateMessage
        {
            @SerializedName("id")
            public long id;

            @SerializedName("message")
            public String message;

            /**
             * Builds a template from its text alone; id stays 0.
             */
            public TemplateMessage(String message)
            {
                this.message = message;
            }
        }
    }

}
