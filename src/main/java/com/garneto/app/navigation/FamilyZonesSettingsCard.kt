/*
 * Renders the family-and-zones block as three rows inside the caller's Column, since it is a
 * ColumnScope extension. The two navigation rows route through the NavHostController to the family
 * and detection-zone screens. The toggle row only forwards changes to SettingsViewModel. The
 * counts and the geofencing flag all come in as State, so the rows show whatever those holders
 * currently contain.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Security
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.designsystem.Haptics
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem
import com.garneto.core.designsystem.ToggleItemSpec

/** Contenido de la tarjeta de familia: gestionar familia + zonas + toggle de geofencing. */
@Composable
@Suppress("ComplexInterface") // un parámetro de estado por toggle/acción del bloque.
internal fun ColumnScope.FamilyZonesSettingsCard(
    memberCount: State<Int>,
    navController: NavHostController,
    zoneCount: State<Int>,
    geofencing: State<Boolean>,
    haptics: Haptics,
    viewModel: SettingsViewModel,
) {
    // memberCount.value is passed as a format argument, so the title text changes whenever the
    // member count in that State changes.
    SettingsItem(
        spec =
            NavItemSpec(
                icon = Icons.Default.Person,
                title = stringResource(R.string.settings_manage_family, memberCount.value),
                onClick = { navController.navigate(Screen.Family.route) },
            ),
    )
    // The zone title gets two format arguments: the current zone count and the literal 10. The
    // premium subtitle is shown whatever the count is.
    SettingsItem(
        spec =
            NavItemSpec(
                icon = Icons.Default.Security,
                title = stringResource(R.string.settings_detection_zones_count, zoneCount.value, 10),
                subtitle = stringResource(R.string.settings_detection_zones_premium),
                onClick = { navController.navigate(Screen.DetectionZones.route) },
            ),
    )

    // The switch position comes only from geofencing.value, so a tap plays a medium haptic and
    // calls setGeofencing, but the switch moves only once that State changes.
    SettingsItem(
        spec =
            ToggleItemSpec(
                icon = Icons.Default.Lock,
                title = stringResource(R.string.settings_geofencing_toggle),
                subtitle = stringResource(R.string.settings_geofencing_toggle_subtitle),
                isChecked = geofencing.value,
                onCheckedChange = { enabled ->
                    haptics.medium()
                    viewModel.setGeofencing(enabled)
                },
            ),
    )
}
