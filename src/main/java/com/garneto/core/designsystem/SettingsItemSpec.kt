/*
 * Shared contract for settings rows: optional icon and subtitle, title, click action.
 */
package com.garneto.core.designsystem

import androidx.compose.ui.graphics.vector.ImageVector

sealed class SettingsItemSpec {
    abstract val icon: ImageVector?
    abstract val title: String
    abstract val subtitle: String?
    abstract val onClick: () -> Unit
}
