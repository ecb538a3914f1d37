/*
 * Exercises SessionStorage through fresh instances over the same Context, so each check reads what
 * the instance before it persisted. Sessions are added, deduplicated, switched, removed and
 * cleared in one sequence whose order matters, because each step relies on the state the previous
 * one left behind.
 */
package com.garneto.core.security

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garneto.core.model.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionStorageTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private fun session(id: String, profile: String) = Session(id, profile, "t-1", "free", emptyList(), 0L, false)

    @Test fun sessionsAreKeptOncePerProfileAndTheActiveOneFallsBack() {
        val storage = SessionStorage(context)
        storage.addSession(session("a", "p1"))
        storage.addSession(session("b", "p2"))
        storage.addSession(session("b2", "p2")) // same tenant and profile: replaces b
        // Switching to an id that is not stored leaves the active session on a stored one, which
        // the next instance reports as a.
        storage.switchToSession("missing")

        val again = SessionStorage(context)
        assertEquals(listOf("a", "b2"), again.getSessions().map { it.id })
        assertEquals("a", again.getActiveSession()?.id)
        again.switchToSession("b2")
        again.removeSession("b2")
        // Removing the active session b2 moves the active id back to a, the only session left.
        assertEquals("a", again.getActiveSessionId())
        again.clearAll()
        // After clearAll a new instance finds no session to report as active.
        assertNull(SessionStorage(context).getActiveSession())
    }
}
