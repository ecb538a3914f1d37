/*
 * Detaches the stored map view when the effect that owns it leaves the composition.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import org.osmdroid.views.MapView

private class DetectionZonesMapDisposable(private val mapViewState: MutableState<MapView?>) : DisposableEffectResult {
	override fun dispose() {
		// If no map view was ever stored, this does nothing.
		mapViewState.value?.onDetach()
	}
}
