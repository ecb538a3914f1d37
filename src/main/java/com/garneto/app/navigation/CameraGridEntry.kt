package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.feature.camera.impl.CameraGridScreen

/**
 * Content for the camera grid. The controller is used only when a camera is picked.
 */
internal class CameraGridEntry(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The detail route is built from the picked camera's id. The two other arguments are
        // left at their defaults.
        CameraGridScreen(
            { cameraId: String ->
                navController.navigate(Screen.CameraDetail.createRoute(cameraId))
            },
        )
    }
}
