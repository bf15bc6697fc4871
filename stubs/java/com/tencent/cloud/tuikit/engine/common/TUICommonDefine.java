/* Stand-in for Tencent TUICallEngine's TUICommonDefine (not served): the types the app names. */
package com.tencent.cloud.tuikit.engine.common;

public final class TUICommonDefine {
    private TUICommonDefine() {}

    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }

    /** The room a call runs in. */
    public static class RoomId {}

    /** A user's network quality during a call. */
    public static class NetworkQualityInfo {}
}
