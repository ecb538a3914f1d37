/*
 * Creates the map view on first composition and stores it in shared state for later updates and
 * disposal.
 */
package com.garneto.app.navigation.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

private class MapViewFactory(
	private val mapCenter: GeoPoint,
	private val mapViewState: MutableState<MapView?>,
) : (Context) -> MapView {
	override fun invoke(ctx: Context): MapView = MapView(ctx).apply {
		setTileSource(TileSourceFactory.MAPNIK)
		setMultiTouchControls(true)
		// Starts at zoom level 16 over the given center.
		controller.setZoom(16.0)
		// The qualifier selects the factory's field, because inside apply an unqualified mapCenter
		// would resolve to the MapView's own property.
		controller.setCenter(this@MapViewFactory.mapCenter)
		this@MapViewFactory.mapViewState.value = this
	}
}
