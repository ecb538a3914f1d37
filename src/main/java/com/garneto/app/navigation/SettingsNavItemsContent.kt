/*
 * Emits three settings rows in a fixed order: analytics, maps, then reports. Each row is built
 * from an icon, a localized title and subtitle, and a navigation action bound to the shared
 * controller.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Map
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem

internal class SettingsNavItemsContent(private val navController: NavHostController) {
    /**
     * A new action object is made on each recomposition, and each one holds only the controller.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The strings come from the design system module's resources, so these keys must exist
        // there.
        SettingsItem(NavItemSpec(Icons.Default.Analytics, stringResource(R.string.settings_analytics), stringResource(R.string.settings_analytics_subtitle), OpenAnalyticsAction(navController)))
        SettingsItem(NavItemSpec(Icons.Default.Map, stringResource(R.string.settings_maps), stringResource(R.string.settings_maps_subtitle), OpenMapsAction(navController)))
        SettingsItem(NavItemSpec(Icons.Default.Assessment, stringResource(R.string.settings_reports), stringResource(R.string.settings_reports_subtitle), OpenReportsAction(navController)))
    }
}
