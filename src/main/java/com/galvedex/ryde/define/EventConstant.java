/*
 * Holds event names, screen names and tag names as public string constants that other classes
 * read, with no state or logic of its own. Each event constant joins the empty EVENT_ prefix to a
 * literal. The result is still a compile-time constant, so javac copies the text into every class
 * that uses it, and a changed value needs those classes rebuilt. Event values are snake_case, the
 * nested Screen values are CamelCase, and the nested TAG values are snake_case again.
 */
package com.galvedex.ryde.define;

/**
 * Every member is static, so callers read fields through the class name and never need an
 * instance.
 */
public class EventConstant {

    // Common prefix for event names
    public static final String EVENT_ = "";

    /**
     * With EVENT_ empty, each value equals its literal, so EVENT_UNBLOCK_DRIVER below is exactly
     * unblocked_driver. A non-empty prefix would rename every event built from it at once, but not
     * the Screen or TAG values. This group of eight shares the changed_service_ stem, one constant
     * per service.
     */
    public static final String EVENT_SERVICE_RYDETAXI = EVENT_+"changed_service_rydetaxi";
    public static final String EVENT_SERVICE_RYDEPOOL = EVENT_ +"changed_service_rydepool";
    public static final String EVENT_SERVICE_RYDEX = EVENT_ +"changed_service_rydex";
    public static final String EVENT_SERVICE_RYDEXL = EVENT_ +"changed_service_rydexl";
    public static final String EVENT_SERVICE_RYDELUXEXL = EVENT_ +"changed_service_rydeluxexl";
    public static final String EVENT_SERVICE_RYDEPET = EVENT_ +"changed_service_rydepet";
    public static final String EVENT_SERVICE_RYDEFLASH = EVENT_ +"changed_service_rydeflash";
    public static final String EVENT_SERVICE_RYDEEXEC = EVENT_ +"changed_service_rydeexec";
    /**
     * The value is past tense while the constant name is a verb, so match on the constant rather
     * than on a retyped guess of its text.
     */
    public static final String EVENT_UNBLOCK_DRIVER = EVENT_+"unblocked_driver";
    /**
     * A flag's true and false outcomes are separate events, with the word glued to the value
     * without an underscore, so set_hometrue and set_homefalse differ only in their endings.
     */
    public static final String EVENT_SET_HOME_TRUE = EVENT_+"set_hometrue";
    public static final String EVENT_SET_HOME_FALSE = EVENT_+"set_homefalse";
    public static final String EVENT_SET_WORK_TRUE = EVENT_+"set_worktrue";
    public static final String EVENT_SET_WORK_FALSE = EVENT_+"set_workfalse";
    public static final String EVENT_CHECK_BALANCE = EVENT_+"check_balance";
    public static final String EVENT_NEED_HELP = EVENT_+"need_help";
    public static final String EVENT_START_TOPUP = EVENT_+"start_topup";
    /**
     * The value is topupby_card, with no underscore before by, while the bitcoin value below
     * leaves out by entirely; a hand-typed topup_by_card would never match.
     */
    public static final String EVENT_TOPUP_BY_CARD = EVENT_+"topupby_card";
    public static final String EVENT_TOPUP_BY_BITCOIN = EVENT_+"topup_bitcoin";
    public static final String EVENT_TOPUP_HEADER = EVENT_+"topup_header";
    public static final String EVENT_START_BOOKING = EVENT_+"start_booking";
    public static final String EVENT_COMPLETE_REGISTRATION = EVENT_+"complete_register";
    public static final String EVENT_INTENDED_PAX = EVENT_+"intended_pax";
    public static final String EVENT_INTENT_BACK = EVENT_+"intent_back";
    public static final String EVENT_RYDESAFE = EVENT_+"rydesafe";
    /**
     * The name says dropoff but the value below says destination, so a search for dropoff in
     * received event text finds nothing.
     */
    public static final String EVENT_INTENT_PICKUP_ADDRESS = EVENT_+"intended_pickup_address";
    public static final String EVENT_INTENT_DROPOFF_ADDRESS = EVENT_+"intended_destination_address";
    public static final String EVENT_CONFIRM_BOOKING = EVENT_+"confirm_booking";
    public static final String EVENT_ADJUST_PRICE = EVENT_+"adjust_price";
    public static final String EVENT_INTENT_SPECIAL_REQUEST = EVENT_+"special_request_intent";
    public static final String EVENT_CONFIRM_SPECIAL_REQUEST = EVENT_+"confirm_special_request";
    public static final String EVENT_DEFAULT_PAYMENT = EVENT_+"default_payment_type";
    public static final String EVENT_CHANGE_PAYMENT = EVENT_+"change_payment_type";
    public static final String EVENT_SELECT_PAYMENT = EVENT_+"selected_payment_type";
    /**
     * The three cancel constants cross over: EVENT_CANCEL_TRIP_BOOKING sends cancel_trip,
     * EVENT_CANCEL_RIDE sends cancel_intent_ride and EVENT_CANCEL_TRIP sends cancel_request.
     */
    public static final String EVENT_CANCEL_TRIP_BOOKING = EVENT_+"cancel_trip";
    public static final String EVENT_CANCEL_RIDE = EVENT_+"cancel_intent_ride";
    public static final String EVENT_CANCEL_TRIP = EVENT_+"cancel_request";
    public static final String EVENT_TIP_DRIVER = EVENT_+"tipped_driver";
    public static final String EVENT_NOTIFICATION_STATUS = EVENT_+"notification_status";
    public static final String EVENT_SEND_INVITE = EVENT_+"send_invite";
    /**
     * The login steps share the continue_login_ stem, but EVENT_LOGIN_MOBILE further down uses
     * login_input_mobile without it.
     */
    public static final String EVENT_CONTINUE_INPUT_EMAIL = EVENT_+"continue_login_input_email";
    public static final String EVENT_GET_MOBILE_OTP = EVENT_+"continue_login_get_mobile_otp";
    public static final String EVENT_GET_EMAIL_OTP = EVENT_+"continue_login_get_email_otp";
    public static final String EVENT_CALL_DRIVER = EVENT_+"call_intent_to_driver";
    public static final String EVENT_MESSAGE_DRIVER = EVENT_+"message_intent_to_driver";
    public static final String EVENT_INTENT_INVITE = EVENT_+"intent_invite";
    public static final String EVENT_SHARE_TRIP = EVENT_+"share_trip";
    public static final String EVENT_REVIEWED_DRIVER = EVENT_+"reviewed_driver";
    /**
     * The values spell favorited and unfavorited, while the constant names spell favourite.
     */
    public static final String EVENT_FAVOURITED_DRIVER = EVENT_+"favorited_driver";
    public static final String EVENT_UNFAVOURITE_DRIVER = EVENT_+"unfavorited_driver";
    public static final String EVENT_BLOCK_DRIVER = EVENT_+"blocked_driver";
    public static final String EVENT_INTENT_PROMO_FOOTER = EVENT_+"intent_promo_footer";
    public static final String EVENT_PROMO_SUBSCRIBED = EVENT_+"promo_subscribed";
    public static final String EVENT_PROMO_UNSUBSCRIBED = EVENT_+"promo_unsubscribed";
    public static final String EVENT_OPEN_SUPPORT_MESSAGE = EVENT_+"open_support_message";
    /**
     * EVENT_CHANGE_MOBILE and EVENT_FWD_CHANGE_MOBILE hold the same text, change_Mobile, so any
     * equals check or map key treats them as one event. A switch that lists both as case labels
     * does not compile, because the labels are equal constants.
     */
    public static final String EVENT_CHANGE_MOBILE = EVENT_+"change_Mobile";
    public static final String EVENT_FWD_CHANGE_MOBILE = EVENT_+"change_Mobile";
    public static final String EVENT_CONFIRM_RYDEHELP = EVENT_+"confirm_help";
    /**
     * Same pairing as the mobile constants above: both email constants carry change_Email.
     */
    public static final String EVENT_CHANGE_EMAIL = EVENT_+"change_Email";
    public static final String EVENT_FWD_CHANGE_EMAIL = EVENT_+"change_Email";
    public static final String EVENT_LOGIN_SUCCESS = EVENT_+"login_success";
    public static final String EVENT_LOGIN_LINK_ACCOUNT = EVENT_+"login_link_account";
    public static final String EVENT_LOGIN_GOOGLE = EVENT_+"login_google";
    public static final String EVENT_LOGIN_FACEBOOK = EVENT_+"login_facebook";
    public static final String EVENT_LOGIN_MOBILE = EVENT_+"login_input_mobile";
    /**
     * The capital F is part of the value, and String equals is case-sensitive, so start_feedback
     * would not match.
     */
    public static final String EVENT_START_FEEDBACK = EVENT_+"start_Feedback";
    public static final String EVENT_START_HELP = EVENT_+"start_help";
    public static final String EVENT_BOOK_OPTION_INTENT = EVENT_+"options_intent";
    public static final String EVENT_BOOK_TRANSPORT = EVENT_+"start_booking_transport";
    /**
     * The start_booking_ group and the confirm_booking_ group further down cover the same service
     * suffixes.
     */
    public static final String EVENT_BOOK_RYDETAXI = EVENT_+"start_booking_rydetaxi";
    public static final String EVENT_BOOK_RYDEPET = EVENT_+"start_booking_rydepet";
    public static final String EVENT_BOOK_RYDEXL = EVENT_+"start_booking_rydexl";
    public static final String EVENT_BOOK_RYDEPOOL = EVENT_+"start_booking_rydepool";
    public static final String EVENT_BOOK_RYDEX = EVENT_+"start_booking_rydex";
    public static final String EVENT_BOOK_RYDEHIRE = EVENT_+"start_booking_rydehire";
    public static final String EVENT_BOOK_RYDESEND = EVENT_+"start_booking_rydesend";
    public static final String EVENT_BOOK_RYDEFLASH = EVENT_+"start_booking_rydeflash";
    public static final String EVENT_BOOK_RYDEEXEC = EVENT_+"start_booking_rydeexec";
    /**
     * Three of these values begin start_register_, but the mobile OTP one begins
     * start_registration_. A prefix test on start_register_ therefore misses it: the texts part at
     * the character after start_regist, where one has e and the other has r.
     */
    public static final String EVENT_REGISTRATION_ADD_GENDER = EVENT_+"start_register_select_gender";
    public static final String EVENT_REGISTRATION_ADD_EMAIL = EVENT_+"start_register_input_email";
    public static final String EVENT_REGISTRATION_ADD_NAME = EVENT_+"start_register_input_name";
    public static final String EVENT_REGISTRATION_GET_MOBILE_OTP = EVENT_+"start_registration_get_mobile_otp";
    public static final String EVENT_ACCESS_ABOUTUS = EVENT_+"access_about_us";;
    public static final String EVENT_ACCESS_PRIVACY = EVENT_+"access_privacy";
    public static final String EVENT_ACCESS_TERMS = EVENT_+"access_terms";
    public static final String EVENT_ACCESS_REVIEW = EVENT_+"access_review";
    public static final String EVENT_ACCESS_FAQ = EVENT_+"access_faq";
    /**
     * Multi-word page names get underscores here, as in access_ryde_pay and access_about_us.
     */
    public static final String EVENT_ACCESS_RYDEPAY = EVENT_+"access_ryde_pay";
    public static final String EVENT_ACCESS_RYDEHELP = EVENT_+"access_ryde_help";
    /**
     * The connected_ flags follow the same glued true/false ending as the home and work events
     * above.
     */
    public static final String EVENT_CONNECTED_MOBILE_TRUE = EVENT_+"connected_mobiletrue";
    public static final String EVENT_CONNECTED_MOBILE_FALSE = EVENT_+"connected_mobilefalse";
    public static final String EVENT_CONNECTED_EMAIL_TRUE = EVENT_+"connected_emailtrue";
    public static final String EVENT_CONNECTED_EMAIL_FALSE = EVENT_+"connected_emailfalse";
    /**
     * The capital F makes connect_Facebook differ from a lower-case spelling, while the two
     * connected_facebook values that follow are all lower case.
     */
    public static final String EVENT_CONNECT_FACEBOOK = EVENT_+"connect_Facebook";
    public static final String EVENT_CONNECTED_FACEBOOK_TRUE = EVENT_+"connected_facebooktrue";
    public static final String EVENT_CONNECTED_FACEBOOK_FALSE = EVENT_+"connected_facebookfalse";
    public static final String EVENT_CONFIRM_BOOKING_RYDETAXI = EVENT_+"confirm_booking_rydetaxi";
    public static final String EVENT_CONFIRM_BOOKING_RYDEPET = EVENT_+"confirm_booking_rydepet";
    public static final String EVENT_CONFIRM_BOOKING_RYDEXL = EVENT_+"confirm_booking_rydexl";
    public static final String EVENT_CONFIRM_BOOKING_RYDEPOOL = EVENT_+"confirm_booking_rydepool";
    public static final String EVENT_CONFIRM_BOOKING_RYDEX = EVENT_+"confirm_booking_rydex";
    public static final String EVENT_CONFIRM_BOOKING_RYDEHIRE = EVENT_+"confirm_booking_rydehire";
    public static final String EVENT_CONFIRM_BOOKING_RYDESEND = EVENT_+"confirm_booking_rydesend";
    public static final String EVENT_CONFIRM_BOOKING_RYDEFLASH = EVENT_+"confirm_booking_rydeflash";
    public static final String EVENT_CONFIRM_BOOKING_RYDEEXEC = EVENT_+"confirm_booking_rydeexec";
    /**
     * This value does not use the confirm_booking_ stem of the group above it, so a prefix test on
     * that stem skips it.
     */
    public static final String EVENT_CONFIRM_SEND_FOOD = EVENT_+"confirm_send_food";

