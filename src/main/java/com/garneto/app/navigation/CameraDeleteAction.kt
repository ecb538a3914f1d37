/*
 * Forwards a camera id to the list view model's deleteCamera, as a callback.
 */
package com.garneto.app.navigation

internal class CameraDeleteAction(
    private val viewModel: CameraListViewModel
) : (String) -> Unit {

    override fun invoke(cameraId: String) {
        viewModel.deleteCamera(cameraId)
    }
}
