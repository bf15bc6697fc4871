/*
 * Stand-in for Tencent TUICallEngine (not served). There is no TRTC service here to ring anyone, so a
 * call placed by a logged-in user starts, goes unanswered and ends: the observers get
 * onUserNoResponse and then onCallEnd, on the main thread.
 */
package com.tencent.cloud.tuikit.engine.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TUICallEngine {
    private static TUICallEngine instance;
    private final List<TUICallObserver> observers = new CopyOnWriteArrayList<>();

    private TUICallEngine() {}

    public static synchronized TUICallEngine createInstance(Context context) {
        if (instance == null) instance = new TUICallEngine();
        return instance;
    }

    public void addObserver(TUICallObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(TUICallObserver observer) { observers.remove(observer); }

    public void call(String userId, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
                     TUICommonDefine.Callback callback) {
        if (TUILogin.getLoginUser() == null) {
            if (callback != null) callback.onError(-1, "not logged in");
            return;
        }
        if (callback != null) callback.onSuccess();
        TUICommonDefine.RoomId roomId = new TUICommonDefine.RoomId();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TUICallObserver o : observers) o.onUserNoResponse(userId);
            for (TUICallObserver o : observers) o.onCallEnd(roomId, mediaType, TUICallDefine.Role.Caller, 0);
        });
    }
}
