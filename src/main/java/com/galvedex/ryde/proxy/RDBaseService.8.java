package com.galvedex.ryde.proxy;

import android.location.Location;
import com.quarano.ryde.Log;
import com.galvedex.ryde.data.model.CDGSearchAddress;
import com.galvedex.ryde.data.model.CreateTripTaxiModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.define.AppConstant;
import org.json.JSONException;
import org.json.JSONObject;

// Nested request services that build the JSON body or the URL for their calls.
public class RDBaseService<T> {

    private static final String TAG;

    /**
     * This holds the serialized request body. Each setInfo overwrites it, so the last call before
     * sending decides the body.
     */
    protected String jsonParametersString;
    /**
     * This is normally fixed by the constructor. GoogleSearchPlaces replaces it in setInfo because
     * its query travels in the URL.
     */
    protected String urlService;

    /**
     * These are the callbacks for a finished request. Each one is given the ServiceConfigType so
     * that one delegate can serve several request kinds.
     */
    public interface IBaseService {
        public void onWebServiceSuccess(RDServiceConfig.ServiceConfigType serviceConfigType, Object response);

        public void onWebServiceError(RDServiceConfig.ServiceConfigType serviceConfigType, Object response, boolean isUseVolley);

        public void onWebServiceOfflineMode(RDServiceConfig.ServiceConfigType serviceConfigType, Object response);
    }

    public static class TrackTaxi extends RDBaseService<Object> {

        TrackTaxi(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String trip_id) {
            // Every body starts from getDefaultValues, and request-specific keys are put
            // afterwards. A key with the same name as a default replaces it. In the setters below,
            // when a put fails with JSONException the exception is logged and jsonParametersString
            // keeps its previous value.
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                // TrackTaxi and CancelTaxiBooking send the id as "job_id", while later requests
                // use "jobID" or "trip_id". Each key name belongs to its own endpoint and must not
                // be unified. With org.json, putting a null value removes the key, so a null id
                // sends no "job_id".
                jsonObject.put("job_id", trip_id);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }


    public static class CancelTaxiBooking extends RDBaseService<Object> {

