/*
 * Static helpers that start the app's server requests; each one is a thin wrapper that builds a
 * single request and hands its result to a callback. Most methods call
 * RDServiceHelper.getServiceByType with a ServiceConfigType and the caller's IBaseService, cast
 * the result to the matching RDBaseService subtype, and load the request values with a setInfo
 * overload. Some also call setUrl, setPath or set useFullResponse first. Each then calls connect
 * last, with a Context or null and a response class. The Google search and Mapbox helpers instead
 * build GoogleSearchRequest or MapboxRequest objects around a listener and call connect(context)
 * with no response class. The class keeps no state of its own, so every value a request needs
 * travels through the service object that call obtains.
 */
package com.galvedex.ryde.v5.webservices;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvedex.ryde.data.model.AppVersionResponseModel;
import com.galvedex.ryde.data.model.AuthOtpResponseModel;
import com.galvedex.ryde.data.model.AuthUserModel;
import com.galvedex.ryde.data.model.AuthUserResponseModel;
import com.galvedex.ryde.data.model.AuthVerifyEmailExistResponseModel;
import com.galvedex.ryde.data.model.AvivaCarMakeModelResponseModel;
import com.galvedex.ryde.data.model.AvivaInsuranceResponseModel;
import com.galvedex.ryde.data.model.BankAccountResponseModel;
import com.galvedex.ryde.data.model.BankListResponseModel;
import com.galvedex.ryde.data.model.BaseResponseJSM;
import com.galvedex.ryde.data.model.BaseResponseJSMParcelable;
import com.galvedex.ryde.data.model.BonusActivityResponseModel;
import com.galvedex.ryde.data.model.BonusOverviewResponseModel;
import com.galvedex.ryde.data.model.CDGAddress;
import com.galvedex.ryde.data.model.CDGAddressResponseModel;
import com.galvedex.ryde.data.model.CDGAddressSearchResponseModel;
import com.galvedex.ryde.data.model.CarMakeListResponseModel;
import com.galvedex.ryde.data.model.CarModelListResponseModel;
import com.galvedex.ryde.data.model.CommuteResponseModel;
import com.galvedex.ryde.data.model.CommuteStatusResponseModel;
import com.galvedex.ryde.data.model.CompletedTripInfo;
import com.galvedex.ryde.data.model.CreateHelpTicketResponseModel;
import com.galvedex.ryde.data.model.CreateTripModel;
import com.galvedex.ryde.data.model.CreateTripRiderModel;
import com.galvedex.ryde.data.model.CreateTripRydeSendModel;
import com.galvedex.ryde.data.model.CreateTripTaxiModel;
import com.galvedex.ryde.data.model.DriverActivityResponseModel;
import com.galvedex.ryde.data.model.DriverLocationResponseModel;
import com.galvedex.ryde.data.model.DriverSearchJobInfo;
import com.galvedex.ryde.data.model.FacebookConnectResponseModel;
import com.galvedex.ryde.data.model.FavoriteLocationSetModel;
import com.galvedex.ryde.data.model.HelpMessageModel;
import com.galvedex.ryde.data.model.HelpMessageResponseModel;
import com.galvedex.ryde.data.model.HelpTicketModel;
import com.galvedex.ryde.data.model.HelpTicketResponseModel;
import com.galvedex.ryde.data.model.HelpTopicResponseModel;
import com.galvedex.ryde.data.model.InsuranceMemberDataModel;
import com.galvedex.ryde.data.model.InsuranceMemberResponseModel;
import com.galvedex.ryde.data.model.InsurancePaymentModel;
import com.galvedex.ryde.data.model.InsurancePaymentResponseModel;
import com.galvedex.ryde.data.model.InsuranceQuoteResponseModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.JobInfoResponseModel;
import com.galvedex.ryde.data.model.LastTripResponseModel;
import com.galvedex.ryde.data.model.LoginResponseJSM;
import com.galvedex.ryde.data.model.MemberAddressResponse;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.data.model.MemberInfoResponseModel;
import com.galvedex.ryde.data.model.MemberSettingsResponseModel;
import com.galvedex.ryde.data.model.MerchantPaymentResponseModel;
import com.galvedex.ryde.data.model.MutualFriendsResponseModel;
import com.galvedex.ryde.data.model.OccupationResponseModel;
import com.galvedex.ryde.data.model.OtherRideResponseModel;
import com.galvedex.ryde.data.model.PackageModel;
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel;
import com.galvedex.ryde.data.model.PdvlStatusResponseModel;
import com.galvedex.ryde.data.model.PoolLocationsResponseModel;
import com.galvedex.ryde.data.model.PricingResponseModel;
import com.galvedex.ryde.data.model.PromoBannerResponseModel;
import com.galvedex.ryde.data.model.PromotionsResponseModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.ReferralResponseModel;
import com.galvedex.ryde.data.model.RouteResponseModel;
import com.galvedex.ryde.data.model.RydeCreditTransactionResponseModel;
import com.galvedex.ryde.data.model.RydeCreditsTopUpValuesResponseModel;
import com.galvedex.ryde.data.model.RydeHirePriceResponseModel;
import com.galvedex.ryde.data.model.RydeSendItemDescriptionResponseModel;
import com.galvedex.ryde.data.model.RydeSendMerchantResponseModel;
import com.galvedex.ryde.data.model.RydeSettingInfo;
import com.galvedex.ryde.data.model.ScanResponseModel;
import com.galvedex.ryde.data.model.SchoolCommuteResponseModel;
import com.galvedex.ryde.data.model.SchoolLocationListResponseModel;
import com.galvedex.ryde.data.model.SchoolSearchLocationModel;
import com.galvedex.ryde.data.model.Taxi;
import com.galvedex.ryde.data.model.TaxiPricingResponseModel;
import com.galvedex.ryde.data.model.TrackTaxiResponseModel;
import com.galvedex.ryde.data.model.TransactionResponseModel;
import com.galvedex.ryde.data.model.UpdateBusinessEmailResponseModel;
import com.galvedex.ryde.data.model.UserReviewInfo;
import com.galvedex.ryde.data.model.VerifyTmpResponseInfo;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.model.ActiveRiderBonus;
import com.galvedex.ryde.mvvm.model.DeviceTokenModel;
import com.galvedex.ryde.mvvm.model.FavouriteModel;
import com.galvedex.ryde.mvvm.model.ReverseGeocodeModel;
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingModel;
import com.galvedex.ryde.mvvm.model.payment.InternalPaymentIntentModel;
import com.galvedex.ryde.mvvm.model.payment.PaymentIntentModel;
import com.galvedex.ryde.mvvm.model.pricing.v2.V2PricingModel;
import com.galvedex.ryde.mvvm.model.rydehelp.RydeHelpModel;
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusModel;
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusRegisterModel;
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusSubscriptionSettings;
import com.galvedex.ryde.mvvm.model.trip.DropOffModel;
import com.galvedex.ryde.mvvm.model.trip.NavTrackDriverLocationResponse;
import com.galvedex.ryde.mvvm.model.trip.UpcomingPendingTripModel;
import com.galvedex.ryde.mvvm.model.vouchercode.VoucherCodeVerifyModel;
import com.galvedex.ryde.proxy.RDBaseService;
import com.galvedex.ryde.proxy.RDServiceConfig;
import com.galvedex.ryde.proxy.RDServiceHelper;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v2.Type.RideRequestSortType;
import com.galvedex.ryde.v5.kotlin.model.bonus.ActiveBonusInfo;
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusOverviewModel;
import com.galvedex.ryde.v5.kotlin.model.businessprofile.JobTaggingModel;
import com.galvedex.ryde.v5.kotlin.model.businessprofile.SendBusinessEmailModel;
import com.galvedex.ryde.v5.kotlin.model.businessprofile.VerifyBusinessEmailModel;
import com.galvedex.ryde.v5.kotlin.model.firebasetoken.FirebaseTokenModel;
import com.galvedex.ryde.v5.kotlin.model.payment.BitcoinModel;
import com.galvedex.ryde.v5.kotlin.model.payment.TopUpDefaultModel;
import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.PendingTripModel;
import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.UpcomingTripModel;
import com.galvedex.ryde.v5.kotlin.model.referral.ReferralModel;
import com.galvedex.ryde.v5.kotlin.model.rydehelp.LostItemsListModel;
import com.galvedex.ryde.v5.kotlin.model.rydehelp.LostItemsUnreadModel;
import com.galvedex.ryde.v5.kotlin.model.rydetaxi.MeteredTaxiModel;
import com.galvedex.ryde.v5.kotlin.model.searchautocomplete.SearchAutoCompleteModel;
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoLocationModel;
import com.galvedex.ryde.v5.kotlin.model.smartpudo.SuggestionModel;
import com.galvedex.ryde.v5.kotlin.model.tracking.TrackingLocationModel;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel;
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripModel;
import com.galvedex.ryde.v5.kotlin.model.vouchercode.VoucherCodeModel;
import com.galvedex.ryde.v5.location.CDGLocationEvent;
import com.galvedex.ryde.v5.location.GoogleSearchRequest;
import com.galvedex.ryde.v5.location.MapboxRequest;
import com.galvedex.ryde.v5.model.FavoriteModel;
import com.galvedex.ryde.v5.model.FavoriteResponseModel;
import com.galvedex.ryde.v5.model.FavoritesListResponseModel;
import com.galvedex.ryde.v5.model.NewPricingResponseModel;
import com.galvedex.ryde.v5.model.SavedJourneyResponseModel;
import com.galvedex.ryde.v5.settings.SettingsFragment;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and no fields, so it is never instantiated for state; methods are
 * grouped loosely by comments such as the trip and maps markers, and many requests have a twin
 * overload that passes a null Context to connect for callers that have no Context to give.
 */
public class WebServiceCalls {

