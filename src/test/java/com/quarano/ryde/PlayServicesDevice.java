package com.quarano.ryde;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: a device with Play services installed (Robolectric's device has none). Tests and the
 * start command that name this shadow in their @Config get GoogleApiAvailability answering SUCCESS;
 * the start command keeps the device without them unless -Dlaunch.playservices=true.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesDevice {
    static boolean installed = true;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return installed ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
