/*
 * Draws a check-mark icon button that saves the edited zone list and then leaves the screen.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garneto.core.model.DetectionZone

private class SaveAction(
	private val onSave: (List<DetectionZone>) -> Unit,
	private val onBack: () -> Unit,
	private val localZonesState: MutableState<List<DetectionZone>>,
) {
	@Composable
	fun RowScope.Content() {
		IconButton(
			onClick = {
				val zones = localZonesState.value
				onSave(zones)
				onBack()
			},
			content = { Icon(Icons.Default.Check, contentDescription = null) },
		)
	}
}
