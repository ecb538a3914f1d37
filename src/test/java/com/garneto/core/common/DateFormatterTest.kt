/*
 * Checks formatRelativeTime's Spanish labels at each step, from seconds up to older dates, against
 * one fixed instant at local noon.
 */
package com.garneto.core.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDateTime
import java.time.ZoneId

class DateFormatterTest {
    /**
     * The instant is built in the system zone so that day-based labels come out the same whatever
     * the machine's time zone.
     */
    private val now = LocalDateTime.of(2026, 3, 20, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test fun relativeTimeSteps() {
        assertEquals("ahora", formatRelativeTime(now - 29_000, now))
        // A time in the future still reads "ahora".
        assertEquals("ahora", formatRelativeTime(now + 60_000, now))
        // 47 seconds is expected to show as 40s, which means seconds are shown in whole tens,
        // rounded down.
        assertEquals("hace 40s", formatRelativeTime(now - 47_000, now))
        assertEquals("hace 5 min", formatRelativeTime(now - 5 * 60_000, now))
        assertEquals("hace 3h", formatRelativeTime(now - 3 * 3_600_000, now))
        assertEquals("ayer", formatRelativeTime(now - 30 * 3_600_000L, now))
        // 3 days before Friday 20 March 2026 is a Tuesday
        assertEquals("mar", formatRelativeTime(now - 3 * 86_400_000L, now).take(3))
        val old = formatRelativeTime(now - 30 * 86_400_000L, now)
        // Only the day-and-month prefix is checked.
        assertTrue(old, old.startsWith("18 feb"))
    }
}
