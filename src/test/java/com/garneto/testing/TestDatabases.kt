package com.garneto.testing

import androidx.room.RoomDatabase
import com.garneto.core.database.AlefDatabase
import com.garneto.core.database.CameraDatabase
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.database.entity.ProfileEntity

/** The database singletons outlive a test in Robolectric's sandbox: call before each test that opens them. */
fun dropDatabaseSingletons() {
    for (c in listOf(AlefDatabase::class.java, CameraDatabase::class.java, ProfileDatabase::class.java)) {
        val f = c.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (f.get(null) as RoomDatabase?)?.close()
        f.set(null, null)
    }
}

/** An active profile row with the given id. */
fun activeProfile(id: String) = ProfileEntity(
    id, "Casa", "HOME", "FREE", null, 0.0, 0.0, 100, "STANDARD", null, null, null, null, null,
    false, true, false, false, false, true, "HIGH", 1, null, true,
)
