/*
 * Describes a settings row that also shows a value string; subtitle, value and click handler all
 * have defaults.
 */
package com.garneto.core.designsystem

import androidx.compose.ui.graphics.vector.ImageVector

data class ValueItemSpec(
    override val icon: ImageVector,
    override val title: String,
    override val subtitle: String? = null,
    val value: String = "",
    override val onClick: () -> Unit = {}
) : SettingsItemSpec()
