/*
 * Renders an about card in a lazy list with two rows. The version row shows the installed
 * package's version name, and tapping it opens the about sheet by setting the shared MutableState
 * flag. The second row navigates to the licenses route through the NavHostController.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem
import com.garneto.core.designsystem.ValueItemSpec

internal class AboutCardItem(
    private val showAboutSheet: MutableState<Boolean>,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        AlefCard(content = {
            val ctx = LocalContext.current
            val versionName = remember {
                try { ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: "1.0.0" }
                catch (e: Exception) { "1.0.0" }
            }
            SettingsItem(spec = ValueItemSpec(
                icon = Icons.Default.Settings,
                title = stringResource(R.string.settings_version),
                value = versionName,
                onClick = remember { { showAboutSheet.value = true } }
            ))
            SettingsItem(spec = NavItemSpec(
                icon = Icons.Default.Settings,
                title = stringResource(R.string.settings_open_source_licenses),
                onClick = { navController.navigate(Screen.Licenses.route) }
            ))
        })
    }
}
