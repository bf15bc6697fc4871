/*
 * Static factories that build driver and rider job request models from a JourneyModel, a saved
 * JobInfo, or a start/end RDLocation pair plus the device location. Coordinates become strings by
 * concatenating a double with "". The RDLocation variants also compute the straight-line
 * start-to-end distance in kilometres when both ends are given. The methods share no state. The
 * five-argument rider factory delegates to the three-argument one and then adds the source and
 * referral values.
 */
package com.galvedex.ryde.v5.modelinstantiate;

import android.location.Location;

import com.galvedex.ryde.data.model.JobDriverRequestModel;
import com.galvedex.ryde.data.model.JobInfo;
import com.galvedex.ryde.data.model.JobRequestModel;
import com.galvedex.ryde.data.model.JobRiderRequestModel;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.v5.model.JourneyModel;

public class JobInstantiate {

    /**
     * driverLocation is dereferenced without a check, so it must be non-null here. The journey's
     * coordinates are copied as already formatted by JourneyModel, with no distance computed.
     */
    public static JobDriverRequestModel createDriverJobInfo(JourneyModel item, Location driverLocation) {
        JobDriverRequestModel model = new JobDriverRequestModel();

        // String concatenation gives Double.toString text, for example 1.3521 becomes "1.3521".
        model.driverLocationLatitude = driverLocation.getLatitude() + "";
        model.driverLocationLongitude = driverLocation.getLongitude() + "";

        model.driverStartLocationLatitude = item.getStartLocationLatitude();
        model.driverStartLocationLongitude = item.getStartLocationLongitude();
        model.driverStopLocationLatitude = item.getEndLocationLatitude();
        model.driverStopLocationLongitude = item.getEndLocationLongitude();
        model.endPlace =item.getEndPlace();
        model.endCountry =item.getEndCountry();
        model.startPlace = item.getStartPlace();
        model.startCountry = item.getStartCountry();
        return model;
    }

    /**
     * This is the rider counterpart of the JourneyModel driver factory and fills the ride* fields
     * instead. riderLocation must be non-null.
     */
    public static JobRequestModel createRiderJobInfo(JourneyModel item, Location riderLocation) {
        JobRequestModel model = new JobRequestModel();

        model.riderLocationLatitude = riderLocation.getLatitude() + "";
        model.riderLocationLongitude = riderLocation.getLongitude() + "";

        model.rideStartLocationLatitude = item.getStartLocationLatitude();
        model.rideStartLocationLongitude = item.getStartLocationLongitude();
        model.rideStopLocationLatitude = item.getEndLocationLatitude();
        model.rideStopLocationLongitude = item.getEndLocationLongitude();
        model.endPlace =item.getEndPlace();
        model.endCountry =item.getEndCountry();
        model.startPlace = item.getStartPlace();
        model.startCountry = item.getStartCountry();
        return model;
    }

    /**
     * Tolerates a null value in any argument. A null end simply leaves that end's fields, and the
     * distance, at the model's defaults.
     */
    public static JobDriverRequestModel createDriverJobInfo(RDLocation startLocation, RDLocation endLocation, Location driverLocation) {
        JobDriverRequestModel model = new JobDriverRequestModel();

        // Serves only as a coordinate holder so distanceTo can be used below. It stays at 0,0 when
        // startLocation is null, but is then never measured.
        Location startLocationGPS = new Location("");
        if (startLocation != null) {
            startLocationGPS.setLatitude(startLocation.latitude);
            startLocationGPS.setLongitude(startLocation.longitude);

            model.driverStartLocationLatitude = startLocation.latitude + "";
            model.driverStartLocationLongitude = startLocation.longitude + "";
            model.startPlace = startLocation.name;
            model.startCountry = startLocation.country;
        }

        Location endLocationGPS = new Location("");
        if (endLocation != null) {
            endLocationGPS.setLatitude(endLocation.latitude);
            endLocationGPS.setLongitude(endLocation.longitude);

            model.driverStopLocationLatitude = endLocation.latitude + "";
            model.driverStopLocationLongitude = endLocation.longitude + "";
            model.endPlace = endLocation.name;
            model.endCountry = endLocation.country;
        }


        // Requiring both ends keeps a half-filled holder at 0,0 from producing a distance.
        if (startLocation != null && endLocation != null) {
            // distanceTo returns metres as a float. For example, 12345 m divided by 1000 gives
            // 12.345 km.
            model.distance = startLocationGPS.distanceTo(endLocationGPS)/1000; // meter to km
        }

        if (driverLocation != null) {
            model.driverLocationLatitude = driverLocation.getLatitude() + "";
            model.driverLocationLongitude = driverLocation.getLongitude() + "";
        }


        return model;
    }

