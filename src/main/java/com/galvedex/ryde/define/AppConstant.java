/*
 * Holds the app's shared settings as static members: fixed keys, codes and limits in final fields
 * and nested holder classes, next to non-final fields such as the service URLs, collection names
 * and BUILD_STATE that start null or with a default and can be reassigned at run time. These
 * mutable fields are plain statics with no locking, so every reader sees whatever was written
 * last, and a field left null stays null until something assigns it. The one method, getStripeKey,
 * switches on BUILD_STATE, so that field has to be set before it is called.
 */
package com.galvedex.ryde.define;

import com.galvedex.ryde.buildconfig.BuildConfiguration;
import com.galvedex.ryde.mvvm.utils.ApiKeysLibrary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every member is static, so each is read through the class name and a single copy is shared by
 * the whole process.
 */
public class AppConstant {
    /**
     * Both flags are non-final, so their start values hold only until code assigns them; nothing
     * in this class changes either one.
     */
    public static boolean isProductionBuild = false;
    public static boolean CERTIFICATE_PINNING = true;
    public static String APP_MODULE_INFO = "app_module_info";
    public static String URL_JSON_S3 = "https://config-bucket.example/";
    public static String URL_JSON_CLOUD_STORAGE = "https://storage.googleapis.com/public-bucket/app-config/";
    /**
     * Unlike URL_JSON_S3 and GOOGLE_TOKEN_URL, this field and most URL fields below get no
     * initializer, so they read as null until assigned.
     */
    public static String AVIVA_URL;

    public static String APP_SETTINGS;
    public static String DYNAMIC_ENDPOINT_JSON;
    public static String BASE_URL;
    public static String CDG_URL;
    public static String PRICE_COMPARE_URL;
    public static String BASE_URL_MS;
    public static String MAPBOX_URL;
    public static String GOOGLE_TOKEN_URL = "https://www.googleapis.com/oauth2/v4/token";
    public static String ONDEMAND_URL;
    public static String API_HUB_URL;
    public static String APIGEE_URL;
    public static String AVIVA_AFFECT_CODE;
    public static String SOCKET_URL;
    public static String SEGMENT_WRITE_KEY;
    /**
     * Starts null, and a Java switch on a null enum throws NullPointerException, so getStripeKey
     * fails unless this is assigned first.
     */
    public static BuildConfiguration.BuildState BUILD_STATE;

    //RydeChat Keys
    public static class RydeChatKeys {
        /**
         * Final compile-time constant strings are inlined into the classes that use them, so
         * changing one needs those classes recompiled too.
         */
        public static final String RYDECHAT_PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID";
        public static final String RYDECHAT_DATABASE_URL = "https://chat-project.example";
    }

    //Firebase-FireStore
    public static String FS_USERS;
    /**
     * These three and FS_APP_SETTING start null, while FS_APP_MODULE and FS_TRIP_CHAT_SHORTCUT
     * have defaults but stay non-final and can be overwritten.
     */
    public static String FS_LOST_ITEM_CHAT;
    public static String FS_TRIP_CHAT;

    public static String FS_APP_SETTING;
    public static String FS_APP_MODULE = "appModule";
    public static String FS_TRIP_CHAT_SHORTCUT = "ryde-chat-shortcuts";

    public static class FirestoreCollections {
        public static String TRIP_CHAT = "ryde-trip-chat";
        public static String LOST_ITEM_CHAT = "ryde-lost-item-chat";
        public static String USERS = "users";
        public static String APP_SETTING = "rider-app-setting";

        /**
         * Each dev value is its production name above with "-dev" added, e.g. "users" becomes
         * "users-dev"; a new collection added above needs a matching entry here to keep the pairs
         * complete.
         */
        public static String TRIP_CHAT_DEV = "ryde-trip-chat-dev";
        public static String LOST_ITEM_CHAT_DEV = "ryde-lost-item-chat-dev";
        public static String USERS_DEV = "users-dev";
        public static String APP_SETTING_DEV = "rider-app-setting-dev";
    }

