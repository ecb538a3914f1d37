/*
 * Wraps a call to openAddSheet as a no-argument function object so it can be handed to code that
 * expects a () -> Unit. The nine Compose states are captured when the object is built and passed
 * on in the same order on each invoke.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.garneto.core.model.DetectionZone
import com.garneto.core.model.ZoneCategory

private class OpenAddSheetAction(
	private val zoneNameState: MutableState<String>,
	private val zoneCategoryState: MutableState<ZoneCategory>,
	private val zoneRadiusState: MutableFloatState,
	private val zoneEnabledState: MutableState<Boolean>,
	private val zoneAlwaysOnState: MutableState<Boolean>,
	private val zoneNotifyFamilyState: MutableState<Boolean>,
	private val zoneNotifyCommunityState: MutableState<Boolean>,
	private val editingZoneState: MutableState<DetectionZone?>,
	private val showAddSheetState: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		// The object keeps no state of its own, so every invocation reads whatever values these
		// state holders have at that moment.
		openAddSheet(
			zoneNameState, zoneCategoryState, zoneRadiusState, zoneEnabledState, zoneAlwaysOnState, zoneNotifyFamilyState,
			zoneNotifyCommunityState, editingZoneState, showAddSheetState,
		)
	}
}
