/*
 * Places the admin panel entry inside an AlefCard, making one lazy list item.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garneto.core.designsystem.AlefCard

@Composable
fun LazyItemScope.SettingsAdminPanelCard() {
    AlefCard {
        SettingsAdminPanelItem()
    }
}
