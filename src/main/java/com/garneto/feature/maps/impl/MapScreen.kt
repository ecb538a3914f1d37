/*
 * Shows the view model's alerts as markers on an osmdroid MapView hosted in Compose, under a top
 * bar with a back button and with a count label drawn over the map. Alerts are collected with the
 * lifecycle. Each new list makes AndroidView's update block rebuild every marker and recentre the
 * map only when the first alert's position differs from the point last centred on. The factory
 * creates the MapView once and stores it in remembered state, so the DisposableEffect can detach
 * it when the screen leaves composition.
 */
package com.garneto.feature.maps.impl

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/** Active community alerts as markers on an osmdroid map. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun MapScreen(
    onBackClick: () -> Unit,
    viewModel: MapViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The update block reads this list, so it runs again on every emission. Collection pauses
    // while the lifecycle is below STARTED.
    val alerts by viewModel.alerts.collectAsStateWithLifecycle()
    // osmdroid sends this value as the HTTP user agent for tile requests. It is assigned on every
    // recomposition, before AndroidView creates the map.
    Configuration.getInstance().userAgentValue = context.packageName

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.map_screen_title), style = MaterialTheme.typography.titleMedium, color = AlefColors.textPrimary) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.a11y_back), tint = AlefColors.textSecondary)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AlefColors.bgPrimary),
            )
        },
        containerColor = AlefColors.bgPrimary,
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Filled in by the factory and read only by the dispose callback. It stays null until
            // AndroidView has built the view.
            var mapViewRef by remember { mutableStateOf<MapView?>(null) }
            // Last point the map was centred on, kept outside snapshot state.
            val centeredOn = remember { arrayOfNulls<GeoPoint>(1) }
            AndroidView(
                factory = { ctx ->
                    MapView(ctx).also { mv ->
                        mv.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE)
                        mv.setMultiTouchControls(true)
                        // This is only the starting zoom. The update block never touches zoom, so
                        // a level the user picks survives alert changes.
                        mv.controller.setZoom(12.0)
                        mapViewRef = mv
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { mv ->
                    mv.overlays.clear()
                    alerts.forEach { alert ->
                        mv.overlays.add(Marker(mv).apply {
                            // Anchoring at the bottom centre puts the tip of the pin on the
                            // alert's coordinates.
                            position = GeoPoint(alert.latitude, alert.longitude)
                            setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                            // osmdroid shows title and snippet in the marker's info window when
                            // the marker is tapped.
                            title = alert.title
                            snippet = alert.description
                        })
                    }
                    // Centred on the newest alert (the DAO orders them newest first) only when it
                    // moves, so later update passes keep the user's panning.
                    alerts.firstOrNull()?.let { GeoPoint(it.latitude, it.longitude) }?.takeIf { it != centeredOn[0] }?.let {
                        // For example, if the list re-emits with the same newest alert at (1.0,
                        // 2.0), the new GeoPoint equals centeredOn[0] and the user's panning is
                        // kept; a newer alert at another point recentres once. An empty list skips
                        // this and only clears the markers.
                        mv.controller.setCenter(it)
                        centeredOn[0] = it
                    }
                    mv.invalidate()
                },
            )
            DisposableEffect(Unit) {
                onDispose {
                    // The effect is keyed on Unit, so this runs only when the screen leaves
                    // composition. onDetach releases the map's overlays and tile provider, and the
                    // reference is then dropped.
                    mapViewRef?.onDetach()
                    mapViewRef = null
                }
            }
            // Drawn after the map inside the Box, so it sits on top at the top centre. An empty
            // list shows the no-alerts string instead of a zero count.
            Text(
                text = if (alerts.isEmpty()) stringResource(R.string.map_no_alerts) else stringResource(R.string.map_alert_count, alerts.size),
                modifier = Modifier.align(Alignment.TopCenter).padding(AlefSpacing.sm),
                style = MaterialTheme.typography.labelLarge,
                color = AlefColors.textPrimary,
            )
        }
    }
}
