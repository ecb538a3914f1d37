/*
 * Common contract for sending named events with optional string properties.
 */
package com.garneto.core.analytics

interface AnalyticsTracker {
    suspend fun track(event: AnalyticsEvent, properties: Map<String, String> = emptyMap())
}
