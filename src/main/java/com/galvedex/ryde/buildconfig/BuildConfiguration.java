/*
 * Fills the static fields of AppConstant with one environment's endpoints, chat and collection
 * names, gRPC host and port, production flag and keys. init turns a debug flag into a BuildState
 * and hands off to one private setup method. Each of the three setup methods assigns the same set
 * of fields, so whichever one runs overwrites every value a previous run left behind. Code that
 * reads those AppConstant fields sees this environment's values only after init has run.
 */
package com.galvedex.ryde.buildconfig;

import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.utils.ApiKeysLibrary;

public class BuildConfiguration {
    /**
     * The three environments; the chosen value is stored in AppConstant.BUILD_STATE by the setup
     * method that runs.
     */
    public enum BuildState {
        DEVELOP,
        PRELIVE,
        LIVE
    }

    /**
     * Maps isDebugBuild true to DEVELOP and false to LIVE, then calls the matching setup. Calling
     * it again with the other flag replaces every field, because all setups write the same set.
     */
    public static void init(boolean isDebugBuild) {
        BuildState buildState = isDebugBuild ? BuildState.DEVELOP : BuildState.LIVE;
        switch (buildState) {
            case DEVELOP:
                setupDevelop();
                break;
            case PRELIVE:
                setupPreLive();
                break;
            case LIVE:
                setupLive();
                break;
            default:
                break;
        }
    }

    /**
     * Production values: the only setup that sets isProductionBuild to true and that takes keys
     * from the getters without the Dev suffix.
     */
    private static void setupLive() {
        AppConstant.BUILD_STATE = BuildState.LIVE;

        AppConstant.BASE_URL = "https://cms-prod.backend.example/en/api/";
        AppConstant.BASE_CMS_URL = "https://cms-prod.backend.example/api/";
        AppConstant.BASE_URL_MS = "https://api-prod.backend.example/api/";
        AppConstant.ONDEMAND_URL = "https://api-prod.backend.example/api/";
        AppConstant.API_HUB_URL = "https://apihub.gateway.example/api/";
        AppConstant.APIGEE_URL = "https://apihub.gateway.example/api/";
        AppConstant.SOCKET_URL = "https://socket-prod.backend.example";
        AppConstant.MAPBOX_URL = "https://api.mapbox.com/";

        // These names carry no suffix here, while the other two setups add -uat or -dev.
        // APP_SETTINGS is the exception: pre-live uses the same unsuffixed value as live.
        AppConstant.RYDECHAT_CHATROOM = "ryde-trip-chat";
        AppConstant.LOST_ITEM_CHATROOM = "ryde-lost-item-chat";
        AppConstant.RYDECHAT_USER = "users";
        AppConstant.FIRESTORE_TRIPS = "ryde-trips";
        AppConstant.APP_SETTINGS = "rider-app-setting";
        AppConstant.DYNAMIC_ENDPOINT_JSON = "prod/urls-prod-v2.json";

        AppConstant.GRPC_URL = "tracking.backend.example";
        AppConstant.BASE_GRPC_URL = "tracking.backend.example";
        // The port is 443 in all three setups; only the hosts differ.
        AppConstant.GRPC_PORT = 443;

        AppConstant.isProductionBuild = true;

        AppConstant.STRIPE_KEY = ApiKeysLibrary.INSTANCE.getStripeKey();
        AppConstant.GRPC_KEY = ApiKeysLibrary.INSTANCE.getGrpcKey();

        // The FS_ fields are copied from AppConstant.FirestoreCollections. Live takes the
        // unsuffixed constants and both other setups take the _DEV ones.
        AppConstant.FS_APP_SETTING = AppConstant.FirestoreCollections.APP_SETTING;
        AppConstant.FS_LOST_ITEM_CHAT = AppConstant.FirestoreCollections.LOST_ITEM_CHAT;
        AppConstant.FS_TRIP_CHAT = AppConstant.FirestoreCollections.TRIP_CHAT;
        AppConstant.FS_USERS = AppConstant.FirestoreCollections.USERS;
    }

