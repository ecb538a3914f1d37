/*
 * Lazy list item that draws the analytics, maps and reports navigation rows inside an AlefCard.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.garneto.core.designsystem.AlefCard

internal class SettingsNavItemsCardItem(private val navController: NavHostController) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The card's content receiver, this, is handed on as the ColumnScope the rows expect.
        AlefCard { SettingsNavItemsContent(navController)(this) }
    }
}