    /**
     * The platform value is not a parameter: the method always sends the ANDROID_TYPE constant
     * defined on CheckAppVersionV3Service, so every caller asks about the Android build.
     */
    public static void getAppVersion(Context context, RDBaseService.IBaseService iBaseService) {
        // Each cast in this class relies on getServiceByType returning the matching subtype for
        // the config type given; pairing a config type with the wrong cast target fails with a
        // ClassCastException at runtime before any request is made, so keep the two in step when
        // adding a method.
        RDBaseService.CheckAppVersionV3Service service = (RDBaseService.CheckAppVersionV3Service) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.CONFIG_GET_APP_VERSION, iBaseService);
        service.setInfo(RDBaseService.CheckAppVersionV3Service.ANDROID_TYPE);
        service.connect(context, AppVersionResponseModel.class);

    }

    /**
     * The OTP request carries both countryCode and countryId, while authVerifyOtpMobile later
     * sends only countryId with the number and the code, so a caller must keep the same country
     * selection across both steps.
     */
    public static void authGetOtpMobile(Context context, RDBaseService.IBaseService iBaseService, int countryCode, int countryId, String mobileNumber) {
        RDBaseService.AuthGetOtpMobile service = (RDBaseService.AuthGetOtpMobile) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_GET_OTP_MOBILE, iBaseService);
        service.setInfo(countryCode, countryId, mobileNumber);
        service.connect(context, AuthOtpResponseModel.class);
    }

    /**
     * Uses the same response class, AuthOtpResponseModel, as the mobile OTP request, so one
     * callback can handle either channel's answer.
     */
    public static void authGetOtpEmail(Context context, RDBaseService.IBaseService iBaseService, String email) {
        RDBaseService.AuthGetOtpEmail service = (RDBaseService.AuthGetOtpEmail) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_GET_OTP_EMAIL, iBaseService);
        service.setInfo(email);
        service.connect(context, AuthOtpResponseModel.class);
    }

    /**
     * Mobile and email verification share the AUTH_VERIFY_OTP type and the AuthVerifyOtp class;
     * which kind of check is sent depends only on which setInfo overload is called, here the
     * three-argument one with country id, number and code.
     */
    public static void authVerifyOtpMobile(Context context, RDBaseService.IBaseService iBaseService, int countryId, String mobileNumber, String otp) {
        RDBaseService.AuthVerifyOtp service = (RDBaseService.AuthVerifyOtp) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_VERIFY_OTP, iBaseService);
        service.setInfo(countryId, mobileNumber, otp);
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * Uses the two-argument setInfo on the same AuthVerifyOtp service as the mobile variant, so
     * the request differs from the mobile one only in the values it carries.
     */
    public static void authVerifyOtpEmail(Context context, RDBaseService.IBaseService iBaseService, String email, String otp) {
        RDBaseService.AuthVerifyOtp service = (RDBaseService.AuthVerifyOtp) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_VERIFY_OTP, iBaseService);
        service.setInfo(email, otp);
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * Passes the email unchanged; no trimming or empty check is done here, so any such check
     * belongs to the caller.
     */
    public static void authVerifyEmailExist(Context context, RDBaseService.IBaseService iBaseService, String email) {
        RDBaseService.AuthVerifyEmailExist service = (RDBaseService.AuthVerifyEmailExist) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_VERIFY_EMAIL_EXIST, iBaseService);
        service.setInfo(email);
        service.connect(context, AuthVerifyEmailExistResponseModel.class);
    }

    /**
     * Both third-party token arguments ride along with the mobile verification code; this method
     * does not check them, so null or empty values reach setInfo exactly as the caller passes
     * them.
     */
    public static void authLoginMobile(Context context, RDBaseService.IBaseService iBaseService, int countryCode, int countryId, String mobileNumber, String
            verificationCode, String fbAccessToken, String googleJwtToken) {
        RDBaseService.AuthLoginMobile service = (RDBaseService.AuthLoginMobile) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_LOGIN_MOBILE, iBaseService);
        service.setInfo(countryCode, countryId, mobileNumber, verificationCode, fbAccessToken, googleJwtToken);
        service.connect(context, AuthUserResponseModel.class);
    }

    /**
     * Email login carries a mobile number and its OTP in addition to the email and its
     * verification code; all four are forwarded as given.
     */
    public static void authLoginEmail(Context context, RDBaseService.IBaseService iBaseService, String email, String verificationCode, String mobileNumber, String mobileOtp) {
        RDBaseService.AuthLoginEmail service = (RDBaseService.AuthLoginEmail) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_LOGIN_EMAIL, iBaseService);
        service.setInfo(email, verificationCode, mobileNumber, mobileOtp);
        service.connect(context, AuthUserResponseModel.class);
    }

    /**
     * Facebook and Google sign-in share the AuthThirdPartyLogin class and its one-argument
     * setInfo; only the config type, AUTH_LOGIN_FACEBOOK here, decides which login is requested.
     */
    public static void authLoginFacebook(Context context, RDBaseService.IBaseService iBaseService, String facebook) {
        RDBaseService.AuthThirdPartyLogin service = (RDBaseService.AuthThirdPartyLogin) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_LOGIN_FACEBOOK, iBaseService);
        service.setInfo(facebook);
        service.connect(context, AuthUserResponseModel.class);
    }

    /**
     * Same service class and setInfo as authLoginFacebook; the AUTH_LOGIN_GOOGLE config type is
     * the only difference between the two requests.
     */
    public static void authLoginGoogle(Context context, RDBaseService.IBaseService iBaseService, String google) {
        RDBaseService.AuthThirdPartyLogin service = (RDBaseService.AuthThirdPartyLogin) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_LOGIN_GOOGLE, iBaseService);
        service.setInfo(google);
        service.connect(context, AuthUserResponseModel.class);
    }

    /**
     * Registration answers with AuthUserResponseModel, the same class as every login variant
     * above, so a caller can handle a new account and a sign-in through one success path.
     */
    public static void authRegister(Context context, RDBaseService.IBaseService iBaseService, AuthUserModel model) {
        RDBaseService.AuthRegister service = (RDBaseService.AuthRegister) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_REGISTER, iBaseService);
        service.setInfo(model);
        service.connect(context, AuthUserResponseModel.class);
    }


    //Trip related



    /**
     * Request job cancellation from server
     *
     * @param context
     * @param job
     */
    public static void cancel(Context context, JobInfo job, Location whereCanceling, String reason, RDBaseService.IBaseService iBaseService) {
        // When job is null, or its id is null or empty (TextUtils.isEmpty covers both), the method
        // returns before getServiceByType is ever called, so iBaseService is never handed over and
        // its callbacks never fire; callers must not wait on a reply in that case.
        if (job == null) return;
        String id = job.getId();
        if (TextUtils.isEmpty(id)) return;
        RDBaseService.CancelTrip service = (RDBaseService.CancelTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.CANCEL_TRIP, iBaseService);
        // Only the job's id is sent, not the JobInfo itself, together with the cancel location and
        // reason as given.
        service.setInfo(id, whereCanceling, reason);
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * Unlike the JobInfo overload this one does no check on jobId, so a null or empty id is passed
     * straight to setInfo.
     */
    public static void cancel(Context context, String jobId, Location whereCanceling, String reason, RDBaseService.IBaseService iBaseService) {
        RDBaseService.CancelTrip service = (RDBaseService.CancelTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.CANCEL_TRIP, iBaseService);
        service.setInfo(jobId, whereCanceling, reason);
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * Same request as the overload above but connect receives a null Context, which suits callers
     * that hold no Context.
     */
    public static void cancel(String jobId, Location whereCanceling, String reason, RDBaseService.IBaseService iBaseService) {
        RDBaseService.CancelTrip service = (RDBaseService.CancelTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.CANCEL_TRIP, iBaseService);
        service.setInfo(jobId, whereCanceling, reason);
        service.connect(null, BaseResponseJSM.class);
    }

    /**
     * Request job status update to server
     *
     * @param context
     * @param job
     * @param newStatus
     */
    public static void updateStatus(Context context, JobInfo job, Location whereCanceling, int newStatus, RDBaseService.IBaseService iBaseService) {
        // Same guard as cancel: a null job or an empty id ends the call silently and the callback
        // is never reached.
        if (job == null) return;
        String id = job.getId();
        if (TextUtils.isEmpty(id)) return;
        RDBaseService.UpdateTripStatus service = (RDBaseService.UpdateTripStatus) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPDATE_TRIP_STATUS, iBaseService);
        // The location argument and newStatus are sent with the job id; the reply is expected as
        // JobInfoResponseModel, the class also used by the trip creation and trip fetch calls
        // here.
        service.setInfo(id, whereCanceling, newStatus);
        service.connect(context, JobInfoResponseModel.class);
    }

    /**
     * used to load a page of the trip history
     *
     * @param context
     */
    public static void getHistoryTripsList(Context context, int pageIndex, boolean useFullResponse, RDBaseService.IBaseService iBaseService) {
        // pageIndex is passed through untouched; this method does not check its range.
        RDBaseService.ListHistoryTripsService service = (RDBaseService.ListHistoryTripsService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_HISTORY_TRIP, iBaseService);
        service.setInfo(pageIndex);
        // The flag is only ever switched on here; when useFullResponse is false the field keeps
        // whatever value the service object already holds, unlike getHelpTickets, which sets it to
        // false explicitly.
        if (useFullResponse) {
            service.useFullResponse = true;
        }
        service.connect(context, CompletedTripInfo.class);
    }

    /**
     * Used to update the user's location
     *
     * @param context
     * @param currentLocation
     */
    public static void updateUsersLocation(Context context, Location currentLocation, RDBaseService.IBaseService iBaseService) {
        // A null location ends the call before a service is obtained, so no update is sent and the
        // callback never fires.
        if (currentLocation == null) return;
        RDBaseService.UpdateUserLocationService service = (RDBaseService.UpdateUserLocationService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPDATE_LOCATION, iBaseService);
        // Only latitude and longitude are taken from the Location; accuracy, time, speed and other
        // fields are not part of the request.
        service.setInfo(currentLocation.getLatitude(), currentLocation.getLongitude());
        // No response class is given to connect, unlike most calls in this class.
        service.connect(context, null);
    }


    /**
     * used to load the location of the driver of a job
     *
     * @param context
     * @param job
     */
    public static void trackDriverLocation(Context context, JobInfo job, RDBaseService.IBaseService iBaseService) {
        // Guards the same way as cancel and updateStatus: a null job or an empty id means no
        // request and no callback.
        if (job == null) return;
        String id = job.getId();
        if (TextUtils.isEmpty(id)) return;
        RDBaseService.GetDriverLocationService service = (RDBaseService.GetDriverLocationService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_DRIVER_LOCATION, iBaseService);
        // Sends only the id string extracted from the job.
        service.setInfo(id);
        service.connect(context, DriverLocationResponseModel.class);
    }

    /**
     * String overload with no emptiness check, so a null or empty jobId is forwarded as is.
     */
    public static void trackDriverLocation(Context context, String jobId, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetDriverLocationService service = (RDBaseService.GetDriverLocationService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_DRIVER_LOCATION, iBaseService);
        service.setInfo(jobId);
        service.connect(context, DriverLocationResponseModel.class);
    }

    /**
     * Used to know the last trips
     *
     * @param context
     * @param currentLocation
     */
    public static void requestLastTrips(Context context, Location currentLocation, RDBaseService.IBaseService iBaseService) {
        // The Location is passed whole and without a null check, unlike the pool location calls
        // below, which return early on null.
        RDBaseService.GetLastTripRequestService service = (RDBaseService.GetLastTripRequestService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_LAST_TRIPS_REQUEST, iBaseService);
        service.setInfo(currentLocation);
        service.connect(context, LastTripResponseModel.class);
    }

    /**
     * Used to know the pool locations of the region
     *
     * @param context
     * @param currentLocation
     */
    public static void requestPoolLocationsByRegion(Context context, Location currentLocation, RDBaseService.IBaseService iBaseService) {
        // A null location returns early; otherwise only latitude and longitude are extracted and
        // sent.
        if (currentLocation == null) return;
        RDBaseService.GetPoolLocationsRegionList service = (RDBaseService.GetPoolLocationsRegionList) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_POOL_LOCATIONS_REGION_LIST, iBaseService);
        service.setInfo(currentLocation.getLatitude(), currentLocation.getLongitude());
        service.connect(context, PoolLocationsResponseModel.class);
    }

    /**
     * Used to know the nearby pool locations
     *
     * @param context
     * @param currentLocation
     */
    public static void requestPoolLocationsNearby(Context context, Location currentLocation, RDBaseService.IBaseService iBaseService) {
        // Same guard and same coordinate extraction as requestPoolLocationsByRegion; the two
        // differ only in config type and service class, and both answer with
        // PoolLocationsResponseModel.
        if (currentLocation == null) return;
        RDBaseService.GetPoolLocationsNearby service = (RDBaseService.GetPoolLocationsNearby) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_POOL_LOCATIONS_NEARBY, iBaseService);
        service.setInfo(currentLocation.getLatitude(), currentLocation.getLongitude());
        service.connect(context, PoolLocationsResponseModel.class);
    }

    /**
     * Used to know saved routes
     *
     * @param context
     */
    public static void requestSavedRoutes(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetSavedJourneys service = (RDBaseService.GetSavedJourneys) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_SAVED_JOURNEYS, iBaseService);
        // Even requests with no values call the empty setInfo() before connect, as every
        // RDServiceHelper-based method here does; keep that step when adding a new request.
        service.setInfo();
        service.connect(context, SavedJourneyResponseModel.class);
    }

    /**
     * Used to know referral data
     *
     * @param context
     */
    public static void requestReferralData(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetReferralDataService service = (RDBaseService.GetReferralDataService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_REFERRAL_DATA, iBaseService);
        // Shares GET_REFERRAL_DATA and ReferralResponseModel with the context-free overload of the
        // same name near the end of the class.
        service.setInfo();
        service.connect(context, ReferralResponseModel.class);
    }

    /**
     * Used to know jobInfo data
     *
     * @param context
     */
    public static void requestJobData(Context context, String jobId, RDBaseService.IBaseService iBaseService) {
        // An empty or null jobId returns at once, so no request is made and the callback never
        // fires.
        if (TextUtils.isEmpty(jobId)) return;
        RDBaseService.GetTripInfo service = (RDBaseService.GetTripInfo) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_TRIP_INFO, iBaseService);
        service.setInfo(jobId);
        service.connect(context, JobInfoResponseModel.class);
    }

    /**
     * Same guard and request as the overload above, with a null Context passed to connect.
     */
    public static void requestJobData(String jobId, RDBaseService.IBaseService iBaseService) {
        if (TextUtils.isEmpty(jobId)) return;
        RDBaseService.GetTripInfo service = (RDBaseService.GetTripInfo) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_TRIP_INFO, iBaseService);
        service.setInfo(jobId);
        service.connect(null, JobInfoResponseModel.class);
    }

    /**
     * Add payment
     *
     * @param context
     */
    public static void addPaymentSource(Context context, String paymentToken, String first6digits, RDBaseService.IBaseService iBaseService) {
        // A null or empty paymentToken skips the request entirely; first6digits gets no check and
        // is forwarded as given.
        if (TextUtils.isEmpty(paymentToken)) return;
        RDBaseService.AddPaymentSource service = (RDBaseService.AddPaymentSource) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.ADD_PAYMENT_SOURCE,
                iBaseService);
        service.setInfo(paymentToken, first6digits);
        // Add, list, make-default and delete of payment sources all expect
        // PaymentSourcesResponseModel, so one handler can refresh the list after any of them.
        service.connect(context, PaymentSourcesResponseModel.class);
    }

    /**
     * Get available payment providers
     *
     * @param context
     */
    public static void getAvailablePaymentSource(Context context, RDBaseService.IBaseService iBaseService) {
        // A context-free twin of this call sits near the end of the class with the same type and
        // response class.
        RDBaseService.GetAvailablePaymentSource service = (RDBaseService.GetAvailablePaymentSource) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_AVAILABLE_PAYMENT_SOURCE, iBaseService);
        service.setInfo();
        service.connect(context, PaymentSourcesResponseModel.class);
    }

    /**
     * Make default a payment provider
     *
     * @param context
     */
    public static void makeDefaultPaymentSource(Context context, String paymentToken, RDBaseService.IBaseService iBaseService) {
        // Same empty-token guard as addPaymentSource: nothing is sent when paymentToken is null or
        // empty.
        if (TextUtils.isEmpty(paymentToken)) return;
        RDBaseService.MakeDefaultPaymentSource service = (RDBaseService.MakeDefaultPaymentSource) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .MAKE_DEFAULT_PAYMENT_SOURCE, iBaseService);
        service.setInfo(paymentToken);
        service.connect(context, PaymentSourcesResponseModel.class);
    }


    /**
     * delete payment provider
     *
     * @param context
     */
    public static void deletePaymentSource(Context context, String paymentToken, RDBaseService.IBaseService iBaseService) {
        // Same empty-token guard; a delete with no token never reaches the service or the
        // callback.
        if (TextUtils.isEmpty(paymentToken)) return;
        RDBaseService.DeletePaymentSource service = (RDBaseService.DeletePaymentSource) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.DELETE_PAYMENT_SOURCE,
                iBaseService);
        service.setInfo(paymentToken);
        service.connect(context, PaymentSourcesResponseModel.class);
    }


    /**
     * get bank list
     *
     * @param context
     */
    public static void getBankList(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetBankList service = (RDBaseService.GetBankList) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_BANK_LIST, iBaseService);
        // No filter or page is sent; the full bank list comes from a parameterless setInfo().
        service.setInfo();
        service.connect(context, BankListResponseModel.class);
    }

    /**
     * get bank account
     *
     * @param context
     */
    public static void getBankAccount(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetBankAccount service = (RDBaseService.GetBankAccount) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_BANK_ACCOUNT, iBaseService);
        // Read counterpart of updateBankAccount; both, and cashOut, expect
        // BankAccountResponseModel.
        service.setInfo();
        service.connect(context, BankAccountResponseModel.class);
    }

    /**
     * dob is a boxed Long, so null can be passed and is forwarded unchanged; bank_id is a plain
     * int and cannot be null.
     */
    public static void updateBankAccount(Context context, int bank_id, String name, String account, String icNumber, Long dob, RDBaseService.IBaseService iBaseService) {
        RDBaseService.UpdateBankAccount service = (RDBaseService.UpdateBankAccount) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPDATE_BANK_ACCOUNT,
                iBaseService);
        service.setInfo(bank_id, name, account, icNumber, dob);
        service.connect(context, BankAccountResponseModel.class);
    }


    /**
     * get wallet transactions list
     *
     * @param context
     */
    public static void getRydeWalletTransactionList(Context context, int page, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetTransactionList service = (RDBaseService.GetTransactionList) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_TRANSACTION_LIST,
                iBaseService);
        // The page number is forwarded as given with no range check.
        service.setInfo(page);
        service.connect(context, TransactionResponseModel.class);
    }

    /**
     * cash out
     *
     * @param context
     */
    public static void cashOut(Context context, RDBaseService.IBaseService iBaseService) {
        // Takes no amount; the empty setInfo() sends no values, and the reply shares
        // BankAccountResponseModel with the bank account calls.
        RDBaseService.CashOut service = (RDBaseService.CashOut) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.CASH_OUT, iBaseService);
        service.setInfo();
        service.connect(context, BankAccountResponseModel.class);
    }

    /**
     * get CDG adress data with coordinates, the result is posted on the EventBus
     *
     * @param context
     * @param location
     */
    public static void getCDGAddress(Context context, final RDLocation location, final boolean isStart) {
        // A null location ends the call early; no event is posted in that case, so EventBus
        // subscribers see nothing.
        if (location == null) return;
        // This overload supplies its own callback instead of taking one from the caller, so the
        // caller learns of the result only through EventBus.
        RDBaseService.GetCDGAddressByCoordinates service = (RDBaseService.GetCDGAddressByCoordinates) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_CDG_ADDRESS_BY_COORDINATES, new RDBaseService.IBaseService() {
            @Override
            public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object objectResult) {
                // The cast matches the CDGAddressResponseModel class passed to connect below,
                // which shows that the success result arrives as an instance of the class given to
                // connect.
                CDGAddressResponseModel model = (CDGAddressResponseModel) objectResult;
                // The captured isStart flag is copied into the event so subscribers can tell which
                // of two lookups sharing this event class the answer belongs to; the data posted
                // is the model's data field.
                EventBus.getDefault().post(new CDGLocationEvent(1, model.data, isStart));
            }

            // Errors are swallowed: no event is posted, so a subscriber waiting for a
            // CDGLocationEvent gets nothing when the request fails.
            @Override
            public void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object objectError, boolean isException) {

            }

            // Offline mode is ignored in the same way as errors, with no event and no other
            // signal.
            @Override
            public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object data) {

            }
        });
        // Besides latitude and longitude the location's address text is sent too.
        service.setInfo(location.latitude, location.longitude, location.address);
        service.connect(context, CDGAddressResponseModel.class);
    }

    /**
     * get CDG adress data with coordinates
     *
     * @param context
     * @param location
     */
    public static void getCDGAddress(Context context, RDLocation location, RDBaseService.IBaseService iBaseService) {
        // Same request as the EventBus overload but the result goes to the caller's callback
        // instead; a null location still returns early without calling it.
        if (location == null) return;
        RDBaseService.GetCDGAddressByCoordinates service = (RDBaseService.GetCDGAddressByCoordinates) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_CDG_ADDRESS_BY_COORDINATES, iBaseService);
        service.setInfo(location.latitude, location.longitude, location.address);
        service.connect(context, CDGAddressResponseModel.class);
    }

    /**
     * get Driver Activity
     *
     * @param context
     */
    public static void getDriverActivity(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetDriverActivity service = (RDBaseService.GetDriverActivity) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_DRIVER_ACTIVITY,
                iBaseService);
        service.setInfo();
        // The driver activity request takes no values of its own, so what is returned depends only
        // on the session the service carries.
        service.connect(context, DriverActivityResponseModel.class);
    }


    /**
     * get Member Settings
     *
     * @param context
     */
    public static void getMemberSettings(Context context, RDBaseService.IBaseService iBaseService) {
        // Read side of updateMemberSettings and updateLeaveHomeWorkTime.
        RDBaseService.GetMemberSettings service = (RDBaseService.GetMemberSettings) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_MEMBER_SETTINGS,
                iBaseService);
        service.setInfo();
        service.connect(context, MemberSettingsResponseModel.class);
    }

    /**
     * update Leave Home Work Time Settings
     *
     * @param context
     */
    public static void updateLeaveHomeWorkTime(Context context, int settingType, String leaveTime, RDBaseService.IBaseService iBaseService) {
        // settingType and leaveTime are forwarded unparsed; the time string is not checked here,
        // so its format must already match what the service expects.
        RDBaseService.UpdateLeaveHomeWorkTime service = (RDBaseService.UpdateLeaveHomeWorkTime) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .UPDATE_HOME_WORK_TIME, iBaseService);
        service.setInfo(settingType, leaveTime);
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * get CommuteStatus
     *
     * @param context
     */
    public static void getCommuteStatus(Context context, RDBaseService.IBaseService iBaseService) {
        // Parameterless status read; the commuter lists are fetched separately with
        // getCommutersHomeWork.
        RDBaseService.GetCommuteStatus service = (RDBaseService.GetCommuteStatus) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_COMMUTE_STATUS,
                iBaseService);
        service.setInfo();
        service.connect(context, CommuteStatusResponseModel.class);
    }

    /**
     * get commuters for the given home / work type
     *
     * @param context
     */
    public static void getCommutersHomeWork(Context context, String type, int page, RDBaseService.IBaseService iBaseService) {
        // type is a free string and page an int, both forwarded without checks; paging through
        // results means calling again with the next page.
        RDBaseService.GetCommuterHomeWork service = (RDBaseService.GetCommuterHomeWork) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_COMMUTERS_HOME_WORK, iBaseService);
        service.setInfo(type, page);
        service.connect(context, CommuteResponseModel.class);
    }

    /**
     * Used to loggin into the app
     *
     * @param context
     * @param login
     * @param password
     */
    public static void requestLogIn(Context context, String login, String password, RDBaseService.IBaseService iBaseService) {
        // The password is hashed with Utils.makeRDSha1Pass before anything else, and only the
        // hash, held in sha_old, is given to the service.
        String sha_old = null;
        try {
            sha_old = Utils.makeRDSha1Pass(password);
            // The service is obtained inside the try, after hashing, so a hashing failure means
            // getServiceByType is never reached.
            RDBaseService.LoginService service = (RDBaseService.LoginService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.LOGIN, iBaseService);
            service.setInfo(login, sha_old);
            service.connect(context, LoginResponseJSM.class);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * get Available Ryde Credits TopUp Options
     *
     * @param context
     */
    public static void getRydeCreditTopUpOptions(Context context, RDBaseService.IBaseService iBaseService) {
        // Returns the selectable top-up amounts; getTipValues reuses the same response class for
        // tip choices.
        RDBaseService.GetRydeCreditsTopUpOptions service = (RDBaseService.GetRydeCreditsTopUpOptions) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_RYDE_CREDIT_TOPUP_OPTIONS, iBaseService);
        service.setInfo();
        service.connect(context, RydeCreditsTopUpValuesResponseModel.class);
    }


    /**
     * getTopUp Ryde Credits
     *
     * @param context
     */
    public static void topUpRydeCredits(Context context, Double topupValue, String paymentSource, RDBaseService.IBaseService iBaseService) {
        // topupValue is a boxed Double and may be null; it is forwarded without a check together
        // with paymentSource.
        RDBaseService.TopUpCredit service = (RDBaseService.TopUpCredit) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.TOP_UP_RYDE_CREDITS, iBaseService);
        service.setInfo(topupValue, paymentSource);
        service.connect(context, RydeCreditTransactionResponseModel.class);
    }

    /**
     * getTopUp Ryde Credits
     *
     * @param context
     */
    public static void topUpRydeCredits(Context context, double topupValue, String paymentSource, String paymentIntentId, RDBaseService.IBaseService iBaseService) {
        // The primitive is boxed with Double.valueOf so the three-argument setInfo, which also
        // carries paymentIntentId, receives a Double like the two-argument form.
        RDBaseService.TopUpCredit service = (RDBaseService.TopUpCredit) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.TOP_UP_RYDE_CREDITS, iBaseService);
        service.setInfo(Double.valueOf(topupValue), paymentSource, paymentIntentId);
        service.connect(context, RydeCreditTransactionResponseModel.class);
    }

    /**
     * getTransactionList of RydeCredits
     *
     * @param context
     */
    public static void getRydeCreditsTransactionList(Context context, int page, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRydeCreditsTransactionList service = (RDBaseService.GetRydeCreditsTransactionList) RDServiceHelper.getServiceByType(RDServiceConfig
                .ServiceConfigType.GET_RYDE_CREDITS_TRANSACTION_LIST, iBaseService);
        // The credits history and the wallet history both expect TransactionResponseModel, so they
        // can be shown by the same code.
        service.setInfo(page);
        service.connect(context, TransactionResponseModel.class);
    }

    /**
     * make a taxi request
     *
     * @param context
     * @param tripTaxiModel
     * @param try_number
     */
    public static void createTaxiRequest(Context context, CreateTripTaxiModel tripTaxiModel, int try_number, RDBaseService.IBaseService iBaseService) {
        // try_number is forwarded as given; this method keeps no count of its own, so the caller
        // tracks retries.
        RDBaseService.CreateJobTaxiService service = (RDBaseService.CreateJobTaxiService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .JOB_TAXI_CREATE, iBaseService);
        service.setInfo(tripTaxiModel, try_number);
        service.connect(context, JobInfoResponseModel.class);
    }

    /**
     * make a request Carpool
     *
     * @param context
     * @param carpoolJobModel
     */
    public static void riderCarpoolRequest(Context context, CreateTripModel carpoolJobModel, RDBaseService.IBaseService iBaseService) {
        RDBaseService.CreateJobService service = (RDBaseService.CreateJobService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.JOB_CREATE, iBaseService);
        // The cast to CreateTripRiderModel throws ClassCastException before any request if the
        // model passed is another CreateTripModel subtype.
        service.setInfo((CreateTripRiderModel) carpoolJobModel);
        service.connect(context, JobInfoResponseModel.class);
    }

    /**
     * make a request Carpool
     *
     * @param param
     */
    public static void riderCarpoolRequest(CreateTripModel param, RDBaseService.IBaseService iBaseService) {
        // Same cast and request as the overload above, with a null Context passed to connect.
        RDBaseService.CreateJobService service = (RDBaseService.CreateJobService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.JOB_CREATE, iBaseService);
        service.setInfo((CreateTripRiderModel) param);
        service.connect(null, JobInfoResponseModel.class);
    }

    /**
     * make a Ryde Hire request
     *
     * @param context
     * @param rideHirePriceModel
     */
    public static void RydeHireRequest(Context context, CreateTripModel rideHirePriceModel, RDBaseService.IBaseService iBaseService) {
        // Uses the same JOB_CREATE type, service class and rider model cast as
        // riderCarpoolRequest; only setInfoRydeHire instead of setInfo sets this request apart.
        RDBaseService.CreateJobService service = (RDBaseService.CreateJobService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.JOB_CREATE, iBaseService);
        service.setInfoRydeHire((CreateTripRiderModel) rideHirePriceModel);
        service.connect(context, JobInfoResponseModel.class);
    }

    /**
     * updateDeviceToken
     *
     * @param context
     */
    public static void updateDeviceToken(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.UpdateDeviceTokenService service = (RDBaseService.UpdateDeviceTokenService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPDATE_DEVICE_TOKEN,
                iBaseService);
        // No token is passed here, so the empty setInfo() decides what is sent; the overloads
        // below supply currentToken explicitly.
        service.setInfo();
        service.connect(context, DeviceTokenModel.class);
    }

    /**
     * updateDeviceToken
     *
     * @param context
     */
    public static void updateDeviceToken(Context context, String currentToken, RDBaseService.IBaseService iBaseService) {
        RDBaseService.UpdateDeviceTokenService service = (RDBaseService.UpdateDeviceTokenService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPDATE_DEVICE_TOKEN,
                iBaseService);
        // The token string is forwarded without a null or empty check.
        service.setInfo(currentToken);
        service.connect(context, DeviceTokenModel.class);
    }

    /**
     * Same as the overload above with a null Context given to connect.
     */
    public static void updateDeviceToken(String currentToken, RDBaseService.IBaseService iBaseService) {
        RDBaseService.UpdateDeviceTokenService service = (RDBaseService.UpdateDeviceTokenService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPDATE_DEVICE_TOKEN,
                iBaseService);
        service.setInfo(currentToken);
        service.connect(null, DeviceTokenModel.class);
    }



    /**
     * getAppConfig
     */
    public static void getAppConfig(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.LoadAllConfigService service = (RDBaseService.LoadAllConfigService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.CONFIG_ALL,
                iBaseService);
        // CONFIG_ALL answers with RydeSettingInfo, a different class from the app version check at
        // the top of the class.
        service.setInfo();
        service.connect(context, RydeSettingInfo.class);
    }

    /**
     * get school list
     *
     * @param context
     * @param keyWord
     */
    public static void getSchoolList(Context context, RDBaseService.IBaseService iBaseService, String keyWord, Location location) {
        RDBaseService.GetSchoolList service = (RDBaseService.GetSchoolList) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_SCHOOL_LIST, iBaseService);
        // Neither keyWord nor location is checked, so a null location is passed through as is.
        service.setInfo(keyWord, location);
        service.connect(context, SchoolLocationListResponseModel.class);
    }


    /**
     * update Member Settings
     *
     * @param context
     * @param settingsName
     */
    public static void updateMemberSettings(Context context, RDBaseService.IBaseService iBaseService, String settingsName, boolean value) {
        RDBaseService.UpdateMemberSetting service = (RDBaseService.UpdateMemberSetting) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPDATE_MEMBER_SETTINGS,
                iBaseService);
        // settingsName is a free string; it must match a setting name the service accepts, since
        // no mapping is done here.
        service.setInfo(settingsName, value);
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * addChild
     *
     * @param context
     * @param school
     * @param childName
     */
    public static void addChildSchool(Context context, RDBaseService.IBaseService iBaseService, SchoolSearchLocationModel school, String childName, int yearOfBirth, int
            gender) {
        RDBaseService.AddChildSchool service = (RDBaseService.AddChildSchool) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.ADD_CHILD_SCHOOL,
                iBaseService);
        // The school model, child name, year of birth and gender are forwarded unchanged; gender
        // is a plain int code whose values are defined elsewhere.
        service.setInfo(school, childName, yearOfBirth, gender);
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * updateChild
     *
     * @param context
     * @param school
     * @param childName
     */
    public static void updateChildSchool(Context context, RDBaseService.IBaseService iBaseService, int school_id, SchoolSearchLocationModel school, String childName, int
            yearOfBirth, int gender) {
        RDBaseService.UpdateChildSchool service = (RDBaseService.UpdateChildSchool) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPDATE_CHILD_SCHOOL,
                iBaseService);
        // Same values as addChildSchool plus school_id, which identifies the entry to change.
        service.setInfo(school_id, school, childName, yearOfBirth, gender);
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * deleteChild
     *
     * @param context
     * @param school_id
     */
    public static void deleteChildSchool(Context context, RDBaseService.IBaseService iBaseService, int school_id) {
        RDBaseService.DeleteChildSchool service = (RDBaseService.DeleteChildSchool) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.DELETE_CHILD_SCHOOL,
                iBaseService);
        // Only the id is sent; the entry deleted is chosen by school_id alone.
        service.setInfo(school_id);
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * get SchoolCommuters
     *
     * @param context
     */
    public static void getCommutersToSchool(Context context, RDBaseService.IBaseService iBaseService, int poolId, int page) {
        RDBaseService.GetCommutersToSchool service = (RDBaseService.GetCommutersToSchool) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_COMMUTERS_TO_SCHOOL, iBaseService);
        // poolId and page are forwarded as given; the reply uses SchoolCommuteResponseModel rather
        // than the home and work CommuteResponseModel.
        service.setInfo(poolId, page);
        service.connect(context, SchoolCommuteResponseModel.class);
    }

    /**
     * get car make and model insurance
     *
     * @param context
     * @param query
     */
    public static void getCarMakeModelInsurance(Context context, RDBaseService.IBaseService iBaseService, String query, int page) {
        RDBaseService.GetCarMakeModel service = (RDBaseService.GetCarMakeModel) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_CAR_MAKE_MODEL,
                iBaseService);
        // Search text and page are forwarded unchanged, so paging means repeating the call with
        // the same query and the next page.
        service.setInfo(query, page);
        service.connect(context, AvivaCarMakeModelResponseModel.class);
    }

    /**
     * get occupation list insurance
     *
     * @param context
     */
    public static void getOccupationListInsurance(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetOccupationListInsurance service = (RDBaseService.GetOccupationListInsurance) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_OCCUPATION_LIST_INSURANCE, iBaseService);
        // Parameterless list read for the insurance form.
        service.setInfo();
        service.connect(context, OccupationResponseModel.class);
    }

    /**
     * get insurance member data
     *
     * @param context
     */
    public static void getInsuranceMemberData(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetInsuranceMemberData service = (RDBaseService.GetInsuranceMemberData) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_INSURANCE_MEMBER_DATA, iBaseService);
        // Read counterpart of updateInsuranceMemberData.
        service.setInfo();
        service.connect(context, InsuranceMemberResponseModel.class);
    }

    /**
     * update insurance member data
     *
     * @param context
     */
    public static void updateInsuranceMemberData(Context context, RDBaseService.IBaseService iBaseService, Bundle param) {
        RDBaseService.UpdateInsuranceMemberData service = (RDBaseService.UpdateInsuranceMemberData) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .UPDATE_INSURANCE_MEMBER_DATA, iBaseService);
        // The Bundle is forwarded as a whole; which keys it must hold is decided by the caller and
        // the service, not here.
        service.setInfo(param);
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * get insurance quote
     *
     * @param context
     */
    public static void getInsuranceQuote(Context context, RDBaseService.IBaseService iBaseService, String type) {
        RDBaseService.GetInsuranceQuote service = (RDBaseService.GetInsuranceQuote) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_INSURANCE_QUOTE,
                iBaseService);
        // type is a free string passed unchanged to the quote request.
        service.setInfo(type);
        service.connect(context, InsuranceQuoteResponseModel.class);
    }

    /**
     * insurance checkout
     *
     * @param context
     */
    public static void avivaCheckout(Context context, RDBaseService.IBaseService iBaseService, String source, String quoteReference, String billId, String transactionRefNo) {
        RDBaseService.AvivaCheckout service = (RDBaseService.AvivaCheckout) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AVIVA_CHECKOUT,
                iBaseService);
        // All four identifiers are forwarded in the order given; swapping them is not detected
        // here.
        service.setInfo(source, quoteReference, billId, transactionRefNo);
        service.connect(context, InsurancePaymentResponseModel.class);
    }

    /**
     * get promotions
     *
     * @param context
     */
    public static void getPromotions(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetPromotions service = (RDBaseService.GetPromotions) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_PROMOTIONS, iBaseService);
        service.setInfo();
        // Parameterless list of promotions.
        service.connect(context, PromotionsResponseModel.class);
    }

    /**
     * getAvivaQuoteUrl
     *
     * @param context
     * @param iBaseService
     * @param insuranceMemberDataModel
     * @param memberInfo
     */
    public static void getAvivaQuoteUrl(Context context, InsuranceMemberDataModel insuranceMemberDataModel, MemberInfo memberInfo, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetAvivaQuoteUrl service = (RDBaseService.GetAvivaQuoteUrl) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_AVIVA_QUOTE_URL, iBaseService);
        // Both the insurance member data and the MemberInfo are forwarded whole to build the quote
        // request.
        service.setInfo(insuranceMemberDataModel, memberInfo);
        service.connect(context, AvivaInsuranceResponseModel.class);
    }

    /**
     * update Package List
     *
     * @param context
     */
    public static void updatePackageList(Context context, RDBaseService.IBaseService iBaseService, ArrayList<PackageModel> list) {
        RDBaseService.UpdatePackageList service = (RDBaseService.UpdatePackageList) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPDATE_PACKAGE_LIST,
                iBaseService);
        // The whole list is forwarded; no copy or empty check is made here.
        service.setInfo(list);
        service.connect(context, BaseResponseJSM.class);
    }


    /**
     * verifyCodeForTempMember
     *
     * @param context
     * @param iBaseService
     * @param verifyCode
     * @param userId
     */
    public static void verifyCodeForTempMember(Context context, RDBaseService.IBaseService iBaseService, String verifyCode, String userId) {
        RDBaseService.VerifyCodeForTmpMemberService service = (RDBaseService.VerifyCodeForTmpMemberService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .VERIFY_CODE_FOR_TMP_MEMBER, iBaseService);
        // Response is VerifyTmpResponseInfo, unlike verifyCode below, which expects
        // LoginResponseJSM.
        service.setInfo(verifyCode, userId);
        service.connect(context, VerifyTmpResponseInfo.class);
    }

    /**
     * verifyCode
     *
     * @param context
     * @param iBaseService
     */
    public static void verifyCode(Context context, RDBaseService.IBaseService iBaseService, String verifyCode, String countryCode, String phone) {
        RDBaseService.VerifyCodeService service = (RDBaseService.VerifyCodeService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.VERIFY_CODE,
                iBaseService);
        // Expects LoginResponseJSM, the class used by requestLogIn, so a successful verification
        // can be handled like a login.
        service.setInfo(verifyCode, countryCode, phone);
        service.connect(context, LoginResponseJSM.class);
    }

    /**
     * resendCodeForTempMember
     *
     * @param context
     * @param iBaseService
     * @param userId
     */
    public static void resendVerificationCodeForTempMember(Context context, RDBaseService.IBaseService iBaseService, String userId) {
        RDBaseService.ResendCodeForTmpMemberService service = (RDBaseService.ResendCodeForTmpMemberService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .RESEND_CODE_FOR_TMP_MEMBER, iBaseService);
        // Only userId is sent and connect receives no response class.
        service.setInfo(userId);
        service.connect(context, null);
    }

    /**
     * notify aviva that the payment was successful
     *
     * @param context
     * @param iBaseService
     * @param model
     */
    public static void notifyAvivaPaymentSuccess(Context context, RDBaseService.IBaseService iBaseService, InsurancePaymentModel model) {
        RDBaseService.NotifyAvivaPaymentSuccess service = (RDBaseService.NotifyAvivaPaymentSuccess) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .NOTIFY_AVIVA_PAYMENT_SUCCESS, iBaseService);
        // Shares InsurancePaymentResponseModel with the insurance checkout call.
        service.setInfo(model);
        service.connect(context, InsurancePaymentResponseModel.class);
    }

    /**
     * facebook Register
     *
     * @param context
     * @param iBaseService
     * @param memberId
     */
    public static void facebookRegister(Context context, RDBaseService.IBaseService iBaseService, String memberId, String countryCode, String mobile, String email) {
        RDBaseService.FacebookRegister service = (RDBaseService.FacebookRegister) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.FACEBOOK_REGISTER,
                iBaseService);
        // memberId, country code, mobile and email are all forwarded unchecked; the reply is
        // LoginResponseJSM, as with a normal login.
        service.setInfo(memberId, countryCode, mobile, email);
        service.connect(context, LoginResponseJSM.class);
    }

    /**
     * facebook Mutual Friends
     *
     * @param context
     * @param iBaseService
     * @param memberId
     */
    public static void facebookMutualFriends(Context context, RDBaseService.IBaseService iBaseService, String memberId, String accessToken, int page) {
        RDBaseService.FacebookMutualFriends service = (RDBaseService.FacebookMutualFriends) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.FACEBOOK_MUTUAL_FRIENDS,
                iBaseService);
        // accessToken and page go with memberId, so paging repeats the call with the same token.
        service.setInfo(memberId, accessToken, page);
        service.connect(context, MutualFriendsResponseModel.class);
    }

    /**
     * facebook Disconnect
     *
     * @param context
     * @param iBaseService
     */
    public static void facebookDisconnect(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.FacebookDisconnect service = (RDBaseService.FacebookDisconnect) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.FACEBOOK_DISCONNECT,
                iBaseService);
        // The disconnect sends no values; its reply class is BaseResponseJSMParcelable rather than
        // the plain BaseResponseJSM.
        service.setInfo();
        service.connect(context, BaseResponseJSMParcelable.class);
    }

    /**
     * facebook Connect
     *
     * @param context
     * @param iBaseService
     * @param token
     */
    public static void facebookConnect(Context context, RDBaseService.IBaseService iBaseService, String token) {
        RDBaseService.FacebookConnect service = (RDBaseService.FacebookConnect) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.FACEBOOK_CONNECT,
                iBaseService);
        // The token is forwarded unchanged; the reply is FacebookConnectResponseModel.
        service.setInfo(token);
        service.connect(context, FacebookConnectResponseModel.class);
    }


    /**
     * getFavoriteList
     *
     * @param context
     */
    public static void getFavoriteList(Context context, int itemType, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetFavoritesService service = (RDBaseService.GetFavoritesService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_FAVORITES_LIST,
                iBaseService);
        // itemType selects which favourites are listed and is forwarded as given.
        service.setInfo(itemType);
        service.connect(context, FavoritesListResponseModel.class);
    }

    /**
     * getReviews
     *
     * @param context
     */
    public static void getUserReviews(Context context, RDBaseService.IBaseService iBaseService, String memberId, int itemsPerPage, int page) {
        RDBaseService.GetUserReviewService service = (RDBaseService.GetUserReviewService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_USER_REVIEW,
                iBaseService);
        // memberId, items per page and page are forwarded; the reply class UserReviewInfo is
        // shared with getOwnReview.
        service.setInfo(memberId, itemsPerPage, page);
        service.connect(context, UserReviewInfo.class);
    }

    /**
     * getReviews
     *
     * @param context
     */
    public static void getOwnReview(Context context, RDBaseService.IBaseService iBaseService, int perPage, int page) {
        RDBaseService.GetOwnReviewService service = (RDBaseService.GetOwnReviewService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_OWN_REVIEW,
                iBaseService);
        // Same response class as getUserReviews but no member id, so the list is the caller's own.
        service.setInfo(perPage, page);
        service.connect(context, UserReviewInfo.class);
    }

    /**
     * removeFavorite
     *
     * @param context
     */
    public static void removeFavorite(Context context, long id, RDBaseService.IBaseService iBaseService) {
        RDBaseService.RemoveFavoriteService service = (RDBaseService.RemoveFavoriteService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.REMOVE_FAVORITE,
                iBaseService);
        // The favourite is removed by a long id, while addFavorite takes a member string.
        service.setInfo(id);
        // Full responses are switched on for this call, as for addFavorite.
        service.useFullResponse = true;
        service.connect(context, FavoriteModel.class);
    }

    /**
     * addFavorite
     *
     * @param context
     */
    public static void addFavorite(Context context, String member, RDBaseService.IBaseService iBaseService) {
        RDBaseService.AddFavoriteService service = (RDBaseService.AddFavoriteService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.ADD_FAVORITE,
                iBaseService);
        // member is a string here, unlike the long id used for removal, so callers must keep both
        // forms of the identifier.
        service.setInfo(member);
        service.useFullResponse = true;
        // Set on before connect so the setting applies to this request, matching removeFavorite.
        service.connect(context, FavoriteResponseModel.class);
    }

    /**
     * add blocked driver
     *
     * @param context
     * @param member
     * @param iBaseService
     */
    public static void blockDriver(Context context, String member, RDBaseService.IBaseService iBaseService) {
        RDBaseService.BlockDriver service = (RDBaseService.BlockDriver) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.BLOCK_DRIVER,
                iBaseService);
        // Blocking takes the driver as a string; unblocking below takes a long.
        service.setInfo(member);
        service.connect(context, BaseResponseJSMParcelable.class);
    }

    /**
     * remove blocked driver
     *
     * @param context
     * @param member
     * @param iBaseService
     */
    public static void unBlockDriver(Context context, long member, RDBaseService.IBaseService iBaseService) {
        RDBaseService.UnBlockDriver service = (RDBaseService.UnBlockDriver) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UN_BLOCK_DRIVER,
                iBaseService);
        // Uses a long id, unlike blockDriver's string; both expect BaseResponseJSMParcelable.
        service.setInfo(member);
        service.connect(context, BaseResponseJSMParcelable.class);
    }

    /**
     * get blocked list
     *
     * @param context
     * @param iBaseService
     */
    public static void getBlockedList(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetBlockedList service = (RDBaseService.GetBlockedList) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_BLOCKED_LIST,
                iBaseService);
        // The blocked list reuses FavoritesListResponseModel, the class of the favourites list.
        service.setInfo();
        service.connect(context, FavoritesListResponseModel.class);
    }

    /**
     * get car make
     *
     * @param context
     * @param iBaseService
     * @param name
     * @param page
     */
    public static void getCarMake(Context context, RDBaseService.IBaseService iBaseService, String name, int page) {
        RDBaseService.GetCarMake service = (RDBaseService.GetCarMake) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_CAR_MAKE, iBaseService);
        // name and page are forwarded; paging repeats the call with the same name.
        service.setInfo(name, page);
        service.connect(context, CarMakeListResponseModel.class);
    }

    /**
     * get car model
     *
     * @param context
     * @param iBaseService
     * @param carMake
     * @param query
     * @param page
     */
    public static void getCarModel(Context context, RDBaseService.IBaseService iBaseService, String carMake, String query, int page) {
        RDBaseService.GetCarModel service = (RDBaseService.GetCarModel) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_CAR_MODEL, iBaseService);
        // carMake narrows the models returned; query and page are forwarded alongside it.
        service.setInfo(carMake, query, page);
        service.connect(context, CarModelListResponseModel.class);
    }

    /**
     * get latest profile
     *
     * @param context
     * @param iBaseService
     */
    public static void getLatestProfile(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetLatestProfile service = (RDBaseService.GetLatestProfile) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_LATEST_PROFILE,
                iBaseService);
        // Read side of editProfile; both expect MemberInfoResponseModel, so either can refresh the
        // same profile view.
        service.setInfo();
        service.connect(context, MemberInfoResponseModel.class);
    }

    /**
     * Used to edit the profile
     *
     * @param context
     * @param data
     * @param iBaseService
     */
    public static void editProfile(Context context, Bundle data, RDBaseService.IBaseService iBaseService) {
        RDBaseService.EditProfile service = (RDBaseService.EditProfile) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.EDIT_PROFILE, iBaseService);
        // The Bundle is forwarded whole; which fields it holds is up to the caller.
        service.setInfo(data);
        service.connect(context, MemberInfoResponseModel.class);
    }

    /**
     * editMobileNumber
     *
     * @param context
     * @param countryCode
     * @param mobile
     */
    public static void editMobileNumber(Context context, RDBaseService.IBaseService iBaseService, String countryCode, String mobile) {
        RDBaseService.EditMobileNumber service = (RDBaseService.EditMobileNumber) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.EDIT_MOBILE_NUMBER,
                iBaseService);
        // countryCode and mobile are forwarded as strings, with no check or formatting here.
        service.setInfo(countryCode, mobile);
        service.connect(context, BaseResponseJSMParcelable.class);
    }

    /**
     * editEmailAddress
     *
     * @param context
     * @param email
     */
    public static void editEmailAddress(Context context, RDBaseService.IBaseService iBaseService, String email) {
        RDBaseService.EditEmailAddress service = (RDBaseService.EditEmailAddress) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.EDIT_EMAIL_ADDRESS,
                iBaseService);
        // The reply is LoginResponseJSM, not the profile model used by editProfile.
        service.setInfo(email);
        service.connect(context, LoginResponseJSM.class);
    }

    /**
     * getUserDetail
     *
     * @param context
     * @param memberToken
     * @param iBaseService
     */
    public static void getUserDetail(Context context, RDBaseService.IBaseService iBaseService, String memberToken) {
        RDBaseService.GetUserDetailService service = (RDBaseService.GetUserDetailService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.USER_DETAIL,
                iBaseService);
        // This overload sends memberToken; the overloads below call the empty setInfo() instead.
        service.setInfo(memberToken);
        service.connect(context, LoginResponseJSM.class);
    }

    /**
     * getUserDetail
     *
     * @param context
     * @param iBaseService
     */
    public static void getUserDetail(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetUserDetailService service = (RDBaseService.GetUserDetailService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.USER_DETAIL,
                iBaseService);
        // Parameterless form of the user detail request.
        service.setInfo();
        service.connect(context, LoginResponseJSM.class);
    }

    public static void getUserDetail(RDBaseService.IBaseService iBaseService) {
        // Same as the overload above, with a null Context given to connect.
        RDBaseService.GetUserDetailService service = (RDBaseService.GetUserDetailService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.USER_DETAIL,
                iBaseService);
        service.setInfo();
        service.connect(null, LoginResponseJSM.class);
    }

    /**
     * logOut
     *
     * @param context
     * @param iBaseService
     */
    public static void logOut(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.LogoutService service = (RDBaseService.LogoutService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.LOGOUT, iBaseService);
        // Logout sends no values; any local sign-out is left to the caller.
        service.setInfo();
        service.connect(context, BaseResponseJSM.class);
    }

    /**
     * updateBusinessEmail
     *
     * @param context
     * @param iBaseService
     */
    public static void updateBusinessEmail(Context context, RDBaseService.IBaseService iBaseService, String email) {
        RDBaseService.UpdateBusinessEmail service = (RDBaseService.UpdateBusinessEmail) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.UPDATE_BUSINESS_EMAIL, iBaseService);
        // The email is forwarded unchecked; the reply is UpdateBusinessEmailResponseModel.
        service.setInfo(email);
        service.connect(context, UpdateBusinessEmailResponseModel.class);
    }

    /**
     * deleteBusinessEmail
     *
     * @param context
     * @param iBaseService
     */
    public static void deleteBusinessEmail(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.DeleteBusinessEmail service = (RDBaseService.DeleteBusinessEmail) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.DELETE_BUSINESS_EMAIL,
                iBaseService);
        // Sends no values; contrast deleteBusinessProfile, which can name the email and company.
        service.setInfo();
        service.connect(context, BaseResponseJSMParcelable.class);
    }



    /**
     * getNearbyRideRequest
     *
     * @param context
     * @param location
     * @param iBaseService
     */
    public static void getNearbyRideRequest(Context context, Location location, int page, RideRequestSortType sortType, int orderType, RDBaseService.IBaseService
            iBaseService) {
        RDBaseService.DriverSearchJobService service = (RDBaseService.DriverSearchJobService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.DRIVER_SEARCH_JOB,
                iBaseService);
        // location, page, sortType and orderType are forwarded as given; the reply class
        // DriverSearchJobInfo is shared with the RydeX, RydeXL and RydeExec request lists below.
        service.setInfo(location, page, sortType, orderType);
        service.connect(context, DriverSearchJobInfo.class);
    }

    /**
     * otherRides
     *
     * @param context
     * @param start
     * @param iBaseService
     */
    public static void getOtherRides(Context context, RDLocation start, RDLocation selectedEnd, RDBaseService.IBaseService iBaseService) {
        RDBaseService.OtherRides service = (RDBaseService.OtherRides) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_OTHER_RIDES,
                iBaseService);
        // Both RDLocation values are forwarded without null checks.
        service.setInfo(start, selectedEnd);
        service.connect(context, OtherRideResponseModel.class);
    }

    /**
     * recall an advance request
     *
     * @param context
     * @param jobId
     * @param iBaseService
     */
    public static void deleteTrip(Context context, String jobId, RDBaseService.IBaseService iBaseService) {
        RDBaseService.RecallAdvanceRequestService service = (RDBaseService.RecallAdvanceRequestService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .RECALL_ADVANCE_REQUEST, iBaseService);
        // This overload gives connect no response class, while the context-free overload below
        // passes BaseResponseJSM.
        service.setInfo(jobId);
        service.connect(context, null);
    }

    /**
     * recall an advance request
     *
     * @param jobId
     * @param iBaseService
     */
    public static void deleteTrip(String jobId, RDBaseService.IBaseService iBaseService) {
        RDBaseService.RecallAdvanceRequestService service = (RDBaseService.RecallAdvanceRequestService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .RECALL_ADVANCE_REQUEST, iBaseService);
        // Passes BaseResponseJSM as the response class, unlike the Context overload above, which
        // passes null.
        service.setInfo(jobId);
        service.connect(null, BaseResponseJSM.class);
    }


    /**
     * scan a QR code
     *
     * @param context
     * @param qrcode
     * @param location
     * @param iBaseService
     */
    public static void scanQRCode(Context context, String qrcode, Location location, RDBaseService.IBaseService iBaseService) {
        RDBaseService.ScanQRCode service = (RDBaseService.ScanQRCode) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.SCAN_QR_CODE,
                iBaseService);
        // qrcode and location go to the service unchecked; a context-free twin appears near the
        // end of the class.
        service.setInfo(qrcode, location);
        service.connect(context, ScanResponseModel.class);
    }

    /**
     * pay a merchant
     *
     * @param context
     * @param location
     * @param merchantId
     * @param amount
     * @param iBaseService
     */
    public static void payMerchant(Context context, Location location, String merchantId, double amount, RDBaseService.IBaseService iBaseService) {
        RDBaseService.PayMerchant service = (RDBaseService.PayMerchant) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.PAY_MERCHANT,
                iBaseService);
        // amount is a primitive double, so it cannot be null and is forwarded with merchantId and
        // location.
        service.setInfo(location, merchantId, amount);
        service.connect(context, MerchantPaymentResponseModel.class);
    }

    /**
     * get pdvlStatus
     *
     * @param context
     * @param iBaseService
     */
    public static void getPDVLStatus(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetPDVLStatus service = (RDBaseService.GetPDVLStatus) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_PDVL_STATUS,
                iBaseService);
        // Parameterless status read.
        service.setInfo();
        service.connect(context, PdvlStatusResponseModel.class);
    }


    // Maps
    /**
     * get the Favorite list
     *
     * @param context
     * @param iBaseService
     */
    public static void getUserFavoriteLocations(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.LoadUserFavorite service = (RDBaseService.LoadUserFavorite) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.LOAD_USER_FAVORITE,
                iBaseService);
        // Loads location favourites, separate from the member favourites handled by the map
        // favourite calls near the end.
        service.setInfo();
        service.connect(context, FavoriteLocationSetModel.class);
    }

    /**
     * Get Auto-complete Locations from the Google API
     *
     * @param context
     * @param currentLocation
     * @param keyword
     * @param iBaseService
     */
    public static void getAutocompleteLocations(Context context, Location currentLocation, String keyword, GoogleSearchRequest.IGoogleResponseListener iBaseService) {
        // Built directly instead of through RDServiceHelper: the listener goes into the
        // constructor and connect takes only the Context, with no response class.
        GoogleSearchRequest.GetAutocompleteLocation service = new GoogleSearchRequest.GetAutocompleteLocation(iBaseService);
        service.setInfo(currentLocation, keyword);
        service.connect(context);
    }


    /**
     * Get search Locations from the Google API
     *
     * @param context
     * @param currentLocation
     * @param keyword
     * @param type
     * @param countryCode
     * @param iBaseService
     */
    public static void getSearchLocations(Context context, Location currentLocation, String keyword, int type, String countryCode, GoogleSearchRequest
            .IGoogleResponseListener iBaseService) {
        // The country code travels with the search, which is the only difference from the overload
        // below.
        GoogleSearchRequest.GetSearchLocations service = new GoogleSearchRequest.GetSearchLocations(iBaseService);
        service.setInfo(currentLocation, keyword, type, countryCode);
        service.connect(context);
    }


    /**
     * Get search Locations from the Google API without a country code
     *
     * @param context
     * @param currentLocation
     * @param keyword
     * @param type
     * @param iBaseService
     */
    public static void getSearchLocations(Context context, Location currentLocation, String keyword, int type, GoogleSearchRequest
            .IGoogleResponseListener iBaseService) {
        // Four-argument setInfo without a country code.
        GoogleSearchRequest.GetSearchLocations service = new GoogleSearchRequest.GetSearchLocations(iBaseService);
        service.setInfo(currentLocation, keyword, type);
        service.connect(context);
    }


    /**
     * Get place details from ID
     *
     * @param context
     * @param place_id
     * @param iBaseService
     */
    public static void getPlaceDetails(Context context, String place_id, GoogleSearchRequest.IGoogleResponseListener iBaseService) {
        // Only the place id is set before connect.
        GoogleSearchRequest.ByID service = new GoogleSearchRequest.ByID(iBaseService);
        service.setInfo(place_id);
        service.connect(context);
    }

    /**
     * Get nearby places
     *
     * @param context
     * @param currentLocation
     * @param iBaseService
     */
    public static void getPlaceNearby(Context context, Location currentLocation, GoogleSearchRequest.IGoogleResponseListener iBaseService) {
        // Only the current location is set; the overload with PUDO below uses a different request
        // class.
        GoogleSearchRequest.NearBy service = new GoogleSearchRequest.NearBy(iBaseService);
        service.setInfo(currentLocation);
        service.connect(context);
    }


    /**
     * @param context
     * @param currentLocation
     * @param iBaseService
     */
    public static void getPlaceNearbyWithPUDO(Context context, Location currentLocation, GoogleSearchRequest.IGoogleResponseListener iBaseService) {
        // Same shape as getPlaceNearby but builds GoogleSearchRequest.NearByPUDO.
        GoogleSearchRequest.NearByPUDO service = new GoogleSearchRequest.NearByPUDO(iBaseService);
        service.setInfo(currentLocation);
        service.connect(context);
    }


    /**
     * @param context
     * @param currentLocation
     * @param iBaseService
     */
    public static void reverseGeoCode(Context context, Location currentLocation, GoogleSearchRequest.IGoogleResponseListener iBaseService) {
        // Reverse geocoding through the GoogleSearchRequest path; getCurrentLocationData near the
        // end reverse-geocodes through RDServiceHelper instead.
        GoogleSearchRequest.ReverseGeoCode service = new GoogleSearchRequest.ReverseGeoCode(iBaseService);
        service.setInfo(currentLocation);
        service.connect(context);
    }

    /**
     * add a location favorite
     *
     * @param context
     * @param rdlocationFavorite
     * @param iBaseService
     */
    public static void addLocationFavorite(Context context, RDLocation rdlocationFavorite, RDBaseService.IBaseService iBaseService) {
        RDBaseService.AddUserFavorite service = (RDBaseService.AddUserFavorite) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.ADD_USER_FAVORITE,
                iBaseService);
        // RDLocation itself is the response class here, not a wrapper model.
        service.setInfo(rdlocationFavorite);
        service.connect(context, RDLocation.class);
    }

    /**
     * @param context
     * @param currentLocation
     * @param iBaseService
     */
    public static void getMemberAddressList(Context context, Location currentLocation, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetMemberAddressService service = (RDBaseService.GetMemberAddressService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_MEMBER_ADDRESS_LIST, iBaseService);
        // One of three overloads sharing GET_MEMBER_ADDRESS_LIST and MemberAddressResponse; they
        // differ only in whether a Location, an RDLocation or nothing is passed to setInfo.
        service.setInfo(currentLocation);
        service.connect(context, MemberAddressResponse.class);
    }

    public static void getMemberAddressList(Context context, RDLocation rdLocation, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetMemberAddressService service = (RDBaseService.GetMemberAddressService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_MEMBER_ADDRESS_LIST, iBaseService);
        // RDLocation variant of the same request.
        service.setInfo(rdLocation);
        service.connect(context, MemberAddressResponse.class);
    }

    public static void getMemberAddressList(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetMemberAddressService service = (RDBaseService.GetMemberAddressService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_MEMBER_ADDRESS_LIST, iBaseService);
        // No location is sent in this variant.
        service.setInfo();
        service.connect(context, MemberAddressResponse.class);
    }

    /**
     * remove a Favorite Location
     *
     * @param context
     * @param iBaseService
     */
    public static void removeLocationFavorite(Context context, final RDLocation rdLocationModel, RDBaseService.IBaseService iBaseService) {
        RDBaseService.DeleteUserFavorite service = (RDBaseService.DeleteUserFavorite) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.DELETE_USER_FAVORITE,
                iBaseService);
        // Reads placeId straight from the model, so a null model throws NullPointerException
        // before any request is made.
        service.setInfo(rdLocationModel.placeId);
        // No response class is passed to connect.
        service.connect(context, null);
    }

    /**
     * updateMemberAddress
     *
     * @param context
     * @param type
     * @param location
     * @param country_code
     * @param iBaseService
     */
    public static void updateMemberAddress(Context context, int type, RDLocation location, String country_code, RDBaseService.IBaseService iBaseService) {
        RDBaseService.UpdateMemberAddress service = (RDBaseService.UpdateMemberAddress) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .POST_UPDATE_MEMBER_ADDRESS, iBaseService);
        // The reply class is the LocationsResponseModel nested in SettingsFragment.
        service.setInfo(type, location, country_code);
        service.connect(context, SettingsFragment.LocationsResponseModel.class);
    }

    /**
     * Get the initial pricing estimate from the server
     *
     * @param context
     * @param cdgAddress
     * @param iBaseService
     */
    public static void getPrice(Context context, int[] vehicle_types, long[] param, final RDLocation cdgAddress, RDLocation end, final RDBaseService.IBaseService
            iBaseService) {
        RDBaseService.GetDynamicPrice service = (RDBaseService.GetDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_DYNAMIC_PRICE,
                iBaseService);
        // All four values, vehicle types, the long array, start and end, are forwarded in one
        // setInfo call.
        service.setInfo(vehicle_types, param, cdgAddress, end);
        service.connect(context, PricingResponseModel.class);
    }


    /**
     * Get the initial pricing estimate from the server that has 2 stops
     *
     * @param context
     * @param cdgAddress
     * @param iBaseService
     */
    public static void getPrice(Context context, int[] vehicle_types, long[] param, final RDLocation cdgAddress, RDLocation end, RDLocation end2, final RDBaseService
            .IBaseService iBaseService) {
        RDBaseService.GetDynamicPrice service = (RDBaseService.GetDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_DYNAMIC_PRICE,
                iBaseService);
        // This two-stop form calls the four-argument setInfo with vehicle types, start and both
        // ends.
        service.setInfo(vehicle_types, cdgAddress, end, end2);
        service.connect(context, PricingResponseModel.class);
    }

    /**
     * Get the initial pricing estimate from the server
     *
     * @param context
     * @param param
     * @param cdgAddress
     * @param selectend
     * @param iBaseService
     */
    public static void getPriceAll(Context context, long[] param, final CDGAddress cdgAddress, CDGAddress selectend, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetDynamicPrice service = (RDBaseService.GetDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_DYNAMIC_PRICE,
                iBaseService);
        // CDGAddress variant: only the two addresses are passed to setInfo.
        service.setInfo(cdgAddress, selectend);
        service.connect(context, PricingResponseModel.class);
    }

    /**
     * Get the initial pricing estimate from the server
     *
     * @param context
     * @param cdg1
     * @param cdg2
     * @param end
     * @param iBaseService
     */
    public static void getPriceAll(Context context, RDLocation cdg1, RDLocation cdg2, RDLocation end, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetDynamicPrice service = (RDBaseService.GetDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_DYNAMIC_PRICE,
                iBaseService);
        // Three RDLocation points are sent: two start-side points and the end.
        service.setInfo(cdg1, cdg2, end);
        service.connect(context, PricingResponseModel.class);
    }


    /**
     * Get the initial pricing estimate from the server
     *
     * @param context
     * @param param
     * @param cdg1
     * @param cdg2
     * @param end
     * @param iBaseService
     */
    public static void getPriceAll(Context context, long[] param, RDLocation cdg1, RDLocation cdg2, RDLocation end, final RDBaseService.IBaseService iBaseService) {
        // Same as the three-point overload above plus the long array ahead of the points.
        RDBaseService.GetDynamicPrice service = (RDBaseService.GetDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_DYNAMIC_PRICE,
                iBaseService);
        service.setInfo(param, cdg1, cdg2, end);
        service.connect(context, PricingResponseModel.class);
    }

    /**
     * Get the taxi pricing estimate from the server
     *
     * @param context
     * @param param
     * @param cdgAddress
     * @param selectend
     * @param iBaseService
     */
    public static void getPriceTaxi(Context context, long[] param, final RDLocation cdgAddress, RDLocation selectend, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetTaxiPrice service = (RDBaseService.GetTaxiPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_TAXI_PRICE,
                iBaseService);
        // Taxi pricing uses its own type and expects TaxiPricingResponseModel rather than
        // PricingResponseModel.
        service.setInfo(param, cdgAddress, selectend);
        service.connect(context, TaxiPricingResponseModel.class);
    }

    /**
     * Get the taxi pricing estimate from the server
     *
     * @param context
     * @param param
     * @param cdgAddress
     * @param selectend
     * @param iBaseService
     */
    public static void getPriceTaxi(Context context, long[] param, final CDGAddress cdgAddress, CDGAddress selectend, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetTaxiPrice service = (RDBaseService.GetTaxiPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_TAXI_PRICE,
                iBaseService);
        // CDGAddress twin of the RDLocation taxi price overload above.
        service.setInfo(param, cdgAddress, selectend);
        service.connect(context, TaxiPricingResponseModel.class);
    }

    /**
     * Get the route from the server
     *
     * @param context
     * @param cdgAddress
     * @param iBaseService
     */
    public static void getRoute(Context context, final long param, final RDLocation cdgAddress, RDLocation selectend, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRoute service = (RDBaseService.GetRoute) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_ROUTE,
                iBaseService);
        // Every getRoute overload uses GET_ROUTE, GetRoute and RouteResponseModel; they differ
        // only in how the points are given and whether param and trackTaxiStatus are included.
        service.setInfo(param, cdgAddress, selectend);
        service.connect(context, RouteResponseModel.class);
    }

    /**
     * Get the route from the server
     *
     * @param context
     * @param cdgAddress
     * @param iBaseService
     */
    public static void getRoute(Context context, final long param, final CDGAddress cdgAddress, CDGAddress selectend, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRoute service = (RDBaseService.GetRoute) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_ROUTE,
                iBaseService);
        // CDGAddress twin of the RDLocation route overload.
        service.setInfo(param, cdgAddress, selectend);
        service.connect(context, RouteResponseModel.class);
    }

    public static void getRoute(Context context, final long param, double startLat, double startLong, double endLat, double endLong, final RDBaseService.IBaseService
            iBaseService) {
        RDBaseService.GetRoute service = (RDBaseService.GetRoute) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_ROUTE,
                iBaseService);
        // Raw coordinates instead of location objects, for example start 1.30, 103.80 and end
        // 1.35, 103.90 as four doubles.
        service.setInfo(param, startLat, startLong, endLat, endLong);
        service.connect(context, RouteResponseModel.class);
    }


    public static void getRoute(Context context, final long param, double startLat, double startLong, double endLat, double endLong, int
            trackTaxiStatus, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRoute service = (RDBaseService.GetRoute) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_ROUTE,
                iBaseService);
        // Adds trackTaxiStatus after the coordinates.
        service.setInfo(param, startLat, startLong, endLat, endLong, trackTaxiStatus);
        service.connect(context, RouteResponseModel.class);
    }


    public static void getRoute(double startLat, double startLong, double endLat, double endLong, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRoute service = (RDBaseService.GetRoute) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_ROUTE,
                iBaseService);
        // No param and a null Context; only the four coordinates are sent.
        service.setInfo(startLat, startLong, endLat, endLong);
        service.connect(null, RouteResponseModel.class);
    }

    public static void getRoute(double startLat, double startLong, ArrayList<DropOffModel> dropoffLatLng, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRoute service = (RDBaseService.GetRoute) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_ROUTE,
                iBaseService);
        // A start point plus a list of drop-offs, so one request covers several stops in list
        // order.
        service.setInfo(startLat, startLong, dropoffLatLng);
        service.connect(null, RouteResponseModel.class);
    }

    public static void getRoute(double startLat, double startLong, double endLat, double endLong, int trackTaxiStatus, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRoute service = (RDBaseService.GetRoute) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_ROUTE,
                iBaseService);
        // Context-free form of the coordinate route with trackTaxiStatus.
        service.setInfo(startLat, startLong, endLat, endLong, trackTaxiStatus);
        service.connect(null, RouteResponseModel.class);
    }

    /**
     * send a driver/taxi review
     *
     * @param context
     * @param jobId
     * @param driverId
     * @param ratingInt
     * @param reviewText
     * @param tip
     * @param iBaseService
     */
    public static void reviewTripUser(Context context, String jobId, String driverId, int ratingInt, String reviewText, double tip, RDBaseService.IBaseService iBaseService) {
        RDBaseService.AddUserReviewService service = (RDBaseService.AddUserReviewService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.ADD_USER_REVIEW,
                iBaseService);
        // Rating, text and tip travel together in one request; the reply is
        // BaseResponseJSMParcelable here, while the context-free overload near the end passes
        // BaseResponseJSM.
        service.setInfo(jobId, driverId, ratingInt, reviewText, tip);
        service.connect(context, BaseResponseJSMParcelable.class);
    }

    /**
     * send a trip review
     *
     * @param context
     * @param iBaseService
     * @param jobId
     */
    public static void reviewTrip(Context context, String jobId, String commentText, RDBaseService.IBaseService iBaseService) {
        RDBaseService.AddJobReviewService service = (RDBaseService.AddJobReviewService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.ADD_JOB_REVIEW,
                iBaseService);
        // No response class is passed here, while the context-free overload near the end passes
        // BaseResponseJSM.
        service.setInfo(jobId, commentText);
        service.connect(context, null);
    }

    /**
     * Used to end trip for the driver
     *
     * @param context
     * @param jobId
     * @param whereEnd
     * @param iBaseService
     */
    public static void endTrip(Context context, String jobId, Location whereEnd, RDBaseService.IBaseService iBaseService) {
        RDBaseService.EndTripService service = (RDBaseService.EndTripService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.JOB_END_TRIP,
                iBaseService);
        // jobId and the end location are sent; connect gets no response class.
        service.setInfo(jobId, whereEnd);
        service.connect(context, null);
    }

    /**
     * getTipValues
     *
     * @param context
     * @param driver
     * @param priceType
     */
    public static void getTipValues(Context context, String driver, int priceType, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetTipValues service = (RDBaseService.GetTipValues) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_TIP_VALUES,
                iBaseService);
        // Tip choices reuse RydeCreditsTopUpValuesResponseModel, the class of the top-up options.
        service.setInfo(driver, priceType);
        service.connect(context, RydeCreditsTopUpValuesResponseModel.class);
    }

    /**
     * getNearbyRideXRequest
     *
     * @param context
     * @param location
     * @param page
     * @param sortType
     * @param orderType
     * @param iBaseService
     */
    public static void getRydeXRequests(Context context, Location location, int page, RideRequestSortType sortType, int orderType, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRydeXJobRequests service = (RDBaseService.GetRydeXJobRequests) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_RYDEX_JOB_REQUESTS, iBaseService);
        // Same arguments and reply class as getNearbyRideRequest; only the config type and service
        // class change.
        service.setInfo(location, page, sortType, orderType);
        service.connect(context, DriverSearchJobInfo.class);
    }

    /**
     * getNearbyRideXLRequest
     *
     * @param context
     * @param location
     * @param page
     * @param sortType
     * @param orderType
     * @param iBaseService
     */
    public static void getRydeXLRequests(Context context, Location location, int page, RideRequestSortType sortType, int orderType, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRydeXLJobRequests service = (RDBaseService.GetRydeXLJobRequests) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_RYDEXL_JOB_REQUESTS, iBaseService);
        // Same pattern as the RydeX list with its own type.
        service.setInfo(location, page, sortType, orderType);
        service.connect(context, DriverSearchJobInfo.class);
    }

    /**
     * getNearbyRideExecRequest
     *
     * @param context
     * @param location
     * @param page
     * @param sortType
     * @param orderType
     * @param iBaseService
     */
    public static void getRydeExecRequests(Context context, Location location, int page, RideRequestSortType sortType, int orderType, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRydeExecJobRequests service = (RDBaseService.GetRydeExecJobRequests) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_RYDE_EXEC_JOB_REQUESTS, iBaseService);
        // Same pattern again, for the RydeExec list.
        service.setInfo(location, page, sortType, orderType);
        service.connect(context, DriverSearchJobInfo.class);
    }


    /**
     * tag A trip
     *
     * @param context
     * @param jobId
     * @param tag
     * @param iBaseService
     */
    public static void tagTrip(Context context, String jobId, int tag, RDBaseService.IBaseService iBaseService) {
        RDBaseService.TagTrip service = (RDBaseService.TagTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.TAG_TRIP, iBaseService);
        // tag is an int code forwarded unchanged.
        service.setInfo(jobId, tag);
        service.connect(context, BaseResponseJSMParcelable.class);
    }

    /**
     * Get Taxi Location
     *
     * @param context
     * @param taxi
     * @param iBaseService
     */
    public static void trackTaxiLocation(Context context, Taxi taxi, RDBaseService.IBaseService iBaseService) {
        // A null taxi skips the request silently and the callback is never reached.
        if (taxi != null) {
            RDBaseService.TrackTaxi service = (RDBaseService.TrackTaxi) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.JOB_TRACK_TAXI, iBaseService);
            // Only the taxi's jobNumber is sent.
            service.setInfo(taxi.jobNumber);
            service.connect(context, TrackTaxiResponseModel.class);
        }
    }

    /**
     * Cancel Taxi
     *
     * @param context
     * @param taxi
     * @param iBaseService
     */
    public static void cancelTaxi(Context context, Taxi taxi, RDBaseService.IBaseService iBaseService) {
        // Same null guard as trackTaxiLocation; nothing is sent for a null taxi.
        if (taxi != null) {
            RDBaseService.CancelTaxiBooking service = (RDBaseService.CancelTaxiBooking) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.JOB_CANCEL_TAXI,
                    iBaseService);
            service.setInfo(taxi.jobNumber);
            // No response class is given to connect.
            service.connect(context, null);
        }
    }

    /**
     * get Rydesend AddItemDescription List
     *
     * @param context
     */
    public static void getRydeSendItemDescriptionList(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetItemDescriptionList service = (RDBaseService.GetItemDescriptionList) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_ITEM_DESCRIPTION_LIST, iBaseService);
        // Parameterless list read.
        service.setInfo();
        service.connect(context, RydeSendItemDescriptionResponseModel.class);
    }

    /**
     * @param context
     * @param rydeSendTripModel
     * @param iBaseService
     */
    public static void rydeSendRequest(Context context, CreateTripRydeSendModel rydeSendTripModel, RDBaseService.IBaseService iBaseService) {
        RDBaseService.CreateRydeSendJobService service = (RDBaseService.CreateRydeSendJobService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .JOB_CREATE_RYDE_SEND, iBaseService);
        // RydeSend creation uses its own type but answers with JobInfoResponseModel, like taxi and
        // carpool creation.
        service.setInfo(rydeSendTripModel);
        service.connect(context, JobInfoResponseModel.class);
    }

    public static void getMerchantDetails(Context context, String locId, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetMerchantDetails service = (RDBaseService.GetMerchantDetails) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_MERCHANT_DETAILS, iBaseService);
        // locId is forwarded unchecked.
        service.setInfo(locId);
        service.connect(context, RydeSendMerchantResponseModel.class);
    }

    /**
     * search CDG addresses
     *
     * @param context
     * @param query
     * @param iBaseService
     */
    public static void getCDGSearchAddress(Context context, String query, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetCDGAddressSearch service = (RDBaseService.GetCDGAddressSearch) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_CDG_ADDRESS_SEARCH, iBaseService);
        // The query is forwarded as typed; the reply class is shared with getCDGFavoriteLocations.
        service.setInfo(query);
        service.connect(context, CDGAddressSearchResponseModel.class);
    }

    /**
     * getHelpTickets
     *
     * @param context
     * @param iBaseService
     */
    public static void getHelpTickets(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetHelpTickets service = (RDBaseService.GetHelpTickets) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_HELP_TICKETS,
                iBaseService);
        service.setInfo();
        // Set to false explicitly before connect, so a true value left on the service object does
        // not apply to this request.
        service.useFullResponse = false;
        service.connect(context, HelpTicketResponseModel.class);
    }

    /**
     * getTicketDetails
     *
     * @param context
     * @param iBaseService
     */
    public static void getTicketDetails(Context context, String ticketId, long lastTimestamp, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetTicketDetails service = (RDBaseService.GetTicketDetails) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_TICKET_DETAILS,
                iBaseService);
        // lastTimestamp goes with ticketId; getHelpTicket below sends the same pair.
        service.setInfo(ticketId, lastTimestamp);
        // Explicitly off, as for the other ticket reads.
        service.useFullResponse = false;
        service.connect(context, HelpMessageResponseModel.class);
    }

    /**
     * sendTicketMessage
     *
     * @param context
     * @param iBaseService
     */
    public static void sendTicketMessage(Context context, String ticketId, String text, RDBaseService.IBaseService iBaseService) {
        RDBaseService.SendTicketMessage service = (RDBaseService.SendTicketMessage) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.SEND_HELP_MESSAGE,
                iBaseService);
        service.setInfo(ticketId, text);
        // Explicitly off before connect, as in getHelpTickets.
        service.useFullResponse = false;
        service.connect(context, HelpMessageModel.class);
    }

    /**
     * send ticket image message
     */
    public static void sendTicketImageMessage(Context context, String ticketId, String fileKey, String filePath, RDBaseService.IBaseService iBaseService) {
        RDBaseService.SendTicketImageMessage service = (RDBaseService.SendTicketImageMessage) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.SEND_HELP_IMAGE,
                iBaseService);
        // The ticket id is appended to the media path unencoded, for example ticketId T1 gives
        // BASE_URL_MS + rydeHelp/ticket/media?ticketId=T1; the URL is set before setPath and
        // connect.
        service.setUrl(AppConstant.BASE_URL_MS + "rydeHelp/ticket/media?ticketId=" + ticketId);
        // fileKey and filePath are set together; the file at filePath is what this request
        // carries.
        service.setPath(fileKey, filePath);
        // Off for this upload, as for the text message.
        service.useFullResponse = false;
        service.connect(context, HelpMessageModel.class);
    }

    /**
     * getHelpTopics
     *
     * @param context
     * @param iBaseService
     */
    public static void getHelpTopics(Context context, String tripId, String countryCode, int priceType, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetHelpTopics service = (RDBaseService.GetHelpTopics) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_HELP_TOPICS,
                iBaseService);
        service.setInfo(tripId, countryCode, priceType);
        // Set to true here, unlike the ticket reads above.
        service.useFullResponse = true;
        service.connect(context, HelpTopicResponseModel.class);
    }

    /**
     * addHelpTicket
     *
     * @param context
     * @param iBaseService
     */
    public static void createHelpTicket(Context context, int tripId, HashMap<String, String> params, RDBaseService.IBaseService iBaseService) {
        RDBaseService.CreateHelpTicket service = (RDBaseService.CreateHelpTicket) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.CREATE_HELP_TICKET,
                iBaseService);
        // tripId is an int here although getHelpTopics takes it as a string; params is forwarded
        // whole.
        service.setInfo(tripId, params);
        // On before connect, as for getHelpTopics.
        service.useFullResponse = true;
        service.connect(context, CreateHelpTicketResponseModel.class);
    }

    /**
     * getTicketDetails
     *
     * @param context
     * @param iBaseService
     */
    public static void getHelpTicket(Context context, String ticketId, long lastTimestamp, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetTicketDetails service = (RDBaseService.GetTicketDetails) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_TICKET_DETAILS,
                iBaseService);
        // Same config type and setInfo as getTicketDetails; only the response class,
        // HelpTicketModel instead of HelpMessageResponseModel, differs.
        service.setInfo(ticketId, lastTimestamp);
        service.useFullResponse = false;
        service.connect(context, HelpTicketModel.class);
    }

    /**
     * get the CDG Favorite list
     *
     * @param context
     * @param iBaseService
     */
    public static void getCDGFavoriteLocations(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetCDGFavoriteLocations service = (RDBaseService.GetCDGFavoriteLocations) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_CDG_FAVORITE_LOCATIONS, iBaseService);
        service.setInfo();
        // Reuses CDGAddressSearchResponseModel, the class of getCDGSearchAddress, so favourites
        // and search results share a shape.
        service.connect(context, CDGAddressSearchResponseModel.class);
    }

    /**
     * Get the Ryde Hire pricing estimate from the server
     *
     * @param context
     * @param param
     * @param cdgAddress
     * @param iBaseService
     */
    public static void getPriceRydeHire(Context context, long[] param, final RDLocation cdgAddress, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetRydeHirePrice service = (RDBaseService.GetRydeHirePrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_RYDE_HIRE_PRICE,
                iBaseService);
        // Only the long array and the start location are sent; no end point is part of this
        // request.
        service.setInfo(param, cdgAddress);
        service.connect(context, RydeHirePriceResponseModel.class);
    }


    /**
     * Get Bonus Overview
     *
     * @param context
     * @param iBaseService
     */
    public static void getBonusOverview(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetBonusOverview service = (RDBaseService.GetBonusOverview) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_BONUS_OVERVIEW,
                iBaseService);
        // Parameterless overview read.
        service.setInfo();
        service.connect(context, BonusOverviewResponseModel.class);
    }

    /**
     * get Active Bonus Activity
     *
     * @param context
     * @param iBaseService
     */
    public static void getBonusActive(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetBonusActive service = (RDBaseService.GetBonusActive) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_BONUS_ACTIVE,
                iBaseService);
        // Parameterless read of the active bonus activity.
        service.setInfo();
        service.connect(context, BonusActivityResponseModel.class);
    }


    /**
     * get Promo Banner
     *
     * @param context
     * @param iBaseService
     */
    public static void getPromoBanner(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetPromoBanner service = (RDBaseService.GetPromoBanner) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_PROMO_BANNER, iBaseService);
        // The banner list is requested with no values.
        service.setInfo();
        service.connect(context, PromoBannerResponseModel.class);
    }


    public static void getPromoBanner(RDBaseService.IBaseService iBaseService) {
        // Same as the overload above with a null Context.
        RDBaseService.GetPromoBanner service = (RDBaseService.GetPromoBanner) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_PROMO_BANNER, iBaseService);
        service.setInfo();
        service.connect(null, PromoBannerResponseModel.class);
    }



    public static void getRideSmartBanner(RDBaseService.IBaseService iBaseService) {
        // Different config type but the same PromoBannerResponseModel as the promo banner calls.
        RDBaseService.GetRideSmartBanner service = (RDBaseService.GetRideSmartBanner) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_RIDE_SMART, iBaseService);
        service.setInfo();
        service.connect(null, PromoBannerResponseModel.class);
    }

    /**
     * getRydeAttractions
     *
     * @param iBaseService web Service Callback
     */
    public static void getRydeAttractions(RDBaseService.IBaseService iBaseService) {
        // Also answers with PromoBannerResponseModel, like the promo and smart banners.
        RDBaseService.GetRydeAttractions service = (RDBaseService.GetRydeAttractions) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.GET_RYDE_ATTRACTIONS,
                iBaseService);
        service.setInfo();
        service.connect(null, PromoBannerResponseModel.class);
    }


    /**
     * Get Metered Taxi Price
     */
    public static void getMeteredTaxiPrice(Context context, RDLocation startLocation, RDLocation endLocation, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetMeteredTaxiPricing service = (RDBaseService.GetMeteredTaxiPricing) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_METERED_TAXI_PRICING, iBaseService);
        // Start and end are forwarded as given; the reply is MeteredTaxiModel.
        service.setInfo(startLocation, endLocation);
        service.connect(context, MeteredTaxiModel.class);
    }

    public static void getNewPrice(Context context, long[] timeParam, RDLocation startLocation, RDLocation selectedDestination, RDLocation route1, RDLocation route2, int[]
            vehicleType, final RDBaseService.IBaseService iBaseService) {
        // Time array, start, destination, two route points and vehicle types are forwarded in that
        // order.
        RDBaseService.GetNewDynamicPrice service = (RDBaseService.GetNewDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_DYNAMIC_PRICE, iBaseService);
        service.setInfo(timeParam, startLocation, selectedDestination, route1, route2, vehicleType);
        service.connect(context, NewPricingResponseModel.class);
    }

    public static void getNewPrice(long[] timeParam, RDLocation startLocation, RDLocation selectedDestination, RDLocation route1, RDLocation route2, int[] vehicleType, final
    RDBaseService.IBaseService iBaseService) {
        // Same request as the overload above with a null Context.
        RDBaseService.GetNewDynamicPrice service = (RDBaseService.GetNewDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_DYNAMIC_PRICE, iBaseService);
        service.setInfo(timeParam, startLocation, selectedDestination, route1, route2, vehicleType);
        service.connect(null, NewPricingResponseModel.class);
    }

    public static void getNewPrice(long[] timeParam, RDLocation startLocation, RDLocation selectedDestination, RDLocation route1, RDLocation route2, int[]
            vehicleType, boolean fwdEnabled, String[] specialRequest, String uuid, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetNewDynamicPrice service = (RDBaseService.GetNewDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_DYNAMIC_PRICE, iBaseService);
        // Adds fwdEnabled, specialRequest and uuid to the basic set.
        service.setInfo(timeParam, startLocation, selectedDestination, route1, route2, vehicleType, fwdEnabled, specialRequest, uuid);
        // Fully qualified because a different class named PricingResponseModel is imported from
        // the data model package.
        service.connect(null, com.galvedex.ryde.mvvm.model.pricing.PricingResponseModel.class);
    }


    public static void getBoostedPrice(Context context, long[] timeParam, RDLocation startLocation, RDLocation selectedDestination, RDLocation route1, RDLocation route2, int[]
            vehicleType, int tripId, String priceId, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetNewDynamicPrice service = (RDBaseService.GetNewDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_DYNAMIC_PRICE, iBaseService);
        // Boosting adds tripId and priceId; uuid is passed as null here.
        service.setInfo(timeParam, startLocation, selectedDestination, route1, route2, vehicleType, tripId, priceId, null);
        service.connect(context, NewPricingResponseModel.class);
    }


    public static void getBoostedPrice(long[] timeParam, RDLocation startLocation, RDLocation selectedDestination, RDLocation route1, RDLocation route2, int[] vehicleType, int
            tripId, String priceId, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetNewDynamicPrice service = (RDBaseService.GetNewDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_DYNAMIC_PRICE, iBaseService);
        // Same request as the overload above with a null Context.
        service.setInfo(timeParam, startLocation, selectedDestination, route1, route2, vehicleType, tripId, priceId, null);
        service.connect(null, NewPricingResponseModel.class);
    }

    public static void getBoostedPrice(Context context, long[] timeParam, RDLocation startLocation, RDLocation selectedDestination, RDLocation route1, RDLocation route2, int[]
            vehicleType, int tripId, String priceId, boolean fwdEnabled, String[] specialRequest, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetNewDynamicPrice service = (RDBaseService.GetNewDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_DYNAMIC_PRICE, iBaseService);
        // Adds fwdEnabled and specialRequest with a null uuid.
        service.setInfo(timeParam, startLocation, selectedDestination, route1, route2, vehicleType, tripId, priceId, fwdEnabled, specialRequest, null);
        service.connect(context, NewPricingResponseModel.class);
    }

    public static void getBoostedPrice(long[] timeParam, RDLocation startLocation, RDLocation selectedDestination, RDLocation route1, RDLocation route2, int[]
            vehicleType, int tripId, String priceId, boolean fwdEnabled, String[] specialRequest, String uuid, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetNewDynamicPrice service = (RDBaseService.GetNewDynamicPrice) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_DYNAMIC_PRICE, iBaseService);
        // The only boosted form that passes a caller uuid.
        service.setInfo(timeParam, startLocation, selectedDestination, route1, route2, vehicleType, tripId, priceId, fwdEnabled, specialRequest, uuid);
        // Fully qualified for the same name clash as in getNewPrice.
        service.connect(null, com.galvedex.ryde.mvvm.model.pricing.PricingResponseModel.class);
    }


    public static void requestPendingTrips(Context context, int page, int itemsPerPage, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetPendingTripsService service = (RDBaseService.GetPendingTripsService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_PENDING_TRIP, iBaseService);
        // page and itemsPerPage are forwarded as given.
        service.setInfo(page, itemsPerPage);
        service.connect(context, PendingTripModel.class);
    }


    public static void requestUpcomingTrip(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetUpcomingTripService service = (RDBaseService.GetUpcomingTripService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_UPCOMING_TRIP, iBaseService);
        service.setInfo();
        // Answers with the imported UpcomingTripModel from the pending and upcoming trip package.
        service.connect(context, UpcomingTripModel.class);
    }


    public static void requestTripDetail(Context context, int jobId, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetTripDetailService service = (RDBaseService.GetTripDetailService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_TRIP_DETAIL, iBaseService);
        // The job id is appended to the path, for example jobId 42 gives BASE_URL_MS +
        // trip/detail/rider/42; the URL is set before setInfo.
        service.setUrl(AppConstant.BASE_URL_MS + "trip/detail/rider/" + jobId);
        service.setInfo();
        service.connect(context, TripDetailModel.class);
    }

    public static void requestTripDetailRydeSend(Context context, int jobId, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetTripDetailService service = (RDBaseService.GetTripDetailService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_TRIP_DETAIL_RYDESEND, iBaseService);
        // Builds the same URL as requestTripDetail; only the config type differs.
        service.setUrl(AppConstant.BASE_URL_MS + "trip/detail/rider/" + jobId);
        service.setInfo();
        service.connect(context, TripDetailModel.class);
    }


    public static void requestTrackingLocation(Context context, int jobId, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetTrackingLocationService service = (RDBaseService.GetTrackingLocationService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_TRACKING_LOCATION, iBaseService);
        // Uses ONDEMAND_URL rather than BASE_URL_MS, for example jobId 42 gives ONDEMAND_URL +
        // onDemand/driverLocation/42.
        service.setUrl(AppConstant.ONDEMAND_URL + "onDemand/driverLocation/" + jobId);
        service.setInfo();
        service.connect(context, TrackingLocationModel.class);
    }

    public static void requestTrackingLocation(int jobId, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetTrackingLocationService service = (RDBaseService.GetTrackingLocationService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_NEW_TRACKING_LOCATION, iBaseService);
        // Same URL and request as the overload above with a null Context.
        service.setUrl(AppConstant.ONDEMAND_URL + "onDemand/driverLocation/" + jobId);
        service.setInfo();
        service.connect(null, TrackingLocationModel.class);
    }


    public static void getBitcoinTopupOption(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetBitcoinTopupOption service = (RDBaseService.GetBitcoinTopupOption) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_BITCOIN_OPTION, iBaseService);
        // Parameterless read of the top-up defaults.
        service.setInfo();
        service.connect(context, TopUpDefaultModel.class);
    }


    public static void getBitcoinCharge(Context context, int amount, String currency, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetBitcoinCharge service = (RDBaseService.GetBitcoinCharge) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .CREATE_BITCOIN_CHARGE, iBaseService);
        // Amount and currency become path segments, for example amount 50 and currency USD give
        // BASE_URL_MS + crypto/charge/50/USD; currency is appended unencoded.
        service.setUrl(AppConstant.BASE_URL_MS + "crypto/charge/" + amount + "/" + currency);
        service.setInfo();
        service.connect(context, BitcoinModel.class);
    }


    public static void getGeocodeSuggestion(Context context, Double latitude, Double longtitude, int type, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetGeocodeSuggestion service = (RDBaseService.GetGeocodeSuggestion) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GEOCODE_SUGGESTION, iBaseService);
        // Coordinates are boxed Doubles and are forwarded with type unchecked.
        service.setInfo(latitude, longtitude, type);
        service.connect(context, SuggestionModel.class);
    }


    public static void getNearbyPudoV2(Context context, Double latitude, Double longtitude, int type, RDBaseService.IBaseService iBaseService) {
        // Reuses the GetGeocodeSuggestion class under MAP_REVERSE_GEOCODE_V2, so the helper must
        // return that class for this type, and the reply is PudoLocationModel.
        RDBaseService.GetGeocodeSuggestion service = (RDBaseService.GetGeocodeSuggestion) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .MAP_REVERSE_GEOCODE_V2, iBaseService);
        service.setInfo(latitude, longtitude, type);
        service.connect(context, PudoLocationModel.class);
    }

    // Earn More - riderBonusOverview
    public static void getRiderBonusOverview(Context context, RDBaseService.IBaseService iBaseService) {
        // Parameterless read answering with BonusOverviewModel.
        RDBaseService.GetRiderBonusOverview service = (RDBaseService.GetRiderBonusOverview) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .RIDER_BONUS_OVERVIEW, iBaseService);
        service.setInfo();
        service.connect(context, BonusOverviewModel.class);
    }

    // Earn More - riderActiveBonus
    public static void getRiderActiveBonus(Context context, RDBaseService.IBaseService iBaseService) {
        // Parameterless read answering with ActiveBonusInfo.
        RDBaseService.GetRiderActiveBonus service = (RDBaseService.GetRiderActiveBonus) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .RIDER_ACTIVE_BONUS, iBaseService);
        service.setInfo();
        service.connect(context, ActiveBonusInfo.class);
    }

    // Earn More - riderActiveBonus

    public static void getRiderActiveBonusMVVM(RDBaseService.IBaseService iBaseService) {
        // Separate type and class from getRiderActiveBonus, and it answers with ActiveRiderBonus
        // instead.
        RDBaseService.GetRiderActiveBonusMVVM service = (RDBaseService.GetRiderActiveBonusMVVM) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .RIDER_ACTIVE_BONUS_MVVM, iBaseService);
        service.setInfo();
        service.connect(null, ActiveRiderBonus.class);
    }


    // RydeHelp - GetLostItemsUnread
    public static void getLostItemsUnread(Context context, RDBaseService.IBaseService iBaseService) {
        // Parameterless unread count read.
        RDBaseService.GetLostItemsUnread service = (RDBaseService.GetLostItemsUnread) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_LOST_ITEMS_UNREAD, iBaseService);
        service.setInfo();
        service.connect(context, LostItemsUnreadModel.class);
    }

    // RydeHelp - GetLostItemsList
    public static void getLostItemsList(Context context, RDBaseService.IBaseService iBaseService) {
        // Parameterless list read.
        RDBaseService.GetLostItemsList service = (RDBaseService.GetLostItemsList) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_LOST_ITEMS_LIST, iBaseService);
        service.setInfo();
        service.connect(context, LostItemsListModel.class);
    }

    // RydeHelp - JobTagging
    public static void setJobTagging(Context context, int tripID, int tagID, RDBaseService.IBaseService iBaseService) {
        // Two-int form; the context-free overloads near the end add a description and a company
        // id.
        RDBaseService.JobTagging service = (RDBaseService.JobTagging) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .JOB_TAGGING, iBaseService);
        service.setInfo(tripID, tagID);
        service.connect(context, JobTaggingModel.class);
    }

    public static void sendBusinessEmail(Context context, String businessEmail, RDBaseService.IBaseService iBaseService) {
        // Sends only the email; the overload below adds the business name.
        RDBaseService.SendBusinessEmail service = (RDBaseService.SendBusinessEmail) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .SEND_BUSINESS_EMAIL, iBaseService);
        service.setInfo(businessEmail);
        service.connect(context, SendBusinessEmailModel.class);
    }

    public static void sendBusinessEmail(Context context, String businessEmail, String businessName, RDBaseService.IBaseService iBaseService) {
        // Same type and class as above, with businessName added.
        RDBaseService.SendBusinessEmail service = (RDBaseService.SendBusinessEmail) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .SEND_BUSINESS_EMAIL, iBaseService);
        service.setInfo(businessEmail, businessName);
        service.connect(context, SendBusinessEmailModel.class);
    }

    // Business - getBusinessEmailVerification
    public static void getBusinessEmailVerification(Context context, String code, String email, String businessName, RDBaseService.IBaseService iBaseService) {
        // The code, email and businessName are all forwarded as given.
        RDBaseService.VerifyBusinessEmail service = (RDBaseService.VerifyBusinessEmail) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .BUSINESS_EMAIL_VERIFICATION, iBaseService);
        service.setInfo(code, email, businessName);
        service.connect(context, VerifyBusinessEmailModel.class);
    }


    public static void deleteBusinessProfile(Context context, RDBaseService.IBaseService iBaseService) {
        // Parameterless form; the overload below names the email, company id and profile type.
        RDBaseService.DeleteBusinessProfile service = (RDBaseService.DeleteBusinessProfile) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .DELETE_BUSINESS_PROFILE, iBaseService);
        service.setInfo();
        service.connect(context, SendBusinessEmailModel.class);
    }


    public static void deleteBusinessProfile(Context context, String email, String companyId, int profileType, RDBaseService.IBaseService iBaseService) {
        // Reuses SendBusinessEmailModel as the reply class, like the overload above.
        RDBaseService.DeleteBusinessProfile service = (RDBaseService.DeleteBusinessProfile) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .DELETE_BUSINESS_PROFILE, iBaseService);
        service.setInfo(email, companyId, profileType);
        service.connect(context, SendBusinessEmailModel.class);
    }


    // Share ryde with friends - UpdateReferralLink
    public static void updateReferralLink(Context context, String referralLink, RDBaseService.IBaseService iBaseService) {
        // The link string is forwarded unchanged; a context-free twin appears later.
        RDBaseService.UpdateReferralLink service = (RDBaseService.UpdateReferralLink) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .UPDATE_REFERRAL_LINK, iBaseService);
        service.setInfo(referralLink);
        service.connect(context, ReferralModel.class);
    }

    // Share ryde with friends - GrantReferralReward
    public static void grantReferralReward(Context context, String referralLink, RDBaseService.IBaseService iBaseService) {
        // Also takes the link string and answers with ReferralModel, like updateReferralLink.
        RDBaseService.GrantReferralReward service = (RDBaseService.GrantReferralReward) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GRANT_REFERRAL_REWARD, iBaseService);
        service.setInfo(referralLink);
        service.connect(context, ReferralModel.class);
    }

    // AuthFirebaseToken
    public static void authFirebaseToken(Context context, RDBaseService.IBaseService iBaseService) {
        // Parameterless token request answering with FirebaseTokenModel.
        RDBaseService.AuthFirebaseToken service = (RDBaseService.AuthFirebaseToken) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .AUTH_FIREBASE_TOKEN, iBaseService);
        service.setInfo();
        service.connect(context, FirebaseTokenModel.class);
    }


    // MapboxOptimization
    public static void getMapboxOptimization_bk(Context context, String accessToken, String coordinates, RDBaseService.IBaseService iBaseService) {
        // The coordinates string is appended raw to the optimized-trips path on MAPBOX_URL, so it
        // must already be formatted for that path; the access token goes through setInfo.
        RDBaseService.GetMapboxOptimization service = (RDBaseService.GetMapboxOptimization) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_MAPBOX_OPTIMIZATION, iBaseService);
        service.setUrl(AppConstant.MAPBOX_URL + "optimized-trips/v1/mapbox/driving-traffic/" + coordinates);
        service.setInfo(accessToken);
        service.connect(context, FirebaseTokenModel.class);
    }


    // MapboxOptimization
    public static void getMapboxOptimization(Context context, String accessToken, String coordinates, MapboxRequest.IMapboxResponseListener iBaseService) {
        // Goes through MapboxRequest instead of RDServiceHelper: the listener is given to the
        // constructor and connect takes only the Context.
        MapboxRequest.GetMapboxOptimization service = new MapboxRequest.GetMapboxOptimization(iBaseService);
        service.setInfo(accessToken, coordinates);
        service.connect(context);
    }


    // FWD insurance - opt in
    public static void optInFWDInsurance(Context context, String dob, int gender, RDBaseService.IBaseService iBaseService) {
        RDBaseService.OptInFWD service = (RDBaseService.OptInFWD) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .POST_OPT_IN_FWD, iBaseService);
        // dob is a string forwarded as given with the gender code.
        service.setInfo(dob, gender);
        service.connect(context, BaseResponseJSM.class);
    }

    public static void optInFWDInsurance(String dob, int gender, RDBaseService.IBaseService iBaseService) {
        RDBaseService.OptInFWD service = (RDBaseService.OptInFWD) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .POST_OPT_IN_FWD, iBaseService);
        // Same request as the overload above with a null Context.
        service.setInfo(dob, gender);
        service.connect(null, BaseResponseJSM.class);
    }


    // FWD insurance - opt out
    public static void optOutFWDInsurance(Context context, RDBaseService.IBaseService iBaseService) {
        RDBaseService.OptOutFWD service = (RDBaseService.OptOutFWD) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .POST_OPT_OUT_FWD, iBaseService);
        // Opt-out sends no values.
        service.setInfo();
        service.connect(context, BaseResponseJSM.class);
    }

    public static void optOutFWDInsurance(RDBaseService.IBaseService iBaseService) {
        RDBaseService.OptOutFWD service = (RDBaseService.OptOutFWD) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .POST_OPT_OUT_FWD, iBaseService);
        // Same as the overload above with a null Context.
        service.setInfo();
        service.connect(null, BaseResponseJSM.class);
    }


    // SearchAutocomplete
    public static void searchAutoCompleteAPI(Context context, String placeId, RDBaseService.IBaseService iBaseService) {
        RDBaseService.SearchAutoComplete service = (RDBaseService.SearchAutoComplete) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .SEARCH_AUTOCOMPLETE, iBaseService);
        // placeId is forwarded unchecked; a context-free twin appears later.
        service.setInfo(placeId);
        service.connect(context, SearchAutoCompleteModel.class);
    }


    // GetVoucherCodeValue
    public static void getVoucherCodeValue(Context context, String code, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetVoucherCode service = (RDBaseService.GetVoucherCode) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_VOUCHER_VALUE, iBaseService);
        // Looks up a code's value without applying it; topUpWithVoucherCode below uses the same
        // reply class.
        service.setInfo(code);
        service.connect(context, VoucherCodeModel.class);
    }


    // TopUpWithVoucherCode
    public static void topUpWithVoucherCode(Context context, String code, RDBaseService.IBaseService iBaseService) {
        RDBaseService.TopUpWithVoucherCode service = (RDBaseService.TopUpWithVoucherCode) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .TOP_UP_WITH_VOUCHER, iBaseService);
        // Applies the code; the reply is VoucherCodeModel, as with the lookup.
        service.setInfo(code);
        service.connect(context, VoucherCodeModel.class);
    }


    public static void topUpWithVoucherCode(String code, RDBaseService.IBaseService iBaseService) {
        RDBaseService.TopUpWithVoucherCode service = (RDBaseService.TopUpWithVoucherCode) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .TOP_UP_WITH_VOUCHER, iBaseService);
        // Same as the overload above with a null Context.
        service.setInfo(code);
        service.connect(null, VoucherCodeModel.class);
    }


    public static void getVoucherCodeValue(String code, RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetVoucherCode service = (RDBaseService.GetVoucherCode) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_VOUCHER_VALUE, iBaseService);
        // Context-free form of the value lookup.
        service.setInfo(code);
        service.connect(null, VoucherCodeModel.class);
    }


    public static void getAvailablePaymentSource(RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetAvailablePaymentSource service = (RDBaseService.GetAvailablePaymentSource) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_AVAILABLE_PAYMENT_SOURCE, iBaseService);
        // Context-free form of getAvailablePaymentSource.
        service.setInfo();
        service.connect(null, PaymentSourcesResponseModel.class);
    }


    public static void cancel(String jobID, Location location, String reason, Double cancellationFee, RDBaseService.IBaseService iBaseService) {
        RDBaseService.CancelTrip service = (RDBaseService.CancelTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .CANCEL_TRIP, iBaseService);
        // The only cancel overload that carries a cancellation fee; it uses the four-argument
        // setInfo and does no null or empty check on jobID.
        service.setInfo(jobID, location, reason, cancellationFee);
        service.connect(null, BaseResponseJSM.class);
    }


    public static void requestReferralData(RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetReferralDataService service = (RDBaseService.GetReferralDataService) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.GET_REFERRAL_DATA, iBaseService);
        // Context-free form of requestReferralData.
        service.setInfo();
        service.connect(null, ReferralResponseModel.class);
    }

    // Share ryde with friends - UpdateReferralLink
    public static void updateReferralLink(String referralLink, RDBaseService.IBaseService iBaseService) {
        RDBaseService.UpdateReferralLink service = (RDBaseService.UpdateReferralLink) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .UPDATE_REFERRAL_LINK, iBaseService);
        // Context-free form of updateReferralLink.
        service.setInfo(referralLink);
        service.connect(null, ReferralModel.class);
    }


    // Get the tip values
    public static void getTipValues(String driver, int priceType, RDBaseService.IBaseService baseService) {
        RDBaseService.GetTipValues service = (RDBaseService.GetTipValues) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_TIP_VALUES, baseService);
        // Context-free form of getTipValues with the same reply class.
        service.setInfo(driver, priceType);
        service.connect(null, RydeCreditsTopUpValuesResponseModel.class);
    }


    // send a driver/taxi review
    public static void reviewTripUser(String tripNumber, String selectedDriver, int rating, String comment, double totalTipSpent, RDBaseService.IBaseService baseService) {
        RDBaseService.AddUserReviewService service = (RDBaseService.AddUserReviewService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .ADD_USER_REVIEW, baseService);
        // Same values as the Context overload, but the reply class is BaseResponseJSM instead of
        // BaseResponseJSMParcelable.
        service.setInfo(tripNumber, selectedDriver, rating, comment, totalTipSpent);
        service.connect(null, BaseResponseJSM.class);
    }

    /**
     * send a trip review
     */
    public static void reviewTrip(String tripNumber, String driverComment, RDBaseService.IBaseService baseService) {
        RDBaseService.AddJobReviewService service = (RDBaseService.AddJobReviewService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .ADD_JOB_REVIEW, baseService);
        // Passes BaseResponseJSM, whereas the Context overload passes no response class.
        service.setInfo(tripNumber, driverComment);
        service.connect(null, BaseResponseJSM.class);
    }

    public static void endTrip(String tripId, Location whereEnd, RDBaseService.IBaseService baseService) {
        RDBaseService.EndTripService service = (RDBaseService.EndTripService) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .JOB_END_TRIP, baseService);
        // Both the Context and the response class are null.
        service.setInfo(tripId, whereEnd);
        service.connect(null, null);
    }

    public static void getRydePlusSubscription(RDBaseService.IBaseService baseService) {
        RDBaseService.GetRydePlusSubscription service = (RDBaseService.GetRydePlusSubscription) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.RYDEPLUS_SUBSCRIPTION, baseService);
        // Parameterless subscription read.
        service.setInfo();
        service.connect(null, RydePlusModel.class);
    }


    public static void getRydePlusSubscriptionSetting(RDBaseService.IBaseService baseService) {
        RDBaseService.GetRydePlusSubscriptionSetting service = (RDBaseService.GetRydePlusSubscriptionSetting) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.RYDEPLUS_SUBSCRIPTION_SETTINGS, baseService);
        // Parameterless read of the subscription settings.
        service.setInfo();
        service.connect(null, RydePlusSubscriptionSettings.class);
    }

    // optInRydePlusSubscription
    public static void optInRydePlusSubscription(String sourceId, String priceId, int gender, String dob, boolean isResubscribe, String voucherCode, RDBaseService.IBaseService baseService) {
        RDBaseService.OptInRydePlusSubscription service = (RDBaseService.OptInRydePlusSubscription) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.OPT_IN_RYDE_PLUS, baseService);
        // All six values, including the isResubscribe flag and voucherCode, go in one setInfo
        // call.
        service.setInfo(sourceId, priceId, gender, dob, isResubscribe, voucherCode);
        service.connect(null, RydePlusRegisterModel.class);
    }


    // optOutRydePlusSubscription
    public static void optOutRydePlusSubscription(RDBaseService.IBaseService baseService) {
        RDBaseService.OptOutRydePlusSubscription service = (RDBaseService.OptOutRydePlusSubscription) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.OPT_OUT_RYDE_PLUS, baseService);
        // This form sends no reason; the overload below adds one.
        service.setInfo();
        service.connect(null, BaseResponseJSM.class);
    }


    // optOutRydePlusSubscription
    public static void optOutRydePlusSubscription(String reason, RDBaseService.IBaseService baseService) {
        RDBaseService.OptOutRydePlusSubscription service = (RDBaseService.OptOutRydePlusSubscription) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.OPT_OUT_RYDE_PLUS, baseService);
        // Same request with a reason string.
        service.setInfo(reason);
        service.connect(null, BaseResponseJSM.class);
    }


    // SearchAutocomplete
    public static void searchAutoCompleteAPI(String placeId, RDBaseService.IBaseService iBaseService) {
        RDBaseService.SearchAutoComplete service = (RDBaseService.SearchAutoComplete) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .SEARCH_AUTOCOMPLETE, iBaseService);
        // Context-free form of searchAutoCompleteAPI.
        service.setInfo(placeId);
        service.connect(null, SearchAutoCompleteModel.class);
    }

    public static void getRydeSendPrice(long[] time, DeliveryDetailInfo startLocation, ArrayList<DeliveryDetailInfo> stops, int[] vehicleType, final RDBaseService.IBaseService
            iBaseService) {
        // Reuses GetNewDynamicPrice under PRICING_RYDE_SEND, with delivery details for the start
        // and the stops in list order.
        RDBaseService.GetNewDynamicPrice service = (RDBaseService.GetNewDynamicPrice) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.PRICING_RYDE_SEND, iBaseService);
        service.setInfo(time, startLocation, stops, vehicleType);
        service.connect(null, NewPricingResponseModel.class);
    }


    public static void getRydeSendBoostedPrice(long[] time, DeliveryDetailInfo startLocation, ArrayList<DeliveryDetailInfo> stops, int[]
            vehicleType, int tripId, String priceId, final RDBaseService.IBaseService iBaseService) {
        // Adds tripId and priceId to the RydeSend pricing request.
        RDBaseService.GetNewDynamicPrice service = (RDBaseService.GetNewDynamicPrice) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.PRICING_RYDE_SEND, iBaseService);
        service.setInfo(time, startLocation, stops, vehicleType, tripId, priceId);
        service.connect(null, NewPricingResponseModel.class);
    }

    public static void getMemberFavouriteAddresses(RDLocation location, int page, RDBaseService.IBaseService baseService) {
        RDBaseService.GetMapFavourite service = (RDBaseService.GetMapFavourite) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.GET_MAP_FAVOURITE, baseService);
        // The location and page are sent; the reply is FavouriteModel.
        service.setInfo(location, page);
        service.connect(null, FavouriteModel.class);
    }

    public static void createMemberFavouriteAddresses(RDLocation location, int type, String tagName, DeliveryDetailInfo rydeSendDeliveryInfo, RDBaseService.IBaseService
            baseService) {
        RDBaseService.CreateMapFavourite service = (RDBaseService.CreateMapFavourite) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.CREATE_MAP_FAVOURITE, baseService);
        // The optional delivery info travels with the favourite, so the same call stores map and
        // RydeSend favourites.
        service.setInfo(location, type, tagName, rydeSendDeliveryInfo);
        service.connect(null, FavouriteModel.class);
    }

    public static void deleteMemberFavourite(String favouriteId, RDBaseService.IBaseService baseService) {
        RDBaseService.DeleteMapFavourite service = (RDBaseService.DeleteMapFavourite) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.DELETE_MAP_FAVOURITE, baseService);
        // Deletion is by the favourite's string id alone.
        service.setInfo(favouriteId);
        service.connect(null, BaseResponseJSM.class);
    }

    public static void updateMemberFavourite(String favouriteId, RDLocation location, int type, String tagName, DeliveryDetailInfo rydeSendDeliveryInfo, String existingAddressId, RDBaseService.IBaseService baseService) {
        RDBaseService.UpdateMapFavourite service = (RDBaseService.UpdateMapFavourite) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.UPDATE_MAP_FAVOURITE, baseService);
        // existingAddressId is sent in addition to the values create takes.
        service.setInfo(favouriteId, location, type, tagName, rydeSendDeliveryInfo, existingAddressId);
        service.connect(null, BaseResponseJSM.class);
    }

    public static void getUpcomingTripList(int pageNumber, int member_type, RDBaseService.IBaseService baseService) {
        RDBaseService.GetUpcomingTrip service = (RDBaseService.GetUpcomingTrip) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.GET_UPCOMING_TRIP, baseService);
        service.setInfo(pageNumber, member_type);
        // Fully qualified because another UpcomingTripModel is already imported from a different
        // package.
        service.connect(null, com.galvedex.ryde.v5.kotlin.model.upcomingpast.UpcomingTripModel.class);
    }

    public static void getPastTripList(int pageNumber, int member_type, RDBaseService.IBaseService baseService) {
        RDBaseService.GetPastTrip service = (RDBaseService.GetPastTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_PAST_TRIP, baseService);
        service.setInfo(pageNumber, member_type);
        // Two-argument form with no filter.
        service.connect(null, PastTripModel.class);
    }

    public static void getBusinessTrips(int pageNumber, int member_type, RDBaseService.IBaseService baseService) {
        RDBaseService.GetPastTrip service = (RDBaseService.GetPastTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_PAST_TRIP, baseService);
        // Same as getPastTripList with the filter fixed to the string business.
        service.setInfo(pageNumber, member_type, "business");
        service.connect(null, PastTripModel.class);
    }

    public static void getPastTripList(int pageNumber, int member_type, String filter, RDBaseService.IBaseService baseService) {
        RDBaseService.GetPastTrip service = (RDBaseService.GetPastTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_PAST_TRIP, baseService);
        // The filter string is forwarded as given.
        service.setInfo(pageNumber, member_type, filter);
        service.connect(null, PastTripModel.class);
    }

    public static void setJobTagging(int tripID, int tagID, String tagDescription, RDBaseService.IBaseService baseService) {
        RDBaseService.JobTagging service = (RDBaseService.JobTagging) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.JOB_TAGGING, baseService);
        // Adds a free-text tag description to the trip and tag ids.
        service.setInfo(tripID, tagID, tagDescription);
        service.connect(null, JobTaggingModel.class);
    }

    public static void setJobTagging(int tripID, int tagID, String tagDescription, String companyId, RDBaseService.IBaseService baseService) {
        RDBaseService.JobTagging service = (RDBaseService.JobTagging) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.JOB_TAGGING, baseService);
        // Adds a company id to the tagged values.
        service.setInfo(tripID, tagID, tagDescription, companyId);
        service.connect(null, JobTaggingModel.class);
    }

    public static void verifyVoucherCode(String plan, String voucherCode, RDBaseService.IBaseService baseService) {
        RDBaseService.VerifyVoucherCode service = (RDBaseService.VerifyVoucherCode) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.VOUCHER_VERIFY, baseService);
        // Uses setSubscriptionInfo instead of setInfo, so no type is sent, only the plan and the
        // code.
        service.setSubscriptionInfo(plan, voucherCode);
        service.connect(null, VoucherCodeVerifyModel.class);
    }

    public static void verifyVoucherCode(String type, String plan, String voucherCode, RDBaseService.IBaseService baseService) {
        RDBaseService.VerifyVoucherCode service = (RDBaseService.VerifyVoucherCode) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.VOUCHER_VERIFY, baseService);
        // The three-argument setInfo adds a type to the plan and the code.
        service.setInfo(type, plan, voucherCode);
        service.connect(null, VoucherCodeVerifyModel.class);
    }

    public static void scanQRCode(String qrcode, Location location, RDBaseService.IBaseService iBaseService) {
        // Context-free form of scanQRCode.
        RDBaseService.ScanQRCode service = (RDBaseService.ScanQRCode) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.SCAN_QR_CODE, iBaseService);
        service.setInfo(qrcode, location);
        service.connect(null, ScanResponseModel.class);
    }

    // Ride Details - Get Recent Ride Details
    public static void getRecentTrip(Context context, RDBaseService.IBaseService baseService) {
        RDBaseService.GetRecentTrip service = (RDBaseService.GetRecentTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_RECENT_TRIP, baseService);
        // No coordinates are sent in this form, and connect is given a null Context.
        service.setInfo();
        service.connect(null, PastTripModel.class);
    }

    public static void getRecentTrip(Context context, double latitude, double longitude, RDBaseService.IBaseService baseService) {
        RDBaseService.GetRecentTrip service = (RDBaseService.GetRecentTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_RECENT_TRIP, baseService);
        // Adds the coordinates to the recent trip request.
        service.setInfo(latitude, longitude);
        service.connect(null, PastTripModel.class);
    }

    public static void getRecentTrip(double latitude, double longitude, RDBaseService.IBaseService baseService) {
        RDBaseService.GetRecentTrip service = (RDBaseService.GetRecentTrip) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_RECENT_TRIP, baseService);
        // Same values as the overload above.
        service.setInfo(latitude, longitude);
        service.connect(null, PastTripModel.class);
    }

    public static void registerCallMasking(int tripId, RDBaseService.IBaseService baseService) {
        RDBaseService.RegisterCallMasking service = (RDBaseService.RegisterCallMasking) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .REGISTER_CALL_MASKING, baseService);
        // Only the trip id is sent.
        service.setInfo(tripId);
        service.connect(null, CallMaskingModel.class);
    }

    public static void registerCallMaskingTripDetail(int tripId, RDBaseService.IBaseService baseService) {
        RDBaseService.RegisterCallMasking service = (RDBaseService.RegisterCallMasking) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .REGISTER_CALL_MASKING, baseService);
        // The tripDetail marker string is sent with the id.
        service.setInfo(tripId, "tripDetail");
        service.connect(null, CallMaskingModel.class);
    }

    public static void registerCallMaskingTripDetailRydeSend(int jobId, int deliveryId, RDBaseService.IBaseService baseService) {
        RDBaseService.RegisterCallMasking service = (RDBaseService.RegisterCallMasking) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .REGISTER_CALL_MASKING, baseService);
        // Adds the delivery id after the tripDetail marker.
        service.setInfo(jobId, "tripDetail", deliveryId);
        service.connect(null, CallMaskingModel.class);
    }

    // RydeHelp
    public static void authRydeHelp(String serviceType, String ticketId, String tripId, RDBaseService.IBaseService baseService) {
        RDBaseService.AuthRydeHelp service = (RDBaseService.AuthRydeHelp) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.AUTH_RYDEHELP, baseService);
        // serviceType, ticketId and tripId are forwarded as given.
        service.setInfo(serviceType, ticketId, tripId);
        service.connect(null, RydeHelpModel.class);
    }

    public static void authRydeHelpForAccident(String serviceType, String tripId, boolean isAccidentTopic, RDBaseService.IBaseService baseService) {
        RDBaseService.AuthRydeHelp service = (RDBaseService.AuthRydeHelp) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_RYDEHELP, baseService);
        // Same type and class with a different setInfo overload carrying the accident flag.
        service.setInfo(serviceType, tripId, isAccidentTopic);
        service.connect(null, RydeHelpModel.class);
    }

    public static void authRydeHelpForDeleteAccount(RDBaseService.IBaseService baseService) {
        RDBaseService.AuthRydeHelp service = (RDBaseService.AuthRydeHelp) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.AUTH_RYDEHELP, baseService);
        // Uses the dedicated setInfoDeleteAccount, so no values come from the caller.
        service.setInfoDeleteAccount();
        service.connect(null, RydeHelpModel.class);
    }

    // addTipDriver
    public static void addTipDriver(Context context, RDBaseService.IBaseService baseService, int tripId, Double tipExtraAmount) {
        RDBaseService.AddTipDriver service = (RDBaseService.AddTipDriver) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .ADD_TIP_DRIVER, baseService);
        // The tip amount is a boxed Double and may be null; it is forwarded unchecked.
        service.setInfo(tripId, tipExtraAmount);
        service.connect(context, BaseResponseJSM.class);
    }


    public static void addTipDriver(int tripID, Double tipExtraAmount, RDBaseService.IBaseService baseService) {
        RDBaseService.AddTipDriver service = (RDBaseService.AddTipDriver) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .ADD_TIP_DRIVER, baseService);
        // Same as the overload above with a null Context.
        service.setInfo(tripID, tipExtraAmount);
        service.connect(null, BaseResponseJSM.class);
    }

    // UpcomingPendingTrip MVVM
    public static void upcomingPendingTrip(int pageNumber, RDBaseService.IBaseService baseService) {
        RDBaseService.UpcomingPendingTrips service = (RDBaseService.UpcomingPendingTrips) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType
                .GET_UPCOMING_PENDING, baseService);
        // Only the page number is sent; the reply is UpcomingPendingTripModel.
        service.setInfo(pageNumber);
        service.connect(null, UpcomingPendingTripModel.class);
    }


    // Edit Destination pricing
    public static void getV2Pricing(Context context, String tripId, RDLocation driverLocation, ArrayList<DropOffModel> dropOffModels, String paymentSource, final
    RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetV2Pricing service = (RDBaseService.GetV2Pricing) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.GET_EDIT_DESTINATION_PRICING, iBaseService);
        // Integer.parseInt turns the trip id string into an int, for example the string 123
        // becomes 123, while null or non-numeric text throws NumberFormatException before any
        // request is made.
        service.setInfo(Integer.parseInt(tripId), driverLocation, dropOffModels, paymentSource);
        service.connect(context, V2PricingModel.class);
    }

    public static void getV2Pricing(Context context, long[] timeParam, RDLocation startLocation, ArrayList<DropOffModel> dropOffs, boolean fwdEnabled, String[] specialRequest,
                                    String priceId, String source, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetV2Pricing service = (RDBaseService.GetV2Pricing) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_V2_PRICING, iBaseService);
        // Time array, start, drop-offs, flags, priceId and source are forwarded in one call.
        service.setInfo(timeParam, startLocation, dropOffs, fwdEnabled, specialRequest, priceId, source);
        service.connect(context, V2PricingModel.class);
    }

    public static void getV2PricingRydeSend(Context context, long[] timeParam, DeliveryDetailInfo startLocation, ArrayList<DeliveryDetailInfo> dropOffs, String paymentSource, final
    RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetV2Pricing service = (RDBaseService.GetV2Pricing) RDServiceHelper.getServiceByType(RDServiceConfig.ServiceConfigType.GET_V2_PRICING_RYDESEND,
                iBaseService);
        // Uses setInfoRydeSend with delivery details instead of setInfo.
        service.setInfoRydeSend(timeParam, startLocation, dropOffs, paymentSource);
        service.connect(context, V2PricingModel.class);
    }

    // Edit Destination
    public static void createEditDestination(Context context, int oldTripId, String priceId, double displayPrice, int paymentType, String paymentToken, RDLocation driverLocation,
                                             ArrayList<DropOffModel> dropOffs, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.CreateEditDestination service = (RDBaseService.CreateEditDestination) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.CREATE_EDIT_DESTINATION, iBaseService);
        // The old trip id, price, payment and new drop-offs are sent together in one request.
        service.setInfo(oldTripId, priceId, displayPrice, paymentType, paymentToken, driverLocation, dropOffs);
        service.connect(context, BaseResponseJSM.class);
    }

    // createPaymentIntent
    public static void createPaymentIntent(Context context, PaymentIntentModel model, String priceId, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.CreatePaymentIntent service = (RDBaseService.CreatePaymentIntent) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.CREATE_PAYMENT_INTENT, iBaseService);
        // The model and priceId are forwarded; the reply is InternalPaymentIntentModel.
        service.setInfo(model, priceId);
        service.connect(context, InternalPaymentIntentModel.class);
    }

    // reverse geocode of the current location
    public static void getCurrentLocationData(Context context, double latitude, double longitude, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetCurrentLocationData service = (RDBaseService.GetCurrentLocationData) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.MAP_REVERSE_GEOCODE, iBaseService);
        // Reverse geocoding through RDServiceHelper with raw coordinates, unlike the
        // GoogleSearchRequest path.
        service.setInfo(latitude, longitude);
        service.connect(context, ReverseGeocodeModel.class);
    }

    // track the driver location for navigation
    public static void getNavTrackDriverLocation(Context context, final int userId, final int driverId, final int tripId, final double destLatitude, final double
            destLongitude, final RDBaseService.IBaseService iBaseService) {
        RDBaseService.GetNavTrackDriverLocation service = (RDBaseService.GetNavTrackDriverLocation) RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.GET_NAV_TRACK_DRIVER_LOCATION, iBaseService);
        // The ids and the destination coordinates are forwarded as given; the reply is
        // NavTrackDriverLocationResponse.
        service.setInfo(userId, driverId, tripId, destLatitude, destLongitude);
        service.connect(context, NavTrackDriverLocationResponse.class);
    }
}
