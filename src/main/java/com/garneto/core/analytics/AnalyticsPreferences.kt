/*
 * Stores the analytics opt-in setting in a Preferences DataStore and exposes it both as a flow and
 * as a one-shot read. The tracker reads this setting before logging each event. Opt-out changes
 * are recorded under separate keys from the main setting.
 */
package com.garneto.core.analytics

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Top-level delegate, so the app shares one DataStore instance for this file name.
 */
private val Context.analyticsDataStore by preferencesDataStore(name = "alef_analytics_prefs")

@Singleton
class AnalyticsPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val ANALYTICS_ENABLED_KEY = booleanPreferencesKey("analytics_enabled")

    // Analytics is on unless the user has explicitly turned it off
    val analyticsEnabledFlow: Flow<Boolean> = context.analyticsDataStore.data.map { preferences ->
        preferences[ANALYTICS_ENABLED_KEY] ?: true
    }

    // Takes the first emission, suspending until the file has been read, so each call sees the
    // latest saved value.
    suspend fun isAnalyticsEnabled(): Boolean = analyticsEnabledFlow.first()

    suspend fun setAnalyticsEnabled(enabled: Boolean) {
        context.analyticsDataStore.edit { preferences ->
            preferences[ANALYTICS_ENABLED_KEY] = enabled
        }
    }

    // Writes both keys in one atomic edit and leaves the main enabled key untouched.
    suspend fun recordOptOutChange(enabled: Boolean) {
        context.analyticsDataStore.edit { preferences ->
            preferences[booleanPreferencesKey("opt_out_changed_at")] = System.currentTimeMillis() > 0
            preferences[booleanPreferencesKey("opt_out_value")] = enabled
        }
    }
}
