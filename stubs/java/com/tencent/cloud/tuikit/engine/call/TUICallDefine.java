/* Stand-in for Tencent TUICallEngine's TUICallDefine (not served): call parameters and kinds. */
package com.tencent.cloud.tuikit.engine.call;

public final class TUICallDefine {
    private TUICallDefine() {}

    public enum MediaType { Audio }

    public enum Role { Caller }

    public enum IOSOfflinePushType { VoIP }

    public static class CallParams {
        public OfflinePushInfo offlinePushInfo;
    }

    /** What the callee's device shows when the call reaches it through a push. */
    public static class OfflinePushInfo {
        public String title, desc, androidSound, androidHuaWeiCategory;
        public int androidVIVOClassification;
        private boolean ignoreIOSBadge;
        private String iOSSound;
        private IOSOfflinePushType iOSPushType;

        public void setIgnoreIOSBadge(boolean ignore) { ignoreIOSBadge = ignore; }

        public void setIOSSound(String sound) { iOSSound = sound; }

        public void setIOSPushType(IOSOfflinePushType type) { iOSPushType = type; }
    }
}
