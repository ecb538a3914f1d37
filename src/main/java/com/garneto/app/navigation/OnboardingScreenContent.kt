/*
 * Renders the onboarding screen and hands it an OnboardingFinished action built from the shared
 * view model and controller, which records the results and leaves onboarding.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.feature.onboarding.impl.OnboardingScreen

/** Contenido de la [NavHost] para [Screen.Onboarding]. */
internal class OnboardingScreenContent(
    private val viewModel: NavHostViewModel,
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // A new action is built on each composition; it holds only the two references.
        OnboardingScreen(onFinished = OnboardingFinished(viewModel, navController))
    }
}
