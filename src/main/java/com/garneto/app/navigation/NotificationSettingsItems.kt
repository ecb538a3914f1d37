/*
 * Renders one card of three notification rows: a push toggle, a quiet-hours link and a WebSocket
 * alerts toggle. The toggles show values from State holders passed in. Each toggle plays a medium
 * haptic before passing the new value to the settings view model. The quiet-hours subtitle comes
 * from a QuietHoursViewModel that Hilt supplies during composition.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.QuietHoursViewModel
import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.Haptics
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem
import com.garneto.core.designsystem.ToggleItemSpec

internal class NotificationSettingsItems(
    private val notificationsEnabled: State<Boolean>,
    private val haptics: Haptics,
    private val viewModel: SettingsViewModel,
    private val navController: NavHostController,
    private val webSocketEnabled: State<Boolean>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // hiltViewModel resolves against the current ViewModelStoreOwner, so this must run inside
        // a composition that provides one, such as a navigation back-stack entry.
        val quietHours: QuietHoursViewModel = hiltViewModel()
        AlefCard {
            SettingsItem(
                spec = ToggleItemSpec(
                    icon = Icons.Default.Notifications,
                    title = stringResource(R.string.settings_push_notifications),
                    subtitle = stringResource(R.string.settings_push_notifications_subtitle),
                    isChecked = notificationsEnabled.value,
                    onCheckedChange = { enabled ->
                        haptics.medium()
                        viewModel.setNotificationsEnabled(enabled)
                    },
                ),
            )
            SettingsItem(
                spec = NavItemSpec(
                    icon = Icons.Default.Notifications,
                    title = stringResource(R.string.settings_quiet_hours),
                    subtitle = stringResource(
                        R.string.settings_quiet_hours_subtitle,
                        quietHours.start.collectAsState().value,
                        quietHours.end.collectAsState().value,
                    ),
                    onClick = { navController.navigate(Screen.QuietHours.route) },
                ),
            )
            SettingsItem(
                spec = ToggleItemSpec(
                    icon = Icons.Default.Notifications,
                    title = "Alertas en tiempo real (WebSocket)",
                    subtitle = "Recibe alertas push al instante",
                    isChecked = webSocketEnabled.value,
                    onCheckedChange = { enabled ->
                        haptics.medium()
                        viewModel.setWebSocketEnabled(enabled)
                    },
                ),
            )
        }
    }
}
