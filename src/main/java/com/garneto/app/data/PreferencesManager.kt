/*
 * Stores and reads quiet hours settings in the preferences DataStore from the top-level delegate.
 * Each Flow property maps the DataStore's data stream to one key and substitutes a default when
 * that key was never written, so collectors see 22:00, 07:00 and false until setQuietHours first
 * runs. setQuietHours writes all three keys in one edit transaction.
 */
package com.garneto.app.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Top-level delegate, so there is a single DataStore per file name.
 */
private val Context.preferencesDataStore by preferencesDataStore(name = "alef_preferences")

/**
 * App preferences kept in DataStore: the quiet hours window (HH:mm strings) and its switch.
 */
class PreferencesManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    // These names identify the stored entries; renaming one leaves earlier saved values unread and
    // brings the default back.
    private val QUIET_HOURS_START = stringPreferencesKey("quiet_hours_start")
    private val QUIET_HOURS_END = stringPreferencesKey("quiet_hours_end")
    private val QUIET_HOURS_ENABLED = booleanPreferencesKey("quiet_hours_enabled")

    // Emits on every change to the preferences file, not only when this key changes.
    val quietHoursStart: Flow<String> = context.preferencesDataStore.data.map { it[QUIET_HOURS_START] ?: "22:00" }

    val quietHoursEnd: Flow<String> = context.preferencesDataStore.data.map { it[QUIET_HOURS_END] ?: "07:00" }

    val quietHoursEnabled: Flow<Boolean> = context.preferencesDataStore.data.map { it[QUIET_HOURS_ENABLED] ?: false }

    // Values are stored as given, so callers must pass start and end in the HH:mm form that
    // readers of these flows expect.
    suspend fun setQuietHours(start: String, end: String, enabled: Boolean) {
        context.preferencesDataStore.edit { preferences ->
            preferences[QUIET_HOURS_START] = start
            preferences[QUIET_HOURS_END] = end
            preferences[QUIET_HOURS_ENABLED] = enabled
        }
    }
}
