/*
 * Parses typed text into endHour, clamped to 0..23, so "30" stores 23; non-numeric text keeps the
 * old value.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.runtime.MutableIntState

private fun endHourInput(endHour: MutableIntState) = { text: String ->
    val h = text.toIntOrNull()?.coerceIn(0, 23) ?: endHour.intValue
    endHour.intValue = h
}
