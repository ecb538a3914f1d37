/*
 * Parses typed text into startMinute, clamped to 0..59, so "99" stores 59; text like "1a" keeps
 * the current minute.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.runtime.MutableIntState

private fun startMinuteInput(startMinute: MutableIntState) = { text: String ->
    val m = text.toIntOrNull()?.coerceIn(0, 59) ?: startMinute.intValue
    startMinute.intValue = m
}
