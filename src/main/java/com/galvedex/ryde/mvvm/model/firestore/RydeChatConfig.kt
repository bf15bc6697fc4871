/*
 * Holds chat settings: optional per-platform starting version strings and an image upload flag
 * that defaults to false.
 */
package com.galvedex.ryde.mvvm.model.firestore

import java.io.Serializable

class RydeChatConfig : Serializable {
    var startingVersion: AppVersions? = null
    var imageUpload: Boolean = false

    /**
     * As an inner class, each instance needs an enclosing RydeChatConfig.
     */
    inner class AppVersions(
        var androidDriver: String?,
        var androidRider: String?,
        var iosDriver: String?,
        var iosRider: String?
    ) : Serializable
}
