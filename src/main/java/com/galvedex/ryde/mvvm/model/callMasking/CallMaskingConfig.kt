/*
 * Serializable holder for a single flag; enabled starts false until it is set.
 */
package com.galvedex.ryde.mvvm.model.callMasking

import java.io.Serializable

class CallMaskingConfig : Serializable {

    var enabled = false

}
