/* Stand-in for Tencent TUICallKit (not served): sets the caller's profile and places calls through TUICallEngine. */
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.call.TUICallEngine;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.qcloud.tuicore.TUILogin;

public final class TUICallKit {
    private static TUICallKit instance;
    private final Context context;
    private String avatar;
    private boolean showToasts = true;

    private TUICallKit(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized TUICallKit createInstance(Context context) {
        if (instance == null) instance = new TUICallKit(context);
        return instance;
    }

    public void setSelfInfo(String nickname, String avatar, TUICommonDefine.Callback callback) {
        if (TUILogin.getLoginUser() == null) {
            if (callback != null) callback.onError(-1, "not logged in");
            return;
        }
        TUILogin.setNickName(nickname);
        this.avatar = avatar;
        if (callback != null) callback.onSuccess();
    }

    public void call(String userId, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
                     TUICommonDefine.Callback callback) {
        TUICallEngine.createInstance(context).call(userId, mediaType, params, callback);
    }

    public void setToastUtil(boolean show) { showToasts = show; }
}
