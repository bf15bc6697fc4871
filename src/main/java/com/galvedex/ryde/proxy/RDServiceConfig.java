/*
 * Defines the client's catalogue of remote service identifiers: an enum naming every operation, an
 * enum naming request styles, and a nested class of string constants holding relative endpoint
 * paths plus integer job status codes. No type here refers to another, so nothing in this class
 * pairs an operation with its path or its request style. Several operations share one identical
 * path string, so the path alone cannot tell them apart. Every constant is a compile-time
 * constant, which Java copies into each class that reads it when that class is compiled.
 */
package com.galvedex.ryde.proxy;

/**
 * Has no fields or methods of its own. Both enums are implicitly static and ServiceConfigName is
 * declared static, so callers reach every member through the class name without creating an
 * instance.
 */
public class RDServiceConfig {
    /**
     * Each constant's ordinal() comes from its position in this list: CONFIG_GET_APP_VERSION is 0,
     * AUTH_GET_OTP_MOBILE is 1, and so on. Inserting or reordering values shifts the ordinal of
     * every value after that point. Renaming a value breaks any lookup done through valueOf with
     * the old name.
     */
    public enum ServiceConfigType {
        CONFIG_GET_APP_VERSION,
        AUTH_GET_OTP_MOBILE,
        AUTH_GET_OTP_EMAIL,
        AUTH_VERIFY_OTP,
        AUTH_VERIFY_EMAIL_EXIST,
        AUTH_LOGIN_MOBILE,
        AUTH_LOGIN_EMAIL,
        AUTH_REGISTER,
        LOGIN,
        LOGOUT,
        FORGOT_PASSWORD,
        CHANGE_PASSWORD,
        LOAD_COUNTRY_LANGUAGE,
        VERIFY_CODE,
        SEND_CODE_VERIFY,
        UPDATE_LOCATION,
        SEARCH_DRIVER,
        SEARCH_RYDER,
        USER_DETAIL,
        JOB_CREATE,
        JOB_UPDATE,
        JOB_FIND,
        JOB_ACCEPT,
        UPLOAD_PIC_PROFILE,
        UPDATE_INTEREST,
        DRIVER_SEARCH_JOB,
        ADD_USER_REVIEW,
        GET_PACKAGE,
        LOAD_PROMOTION,
        SUBMIT_REFERRAL_CODE,
        UPDATE_DEVICE_TOKEN,
        /**
         * Two values on one line still take consecutive ordinals, JOB_END_TRIP before
         * GET_USER_REVIEW, exactly as if each had its own line.
         */
        JOB_END_TRIP, GET_USER_REVIEW,
        CREATE_CASH,
        SHARE_PAGE,
        TRANSACTION_LOG,
        RECALL_ADVANCE_REQUEST,
        GET_CURRENT_MEMBER_LOCATION,
        JOB_CANCEL_RIDER_REQUEST_DRIVER,
        JOB_RIDER_REQUEST_DRIVER,
        JOB_DRIVER_CONFIRM_RIDER,
        JOB_DRIVER_CREATE,
        SERVICE_JOB_LIST_TRIPS,
        GET_HISTORY_TRIP,
        COUNT_REQUEST_RIDE_OFFER,
        SERVICE_UPDATE_PROFILE,
        REGISTER_USER,
        RESEND_CODE_FOR_TMP_MEMBER,
        VERIFY_CODE_FOR_TMP_MEMBER,
        /**
         * CONFIG_ALL sits far below CONFIG_GET_APP_VERSION, so the two configuration operations do
         * not have adjacent ordinals. The path that matches it by meaning is named
         * SERVICE_CONFIG_ALL, not CONFIG_ALL.
         */
        CONFIG_ALL,
        LOAD_USER_FAVORITE,
        ADD_USER_FAVORITE,
        DELETE_USER_FAVORITE,
        /**
         * From here on the list packs several values per line. Count every comma-separated value
         * when working out an ordinal, not every line.
         */
        GET_LAST_TRIPS_REQUEST, GET_SUGGESTED_JOB,
        GET_SAVED_JOURNEYS, EDIT_JOURNEY, DELETE_JOURNEY, SAVE_JOURNEYS,
        GET_OWN_REVIEW, GOOGLE_SEARCH_PLACES_BY_NAME, GOOGLE_SEARCH_PLACES_BY_ID,
        GET_FAVORITES_LIST, ADD_FAVORITE, REMOVE_FAVORITE, DECLINE_PRIVATE_REQUEST, BEST_MATCHES_LIST,
        AVAILABILITY, GET_DRIVERS_NEARBY, GET_POOL_LOCATIONS_NEARBY, GET_POOL_LOCATIONS_REGION_LIST,
        GET_POOL_LOCATIONS_BY_REGION, GET_POOL_LOCATIONS_JOBS, GET_MEMBER_ADDRESS_LIST,
        GET_POOL_LOCATIONS_IN_COUNTRY, GET_POOL_LOCATIONS_BY_SEARCH_TEXT,
        POST_UPDATE_MEMBER_ADDRESS,
        GET_TRIP_INFO, GET_CDG_ADDRESS_SEARCH, GET_CDG_FARE, GET_CDG_ADDRESS_BY_COORDINATES,
        JOB_TAXI_CREATE, JOB_CANCEL_TAXI, JOB_TRACK_TAXI, GET_CDG_FAVORITE_LOCATIONS,
        ADD_USER_CDG_FAVORITE, DELETE_USER_CDG_FAVORITE, CANCEL_TRIP,
        UPDATE_TRIP_STATUS, ADD_JOB_REVIEW,
        GET_DRIVER_LOCATION, GET_REFERRAL_DATA, ADD_PAYMENT_SOURCE,
        GET_AVAILABLE_PAYMENT_SOURCE, MAKE_DEFAULT_PAYMENT_SOURCE, DELETE_PAYMENT_SOURCE,

