/*
 * Collects analytics event names as string constants inside one nested interface, so callers refer
 * to a named constant instead of repeating the literal. Most values follow a screen_element_action
 * pattern with a leading r for rider screens and d for driver screens, for example
 * rhome_button_carpool for a rider home-screen button. Some lifecycle and shared events carry no
 * such prefix. The class holds no state or methods, and nothing here checks that the values stay
 * distinct.
 */
package com.galvedex.ryde.v5.branch;

public class BranchEvents {
    /**
     * Interface fields are implicitly public, static and final, and a nested interface is
     * implicitly static. Each name is therefore a compile-time constant that javac inlines into
     * calling classes, so after changing a value those callers must be recompiled or they keep the
     * old string.
     */
    public static interface Events {

        /**
         * These five sit outside the rider and driver groups below, though three carry the
         * dtripdetails_button_ form of the driver trip-details buttons; changing a value, even
         * only its case, gives a different event name.
         */
        String DRIVER_CANCEL = "dtripdetails_button_cancel";
        String RIDER_PRIVATE_REQUEST = "private_req";
        String RIDER_TAXI_HOMESCREEN = "taxi_homescreen";
        String DRIVER_I_AM_HERE = "dtripdetails_button_iamhere";
        String DRIVER_DROPOFF = "dtripdetails_button_dropoff";

        /* Rider Events */

        // Rider Regular
        String RIDER_HOME_SCREEN_LOAD = "rhome_screen_load";

        /**
         * Home-screen buttons use the rhome_button_ form, while flows entered from the home screen
         * use a joined prefix such as rhometowork_ with no button segment.
         */
        String RIDER_HOME_REQUEST_BESTMATCH = "rhome_request_bestmatch";

        String RIDER_HOME_RYDEX = "rhome_button_rydex";
        String RIDER_HOME_CARPOOL = "rhome_button_carpool";
        String RIDER_HOME_MY_TRIPS = "rhome_button_mytrips";
        String RIDER_CLICK_CHAT = "rtripdetails_button_chat";
        String RIDER_CLICK_NAVIGATION = "rtripdetails_button_navigation";
        String RIDER_CLICK_CALL = "rtripdetails_button_call";
        String RIDER_CLICK_DRIVER_PROFILE = "rtripdetails_button_driverprofile";
        String RIDER_HOME_INBOX = "rhome_button_inbox";
        String RIDER_HOME_FAVORITES = "rhome_button_favorites";
        String RIDER_HOME_CREDITS = "rhome_button_credits";
        String RIDER_HOME_LUCKY_SPIN = "rhome_button_luckyspin";
        String RIDER_HOME_PROMOTIONS = "rhome_button_promo";
        String RIDER_HOME_INSURANCE = "rhome_button_insurance";
        String RIDER_HOME_PROFILE = "rhome_button_profile";
        String RIDER_HOME_TAXI = "rhome_button_taxi";
        String RIDER_HOME_TO_WORK = "rhome_button_towork";
        /**
         * Mixed-case segments such as addBusinessEmail are part of the value; Java string equality
         * is case-sensitive, so lowercasing them yields a distinct name.
         */
        String RIDER_HOME_TO_WORK_ADD_BUSINESS_EMAIL = "rhometowork_addBusinessEmail";
        String RIDER_HOME_TO_WORK_REQUEST_CARPOOL = "rhometowork_request_carpool";
        String RIDER_HOME_TO_WORK_DRIVER_PROFILE = "rhometowork_driverprofile";
        String RIDER_HOME_SCHOOL = "rhome_button_school";
        String RIDER_HOME_WHERE_TO = "rhome_button_whereto";
        String RIDER_HOME_RYDE_PETS = "rhome_button_rydepets";
        String RIDER_HOME_UBER = "rhome_button_uber";

