/*
 * Maps a list index to the key of the zone at that index.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.model.DetectionZone

private class ZoneKeyAt(private val key: (DetectionZone) -> Any, private val items: List<DetectionZone>) : (Int) -> Any {
	override fun invoke(index: Int): Any = key(items[index])
}