    public static String FIRESTORE_TRIPS;
    public static String LOST_ITEM_CHATROOM;
    public static String RYDECHAT_CHATROOM;
    public static String RYDECHAT_USER;
    public static String BASE_CMS_URL;
    public static String BASE_GRPC_URL;
    public static String GRPC_URL;
    /**
     * An int field with no initializer reads 0 until set, not null.
     */
    public static int GRPC_PORT;
    public static String GRPC_KEY; //grpc-key header
    public static String SERVICE_TYPE_DESCRIPTION = "service-type-description";
    public static String FAVOURITE_ADDRESS_TAG = "favoriteAddressTags";
    public static String TRIP_TYPE_DESCRIPTION = "trip-type-description";
    /**
     * Starts as an empty string rather than null, so String methods called on it before assignment
     * do not throw; CURRENT_COUNTRY below works the same way, while ORIGIN_COUNTRY starts null.
     */
    public static String RECAPTCHA_TOKEN = "";
    public static final String WECHAT_KEY = "YOUR_WECHAT_APP_ID";
    /**
     * IS_CALL_ENABLED and ENABLED_CALL further down are separate fields, so setting one leaves the
     * other unchanged.
     */
    public static boolean IS_CALL_ENABLED = true;
    public static String CANCELLATION_REASONS = "cancellationReasons";
    public static String CANCELLATION_REASONS_RYDE_SEND = "cancellationReasonsRydeSend";
    public static String CANCELLATION_REASONS_RYDEPLUS = "cancellationReasonsRydePlus";
    public static String REFERRAL_CODE;


    //Currency
    public static class Currency {
        /**
         * The code "SGD" also appears in the currency code list further down.
         */
        public static final String SINGAPORE = "SGD";
        public static final String SINGAPORE_SYMBOL = "S$";
    }

    //Request Code
    public static class RequestCode {
        /**
         * The twelve codes here (1 to 6, 109 to 111, 1000, 1001 and 11111) are all distinct, which
         * lets a result handler tell requests apart by value; a new code must not reuse any of
         * them.
         */
        public static final int SELECT_COUNTRY_CODE = 1;
        public static final int CAMERA = 2;
        public static final int SELECT_FROM_GALLERY = 3;
        public static final int CHANGE_INTERESTS = 4;
        public static final int VERIFY_ACCOUNT = 5;
        public static final int EDIT_PHOTO = 6;
        public static final int SHARE_FACEBOOK = 109;
        public static final int SHARE_TWITTER = 110;
        public static final int SHARE_WHATSAPP = 111;
        public static final int REVIEW_USER = 11111;
        public static final int GOOGLE_LOGIN = 1000;
        public static final int FACEBOOK_LOGIN = 1001;
    }

    public static class Sharing {
        public static final String BONUS_TYPE_FACEBOOK = "Facebook";
        public static final String BONUS_TYPE_WHATSAPP = "WhatsApp";
        public static final String BONUS_TYPE_TWITTER = "Twitter";
        public static final String BONUS_TYPE_WECHAT = "WeChat";

        public static final String CONTENT = "Join GOAPP! Carpool, make new friends and go green! Download @ http://appsharing.example now!";
        public static final String URL = "http://www.appsharing.example";
        public static final String URL_IMAGE = "http://assets.agency.example/crm/assets/app/bg_share_fb.jpg";
    }

    //Task
    public static class Task {
        /**
         * Each value equals its own field name.
         */
        public static final String REQUEST_LOCATION = "REQUEST_LOCATION";
        public static final String REQUEST_COUNTRIES_LIST = "REQUEST_COUNTRIES_LIST";
    }

    public static class CropConfig {
        /**
         * The normal crop is 1:1 with a 300 by 300 output, which matches that ratio exactly.
         */
        public static final int NORMAL_ASPECT_X = 1;
        public static final int NORMAL_ASPECT_Y = 1;
        public static final int NORMAL_OUTPUT_X = 300;
        public static final int NORMAL_OUTPUT_Y = 300;

