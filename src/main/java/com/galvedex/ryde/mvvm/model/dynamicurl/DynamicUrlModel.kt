/*
 * Serializable holder for two sets of endpoint strings plus a client_certificate flag. Both nested
 * holders are inner classes, so each keeps a reference to its enclosing model.
 */
package com.galvedex.ryde.mvvm.model.dynamicurl

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DynamicUrlModel : Serializable {


    /**
     * Gson reads this property from the JSON key urls, not from its own name.
     */
    @SerializedName("urls")
    var dynamic_urls: DynamicUrlInfo? = null

    var api_urls: ApiUrlsModel? = null

    /**
     * Starts true and stays true unless it is assigned or parsed JSON supplies a value.
     */
    var client_certificate = true

    inner class DynamicUrlInfo(
        var ms: String?,
        var php_cms: String?,
        var php_api: String?,
        var grpc: String?,
        var apigee: String?,
        var socket: String?
    ) : Serializable

    inner class ApiUrlsModel(
        var ms: String?,
        var cms: String?,
        var api: String?,
        var ondemand: String?,
        var grpc: String?,
        var grpcapi: String?,
        var apihub: String?,
        var apigee: String?
    ) : Serializable
}
