// Stand-in for play-services-location's LocationListener (the served fused provider needs Play
// services, which are not here).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
