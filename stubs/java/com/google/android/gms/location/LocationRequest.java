// Stand-in for play-services-location's LocationRequest (the served fused provider needs Play
// services): the settings the app makes, read by FusedLocationProviderApi.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;

    long interval = 3600000;
    float smallestDisplacement;
    int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest() {}

    public LocationRequest setInterval(long millis) { interval = millis; return this; }
    public LocationRequest setFastestInterval(long millis) { return this; }
    public LocationRequest setSmallestDisplacement(float meters) { smallestDisplacement = meters; return this; }
    public LocationRequest setNumUpdates(int numUpdates) { return this; }
    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
}
