/*
 * Shows the camera-detail screen for the cameraId argument; back is handled by popping the
 * controller's back stack.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class CameraDetailRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Without a cameraId the composable returns early and draws nothing.
        val cameraId = entry.arguments?.getString("cameraId") ?: return
        CameraDetailScreenContent(cameraId = cameraId, onBack = CameraBackAction(navController))
    }
}
