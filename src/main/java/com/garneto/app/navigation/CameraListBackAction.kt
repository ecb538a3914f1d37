package com.garneto.app.navigation

import androidx.navigation.NavHostController

/**
 * Back callback for the camera list; it only calls popBackStack().
 */
internal class CameraListBackAction(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        navController.popBackStack()
    }
}