        CancelTaxiBooking(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String trip_id) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("job_id", trip_id);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class CreateJobTaxiService extends RDBaseService<Object> {

        CreateJobTaxiService(String urlService, RDServiceConfig.ServiceMethod serviceMethod,
                             IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(CreateTripTaxiModel createTripData, int trying_number) {

            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("riderLocationLatitude", createTripData.userLocationLatitude);
                jsonObject.put("riderLocationLongitude", createTripData.userLocationLongitude);
                // The rider position is sent three ways: as two separate values and as one
                // "lat,lng" string built from the same two fields. All three must come from the
                // same coordinates.
                jsonObject.put("riderGPSLocation", createTripData.userLocationLatitude + "," + createTripData.userLocationLongitude);

                jsonObject.put("from_address_reference", createTripData.fromAddressReference);
                jsonObject.put("to_address_reference", createTripData.toAddressReference);
                // The start country is always "SG", whatever the addresses in createTripData are.
                jsonObject.put("start_country", "SG");

                jsonObject.put("startPlace", createTripData.startPlace);
                jsonObject.put("endPlace", createTripData.endPlace);

                jsonObject.put("rideStartLocationLatitude", createTripData.rideStartLocationLatitude);
                jsonObject.put("rideStartLocationLongitude", createTripData.rideStartLocationLongitude);
                jsonObject.put("rideStopLocationLatitude", createTripData.rideStopLocationLatitude);
                jsonObject.put("rideStopLocationLongitude", createTripData.rideStopLocationLongitude);
                // Math.round takes a float here, so the distance is kept to two decimals and then
                // scaled by 1000 overall. For example, 1.2345 becomes 123.45, rounds to 123, and
                // is sent as 1230.0. A NaN distance is sent as 0.0.
                jsonObject.put("distance", Math.round(createTripData.distance * 100.0F) * 10.0F);

                jsonObject.put("price_type", createTripData.priceType);
                jsonObject.put("flatfare", createTripData.flatFare);
                jsonObject.put("lowfare", createTripData.lowFare);
                jsonObject.put("highfare", createTripData.highFare);
                jsonObject.put("google_eta", createTripData.googleEta);

                jsonObject.put("note", createTripData.note);

                jsonObject.put("referral_job_id", createTripData.referral_job_id);
                jsonObject.put("source_id", createTripData.source_id);
                jsonObject.put("referral_param", createTripData.referral_param);
                jsonObject.put("map_route", createTripData.mapRoute);
                // The retry count is passed through unchanged from the caller.
                jsonObject.put("number_of_trying", trying_number);


                jsonParametersString = jsonObject.toString();

                // This logs the whole request body, including the note and referral fields.
                Log.d("CDG_DEBUG_CREATE_REQUEST", jsonParametersString);

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }

    }

    public static class GetCDGFare extends RDBaseService<Object> {

        GetCDGFare(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(double pickupCoordinateX, double pickupCoordinateY, String pickupRef, double dropoffCoordinateX, double dropoffCoordinateY, String dropoffRef) {

            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // The X coordinate is sent as latitude and Y as longitude. put(String, double)
                // throws JSONException for NaN or infinite values, and the previous body is then
                // kept.
                jsonObject.put("pickup_lat", pickupCoordinateX);
                jsonObject.put("pickup_long", pickupCoordinateY);
                jsonObject.put("pickup_ref", pickupRef);

                jsonObject.put("dropoff_lat", dropoffCoordinateX);
                jsonObject.put("dropoff_long", dropoffCoordinateY);
                jsonObject.put("dropoff_ref", dropoffRef);

                // The channel is always "ANDROID" for fare requests.
                jsonObject.put("channel", "ANDROID");

                jsonParametersString = jsonObject.toString();

                Log.d("CDG_DEBUG_GET_REQUEST", jsonParametersString);

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class GetCDGAddressByCoordinates extends RDBaseService<Object> {

        GetCDGAddressByCoordinates(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(double coord_x, double coord_y, String address) {

            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // coord_x is sent as latitude and coord_y as longitude.
                jsonObject.put("latitude", coord_x);
                jsonObject.put("longitude", coord_y);
                jsonObject.put("address", address);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class GetCDGAddressSearch extends RDBaseService<Object> {

        GetCDGAddressSearch(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String address) {

            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("query", address);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetCDGFavoriteLocations extends RDBaseService<Object> {

        GetCDGFavoriteLocations(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo() {

            JSONObject jsonObject = getDefaultValues(new JSONObject());
            // This request carries only the default values.
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class AddUserCDGFavorite extends RDBaseService<Object> {

        AddUserCDGFavorite(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(CDGSearchAddress favorite) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                // The key is "addressreference", all lower case, the same key that
                // DeleteUserCDGFavorite sends.
                jsonObject.put("addressreference", favorite.getAddressReference());
                jsonObject.put("latitude", favorite.getLatitude());
                jsonObject.put("longitude", favorite.getLongitude());
                jsonObject.put("block", favorite.getBlock());
                jsonObject.put("road", favorite.getRoadName());
                jsonObject.put("building", favorite.getBuildingName());
                jsonObject.put("address", favorite.getAddress());
                jsonObject.put("postcode", favorite.getPostCode());

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class DeleteUserCDGFavorite extends RDBaseService<Object> {

        DeleteUserCDGFavorite(String urlService, RDServiceConfig.ServiceMethod serviceMethod,
                              IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(CDGSearchAddress favorite) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                // Deleting a favorite needs only its address reference; the other address fields
                // are not sent.
                jsonObject.put("addressreference", favorite.getAddressReference());
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetTripInfo extends RDBaseService<Object> {

        GetTripInfo(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String trip_id) {

            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("trip_id", trip_id);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class CancelTrip extends RDBaseService<Object> {

        CancelTrip(String urlService, RDServiceConfig.ServiceMethod serviceMethod,
                   IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String tripId, Location myLocation, String reason) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("jobID", tripId);

                // Without a location, "lat" and "lng" are left out rather than sent as zero.
                if (myLocation != null) {
                    jsonObject.put("lat", myLocation.getLatitude());
                    jsonObject.put("lng", myLocation.getLongitude());
                }

                // A null reason removes the key, so the body then has no "reason".
                jsonObject.put("reason", reason);


                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        public void setInfo(String tripId, Location myLocation, String reason, Double cancellationFee) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("jobID", tripId);

                // As in the three-argument overload, a null location omits the coordinates.
                if (myLocation != null) {
                    jsonObject.put("lat", myLocation.getLatitude());
                    jsonObject.put("lng", myLocation.getLongitude());
                }

                jsonObject.put("reason", reason);

                // cancellationFee is a boxed Double, so a null argument throws
                // NullPointerException when unboxed here, and the JSONException catch does not
                // handle it. A zero, negative or NaN fee leaves "fee" out of the body entirely.
                if(cancellationFee > 0)
                    jsonObject.put("fee", cancellationFee);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }


    public static class UpdateTripStatus extends RDBaseService<Object> {

        UpdateTripStatus(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String tripId, Location myLocation, int status) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("jobID", tripId);

                // A null location sends only the job id and status.
                if (myLocation != null) {
                    jsonObject.put("lat", myLocation.getLatitude());
                    jsonObject.put("lng", myLocation.getLongitude());
                }

                jsonObject.put("status", status);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class GetDriverLocationService extends RDBaseService<Object> {

        public GetDriverLocationService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String jobId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("jobID", jobId);
                jsonParametersString = jsonObject.toString();
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class GetReferralDataService extends RDBaseService<Object> {

        GetReferralDataService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            // This request has no parameters of its own; the body is the defaults alone.
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class GetAvailablePaymentSource extends RDBaseService<Object> {

        GetAvailablePaymentSource(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            // This request sends only the defaults.
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class AddPaymentSource extends RDBaseService<Object> {

        AddPaymentSource(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String token, String bin) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("source", token);
                jsonObject.put("bin", bin);
                // verify_3ds is always 1 for every source added through this call.
                jsonObject.put("verify_3ds", 1);
            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            // This assignment sits outside the try, so the body is always replaced, even when a
            // put fails partway. In that case it holds only the defaults and whatever keys were
            // added before the failure.
            jsonParametersString = jsonObject.toString();
        }
    }

    static class GoogleSearchPlaces extends RDBaseService<Object> {

        GoogleSearchPlaces(RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super("", serviceMethod, delegate);
        }

        // The query goes into the URL; no JSON body is built.
        public void setInfo(String address, double latitude, double longitude, String googleSearchKey) {
            // urlService starts as "" from the constructor, so it only holds a usable URL after
            // this call. %f prints six decimals; for example, a latitude of 1.3 appears as
            // 1.300000.
            this.urlService = String.format(AppConstant.BASE_URL_MS + "map/geocode/places?query=%s&location=%f,%f", address, latitude, longitude);
        }

    }


    public static class GetDriversNearbyService extends RDBaseService<Object> {

        GetDriversNearbyService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Longitude comes first in this parameter list, unlike the other setters in this file.
         * Callers must pass (longitude, latitude).
         */
        public void setInfo(double longitude, double latitude) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("longitude", longitude);
                jsonObject.put("latitude", latitude);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class AvailabilityService extends RDBaseService<Object> {

        AvailabilityService(String urlService, RDServiceConfig.ServiceMethod serviceMethod,
                            IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        /**
         * Each AvailabilityService overload sends only the fields it receives. A missing field is
         * omitted, not sent as empty.
         */
        public void setInfo(int availability, String status_message) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("availability", availability);
                jsonObject.put("status_message", status_message);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }


        }

        public void setInfo(int availability) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("availability", availability);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        public void setInfo(String status_message) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                jsonObject.put("status_message", status_message);
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }
    }

    public static class BestMatchesService extends RDBaseService<Object> {

        BestMatchesService(String urlService, RDServiceConfig.ServiceMethod serviceMethod,
                           IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(Location myLocation, String trip_id, String order_type) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                // When the location is null, only trip_id and order_type are added to the
                // defaults.
                if (myLocation != null) {
                    jsonObject.put("latitude", myLocation.getLatitude());
                    jsonObject.put("longitude", myLocation.getLongitude());
                }

                jsonObject.put("trip_id", trip_id);
                jsonObject.put("order_type", order_type);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class RemoveFavoriteService extends RDBaseService<Object> {

        RemoveFavoriteService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(long favoriteId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // favoriteId is sent as a JSON number, not a string.
                jsonObject.put("favoriteId", favoriteId);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class AddFavoriteService extends RDBaseService<Object> {

        AddFavoriteService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(String memberId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // memberId must be a decimal integer string within int range. Otherwise
                // Integer.parseInt throws NumberFormatException, which is not caught here and
                // reaches the caller.
                jsonObject.put("memberId", Integer.parseInt(memberId));

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

    }

    public static class GetMemberAddressService extends RDBaseService<Object> {

        GetMemberAddressService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(Location myLocation) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // A null location yields a body with only the default values.
                if (myLocation != null) {
                    jsonObject.put("latitude", myLocation.getLatitude());
                    jsonObject.put("longitude", myLocation.getLongitude());
                }
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        public void setInfo(RDLocation rdLocation) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            try {
                // Same rule as the Location overload: a null rdLocation adds no coordinates.
                if (rdLocation != null) {
                    jsonObject.put("latitude", rdLocation.latitude);
                    jsonObject.put("longitude", rdLocation.longitude);
                }
                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
        }

        public void setInfo() {
            JSONObject jsonObject = getDefaultValues(new JSONObject());
            // This overload sends only the defaults, with no location.
            jsonParametersString = jsonObject.toString();
        }

    }

    public static class GetFavoritesService extends RDBaseService<Object> {

        GetFavoritesService(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(int productId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                jsonObject.put("product_id", productId);

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }
            // As in AddPaymentSource, the body is set after the try. A failed put still replaces
            // jsonParametersString with the defaults.
            jsonParametersString = jsonObject.toString();
        }
    }

    public static class DeleteJourney extends RDBaseService<Object> {

        DeleteJourney(String urlService, RDServiceConfig.ServiceMethod serviceMethod, IBaseService delegate) {
            super(urlService, serviceMethod, delegate);
        }

        public void setInfo(int journeyId) {
            JSONObject jsonObject = getDefaultValues(new JSONObject());

            try {
                // The journey id is sent under the generic key "id".
                jsonObject.put("id", journeyId);

                jsonParametersString = jsonObject.toString();

            } catch (JSONException e) {
                Log.d(TAG, "put JSON exception");
                e.printStackTrace();
            }

        }
    }

}
