/*
 * Response type extending BaseResponseJSM whose result holds DeviceTokenInfo and stays null until
 * assigned.
 */
package com.galvedex.ryde.mvvm.model

import com.galvedex.ryde.data.model.BaseResponseJSM

class DeviceTokenModel : BaseResponseJSM() {
    var result: DeviceTokenInfo? = null
}
