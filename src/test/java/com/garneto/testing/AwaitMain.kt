package com.garneto.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Waits (5 s at most) for a condition that Room's background threads satisfy through the main looper, which
 *  ComposeTestRule.waitUntil does not run. */
fun awaitMain(condition: () -> Boolean) {
    repeat(100) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
    throw AssertionError("condition not met in 5 s")
}
