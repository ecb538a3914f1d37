package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.AddCameraScreen
import com.garneto.app.navigation.settings.AddCameraViewModel
import com.garneto.core.common.AlefLogger

/** Content of the add-camera route; saves a camera and returns on completion. */
internal class AddCameraRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlefLogger.d("Nav", "settings/add-camera")
        // Scoped to this back stack entry, so the ViewModel is cleared once the route is popped.
        val addCameraViewModel = hiltViewModel<AddCameraViewModel>()
        // Both flows stop collecting while the lifecycle is below STARTED.
        val cameraCount by addCameraViewModel.cameraCount.collectAsStateWithLifecycle()
        val tier by addCameraViewModel.currentTier.collectAsStateWithLifecycle()
        // Saving calls saveCamera and the screen then pops through onBack; nothing here waits for
        // the save to finish.
        AddCameraScreen(
            onBack = { navController.popBackStack() },
            onSave = { name, rtspUrl, username, password ->
                addCameraViewModel.saveCamera(name, rtspUrl, username, password)
            },
            cameraCount = cameraCount,
            currentTier = tier,
        )
    }
}