        /**
         * The blank line above only groups the source. It does not affect ordinals, which keep
         * counting straight on from DELETE_PAYMENT_SOURCE.
         */
        GET_OTHER_USER_PROFILE, GET_BANK_LIST, GET_BANK_ACCOUNT, UPDATE_BANK_ACCOUNT, GET_TRANSACTION_LIST, CASH_OUT,
        GET_DRIVER_ACTIVITY, GET_MEMBER_SETTINGS, UPDATE_HOME_WORK_TIME, GET_COMMUTE_STATUS, GET_COMMUTERS_HOME_WORK,
        GET_LINK_ACCOUNT, SET_NEW_LINK_ACCOUNT, GET_RYDE_CREDIT_TOPUP_OPTIONS, TOP_UP_RYDE_CREDITS,
        GET_RYDE_CREDITS_TRANSACTION_LIST, GET_SCHOOL_LIST, UPDATE_MEMBER_SETTINGS, ADD_CHILD_SCHOOL,
        UPDATE_CHILD_SCHOOL, DELETE_CHILD_SCHOOL, GET_COMMUTERS_TO_SCHOOL, GET_CAR_MAKE_MODEL,
        GET_OCCUPATION_LIST_INSURANCE, GET_INSURANCE_MEMBER_DATA, UPDATE_INSURANCE_MEMBER_DATA, GET_INSURANCE_QUOTE,
        AVIVA_CHECKOUT, GET_PROMOTIONS, GET_AVIVA_QUOTE_URL, UPDATE_PACKAGE_LIST, NOTIFY_AVIVA_PAYMENT_SUCCESS,

        AUTH_LOGIN_GOOGLE, AUTH_LOGIN_FACEBOOK, FACEBOOK_REGISTER, FACEBOOK_MUTUAL_FRIENDS, EDIT_MOBILE_NUMBER, EDIT_EMAIL_ADDRESS, FACEBOOK_DISCONNECT, FACEBOOK_CONNECT, UPDATE_BUSINESS_EMAIL, DELETE_BUSINESS_EMAIL,
        BLOCK_DRIVER, UN_BLOCK_DRIVER, GET_BLOCKED_LIST, GET_CAR_MAKE, GET_CAR_MODEL, GET_LATEST_PROFILE, EDIT_PROFILE, UPLOAD_PICTURE,
        UBER_TOKEN_VALIDITY, SAVE_UBER_TOKEN, LOG_UBER_REQUEST, GET_OTHER_RIDES, SCAN_QR_CODE, PAY_MERCHANT,
        GET_PDVL_STATUS, UPLOAD_PDVL_PICTURE,GET_DYNAMIC_PRICE,

        GET_ROUTE, GET_TIP_VALUES,

        GET_RYDEX_JOB_REQUESTS, GET_RYDE_EXEC_JOB_REQUESTS, TAG_TRIP, GET_RYDEXL_JOB_REQUESTS,

