/*
 * Parses typed text into startHour, clamped to 0..23, so "-4" stores 0; non-numeric text keeps the
 * current hour.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.runtime.MutableIntState

private fun startHourInput(startHour: MutableIntState) = { text: String ->
    val h = text.toIntOrNull()?.coerceIn(0, 23) ?: startHour.intValue
    startHour.intValue = h
}
