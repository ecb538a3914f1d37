package com.garneto.testing

import com.garneto.core.database.AlefDatabase
import com.garneto.core.database.CameraDatabase
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.database.entity.ProfileEntity

/**
 * The database singletons outlive a test in Robolectric's sandbox: call before each test that opens them. The old
 * instances stay open, since an earlier test's coroutines may still query them.
 */
fun dropDatabaseSingletons() {
    for (c in listOf(AlefDatabase::class.java, CameraDatabase::class.java, ProfileDatabase::class.java)) {
        val f = c.getDeclaredField("INSTANCE").apply { isAccessible = true }
        f.set(null, null)
    }
}

/** An active profile row with the given id. */
fun activeProfile(id: String) = ProfileEntity(
    id, "Casa", "HOME", "FREE", null, 0.0, 0.0, 100, "STANDARD", null, null, null, null, null,
    false, true, false, false, false, true, "HIGH", 1, null, true,
)
