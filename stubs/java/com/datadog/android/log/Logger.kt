/*
 * Stand-in for the Datadog Android SDK v1 Logger (not served): writes each entry, with its
 * attributes, to Android's log under the tag "Datadog" when logcat or Datadog logs are on.
 */
package com.datadog.android.log

import android.util.Log

class Logger private constructor(private val enabled: Boolean) {
    @JvmOverloads
    fun i(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.INFO, message, throwable, attributes)

    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null, attributes: Map<String, Any?> = emptyMap()) =
        log(Log.ERROR, message, throwable, attributes)

    private fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        if (!enabled) return
        val text = if (attributes.isEmpty()) message else "$message $attributes"
        Log.println(priority, TAG, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }

    class Builder {
        private var logcat = false
        private var datadog = true

        fun setNetworkInfoEnabled(enabled: Boolean) = this

        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcat = enabled }

        fun setDatadogLogsEnabled(enabled: Boolean) = apply { datadog = enabled }

        fun setBundleWithTraceEnabled(enabled: Boolean) = this

        fun build() = Logger(logcat || datadog)
    }

    private companion object {
        const val TAG = "Datadog"
    }
}
