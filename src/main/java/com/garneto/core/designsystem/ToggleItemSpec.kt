package com.garneto.core.designsystem

import androidx.compose.ui.graphics.vector.ImageVector

/** Settings item with a switch; tapping the row flips [isChecked] through [onCheckedChange]. */
data class ToggleItemSpec(
    override val icon: ImageVector,
    override val title: String,
    override val subtitle: String? = null,
    val isChecked: Boolean = false,
    val onCheckedChange: (Boolean) -> Unit = {},
    override val onClick: () -> Unit = {},
) : SettingsItemSpec()
