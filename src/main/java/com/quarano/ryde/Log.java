/*
 * Forwards debug, error and warning messages to android.util.Log with the same tag and returns its
 * result. String.valueOf turns a null message into the text "null".
 */
package com.quarano.ryde;

/** The app's log calls, passed on to android.util.Log. */
public final class Log {
    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, String.valueOf(msg));
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, String.valueOf(msg));
    }

    public static int e(String tag, String msg, Throwable tr) {
        return android.util.Log.e(tag, String.valueOf(msg), tr);
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, String.valueOf(msg));
    }
}
