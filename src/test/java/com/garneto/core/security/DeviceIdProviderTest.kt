/*
 * Checks that DeviceIdProvider keeps one id across new instances on the same context until reset,
 * after which it makes a different id and keeps that one in turn.
 */
package com.garneto.core.security

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceIdProviderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test fun oneIdIsKeptUntilReset() {
        val id = DeviceIdProvider(context).getOrCreate()
        // Separate instances return the same id, so the id is stored outside any single instance.
        assertEquals(id, DeviceIdProvider(context).getOrCreate())

        DeviceIdProvider(context).reset()
        val next = DeviceIdProvider(context).getOrCreate()
        assertNotEquals(id, next)
        assertEquals(next, DeviceIdProvider(context).getOrCreate())
    }

}
