/* Stand-in for the Datadog Android SDK v1 DatadogSite (not served). */
package com.datadog.android

enum class DatadogSite { US1 }
