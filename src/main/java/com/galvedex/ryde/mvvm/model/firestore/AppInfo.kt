/*
 * Holds an app version string and device type, both nullable.
 */
package com.galvedex.ryde.mvvm.model.firestore

import java.io.Serializable

class AppInfo : Serializable {
    var version: String? = null
    var deviceType: String? = null
}
