/*
 * Delivers device location fixes to one listener. It uses the fused provider through a
 * GoogleApiClient first and falls back to the platform LocationManager when the fused provider
 * yields no fix. The owner must call onStart and onStop from its lifecycle. onStart connects only
 * when location permission is held; once connected, onConnected sends the last known location and
 * then subscribes to low-power updates. Fused and platform callbacks both go to updateLocation,
 * which passes on only non-null fixes. onStop removes the platform updates and disconnects the
 * client.
 */
package com.galvedex.ryde.v5.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.galvedex.ryde.v5.helper.PermissionHelper;

public class GoogleLocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, android.location.LocationListener {

    private Activity mContext;
    private GoogleApiClient googleApiClient;
    private OnLocationChangedListener locationChangedListener;
    private boolean isGPSEnabled = false;
    private boolean isNetworkEnabled = false;
    /**
     * Keeps the platform fallback from running more than once, and tells onStop whether platform
     * updates need to be removed.
     */
    private boolean locationRequestStarted = false;
    protected LocationManager locationManager;

    public GoogleLocationHelper(Activity context, OnLocationChangedListener listener) {
        mContext = context;
        locationChangedListener = listener;
        onCreate();
    }

    /**
     * Builds the client but does not connect it; connecting happens only in onStart.
     */
    private void onCreate() {
        googleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
    }

    /**
     * Without location permission the client is never connected, so no fix arrives until onStart
     * is called again after permission is granted.
     */
    public void onStart() {
        if (googleApiClient != null && PermissionHelper.haveLocationPermission(mContext))
            googleApiClient.connect();

    }
    public void onStop() {
        if (locationManager != null && locationRequestStarted) {
            locationManager.removeUpdates(this);
            // Resetting the flag lets the next start run the platform fallback again.
            locationRequestStarted = false;
        }
        if (googleApiClient != null && googleApiClient.isConnected()) {

            googleApiClient.disconnect();

        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Asks for a fix every 20 s, no more often than every 10 s, only after a move of 10 m,
        // with an effectively unlimited update count, at low-power priority.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(20000);
        locationRequest.setFastestInterval(10000);
        locationRequest.setSmallestDisplacement(10F);
        locationRequest.setNumUpdates(Integer.MAX_VALUE);
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        if (PermissionHelper.haveLocationPermission(mContext)) {
            // getLastLocation can return null, and updateLocation then starts the platform
            // fallback.
            Location loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            updateLocation(loc);

            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Both implemented listener interfaces declare onLocationChanged(Location), so this one method
     * serves fused updates and platform updates alike.
     */
    @Override
    public void onLocationChanged(Location location) {
        updateLocation(location);
    }

    private void updateLocation(Location location) {

        // This fallback runs at most once per start, because locationRequestStarted is reset only
        // in onStop. The network provider is preferred over GPS. Updates come every 5 s with no
        // minimum distance, and the last known fix is used at once, though it may still be null.
        if (location == null && !locationRequestStarted) {
            locationRequestStarted = true;
            // Uses the application context to obtain the system LocationManager.
            locationManager = (LocationManager) mContext.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);

            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        5000,
                        0, this);
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } else if (isGPSEnabled) {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        5000,
                        0, this);
                location = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

        }

        // Null fixes are dropped, so the listener is called only with a real Location.
        if (locationChangedListener != null && location != null)
            locationChangedListener.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    public interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
