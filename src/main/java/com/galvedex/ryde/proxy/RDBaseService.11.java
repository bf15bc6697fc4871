package com.galvedex.ryde.proxy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import com.quarano.ryde.Log;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.CreateTripModel;
import com.galvedex.ryde.data.model.CreateTripRiderModel;
import com.galvedex.ryde.data.model.JobRequestModel;
import com.galvedex.ryde.data.model.MemberInfo;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the base for request builders. Each subclass fills jsonParametersString, or the upload
 * maps, before the request is sent, and every subclass shown binds T to Object.
 */
public class RDBaseService<T> {

    /*
     ***********************************************************************************************************
     ******************* CONSTANTS, STATIC, VARIABLES *******************
     ***********************************************************************************************************
     */
    private static final String TAG;
    /**
     * Multipart text fields, used only by the upload services.
     */
    protected HashMap<String, String> contents;
    /**
     * Multipart file parts, keyed by part name and holding a local file path.
     */
    protected HashMap<String, String> files;
    protected String jsonParametersString;


    /**
     * Each setInfo variant rebuilds and replaces the whole body, so only the last call on an
     * instance counts.
     */
    public static class CreateJobService extends RDBaseService<Object> {

        CreateJobService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        public void setInfo(CreateTripRiderModel model) {
            // The trip base object is layered on the default values. Any later put with the same
            // key replaces the earlier value.
            JSONObject jsonObject = CreateTripModel.createTripBaseObject(getDefaultValues(new JSONObject()), model);
            try {
                // Zero or a negative passenger count leaves the key out of the request.
                if (model.number_passenger > 0) {
                    jsonObject.put("number_passenger", model.number_passenger);
                }
                jsonObject.put("number_luggage", model.number_luggage);
                jsonObject.put("google_eta", model.googleEta);
                jsonObject.put("riderLocationLatitude", model.userLocationLatitude);
                jsonObject.put("riderLocationLongitude", model.userLocationLongitude);
                // A trip with a driver always gets trip_type "PR" here. The JobRequestModel
                // overload takes trip_type from the model instead.
                if (model.driverID != null) {
                    jsonObject.put("driverID", model.driverID);
                    jsonObject.put("source", model.source);
                    jsonObject.put("referral_job_id", model.referral_job_id);
                    jsonObject.put("trip_type", "PR");
                }
                jsonObject.put("isAdvanceRequest", model.isAdvanceRequest);
                // -1 means no time zone, and the key is then left out.
                if (model.timeZone != -1) {
                    jsonObject.put("timeZone", model.timeZone);
                }
                if (model.repeats != null) {
                    jsonObject.put("repeat", new JSONArray(model.repeats));
                }
                if (model.prices != null) {
                    jsonObject.put("prices", new JSONArray(model.prices));
                }
                jsonObject.put("source_id", model.source_id);
                jsonObject.put("referral_param", model.referral_param);
                // The edit flag and jobID are sent only when editing. Without them the request
                // carries no job to update.
                if (model.isEdit) {
                    jsonObject.put("edit", true);
                    jsonObject.put("jobID", model.jobId);
                }
                jsonObject.put("erp", model.erp);
                jsonObject.put("priceID", model.priceID);
                JSONObject payment = new JSONObject();
                payment.put("type", model.paymentType);
                payment.put("token", model.paymentToken);
                jsonObject.put("payment", payment);
                if (model.specialRequestIdentifier != null) {
                    jsonObject.put("specialRequestIdentifier", model.specialRequestIdentifier);
                }
                if (model.specialRequestAmount != null) {
                    jsonObject.put("specialRequestAmount", model.specialRequestAmount);
                }
                // A tagId of 0 means no tag. companyId and tagDescription are only sent together
                // with a tag.
                if (model.tagId != 0) {
                    jsonObject.put("tagID", model.tagId);
                    jsonObject.put("companyId", model.companyId);
                    if (model.tagDesc != null) {
                        jsonObject.put("tagDescription", model.tagDesc);
                    }
                }
                jsonObject.put("isChargedTxnFee", model.isChargedTxnFee);
                jsonObject.put("isBoosted", model.isBoosted);
                // A null or empty list leaves multipleDeliveryDetails out of the request. Entries
                // are sent in list order.
                if (model.multipleDeliveryDetails != null && model.multipleDeliveryDetails.size() > 0) {
                    JSONArray deliveryArray = new JSONArray();
                    for (int i = 0; i < model.multipleDeliveryDetails.size(); i++) {
                        DeliveryDetailInfo info = model.multipleDeliveryDetails.get(i);
                        // A getter that returns null adds no key to this entry.
                        JSONObject delivery = new JSONObject();
                        delivery.put("senderName", info.getSenderName());
                        delivery.put("senderCountryCode", info.getSenderCountryCode());
                        delivery.put("senderMobileNumber", info.getSenderMobileNumber());
                        delivery.put("senderFloor", info.getSenderFloor());
                        delivery.put("senderUnit", info.getSenderUnit());
                        delivery.put("receiverName", info.getReceiverName());
                        delivery.put("receiverCountryCode", info.getReceiverCountryCode());
                        delivery.put("receiverMobileNumber", info.getReceiverMobileNumber());
                        delivery.put("receiverFloor", info.getReceiverFloor());
                        delivery.put("receiverUnit", info.getReceiverUnit());
                        delivery.put("riderNote", info.getRiderNote());
                        deliveryArray.put(delivery);
                    }
                    jsonObject.put("multipleDeliveryDetails", deliveryArray);
                }
                if (model.fwdFeePerTrip != null && model.fwdDiscount != null) {
                    jsonObject.put("fwd_fee", model.fwdFeePerTrip);
                    // The discount is sent negated, so 2.5 is sent as -2.5. Both values must be
                    // non-null, or neither key is sent. These key names differ from the ones used
                    // by setInfoRydeHire.
                    jsonObject.put("fwd_fee_discount", -model.fwdDiscount.doubleValue());
                }
                // The body string is assigned only after every put has succeeded. If a put throws,
                // for example when a location double is NaN or infinite, the exception is logged
                // and jsonParametersString keeps its earlier value, or null if it was never set.
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * The payment is fixed to type 0 with no token, whatever the model holds.
         */
        public void setInfo(JobRequestModel jobInfo) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("erp", jobInfo.erp);
                jsonObject.put("priceID", jobInfo.priceID);
                jsonObject.put("startPlace", jobInfo.startPlace);
                jsonObject.put("endPlace", jobInfo.endPlace);
                // scaled by 1000 and rounded to a multiple of 10
                jsonObject.put("distance", Math.round(jobInfo.distance * 100.0F) * 10.0F);
                jsonObject.put("price", jobInfo.price);
                // ladiesOption is always sent as an empty string.
                jsonObject.put("ladiesOption", "");
                jsonObject.put("riderLocationLatitude", jobInfo.riderLocationLatitude);
                jsonObject.put("riderLocationLongitude", jobInfo.riderLocationLongitude);
                jsonObject.put("rideStartLocationLatitude", jobInfo.rideStartLocationLatitude);
                jsonObject.put("rideStartLocationLongitude", jobInfo.rideStartLocationLongitude);
                jsonObject.put("rideStopLocationLatitude", jobInfo.rideStopLocationLatitude);
                jsonObject.put("rideStopLocationLongitude", jobInfo.rideStopLocationLongitude);
                jsonObject.put("note", jobInfo.note);
                jsonObject.put("number_passenger", jobInfo.number_passenger);
                jsonObject.put("number_luggage", jobInfo.number_luggage);
                jsonObject.put("start_country", jobInfo.startCountry);
                jsonObject.put("price_original", jobInfo.originalPrice);
                jsonObject.put("start_country", jobInfo.startCountry);
                jsonObject.put("google_eta", jobInfo.googleEta);
                jsonObject.put("map_route", jobInfo.mapRoute);
                if (jobInfo.driverID != null) {
                    jsonObject.put("driverID", jobInfo.driverID);
                    jsonObject.put("trip_type", jobInfo.trip_type);
                    jsonObject.put("source", jobInfo.source);
                    jsonObject.put("referral_job_id", jobInfo.referral_job_id);
                }
                JSONObject payment = new JSONObject();
                payment.put("type", 0);
                // JSONObject.NULL keeps the token key present with a JSON null. A plain null
                // passed to put would drop the key instead.
                payment.put("token", JSONObject.NULL);
                jsonObject.put("payment", payment);
                jsonObject.put("rideStartTime", jobInfo.rideStartTime);
                jsonObject.put("isAdvanceRequest", jobInfo.isAdvanceRequest);
                jsonObject.put("source_id", jobInfo.source_id);
                jsonObject.put("referral_param", jobInfo.referral_param);
                if (jobInfo.specialRequestIdentifier != null) {
                    jsonObject.put("specialRequestIdentifier", jobInfo.specialRequestIdentifier);
                }
                if (jobInfo.specialRequestAmount != null) {
                    jsonObject.put("specialRequestAmount", jobInfo.specialRequestAmount);
                }
                jsonObject.put("isChargedTxnFee", jobInfo.isChargedTxnFee);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * This sends the same model price as both price and price_original. trip_type is fixed to
         * "RH", and the hours are nested under ryde_hire.
         */
        public void setInfoRydeHire(CreateTripRiderModel model) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("startPlace", model.startPlace);
                jsonObject.put("riderLocationLatitude", model.userLocationLatitude);
                jsonObject.put("riderLocationLongitude", model.userLocationLongitude);
                jsonObject.put("rideStartLocationLatitude", model.rideStartLocationLatitude);
                jsonObject.put("rideStartLocationLongitude", model.rideStartLocationLongitude);
                jsonObject.put("start_country", model.startCountry);
                jsonObject.put("note", model.note);
                jsonObject.put("price", model.price);
                jsonObject.put("price_original", model.price);
                jsonObject.put("price_type", model.priceType);
                jsonObject.put("trip_type", "RH");
                jsonObject.put("rideStartTime", model.rideStartTime);
                JSONObject payment = new JSONObject();
                payment.put("type", model.paymentType);
                payment.put("token", model.paymentToken);
                jsonObject.put("payment", payment);
                jsonObject.put("isAdvanceRequest", model.isAdvanceRequest);
                JSONObject rydeHire = new JSONObject();
                rydeHire.put("hours", model.hours);
                jsonObject.put("ryde_hire", rydeHire);
                if (model.timeZone != -1) {
                    jsonObject.put("timeZone", model.timeZone);
                }
                jsonObject.put("erp", model.erp);
                jsonObject.put("priceID", model.priceID);
                if (model.tagId != 0) {
                    jsonObject.put("tagID", model.tagId);
                    jsonObject.put("companyId", model.companyId);
                    if (model.tagDesc != null) {
                        jsonObject.put("tagDescription", model.tagDesc);
                    }
                }
                if (model.fwdFeePerTrip != null && model.fwdDiscount != null) {
                    jsonObject.put("fwd_fee_per_trip", model.fwdFeePerTrip);
                    // The discount is sent negated, as in setInfo. Here the keys are
                    // fwd_fee_per_trip and fwd_discount.
                    jsonObject.put("fwd_discount", -model.fwdDiscount.doubleValue());
                }
                jsonObject.put("isChargedTxnFee", model.isChargedTxnFee);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }


    //Upload File
    public static class UploadPictureService extends RDBaseService<Object> {

        UploadPictureService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
            // The upload services create both maps here, so the setters can put into them right
            // after construction.
            contents = new HashMap<String, String>();
            files = new HashMap<String, String>();
        }

        /**
         * MemberToken comes from the in-memory member first and from the stored token second. If
         * neither exists the key is omitted. The version is omitted if the package lookup fails.
         */
        public void setPath(String _photoOptionName, String _path) {
            contents.put("Token", "YOUR_API_TOKEN");
            //check if login processed
            MemberInfo mem = UserManager.getInstance().getMemberInfo();
            if (mem != null) {
                contents.put("MemberToken", mem.token);
            } else if (!TextUtils.isEmpty(UserManager.getInstance().loadMemberToken())) {
                contents.put("MemberToken", UserManager.getInstance().loadMemberToken());
            }

            contents.put("DeviceType", "ANDROID");
            Context context = RDApplication.getInstance().getApplicationContext();
            PackageManager manager = context.getPackageManager();
            try {
                String appversionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
                contents.put("version", appversionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // A second call with the same option name replaces the earlier path. Other content
            // keys are overwritten on each call.
            files.put(_photoOptionName, _path);
        }

        /**
         * This returns the live map, so changes made by the caller alter the request contents.
         */
        public HashMap<String, String> getContents() {
            return contents;
        }

        public HashMap<String, String> getFiles() {
            return files;
        }
    }

    public static class UploadPictureProfileService extends RDBaseService<Object> {

        UploadPictureProfileService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
            contents = new HashMap<String, String>();
            files = new HashMap<String, String>();
        }

        /**
         * Default values go into the JSON body, while Token goes into the multipart contents.
         * Files are added separately through the photo setters.
         */
        public void setNonFileInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
            contents.put("Token",  "YOUR_API_TOKEN");
        }

        public void setProfilePhotoInfo(String _path) {
            // Each photo type uses a fixed part name, so calling a setter again replaces the path.
            files.put("profilePhoto", _path);
        }

        public void setCarPhotoInfo(String _path) {
            files.put("carPhoto", _path);

        }

        public void setCarInsurancePhotoInfo(String _path) {
            files.put("carInsurancePhoto", _path);
        }

        public void setDrivingLicensePhotoInfo(String _path) {
            files.put("drivingLicensePhoto", _path);
        }

        public HashMap<String, String> getContents() {
            return contents;
        }

        public HashMap<String, String> getFiles() {
            return files;
        }
    }


