/*
 * Uses a zone's id as its key.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.model.DetectionZone

private object ZoneIdKey : (DetectionZone) -> Any {
	override fun invoke(zone: DetectionZone): Any = zone.id
}
