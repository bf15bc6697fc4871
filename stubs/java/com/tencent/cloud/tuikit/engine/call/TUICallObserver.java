/* Stand-in for Tencent TUICallEngine's TUICallObserver (not served): call events, none handled by default. */
package com.tencent.cloud.tuikit.engine.call;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;

import java.util.List;

public abstract class TUICallObserver {
    public void onCallBegin(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType, TUICallDefine.Role callRole) {}

    public void onCallEnd(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType, TUICallDefine.Role callRole, long totalTime) {}

    public void onUserReject(String userId) {}

    public void onUserNoResponse(String userId) {}

    public void onUserLineBusy(String userId) {}

    public void onUserNetworkQualityChanged(List<TUICommonDefine.NetworkQualityInfo> networkQualityList) {}

    public void onError(int code, String message) {}
}