        GET_ITEM_DESCRIPTION_LIST, JOB_CREATE_RYDE_SEND, GET_MERCHANT_DETAILS, GET_TAXI_PRICE,
        GET_HELP_TICKETS, GET_TICKET_DETAILS, SEND_HELP_MESSAGE, SEND_HELP_IMAGE, GET_HELP_TOPICS,
        CREATE_HELP_TICKET,
        /**
         * GET_BONUS_OVERVIEW and GET_BONUS_ACTIVE coexist with the later RIDER_BONUS_OVERVIEW and
         * RIDER_ACTIVE_BONUS. The matching path constants point to the unversioned riderActivity
         * paths and the riderActivity/v2 paths respectively.
         */
        GET_RYDE_HIRE_PRICE, GET_BONUS_OVERVIEW, GET_BONUS_ACTIVE,
        GET_PROMO_BANNER, GET_RIDE_SMART, GET_RYDE_ATTRACTIONS, GET_UPCOMING_TRIP, GET_PAST_TRIP, GET_METERED_TAXI_PRICING,
        GET_NEW_DYNAMIC_PRICE, GET_NEW_PENDING_TRIP, GET_NEW_UPCOMING_TRIP, GET_NEW_TRIP_DETAIL, GET_NEW_TRIP_DETAIL_RYDESEND,
        GET_NEW_TRACKING_LOCATION,
        GET_BITCOIN_OPTION, CREATE_BITCOIN_CHARGE, GEOCODE_SUGGESTION,
        RIDER_BONUS_OVERVIEW, RIDER_ACTIVE_BONUS, RIDER_ACTIVE_BONUS_MVVM, GET_LOST_ITEMS_UNREAD, GET_LOST_ITEMS_LIST, JOB_TAGGING, SEND_BUSINESS_EMAIL, BUSINESS_EMAIL_VERIFICATION,
        DELETE_BUSINESS_PROFILE,
        UPDATE_REFERRAL_LINK, GRANT_REFERRAL_REWARD,
        AUTH_FIREBASE_TOKEN,
        GET_MAPBOX_OPTIMIZATION,
        POST_OPT_IN_FWD, POST_OPT_OUT_FWD,
        SEARCH_AUTOCOMPLETE, GET_VOUCHER_VALUE, TOP_UP_WITH_VOUCHER, RYDEPLUS_SUBSCRIPTION,
        RYDEPLUS_SUBSCRIPTION_SETTINGS, OPT_IN_RYDE_PLUS, OPT_OUT_RYDE_PLUS, PRICING_RYDE_SEND, GET_MAP_FAVOURITE, CREATE_MAP_FAVOURITE,
        UPDATE_MAP_FAVOURITE, DELETE_MAP_FAVOURITE,
        VOUCHER_VERIFY, GET_RECENT_TRIP,
        REGISTER_CALL_MASKING, AUTH_RYDEHELP, CREATE_PAYMENT_INTENT, ADD_TIP_DRIVER,
        GET_UPCOMING_PENDING,
        GET_EDIT_DESTINATION_PRICING, GET_V2_PRICING, GET_V2_PRICING_RYDESEND, CREATE_EDIT_DESTINATION,
        /**
         * MAP_REVERSE_GEOCODE_V2 is the last value. Appending new values after it leaves every
         * existing ordinal unchanged, while inserting earlier does not.
         */
        GET_NAV_TRACK_DRIVER_LOCATION, MAP_REVERSE_GEOCODE, MAP_REVERSE_GEOCODE_V2
    }

    /**
     * Five request styles with no fields or behaviour attached. Whatever one of them means is
     * decided by the code that reads it, not by anything in this enum.
     */
    public enum ServiceMethod {
        GET_JSON_METHOD,
        POST_JSON_METHOD,
        PUT_JSON_METHOD,
        DELETE_JSON_METHOD,
        UPLOAD_FILE_METHOD
    }

