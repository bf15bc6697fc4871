/*
 * Filters calls by a settable minimum level, comparing enum order DEBUG < INFO < WARN < ERROR, and
 * passes the rest to android.util.Log.
 */
package com.galvedex.ryde.mvvm.utils

import android.util.Log

/**
 * Logs through android.util.Log, dropping messages below the level set (DEBUG until set).
 */
class RydeLogger {
    enum class LogLevel { DEBUG, INFO, WARN, ERROR }

    private var logLevel = LogLevel.DEBUG

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    fun debug(tag: String?, message: String?) {
        // toString turns a null message into the text "null".
        if (logLevel <= LogLevel.DEBUG) Log.d(tag, message.toString())
    }

    fun info(tag: String?, message: String?) {
        if (logLevel <= LogLevel.INFO) Log.i(tag, message.toString())
    }

    fun warn(tag: String?, message: String?) {
        if (logLevel <= LogLevel.WARN) Log.w(tag, message.toString())
    }

    fun error(tag: String?, message: String?) {
        // Errors skip the level check and are logged at every setting.
        Log.e(tag, message.toString())
    }
}
