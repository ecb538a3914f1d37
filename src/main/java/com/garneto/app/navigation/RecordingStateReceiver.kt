/*
 * Broadcast receiver that copies a recording flag from each incoming intent into a Compose state
 * and into the view model's ts.
 */
package com.garneto.app.navigation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

import com.garneto.app.navigation.settings.SettingsViewModel

internal class RecordingStateReceiver(
    private val viewModel: SettingsViewModel,
    private val recordingActive: MutableState<Boolean>
) : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        // An intent without the "recording" extra reads as false, so recording is marked inactive.
        val active = intent.getBooleanExtra("recording", false)
        recordingActive.value = active
        viewModel.ts.recordingActive = active
    }
}
