/*
 * Stand-in for Tencent TUICore's TUILogin (not served): no IM server here, so login checks its
 * arguments and keeps the user on the device; the nick name is the one TUICallKit.setSelfInfo sets.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public final class TUILogin {
    private static String loginUser, nickName;

    private TUILogin() {}

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (sdkAppId <= 0 || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            if (callback != null) callback.onError(-1, "invalid sdkAppId, userId or userSig");
            return;
        }
        if (!userId.equals(loginUser)) nickName = null;
        loginUser = userId;
        if (callback != null) callback.onSuccess();
    }

    public static void logout(TUICallback callback) {
        loginUser = null;
        nickName = null;
        if (callback != null) callback.onSuccess();
    }

    public static String getLoginUser() { return loginUser; }

    public static String getNickName() { return nickName; }

    /** Set by TUICallKit.setSelfInfo. */
    public static void setNickName(String name) { nickName = name; }
}