    public static final String EVENT_CONFIRM_RYDEPLUS = EVENT_+"confirm_rydeplus";
    public static final String EVENT_PAST_TRIPS = EVENT_+"check_past_trips";
    public static final String EVENT_UPCOMING_TRIPS = EVENT_+"check_upcoming_trips";
    public static final String EVENT_BUSINESS_TRIPS = EVENT_+"check_business_trips";
    public static final String EVENT_CHECK_DRIVER_PROFILE = EVENT_+"check_driver_profile";
    public static final String EVENT_BUSINESS_PROFILE_REMOVED = EVENT_+"removed_business_profile";
    /**
     * Callers must use the constant name exactly as declared, while the value reads
     * business_profile_enabled.
     */
    public static final String EVENT_BUSINESS_PROFILE_ENALBED = EVENT_+"business_profile_enabled";
    public static final String EVENT_CHECK_PROMO_OVERVIEW = EVENT_+"check_promotions_overview";
    public static final String EVENT_CHECK_PAST_TRIP = EVENT_+"check_past_trip_detail";
    /**
     * The value is edit_request, not a trip wording, matching the request word that
     * EVENT_CANCEL_TRIP sends.
     */
    public static final String EVENT_EDIT_TRIP = EVENT_+"edit_request";
    /**
     * The cashback card events pair subscriber status with a page. The subscriber side has home,
     * subscription and promotions pages; the non-subscriber side has only home and promotions.
     */
    public static final String EVENT_RYDEPLUS_CASHBACK_HOME = EVENT_+"rydeplus_cashbackcard_homepage";
    public static final String EVENT_RYDEPLUS_CASHBACK_SUBSCRIPTION = EVENT_+"rydeplus_cashbackcard_subscriptionpage";
    public static final String EVENT_RYDEPLUS_CASHBACK_PROMOTION = EVENT_+"rydeplus_cashbackcard_promotionspage";
    public static final String EVENT_NON_RYDEPLUS_CASHBACK_HOME = EVENT_+"nonrydeplus_cashbackcard_homepage";
    public static final String EVENT_NON_RYDEPLUS_CASHBACK_PROMOTION = EVENT_+"nonrydeplus_cashbackcard_promotionspage";
    public static final String EVENT_SUBSCRIBE_RYDEPLUS = EVENT_+"rydeplus_subscribe";

