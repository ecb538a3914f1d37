package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.feature.camera.impl.CameraGridScreen
import kotlin.jvm.internal.Lambda

/**
 * Content for the camera grid. The controller is used only when a camera is picked.
 */
internal class CameraEntry(private val navController: NavHostController) :
    Lambda<Unit>(
        4,
    ),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        i: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart((1566727226), i, -1, "com.garneto.app.navigation.AlefNavHost.<anonymous>.<anonymous>.<anonymous> (AlefNavHost.kt:874)")
        }
        // The detail route is built from the picked camera's id. The two other arguments are
        // passed as null.
        CameraGridScreen(
            { cameraId: String ->
                navController.m(Screen.CameraDetail.createRoute(cameraId))
            },
            null,
            null,
            composer,
            (0),
            6,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
