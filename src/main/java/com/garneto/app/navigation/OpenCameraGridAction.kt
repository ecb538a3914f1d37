/*
 * Click handler that navigates to the camera grid route each time it runs.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class OpenCameraGridAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Screen.CameraGrid.route)
}
