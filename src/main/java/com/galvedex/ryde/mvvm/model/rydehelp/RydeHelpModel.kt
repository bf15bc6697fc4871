/*
 * Base response whose nullable data holds a help token and a redirection link.
 */
package com.galvedex.ryde.mvvm.model.rydehelp

import com.galvedex.ryde.data.model.BaseResponseJSM
import java.io.Serializable

class RydeHelpModel : BaseResponseJSM() {
    var data: RydeHelpInfo? = null

    inner class RydeHelpInfo(var token: String?, var redirectionLink: String?) : Serializable
}