    /**
     * Mixes relative path strings with the int job status codes further down. All members are
     * static finals initialised with literals, so each is a compile-time constant. Changing a
     * value here does not reach an already-compiled caller until that caller is recompiled.
     */
    public static class ServiceConfigName {
        /**
         * No path in this class begins with a slash, a scheme or a host. Each is a fragment such
         * as other/version, and the base it is joined to is not held here.
         */
        public static final String SERVICE_CONFIG_APP_VERSION = "other/version";
        public static final String SERVICE_CONFIG_ALL = "config/app/rider";
        public static final String AUTH_GET_OTP_MOBILE = "member/otp/mobile";
        public static final String AUTH_GET_OTP_EMAIL = "member/otp/email";
        public static final String AUTH_VERIFY_OTP = "member/otp/verify";
        public static final String AUTH_VERIFY_EMAIL_EXIST = "member/registration/validation/email";
        public static final String AUTH_LOGIN_MOBILE = "member/login/mobile";
        public static final String AUTH_LOGIN_EMAIL = "member/login/email";
        public static final String AUTH_REGISTER = "member/register";
        /**
         * Naming inside the paths is mixed: camelCase segments like loginMember sit beside
         * slash-separated ones like login/mobile. Nothing here normalises them, so each string
         * must be copied character for character.
         */
        public static final String SERVICE_LOGIN = "member/loginMember";
        public static final String SERVICE_LOGOUT = "member/logout";
        public static final String SERVICE_FORGOT_PASSWORD = "member/forgotPassword";
        public static final String SERVICE_CHANGE_PASSWORD = "member/changepassword";
        public static final String SERVICE_LOAD_COUNTRY_LANGUAGE = "other/loadCountryLanguage";
        public static final String SERVICE_VERIFY_CODE = "member/verifyCode";
        public static final String SERVICE_SEND_CODE_VERIFY = "member/sendCodeVerification";
        public static final String SERVICE_UPDATE_LOCATION = "member/updateLocation";
        public static final String SERVICE_SEARCH_DRIVER = "member/searchDriver";
        public static final String SERVICE_SEARCH_RYDER = "member/searchRider";
        public static final String SERVICE_USER_DETAIL = "member/detail";
        public static final String SERVICE_JOB_CREATE = "job/create";
        public static final String SERVICE_UPLOAD_PIC_PROFILE = "member/uploadPictureProfile";
        public static final String SERVICE_UPDATE_INTEREST = "member/updateInterestsProfile";
        /**
         * The version marker is part of the last segment (driverSearchJobV4). Other paths in this
         * class instead use a separate v2 segment, so a version bump cannot be applied uniformly
         * across them.
         */
        public static final String SERVICE_JOB_DRIVER_SEARCH = "job/driverSearchJobV4";
        public static final String SERVICE_ADD_USER_REVIEW = "member/addUserReview";
        /**
         * Only the single segment package. CDG_FARE, JOB_CANCEL_TAXI, JOB_TRACK_TAXI and
         * GET_OTHER_RIDES are likewise one bare segment without a resource prefix.
         */
        public static final String SERVICE_GET_PACKAGE = "package";
        public static final String SERVICE_LOAD_PROMOTION = "other/loadPromotion";
        public static final String SERVICE_SUBMIT_REFERRAL_CODE = "referralcode/submitReferralCode";
        public static final String SERVICE_UPDATE_DEVICE_TOKEN = "member/device/token";
        public static final String SERVICE_JOB_END_TRIP = "job/endTrip";
        /**
         * Has the same value as GET_OWN_REVIEW, member/review. Because the two strings are equal,
         * a comparison or map keyed on the path treats them as one entry.
         */
        public static final String SERVICE_GET_USER_REVIEW = "member/review";
        public static final String SERVICE_CREATE_CASH = "cashcredits/create";
        public static final String SERVICE_SHARE_PAGE = "referralcode/sharePage";
        public static final String SERVICE_TRANSACTION_LOG = "transaction/log";
        /**
         * Constant names here do not consistently carry the SERVICE_ prefix. When searching for a
         * path, look up both the prefixed and unprefixed forms.
         */
        public static final String RECALL_ADVANCE_REQUEST = "job/cancelAdvanceTrip";
        /**
         * The enum names this operation JOB_FIND while the constant is FIND_TRIP. Names between
         * the two types do not always line up, so trace by meaning or by value rather than
         * assuming an identical name.
         */
        public static final String FIND_TRIP = "job/findTrip";
        public static final String SERVICE_JOB_RIDER_REQUEST_DRIVER = "job/riderRequest";
        public static final String SERVICE_CANCEL_JOB_RIDER_REQUEST_DRIVER = "job/riderCancelRequest";
        public static final String SERVICE_JOB_DRIVER_CONFIRM = "job/driverConfirmRiderRequest";
        public static final String SERVICE_JOB_DRIVER_CREATE = "job/createDriver";
        public static final String SERVICE_JOB_LIST_TRIPS = "job/listTrips";
        public static final String SERVICE_COUNT_REQUEST_RIDE_OFFER = "job/countRequestRideOffer";
        public static final String SERVICE_JOB_LIST_HISTORY_TRIPS = "job/getTripHistory";
        public static final String SERVICE_REGISTER_USER = "member/registerUser";
        public static final String SERVICE_RESEND_CODE_FOR_TMP_MEMBER = "member/reSendCodeForTmpMember";
        public static final String SERVICE_VERIFY_CODE_FOR_TMP_MEMBER = "member/verifyCodeForTmpMember";
        public static final String SERVICE_UPDATE_PROFILE = "member/updateProfile";
        /**
         * GET_FAVORITES, ADD_FAVORITE and REMOVE_FAVORITE all hold member/favorite. Changing one
         * of them splits it off from the other two.
         */
        public static final String GET_FAVORITES = "member/favorite";
        public static final String ADD_FAVORITE = "member/favorite";
        public static final String REMOVE_FAVORITE = "member/favorite";
        /**
         * Add, load and delete user-favourite share member/address/favorite. This is a separate
         * path from member/favorite just above, despite the similar names.
         */
        public static final String SERVICE_ADD_USER_FAVORITE = "member/address/favorite";
        public static final String SERVICE_LOAD_USER_FAVORITE = "member/address/favorite";
        public static final String SERVICE_DELETE_USER_FAVORITE = "member/address/favorite";
        public static final String SERVICE_JOB_ACCEPT = "job/acceptJob";
        public static final String SAVE_NEW_JOURNEY = "journey/create";
        public static final String EDIT_JOURNEY = "journey/update";
        public static final String DELETE_JOURNEY = "journey/delete";
        public static final String GET_SAVED_JOURNEYS = "journey/journeysList";
        public static final String GET_SUGGESTED_JOB = "job/suggested";
        public static final String GET_LAST_TRIPS_REQUEST = "job/getLastTrips";
        public static final String SERVICE_ADD_JOB_REVIEW = "job/review";
        public static final String GET_OWN_REVIEW = "member/review";
        public static final String DECLINE_PRIVATE_REQUEST = "job/decline";
        public static final String BEST_MATCHES_LIST = "job/getBestMatches";
        public static final String AVAILABILITY = "member/availability";
        public static final String GET_DRIVERS_NEARBY = "member/driverNearby";
        public static final String POOL_LOCATIONS_NEARBY = "poolLocation/nearest";
        public static final String POOL_LOCATIONS_REGION_LIST = "poolLocation/allRegion";
        public static final String POOL_LOCATIONS_BY_REGION = "poolLocation/getByRegion";
        public static final String POOL_LOCATIONS_IN_COUNTRY = "poolLocation/getInCurrentCountry";
        public static final String POOL_LOCATIONS_BY_SEARCH_TEXT = "poolLocation/searchByName";
        /**
         * UPDATE_MEMBER_ADDRESS and MEMBER_ADDRESS_LIST are equal strings. member/address is also
         * the leading part of the favourite and leavetime paths, but those are distinct constants.
         */
        public static final String UPDATE_MEMBER_ADDRESS = "member/address";
        public static final String MEMBER_ADDRESS_LIST = "member/address";
        public static final String POOL_LOCATIONS_JOBS = "job/poolLocation";
        /**
         * The CDG_ constants mix two-segment paths (address/search, address/coordinates) with the
         * bare getFare. Their names do not share a common path prefix.
         */
        public static final String CDG_ADDRESS_SEARCH = "address/search";
        public static final String CDG_FARE = "getFare";
        public static final String CDG_ADDRESS_BY_COORDINATES = "address/coordinates";
        public static final String JOB_TAXI = "job/requestTaxi";
        /**
         * cancelBooking and trackBooking are bare single segments, unlike JOB_TAXI, which is under
         * job/.
         */
        public static final String JOB_CANCEL_TAXI = "cancelBooking";
        public static final String JOB_TRACK_TAXI = "trackBooking";
        public static final String CDG_FAVORITE_LOCATION_LIST = "taxiAddress/favoriteList";
        public static final String CDG_ADDRESS_FAVORITE = "taxiAddress/favorite";
        public static final String CDG_ADDRESS_UN_FAVORITE = "taxiAddress/unFavorite";
        public static final String CANCEL_TRIP = "job/cancel";
        public static final String UPDATE_TRIP_STATUS = "job/updateStatus";
        public static final String DRIVER_LOCATION = "job/trackingDriverLocation";
        public static final String REFERRAL_DATA = "referral/result";
        /**
         * Payment source operations split across two prefixes. Attach and delete use
         * payment/source, while listing and making a default use payment/customer.
         */
        public static final String ADD_PAYMENT_SOURCE = "payment/source/attachMember";
        public static final String GET_PAYMENT_SOURCE = "payment/customer/sources";
        public static final String DEFAULT_PAYMENT_SOURCE = "payment/customer/makeDefaultSource";
        public static final String DELETE_PAYMENT_SOURCE = "payment/source/delete";

