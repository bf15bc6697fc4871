// Stand-in for play-services-maps' Cap (the served maps need Play services): line end style.
package com.google.android.gms.maps.model;

public class Cap {
    static final Cap BUTT = new Cap();
}
