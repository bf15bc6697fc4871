/* Stand-in for Airship's Analytics (not served): keeps the screen last tracked and logs it; sends nothing. */
package com.urbanairship.analytics;

import android.util.Log;

public final class Analytics {
    private String screen;

    public void trackScreen(String screen) {
        this.screen = screen;
        Log.d("Airship", "screen: " + screen);
    }
}
