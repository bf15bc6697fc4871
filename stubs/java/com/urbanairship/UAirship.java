/* Stand-in for Airship's UAirship (not served): the shared instance and its analytics. */
package com.urbanairship;

import com.urbanairship.analytics.Analytics;

public final class UAirship {
    private static final UAirship SHARED = new UAirship();
    private final Analytics analytics = new Analytics();

    private UAirship() {}

    public static UAirship shared() { return SHARED; }

    public Analytics getAnalytics() { return analytics; }
}
