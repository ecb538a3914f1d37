/*
 * Renders an icon button with the auto-mirrored back arrow, which flips in right-to-left layouts,
 * and runs the given callback on each tap.
 */
package com.garneto.feature.admin.impl

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** @see AdminPanelScreen */
internal class BackNavigationIcon(private val onBack: () -> Unit) {
  @Composable
  operator fun invoke() {
    IconButton(onClick = onBack, content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) })
  }
}