        /**
         * The car photo crop is 4:3 with a 400 by 300 output; 400/300 equals 4/3, the same value
         * as Ratio.RATIO_IMAGE_CAR, so changing one of these means changing the others to keep
         * them consistent.
         */
        public static final int CAR_PHOTO_ASPECT_X = 4;
        public static final int CAR_PHOTO_ASPECT_Y = 3;
        public static final int CAR_PHOTO_OUTPUT_X = 400;
        public static final int CAR_PHOTO_OUTPUT_Y = 300;
    }

    public static class Paging {
        /**
         * Counting starts at FIRST_PAGE 0, so if each page holds NUMBER_ITEM entries, page n
         * covers items 10n to 10n+9, e.g. page 2 holds items 20 to 29.
         */
        public static final int NUMBER_ITEM = 10;
        public static final int FIRST_PAGE = 0;
        public static final int VISIBLE_THRESHOLD = 2;
        public static final int MAX_PAGE = 5;
    }

    public static class AppStatus {
        /**
         * String forms of the numbers held as ints in AppStatusCodes; the two classes must keep
         * equal values, e.g. APPROVED is "1" here and 1 there. The numbers do not follow the order
         * of the steps: MOBILE_UNVERIFIED is 5 while APPROVED is 1.
         */
        public static final String MOBILE_UNVERIFIED = "5";
        public static final String PHOTO_UPLOADED = "6";
        public static final String MOBILE_VERIFIED = "7";
        public static final String APPROVED = "1";
        public static final String PENDING = "2";
        public static final String SUSPENDED = "3";
        public static final String DELETED = "4";
    }

    public static class AppStatusCodes {
        /**
         * Int twin of AppStatus, so Integer.parseInt(AppStatus.PENDING) gives PENDING here, 2.
         */
        public static final int MOBILE_UNVERIFIED = 5;
        public static final int PHOTO_UPLOADED = 6;
        public static final int MOBILE_VERIFIED = 7;
        public static final int APPROVED = 1;
        public static final int PENDING = 2;
        public static final int SUSPENDED = 3;
        public static final int DELETED = 4;
    }

    public static boolean SEND_AID = false;
    public static boolean ENABLED_CALL = true;

    public static class Ratio {
        /**
         * 4 / 3.0 divides an int by a double and gives about 1.3333; written as 4 / 3 it would be
         * integer division and give 1.
         */
        public static final double RATIO_IMAGE_CAR = 4 / 3.0;
    }

    //Limit
    public static class Limit {
        public static final int TOTAL_RATING_MAX = 5;
        public static final int TOTAL_NEARBY_LOCATION_MAX = 10;
    }

    public static class CreditType {
        public static final int ORANGE = 0;
        public static final int MAGENTA = 1;
    }

