package com.garneto.core.designsystem

import androidx.compose.ui.graphics.vector.ImageVector

/** Settings item that runs [onClick] when activated. */
data class ActionItemSpec(
    override val icon: ImageVector? = null,
    override val title: String,
    override val subtitle: String? = null,
    val isDestructive: Boolean = false,
    override val onClick: () -> Unit = {},
) : SettingsItemSpec()
