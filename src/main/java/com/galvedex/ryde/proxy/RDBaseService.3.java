package com.galvedex.ryde.proxy;
import com.quarano.ryde.Log;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The nested request classes each build a JSON parameter string for one web service call.
public class RDBaseService<T> {

    private static final String TAG;

    /**
     * This interface is the callback method to raise back to the view controller who initiated
     * the service.
     */
    public interface IBaseService {
        void onWebServiceSuccess(RDServiceConfig.ServiceConfigType configType, Object item);

        void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object item, boolean showError);

        void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object item);
    }

    public static class GetRecentTrip extends RDBaseService<Object> {

        GetRecentTrip(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }

        /**
         * getDefaultValues runs after lat and lng are put here, while most builders call it first,
         * so it receives an object that already holds the coordinates. A NaN or infinite lat makes
         * put throw JSONException. In that case lng is skipped, but the defaults and the string
         * are still produced.
         */
        public void setInfo(double lat, double lng) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("lat", lat);
                jsonObject.put("lng", lng);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonObject = getDefaultValues(jsonObject);
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class VerifyVoucherCode extends RDBaseService<Object> {

        VerifyVoucherCode(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String type, String plan, String voucherCode) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("type", type);
                jsonObject.put("plan", plan);
                jsonObject.put("voucherCode", voucherCode);
                // The string is assigned inside the try. If a put throws, jsonParametersString
                // keeps whatever an earlier call left there, or stays null.
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        /**
         * This builds the same body as setInfo(type, plan, voucherCode) but without the type
         * field.
         */
        public void setSubscriptionInfo(String plan, String voucherCode) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("plan", plan);
                jsonObject.put("voucherCode", voucherCode);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class UpdateMapFavourite extends RDBaseService<Object> {

        UpdateMapFavourite(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * address must be non-null because its fields are read without a check. The resulting
         * NullPointerException is not a JSONException, so the catch below does not handle it. Only
         * the sender fields of deliveryDetailInfo are used, and a null deliveryDetailInfo skips
         * them all.
         */
        public void setInfo(String id, RDLocation address, int type, String tagName, DeliveryDetailInfo deliveryDetailInfo, String existingAddressId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                JSONObject update = new JSONObject();

                // A null or empty id, tagName or existingAddressId is left out of the update
                // object rather than sent as an empty string.
                if (id != null && id.length() > 0) {
                    update.put("id", id);
                }
                if (tagName != null && tagName.length() > 0) {
                    update.put("tagName", tagName);
                }

                // These fields are always put. With org.json, a null value such as a missing
                // placeId removes the key rather than writing null.
                update.put("type", type);
                update.put("name", address.name);
                update.put("address", address.address);
                update.put("latitude", address.latitude);
                update.put("longitude", address.longitude);
                update.put("placeId", address.placeId);

                if (existingAddressId!= null && existingAddressId.length()>0) {
                    update.put("existingAddressId", existingAddressId);
                }
                if(deliveryDetailInfo!= null){
                if(deliveryDetailInfo.getSenderFloor()!=null && !deliveryDetailInfo.getSenderFloor().isEmpty()){
                    update.put("floor", deliveryDetailInfo.getSenderFloor());
                }
                if(deliveryDetailInfo.getSenderUnit()!=null && !deliveryDetailInfo.getSenderUnit().isEmpty()){
                    update.put("unit", deliveryDetailInfo.getSenderUnit());
                }
                if(deliveryDetailInfo.getSenderMobileNumber()!=null && !deliveryDetailInfo.getSenderMobileNumber().isEmpty()){
                    update.put("mobileNumber", deliveryDetailInfo.getSenderMobileNumber());
                }
                    if(deliveryDetailInfo.getSenderName()!=null && !deliveryDetailInfo.getSenderName().isEmpty()){
                        update.put("contactName", deliveryDetailInfo.getSenderName());
                    }
            }

                // All address fields are nested under "update", and whatever getDefaultValues
                // added stays beside it at the top level. As in the other builders that assign
                // inside the try, a failed put leaves jsonParametersString unchanged.
                jsonObject.put("update", update);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class DeleteMapFavourite extends RDBaseService<Object> {

        DeleteMapFavourite(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String favouriteId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("id", favouriteId);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class CreateMapFavourite extends RDBaseService<Object> {

        CreateMapFavourite(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * This sends the same sender fields as UpdateMapFavourite, but name is also left out when
         * empty. The entry is wrapped in an array under "favouriteAddress" instead of being nested
         * as a single object.
         */
        public void setInfo(RDLocation address, int type, String tagName, DeliveryDetailInfo deliveryDetailInfo) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // create favouritesAddress parent
                JSONArray jsonArray = new JSONArray();

                // create favouritesAddress
                JSONObject favouritesAddress = new JSONObject();

                if (tagName!= null && !tagName.isEmpty()) {
                    favouritesAddress.put("tagName", tagName);
                }
                favouritesAddress.put("type", type);
                if(address.name!=null && !address.name.isEmpty()){
                    favouritesAddress.put("name", address.name);
                }
                favouritesAddress.put("address", address.address);
                favouritesAddress.put("latitude", address.latitude);
                favouritesAddress.put("longitude", address.longitude);

                favouritesAddress.put("placeId", address.placeId);

                if(deliveryDetailInfo!= null){
                    if(deliveryDetailInfo.getSenderFloor()!=null && !deliveryDetailInfo.getSenderFloor().isEmpty()){
                        favouritesAddress.put("floor", deliveryDetailInfo.getSenderFloor());
                    }
                    if(deliveryDetailInfo.getSenderUnit()!=null && !deliveryDetailInfo.getSenderUnit().isEmpty()){
                        favouritesAddress.put("unit", deliveryDetailInfo.getSenderUnit());
                    }
                    if(deliveryDetailInfo.getSenderMobileNumber()!=null && !deliveryDetailInfo.getSenderMobileNumber().isEmpty()){
                        favouritesAddress.put("mobileNumber", deliveryDetailInfo.getSenderMobileNumber());
                    }
                    if(deliveryDetailInfo.getSenderName()!=null && !deliveryDetailInfo.getSenderName().isEmpty()){
                        favouritesAddress.put("contactName", deliveryDetailInfo.getSenderName());
                    }
                }
                // The array always holds exactly one entry.
                jsonArray.put(favouritesAddress);
                jsonObject.put("favouriteAddress", jsonArray);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class GetMapFavourite extends RDBaseService<Object> {

        GetMapFavourite(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(RDLocation pickupLocation, int pageNum) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // Coordinates are sent only when both are non-null. If either one is missing, the
                // pair is dropped.
                if (pickupLocation != null && pickupLocation.latitude != null &&
                        pickupLocation.longitude != null) {
                    jsonObject.put("latitude", pickupLocation.latitude);
                    jsonObject.put("longitude", pickupLocation.longitude);
                }

                // page is always sent, with no range check, so 0 or a negative number goes out as
                // given.
                jsonObject.put("page", pageNum);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            // The string is assigned outside the try, so a body is always produced, even when a
            // put fails part-way.
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class OptOutRydePlusSubscription extends RDBaseService<Object> {

        OptOutRydePlusSubscription(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }

        public void setInfo(String reason) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                // A null or empty reason is left out, and the body then carries only the default
                // values, as the no-argument overload does.
                if (reason != null && reason.length() > 0) {
                    jsonObject.put("reason", reason);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }
    public static class OptInRydePlusSubscription extends RDBaseService<Object> {

        OptInRydePlusSubscription(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String sourceId, String priceId, int gender, String dob, boolean resubscribe, String voucherCode) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("sourceId", sourceId);
                jsonObject.put("priceId", priceId);
                jsonObject.put("gender", gender);
                jsonObject.put("dob", dob);
                // voucherCode is left out only when it is null; an empty string is still sent.
                if (voucherCode != null) {
                    jsonObject.put("voucherCode", voucherCode);
                }
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class GetRydePlusSubscriptionSetting extends RDBaseService<Object> {

        GetRydePlusSubscriptionSetting(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class GetRydePlusSubscription extends RDBaseService<Object> {

        GetRydePlusSubscription(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class TopUpWithVoucherCode extends RDBaseService<Object> {

        TopUpWithVoucherCode(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String code) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("code", code);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }
    public static class GetVoucherCode extends RDBaseService<Object> {

        GetVoucherCode(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String code) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("code", code);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }


            jsonParametersString = jsonObject.toString();
        }
    }
    public static class SearchAutoComplete extends RDBaseService<Object> {

        SearchAutoComplete(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String placeId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("placeId", placeId);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

            jsonParametersString = jsonObject.toString();
        }
    }
    public static class OptOutFWD extends RDBaseService<Object> {

        OptOutFWD(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class OptInFWD extends RDBaseService<Object> {

        OptInFWD(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String dob, int gender) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                // dob is left out only when it is null, while gender is always sent, including 0.
                if (dob != null) {
                    jsonObject.put("dob", dob);
                }
                jsonObject.put("gender", gender);

            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class GetMapboxOptimization extends RDBaseService<Object> {

        GetMapboxOptimization(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * This is the only builder here that can replace urlService after construction.
         */
        public void setUrl(String url) {
            urlService = url;
        }

        /**
         * This is the only builder here that does not start from getDefaultValues, so the body
         * holds access_token alone.
         */
        public void setInfo(String accessToken) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("access_token", accessToken);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class AuthFirebaseToken extends RDBaseService<Object> {

        AuthFirebaseToken(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class GrantReferralReward extends RDBaseService<Object> {

        GrantReferralReward(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String referalLink) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("referralLink", referalLink);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        public void setInfo(String referalLink, String mobileNumber) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("referralLink", referalLink);
                // The mobile number is sent under the key "phoneNumber".
                jsonObject.put("phoneNumber", mobileNumber);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class UpdateReferralLink extends RDBaseService<Object> {

        UpdateReferralLink(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String referalLink) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("referralLink", referalLink);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class VerifyBusinessEmail extends RDBaseService<Object> {

        VerifyBusinessEmail(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String token, String email) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // The token parameter is sent under the key "code".
                jsonObject.put("code", token);
                jsonObject.put("email", email);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        public void setInfo(String token, String email, String businessName) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("code", token);
                jsonObject.put("email", email);

                // A null businessName is left out, but an empty string is still sent.
                if (businessName != null) {
                    jsonObject.put("businessName", businessName);
                }
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class DeleteBusinessProfile extends RDBaseService<Object> {

        DeleteBusinessProfile(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }

        /**
         * Unlike the no-argument overload, this sends email. jsonParametersString is set only when
         * every put succeeds.
         */
        public void setInfo(String email, String companyId, int type) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("email", email);
                // the company id is only sent for profile type 3
                if (type == 3) {
                    jsonObject.put("companyId", companyId);
                }
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }
    public static class SendBusinessEmail extends RDBaseService<Object> {

        SendBusinessEmail(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo(String email) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // deviceType is the fixed value "ANDROID" in both overloads.
                jsonObject.put("deviceType", "ANDROID");
                jsonObject.put("email", email);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        public void setInfo(String email, String businessName) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("deviceType", "ANDROID");
                jsonObject.put("email", email);
                // Unlike VerifyBusinessEmail, businessName is put without a null check. A null
                // removes the key, leaving the same body as the one-argument overload.
                jsonObject.put("businessName", businessName);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class JobTagging extends RDBaseService<Object> {

        JobTagging(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        /**
         * Only jobID and tagID are sent, whatever the tag.
         */
        public void setInfo(int jobId, int tagId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("jobID", jobId);
                jsonObject.put("tagID", tagId);
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * tagDescription is sent only when tagId is exactly 2 and description is non-null. It is
         * trimmed, so "  a " becomes "a", and an all-blank description is still sent as an empty
         * string.
         */
        public void setInfo(int jobId, int tagId, String description) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("jobID", jobId);
                jsonObject.put("tagID", tagId);
                if (description != null && tagId == 2) {
                    jsonObject.put("tagDescription", description.trim());
                }
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }

        /**
         * This overload differs from the three-argument one. Here any tagId of 2 or more carries
         * the trimmed description, plus companyId when that is non-null. For example, tagId 3 with
         * description "late" gets tagDescription "late" from this overload but none from the
         * three-argument one.
         */
        public void setInfo(int jobId, int tagId, String description, String companyId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("jobID", jobId);
                jsonObject.put("tagID", tagId);
                if (description != null && tagId >= 2) {
                    jsonObject.put("tagDescription", description.trim());
                }

                if (tagId >= 2 && companyId != null) {
                    jsonObject.put("companyId", companyId);
                }
            } catch (Exception e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            jsonParametersString = jsonObject.toString();
        }
    }
    public static class GetLostItemsList extends RDBaseService<Object> {

        GetLostItemsList(String url, RDServiceConfig.ServiceMethod method, IBaseService delegate) {
            super(url, method, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            jsonParametersString = jsonObject.toString();
        }
    }
    /**
     * This holds the request body built by the most recent setInfo call, and each call replaces it
     * rather than adding to it. It is null until a setInfo call assigns it.
     */
    protected String jsonParametersString;
    protected String urlService;
}
