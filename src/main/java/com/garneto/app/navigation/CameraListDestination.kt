/*
 * Composable entry point for the camera list route: it obtains a CameraListViewModel through
 * hiltViewModel, collects its cameras as lifecycle-aware state and passes that list to the screen.
 * The back and click callbacks act on the navigation controller. The delete and persist-toggle
 * callbacks go to the same view model that supplies the list, so the list the screen shows comes
 * from that view model.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garneto.app.navigation.settings.CameraListScreen
import com.garneto.core.common.AlefLogger

internal class CameraListDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlefLogger.d("Nav", "settings/cameras")
        val viewModel = hiltViewModel<CameraListViewModel>()
        val cameras by viewModel.cameras.collectAsStateWithLifecycle()

        CameraListScreen(
            cameras = cameras,
            onBack = CameraListBackAction(navController),
            onCameraClick = CameraDetailNavigateAction(navController),
            onDelete = CameraDeleteAction(viewModel),
            onTogglePersist = CameraToggleAction(viewModel)
        )
    }
}
