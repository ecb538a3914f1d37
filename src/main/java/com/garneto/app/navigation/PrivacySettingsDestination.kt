/*
 * Reuses the terms screen to show the privacy document for the privacy settings route. Back only
 * pops the stack. Accept records acceptance on the nav-host view model before popping, so both
 * callbacks leave the screen the same way and differ only in that side effect.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.app.navigation.settings.LegalDocumentType
import com.garneto.app.navigation.settings.TermsScreen
import com.garneto.core.common.AlefLogger

internal class PrivacySettingsDestination(
    private val navController: NavHostController,
    private val viewModel: NavHostViewModel,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        AlefLogger.d("Nav", "settings/privacy")
        TermsScreen(
            onBack = PrivacyBackAction(navController),
            onAccept = PrivacyAcceptAction(viewModel, navController),
            documentType = LegalDocumentType.PRIVACIDAD,
        )
    }
}
