/*
 * Click handler for adding a camera: it opens the add-camera screen only while the current camera
 * count is below the tier's limit, and otherwise shows a long toast with the tier's upgrade
 * message.
 */
package com.garneto.app.navigation

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.ProfileTierRules
import com.garneto.core.designsystem.UpgradeAction

internal class AddCameraAction(
    private val tier: ProfileTier,
    private val context: Context,
    private val navController: NavHostController,
    private val cameraCount: State<Int>
) : () -> Unit {
    override fun invoke() {
        val tr = ProfileTierRules
        // The count is read when the handler runs, so the latest value is used; with 3 cameras and
        // a limit of 3, the toast shows and no navigation happens.
        if (cameraCount.value >= tr.maxCameras(tier).value)
            Toast.makeText(context, tr.upgradeMessage(tier, UpgradeAction.ADD_CAMERA), Toast.LENGTH_LONG).show()
        else navController.navigate(Screen.AddCamera.route)
    }
}
