/*
 * Stand-in for the Datadog Android SDK v1 entry point (not served): keeps the set-up and the user,
 * sends nothing; Logger writes to Android's log.
 */
package com.datadog.android

import android.content.Context
import android.util.Log
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    private var credentials: Credentials? = null
    private var configuration: Configuration? = null
    private var consent: TrackingConsent? = null
    private var user: Triple<String?, String?, String?>? = null
    private var verbosity = Log.INFO

    fun initialize(context: Context, credentials: Credentials, configuration: Configuration, trackingConsent: TrackingConsent) {
        if (this.credentials != null) return
        this.credentials = credentials
        this.configuration = configuration
        consent = trackingConsent
    }

    fun isInitialized(): Boolean = credentials != null

    fun setUserInfo(id: String? = null, name: String? = null, email: String? = null) {
        user = Triple(id, name, email)
    }

    fun setVerbosity(level: Int) {
        verbosity = level
    }
}
