/* Stand-in for the Datadog Android SDK v1 TrackingConsent (not served). */
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED }
