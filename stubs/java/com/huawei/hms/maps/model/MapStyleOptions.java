/* Stand-in for Huawei HMS Map Kit's MapStyleOptions (not served): the style JSON text. */
package com.huawei.hms.maps.model;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) { this.json = json; }

    /** Reads the raw resource as UTF-8 text; throws Resources.NotFoundException when it is missing. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId);
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new MapStyleOptions(s.hasNext() ? s.next() : "");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
