/*
 * Draws a back-arrow icon button that calls onBack when tapped; the icon is auto-mirrored for
 * right-to-left layouts.
 */
package com.garneto.app.navigation.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

private class BackAction(private val onBack: () -> Unit) {
	@Composable
	fun Content() {
		IconButton(
			onClick = onBack,
			content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) },
		)
	}
}
