/*
 * Wrapper for one ApiLoggingModel in customLog, which stays null until assigned.
 */
package com.galvedex.ryde.mvvm.model.datadog

import com.quarano.rydedriver.kotlin.model.datadog.ApiLoggingModel

class DatadogLogModel {
    var customLog: ApiLoggingModel? = null
}
