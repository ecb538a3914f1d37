/*
 * Turns a clicked camera entry into navigation to its detail route, which
 * Screen.CameraDetail.createRoute builds from the entry's id.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

import com.garneto.app.navigation.settings.CameraEntry

internal class CameraDetailNavigateAction(
    private val navController: NavHostController
) : (CameraEntry) -> Unit {

    override fun invoke(entry: CameraEntry) {
        navController.navigate(Screen.CameraDetail.createRoute(entry.id))
    }
}
