/*
 * Keeps one shared GPS tracker that asks the user to turn GPS on when it is off, and otherwise
 * seeds a position from the last known fix and subscribes to GPS updates every 4 seconds.
 * getInstance creates the instance on its first call and re-runs the GPS check on later calls, and
 * each check with GPS on subscribes again. myLocation follows every fix, while the registered
 * listener only hears fixes that moved more than 5 m or came over 5 minutes after the last one it
 * got. stopLocationService unsubscribes.
 */
package com.galvedex.ryde.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.quarano.ryde.R;
import com.galvedex.ryde.ui.BaseActivity;
import com.galvedex.ryde.ui.dialog.DialogManager;
import com.galvedex.ryde.ui.dialog.RDAlertDialog;
import com.galvedex.ryde.v5.kotlin.model.map.Place;

public class GPSUtils implements LocationListener {

    /**
     * Compared against metres times 100, so 500 means 5 m.
     */
    private static final int MIN_DISTANCE_CHANGE_FOR_REQUEST_UPDATE_LOCATION_CHANGE = 500;// in centimeters
    private static final int MAX_PENDING_TIME_FOR_REQUEST_UPDATE_LOCATION_CHANGE = 60 * 1000 * 5;// 5 minute
    private static GPSUtils gpsUtils;
    private LocationManager locationManager;

    public Place myLocation;
    private RDAlertDialog alert;
    private Location lastKnowLocation;
    private LocationListener listener;

    public static GPSUtils getInstance(Context context) {
        if (gpsUtils == null)
            gpsUtils = new GPSUtils(context);
        else gpsUtils.checkEnableLocation(context);
        return gpsUtils;
    }

    /**
     * A null listener is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setLocationListener(LocationListener listener) {
        if (listener == null)
            return;
        this.listener = listener;
    }

    private GPSUtils(Context context) {
        // On the first getInstance call no listener is set yet, so the seed fix only fills
        // myLocation and the reference fix.
        checkEnableLocation(context);
    }

    private void startGetLocation() {
        Criteria criteria = new Criteria();
        // Empty Criteria with enabledOnly false, so a switched-off provider may be picked; its
        // last known fix only seeds state, while live updates come from GPS alone.
        String bestProvider = locationManager.getBestProvider(criteria, false);
        if (bestProvider != null) {
            Location location = locationManager.getLastKnownLocation(bestProvider);
            lastKnowLocation = location;
            if (location != null) {
                myLocation = new Place(lastKnowLocation.getLatitude(), lastKnowLocation.getLongitude());
                if (listener != null)
                    listener.onLocationChanged(location);
            }
        }
        // A minimum distance of 0 leaves only the 4000 ms interval to the system; distance
        // throttling happens in onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 4000, 0, this);
    }

    private void checkEnableLocation(final Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (context instanceof BaseActivity) {
                // Keeps a second dialog from stacking when getInstance is called again while the
                // first is still open.
                if (alert != null && alert.isShowing()) //already show dialog in foreground
                    return;
                alert = DialogManager.showDialogAlert((BaseActivity) context, context.getResources().getString(R.string.please_enable_location), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alert.dismiss();
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }, false);
            } else {
                // Without an activity no dialog can be shown, so the location settings screen
                // opens directly; NEW_TASK is needed to start it from a non-activity context.
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else {
            startGetLocation();
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        Log.w(getClass().getSimpleName(), " long lat : " + location.getLongitude() + " " + location.getLatitude());
        myLocation = new Place(location.getLatitude(), location.getLongitude());
        // lastKnowLocation only advances when the listener is notified, so each fix is compared
        // with the last one delivered. If no seed fix exists, the first fix is delivered.
        if (listener != null && (lastKnowLocation == null || shouldUpdateLocationBroadcast(lastKnowLocation, location))) {
            lastKnowLocation = location;
            listener.onLocationChanged(location);
        }
    }

    /**
     * Example: fixes 3 m and 2 minutes apart give 300 cm and 120000 ms, so false; fixes 6 m apart
     * give 600 cm, so true whatever the time gap.
     */
    private static boolean shouldUpdateLocationBroadcast(Location userLocation, Location location) {
        if (userLocation == null || location == null)
            return false;
        long timeDelta = location.getTime() - userLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > MAX_PENDING_TIME_FOR_REQUEST_UPDATE_LOCATION_CHANGE;

        float distance = location.distanceTo(userLocation) * 100;//convert Meter to Centimeter
        return (isSignificantlyNewer || distance > MIN_DISTANCE_CHANGE_FOR_REQUEST_UPDATE_LOCATION_CHANGE);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public void stopLocationService() {
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }
}
