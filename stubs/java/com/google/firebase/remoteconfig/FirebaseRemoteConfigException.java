// Stand-in for firebase-config's FirebaseRemoteConfigException (firebase-config needs Google's servers).
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    /**
     * Two codes only; the library's enum has more.
     */
    public enum Code { UNKNOWN, CONFIG_UPDATE_STREAM_ERROR }

    private final Code code;

    public FirebaseRemoteConfigException(String detailMessage, Throwable cause, Code code) {
        super(detailMessage, cause);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
