/*
 * Checks TokenStorage as a persistent store: values written through one instance are read back
 * through a new one over the same Context, and the backing preferences file is checked to hold no
 * key or value in clear. It also covers the rules built on top of that storage. clearAll keeps
 * some settings, and a lock screen needs a PIN. Failed PIN attempts escalate into lockouts, and
 * session and token expiry follow stored timestamps. Each test uses the storage field built for
 * its own test instance.
 */
package com.garneto.core.security

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenStorageTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val storage = TokenStorage(context)
    /**
     * A getter, so each read takes the current clock rather than the time the test object was
     * built.
     */
    private val now get() = System.currentTimeMillis()

    @Test fun tokensTenantTierAndFlagsSurviveANewInstanceAndClearAllKeepsSettings() {
        storage.accessToken = "acc"
        storage.refreshToken = "ref"
        storage.tenantId = "t-7"
        storage.tier = "premium"
        storage.permissions = setOf("admin")
        storage.webSocketEnabled = false
        storage.lockScreenPinHash = "salt:hash"
        storage.reportContractAccepted = true

        val again = TokenStorage(context)
        assertEquals("acc", again.accessToken)
        assertEquals("ref", again.refreshToken)
        assertEquals("t-7", again.tenantId)
        assertEquals("premium", again.tier)
        assertTrue(again.hasPermission("admin"))
        assertFalse(again.webSocketEnabled)
        assertTrue(again.reportContractAcceptedFlow.value)
        // stored encrypted: the file holds neither the key names nor the values in clear
        val raw = context.getSharedPreferences("alef_encrypted_tokens", Context.MODE_PRIVATE).all
        assertFalse(raw.keys.contains("access_token") || raw.values.contains("acc"))

        again.clearAll()
        val cleared = TokenStorage(context)
        assertNull(cleared.accessToken)
        // After clearAll the tenant and tier fall back to "default" and "free", while the lock
        // screen PIN hash survives.
        assertEquals("default", cleared.tenantId)
        assertEquals("free", cleared.tier)
        assertTrue(cleared.permissions.isEmpty())
        assertEquals("salt:hash", cleared.lockScreenPinHash)
        // The false written before clearing is still read after it.
        assertFalse(cleared.webSocketEnabled)
    }

    @Test fun lockWithoutPinIsInvalidAndIsTurnedOffWithBiometrics() {
        storage.lockScreenEnabled = true
        assertFalse(storage.isLockScreenValid())
        // With the lock on but no PIN hash stored, ensureConsistentState turns the lock and
        // biometrics off, which makes the state valid again.
        storage.ensureConsistentState()
        assertFalse(storage.lockScreenEnabled)
        assertFalse(storage.biometricEnabled)
        assertTrue(storage.isLockScreenValid())
    }

    @Test fun wrongPinsClimbTheLockoutLadderAndARightPinResetsIt() {
        // Four failures stay under the lockout threshold.
        repeat(4) { storage.recordFailedPinAttempt() }
        assertFalse(storage.isLockoutActive())
        // From the fifth failure on, each failure starts a lockout of 30 s, then 60, 120, 300 and
        // 900 s, and the tenth failure stays at 900 s.
        for (lockMs in listOf(30_000L, 60_000L, 120_000L, 300_000L, 900_000L, 900_000L)) {
            storage.recordFailedPinAttempt()
            assertTrue(storage.isLockoutActive())
            // The remaining time is checked within a 5 s window below the full duration, which
            // leaves room for the time the test itself takes.
            assertTrue(storage.lockoutRemainingMs() in (lockMs - 5_000)..lockMs)
        }
        // Ten failures in total, and the count is read back through a new instance.
        assertEquals(10, TokenStorage(context).lockScreenFailedAttempts)

        storage.resetFailedPinAttempts()
        assertFalse(storage.isLockoutActive())
        assertEquals(0L, storage.lockoutRemainingMs())
        // After a reset the count starts again from zero, so four more failures still cause no
        // lockout.
        repeat(4) { storage.recordFailedPinAttempt() }
        assertFalse(storage.isLockoutActive())
    }

    @Test fun sessionExpiresAfterTheTimeoutOnlyWithTheLockScreenOn() {
        // With the lock screen off the session is not expired, even though no activity has been
        // recorded.
        assertFalse(storage.isSessionExpired())
        storage.lockScreenEnabled = true
        assertTrue(storage.isSessionExpired()) // no activity recorded yet
        storage.updateLastActiveTime()
        assertFalse(storage.isSessionExpired())
        // 61 s of inactivity is past the default timeout of isSessionExpired but inside an
        // explicit 120 s one.
        storage.lastActiveTime = now - 61_000
        assertTrue(storage.isSessionExpired())
        assertFalse(storage.isSessionExpired(timeoutMs = 120_000))

        assertFalse(storage.isTokenExpired) // no expiry stored
        // Expiry 30 s ahead counts as expiring soon but not expired, and an expiry one millisecond
        // in the past counts as expired.
        storage.tokenExpiresAt = now + 30_000
        assertTrue(storage.isTokenExpiringSoon())
        assertFalse(storage.isTokenExpired)
        storage.tokenExpiresAt = now - 1
        assertTrue(storage.isTokenExpired)
    }
}
