/*
 * Logs each analytics event to logcat after checking the stored opt-in setting; nothing is sent
 * anywhere else.
 */
package com.garneto.core.analytics

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlefAnalyticsTracker @Inject constructor(
    private val preferences: AnalyticsPreferences
) : AnalyticsTracker {

    override suspend fun track(event: AnalyticsEvent, properties: Map<String, String>) {
        if (!preferences.isAnalyticsEnabled()) return
        // Events are logged only when DEBUG logging is enabled for this tag.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "${event.name} ${properties}")
        }
    }

    private companion object {
        private const val TAG = "AlefAnalytics"
    }
}