    //create trip data
    public static final String JOB_ID = "jobId";
    /**
     * These keys mix case styles, e.g. "MemberID" here against "memberId" in FAVORITE_MEMBER_ID,
     * and string keys match case-sensitively, so each must be used exactly as written.
     */
    public static final String MEMBER_ID = "MemberID";
    public static final String DEVICE_TYPE = "DeviceType";
    public static final String DEVICE_TOKEN = "DeviceToken";
    public static final String FORMATTED_ADDRESS = "formattedAddress";
    public static final String FAVORITE_MEMBER_ID = "memberId";
    public static final String FAVORITE_FAVORITE_ID = "favoriteId";
    public static final String CAR_NUMBER_PLATE = "carNumberPlate";
    public static final String CAR_MODEL = "carModel";
    public static final String CAR_MAKE = "carMake";
    public static final String INSURANCE_COMPANY = "insuranceCompany";
    public static final String INSURANCE_EXPIRY = "insuranceExpiry";
    public static final String MEMBER_TOKEN = "MemberToken";
    public static final String START_COUNTRY = "start_country";
    public static final String COUNTRY_CODE = "CountryCode";
    public static final String DRIVER_CAR_MAKE = "DriverCarMake";
    public static final String DRIVER_CAR_MODEL = "DriverCarModel";
    public static final String DRIVER_CAR_NUMBER_PLATE = "DriverCarNumberPlate";
    public static final String MEMBER_ID_TYPE = "MemberIDType";
    public static final String MEMBER_NATIONAL_ID = "MemberNationalID";
    public static final String MEMBER_LANG_CODE = "MemberLangCode";
    public static final String MEMBER_PASS = "MemberPassword";
    public static final String MEMBER_EMAIL = "MemberEmail";
    public static final String MEMBER_MOBILE_NUMBER = "MemberMobileNumber";
    public static final String MEMBER_FIRST_NAME = "MemberFirstName";
    public static final String MEMBER_LAST_NAME = "MemberLastName";
    public static final String MEMBER_FAMILY_NAME = "MemberFamilyName";
    public static final String MEMBER_VERIFY_CODE = "MemberVerificationCode";
    public static final String MEMBER_PASSWORD_SALT = "MemberPasswordSalt";
    public static final String MEMBER_GENDER = "MemberGender";
    public static final String MEMBER_OLD_PASSWORD = "MemberOldPassword";
    public static final String MEMBER_NEW_PASSWORD = "MemberNewPassword";
    public static final String OFFERS_COUNT = "offersCount";
    public static final String NAME = "name";
    public static final String COUNTRY = "country";
    public static final String PAGE = "page";
    public static final String PLACE_ID = "placeId";
    public static final String TOKEN = "Token";
    /**
     * Unlike TOKEN above, which is the fixed key name "Token", this field is non-final and holds
     * no value until assigned.
     */
    public static String JWT_TOKEN;
    public static final String FB_KEY_MESSAGE_TO_SHARE = "message";
    public static final String FB_IMAGE_NAME_TO_SHARE = "bg_share_fb.jpg";
    public static final String TIME_ZONE = "timeZone";
    public static final String DISTANCE = "distance";
    public static String CURRENT_COUNTRY = "";
    public static String ORIGIN_COUNTRY;
    public static final String EDIT_PHOTO_URL_KEY = "EDIT_PHOTO_URL_KEY";
    public static final String EDIT_PHOTO_INDEX_DES_KEY = "EDIT_PHOTO_INDEX_DES_KEY";

    public static final int INTEREST_SELECTED_MAX = 3;
    /**
     * Member type uses rider 1 and driver 2, while gender uses male 1, female 0 and unknown 2, so
     * the same number means different things in each group and the group must be known before
     * reading a value.
     */
    public static final int MEMBER_TYPE_RIDER_VALUE = 1;
    public static final int MEMBER_TYPE_DRIVER_VALUE = 2;
    public static final int MEMBER_GENDER_MALE_VALUE = 1;
    public static final int MEMBER_GENDER_FEMALE_VALUE = 0;
    public static final int MEMBER_GENDER_UNKNOWN_VALUE = 2;
    public static final int MEMBER_UNVERIFY = 0;
    public static final int MEMBER_APPROVED = 1;
    public static final int CARD = 1;
    public static final int CASH = 0;
    public static final int DRIVER_UNAVAILABEL = 0;
    public static final int DRIVER_AVAILABEL = 1;

    public static final double carbonRate = 0.187;

    public static class TripDetailCase {
        /**
         * Each CASE_n equals n, so a case number read back as an int maps straight to the constant
         * with the same suffix.
         */
        public static final int CASE_0 = 0;
        public static final int CASE_1 = 1;
        public static final int CASE_2 = 2;
        public static final int CASE_3 = 3;
        public static final int CASE_4 = 4;
        public static final int CASE_5 = 5;
    }

    /**
     * Constants get ordinals in declaration order, NOT_MATCH 0 through FINISHED 4; inserting or
     * reordering entries changes ordinal(), so anything that stores ordinals needs new entries
     * added at the end.
     */
    public enum JOB_STATUS {
        NOT_MATCH,
        ACCEPTED,
        DRIVER_CANCEL,
        RIDER_CANCEL,
        FINISHED
    }

