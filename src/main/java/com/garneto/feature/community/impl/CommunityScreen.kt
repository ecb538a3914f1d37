/*
 * Shows community alerts around the user on an OSMDroid map, with a scrollable list below it. On
 * first entry the screen checks location permissions and asks for them only if neither is granted.
 * It then takes a position from the newest cached provider fix, or from FALLBACK_LOCATION when
 * there is none. That position triggers the view model's alert refresh, and the collected alerts
 * feed both the map overlays and the list rows. formatDistance computes the distances shown in
 * both places, and the map's overlays are rebuilt from scratch on every update pass.
 */
package com.garneto.feature.community.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garneto.core.common.AlefConstants
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.Radius
import com.garneto.core.designsystem.Status
import com.garneto.core.designsystem.StatusDot
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.community.api.CommunityAlertDto
import com.garneto.feature.community.impl.viewmodel.CommunityViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon

@Composable
fun CommunityScreen(
    viewModel: CommunityViewModel = hiltViewModel(),
    onAlertClick: (String) -> Unit = {},
) {
    val context = LocalContext.current
    val alerts by viewModel.alerts.collectAsStateWithLifecycle()

    var hasLocationPermission by remember { mutableStateOf(false) }
    // Stays null until a permission is granted; while null there is no centring, no radius circle,
    // no alert refresh, and distances show placeholder text.
    var currentLocation by remember { mutableStateOf<GeoPoint?>(null) }

    // Either permission is enough. If both are denied, currentLocation stays null and
    // refreshAlerts is never called.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { perms ->
        hasLocationPermission = perms[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            perms[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        // The fallback means a grant always yields a position, so the refresh runs even on a
        // device with no cached fix.
        if (hasLocationPermission) currentLocation = getLastKnownLocation(context) ?: FALLBACK_LOCATION
    }

    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition; the system dialog appears only when neither permission is held yet.
    LaunchedEffect(Unit) {
        val hasFine = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        if (!hasFine && !hasCoarse) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
            )
        } else {
            hasLocationPermission = true
            currentLocation = getLastKnownLocation(context) ?: FALLBACK_LOCATION
        }
    }

    // Once a location is known, the relay feed for the 5km circle is fetched into Room.
    LaunchedEffect(currentLocation) { currentLocation?.let { viewModel.refreshAlerts(it.latitude, it.longitude) } }

    // Runs on every recomposition. It sets the user agent osmdroid sends with tile requests,
    // before the MapView below is created.
    Configuration.getInstance().userAgentValue = context.packageName

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary),
    ) {
        // Mapa OSMDroid
        Box(
            modifier = Modifier.fillMaxWidth().height(300.dp),
        ) {
            // Held only so the dispose block can detach the view that the factory created.
            var mapViewRef by remember { mutableStateOf<MapView?>(null) }
            // Last location the map was centred on, kept outside snapshot state.
            val centeredOn = remember { arrayOfNulls<GeoPoint>(1) }

            // The factory builds the MapView once; update runs again whenever currentLocation or
            // alerts change, since it reads both.
            AndroidView(
                factory = { ctx ->
                    MapView(ctx).also { mv ->
                        mv.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE)
                        mv.setMultiTouchControls(true)
                        // Starts at a wide zoom; the update pass treats any level under 5 as still
                        // wide.
                        mv.controller.setZoom(4.0)
                        mapViewRef = mv
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { mv ->
                    // Centrar en ubicación actual si está disponible
                    currentLocation?.let { center ->
                        // Runs only when the known location changes, so later update passes keep
                        // the user's panning.
                        if (center != centeredOn[0]) {
                            // Zooms in only from a wide view: starting at 4, the first fix jumps
                            // to 14, but if the user is at 12 when a new fix arrives, 12 is kept.
                            if (mv.zoomLevelDouble < 5) mv.controller.setZoom(14.0)
                            mv.controller.animateTo(center)
                            // A plain array, not state, so this write does not trigger another
                            // recomposition or update pass.
                            centeredOn[0] = center
                        }
                    }
                    mv.overlays.clear()

                    // Círculo de 5km de radio
                    currentLocation?.let { center ->
                        val radiusMeters = 5000.0
                        val polygon = Polygon().apply {
                            // pointsAsCircle turns the 5000 m radius into a polygon approximating
                            // the circle around the current position.
                            points = Polygon.pointsAsCircle(center, radiusMeters)
                            // Brand colour at 10% alpha for the fill and 40% for the outline, so
                            // tiles and markers stay visible through it.
                            fillPaint.color = AlefColors.toAndroidColor(AlefColors.brandPrimary, 0.1f)
                            outlinePaint.color = AlefColors.toAndroidColor(AlefColors.brandPrimary, 0.4f)
                            outlinePaint.strokeWidth = 2f
                        }
                        // Added before the markers; osmdroid draws overlays in list order, so the
                        // pins sit on top of the circle.
                        mv.overlays.add(polygon)
                    }

                    // Marcadores de alertas
                    alerts.forEach { dto ->
                        val marker = Marker(mv).apply {
                            position = GeoPoint(dto.latitude, dto.longitude)
                            // Bottom-centre anchor puts the tip of the pin at the alert's
                            // coordinates rather than the icon's middle.
                            setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                            title = dto.essentia
                            val dist = currentLocation?.let {
                                formatDistance(it.latitude, it.longitude, dto.latitude, dto.longitude)
                            } ?: "Ubicación requerida"
                            // The popup snippet shows the distance from the user, or a request for
                            // location when there is no position yet.
                            snippet = dist
                        }
                        mv.overlays.add(marker)
                    }

                    mv.invalidate()
                },
            )

            // Keyed on Unit, so onDispose fires only when the map leaves composition; it detaches
            // the view and drops the reference.
            DisposableEffect(Unit) {
                onDispose {
                    mapViewRef?.onDetach()
                    mapViewRef = null
                }
            }
        }

        // Lista de alertas debajo del mapa
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AlefSpacing.md).padding(top = AlefSpacing.md),
            verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
        ) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = stringResource(R.string.community_title), style = MaterialTheme.typography.headlineMedium, color = AlefColors.textPrimary)
                    StatusDot(status = Status.SECURE)
                }
                Spacer(Modifier.height(AlefSpacing.xs))
                // The subtitle gets the alert count and the fixed radius text, which matches the
                // 5000 m circle drawn on the map.
                Text(text = stringResource(R.string.community_radius_format, alerts.size, "5km"), style = MaterialTheme.typography.bodySmall, color = AlefColors.textMuted)
            }
            // With no alerts, a single centred placeholder row replaces the items.
            if (alerts.isEmpty()) {
                item { Box(modifier = Modifier.fillMaxWidth().padding(AlefSpacing.xl), contentAlignment = Alignment.Center) { Text("Sin alertas activas", color = AlefColors.textMuted) } }
            } else {
                // Keying by id keeps each row's state tied to its alert across refreshes;
                // LazyColumn throws if two alerts share an id.
                items(alerts, key = { it.id }) { dto ->
                    AlertListItem(dto = dto, currentLocation = currentLocation, onClick = { onAlertClick(dto.id) })
                }
            }
            // Trailing space so the last row is not pinned against the bottom edge.
            item { Spacer(Modifier.height(AlefSpacing.xxl)) }
        }
    }
}

