package com.garneto.feature.itinerary.impl.screens

import androidx.compose.runtime.MutableIntState

/**
 * Values are clamped to 1..120, so "0" becomes 1 and "500" becomes 120.
 */
internal fun alertAfterMinutesChanged(alertAfterMinutes: MutableIntState): (String) -> Unit = { text: String ->
    val newValue = text.toIntOrNull()
    // Text that is not a number keeps the current value
    alertAfterMinutes.intValue = newValue?.coerceIn(1, 120) ?: alertAfterMinutes.intValue
}
