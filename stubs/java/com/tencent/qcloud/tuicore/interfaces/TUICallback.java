/* Stand-in for Tencent TUICore's TUICallback (not served): the result of login and logout. */
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
