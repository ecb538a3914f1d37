package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.feature.settings.impl.DetectionZonesViewModel
import com.garneto.app.navigation.settings.DetectionZonesScreen
import com.garneto.core.common.AlefLogger

/** Content of the detection-zones route; saves zones and returns on completion. */
internal class DetectionZonesRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlefLogger.d("Nav", "settings/zones")
        // Scoped to this back stack entry; entering the route again gets a new instance.
        val detectionZonesViewModel = hiltViewModel<DetectionZonesViewModel>()
        val zones by detectionZonesViewModel.zones.collectAsStateWithLifecycle()
        // Zones go to saveZones and the screen then pops through onBack, without waiting for a
        // result. Going back pops without saving.
        DetectionZonesScreen(
            zones = zones,
            onBack = { navController.popBackStack() },
            onSave = { updatedZones ->
                detectionZonesViewModel.saveZones(updatedZones)
            },
        )
    }
}
