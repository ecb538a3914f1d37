/*
 * Redraws the map for the current zone list: it recenters the map, rebuilds its overlays and
 * requests a repaint.
 */
package com.garneto.app.navigation.settings

import android.graphics.Paint
import androidx.compose.runtime.MutableState
import com.garneto.core.model.DetectionZone
import com.garneto.core.model.ZoneShape
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon

private class MapOverlayUpdater(private val mapCenter: GeoPoint, private val localZonesState: MutableState<List<DetectionZone>>) :
	(MapView) -> Unit {

	override fun invoke(map: MapView) {
		map.controller.setCenter(mapCenter)
		// Clearing first keeps overlays from piling up, since every zone is added again on each
		// call.
		map.overlays.clear()
		// Only enabled circular zones are drawn; zones with any other shape are skipped.
		localZonesState.value.filter { it.enabled && it.shape == ZoneShape.CIRCLE }.forEach { zone ->
			val polygon = Polygon().apply {
				// The radius is converted to Double for the circle builder, so a radiusMeters of
				// 50 gives a 50 m ring around the zone's center.
				points = Polygon.pointsAsCircle(GeoPoint(zone.latitude, zone.longitude), zone.radiusMeters.toDouble())
				fillPaint.color = categoryColor(zone.category, enabled = true)
				fillPaint.style = Paint.Style.FILL
				// Fill and outline ask categoryColor for the same category with different enabled
				// flags.
				outlinePaint.color = categoryColor(zone.category, enabled = false)
				outlinePaint.style = Paint.Style.STROKE
				outlinePaint.strokeWidth = 3f
			}
			map.overlays.add(polygon)
		}
		// Requests a redraw so the new overlays appear.
		map.invalidate()
	}
}
