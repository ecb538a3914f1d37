/*
 * Returns a callback that writes each toggled value into the given state.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.runtime.MutableState

internal fun alertIfAbsentChanged(alertIfAbsent: MutableState<Boolean>): (Boolean) -> Unit = { isOn: Boolean ->
    alertIfAbsent.value = isOn
}
