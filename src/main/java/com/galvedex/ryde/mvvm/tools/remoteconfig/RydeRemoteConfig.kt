/*
 * Deprecated wrapper that forwards a remote-config fetch-and-activate to FirebaseManager.
 */
package com.galvedex.ryde.mvvm.tools.remoteconfig

import android.app.Activity
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager

/**
 * Deprecated: Use FirebaseManager instead.
 */
@Deprecated("Use FirebaseManager instead.", ReplaceWith("FirebaseManager.fetchAndActivate(activity, callback)", "com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager"))
class RydeRemoteConfig(
    var activity: Activity,
    var callback: RydeRemoteConfigCallback
) {

    /**
     * Adds no members, so implementers can be used wherever FirebaseManager.RemoteConfigCallback
     * is expected.
     */
    interface RydeRemoteConfigCallback: FirebaseManager.RemoteConfigCallback

    /**
     * Results reach the callback through FirebaseManager.
     */
    fun getDefaultRemoteConfig() {
        FirebaseManager.fetchAndActivate(activity, callback)
    }

}
