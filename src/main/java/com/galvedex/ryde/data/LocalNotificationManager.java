/*
 * Keeps a static list of member-info listeners and passes each MemberInfo given to
 * notifyMemberInfoUpdate to every registered listener.
 */
package com.galvedex.ryde.data;

import com.galvedex.ryde.data.model.MemberInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalNotificationManager {
    public interface IOnUpdateMemberInfoListener {
        void onUpdateMemberInfo(MemberInfo memberInfo);
    }

    /**
     * Null until the first register call, so unregister and notify simply return before then.
     */
    private static List<IOnUpdateMemberInfoListener> mOnUpdateMemberInfoListeners;

    public static void registerUpdateMemberInfoListener(IOnUpdateMemberInfoListener onUpdateMemberInfoListener) {
        if (mOnUpdateMemberInfoListeners == null) {
            mOnUpdateMemberInfoListeners = new ArrayList<>();
        }
        // No duplicate check: registering the same listener twice means it is called twice per
        // update, and one unregister removes only one of the entries.
        mOnUpdateMemberInfoListeners.add(onUpdateMemberInfoListener);
    }

    public static void unRegisterUpdateMemberInfoListener(IOnUpdateMemberInfoListener onUpdateMemberInfoListener) {
        if (mOnUpdateMemberInfoListeners == null) {
            return;
        }
        mOnUpdateMemberInfoListeners.remove(onUpdateMemberInfoListener);
    }

    public static void notifyMemberInfoUpdate(MemberInfo memberInfo) {
        if (mOnUpdateMemberInfoListeners == null) {
            return;
        }
        
        // Listeners are called in registration order, and null entries are skipped.
        for (IOnUpdateMemberInfoListener onUpdateMemberInfoListener : mOnUpdateMemberInfoListeners) {
            if (onUpdateMemberInfoListener != null) {
                onUpdateMemberInfoListener.onUpdateMemberInfo(memberInfo);
            }
        }
    }
}
