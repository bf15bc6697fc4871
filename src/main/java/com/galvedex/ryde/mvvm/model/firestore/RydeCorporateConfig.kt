/*
 * Carries a single nullable corporate help URL, and is Serializable as a whole.
 */
package com.galvedex.ryde.mvvm.model.firestore

import java.io.Serializable

class RydeCorporateConfig : Serializable {
    var corporateHelpUrl: String? = null
}