    public static class IntentKey {
        /**
         * Each value equals its field name, and keys must differ within one Intent or Bundle,
         * since putting a second value under the same key replaces the first.
         */
        public static final String KEY_COUNTRY_CODE = "KEY_COUNTRY_CODE";
        public static final String KEY_MEMBER_INFO = "KEY_MEMBER_INFO";
        public static final String KEY_PHOTO_TYPE = "KEY_PHOTO_TYPE";
        public static final String KEY_RESULT = "KEY_RESULT";
        public static final String KEY_IS_CAR_PHOTO = "KEY_IS_CAR_PHOTO";
        public static final String KEY_JOB_INFO = "KEY_JOB_INFO";
        public static final String KEY_NEED_END_TRIP = "KEY_NEED_END_TRIP";
        public static final String KEY_TRIP_DETAIL_CASE = "KEY_TRIP_DETAIL_CASE";
        public static final String KEY_IS_EDIT = "KEY_IS_EDIT";
        public static final String KEY_LOCATION = "KEY_LOCATION";
        public static final String KEY_IS_TMP_MEMBER = "KEY_IS_TMP_MEMBER";
        public static final String KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER";
        public static final String KEY_CREDIT_CARD = "KEY_CREDIT_CARD";
        public static final String KEY_DATA = "KEY_DATA";
        public static final String KEY_HIDE_CHAT = "KEY_HIDE_CHAT";
        public static final String KEY_ALLOW_CHAT = "KEY_ALLOW_CHAT";

        public static final String KEY_SHOW_RATING_STARS = "KEY_SHOW_RATING_STARS";
        public static final String KEY_PHOTO_PATH = "KEY_PHOTO_PATH";
        public static final String KEY_ENABLE_CONTACT = "KEY_ENABLE_CONTACT";
        public static final String KEY_HIDE_CUSTOM_TB = "KEY_HIDE_CUSTOM_TB";
    }

    //NOTIFICATION TYPE
    public static final int NOTIFICATION_NEW_CHAT_MESSAGE = 33;
    /**
     * Of these notification numbers, 33, 34, 1001 and 8 are final, while the job and account ones
     * are non-final and can be reassigned at run time.
     */
    public static final int NOTIFICATION_LOST_ITEMS_CHAT = 34;
    public static final int NOTIFICATION_BUSINESS_PROFILE = 1001;
    public static int NOTIFICATION_JOB_CREATE = 4;    
    public static int NOTIFICATION_JOB_ACCEPT = 1;
    public static int NOTIFICATION_JOB_CANCEL = 3;
    public static int NOTIFICATION_JOB_FINISHED = 5;
    public static int NOTIFICATION_ACCOUNT_VERIFY = 6;
    public static int NOTIFICATION_JOB_NOT_DRIVER_AVAILABLE = 7;
    public static final int NOTIFICATION_PAYMENT_NOT_COMPLETED = 8;
    public static int NOTIFICATION_JOB_RO_EXPIRED = 7;

    /**
     * The array is non-final and its elements can be replaced, so every reader shares any change;
     * entries are ISO 4217 three-letter codes, and a check such as
     * Arrays.asList(PAYPAL_CURRENCY_CODE_LIST).contains(code) is case-sensitive, so "sgd" does not
     * match "SGD".
     */
    public static String[] PAYPAL_CURRENCY_CODE_LIST = {
            "AUD", // Australian dollar
            "BRL", // Brazilian real
            "CAD", // Canadian dollar
            "CZK", // Czech koruna
            "DKK", // Danish krone
            "EUR", // Euro
            "HKD", // Hong Kong dollar
            "HUF", // Hungarian forint
            "ILS", // Israeli new shekel
            "JPY", // Japanese yen
            "MYR", // Malaysian ringgit
            "MXN", // Mexican peso
            "TWD", // New Taiwan dollar
            "NZD", // New Zealand dollar
            "NOK", // Norwegian krone
            "PHP", // Philippine peso
            "PLN", // Polish zloty
            "GBP", // Pound sterling
            "RUB", // Russian ruble
            "SGD", // Singapore dollar
            "SEK", // Swedish krona
            "CHF", // Swiss franc
            "THB", // Thai Baht
            "TRY", // Turkish lira
            "USD" // United States dollar
    };

