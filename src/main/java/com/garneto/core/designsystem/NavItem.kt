/*
 * Holds a navigation entry's label, icon, selected flag, click callback and unread count, which
 * defaults to zero.
 */
package com.garneto.core.designsystem

import androidx.compose.ui.graphics.vector.ImageVector

data class NavItem(
    val label: String,
    val icon: ImageVector,
    val selected: Boolean,
    val onClick: () -> Unit,
    val unreadCount: Int = 0,
)
