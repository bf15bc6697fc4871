/*
 * Groups four module configuration objects in one Serializable holder; each stays null until it is
 * assigned.
 */
package com.galvedex.ryde.mvvm.model.firestore

import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingConfig
import java.io.Serializable

class AppModules : Serializable {
    var rydeChat: RydeChatConfig? = null
    var callMasking: CallMaskingConfig? = null
    var rydeHelp: RydeHelpConfig? = null
    var rydeCorporate: RydeCorporateConfig? = null
}
