package com.garneto.app.navigation

import androidx.navigation.NavHostController

/** Navigates to the detail screen of the given camera. */
internal class NavigateToCameraDetail(private val navController: NavHostController) : (String) -> Unit {
    /**
     * Without launchSingleTop, repeated calls stack duplicate detail entries.
     */
    override fun invoke(cameraId: String) = navController.navigate(Screen.CameraDetail.createRoute(cameraId))
}
