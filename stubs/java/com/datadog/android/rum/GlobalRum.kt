/* Stand-in for the Datadog Android SDK v1 GlobalRum (not served): holds the registered monitor. */
package com.datadog.android.rum

object GlobalRum {
    private var monitor: RumMonitor? = null

    fun registerIfAbsent(monitor: RumMonitor): Boolean {
        if (this.monitor != null) return false
        this.monitor = monitor
        return true
    }
}
