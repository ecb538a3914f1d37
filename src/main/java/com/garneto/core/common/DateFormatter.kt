package com.garneto.core.common

import app.io.FileUtils
import java.time.Instant
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Returns a human-friendly relative timestamp ("ahora", "hace 40s", "hace 5 min",
 * "hace 3h", "ayer", a short weekday name or a formatted date).
 */
fun formatRelativeTime(timestamp: Long, now: Long = System.currentTimeMillis()): String {
    // Integer division truncates; a future timestamp gives negative seconds and shows "ahora".
    val seconds = (now - timestamp) / 1_000
    return when {
        seconds < 30 -> "ahora"
        // Rounds down to tens, so 47 seconds shows "hace 40s".
        seconds < 60 -> "hace ${(seconds / 10) * 10}s"
        seconds < 3_600 -> "hace ${seconds / 60} min"
        seconds < 86_400 -> "hace ${seconds / 3_600}h"
        // Counts elapsed hours (86,400 to 172,799 seconds), not calendar days.
        seconds < 172_800 -> "ayer"
        else -> {
            val dateTime = Instant.ofEpochMilli(timestamp)
                .atZone(ZoneId.systemDefault()).toLocalDateTime()
            // Up to seven days shows the lowercased weekday; older timestamps show a date.
            if (seconds < 604_800) {
                val dayOfWeek = dateTime.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale("es", "MX"))
                dayOfWeek.lowercase(Locale.ROOT)
            } else {
                dateTime.format(FileUtils.dayMonthFormatter(Locale("es", "MX")))
            }
        }
    }
}

fun formatTimeOnly(timestamp: Long): String =
    Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).toLocalDateTime()
        .format(FileUtils.timeFormatter(Locale("es", "MX")))

/** Emits `currentTimeMillis` at once and then every minute while collected. */
fun currentTimeEveryMinute(): Flow<Long> = flow {
    while (true) {
        emit(System.currentTimeMillis())
        delay(60_000)
    }
}
