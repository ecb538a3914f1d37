package com.garneto.testing

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Waits (5 s at most) for a condition that Room's background threads satisfy through the main looper, which
 *  ComposeTestRule.waitUntil does not run. */
fun awaitMain(condition: () -> Boolean) {
    repeat(100) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the looper's clock follows the wait (frames run)
        Thread.sleep(50)
    }
    throw AssertionError("condition not met in 5 s")
}