        /**
         * Both this and SERVICE_USER_DETAIL read member data but are different paths
         * (member/getProfile versus member/detail).
         */
        public static final String GET_OTHER_USER_PROFILE = "member/getProfile";
        public static final String BANK_LIST = "payment/bank/list";
        public static final String GET_BANK_ACCOUNT = "payment/bank/account";
        public static final String UPDATE_BANK_ACCOUNT = "payment/bank/account/update";
        public static final String TRANSACTION_LIST = "payment/wallet/transactions";
        public static final String CASH_OUT = "payment/wallet/cashOut";
        public static final String GET_DRIVER_ACTIVITY = "job/activities";

        /**
         * member/setting is a leading part of UPDATE_MEMBER_SETTINGS, member/setting/notification.
         * The two are still distinct strings, so a prefix match on the shorter one would also
         * match the longer.
         */
        public static final String GET_MEMBER_SETTINGS = "member/setting";
        public static final String UPDATE_HOME_WORK_TIME = "member/address/leavetime";
        public static final String GET_COMMUTE_STATUS = "commute/status";
        public static final String GET_COMMUTERS_HOME_WORK = "commute";
        public static final String GET_LINK_ACCOUNT = "member/linkAccount";
        public static final String SET_NEW_LINK_ACCOUNT = "member/setupNewAccount";

