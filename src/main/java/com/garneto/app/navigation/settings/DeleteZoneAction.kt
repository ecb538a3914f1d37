/*
 * Removes one zone from the locally held zone list when invoked.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableState
import com.garneto.core.model.DetectionZone

private class DeleteZoneAction(
	private val localZonesState: MutableState<List<DetectionZone>>,
	private val zone: DetectionZone,
) : () -> Unit {

	override fun invoke() {
		// Drops every entry whose id equals this zone's id and assigns a new list so observers see
		// the change.
		localZonesState.value = localZonesState.value.filterNot { it.id == zone.id }
	}
}
