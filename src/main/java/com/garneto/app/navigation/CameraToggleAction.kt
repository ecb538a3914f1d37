/*
 * Passes a camera id and enabled flag straight to the view model's toggleCameraEnabled.
 */
package com.garneto.app.navigation

internal class CameraToggleAction(
    private val viewModel: CameraListViewModel
) : (String, Boolean) -> Unit {

    override fun invoke(cameraId: String, enabled: Boolean) {
        viewModel.toggleCameraEnabled(cameraId, enabled)
    }
}
