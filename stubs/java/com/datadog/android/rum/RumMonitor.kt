/* Stand-in for the Datadog Android SDK v1 RumMonitor (not served): a monitor that records nothing. */
package com.datadog.android.rum

interface RumMonitor {
    class Builder {
        fun build(): RumMonitor = object : RumMonitor {}
    }
}