        /**
         * The enum spells this GET_RYDE_CREDIT_TOPUP_OPTIONS while the constant is
         * GET_RYDE_CREDIT_TOP_UP_OPTIONS. A text search on one spelling will miss the other.
         */
        public static final String GET_RYDE_CREDIT_TOP_UP_OPTIONS = "payment/credit/topUpOption";
        public static final String TOP_UP_RYDE_CREDITS = "payment/credit/topUp";
        public static final String GET_RYDE_CREDITS_TRANSACTION_LIST = "payment/credit/transactions";
        public static final String GET_SCHOOL_LIST = "commute/school/search";
        public static final String UPDATE_MEMBER_SETTINGS = "member/setting/notification";
        public static final String ADD_CHILD_SCHOOL = "member/addChildSchool";
        public static final String UPDATE_CHILD_SCHOOL = "member/updateChildSchool";
        public static final String DELETE_CHILD_SCHOOL = "member/deleteChildSchool";
        public static final String GET_COMMUTERS_TO_SCHOOL = "commute/schoolCommute";
        public static final String GET_TIP_VALUES = "payment/tip/tipOption";

        /**
         * GET_CAR_MAKE_MODEL uses the aviva/ prefix. GET_CAR_MAKE and GET_CAR_MODEL further down
         * are separate member/ paths, so the three are not interchangeable.
         */
        public static final String GET_CAR_MAKE_MODEL = "aviva/carMake";
        public static final String GET_OCCUPATION_LIST_INSURANCE = "aviva/occupation";
        public static final String GET_INSURANCE_MEMBER_DATA = "insurance/memberData";
        public static final String UPDATE_INSURANCE_MEMBER_DATA = "aviva/quote/log";
        public static final String GET_INSURANCE_QUOTE = "insurance/quote";
        public static final String AVIVA_CHECKOUT = "aviva/checkout";
        public static final String GET_PROMOTIONS = "promotion/promo_items/list";
        public static final String GET_AVIVA_QUOTE_URL = "aviva/getQuoteURL";
        public static final String UPDATE_PACKAGE_LIST = "collaboration/package_log/update";
        public static final String NOTIFY_AVIVA_PAYMENT_SUCCESS = "aviva/notifiedProvider";

        /**
         * The two social login paths sit under member/login next to the mobile and email ones.
         * FACEBOOK_REGISTER instead starts at facebook/.
         */
        public static final String AUTH_LOGIN_GOOGLE = "member/login/google";
        public static final String AUTH_LOGIN_FACEBOOK = "member/login/facebook";
        public static final String FACEBOOK_REGISTER = "facebook/register";
        public static final String FACEBOOK_MUTUAL_FRIENDS = "member/mutualFriends";
        public static final String EDIT_PDVL_DOC = "member/editPDVL";
        public static final String EDIT_MOBILE_NUMBER = "member/editMobileNumber";
        public static final String EDIT_EMAIL_ADDRESS = "member/editEmailAddress";
        public static final String FACEBOOK_DISCONNECT = "member/facebook/disconnect";
        public static final String FACEBOOK_CONNECT = "member/facebook/connect";
        public static final String UPDATE_BUSINESS_EMAIL = "rydeWork/businessEmail/update";
        public static final String DELETE_BUSINESS_EMAIL = "rydeWork/businessEmail/delete";

        /**
         * Block, unblock and blocked-list share member/block. Only something other than this
         * string can distinguish them.
         */
        public static final String BLOCK_DRIVER = "member/block";
        public static final String UN_BLOCK_DRIVER = "member/block";
        public static final String GET_BLOCKED_LIST = "member/block";

        public static final String GET_CAR_MAKE = "member/carMakes";
        public static final String GET_CAR_MODEL = "member/carModels";
        public static final String GET_LATEST_PROFILE = "member/latestProfile";
        public static final String EDIT_PROFILE = "member/editProfile";
        public static final String GET_PDVL_STATUS = "member/latestPDVLStatus";

        /**
         * A camelCase segment under member/, unrelated to UPDATE_LOCATION's member/updateLocation
         * apart from the shared prefix.
         */
        public static final String GET_CURRENT_MEMBER_LOCATION = "member/getCurrentMemberLocation";


        public static final String UBER_TOKEN_VALIDITY = "collaboration/uber/accessToken/validate";
        public static final String SAVE_UBER_TOKEN = "collaboration/uber/accessToken";
        public static final String LOG_UBER_REQUEST = "collaboration/uber/request/log";

        /**
         * The bare segment fares, with no resource prefix.
         */
        public static final String GET_OTHER_RIDES = "fares";

        public static final String SCAN_QR_CODE = "dining/qrcode/scan";
        public static final String PAY_MERCHANT = "dining/merchant/pay";

        /**
         * Three distinct price-query paths exist: pricing/price/query here, pricing/query for
         * GET_NEW_DYNAMIC_PRICE, and pricing/v2/query for GET_V2_PRICING.
         */
        public static final String GET_DYNAMIC_PRICE = "pricing/price/query";
        /**
         * Shares the map/ prefix with the geocode paths below but is an independent constant.
         */
        public static final String GET_ROUTE = "map/directions";

