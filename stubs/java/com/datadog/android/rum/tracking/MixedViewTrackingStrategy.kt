/* Stand-in for the Datadog Android SDK v1 MixedViewTrackingStrategy (not served). */
package com.datadog.android.rum.tracking

class MixedViewTrackingStrategy(val trackExtras: Boolean)