@Composable
private fun AlertListItem(
    dto: CommunityAlertDto,
    currentLocation: GeoPoint?,
    onClick: () -> Unit = {},
) {
    // Same haversine distance as the map snippets, with a different placeholder when there is no
    // position.
    val dist = currentLocation?.let {
        formatDistance(it.latitude, it.longitude, dto.latitude, dto.longitude)
    } ?: "Activa ubicación"

    // Remembered so each row builds its formatter once; HH:mm uses the device's default time zone.
    val timeFormat = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radius.lg))
            .background(AlefColors.surface)
            .clickable { onClick() }
            .padding(AlefSpacing.md)
            .semantics { contentDescription = "Alerta: ${dto.essentia}, hace $dist" },
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier.size(40.dp).clip(CircleShape).background(AlefColors.error.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center,
            ) { Text("!", style = MaterialTheme.typography.titleMedium, color = AlefColors.error) }
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
                Text(text = dto.essentia, style = MaterialTheme.typography.bodyMedium, color = AlefColors.textPrimary)
                // createdAt is passed to Date, which treats it as milliseconds since the epoch.
                Text(text = "${timeFormat.format(Date(dto.createdAt))} · $dist", style = MaterialTheme.typography.bodySmall, color = AlefColors.textMuted)
            }
            StatusDot(status = Status.ALERT)
        }
    }
}

/**
 * Haversine great-circle distance on a 6371 km sphere. Example: two points 0.01° of latitude apart
 * give c ≈ 0.000174533 rad, so km ≈ 1.112 and the text is "1.1km"; 0.005° apart gives about 0.556
 * km, shown as "555m".
 */
private fun formatDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): String {
    val R = 6371.0 // km
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2).pow(2) +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
        sin(dLon / 2).pow(2)
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    val km = R * c
    return when {
        // Guards against NaN coordinates, and against rounding that pushes a just past 1 so sqrt(1
        // - a) becomes NaN.
        km.isNaN() || km.isInfinite() -> "?"
        // Under 1 km the metres are truncated, not rounded. The km branch formats with the default
        // locale, so the decimal separator may be a comma.
        km < 1 -> "${(km * 1000).toInt()}m"
        else -> "%.1fkm".format(km)
    }
}

/**
 * Takes the newest last-known fix among enabled providers. Returns null if none has one, or if
 * anything fails, so the caller can fall back.
 */
private fun getLastKnownLocation(context: Context): GeoPoint? {
    val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return try {
        // A provider whose enabled check throws is treated as disabled and skipped.
        val providers = lm.allProviders.filter { provider ->
            try { lm.isProviderEnabled(provider) } catch (e: Throwable) { false }
        }
        // A provider that throws for lack of permission or an unknown name is dropped; of the
        // rest, the fix with the latest timestamp wins.
        val best = providers
            .mapNotNull { provider ->
                try { lm.getLastKnownLocation(provider) } catch (e: SecurityException) { null } catch (e: IllegalArgumentException) { null }
            }
            .maxByOrNull { it.time }
        best?.let { GeoPoint(it.latitude, it.longitude) }
    } catch (e: Throwable) { null }
}

/**
 * Used when permission is granted but no provider returns a cached fix.
 */
private val FALLBACK_LOCATION = GeoPoint(AlefConstants.CDMX_LAT, AlefConstants.CDMX_LNG)
