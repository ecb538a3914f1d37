package com.garneto.core.security

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's id: a random UUID made on first use and kept in the app's preferences until reset().
 */
@Singleton
class DeviceIdProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Synchronized
    fun getOrCreate(): String {
        prefs.getString(KEY_DEVICE_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_DEVICE_ID, id).apply()
        return id
    }

    /** Forgets the id; the next getOrCreate() makes a new one. */
    @Synchronized
    fun reset() {
        prefs.edit().remove(KEY_DEVICE_ID).apply()
    }

    companion object {
        private const val PREFS_NAME = "alef_device"
        private const val KEY_DEVICE_ID = "device_id"
    }
}
