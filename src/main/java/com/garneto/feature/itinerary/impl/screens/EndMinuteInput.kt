/*
 * Parses typed text into endMinute, clamped to 0..59, so "75" stores 59; empty text keeps the old
 * value.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.runtime.MutableIntState

private fun endMinuteInput(endMinute: MutableIntState) = { text: String ->
    val m = text.toIntOrNull()?.coerceIn(0, 59) ?: endMinute.intValue
    endMinute.intValue = m
}
