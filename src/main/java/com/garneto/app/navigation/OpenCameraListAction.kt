/*
 * Click handler that navigates to the camera list route each time it runs.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class OpenCameraListAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigate(Screen.CameraList.route)
}
