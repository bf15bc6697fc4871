package com.quarano.rydedriver.kotlin.model.datadog

import com.google.gson.JsonObject

/**
 * One API call as logged to Datadog: the request, and the response either parsed (responseData)
 * or as raw text (response).
 */
class ApiLoggingModel {
    var requestUrl: String? = null
    var httpStatusCode: Int = 0
    var requestMethod: String? = null
    var requestData: RequestData? = null
    var responseData: JsonObject? = null
    var response: ResponseData? = null

    class RequestData(var requestTime: String?, var requestBody: JsonObject?)

    class ResponseData(var responseTime: String?, var responseBody: String?)
}