    // Payment
    public static final String EVENT_ADD_PAYMENTMETHOD = EVENT_ +"start_addPaymentmethod";

    // CashBack Indicator
    public static final String EVENT_CASHBACK_INDICATOR_NON_RYDEPLUS = EVENT_+"nonrydeplus_indicator_booking";
    /**
     * The first three indicator values cover booking in general. The last three add a mixed-case
     * service segment, so case-sensitive comparisons must copy it exactly.
     */
    public static final String EVENT_CASHBACK_INDICATOR_ELIGIBLE = EVENT_+"rydeplus_indicator_eligible";
    public static final String EVENT_CASHBACK_INDICATOR_NOT_ELIGIBLE = EVENT_+"rydeplus_indicator_noteligible";
    public static final String EVENT_CASHBACK_INDICATOR_NON_RYDEPLUS_RYDESEND = EVENT_+"nonrydeplus_indicator_RydeSEND";
    public static final String EVENT_CASHBACK_INDICATOR_ELIGIBLE_RYDESEND = EVENT_+"rydeplus_indicator_RydeSEND_eligible";
    public static final String EVENT_CASHBACK_INDICATOR_NOT_ELIGIBLE_RYDESEND = EVENT_+"rydeplus_indicator_RydeSEND_noteligible";

    /**
     * The screen names are plain CamelCase literals, not built from EVENT_, so the event prefix
     * never affects them.
     */
    public static class Screen {
        public static final String SCREEN_SIGNUP_GENDER = "GenderSignup";
        public static final String SCREEN_SIGNUP_NAME = "NameSignup";
        public static final String SCREEN_SIGNUP_MOBILE = "MobileSignup";
        public static final String SCREEN_SIGNUP_COMPLETE = "CompleteSignup";
        public static final String SCREEN_WALLET = "Wallet";
        public static final String SCREEN_TOP_UP = "Topup";
        public static final String SCREEN_BOOKING = "Booking";
        public static final String SCREEN_PAYMENT_OPTION = "PaymentOptions";
        public static final String SCREEN_REVIEW_DRIVER = "ReviewDriver";
        public static final String SCREEN_TRIP_DETAIL = "TripDetails";
        public static final String SCREEN_HELP = "Help";
        public static final String SCREEN_RYDEPLUS = "RydePlus";
        public static final String SCREEN_NON_RYDEPLUS = "NonRydePlus";
        public static final String SCREEN_PROMOTION = "Promotions";
        public static final String SCREEN_HOME = "Home";
        public static final String SCREEN_WELCOME = "WelcomeScreen";
        public static final String SCREEN_LOGIN_EMAIL = "EmailLogin";
        public static final String SCREEN_LOGIN_MOBILE = "MobileLogin";
        public static final String SCREEN_LINK_EXISTING_EMAIL = "LinkExistingEmail";
    }

    /**
     * Tag names are literals on their own, separate from the event prefix.
     */
    public static class TAG {
        /**
         * Unlike EVENT_, this empty prefix is joined into none of the tag values below, so
         * changing it changes only this field.
         */
        public static final String TAG_ = "";
        public static final String TAG_CASH_DISABLED = "cash_disabled";
        public static final String TAG_RYDEPLUS_OPTED_IN = "rydeplus_optedin";
        public static final String TAG_RYDESAFE_OPTED_IN = "rydesafe_optedin";
    }

}
