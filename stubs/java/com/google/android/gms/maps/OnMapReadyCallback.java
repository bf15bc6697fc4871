// Stand-in for play-services-maps' OnMapReadyCallback (the served maps need Play services, which
// are not here, so getMapAsync would never answer).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
