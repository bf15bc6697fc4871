/*
 * Response type extending BaseResponseJSM whose result is a nullable list of FavouriteInfoModel
 * entries.
 */
package com.galvedex.ryde.mvvm.model

import com.galvedex.ryde.data.model.BaseResponseJSM

class FavouriteModel : BaseResponseJSM() {
    var result: ArrayList<FavouriteInfoModel>? = null
}
