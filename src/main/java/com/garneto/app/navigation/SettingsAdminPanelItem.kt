/*
 * Builds a settings row whose tap launches a separate admin app by explicit component name,
 * showing a short toast if that launch fails.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem

@Composable
fun ColumnScope.SettingsAdminPanelItem() {
    // Captured during composition because the click lambda runs later, outside composition, where
    // LocalContext cannot be read.
    val context = androidx.compose.ui.platform.LocalContext.current
    SettingsItem(
        spec = NavItemSpec(
            icon     = Icons.Filled.AdminPanelSettings,
            title    = stringResource(R.string.admin_panel_title),
            subtitle = stringResource(R.string.admin_panel_subtitle),
            onClick  = {
                try {
                    val intent = android.content.Intent().apply {
                        component = android.content.ComponentName(
                            "com.garneto.admin",
                            "com.garneto.admin.MainActivity"
                        )
                        // NEW_TASK allows launching from a non-Activity context; CLEAR_TOP
                        // finishes activities above an existing instance of the target.
                        flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or
                                android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Reached when the target app is missing or refuses the launch, so the tap
                    // shows a message instead of crashing.
                    android.widget.Toast.makeText(
                        context,
                        "App de administración no disponible",
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                }
            },
        ),
    )
}
