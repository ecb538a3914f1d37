/*
 * Maps a list index to the content type of the zone at that index.
 */
package com.garneto.app.navigation.settings

import com.garneto.core.model.DetectionZone

private class ZoneContentTypeAt(private val contentType: (DetectionZone) -> Any?, private val items: List<DetectionZone>) :
	(Int) -> Any? {
	/**
	 * An out-of-range index throws.
	 */
	override fun invoke(index: Int): Any? = contentType(items[index])
}