        /**
         * Job status codes are plain consecutive ints from 0 to 7, not an enum. Any int
         * type-checks where they are used, and a value such as 8 or -1 is not rejected by the
         * compiler. Like the strings, they are inlined into callers at compile time.
         */
        public static final int JOB_PENDING = 0;
        public static final int JOB_ACCEPTED = 1;
        /**
         * Driver and rider cancellations are separate codes, 2 and 4. They are not adjacent, so a
         * range check such as 2 to 4 would also take in JOB_NOMATCH (3).
         */
        public static final int JOB_DRIVER_CANCEL = 2;
        public static final int JOB_NOMATCH = 3;
        public static final int JOB_RIDER_CANCEL = 4;
        public static final int JOB_FINISHED = 5;
        /**
         * Rider and driver end-trip are 6 and 7, both after JOB_FINISHED (5). Code comparing
         * status with greater-than on 5 would therefore match both.
         */
        public static final int JOB_RIDER_ENDTRIP = 6;
        public static final int JOB_DRIVER_ENDTRIP = 7;

        /**
         * Each ride tier has its own request path under job/, differing only in the tier name
         * inside the last segment.
         */
        public static final String GET_RYDEX_JOB_REQUESTS = "job/getRydeXRequest";
        public static final String GET_RYDE_EXEC_JOB_REQUESTS = "job/getRydeEXECRequest";
        public static final String TAG_TRIP = "job/addTag";
        public static final String GET_RYDEXL_JOB_REQUESTS = "job/getRydeXLRequest";

        public static final String GET_ITEM_DESCRIPTION_LIST = "rydeSend/itemLabelTemplate";
        public static final String GET_MERCHANT_DETAILS = "rydeSend/merchant/detail";

        /**
         * Taxi price uses pricing/price/taxi while GET_METERED_TAXI_PRICING uses pricing/taxi.
         * They are different strings.
         */
        public static final String GET_TAXI_PRICE = "pricing/price/taxi";
        public static final String GET_HELP_TICKETS = "rydeHelp/tickets";
        /**
         * GET_TICKET_DETAILS and CREATE_HELP_TICKET both hold rydeHelp/ticket, while
         * GET_HELP_TICKETS uses the plural tickets.
         */
        public static final String GET_TICKET_DETAILS = "rydeHelp/ticket";
        public static final String SEND_HELP_MESSAGE = "rydeHelp/ticket/message";
        public static final String SEND_HELP_IMAGE = "rydeHelp/ticket/media";
        public static final String GET_HELP_TOPICS = "rydeHelp/topics";
        public static final String CREATE_HELP_TICKET = "rydeHelp/ticket";

