package com.galvedex.ryde.proxy;
import android.location.Location;
import android.text.TextUtils;
import com.quarano.ryde.Log;
import com.quarano.ryde.RDApplication;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.RegisterInfoModel;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.v2.Type.RideRequestSortType;

import java.io.File;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for each request. A subclass's setInfo fills the request: jsonParametersString for JSON
 * bodies, or contents and files for uploads, with methodType telling which one applies.
 */
public class RDBaseService<T> {
    private static final String TAG;
    protected RDServiceConfig.ServiceMethod methodType;
    /**
     * Among these subclasses, only EditSavedJourney and CreateNewJourney allocate this map and
     * files; the other setters write only jsonParametersString.
     */
    protected HashMap<String, String> contents;
    /**
     * Maps a form field name to a local file path.
     */
    protected HashMap<String, String> files;
    protected String jsonParametersString;
    /**
     * True unless a subclass constructor turns it off, as AddUserFavorite,
     * CountRequestRideOfferService, ListHistoryTripsService and ListTripsService do.
     */
    public boolean useFullResponse = true;

    // Callback delegate
    public interface IBaseService {
        public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object returnData);

        public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object returnData);

        public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object errorData, boolean showDialog);
    }

    public static class GetPoolLocationsBySearchName extends RDBaseService<Object> {
        GetPoolLocationsBySearchName(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * JSONObject rejects a NaN or infinite latitude or longitude with a JSONException. That is
         * only logged, and jsonParametersString keeps its earlier value; the same holds for every
         * setter below that puts doubles.
         */
        public void setInfo(double lat, double lng, String searchKeyword) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("timeZone", Utils.getGMTOffset());
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);
                jsonObject.put("searchText", searchKeyword);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class EditSavedJourney extends RDBaseService<Object> {
        EditSavedJourney(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            contents = new HashMap<String, String>();
            files = new HashMap<String, String>();
        }

        /**
         * Builds one of two request shapes. With no icon file, the fields go into a JSON body and
         * methodType becomes POST_JSON_METHOD. With a file, they go into form fields plus a file
         * part and methodType becomes UPLOAD_FILE_METHOD. Either way this replaces the type the
         * constructor was given. Empty strings, null coordinates and a negative iconOrder are left
         * out, so only the supplied fields are sent; id is always sent.
         */
        public void setInfo(int id, String startLocation, String endLocation,
                Location startCoordinate, Location endCoordinate, int iconOrder,
                File iconFile, String start_country, String end_country) {

            if (iconFile == null) {
                JSONObject jsonObject = getDefaultValues(new JSONObject());

                try {
                    if (!TextUtils.isEmpty(startLocation)) {
                        jsonObject.put("startPlace", startLocation);
                    }

                    if (!TextUtils.isEmpty(endLocation)) {
                        jsonObject.put("endPlace", endLocation);
                    }

                    if (startCoordinate != null) {
                        // Coordinates are sent as strings here, so 1.5 becomes "1.5".
                        // CreateNewJourney's JSON body sends them as numbers.
                        jsonObject.put("start_location_lng", String.valueOf(startCoordinate.getLongitude()));
                        jsonObject.put("start_location_lat", String.valueOf(startCoordinate.getLatitude()));
                    }

                    if (endCoordinate != null) {
                        jsonObject.put("end_location_lng", String.valueOf(endCoordinate.getLongitude()));
                        jsonObject.put("end_location_lat", String.valueOf(endCoordinate.getLatitude()));
                    }

                    if (iconOrder>=0) {
                        jsonObject.put("icon_number", iconOrder);
                    }

                    if (!TextUtils.isEmpty(start_country)) {
                        jsonObject.put("start_country", start_country);
                    }

                    if (!TextUtils.isEmpty(end_country)) {
                        jsonObject.put("end_country", end_country);
                    }

                    jsonObject.put("id", id);

                    jsonParametersString = jsonObject.toString();
                    methodType = RDServiceConfig.ServiceMethod.POST_JSON_METHOD;
                } catch (JSONException e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }

            } else {
                // contents is never cleared, so a second call keeps any key from the first call
                // that it omits. icon_number is never sent in this branch; only the file is.
                contents.put("id", String.valueOf(id));

                if (!TextUtils.isEmpty(startLocation)) {
                    contents.put("startPlace", startLocation);
                }

                if (!TextUtils.isEmpty(endLocation)) {
                    contents.put("endPlace", endLocation);
                }

                if (startCoordinate != null) {
                    contents.put("start_location_lng", String.valueOf(startCoordinate.getLongitude()));
                    contents.put("start_location_lat", String.valueOf(startCoordinate.getLatitude()));
                }

                if (endCoordinate != null) {
                    contents.put("end_location_lng", String.valueOf(endCoordinate.getLongitude()));
                    contents.put("end_location_lat", String.valueOf(endCoordinate.getLatitude()));
                }

                if (!TextUtils.isEmpty(start_country)) {
                    contents.put("start_country", start_country);
                }

                if (!TextUtils.isEmpty(end_country)) {
                    contents.put("end_country", end_country);
                }

                // The multipart body carries the Token field itself; the JSON branch adds none
                // here.
                contents.put("Token", "YOUR_API_TOKEN");
                files.put("icon_custom", iconFile.getPath());

                methodType = RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD;
            }
        }
    }

    public static class DeleteUserFavorite extends RDBaseService<Object> {
        DeleteUserFavorite(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(String placeId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("placeId", placeId);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class CreateNewJourney extends RDBaseService<Object> {
        CreateNewJourney(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            contents = new HashMap<String, String>();
            files = new HashMap<String, String>();
        }

        /**
         * Both locations must be non-null, since getDisplayName is called on them without a check.
         * This has the same two request shapes as EditSavedJourney, but every field is always
         * written.
         */
        public void setInfo(RDLocation startLocation, RDLocation endLocation, int iconOrder, File iconFile) {

            if (iconFile == null) {
                JSONObject jsonObject = getDefaultValues(new JSONObject());

                try {
                    jsonObject.put("startPlace", startLocation.getDisplayName());
                    jsonObject.put("endPlace", endLocation.getDisplayName());
                    // A null latitude, longitude or country removes the key instead of sending it,
                    // because JSONObject.put with a null value deletes the mapping.
                    jsonObject.put("start_location_lat", startLocation.latitude);
                    jsonObject.put("start_location_lng", startLocation.longitude);
                    jsonObject.put("end_location_lat", endLocation.latitude);
                    jsonObject.put("end_location_lng", endLocation.longitude);
                    jsonObject.put("icon_number", iconOrder);
                    jsonObject.put("start_country", startLocation.country);
                    jsonObject.put("end_country", endLocation.country);

                    jsonParametersString = jsonObject.toString();
                    methodType = RDServiceConfig.ServiceMethod.POST_JSON_METHOD;
                } catch (JSONException e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }

            } else {
                contents.put("startPlace", startLocation.getDisplayName());
                contents.put("endPlace", endLocation.getDisplayName());
                // String.valueOf on a null Double coordinate yields the text "null". A null
                // country is stored as a null map value rather than dropped, unlike in the JSON
                // branch.
                contents.put("start_location_lat", String.valueOf(startLocation.latitude));
                contents.put("start_location_lng", String.valueOf(startLocation.longitude));
                contents.put("end_location_lat", String.valueOf(endLocation.latitude));
                contents.put("end_location_lng", String.valueOf(endLocation.longitude));
                contents.put("start_country", startLocation.country);
                contents.put("end_country", endLocation.country);
                contents.put("Token", "YOUR_API_TOKEN");
                files.put("icon_custom", iconFile.getPath());

                methodType = RDServiceConfig.ServiceMethod.UPLOAD_FILE_METHOD;
            }
        }
    }

    public static class UpdateMemberAddress extends RDBaseService<Object> {
        UpdateMemberAddress(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(int addressType, RDLocation location, String country_code) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {

                jsonObject.put("type", addressType);
                jsonObject.put("placeId", location.placeId);
                jsonObject.put("name", location.name);

                // Only a null address falls back to formattedAddress; an empty string is sent as
                // is.
                if (location.address == null) {
                    jsonObject.put("addressName", location.formattedAddress);
                } else {
                    jsonObject.put("addressName", location.address);
                }

                jsonObject.put("lat", location.latitude);
                jsonObject.put("lng", location.longitude);
                jsonObject.put("country", country_code);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class LoadUserFavorite extends RDBaseService<Object> {
        LoadUserFavorite(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            // The body holds only the default values; this request adds no fields of its own.
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class AddUserFavorite extends RDBaseService<Object> {
        AddUserFavorite(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            useFullResponse = false;
        }

        public void setInfo(RDLocation location) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("name", location.name);
                jsonObject.put("placeId", location.id);
                jsonObject.put("formattedAddress", location.address);
                // Coordinates are sent only as a pair; if either is null, neither is sent.
                if (location.latitude != null && location.longitude != null) {
                    jsonObject.put("lat", location.latitude);
                    jsonObject.put("lng", location.longitude);
                }
                jsonObject.put("country", location.country);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class LoadAllConfigService extends RDBaseService<Object> {
        LoadAllConfigService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo() {
            // Starts from getMSDefaultValues, unlike every other request here, which uses
            // getDefaultValues.
            JSONObject jsonObject = getMSDefaultValues(new JSONObject());

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class VerifyCodeForTmpMemberService extends RDBaseService<Object> {
        VerifyCodeForTmpMemberService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(String verifyCode, String tmpMemberId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("MemberID", tmpMemberId);
                jsonObject.put("MemberVerificationCode", verifyCode);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class ResendCodeForTmpMemberService extends RDBaseService<Object> {
        ResendCodeForTmpMemberService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(String memberId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("MemberID", memberId);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class RegisterUserService extends RDBaseService<Object> {
        RegisterUserService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(RegisterInfoModel registerInfoModel) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("MemberFirstName", registerInfoModel.firtName);
                jsonObject.put("MemberFamilyName", registerInfoModel.lastName);
                jsonObject.put("MemberEmail", registerInfoModel.email);
                jsonObject.put("MemberMobileNumber", registerInfoModel.memberMobileNumber);
                jsonObject.put("MemberPassword", registerInfoModel.password);
                jsonObject.put("CountryCode", registerInfoModel.countryCode);
                jsonObject.put("MemberIDType", registerInfoModel.type);
                jsonObject.put("MemberGender", registerInfoModel.gender);
                // DeviceType is always "ANDROID". Null fields in the model are dropped from the
                // body, because JSONObject.put removes a key given null.
                jsonObject.put("DeviceToken", RDApplication.getDeviceToken());
                jsonObject.put("DeviceType", "ANDROID");
                jsonObject.put("carMake", registerInfoModel.driverCarMake);
                jsonObject.put("carModel", registerInfoModel.driverCarModel);
                jsonObject.put("carNumberPlate", registerInfoModel.driverCarNumberPlate);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetOwnReviewService extends RDBaseService<Object> {
        GetOwnReviewService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(int perPage, int nPage) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("perPage", perPage);
                jsonObject.put("page", nPage);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Assigned outside the try, unlike the other setters, so a failed put still leaves a
            // body holding the fields added before it.
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class UpdateProfileService extends RDBaseService<Object> {
        UpdateProfileService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * Each entry is sent as a string field. A key that matches one from getDefaultValues
         * overwrites it, and a null value removes the key.
         */
        public void setInfo(HashMap<String, String> temp) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                for (String key : temp.keySet()) {
                    jsonObject.put(key, temp.get(key));
                }

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class CountRequestRideOfferService extends RDBaseService<Object> {
        CountRequestRideOfferService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            useFullResponse = false;
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetPoolLocationsInCountry extends RDBaseService<Object> {
        GetPoolLocationsInCountry(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(double lat, double lng) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("timeZone", Utils.getGMTOffset());
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetPoolLocationsNearby extends RDBaseService<Object> {
        GetPoolLocationsNearby(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(double lat, double lng) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetPoolLocationsRegionList extends RDBaseService<Object> {
        GetPoolLocationsRegionList(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(double lat, double lng) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetPoolLocationsByRegion extends RDBaseService<Object> {
        GetPoolLocationsByRegion(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(double lat, double lng, String regionId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);
                jsonObject.put("region_id", regionId);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetPoolLocationsJobs extends RDBaseService<Object> {
        GetPoolLocationsJobs(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(int poolId, RideRequestSortType order_type, double lat, double lng) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);
                jsonObject.put("poolId", poolId);

                // A null order_type throws a NullPointerException, which this catch does not
                // handle. The value sent is whatever toString returns for the sort type.
                jsonObject.put("order_type", order_type.toString());
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetOtherUserProfile extends RDBaseService<Object> {
        GetOtherUserProfile(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        public void setInfo(String memberId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("member_id", memberId);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetSuggestedJob extends RDBaseService<Object> {
        GetSuggestedJob(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
        }

        /**
         * Longitude comes first here, unlike the other location setters, which take (lat, lng).
         * The JSON keys are named, so the order matters only to callers.
         */
        public void setInfo(double lng, double lat) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("timeZone", Utils.getGMTOffset());
                jsonObject.put("longitude", lng);
                jsonObject.put("latitude", lat);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetSavedJourneys extends RDBaseService<Object> {
        GetSavedJourneys(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            // Builds the body up front, so this request can be sent without calling setInfo.
            // Calling it again rebuilds the same body.
            setInfo();
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            jsonParametersString = jsonObject.toString();
        }
    }

    public static class ListHistoryTripsService extends RDBaseService<Object> {
        ListHistoryTripsService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            useFullResponse = false;
        }

        public void setInfo(int page) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("page", page);

                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class ListTripsService extends RDBaseService<Object> {
        ListTripsService(String pathname, RDServiceConfig.ServiceMethod type, IBaseService _delegate) {
            super(pathname, type, _delegate);
            useFullResponse = false;
        }

        public void setInfo(Location coordinate) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            // Without a coordinate only the default values are sent; the body is set in either
            // case.
            if (coordinate != null) {
                try {
                    jsonObject.put("latitude", coordinate.getLatitude());
                    jsonObject.put("longitude", coordinate.getLongitude());
                } catch (JSONException e) {
                    Log.d(TAG, "put JSON exception");
                    e.printStackTrace();
                }
            }

            jsonParametersString = jsonObject.toString();
        }
    }

}
