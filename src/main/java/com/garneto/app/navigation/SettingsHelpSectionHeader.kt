/*
 * Draws the Help section header within a lazy list item; the title comes from a design system
 * string resource.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsSectionHeader

@Composable
fun LazyItemScope.SettingsHelpSectionHeader() {
    SettingsSectionHeader(title = stringResource(R.string.section_help))
}
