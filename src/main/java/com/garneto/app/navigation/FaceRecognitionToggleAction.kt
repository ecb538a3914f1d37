/*
 * Handler for a face-recognition switch that plays a medium haptic pulse, then passes the new
 * enabled value to the settings view model.
 */
package com.garneto.app.navigation

import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.designsystem.Haptics

private class FaceRecognitionToggleAction(
    private val haptics: Haptics,
    private val viewModel: SettingsViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        haptics.medium()
        viewModel.setFaceRecognition(enabled)
    }
}