    /**
     * Copies a saved job back into a request model, keeping its id. item.recurring must be
     * non-null. price and priceOriginal must be parseable numbers, otherwise Float.parseFloat
     * throws.
     */
    public static JobDriverRequestModel createDriverJobInfo(JobInfo item, Location driverLocation) {
        JobDriverRequestModel model = new JobDriverRequestModel();

        model.driverStartLocationLatitude = item.driverStartLocationLatitude;
        model.driverStartLocationLongitude = item.driverStartLocationLongitude;
        model.startPlace = item.startPlace;
        model.startCountry = item.startCountry;


        model.driverStopLocationLatitude = item.driverStopLocationLatitude;
        model.driverStopLocationLongitude = item.driverStopLocationLongitude;
        model.endPlace = item.endPlace;
        model.endCountry = item.endCountry;

        if (driverLocation != null) {
            model.driverLocationLatitude = driverLocation.getLatitude() + "";
            model.driverLocationLongitude = driverLocation.getLongitude() + "";
        }

        model.note = item.note;
        model.start_time = item.recurring.getRecurringTime();
        model.days_of_week = item.recurring.days_of_week;
        // 2 = per pax, 1 = per trip
        model.priceType = item.isPerPax() ? 2 : 1;
        // For example, "12.50" parses to 12.5f.
        model.price = Float.parseFloat(item.price);
        model.originalPrice = Float.parseFloat(item.priceOriginal);

        model.jobId = item.id;

        return model;
    }

    /**
     * Builds the full rider model first, then sets source_id and referral_param on that returned
     * instance.
     */
    public static JobRequestModel createRiderJobInfo(RDLocation startLocation, RDLocation endLocation, Location riderLocation, String sourceId, String referralParam) {

        JobRequestModel model = createRiderJobInfo(startLocation, endLocation, riderLocation);
        model.source_id = sourceId;
        model.referral_param = referralParam;

        return model;
    }

    /**
     * Keeps the RDLocation objects by reference rather than splitting them into coordinate
     * strings. No distance or device location is set.
     */
    public static JobRiderRequestModel createRiderJobInfo(String action, RDLocation startLocation, RDLocation endLocation, int priceType, String sourceId, String referralParam) {

        JobRiderRequestModel model = new JobRiderRequestModel();

        model.action = action;
        model.startLocation = startLocation;
        model.endLocation = endLocation;
        model.priceType = priceType;
        model.sourceId = sourceId;
        model.referralParam = referralParam;

        return model;
    }

    /**
     * Same as the six-argument variant, but priceType, sourceId and referralParam stay at the
     * model's defaults.
     */
    public static JobRiderRequestModel createRiderJobInfo(String action, RDLocation startLocation, RDLocation endLocation) {

        JobRiderRequestModel model = new JobRiderRequestModel();

        model.action = action;
        model.startLocation = startLocation;
        model.endLocation = endLocation;

        return model;
    }

    /**
     * Mirrors the RDLocation driver factory field for field, but writes the ride* and rider*
     * fields. The same null handling and kilometre distance apply.
     */
    public static JobRequestModel createRiderJobInfo(RDLocation startLocation, RDLocation endLocation, Location riderLocation) {
        JobRequestModel model = new JobRequestModel();

        Location startLocationGPS = new Location("");
        if (startLocation != null) {
            startLocationGPS.setLatitude(startLocation.latitude);
            startLocationGPS.setLongitude(startLocation.longitude);

            model.rideStartLocationLatitude = startLocation.latitude + "";
            model.rideStartLocationLongitude = startLocation.longitude + "";
            model.startPlace = startLocation.name;
            model.startCountry = startLocation.country;
        }

        Location endLocationGPS = new Location("");
        if (endLocation != null) {
            endLocationGPS.setLatitude(endLocation.latitude);
            endLocationGPS.setLongitude(endLocation.longitude);

            model.rideStopLocationLatitude = endLocation.latitude + "";
            model.rideStopLocationLongitude = endLocation.longitude + "";
            model.endPlace = endLocation.name;
            model.endCountry = endLocation.country;
        }


        if (startLocation != null && endLocation != null) {
            model.distance = startLocationGPS.distanceTo(endLocationGPS)/1000; // meter to km
        }

        if (riderLocation != null) {
            model.riderLocationLatitude = riderLocation.getLatitude() + "";
            model.riderLocationLongitude = riderLocation.getLongitude() + "";
        }

        return model;
    }
}
