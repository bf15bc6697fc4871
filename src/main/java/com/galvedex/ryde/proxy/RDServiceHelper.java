/*
 * Maps each RDServiceConfig.ServiceConfigType value to a newly built RDBaseService subclass that
 * is ready to call one remote endpoint. Each case picks an endpoint address by joining a base
 * address constant from AppConstant with a relative path, and picks the HTTP style from
 * RDServiceConfig.ServiceMethod. It passes the caller's delegate through to the constructor
 * unchanged. After the switch, the chosen type is stamped onto the new service. A type with no
 * case yields null, so callers must check the result before using it.
 */
package com.galvedex.ryde.proxy;

import com.galvedex.ryde.define.AppConstant;

/**
 * Holds no fields and only one static method, so there is no shared state here between calls. Each
 * call builds a fresh service object and keeps no reference to it.
 */
public class RDServiceHelper {
    /**
     * Builds the service for typeService and returns it, or returns null when no case below
     * matches. Every case builds its object the same way: subclass constructor, full URL, method
     * constant, then delegate. Adding an endpoint means adding one case here with those three
     * pieces. The annotation silences unchecked-conversion warnings for the whole method body, so
     * a new case that mixes raw and generic types will not be flagged.
     */
    @SuppressWarnings("unchecked")
    public static RDBaseService getServiceByType(RDServiceConfig.ServiceConfigType typeService, RDBaseService.IBaseService delegate) {
        // Starts as null so the value reaching the guard after the switch is still defined when no
        // case assigns it. Because typeService is an enum, switching on a null argument throws
        // NullPointerException before this default matters.
        RDBaseService service = null;

        // There is no default branch. A ServiceConfigType constant that is not listed leaves
        // service null and flows quietly to the return, with no exception raised. Every case ends
        // in break; dropping one would let control fall into the next case, which would then
        // overwrite service with a different endpoint.
        switch (typeService) {
            // Base and path are joined by plain string concatenation, which adds no separator.
            // Every relative path here starts without a slash, so each base constant must already
            // end in "/". For example, a base of "X/" plus "member/loginMember" gives
            // "X/member/loginMember", while a base of "X" would give "Xmember/loginMember".
            case LOGIN:
                service = new RDBaseService.LoginService(AppConstant.BASE_URL + "member/loginMember",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case FORGOT_PASSWORD:
                service = new RDBaseService.ForgotPasswordService(AppConstant.BASE_URL + "member/forgotPassword",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // The literal path is sent exactly as written. Its lowercase "changepassword" differs
            // in case from neighbouring camel-case paths such as "forgotPassword", so when copying
            // or renaming paths, keep each one character for character.
            case CHANGE_PASSWORD:
                service = new RDBaseService.ChangePasswordService(AppConstant.BASE_URL + "member/changepassword",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case VERIFY_CODE:
                service = new RDBaseService.VerifyCodeService(AppConstant.BASE_URL + "member/verifyCode",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // The enum name and the path do not always read alike. SEND_CODE_VERIFY maps to
            // "sendCodeVerification", so look up endpoints by the case label, not by guessing the
            // path from the constant name.
            case SEND_CODE_VERIFY:
                service = new RDBaseService.SendVerifyCodeService(AppConstant.BASE_URL + "member/sendCodeVerification",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // The AUTH_ cases in this block join paths to BASE_URL_MS rather than BASE_URL, so
            // they use a different base address from LOGIN and VERIFY_CODE above. Requesting an
            // OTP by mobile and by email are separate types, with their own classes and paths.
            case AUTH_GET_OTP_MOBILE:
                service = new RDBaseService.AuthGetOtpMobile(AppConstant.BASE_URL_MS + "member/otp/mobile",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case AUTH_GET_OTP_EMAIL:
                service = new RDBaseService.AuthGetOtpEmail(AppConstant.BASE_URL_MS + "member/otp/email",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // Verifying an OTP is one shared endpoint and class, whichever of the two request
            // cases above produced the code.
            case AUTH_VERIFY_OTP:
                service = new RDBaseService.AuthVerifyOtp(AppConstant.BASE_URL_MS + "member/otp/verify",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // This path is nested three levels under "member/registration". Like the rest, it is
            // joined by concatenation only, so any edit must keep its segments slash-separated and
            // free of a leading slash.
            case AUTH_VERIFY_EMAIL_EXIST:
                service = new RDBaseService.AuthVerifyEmailExist(AppConstant.BASE_URL_MS + "member/registration/validation/email",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case AUTH_LOGIN_MOBILE:
                service = new RDBaseService.AuthLoginMobile(AppConstant.BASE_URL_MS + "member/login/mobile",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case AUTH_LOGIN_EMAIL:
                service = new RDBaseService.AuthLoginEmail(AppConstant.BASE_URL_MS + "member/login/email",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // AUTH_LOGIN_FACEBOOK and AUTH_LOGIN_GOOGLE both build an AuthThirdPartyLogin and
            // differ only in the last path segment. The instance class cannot tell them apart, so
            // the service type stamped after the switch is what records which provider was
            // requested.
            case AUTH_LOGIN_FACEBOOK:
                service = new RDBaseService.AuthThirdPartyLogin(AppConstant.BASE_URL_MS + "member/login/facebook",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case AUTH_LOGIN_GOOGLE:
                service = new RDBaseService.AuthThirdPartyLogin(AppConstant.BASE_URL_MS + "member/login/google",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // AUTH_REGISTER posts to BASE_URL_MS, while REGISTER_USER further down posts to
            // "member/registerUser" on BASE_URL. They are two distinct registration endpoints
            // built by different classes.
            case AUTH_REGISTER:
                service = new RDBaseService.AuthRegister(AppConstant.BASE_URL_MS + "member/register",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // UPDATE_LOCATION uses BASE_CMS_URL even though its path begins with "member/", like
            // many BASE_URL and BASE_URL_MS paths. The path prefix alone does not tell you which
            // base a case uses; read the constant in each case.
            case UPDATE_LOCATION:
                service = new RDBaseService.UpdateUserLocationService(AppConstant.BASE_CMS_URL + "member/updateLocation",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // USER_DETAIL is the first case here to use GET_JSON_METHOD instead of
            // POST_JSON_METHOD. The method constant is chosen per case, not per base address or
            // path prefix.
            case USER_DETAIL:
                service = new RDBaseService.GetUserDetailService(AppConstant.BASE_URL_MS + "member/detail",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // JOB_CREATE and JOB_CREATE_RYDE_SEND both target "job/create" on BASE_URL with POST,
            // but build different classes. Changing this path without also changing the other case
            // would send the two job kinds to different endpoints.
            case JOB_CREATE:
                service = new RDBaseService.CreateJobService(AppConstant.BASE_URL + "job/create",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // The path carries its own version suffix "V4". Moving to a different server version
            // means editing this literal; nothing else in this method adds or selects a version.
            case DRIVER_SEARCH_JOB:
                service = new RDBaseService.DriverSearchJobService(AppConstant.BASE_URL + "job/driverSearchJobV4",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // UPLOAD_FILE_METHOD is used here instead of a JSON method. It also appears for
            // SAVE_JOURNEYS, EDIT_JOURNEY, UPLOAD_PICTURE, UPLOAD_PDVL_PICTURE and
            // SEND_HELP_IMAGE, so those six cases share the upload request style.
            case UPLOAD_PIC_PROFILE:
                service = new RDBaseService.UploadPictureProfileService(AppConstant.BASE_URL + "member/uploadPictureProfile",
                        RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD, delegate);
                break;
            case UPDATE_INTEREST:
                service = new RDBaseService.UpdateInterestService(AppConstant.BASE_URL + "member/updateInterestsProfile",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // LOGOUT targets BASE_URL_MS, while LOGIN targets BASE_URL. Login and logout here
            // therefore use different base constants.
            case LOGOUT:
                service = new RDBaseService.LogoutService(AppConstant.BASE_URL_MS + "member/logout",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case LOAD_PROMOTION:
                service = new RDBaseService.LoadPromotionService(AppConstant.BASE_URL + "other/loadPromotion",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case SUBMIT_REFERRAL_CODE:
                service = new RDBaseService.SubmitReferralCodeService(AppConstant.BASE_URL + "referralcode/submitReferralCode",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // UPDATE_DEVICE_TOKEN is the first PUT case. PUT_JSON_METHOD is also used for
            // POST_UPDATE_MEMBER_ADDRESS, UPDATE_HOME_WORK_TIME, UPDATE_MEMBER_SETTINGS,
            // UPDATE_REFERRAL_LINK and UPDATE_MAP_FAVOURITE.
            case UPDATE_DEVICE_TOKEN:
                service = new RDBaseService.UpdateDeviceTokenService(AppConstant.BASE_URL_MS + "member/device/token",
                        RDServiceConfig.ServiceMethod.PUT_JSON_METHOD, delegate);
                break;
            case ADD_USER_REVIEW:
                service = new RDBaseService.AddUserReviewService(AppConstant.BASE_URL + "member/addUserReview",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case JOB_END_TRIP:
                service = new RDBaseService.EndTripService(AppConstant.BASE_URL + "job/endTrip",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // GET_USER_REVIEW and GET_OWN_REVIEW both GET "member/review" on BASE_URL_MS. Only the
            // class and the stamped service type separate the two requests.
            case GET_USER_REVIEW:
                service = new RDBaseService.GetUserReviewService(AppConstant.BASE_URL_MS + "member/review",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case SHARE_PAGE:
                service = new RDBaseService.SharePageService(AppConstant.BASE_URL + "referralcode/sharePage",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // RECALL_ADVANCE_REQUEST sends its request to "job/cancelAdvanceTrip". The enum name
            // and the path use different verbs, so search by case label when tracing this call.
            case RECALL_ADVANCE_REQUEST:
                service = new RDBaseService.RecallAdvanceRequestService(AppConstant.BASE_URL + "job/cancelAdvanceTrip",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_LAST_TRIPS_REQUEST:
                service = new RDBaseService.GetLastTripRequestService(AppConstant.BASE_URL + "job/getLastTrips",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case JOB_RIDER_REQUEST_DRIVER:
                service = new RDBaseService.RiderRequestDriverJobService(AppConstant.BASE_URL + "job/riderRequest",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case JOB_CANCEL_RIDER_REQUEST_DRIVER:
                service = new RDBaseService.RiderCancelRequestDriverJobService(AppConstant.BASE_URL + "job/riderCancelRequest",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // CONFIG_GET_APP_VERSION posts to "other/version" on BASE_CMS_URL. The path itself
            // carries no version number, although the class name does.
            case CONFIG_GET_APP_VERSION:
                service = new RDBaseService.CheckAppVersionV3Service(AppConstant.BASE_CMS_URL + "other/version",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case SERVICE_JOB_LIST_TRIPS:
                service = new RDBaseService.ListTripsService(AppConstant.BASE_URL + "job/listTrips",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // GET_HISTORY_TRIP is served by "job/getTripHistory" with POST, while the newer trip
            // lists further down use GET on BASE_URL_MS paths under "trip/".
            case GET_HISTORY_TRIP:
                service = new RDBaseService.ListHistoryTripsService(AppConstant.BASE_URL + "job/getTripHistory",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case COUNT_REQUEST_RIDE_OFFER:
                service = new RDBaseService.CountRequestRideOfferService(AppConstant.BASE_URL + "job/countRequestRideOffer",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case SERVICE_UPDATE_PROFILE:
                service = new RDBaseService.UpdateProfileService(AppConstant.BASE_URL + "member/updateProfile",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case REGISTER_USER:
                service = new RDBaseService.RegisterUserService(AppConstant.BASE_URL + "member/registerUser",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // This case and RESEND_CODE_FOR_TMP_MEMBER use paths whose casing differs
            // ("verifyCodeForTmpMember" and "reSendCodeForTmpMember"). Copy them exactly, because
            // the string is sent as written.
            case VERIFY_CODE_FOR_TMP_MEMBER:
                service = new RDBaseService.VerifyCodeForTmpMemberService(AppConstant.BASE_URL + "member/verifyCodeForTmpMember",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case RESEND_CODE_FOR_TMP_MEMBER:
                service = new RDBaseService.ResendCodeForTmpMemberService(AppConstant.BASE_URL + "member/reSendCodeForTmpMember",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // CONFIG_ALL is a GET on BASE_URL_MS, in contrast with CONFIG_GET_APP_VERSION, which
            // is a POST on BASE_CMS_URL.
            case CONFIG_ALL:
                service = new RDBaseService.LoadAllConfigService(AppConstant.BASE_URL_MS + "config/app/rider",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // LOAD_USER_FAVORITE, ADD_USER_FAVORITE and DELETE_USER_FAVORITE share one path and
            // differ only in class and method: GET to read, POST to add and DELETE to remove.
            // Editing the path in one case but not the others would split them across endpoints.
            case LOAD_USER_FAVORITE:
                service = new RDBaseService.LoadUserFavorite(AppConstant.BASE_URL_MS + "member/address/favorite",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case ADD_USER_FAVORITE:
                service = new RDBaseService.AddUserFavorite(AppConstant.BASE_URL_MS + "member/address/favorite",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // This is the first DELETE case, and it uses DELETE_JSON_METHOD on the same address as
            // the two favourite cases above.
            case DELETE_USER_FAVORITE:
                service = new RDBaseService.DeleteUserFavorite(AppConstant.BASE_URL_MS + "member/address/favorite",
                        RDServiceConfig.ServiceMethod.DELETE_JSON_METHOD, delegate);
                break;
            case GET_SUGGESTED_JOB:
                service = new RDBaseService.GetSuggestedJob(AppConstant.BASE_URL + "job/suggested",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_SAVED_JOURNEYS:
                service = new RDBaseService.GetSavedJourneys(AppConstant.BASE_URL + "journey/journeysList",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // Saving and editing a journey use UPLOAD_FILE_METHOD on "journey/create" and
            // "journey/update", while deleting one uses POST_JSON_METHOD on "journey/delete". The
            // three journey write cases do not share a method.
            case SAVE_JOURNEYS:
                service = new RDBaseService.CreateNewJourney(AppConstant.BASE_URL + "journey/create",
                        RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD, delegate);
                break;
            case GET_OWN_REVIEW:
                service = new RDBaseService.GetOwnReviewService(AppConstant.BASE_URL_MS + "member/review",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case EDIT_JOURNEY:
                service = new RDBaseService.EditSavedJourney(AppConstant.BASE_URL + "journey/update",
                        RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD, delegate);
                break;
            // DELETE_JOURNEY removes data by POST to a "delete" path, not by DELETE_JSON_METHOD.
            // Changing the method alone, without the server path, would not match the endpoint
            // this case targets.
            case DELETE_JOURNEY:
                service = new RDBaseService.DeleteJourney(AppConstant.BASE_URL + "journey/delete",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // This is the only case whose constructor receives no URL, just the method and
            // delegate. The address this service calls is not built in this method.
            case GOOGLE_SEARCH_PLACES_BY_NAME:
                service = new RDBaseService.GoogleSearchPlaces(RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // The GET_FAVORITES_LIST, ADD_FAVORITE and REMOVE_FAVORITE trio uses the same
            // GET/POST/DELETE split as the address favourites above. Its path is
            // "member/favorite", not "member/address/favorite", so the two trios target different
            // endpoints.
            case GET_FAVORITES_LIST:
                service = new RDBaseService.GetFavoritesService(AppConstant.BASE_URL_MS + "member/favorite",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case ADD_FAVORITE:
                service = new RDBaseService.AddFavoriteService(AppConstant.BASE_URL_MS + "member/favorite",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case REMOVE_FAVORITE:
                service = new RDBaseService.RemoveFavoriteService(AppConstant.BASE_URL_MS + "member/favorite",
                        RDServiceConfig.ServiceMethod.DELETE_JSON_METHOD, delegate);
                break;
            // BEST_MATCHES_LIST starts a run of GET cases on BASE_CMS_URL. AVAILABILITY in that
            // run is a POST.
            case BEST_MATCHES_LIST:
                service = new RDBaseService.BestMatchesService(AppConstant.BASE_CMS_URL + "job/getBestMatches",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case AVAILABILITY:
                service = new RDBaseService.AvailabilityService(AppConstant.BASE_CMS_URL + "member/availability",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_DRIVERS_NEARBY:
                service = new RDBaseService.GetDriversNearbyService(AppConstant.BASE_CMS_URL + "member/driverNearby",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // Every GET_POOL_LOCATIONS_ case shown uses GET on BASE_CMS_URL under "poolLocation/"
            // or "job/". Each has its own class, so responses are handled per case.
            case GET_POOL_LOCATIONS_NEARBY:
                service = new RDBaseService.GetPoolLocationsNearby(AppConstant.BASE_CMS_URL + "poolLocation/nearest",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_POOL_LOCATIONS_REGION_LIST:
                service = new RDBaseService.GetPoolLocationsRegionList(AppConstant.BASE_CMS_URL + "poolLocation/allRegion",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_POOL_LOCATIONS_BY_REGION:
                service = new RDBaseService.GetPoolLocationsByRegion(AppConstant.BASE_CMS_URL + "poolLocation/getByRegion",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_POOL_LOCATIONS_IN_COUNTRY:
                service = new RDBaseService.GetPoolLocationsInCountry(AppConstant.BASE_CMS_URL + "poolLocation/getInCurrentCountry",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_POOL_LOCATIONS_BY_SEARCH_TEXT:
                service = new RDBaseService.GetPoolLocationsBySearchName(AppConstant.BASE_CMS_URL + "poolLocation/searchByName",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_MEMBER_ADDRESS_LIST reads "member/address" with GET, and
            // POST_UPDATE_MEMBER_ADDRESS writes the same path with PUT. The enum name begins with
            // POST_, but the method constant chosen in that case is PUT_JSON_METHOD.
            case GET_MEMBER_ADDRESS_LIST:
                service = new RDBaseService.GetMemberAddressService(AppConstant.BASE_URL_MS + "member/address",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_POOL_LOCATIONS_JOBS:
                service = new RDBaseService.GetPoolLocationsJobs(AppConstant.BASE_CMS_URL + "job/poolLocation",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case POST_UPDATE_MEMBER_ADDRESS:
                service = new RDBaseService.UpdateMemberAddress(AppConstant.BASE_URL_MS + "member/address",
                        RDServiceConfig.ServiceMethod.PUT_JSON_METHOD, delegate);
                break;
            // GET_TRIP_INFO uses "job/findTrip" on BASE_CMS_URL.
            case GET_TRIP_INFO:
                service = new RDBaseService.GetTripInfo(AppConstant.BASE_CMS_URL + "job/findTrip",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // The CDG_URL cases use a separate base constant. The same concatenation rule applies:
            // CDG_URL must end in "/" for "address/search" to join correctly.
            case GET_CDG_ADDRESS_SEARCH:
                service = new RDBaseService.GetCDGAddressSearch(AppConstant.CDG_URL + "address/search",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_CDG_ADDRESS_BY_COORDINATES:
                service = new RDBaseService.GetCDGAddressByCoordinates(AppConstant.CDG_URL + "address/coordinates",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_CDG_FARE:
                service = new RDBaseService.GetCDGFare(AppConstant.CDG_URL + "getFare",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // JOB_TAXI_CREATE posts to BASE_CMS_URL, while JOB_CANCEL_TAXI and JOB_TRACK_TAXI use
            // CDG_URL. Creating, cancelling and tracking a taxi booking therefore go through two
            // base constants.
            case JOB_TAXI_CREATE:
                service = new RDBaseService.CreateJobTaxiService(AppConstant.BASE_CMS_URL + "job/requestTaxi",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case JOB_CANCEL_TAXI:
                service = new RDBaseService.CancelTaxiBooking(AppConstant.CDG_URL + "cancelBooking",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case JOB_TRACK_TAXI:
                service = new RDBaseService.TrackTaxi(AppConstant.CDG_URL + "trackBooking",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // The taxi-address favourites on BASE_CMS_URL use GET for the list and POST for both
            // adding and removing. Removal goes to a distinct "unFavorite" path rather than a
            // DELETE on the same path.
            case GET_CDG_FAVORITE_LOCATIONS:
                service = new RDBaseService.GetCDGFavoriteLocations(AppConstant.BASE_CMS_URL + "taxiAddress/favoriteList",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case ADD_USER_CDG_FAVORITE:
                service = new RDBaseService.AddUserCDGFavorite(AppConstant.BASE_CMS_URL + "taxiAddress/favorite",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case DELETE_USER_CDG_FAVORITE:
                service = new RDBaseService.DeleteUserCDGFavorite(AppConstant.BASE_CMS_URL + "taxiAddress/unFavorite",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // CANCEL_TRIP and UPDATE_TRIP_STATUS are POSTs under "job/" on BASE_CMS_URL. They are
            // built by separate classes from the RiderCancelRequestDriverJobService case on
            // BASE_URL.
            case CANCEL_TRIP:
                service = new RDBaseService.CancelTrip(AppConstant.BASE_CMS_URL + "job/cancel",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case UPDATE_TRIP_STATUS:
                service = new RDBaseService.UpdateTripStatus(AppConstant.BASE_CMS_URL + "job/updateStatus",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case ADD_JOB_REVIEW:
                service = new RDBaseService.AddJobReviewService(AppConstant.BASE_CMS_URL + "job/review",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_DRIVER_LOCATION:
                service = new RDBaseService.GetDriverLocationService(AppConstant.BASE_CMS_URL + "job/trackingDriverLocation",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_REFERRAL_DATA:
                service = new RDBaseService.GetReferralDataService(AppConstant.BASE_CMS_URL + "referral/result",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_OTHER_USER_PROFILE:
                service = new RDBaseService.GetOtherUserProfile(AppConstant.BASE_CMS_URL + "member/getProfile",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // The payment-source cases under "payment/" are all on BASE_CMS_URL. Reads use GET;
            // attaching, making default and deleting all use POST rather than PUT or DELETE.
            case ADD_PAYMENT_SOURCE:
                service = new RDBaseService.AddPaymentSource(AppConstant.BASE_CMS_URL + "payment/source/attachMember",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_AVAILABLE_PAYMENT_SOURCE:
                service = new RDBaseService.GetAvailablePaymentSource(AppConstant.BASE_CMS_URL + "payment/customer/sources",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case MAKE_DEFAULT_PAYMENT_SOURCE:
                service = new RDBaseService.MakeDefaultPaymentSource(AppConstant.BASE_CMS_URL + "payment/customer/makeDefaultSource",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case DELETE_PAYMENT_SOURCE:
                service = new RDBaseService.DeletePaymentSource(AppConstant.BASE_CMS_URL + "payment/source/delete",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_BANK_LIST:
                service = new RDBaseService.GetBankList(AppConstant.BASE_CMS_URL + "payment/bank/list",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_BANK_ACCOUNT reads "payment/bank/account", and UPDATE_BANK_ACCOUNT posts to that
            // path plus "/update". The write uses its own path suffix, not a different method on
            // the same path.
            case GET_BANK_ACCOUNT:
                service = new RDBaseService.GetBankAccount(AppConstant.BASE_CMS_URL + "payment/bank/account",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case UPDATE_BANK_ACCOUNT:
                service = new RDBaseService.UpdateBankAccount(AppConstant.BASE_CMS_URL + "payment/bank/account/update",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_TRANSACTION_LIST:
                service = new RDBaseService.GetTransactionList(AppConstant.BASE_CMS_URL + "payment/wallet/transactions",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case CASH_OUT:
                service = new RDBaseService.CashOut(AppConstant.BASE_CMS_URL + "payment/wallet/cashOut",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_DRIVER_ACTIVITY:
                service = new RDBaseService.GetDriverActivity(AppConstant.BASE_CMS_URL + "job/activities",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_MEMBER_SETTINGS reads "member/setting", while UPDATE_MEMBER_SETTINGS writes with
            // PUT to the longer "member/setting/notification". The read and write paths are not
            // the same string.
            case GET_MEMBER_SETTINGS:
                service = new RDBaseService.GetMemberSettings(AppConstant.BASE_URL_MS + "member/setting",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // UPDATE_HOME_WORK_TIME uses PUT on BASE_URL_MS under "member/address/", next to
            // address-related cases that use GET and PUT on "member/address".
            case UPDATE_HOME_WORK_TIME:
                service = new RDBaseService.UpdateLeaveHomeWorkTime(AppConstant.BASE_URL_MS + "member/address/leavetime",
                        RDServiceConfig.ServiceMethod.PUT_JSON_METHOD, delegate);
                break;
            case GET_COMMUTE_STATUS:
                service = new RDBaseService.GetCommuteStatus(AppConstant.BASE_CMS_URL + "commute/status",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_COMMUTERS_HOME_WORK:
                service = new RDBaseService.GetCommuterHomeWork(AppConstant.BASE_CMS_URL + "commute",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_LINK_ACCOUNT:
                service = new RDBaseService.GetLinkAccount(AppConstant.BASE_CMS_URL + "member/linkAccount",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case SET_NEW_LINK_ACCOUNT:
                service = new RDBaseService.SetUpNewLinkAccount(AppConstant.BASE_CMS_URL + "member/setupNewAccount",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // The credit cases split by method: GET for top-up options and transactions, POST for
            // performing a top-up. All three share the "payment/credit/" prefix on BASE_CMS_URL.
            case GET_RYDE_CREDIT_TOPUP_OPTIONS:
                service = new RDBaseService.GetRydeCreditsTopUpOptions(AppConstant.BASE_CMS_URL + "payment/credit/topUpOption",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case TOP_UP_RYDE_CREDITS:
                service = new RDBaseService.TopUpCredit(AppConstant.BASE_CMS_URL + "payment/credit/topUp",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_RYDE_CREDITS_TRANSACTION_LIST:
                service = new RDBaseService.GetRydeCreditsTransactionList(AppConstant.BASE_CMS_URL + "payment/credit/transactions",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_SCHOOL_LIST:
                service = new RDBaseService.GetSchoolList(AppConstant.BASE_CMS_URL + "commute/school/search",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case UPDATE_MEMBER_SETTINGS:
                service = new RDBaseService.UpdateMemberSetting(AppConstant.BASE_URL_MS + "member/setting/notification",
                        RDServiceConfig.ServiceMethod.PUT_JSON_METHOD, delegate);
                break;
            // The child-school cases add, update and delete with POST to three separate "member/"
            // paths rather than varying the method on one path.
            case ADD_CHILD_SCHOOL:
                service = new RDBaseService.AddChildSchool(AppConstant.BASE_CMS_URL + "member/addChildSchool",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case UPDATE_CHILD_SCHOOL:
                service = new RDBaseService.UpdateChildSchool(AppConstant.BASE_CMS_URL + "member/updateChildSchool",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case DELETE_CHILD_SCHOOL:
                service = new RDBaseService.DeleteChildSchool(AppConstant.BASE_CMS_URL + "member/deleteChildSchool",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_COMMUTERS_TO_SCHOOL:
                service = new RDBaseService.GetCommutersToSchool(AppConstant.BASE_CMS_URL + "commute/schoolCommute",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_CAR_MAKE_MODEL reads a single path that returns make and model data.
            // GET_CAR_MAKE and GET_CAR_MODEL further down are separate GETs on "member/carMakes"
            // and "member/carModels".
            case GET_CAR_MAKE_MODEL:
                service = new RDBaseService.GetCarMakeModel(AppConstant.BASE_CMS_URL + "aviva/carMake",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_OCCUPATION_LIST_INSURANCE:
                service = new RDBaseService.GetOccupationListInsurance(AppConstant.BASE_CMS_URL + "aviva/occupation",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_INSURANCE_MEMBER_DATA:
                service = new RDBaseService.GetInsuranceMemberData(AppConstant.BASE_CMS_URL + "insurance/memberData",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // UPDATE_INSURANCE_MEMBER_DATA posts to a path ending in "quote/log". Its update is
            // addressed to a log path, not to "insurance/memberData", which
            // GET_INSURANCE_MEMBER_DATA reads.
            case UPDATE_INSURANCE_MEMBER_DATA:
                service = new RDBaseService.UpdateInsuranceMemberData(AppConstant.BASE_CMS_URL + "aviva/quote/log",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_INSURANCE_QUOTE:
                service = new RDBaseService.GetInsuranceQuote(AppConstant.BASE_CMS_URL + "insurance/quote",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case AVIVA_CHECKOUT:
                service = new RDBaseService.AvivaCheckout(AppConstant.BASE_CMS_URL + "aviva/checkout",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_PROMOTIONS:
                service = new RDBaseService.GetPromotions(AppConstant.BASE_CMS_URL + "promotion/promo_items/list",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_AVIVA_QUOTE_URL:
                service = new RDBaseService.GetAvivaQuoteUrl(AppConstant.BASE_CMS_URL + "aviva/getQuoteURL",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case UPDATE_PACKAGE_LIST:
                service = new RDBaseService.UpdatePackageList(AppConstant.BASE_CMS_URL + "collaboration/package_log/update",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case NOTIFY_AVIVA_PAYMENT_SUCCESS:
                service = new RDBaseService.NotifyAvivaPaymentSuccess(AppConstant.BASE_CMS_URL + "aviva/notifiedProvider",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case FACEBOOK_REGISTER:
                service = new RDBaseService.FacebookRegister(AppConstant.BASE_CMS_URL + "facebook/register",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case FACEBOOK_MUTUAL_FRIENDS:
                service = new RDBaseService.FacebookMutualFriends(AppConstant.BASE_CMS_URL + "member/mutualFriends",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // EDIT_MOBILE_NUMBER and EDIT_EMAIL_ADDRESS are POSTs on BASE_CMS_URL. The
            // AUTH_GET_OTP_ cases above are on BASE_URL_MS, so contact edits and OTP requests use
            // different base constants.
            case EDIT_MOBILE_NUMBER:
                service = new RDBaseService.EditMobileNumber(AppConstant.BASE_CMS_URL + "member/editMobileNumber",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case EDIT_EMAIL_ADDRESS:
                service = new RDBaseService.EditEmailAddress(AppConstant.BASE_CMS_URL + "member/editEmailAddress",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case FACEBOOK_DISCONNECT:
                service = new RDBaseService.FacebookDisconnect(AppConstant.BASE_CMS_URL + "member/facebook/disconnect",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case FACEBOOK_CONNECT:
                service = new RDBaseService.FacebookConnect(AppConstant.BASE_CMS_URL + "member/facebook/connect",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // UPDATE_BUSINESS_EMAIL and DELETE_BUSINESS_EMAIL use POST to "rydeWork/..." paths on
            // BASE_CMS_URL. SEND_BUSINESS_EMAIL and DELETE_BUSINESS_PROFILE further down use POST
            // and DELETE on "member/businessEmail" on BASE_URL_MS.
            case UPDATE_BUSINESS_EMAIL:
                service = new RDBaseService.UpdateBusinessEmail(AppConstant.BASE_CMS_URL + "rydeWork/businessEmail/update",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case DELETE_BUSINESS_EMAIL:
                service = new RDBaseService.DeleteBusinessEmail(AppConstant.BASE_CMS_URL + "rydeWork/businessEmail/delete",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // BLOCK_DRIVER, UN_BLOCK_DRIVER and GET_BLOCKED_LIST share "member/block" and differ
            // only by POST, DELETE and GET. The path must stay identical across all three cases.
            case BLOCK_DRIVER:
                service = new RDBaseService.BlockDriver(AppConstant.BASE_URL_MS + "member/block",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case UN_BLOCK_DRIVER:
                service = new RDBaseService.UnBlockDriver(AppConstant.BASE_URL_MS + "member/block",
                        RDServiceConfig.ServiceMethod.DELETE_JSON_METHOD, delegate);
                break;
            case GET_BLOCKED_LIST:
                service = new RDBaseService.GetBlockedList(AppConstant.BASE_URL_MS + "member/block",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_CAR_MAKE:
                service = new RDBaseService.GetCarMake(AppConstant.BASE_CMS_URL + "member/carMakes",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_CAR_MODEL:
                service = new RDBaseService.GetCarModel(AppConstant.BASE_CMS_URL + "member/carModels",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_LATEST_PROFILE:
                service = new RDBaseService.GetLatestProfile(AppConstant.BASE_CMS_URL + "member/latestProfile",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // EDIT_PROFILE and UPLOAD_PICTURE both target "member/editProfile" on BASE_CMS_URL.
            // EDIT_PROFILE sends JSON with POST, and UPLOAD_PICTURE uses UPLOAD_FILE_METHOD, so
            // one endpoint is reached in two request styles.
            case EDIT_PROFILE:
                service = new RDBaseService.EditProfile(AppConstant.BASE_CMS_URL + "member/editProfile",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case UPLOAD_PICTURE:
                service = new RDBaseService.UploadPictureService(AppConstant.BASE_CMS_URL + "member/editProfile",
                        RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD, delegate);
                break;
            // GET_OTHER_RIDES uses PRICE_COMPARE_URL, a base constant used by no other case here.
            case GET_OTHER_RIDES:
                service = new RDBaseService.OtherRides(AppConstant.PRICE_COMPARE_URL + "fares",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case SCAN_QR_CODE:
                service = new RDBaseService.ScanQRCode(AppConstant.BASE_CMS_URL + "dining/qrcode/scan",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case PAY_MERCHANT:
                service = new RDBaseService.PayMerchant(AppConstant.BASE_CMS_URL + "dining/merchant/pay",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_PDVL_STATUS:
                service = new RDBaseService.GetPDVLStatus(AppConstant.BASE_CMS_URL + "member/latestPDVLStatus",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // UPLOAD_PDVL_PICTURE uploads a file to "member/editPDVL", while GET_PDVL_STATUS reads
            // "member/latestPDVLStatus". The read and the upload use different paths.
            case UPLOAD_PDVL_PICTURE:
                service = new RDBaseService.UploadPdvlPictureService(AppConstant.BASE_CMS_URL + "member/editPDVL",
                        RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD, delegate);
                break;
            // Several price-query cases exist side by side: GET_DYNAMIC_PRICE on BASE_CMS_URL,
            // GET_NEW_DYNAMIC_PRICE on BASE_URL_MS, and GET_V2_PRICING under "pricing/v2/". Each
            // builds its own request, so changing one leaves the others as they are.
            case GET_DYNAMIC_PRICE:
                service = new RDBaseService.GetDynamicPrice(AppConstant.BASE_CMS_URL + "pricing/price/query",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_ROUTE:
                service = new RDBaseService.GetRoute(AppConstant.BASE_URL_MS + "map/directions",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_TIP_VALUES:
                service = new RDBaseService.GetTipValues(AppConstant.BASE_CMS_URL + "payment/tip/tipOption",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_RYDEX_JOB_REQUESTS, GET_RYDE_EXEC_JOB_REQUESTS and GET_RYDEXL_JOB_REQUESTS are
            // parallel GETs, one path per request type. Each has its own class, so a new variant
            // needs a new class as well as a new case.
            case GET_RYDEX_JOB_REQUESTS:
                service = new RDBaseService.GetRydeXJobRequests(AppConstant.BASE_CMS_URL + "job/getRydeXRequest",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_RYDE_EXEC_JOB_REQUESTS:
                service = new RDBaseService.GetRydeExecJobRequests(AppConstant.BASE_CMS_URL + "job/getRydeEXECRequest",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case TAG_TRIP:
                service = new RDBaseService.TagTrip(AppConstant.BASE_CMS_URL + "job/addTag",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_RYDEXL_JOB_REQUESTS:
                service = new RDBaseService.GetRydeXLJobRequests(AppConstant.BASE_CMS_URL + "job/getRydeXLRequest",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_ITEM_DESCRIPTION_LIST:
                service = new RDBaseService.GetItemDescriptionList(AppConstant.BASE_CMS_URL + "rydeSend/itemLabelTemplate",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // JOB_CREATE_RYDE_SEND reuses the "job/create" path of JOB_CREATE on BASE_URL, with a
            // different class. The two job kinds share one endpoint and are separated by what each
            // class sends.
            case JOB_CREATE_RYDE_SEND:
                service = new RDBaseService.CreateRydeSendJobService(AppConstant.BASE_URL + "job/create",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_MERCHANT_DETAILS:
                service = new RDBaseService.GetMerchantDetails(AppConstant.BASE_CMS_URL + "rydeSend/merchant/detail",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_TAXI_PRICE and GET_RYDE_HIRE_PRICE post to sibling "pricing/price/" paths on
            // BASE_CMS_URL. GET_METERED_TAXI_PRICING posts to "pricing/taxi" on BASE_URL_MS.
            case GET_TAXI_PRICE:
                service = new RDBaseService.GetTaxiPrice(AppConstant.BASE_CMS_URL + "pricing/price/taxi",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_RYDE_HIRE_PRICE:
                service = new RDBaseService.GetRydeHirePrice(AppConstant.BASE_CMS_URL + "pricing/price/ryde_hire",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // The help cases all use BASE_URL_MS. GET_TICKET_DETAILS (GET) and CREATE_HELP_TICKET
            // (POST) share the path "rydeHelp/ticket", so only the method and class tell them
            // apart.
            case GET_HELP_TICKETS:
                service = new RDBaseService.GetHelpTickets(AppConstant.BASE_URL_MS + "rydeHelp/tickets",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_TICKET_DETAILS:
                service = new RDBaseService.GetTicketDetails(AppConstant.BASE_URL_MS + "rydeHelp/ticket",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case SEND_HELP_MESSAGE:
                service = new RDBaseService.SendTicketMessage(AppConstant.BASE_URL_MS + "rydeHelp/ticket/message",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // SEND_HELP_IMAGE uploads to "rydeHelp/ticket/media" with UPLOAD_FILE_METHOD, while
            // SEND_HELP_MESSAGE posts JSON to "rydeHelp/ticket/message". Text and image messages
            // use separate paths.
            case SEND_HELP_IMAGE:
                service = new RDBaseService.SendTicketImageMessage(AppConstant.BASE_URL_MS + "rydeHelp/ticket/media",
                        RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD, delegate);
                break;
            case GET_HELP_TOPICS:
                service = new RDBaseService.GetHelpTopics(AppConstant.BASE_URL_MS + "rydeHelp/topics",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case CREATE_HELP_TICKET:
                service = new RDBaseService.CreateHelpTicket(AppConstant.BASE_URL_MS + "rydeHelp/ticket",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // GET_BONUS_OVERVIEW and GET_BONUS_ACTIVE use "riderActivity/..." paths without a
            // version segment. RIDER_BONUS_OVERVIEW and RIDER_ACTIVE_BONUS use paths with "v2/".
            case GET_BONUS_OVERVIEW:
                service = new RDBaseService.GetBonusOverview(AppConstant.BASE_URL_MS + "riderActivity/overview",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_BONUS_ACTIVE:
                service = new RDBaseService.GetBonusActive(AppConstant.BASE_URL_MS + "riderActivity/bonus/active",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_PROMO_BANNER:
                service = new RDBaseService.GetPromoBanner(AppConstant.BASE_URL_MS + "member/promo",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_RIDE_SMART:
                service = new RDBaseService.GetRideSmartBanner(AppConstant.BASE_URL_MS + "member/rydeSmart",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_RYDE_ATTRACTIONS:
                service = new RDBaseService.GetRydeAttractions(AppConstant.BASE_URL_MS + "member/rydeAttractions",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_UPCOMING_TRIP reads "trip/upcoming", while GET_NEW_UPCOMING_TRIP reads
            // "trip/upcomingLatest" and GET_UPCOMING_PENDING reads "trip/v2/upcomingList". These
            // are three distinct upcoming-trip endpoints with their own classes.
            case GET_UPCOMING_TRIP:
                service = new RDBaseService.GetUpcomingTrip(AppConstant.BASE_URL_MS + "trip/upcoming",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_PAST_TRIP:
                service = new RDBaseService.GetPastTrip(AppConstant.BASE_URL_MS + "trip/past",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_METERED_TAXI_PRICING:
                service = new RDBaseService.GetMeteredTaxiPricing(AppConstant.BASE_URL_MS + "pricing/taxi",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // GET_NEW_DYNAMIC_PRICE and PRICING_RYDE_SEND both build a GetNewDynamicPrice and
            // differ only by path, "pricing/query" versus "pricing/send". The stamped service type
            // is what separates them once built.
            case GET_NEW_DYNAMIC_PRICE:
                service = new RDBaseService.GetNewDynamicPrice(AppConstant.BASE_URL_MS + "pricing/query",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_NEW_PENDING_TRIP:
                service = new RDBaseService.GetPendingTripsService(AppConstant.BASE_URL_MS + "trip/pending",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_NEW_UPCOMING_TRIP:
                service = new RDBaseService.GetUpcomingTripService(AppConstant.BASE_URL_MS + "trip/upcomingLatest",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_NEW_TRIP_DETAIL and GET_NEW_TRIP_DETAIL_RYDESEND build the same class with the
            // same URL and method. The objects are alike except for the type set after the switch,
            // which is the only thing a delegate can use to distinguish the two.
            case GET_NEW_TRIP_DETAIL:
                service = new RDBaseService.GetTripDetailService(AppConstant.BASE_URL_MS + "trip/detail/rider",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_NEW_TRIP_DETAIL_RYDESEND:
                service = new RDBaseService.GetTripDetailService(AppConstant.BASE_URL_MS + "trip/detail/rider",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_NEW_TRACKING_LOCATION uses ONDEMAND_URL, a base used by no other case.
            // GET_DRIVER_LOCATION and GET_NAV_TRACK_DRIVER_LOCATION read driver location from
            // BASE_CMS_URL and BASE_URL_MS.
            case GET_NEW_TRACKING_LOCATION:
                service = new RDBaseService.GetTrackingLocationService(AppConstant.ONDEMAND_URL + "onDemand/driverLocation",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_BITCOIN_OPTION:
                service = new RDBaseService.GetBitcoinTopupOption(AppConstant.BASE_URL_MS + "crypto/settings/topUpOptions",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // CREATE_BITCOIN_CHARGE uses GET_JSON_METHOD on "crypto/charge". The enum name does
            // not determine the method; each case fixes it explicitly.
            case CREATE_BITCOIN_CHARGE:
                service = new RDBaseService.GetBitcoinCharge(AppConstant.BASE_URL_MS + "crypto/charge",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GetGeocodeSuggestion serves both GEOCODE_SUGGESTION and MAP_REVERSE_GEOCODE_V2 on
            // different paths. MAP_REVERSE_GEOCODE uses the separate GetCurrentLocationData class
            // on the non-v2 reverse path.
            case GEOCODE_SUGGESTION:
                service = new RDBaseService.GetGeocodeSuggestion(AppConstant.BASE_URL_MS + "map/geocode/suggestion",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case RIDER_BONUS_OVERVIEW:
                service = new RDBaseService.GetRiderBonusOverview(AppConstant.BASE_URL_MS + "riderActivity/v2/overview",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // RIDER_ACTIVE_BONUS and RIDER_ACTIVE_BONUS_MVVM call the same path with GET but build
            // different classes. The response is handled by whichever class the chosen type
            // selects.
            case RIDER_ACTIVE_BONUS:
                service = new RDBaseService.GetRiderActiveBonus(AppConstant.BASE_URL_MS + "riderActivity/v2/bonus/active",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case RIDER_ACTIVE_BONUS_MVVM:
                service = new RDBaseService.GetRiderActiveBonusMVVM(AppConstant.BASE_URL_MS + "riderActivity/v2/bonus/active",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_LOST_ITEMS_UNREAD:
                service = new RDBaseService.GetLostItemsUnread(AppConstant.BASE_URL_MS + "comm/lostItem/unread",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_LOST_ITEMS_LIST:
                service = new RDBaseService.GetLostItemsList(AppConstant.BASE_URL_MS + "comm/lostItem/list",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case JOB_TAGGING:
                service = new RDBaseService.JobTagging(AppConstant.BASE_URL_MS + "trip/jobTag",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case SEND_BUSINESS_EMAIL:
                service = new RDBaseService.SendBusinessEmail(AppConstant.BASE_URL_MS + "member/businessEmail",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // DELETE_BUSINESS_PROFILE sends DELETE to "member/businessEmail", the same path
            // SEND_BUSINESS_EMAIL posts to. Verification uses the deeper
            // "member/businessEmail/verify" with POST.
            case DELETE_BUSINESS_PROFILE:
                service = new RDBaseService.DeleteBusinessProfile(AppConstant.BASE_URL_MS + "member/businessEmail",
                        RDServiceConfig.ServiceMethod.DELETE_JSON_METHOD, delegate);
                break;
            case BUSINESS_EMAIL_VERIFICATION:
                service = new RDBaseService.VerifyBusinessEmail(AppConstant.BASE_URL_MS + "member/businessEmail/verify",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case UPDATE_REFERRAL_LINK:
                service = new RDBaseService.UpdateReferralLink(AppConstant.BASE_URL_MS + "member/referralLink",
                        RDServiceConfig.ServiceMethod.PUT_JSON_METHOD, delegate);
                break;
            case GRANT_REFERRAL_REWARD:
                service = new RDBaseService.GrantReferralReward(AppConstant.BASE_URL_MS + "member/grantReferralReward",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // AUTH_FIREBASE_TOKEN is a GET under "config/auth/" on BASE_URL_MS, unlike the other
            // AUTH_ cases, which are POSTs under "member/".
            case AUTH_FIREBASE_TOKEN:
                service = new RDBaseService.AuthFirebaseToken(AppConstant.BASE_URL_MS + "config/auth/firebase/token",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_MAPBOX_OPTIMIZATION joins a multi-segment path to MAPBOX_URL, a base used only
            // here. The same trailing-slash rule applies for the join to be well formed.
            case GET_MAPBOX_OPTIMIZATION:
                service = new RDBaseService.GetMapboxOptimization(AppConstant.MAPBOX_URL + "optimized-trips/v1/mapbox/driving-traffic",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // Opting in and out under "member/fwd/" uses two POST paths. The RydePlus subscription
            // cases below instead share one path and switch between POST and DELETE.
            case POST_OPT_IN_FWD:
                service = new RDBaseService.OptInFWD(AppConstant.BASE_URL_MS + "member/fwd/optIn",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case POST_OPT_OUT_FWD:
                service = new RDBaseService.OptOutFWD(AppConstant.BASE_URL_MS + "member/fwd/optOut",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case SEARCH_AUTOCOMPLETE:
                service = new RDBaseService.SearchAutoComplete(AppConstant.BASE_URL_MS + "map/geocode/placeDetail",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GET_VOUCHER_VALUE (GET) and TOP_UP_WITH_VOUCHER (POST) share "payment/voucher".
            // VOUCHER_VERIFY posts to the separate "payment/voucher/verify".
            case GET_VOUCHER_VALUE:
                service = new RDBaseService.GetVoucherCode(AppConstant.BASE_URL_MS + "payment/voucher",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case TOP_UP_WITH_VOUCHER:
                service = new RDBaseService.TopUpWithVoucherCode(AppConstant.BASE_URL_MS + "payment/voucher",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // The subscription read path has "v2" inside it ("member/v2/rydeplus/..."), while the
            // settings path has none. Neither is derived from the other.
            case RYDEPLUS_SUBSCRIPTION:
                service = new RDBaseService.GetRydePlusSubscription(AppConstant.BASE_URL_MS + "member/v2/rydeplus/subscription",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case RYDEPLUS_SUBSCRIPTION_SETTINGS:
                service = new RDBaseService.GetRydePlusSubscriptionSetting(AppConstant.BASE_URL_MS + "member/rydeplus/subscription/setting",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // OPT_IN_RYDE_PLUS and OPT_OUT_RYDE_PLUS share "payment/subscription" and differ only
            // by POST versus DELETE.
            case OPT_IN_RYDE_PLUS:
                service = new RDBaseService.OptInRydePlusSubscription(AppConstant.BASE_URL_MS + "payment/subscription",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case OPT_OUT_RYDE_PLUS:
                service = new RDBaseService.OptOutRydePlusSubscription(AppConstant.BASE_URL_MS + "payment/subscription",
                        RDServiceConfig.ServiceMethod.DELETE_JSON_METHOD, delegate);
                break;
            case PRICING_RYDE_SEND:
                service = new RDBaseService.GetNewDynamicPrice(AppConstant.BASE_URL_MS + "pricing/send",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // The map favourite cases are the only group here that uses all four methods on one
            // path: GET reads, POST creates, PUT updates and DELETE removes. Keep the four path
            // literals identical.
            case GET_MAP_FAVOURITE:
                service = new RDBaseService.GetMapFavourite(AppConstant.BASE_URL_MS + "map/favourite",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case CREATE_MAP_FAVOURITE:
                service = new RDBaseService.CreateMapFavourite(AppConstant.BASE_URL_MS + "map/favourite",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case UPDATE_MAP_FAVOURITE:
                service = new RDBaseService.UpdateMapFavourite(AppConstant.BASE_URL_MS + "map/favourite",
                        RDServiceConfig.ServiceMethod.PUT_JSON_METHOD, delegate);
                break;
            case DELETE_MAP_FAVOURITE:
                service = new RDBaseService.DeleteMapFavourite(AppConstant.BASE_URL_MS + "map/favourite",
                        RDServiceConfig.ServiceMethod.DELETE_JSON_METHOD, delegate);
                break;
            case VOUCHER_VERIFY:
                service = new RDBaseService.VerifyVoucherCode(AppConstant.BASE_URL_MS + "payment/voucher/verify",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_RECENT_TRIP:
                service = new RDBaseService.GetRecentTrip(AppConstant.BASE_URL_MS + "trip/recent",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // REGISTER_CALL_MASKING posts to "trip/call" on BASE_URL_MS.
            case REGISTER_CALL_MASKING:
                service = new RDBaseService.RegisterCallMasking(AppConstant.BASE_URL_MS + "trip/call",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // AUTH_RYDEHELP uses API_HUB_URL, a base used by no other case, even though the other
            // help cases sit on BASE_URL_MS.
            case AUTH_RYDEHELP:
                service = new RDBaseService.AuthRydeHelp(AppConstant.API_HUB_URL + "help/auth",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case CREATE_PAYMENT_INTENT:
                service = new RDBaseService.CreatePaymentIntent(AppConstant.BASE_URL_MS + "payment/paymentIntent/create",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            // ADD_TIP_DRIVER posts to "job/tip" on BASE_CMS_URL, while tip options are read by
            // GET_TIP_VALUES from "payment/tip/tipOption" on the same base.
            case ADD_TIP_DRIVER:
                service = new RDBaseService.AddTipDriver(AppConstant.BASE_CMS_URL + "job/tip",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_UPCOMING_PENDING:
                service = new RDBaseService.UpcomingPendingTrips(AppConstant.BASE_URL_MS + "trip/v2/upcomingList",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            // GetV2Pricing serves three types on three BASE_URL_MS paths:
            // "pricing/editDestination", "pricing/v2/query" and "pricing/v2/send".
            // CREATE_EDIT_DESTINATION then posts the chosen edit to BASE_CMS_URL.
            case GET_EDIT_DESTINATION_PRICING:
                service = new RDBaseService.GetV2Pricing(AppConstant.BASE_URL_MS + "pricing/editDestination",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_V2_PRICING:
                service = new RDBaseService.GetV2Pricing(AppConstant.BASE_URL_MS + "pricing/v2/query",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case GET_V2_PRICING_RYDESEND:
                service = new RDBaseService.GetV2Pricing(AppConstant.BASE_URL_MS + "pricing/v2/send",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case CREATE_EDIT_DESTINATION:
                service = new RDBaseService.CreateEditDestination(AppConstant.BASE_CMS_URL + "job/editDestination",
                        RDServiceConfig.ServiceMethod.POST_JSON_METHOD, delegate);
                break;
            case MAP_REVERSE_GEOCODE:
                service = new RDBaseService.GetCurrentLocationData(AppConstant.BASE_URL_MS + "map/geocode/reverse/query",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case MAP_REVERSE_GEOCODE_V2:
                service = new RDBaseService.GetGeocodeSuggestion(AppConstant.BASE_URL_MS + "map/geocode/v2/reverse/query",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
            case GET_NAV_TRACK_DRIVER_LOCATION:
                service = new RDBaseService.GetNavTrackDriverLocation(AppConstant.BASE_URL_MS + "navtrack/driver/location",
                        RDServiceConfig.ServiceMethod.GET_JSON_METHOD, delegate);
                break;
        }

        // The guard is needed because a type without a case leaves service null. Calling
        // setServiceType on null here would throw a NullPointerException instead of returning
        // null.
        if (service != null) {
            // Records the requested type on the instance. Cases that share a class, and in
            // GET_NEW_TRIP_DETAIL's case also a URL, can then still be told apart after
            // construction.
            service.setServiceType(typeService);
        }

        // Returns the configured service, or null when typeService had no case. No request is
        // started here; the returned object only holds its URL, method, delegate and type.
        return service;
    }
}
