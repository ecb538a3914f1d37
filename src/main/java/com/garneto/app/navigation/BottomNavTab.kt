/*
 * Holds the label, icon and destination route for one bottom navigation tab.
 */
package com.garneto.app.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class BottomNavTab(
    val label: String,
    val icon: ImageVector,
    val route: String,
)
