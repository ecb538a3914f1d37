/*
 * Composable entry point for the quiet hours route: it reads start, end and enabled from a
 * QuietHoursViewModel as lifecycle-aware state and passes them to the screen. Back only pops the
 * stack, while save writes the three values to the same view model before popping.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garneto.app.navigation.settings.QuietHoursScreen
import com.garneto.app.navigation.settings.QuietHoursViewModel
import com.garneto.core.common.AlefLogger

internal class QuietHoursDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlefLogger.d("Nav", "settings/quiet-hours")
        val viewModel = hiltViewModel<QuietHoursViewModel>()
        // Each delegated value reads the current state, so an emission on start, end or enabled
        // recomposes this function.
        val start by viewModel.start.collectAsStateWithLifecycle()
        val end by viewModel.end.collectAsStateWithLifecycle()
        val enabled by viewModel.enabled.collectAsStateWithLifecycle()

        QuietHoursScreen(
            startTime = start,
            endTime = end,
            enabled = enabled,
            onBack = QuietHoursBackAction(navController),
            onSave = QuietHoursSaveAction(viewModel, navController)
        )
    }
}
