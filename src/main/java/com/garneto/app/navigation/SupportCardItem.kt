/*
 * Renders a support card with three rows that open the help center, terms and privacy policy
 * screens. Each row only calls navigate on the injected NavHostController, and the card reads or
 * holds no state. Content extends LazyItemScope, so it is placed within a lazy list item.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem

class SupportCardItem(
    private val navController: NavHostController,
) {
    @Composable
    fun LazyItemScope.Content() {
        AlefCard() {
        // The help-center route is built by createRoute with the argument "help", while the other
        // two rows use a fixed route property.
        SettingsItem(
            spec = NavItemSpec(
                icon = Icons.Default.Settings,
                title = stringResource(R.string.settings_help_center),
                onClick = { navController.navigate(Screen.HelpCenter.createRoute("help")) },
            ),
        )
        // No subtitle is given for this row or the next, unlike the help center row, which also
        // has none.
        SettingsItem(
            spec = NavItemSpec(
                icon = Icons.Default.Settings,
                title = stringResource(R.string.settings_terms),
                onClick = {
                    navController.navigate(Screen.Terms.route)
                },
            ),
        )
        // The privacy row uses the Security icon, whereas the help center and terms rows use
        // Settings.
        SettingsItem(
            spec = NavItemSpec(
                icon = Icons.Default.Security,
                title = stringResource(R.string.settings_privacy_policy),
                onClick = { navController.navigate(Screen.Privacy.route) },
            ),
        )
    }
}
}