        /**
         * Actions taken away from the home screen, named after the screen where they happen: saved
         * carpool routes, school and work-to-home flows, favorites, profile and settings.
         */
        String RIDER_CARPOOL_SAVED_ROUTE = "rcarpool_saved_route";
        String RIDER_SCHOOL_REQUEST_CARPOOL = "rhometoschool_request_carpool";
        String RIDER_SCHOOL_DRIVER_PROFILE = "rhometoschool_driverprofile";
        String RIDER_WORK_TO_HOME_REQUEST_CARPOOL = "rworktohome_request_carpool";
        String RIDER_WORK_TO_HOME_DRIVER_PROFILE = "rworktohome_driverprofile";
        String RIDER_FAVORITES_DRIVER_PROFILE = "rfavorites_driverprofile";
        String RIDER_FAVORITES_CHAT = "rfavorites_chat";
        String RIDER_PROFILE_CONNECT_FB = "rprofile_button_connectFB";
        String RIDER_SETTINGS_CONNECT_FB = "rsettings_button_connectFB";
        String RIDER_SETTINGS_ADD_BUSINESS_EMAIL = "rsettings_button_addBusinessEmail";
        String RIDER_DRIVER_PROFILE_MUTUAL_FRIENDS = "rdriverprofile_button_mutualfriends";
        /**
         * These two credit events carry no r prefix, so their values alone do not mark them as
         * rider events.
         */
        String RYDE_PAY_CREDITS = "rydepay_credits";
        String RYDE_PAY_CREDITS_TOPUP = "credits_topup";

        /**
         * Side-menu taps use rmenu_ rather than rhome_button_, keeping a menu tap apart from a
         * home-screen tap on the same feature, e.g. rmenu_inbox versus rhome_button_inbox.
         */
        String RIDER_MENU_INBOX = "rmenu_inbox";
        String RIDER_MENU_INVITE_FRIENDS = "rmenu_invitefriends";
        String RIDER_MENU_SUPPORT = "rmenu_support";
        String RIDER_MENU_SETTINGS = "rmenu_settings";
        String RIDER_MENU_SWITCH_TO_DRIVER = "rmenu_switchtodriver";
        String RIDER_MENU_RYDEPAY = "rmenu_rydepay";
        String RIDER_SUPPORT_FAQ = "rsupport_button_faq";
        String RIDER_REVIEW_SUBMIT = "rreview_submit";
        String RIDER_SHARE_TRIP_DETAILS = "rtripdetails_button_sharetrip";

        /**
         * Confirmation-screen events use a confirmation_ prefix with no rider marker, while trip
         * completion and recall reuse the rtripdetails_button_ form.
         */
        String RIDER_OTHER_RIDES_PRICE_COMPARISON = "confirmation_pricecomparison";
        String RIDER_UBER_CONFIRM = "confirmation_uber_continue";
        String RIDER_TRIP_COMPLETE = "rtripdetails_button_endtrip";
        String RIDER_TRIP_RECALL = "rtripdetails_button_recall";

        // Rider ride related
        String RIDER_REQUEST_RIDE = "request_ride";
        /**
         * Ride lifecycle events are short verb_noun names with no screen part; the driver side has
         * offer_ride, accept_ride and end_trip further down.
         */
        String RIDER_RECALL_RIDE = "recall_ride";
        String RIDER_CANCEL = "rtripdetails_button_cancel";
        String RIDER_REVIEW_GIVEN = "review_given";

        // Rider Promotions
        String PROMOTIONS_BOOK_NOW = "rpromotions_booknow";

        //Rider Insurance
        String RIDER_INSURANCE_CAR = "rinsurance_car";
        /**
         * Insurance events keep the rinsurance_ prefix except the checkout one, whose value names
         * the checkout screen instead.
         */
        String RIDER_INSURANCE_TRAVEL = "rinsurance_travel";
        String RIDER_CAR_GET_QUOTE = "rinsurance_car_getquote";
        String RIDER_INURANCE_CHECKOUT = "rcheckout_pay";

        // Travel Insurance
        String AVIVA_TRAVEL_POPUP = "aviva_travel_popup";
        /**
         * Travel-insurance promotion events are named after the placement that shows them, a popup
         * or a slide banner, with no rider or driver prefix.
         */
        String AVIVA_TRAVEL_SLIDE_BANNER = "aviva_travel_slide_banner";

        /* Driver Events */