        public static final String GET_RYDE_HIRE_PRICE = "pricing/price/ryde_hire";
        /**
         * The enum value is GET_BONUS_ACTIVE but this constant is GET_BONUS_ACTIVITY. Its path,
         * riderActivity/bonus/active, is the unversioned twin of RIDER_ACTIVE_BONUS.
         */
        public static final String GET_BONUS_OVERVIEW = "riderActivity/overview";
        public static final String GET_BONUS_ACTIVITY = "riderActivity/bonus/active";
        public static final String GET_PROMO_BANNER = "member/promo";
        public static final String GET_RIDE_SMART =  "member/rydeSmart";
        public static final String GET_RYDE_ATTRACTIONS = "member/rydeAttractions";
        public static final String GET_UPCOMING_TRIP = "trip/upcoming";
        public static final String GET_PAST_TRIP = "trip/past";
        public static final String GET_METERED_TAXI_PRICING = "pricing/taxi";
        /**
         * This path is pricing/query, not the pricing/price/query held by GET_DYNAMIC_PRICE.
         */
        public static final String GET_NEW_DYNAMIC_PRICE = "pricing/query";
        public static final String GET_NEW_PENDING_TRIP = "trip/pending";
        public static final String GET_NEW_UPCOMING_TRIP = "trip/upcomingLatest";
        /**
         * GET_NEW_TRIP_DETAIL and GET_NEW_TRIP_DETAIL_RYDESEND are both trip/detail/rider. Only
         * the constant name differs.
         */
        public static final String GET_NEW_TRIP_DETAIL = "trip/detail/rider";
        public static final String GET_NEW_TRIP_DETAIL_RYDESEND = "trip/detail/rider";
        public static final String GET_NEW_TRACKING_LOCATION = "onDemand/driverLocation";
        public static final String GET_BITCOIN_OPTION = "crypto/settings/topUpOptions";
        public static final String CREATE_BITCOIN_CHARGE = "crypto/charge";
        public static final String GEOCODE_SUGGESTION = "map/geocode/suggestion";
        /**
         * The v2 counterparts of GET_BONUS_OVERVIEW and GET_BONUS_ACTIVITY, with the version
         * inserted as a segment after riderActivity.
         */
        public static final String RIDER_BONUS_OVERVIEW = "riderActivity/v2/overview";
        public static final String RIDER_ACTIVE_BONUS = "riderActivity/v2/bonus/active";
        public static final String GET_LOST_ITEMS_UNREAD = "comm/lostItem/unread";
        public static final String GET_LOST_ITEMS_LIST = "comm/lostItem/list";
        public static final String JOB_TAGGING = "trip/jobTag";
        /**
         * SEND_BUSINESS_EMAIL and DELETE_BUSINESS_PROFILE both hold member/businessEmail.
         * BUSINESS_EMAIL_VERIFICATION extends it with /verify.
         */
        public static final String SEND_BUSINESS_EMAIL = "member/businessEmail";
        public static final String BUSINESS_EMAIL_VERIFICATION = "member/businessEmail/verify";
        public static final String DELETE_BUSINESS_PROFILE = "member/businessEmail";
        public static final String UPDATE_REFERRAL_LINK = "member/referralLink";
        public static final String GRANT_REFERRAL_REWARD = "member/grantReferralReward";
        public static final String AUTH_FIREBASE_TOKEN = "config/auth/firebase/token";
        /**
         * The only path here with a hyphen and a v1 segment. Every other path in this class uses
         * camelCase or v2.
         */
        public static final String GET_MAPBOX_OPTIMIZATION  = "optimized-trips/v1/mapbox/driving-traffic";
        public static final String POST_OPT_IN_FWD = "member/fwd/optIn";
        public static final String POST_OPT_OUT_FWD = "member/fwd/optOut";
        public static final String SEARCH_AUTOCOMPLETE = "map/geocode/placeDetail";
        /**
         * GET_VOUCHER_VALUE and TOP_UP_WITH_VOUCHER are both payment/voucher. VOUCHER_VERIFY below
         * appends /verify.
         */
        public static final String GET_VOUCHER_VALUE = "payment/voucher";
        public static final String TOP_UP_WITH_VOUCHER = "payment/voucher";
        public static final String RYDEPLUS_SUBSCRIPTION = "member/v2/rydeplus/subscription";
        public static final String RYDEPLUS_SUBSCRIPTION_SETTINGS = "member/rydeplus/subscription/setting";
        /**
         * OPT_IN_RYDE_PLUS and OPT_OUT_RYDE_PLUS are identical strings under payment/subscription.
         * This is unlike the two subscription paths above, which live under member/.
         */
        public static final String OPT_IN_RYDE_PLUS = "payment/subscription";
        public static final String OPT_OUT_RYDE_PLUS = "payment/subscription";
        public static final String PRICING_RYDE_SEND = "pricing/send";
        /**
         * A single constant holds map/favourite, while the enum lists get, create, update and
         * delete as four separate operations.
         */
        public static final String MAP_FAVOURITE = "map/favourite";
        public static final String VOUCHER_VERIFY = "payment/voucher/verify";
        public static final String GET_RECENT_TRIP = "trip/recent";
        public static final String REGISTER_CALL_MASKING = "trip/call";
        public static final String AUTH_RYDEHELP = "help/auth";
        /**
         * The enum names this CREATE_PAYMENT_INTENT, while the constant is PAYMENT_INTENT.
         */
        public static final String PAYMENT_INTENT = "payment/paymentIntent/create";
        public static final String ADD_TIP_DRIVER = "job/tip";
        /**
         * Versioned as trip/v2, while GET_UPCOMING_TRIP and GET_NEW_UPCOMING_TRIP use unversioned
         * trip/ paths.
         */
        public static final String GET_UPCOMING_PENDING = "trip/v2/upcomingList";
        public static final String GET_EDIT_DESTINATION_PRICING = "pricing/editDestination";
        /**
         * GET_V2_PRICING and GET_V2_PRICING_RYDESEND put v2 right after pricing/.
         * PRICING_RYDE_SEND is the unversioned pricing/send.
         */
        public static final String GET_V2_PRICING = "pricing/v2/query";
        public static final String GET_V2_PRICING_RYDESEND = "pricing/v2/send";
        public static final String CREATE_EDIT_DESTINATION = "job/editDestination";
        public static final String GET_NAV_TRACK_DRIVER_LOCATION = "navtrack/driver/location";
        /**
         * The v2 path inserts the version between geocode and reverse rather than at the front.
         * The two constants must be edited separately.
         */
        public static final String MAP_REVERSE_GEOCODE = "map/geocode/reverse/query";
        public static final String MAP_REVERSE_GEOCODE_V2 = "map/geocode/v2/reverse/query";
        public static final String SYNC_GROUP_CHAT = "member/groupChat/sync";

    }
}