    /**
     * Uses the Dev keys and the _DEV collection constants, the same as setupDevelop, while its
     * chat and trip names end in -uat rather than -dev.
     */
    private static void setupPreLive() {
        AppConstant.BUILD_STATE = BuildState.PRELIVE;

        AppConstant.BASE_URL = "https://api-uat.staging.example/en/api/";
        AppConstant.BASE_CMS_URL = "https://cms-uat.staging.example/api/";
        AppConstant.BASE_URL_MS = "https://ms-uat.staging.example/api/";
        AppConstant.ONDEMAND_URL = "https://ondemand-uat.staging.example/api/";
        AppConstant.API_HUB_URL = "https://apihub-uat.staging.example/api/";
        AppConstant.APIGEE_URL = "https://apidev.backend.example/api/";
        AppConstant.SOCKET_URL = "https://socket-develop.backend.example";
        AppConstant.MAPBOX_URL = "https://api.mapbox.com/";

        AppConstant.RYDECHAT_CHATROOM = "ryde-trip-chat-uat";
        AppConstant.LOST_ITEM_CHATROOM = "ryde-lost-item-chat-uat";
        AppConstant.RYDECHAT_USER = "users-uat";
        AppConstant.FIRESTORE_TRIPS = "ryde-trips-uat";
        AppConstant.APP_SETTINGS = "rider-app-setting";
        AppConstant.DYNAMIC_ENDPOINT_JSON = "uat/urls-uat.json";

        // Here GRPC_URL and BASE_GRPC_URL hold different hosts. In the live and develop setups
        // both fields hold the same host.
        AppConstant.GRPC_URL = "ondemand-grpc-uat.staging.example";
        AppConstant.BASE_GRPC_URL = "ondemand-develop.backend.example";
        AppConstant.GRPC_PORT = 443;

        AppConstant.isProductionBuild = false;

        AppConstant.STRIPE_KEY = ApiKeysLibrary.INSTANCE.getStripeKeyDev();
        AppConstant.GRPC_KEY = ApiKeysLibrary.INSTANCE.getGrpcKeyDev();

        AppConstant.FS_APP_SETTING = AppConstant.FirestoreCollections.APP_SETTING_DEV;
        AppConstant.FS_LOST_ITEM_CHAT = AppConstant.FirestoreCollections.LOST_ITEM_CHAT_DEV;
        AppConstant.FS_TRIP_CHAT = AppConstant.FirestoreCollections.TRIP_CHAT_DEV;
        AppConstant.FS_USERS = AppConstant.FirestoreCollections.USERS_DEV;
    }

    /**
     * The only setup whose APP_SETTINGS value carries a suffix (-dev).
     */
    private static void setupDevelop() {
        AppConstant.BUILD_STATE = BuildState.DEVELOP;

        AppConstant.BASE_URL = "https://cms-develop.staging.example/en/api/";
        AppConstant.BASE_CMS_URL = "https://cms-develop.staging.example/api/";
        AppConstant.BASE_URL_MS = "https://api-develop.staging.example/api/";
        AppConstant.ONDEMAND_URL = "https://api-develop.staging.example/api/";
        AppConstant.API_HUB_URL = "https://apidev.backend.example/api/";
        AppConstant.APIGEE_URL = "https://apidev.backend.example/api/";
        AppConstant.SOCKET_URL = "https://socket-develop.staging.example";
        AppConstant.MAPBOX_URL = "https://api.mapbox.com/";

        AppConstant.RYDECHAT_CHATROOM = "ryde-trip-chat-dev";
        AppConstant.LOST_ITEM_CHATROOM = "ryde-lost-item-chat-dev";
        AppConstant.RYDECHAT_USER = "users-dev";
        AppConstant.FIRESTORE_TRIPS = "ryde-trips-dev";
        AppConstant.APP_SETTINGS = "rider-app-setting-dev";
        AppConstant.DYNAMIC_ENDPOINT_JSON = "dev/urls-develop-v2.json";

        AppConstant.GRPC_URL = "ondemand-develop.backend.example";
        AppConstant.BASE_GRPC_URL = "ondemand-develop.backend.example";
        AppConstant.GRPC_PORT = 443;

        AppConstant.isProductionBuild = false;

        // The same Dev getters as setupPreLive, so develop and pre-live share keys.
        AppConstant.STRIPE_KEY = ApiKeysLibrary.INSTANCE.getStripeKeyDev();
        AppConstant.GRPC_KEY = ApiKeysLibrary.INSTANCE.getGrpcKeyDev();

        AppConstant.FS_APP_SETTING = AppConstant.FirestoreCollections.APP_SETTING_DEV;
        AppConstant.FS_LOST_ITEM_CHAT = AppConstant.FirestoreCollections.LOST_ITEM_CHAT_DEV;
        AppConstant.FS_TRIP_CHAT = AppConstant.FirestoreCollections.TRIP_CHAT_DEV;
        AppConstant.FS_USERS = AppConstant.FirestoreCollections.USERS_DEV;
    }
}
