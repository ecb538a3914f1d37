/*
 * Draws the dropdown's trailing arrow icon. It reads sourceExpanded on each composition, so a
 * change to that state recomposes the icon to match the menu's open or closed state.
 */
package com.garneto.feature.admin.impl

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class VetadoUploadTrailingIcon(
    private val sourceExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(
            expanded = sourceExpanded.value,
        )
    }
}
