/*
 * Flips recording on or off by sending a stop or start intent to the recording service. It then
 * mirrors the new state into the shared flag and the view model.
 */
package com.garneto.app.navigation

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.MutableState
import com.garneto.app.NotificationHelper
import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.app.service.RecordingService

internal class ToggleRecordingAction(
    private val context: Context,
    private val viewModel: SettingsViewModel,
    private val recordingActive: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, RecordingService::class.java)
        if (recordingActive.value) {
            intent.action = "com.garneto.action.STOP_RECORDING"
            // From API 26, the intent goes through NotificationHelper's foreground start; earlier
            // versions use a plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationHelper.startForegroundService(context, intent)
            else context.startService(intent)
            recordingActive.value = false
        } else {
            intent.action = "com.garneto.action.START_RECORDING"
            // Start requests always name the camera id "default".
            intent.putExtra("camera_id", "default")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) NotificationHelper.startForegroundService(context, intent)
            else context.startService(intent)
            recordingActive.value = true
        }
        // This runs after either branch, so ts gets the flipped value at once, without waiting for
        // the service to confirm anything.
        viewModel.ts.recordingActive = recordingActive.value
    }
}
