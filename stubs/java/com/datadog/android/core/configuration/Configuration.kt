/* Stand-in for the Datadog Android SDK v1 Configuration and its Builder (not served): keeps the switches set. */
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy

data class Configuration(
    val logsEnabled: Boolean,
    val tracesEnabled: Boolean,
    val crashReportsEnabled: Boolean,
    val rumEnabled: Boolean,
    val site: DatadogSite,
    val trackInteractions: Boolean,
    val backgroundRumEvents: Boolean,
    val viewTrackingStrategy: MixedViewTrackingStrategy?
) {
    class Builder(
        private val logsEnabled: Boolean,
        private val tracesEnabled: Boolean,
        private val crashReportsEnabled: Boolean,
        private val rumEnabled: Boolean
    ) {
        private var site = DatadogSite.US1
        private var trackInteractions = false
        private var backgroundRumEvents = false
        private var viewTrackingStrategy: MixedViewTrackingStrategy? = null

        fun useSite(site: DatadogSite) = apply { this.site = site }

        fun trackInteractions() = apply { trackInteractions = true }

        fun trackBackgroundRumEvents(enabled: Boolean) = apply { backgroundRumEvents = enabled }

        /**
         * Only MixedViewTrackingStrategy is accepted and stored here, where the Datadog SDK's
         * builder takes any ViewTrackingStrategy.
         */
        fun useViewTrackingStrategy(strategy: MixedViewTrackingStrategy) = apply { viewTrackingStrategy = strategy }

        fun build() = Configuration(
            logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled,
            site, trackInteractions, backgroundRumEvents, viewTrackingStrategy
        )
    }
}