    /**
     * Default map coordinates, kept non-final so they can be changed at run time.
     */
    public static double SING_DEFAULT_LAT = 1.29027;
    public static double SING_DEFAULT_LNG = 103.851959;
    /**
     * Floats; stepping from PRICE_MIN by PRICE_INCREMENT_STEPS gives 0.0, 1.0, 2.0 and so on.
     */
    public static final float PRICE_MIN = 0.0f;
    public static final float PRICE_INCREMENT_STEPS = 1.0f;

    /**
     * Both bounds are 1024, so an image scaled to fit them keeps its aspect ratio only if scaled
     * by the smaller of 1024/width and 1024/height; e.g. 2048 by 1024 scales by 0.5 to 1024 by
     * 512.
     */
    public static final int IMAGE_MAX_WIDTH = 1024;
    public static final int IMAGE_MAX_HEIGHT = 1024;

    //Address
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lng";

    /**
     * Arrays.asList returns a fixed-size list backed by an array: set works but add or remove
     * throws UnsupportedOperationException, even though the field itself is final.
     */
    public static final List<String> DOMAIN_LIST = Arrays.asList(".appsharing.example", ".appapi.example", ".appio.example");

    //Various Profile Type
    public static final int PROFILE_TYPE_NONE = 0;
    /**
     * Profile types run 0 to 3 with NONE as 0, so an int field left at its default 0 matches
     * PROFILE_TYPE_NONE.
     */
    public static final int PROFILE_TYPE_PERSONAL = 1;
    public static final int PROFILE_TYPE_BUSINESS = 2;
    public static final int PROFILE_TYPE_CORPORATE = 3;

    public static String STRIPE_KEY;

    public static class CountryCode {
        /**
         * Dialling number and two-letter code for the same country, so a change to one needs the
         * other kept in step.
         */
        public static final String NUMBER_SINGAPORE = "65";
        public static final String LETTER_SINGAPORE = "SG";
    }

    //Locale
    public static class Locale {
        /**
         * Tags use the underscore form such as zh_CN, as java.util.Locale.toString prints, not the
         * hyphen form of toLanguageTag; inside AppConstant the simple name Locale means this
         * nested class, so the JDK class must be written out in full.
         */
        public static final String ENGLISH = "en";
        public static final String SIMPLIFIED_CHINESE = "zh_CN";
        public static final String TRADITIONAL_CHINESE = "zh_TW";
    }

    //Available Shortcuts
    public static class AvailableShortcuts {
        /**
         * All five flags start true and are non-final, so code can switch any of them off at run
         * time.
         */
        public static boolean RYDE_X = true;
        public static boolean RYDE_HIRE = true;
        public static boolean RYDE_SEND = true;
        public static boolean RYDE_PET = true;
        public static boolean RYDE_POOL = true;
    }

    /**
     * Double-brace initialization makes an anonymous ArrayList subclass filled by an instance
     * initializer; final fixes only the reference, so an add or remove on the list changes it for
     * every reader.
     */
    public static final ArrayList<Integer> LIST_OF_NUMBER_PASSENGER = new ArrayList<Integer>() {{
        add(1); add(2); add(3); add(4); add(5);
    }};

    /**
     * Five entries like the passenger list, but counting from 0 instead of 1, so zero packages is
     * a valid choice while zero passengers is not.
     */
    public static final ArrayList<Integer> LIST_OF_NUMBER_PACKAGE = new ArrayList<Integer>() {{
        add(0); add(1); add(2); add(3); add(4);
    }};

    // Only the develop build uses the dev Stripe key
    public static String getStripeKey(ApiKeysLibrary ApiKeys) {
        // The general key is fetched first and kept for every state except DEVELOP, which replaces
        // it with getStripeKeyDev; a null ApiKeys makes this first call throw.
        String key = ApiKeys.getStripeKey();
        switch (BUILD_STATE) {
            case DEVELOP:
                key = ApiKeys.getStripeKeyDev();
                break;
            default:
                break;
        }
        return key;
    }
}
