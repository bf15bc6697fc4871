// Stand-in for play-services-maps' PatternItem (the served maps need Play services): type only.
package com.google.android.gms.maps.model;

public class PatternItem {
}
