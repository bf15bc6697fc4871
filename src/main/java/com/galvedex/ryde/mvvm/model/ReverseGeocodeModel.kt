/*
 * Response type extending BaseResponseJSM whose result is a nullable list of Location values.
 */
package com.galvedex.ryde.mvvm.model

import com.galvedex.ryde.data.model.BaseResponseJSM

class ReverseGeocodeModel : BaseResponseJSM() {
    var result: ArrayList<Location>? = null
}
