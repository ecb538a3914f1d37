/*
 * Disposable-effect result that unregisters the recording receiver from the stored context when
 * the effect is disposed.
 */
package com.garneto.app.navigation

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

private class SettingsScreenContentDisposable(
    private val context: Context,
    private val receiver: RecordingStateReceiver
) : DisposableEffectResult {
    override fun dispose() { context.unregisterReceiver(receiver) }
}
