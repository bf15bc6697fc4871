/*
 * Gson maps a JSON response onto this model, and its "result" object becomes a nested holder for
 * one "token" string.
 */
package com.galvedex.ryde.v5.kotlin.model.firebasetoken

import com.google.gson.annotations.SerializedName
import com.galvedex.ryde.data.model.BaseResponseJSM
import java.io.Serializable

class FirebaseTokenModel : BaseResponseJSM() {
    @SerializedName("result")
    var data: FirebaseTokenModel_2? = null

    class FirebaseTokenModel_2() : Serializable {
        @SerializedName("token")
        var token: String? = null
    }
}
