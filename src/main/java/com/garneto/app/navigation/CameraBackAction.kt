package com.garneto.app.navigation

import androidx.navigation.NavHostController

class CameraBackAction(
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * Holds only the controller and calls popBackStack() on it each time it is invoked.
     */
    override fun invoke() {
        navController.popBackStack()
    }
}
