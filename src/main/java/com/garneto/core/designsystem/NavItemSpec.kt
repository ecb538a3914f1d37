/*
 * Concrete SettingsItemSpec that supplies the icon, the title, an optional subtitle and a click
 * that does nothing by default.
 */
package com.garneto.core.designsystem

import androidx.compose.ui.graphics.vector.ImageVector

data class NavItemSpec(
    override val icon: ImageVector,
    override val title: String,
    override val subtitle: String? = null,
    override val onClick: () -> Unit = {},
) : SettingsItemSpec()
