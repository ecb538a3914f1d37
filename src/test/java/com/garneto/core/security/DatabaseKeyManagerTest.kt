package com.garneto.core.security

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseKeyManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test fun databasePassphraseIsMadeOnceAndKept() {
        val passphrase = DatabaseKeyManager.getOrCreatePassphrase(context)
        assertEquals(32, passphrase.size)
        assertArrayEquals(passphrase, DatabaseKeyManager.getOrCreatePassphrase(context))
    }
}