    // methods need to log in

    public static class GetUserDetailService extends RDBaseService<Object> {

        GetUserDetailService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }

        /**
         * JSONException is swallowed without logging, and the string is still assigned. A null
         * token makes put remove the MemberToken key instead of sending null.
         */
        public void setInfo(String memberToken) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("MemberToken", memberToken);
            } catch (JSONException e) {
            }
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class UpdateUserLocationService extends RDBaseService<Object> {

        public UpdateUserLocationService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        public void setInfo(double lat, double lng) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("lat", lat);
                jsonObject.put("lng", lng);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }


    public static class LogoutService extends RDBaseService<Object> {

        LogoutService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        public void setInfo() {
            jsonParametersString = getDefaultValues(new JSONObject()).toString();
        }
    }


    public static class UpdateInterestService extends RDBaseService<Object> {

        UpdateInterestService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        public void setInfo(List<Integer> arrInterestIds) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (int i = 0; i < arrInterestIds.size(); i++) {
                // ids are sent shifted by one
                int interestID = Integer.valueOf(arrInterestIds.get(i) + 1);
                sb.append(interestID);

                if (i != arrInterestIds.size() - 1) {
                    sb.append(",");
                }
            }
            sb.append("]");
            String result = sb.toString();
            try {
                jsonObject.put("MemberInterest", result);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class VerifyCodeService extends RDBaseService<Object> {

        VerifyCodeService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        public void setInfo(String verificationCode, String countryCode, String mobileNumber) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("MemberVerificationCode", verificationCode);
                jsonObject.put("country_code", countryCode);
                jsonObject.put("mobile_number", mobileNumber);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }
    }

