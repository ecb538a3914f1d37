/*
 * Draws the bottom tab bar from a list of NavItem values, one NavigationBarItem per item in list
 * order. Each item's own selected flag and onClick drive its tab, so the caller tracks which tab
 * is active and this composable holds no state. Selected tabs use the brand colour with a glow
 * indicator, and unselected ones use the muted text colour.
 */
package com.garneto.core.designsystem

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garneto.core.designsystem.theme.AlefColors

/** Bottom tab bar; a tab with a positive [NavItem.unreadCount] shows it as a badge. */
@Composable
fun AlefBottomNav(
    items: List<NavItem>,
    modifier: Modifier = Modifier,
) {
    NavigationBar(modifier = modifier, containerColor = AlefColors.surface) {
        // Highlighting follows each item's flag, so the caller must mark exactly one item selected
        // if only one tab should light up.
        items.forEach { item ->
            NavigationBarItem(
                selected = item.selected,
                onClick = item.onClick,
                icon = {
                    BadgedBox(badge = { if (item.unreadCount > 0) Badge { Text(item.unreadCount.toString()) } }) {
                        // contentDescription is null, so screen readers rely on the label below. A
                        // count of 0 or less leaves the badge slot empty.
                        Icon(item.icon, contentDescription = null)
                    }
                },
                label = { Text(item.label) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = AlefColors.brandPrimary,
                    selectedTextColor = AlefColors.brandPrimary,
                    indicatorColor = AlefColors.glowBrand,
                    unselectedIconColor = AlefColors.textMuted,
                    unselectedTextColor = AlefColors.textMuted,
                ),
            )
        }
    }
}