        // Driver Regular
        String DRIVER_HOME_SCREEN_LOAD = "dhome_screen_load";
        /**
         * Driver home-screen buttons mirror the rider set with a d prefix, e.g.
         * dhome_button_carpool against rhome_button_carpool.
         */
        String DRIVER_HOME_RYDEX = "dhome_button_rydex";
        String DRIVER_HOME_CARPOOL = "dhome_button_carpool";
        String DRIVER_HOME_MY_TRIPS = "dhome_button_mytrips";
        String DRIVER_HOME_WALLET = "dhome_button_wallet";
        String DRIVER_HOME_TO_WORK = "dhome_button_towork";
        String DRIVER_HOME_ACTIVITY = "dhome_button_activity";
        String DRIVER_HOME_NEARBY_REQUESTS = "dhome_button_nearbyrequests";
        String DRIVER_CLICK_CHAT = "dtripdetails_button_chat";
        String DRIVER_CLICK_NAVIGATION = "dtripdetails_button_navigation";
        String DRIVER_CLICK_CALL = "dtripdetails_button_call";
        String DRIVER_CLICK_RIDER_PROFILE = "dtripdetails_button_riderprofile";
        /**
         * Driver side-menu entries use dmenu_, parallel to the rider rmenu_ entries.
         */
        String DRIVER_MENU_WALLET = "dmenu_wallet";
        String DRIVER_MENU_INBOX = "dmenu_inbox";
        String DRIVER_MENU_FAVORITES = "dmenu_favorites";
        String DRIVER_MENU_INVITE_FRIENDS = "dmenu_invitefriends";
        String DRIVER_MENU_SUPPORT = "dmenu_support";
        String DRIVER_MENU_SETTINGS = "dmenu_settings";
        String DRIVER_MENU_SWITCH_TO_RIDER = "dmenu_switchtorider";
        String DRIVER_HOME_PROFILE = "dhome_button_profile";
        String DRIVER_HOME_SCHOOL = "dhome_button_school";
        String DRIVER_HOME_PDVL = "dhome_button_pdvl";
        String DRIVER_HOME_TO_WORK_OFFER_CARPOOL = "dhometowork_offer_carpool";
        String DRIVER_SCHOOL_OFFER_CARPOOL = "dhometoschool_offer_carpool";

        /**
         * Opening a rider's profile is logged per originating screen, giving four separate names
         * for the same action.
         */
        String DRIVER_HOME_TO_WORK_RIDER_PROFILE = "dhometowork_riderprofile";
        String DRIVER_SCHOOL_RIDER_PROFILE = "dhometoschool_riderprofile";
        String DRIVER_WORK_TO_HOME_RIDER_PROFILE = "dworktohome_riderprofile";
        String DRIVER_FAVORITES_RIDER_PROFILE = "dfavorites_riderprofile";
        String DRIVER_RIDER_PROFILE_MUTUAL_FRIENDS = "driderprofile_button_mutualfriends";
        String DRIVER_EDIT_PROFILE_PDVL = "deditprofile_button_pdvl";
        String DRIVER_WORK_TO_HOME_OFFER_CARPOOL = "dworktohome_offer_carpool";

        String DRIVER_FAVORITES_CHAT = "dfavorites_chat";

        String DRIVER_SUPPORT_FAQ = "dsupport_button_faq";
        String DRIVER_REVIEW_SUBMIT = "dreview_submit";
        String DRIVER_HOME_OFFER_BESTMATCH = "dhome_offer_bestmatch";

        /**
         * Driver trip-details buttons for progress through a ride; the cancel, arrival and
         * drop-off buttons of the same screen are declared at the top of the interface.
         */
        String DRIVER_ON_THE_WAY = "dtripdetails_button_ontheway";
        String DRIVER_PICK_UP = "dtripdetails_button_pickup";
        /**
         * Unlike the buttons around it, the end-of-ride event uses the bare value end_trip, with
         * no dtripdetails_ prefix.
         */
        String DRIVER_END_RIDE = "end_trip";

        String DRIVER_RECALL_TRIP = "dtripdetails_button_recall";
        String DRIVER_PROFILE_CONNECT_FB = "dprofile_button_connectFB";

        // Driver Offer ride
        String DRIVER_OFFER_RIDE = "offer_ride";
        /**
         * Offering and accepting a ride use bare names that follow neither side's prefix scheme.
         */
        String DRIVER_ACCEPT_RIDE = "accept_ride";

        /* Common */
        String LAUNCH_BUTTON_REGISTER = "launch_button_register";
        /**
         * Launch-screen events are shared by riders and drivers and use a launch_button_ prefix;
         * as elsewhere, connectFB keeps its capitals.
         */
        String LAUNCH_BUTTON_LOGIN = "launch_button_login";
        String LAUNCH_BUTTON_CONNECT_FACEBOOK = "launch_button_connectFB";
    }
}
