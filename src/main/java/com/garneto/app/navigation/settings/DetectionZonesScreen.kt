/*
 * Lets the user view, add, edit and delete circular detection zones on an OpenStreetMap map, then
 * hands the edited list back through onSave. DetectionZonesScreen keeps a local copy of the zones,
 * asks for location permission on first composition and centres the map on the last known
 * position, falling back to the camera arguments and then to the AlefConstants coordinates. Every
 * change to that local list recomposes the AndroidView update block, which clears the map overlays
 * and redraws one filled polygon per zone using categoryColor. A single bottom sheet serves both
 * creating and editing: the add button or a ZoneCard's onEdit fills its shared form fields before
 * opening it, and its confirm button merges the result back into the local list. Nothing leaves
 * the screen until Guardar calls onSave and then onBack.
 */
package com.garneto.app.navigation.settings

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
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.garneto.core.common.AlefConstants
import com.garneto.core.designsystem.EmptyState
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.model.DetectionZone
import com.garneto.core.model.ZoneCategory
import com.garneto.core.model.ZoneSchedule
import com.garneto.core.model.ZoneShape
import kotlinx.coroutines.launch
import org.osmdroid.config.Configuration
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import java.util.UUID
import kotlin.math.roundToInt

// ═══════════════════════════════════════════════════════════════════════════════
// MAPA DE ZONAS DE DETECCIÓN
//
// Usa OpenStreetMap tiles (osmdroid) — sin API key.
// Los círculos de zona se dibujan como overlays de MapView vía AndroidView.
// La cámara se centra en la ubicación actual del usuario.
// ═══════════════════════════════════════════════════════════════════════════════

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun DetectionZonesScreen(
    zones: List<DetectionZone> = emptyList(),
    onBack: () -> Unit,
    onSave: (List<DetectionZone>) -> Unit,
    cameraLat: Double? = null,
    cameraLng: Double? = null,
) {
    // Seeded again whenever the zones argument changes, since the saved zones load after the first
    // composition. Edits stay local until Guardar passes localZones to onSave.
    var localZones by remember(zones) { mutableStateOf(zones) }
    // Controls whether the add/edit sheet is in composition; the add button and a card's onEdit
    // set it, and dismissing or the post-hide step clears it.
    var showAddSheet   by remember { mutableStateOf(false) }
    // Null means the sheet creates a new zone; otherwise it holds the zone being edited, whose id,
    // profile, position, schedule, Amber flag and creation time carry over on confirm.
    var editingZone    by remember { mutableStateOf<DetectionZone?>(null) }
    // Last known device position, null until permission is granted and a cached position exists;
    // it drives centerPoint and where new zones are placed.
    var currentLocation by remember { mutableStateOf<GeoPoint?>(null) }
    // Written from the permission result or check; the map centring reads currentLocation, not
    // this flag.
    var hasLocationPermission by remember { mutableStateOf(false) }

    // Used for the permission checks, the LocationManager lookup and the osmdroid user agent.
    val context = LocalContext.current

    // Referencia al MapView para actualizar overlays
    var mapView by remember { mutableStateOf<MapView?>(null) }
    // Last point the map was centred on, kept outside snapshot state.
    val centeredOn = remember { arrayOfNulls<GeoPoint>(1) }

    // Permiso de ubicación
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        hasLocationPermission = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        // Either a fine or a coarse grant counts; the location is read at once so the next update
        // pass can recentre the map.
        if (hasLocationPermission) {
            currentLocation = getLastKnownLocation(context)
        }
    }

    // Keyed on Unit, so the check runs once per entry into composition; if neither permission is
    // held it opens the system dialog and the launcher callback above finishes the work.
    LaunchedEffect(Unit) {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ))
        } else {
            hasLocationPermission = true
            // Permission is already held, so the position is read without prompting.
            currentLocation = getLastKnownLocation(context)
        }
    }

    // Configurar osmdroid (user agent obligatorio)
    DisposableEffect(Unit) {
        // The package name is set on osmdroid's process-wide configuration, not on a single map.
        Configuration.getInstance().userAgentValue = context.packageName
        // mapView is read at dispose time, so this detaches whichever MapView the factory last
        // stored; if the factory never ran it does nothing.
        onDispose { mapView?.onDetach() }
    }

    // Each coordinate falls back separately: device position, then the camera argument, then the
    // AlefConstants value; with no position, cameraLat = 19.0 and cameraLng = null, the centre is
    // (19.0, CDMX_LNG).
    val centerPoint = currentLocation ?: GeoPoint(
        cameraLat ?: AlefConstants.CDMX_LAT,
        cameraLng ?: AlefConstants.CDMX_LNG,
    )

    // Campos del sheet de edición
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Runs the suspending sheet hide from the confirm button's click handler.
    val scope      = rememberCoroutineScope()

    // These fields are shared by the create and edit flows; they are overwritten every time the
    // sheet opens and read by the confirm button to build the zone.
    var zoneName        by remember { mutableStateOf("") }
    var zoneCategory    by remember { mutableStateOf(ZoneCategory.HOGAR) }
    // Initial value only; opening the sheet from the add button replaces it with HOGAR's default
    // radius.
    var zoneRadius      by remember { mutableFloatStateOf(50f) }
    var zoneEnabled     by remember { mutableStateOf(true) }
    // No control in the sheet changes this; it is only seeded, true for new zones and from the
    // edited zone's schedule, and it decides whether the saved schedule is null.
    var zoneAlwaysOn    by remember { mutableStateOf(true) }
    var zoneNotifyFamily by remember { mutableStateOf(true) }
    // The saved value is whatever was seeded when the sheet opened: false for new zones, the
    // zone's own flag when editing.
    var zoneNotifyCommunity by remember { mutableStateOf(false) }

    val colors = AlefColors

    // Guardar hands localZones to onSave and then navigates back; the back arrow calls onBack
    // alone, so unsaved edits are dropped. The add button clears editingZone and resets every form
    // field to new-zone defaults before showing the sheet.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Zonas de detección") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Text("←") }
                },
                actions = {
                    TextButton(onClick = {
                        onSave(localZones)
                        onBack()
                    }) { Text("Guardar") }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colors.bgPrimary,
                    titleContentColor = colors.textPrimary,
                ),
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    editingZone = null
                    zoneName = ""
                    zoneCategory = ZoneCategory.HOGAR
                    zoneRadius = ZoneCategory.HOGAR.defaultRadius
                    zoneEnabled = true
                    zoneAlwaysOn = true
                    zoneNotifyFamily = true
                    zoneNotifyCommunity = false
                    showAddSheet = true
                },
                containerColor = colors.brandPrimary,
            ) { Text("+") }
        },
        containerColor = colors.bgPrimary,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(colors.bgPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Mapa osmdroid (ocupa el espacio restante)
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                factory = { ctx ->
                    MapView(ctx).also {
                        // The factory runs once per view instance, so it sets the first centre and
                        // publishes the MapView so the dispose effect can detach it.
                        it.controller.setCenter(centerPoint)
                        mapView = it
                    }
                },
                update = { mv ->
                    // Centrar en ubicación actual, only when it changes, so later update passes keep
                    // the user's panning.
                    if (centerPoint != centeredOn[0]) {
                        // centeredOn is a plain array rather than state, so writing it here inside
                        // update triggers no recomposition; a new position moves the camera once
                        // and later passes leave the user's panning alone.
                        mv.controller.setCenter(centerPoint)
                        centeredOn[0] = centerPoint
                    }
                    // Redibujar zonas
                    mv.overlays.clear()
                    localZones.forEach { zone ->
                        val center = GeoPoint(zone.latitude, zone.longitude)
                        // pointsAsCircle approximates the zone circle as a polygon of the given
                        // radius in metres around the zone's centre.
                        val polygon = org.osmdroid.views.overlay.Polygon().apply {
                            points = org.osmdroid.views.overlay.Polygon.pointsAsCircle(
                                center,
                                zone.radiusMeters.toDouble(),
                            )
                            // Fill opacity comes from categoryColor and follows enabled; the
                            // outline uses one colour for PERIMETRO and another for every other
                            // category.
                            fillPaint.color = categoryColor(zone.category, zone.enabled)
                            fillPaint.style = android.graphics.Paint.Style.FILL
                            outlinePaint.color = when (zone.category) {
                                ZoneCategory.PERIMETRO -> 0xFFF44336.toInt()
                                else -> 0xFF42A5F5.toInt()
                            }
                            outlinePaint.strokeWidth = 4f
                            // Title and snippet feed the overlay's info window; a HOGAR zone with
                            // radius 49.6 gets its emoji followed by "50m".
                            title = zone.name
                            snippet = "${zone.category.emoji} ${zone.radiusMeters.roundToInt()}m"
                        }
                        // Overlays were cleared above, so each pass rebuilds the whole set from
                        // localZones and deleted or edited zones leave no stale shapes.
                        mv.overlays.add(polygon)
                    }
                    mv.invalidate()
                },
            )

            // Lista de zonas existentes
            if (localZones.isEmpty()) {
                // Shown whenever the local list is empty, including after the last zone is
                // deleted.
                EmptyState(
                    icon = Icons.Default.Map,
                    title = "Sin zonas de detección",
                    subtitle = "Toca + para crear tu primera zona",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                )
            } else {
                // The fixed 200dp height lets the map, weighted 1f, keep the rest of the column.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each card captures its own zone. onEdit copies it into the shared form
                    // fields and marks it as editingZone, treating a missing schedule as always
                    // on. onDelete removes every entry with that id.
                    items(localZones) { zone ->
                        ZoneCard(
                            zone = zone,
                            onEdit = {
                                editingZone = zone
                                zoneName = zone.name
                                zoneCategory = zone.category
                                zoneRadius = zone.radiusMeters
                                zoneEnabled = zone.enabled
                                zoneAlwaysOn = zone.schedule?.alwaysOn ?: true
                                zoneNotifyFamily = zone.notifyFamily
                                zoneNotifyCommunity = zone.notifyCommunity
                                showAddSheet = true
                            },
                            onDelete = {
                                localZones = localZones.filter { it.id != zone.id }
                            },
                        )
                    }
                }
            }
        }
    }

    // Sheet para agregar/editar zona
    if (showAddSheet) {
        // Dismissing by swipe or scrim only hides the sheet; localZones is untouched and the form
        // values stay until the next open reseeds them.
        ModalBottomSheet(
            onDismissRequest = { showAddSheet = false },
            sheetState = sheetState,
            containerColor = colors.surface,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 32.dp),
            ) {
                // Title and confirm label both switch on editingZone, the same test that decides
                // replace versus insert on confirm.
                Text(
                    text = if (editingZone != null) "Editar zona" else "Nueva zona",
                    style = MaterialTheme.typography.titleLarge,
                    color = colors.textPrimary,
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Nombre
                OutlinedTextField(
                    value = zoneName,
                    onValueChange = { zoneName = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Nombre") },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = colors.brandPrimary,
                        focusedLabelColor = colors.brandPrimary,
                    ),
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Categoría
                Text(
                    text = "Categoría",
                    style = MaterialTheme.typography.labelMedium,
                    color = colors.textSecondary,
                )
                Spacer(modifier = Modifier.height(8.dp))
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Picking a category also resets the radius to that category's defaultRadius,
                    // discarding any earlier slider change.
                    ZoneCategory.entries.forEach { cat ->
                        FilterChip(
                            selected = zoneCategory == cat,
                            onClick = {
                                zoneCategory = cat
                                zoneRadius = cat.defaultRadius
                            },
                            label = { Text("${cat.emoji} ${cat.displayName}") },
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))

                // Radio
                Text(
                    text = "Radio: ${zoneRadius.roundToInt()}m",
                    style = MaterialTheme.typography.labelMedium,
                    color = colors.textSecondary,
                )
                // The slider allows 10 to 500 metres; the label above rounds the float, so 123.4
                // shows as "123m".
                Slider(
                    value = zoneRadius,
                    onValueChange = { zoneRadius = it },
                    valueRange = 10f..500f,
                    colors = SliderDefaults.colors(
                        thumbColor = colors.brandPrimary,
                        activeTrackColor = colors.brandPrimary,
                    ),
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Activa
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("Zona activa", color = colors.textPrimary)
                    // zoneEnabled sets the zone's fill opacity on the map and the badge tint in
                    // ZoneCard.
                    Switch(
                        checked = zoneEnabled,
                        onCheckedChange = { zoneEnabled = it },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = colors.brandPrimary,
                            checkedTrackColor = colors.brandPrimary.copy(alpha = 0.5f),
                        ),
                    )
                }

                // Notificar familia
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("Notificar a familia", color = colors.textPrimary)
                    Switch(
                        checked = zoneNotifyFamily,
                        onCheckedChange = { zoneNotifyFamily = it },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = colors.brandPrimary,
                            checkedTrackColor = colors.brandPrimary.copy(alpha = 0.5f),
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // A new zone is placed at the device position or the same fallback as centerPoint,
                // not at the map's panned centre. An edited zone keeps its position, id, profile,
                // Amber flag and createdAt, and updatedAt is always refreshed. The schedule is
                // null when zoneAlwaysOn is true, otherwise the edited zone's schedule or a new
                // one with alwaysOn false. The button stays disabled while the name is blank or
                // only whitespace.
                Button(
                    onClick = {
                        val center = currentLocation ?: GeoPoint(
                            cameraLat ?: AlefConstants.CDMX_LAT,
                            cameraLng ?: AlefConstants.CDMX_LNG
                        )
                        val newZone = DetectionZone(
                            id = editingZone?.id ?: UUID.randomUUID().toString(),
                            profileId = editingZone?.profileId ?: "default",
                            name = zoneName,
                            category = zoneCategory,
                            shape = ZoneShape.CIRCLE,
                            latitude = editingZone?.latitude ?: center.latitude,
                            longitude = editingZone?.longitude ?: center.longitude,
                            radiusMeters = zoneRadius,
                            enabled = zoneEnabled,
                            schedule = if (zoneAlwaysOn) null else (editingZone?.schedule ?: ZoneSchedule(alwaysOn = false)),
                            notifyFamily = zoneNotifyFamily,
                            notifyCommunity = zoneNotifyCommunity,
                            notifyAmber = editingZone?.notifyAmber ?: false,
                            createdAt = editingZone?.createdAt ?: System.currentTimeMillis(),
                            updatedAt = System.currentTimeMillis(),
                        )
                        localZones = if (editingZone != null) {
                            // Replaces the entry with the same id in place, so list order is kept.
                            localZones.map { if (it.id == newZone.id) newZone else it }
                        } else {
                            // New zones go to the front, so they appear first among the cards.
                            listOf(newZone) + localZones
                        }
                        scope.launch {
                            // Hiding first lets the exit animation finish before clearing
                            // showAddSheet removes the sheet from composition.
                            sheetState.hide()
                            showAddSheet = false
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = zoneName.isNotBlank(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.brandPrimary,
                        contentColor = colors.brandPrimaryOn,
                    ),
                ) { Text(if (editingZone != null) "Guardar cambios" else "Crear zona") }
            }
        }
    }
}

// Color ARGB por categoría de zona
internal fun categoryColor(category: ZoneCategory, enabled: Boolean): Int {
    // Maps each category to an RGB triple; the when is exhaustive over the enum, so every new
    // ZoneCategory entry needs a branch here.
    val (r, g, b) = when (category) {
        ZoneCategory.HOGAR      -> Triple(33, 150, 243)
        ZoneCategory.TRABAJO    -> Triple(76, 175, 80)
        ZoneCategory.ESCUELA    -> Triple(255, 193, 7)
        ZoneCategory.GARAJE     -> Triple(156, 39, 176)
        ZoneCategory.PERIMETRO  -> Triple(244, 67, 54)
        ZoneCategory.PÚBLICO    -> Triple(0, 150, 136)
        ZoneCategory.OFICINA    -> Triple(103, 58, 63)
        ZoneCategory.NEGOCIO    -> Triple(255, 152, 0)
        ZoneCategory.OTRO       -> Triple(158, 158, 158)
    }
    // Enabled zones get alpha 50 of 255 and disabled ones 180; for example, an enabled HOGAR zone
    // packs to argb(50, 33, 150, 243).
    val alpha = if (enabled) 50 else 180
    return android.graphics.Color.argb(alpha, r, g, b)
}

/**
 * Tries the GPS provider's cached position first, then the network provider's. It returns null if
 * neither has one or if the call throws SecurityException. It never requests a fresh position, so
 * a device with nothing cached leaves the map on the fallback centre.
 */
@Suppress("MissingPermission")
private fun getLastKnownLocation(context: Context): GeoPoint? {
    val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return try {
        val loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        loc?.let { GeoPoint(it.latitude, it.longitude) }
    } catch (_: SecurityException) {
        null
    }
}

/**
 * One row of the zone list: tapping the card edits, the × button deletes, and the round badge is
 * tinted when the zone is enabled and plain surface colour when not.
 */
@Composable
private fun ZoneCard(
    zone: DetectionZone,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onEdit),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AlefColors.surfaceElevated),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(
                        if (zone.enabled) AlefColors.brandPrimary.copy(alpha = 0.2f)
                        else AlefColors.surface
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = zone.category.emoji,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1f lets the text column fill the space between the badge and the delete
            // button.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = zone.name,
                    style = MaterialTheme.typography.titleSmall,
                    color = AlefColors.textPrimary,
                )
                // An enabled TRABAJO zone of 75.5 m reads as its display name, a bullet and "76m".
                Text(
                    text = "${zone.category.displayName} • ${zone.radiusMeters.roundToInt()}m",
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textSecondary,
                )
            }
            IconButton(onClick = onDelete) { Text("×") }
        }
    }
}
