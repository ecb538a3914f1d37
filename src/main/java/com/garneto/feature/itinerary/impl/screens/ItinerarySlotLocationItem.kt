/*
 * A single-line text field bound both ways to the caller's state: each edit replaces the stored
 * label whole, without validation or trimming.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
internal fun ItinerarySlotLocationField(locationLabel: MutableState<String>) {
    // Clearing the field stores an empty string, which matches the label's optional role.
    OutlinedTextField(
        value = locationLabel.value,
        onValueChange = { locationLabel.value = it },
        label = { Text("¿Dónde? (opcional)") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}
