/*
 * Wraps a call to openEditSheet for a single zone as a no-argument function object. The zone and
 * the nine Compose states are captured when the object is built, so one instance belongs to one
 * zone.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.garneto.core.model.DetectionZone
import com.garneto.core.model.ZoneCategory

private class OpenEditSheetAction(
	private val zone: DetectionZone,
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
		// The zone is the first constructor parameter but is passed last here.
		openEditSheet(
			zoneNameState, zoneCategoryState, zoneRadiusState, zoneEnabledState, zoneAlwaysOnState, zoneNotifyFamilyState,
			zoneNotifyCommunityState, editingZoneState, showAddSheetState, zone,
		)
	}
}