    public static class SendVerifyCodeService extends RDBaseService<Object> {

        SendVerifyCodeService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        public void setInfo(String countryCode, String mobileNumber) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("country_code", countryCode);
                jsonObject.put("mobile_number", mobileNumber);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }
    }

    public static class LoginService extends RDBaseService<Object> {

        LoginService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        public void setInfo(String userName, String password, String memberId) {
            // The two-argument overload has already set jsonParametersString. If adding linkId
            // fails, the body stays as the login body without linkId.
            JSONObject jsonObject = setInfo(userName, password);
            try {
                jsonObject.put("linkId", memberId);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * This builds its own Token, device and credential fields without getDefaultValues. It
         * returns the object even when a put failed, so the returned object may be partly filled.
         */
        public JSONObject setInfo(String userName, String password) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Token", "YOUR_API_TOKEN");
                jsonObject.put("DeviceToken", RDApplication.getDeviceToken());
                jsonObject.put("DeviceType", "ANDROID");
                jsonObject.put("MemberEmail", userName);
                jsonObject.put("MemberPassword", password);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            return jsonObject;
        }
    }

    public static class ForgotPasswordService extends RDBaseService<Object> {

        ForgotPasswordService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        public void setInfo(String userName) {
            // Unlike most requests this one has no default values, only Token and the email.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Token", "YOUR_API_TOKEN");
                jsonObject.put("MemberEmail", userName);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class ChangePasswordService extends RDBaseService<Object> {
        ChangePasswordService(String _request, RDServiceConfig.ServiceMethod _method, IBaseService _delegate) {
            super(_request, _method, _delegate);
        }

        public void setInfo(String oldPass, String newPass) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("MemberOldPassword", oldPass);
                jsonObject.put("MemberNewPassword", newPass);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }
    }

    /*
     ***********************************************************************************************************
     ******************* INNER INTERFACE *******************
     ***********************************************************************************************************
     */
    public interface IBaseService {
        /**
         * callback method when webservice executed success
         *
         * @param type   serviceConfigType
         * @param object data object
         */
        void onWebServiceSuccess(RDServiceConfig.ServiceConfigType type, Object object);

        /**
         * callback method when webservice executed fail
         *
         * @param type   serviceConfigType
         * @param object data object
         */
        void onWebServiceError(RDServiceConfig.ServiceConfigType type, Object object,boolean fromHander);

        /**
         * callback method when webservice executed fail with offline mode (not connect internet)
         *
         * @param type   serviceConfigType
         * @param object data object
         */
        void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType type, Object object);
    }
}
