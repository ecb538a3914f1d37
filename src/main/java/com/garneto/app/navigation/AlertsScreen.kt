/*
 * Renders a live alerts feed from the detections that IpcEventBus publishes. Each detection is
 * mapped to an AlertEntry by toAlertEntry, filtered by the selected chip, and drawn as an
 * AlertCard in a LazyColumn keyed by entry id. The selected filter is the only local state: chip
 * clicks and the empty-state action write it, and the filtered list and chip flags are derived
 * from it on recomposition. The header shows ONLINE or OFFLINE from the bus's connected flag.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garneto.core.common.formatRelativeTime
import com.garneto.core.designsystem.AlertCard
import com.garneto.core.designsystem.AlertCardData
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.AlertSeverity
import com.garneto.core.designsystem.ConnectionStatus
import com.garneto.core.designsystem.EmptyState
import com.garneto.core.designsystem.FilterChipData
import com.garneto.core.designsystem.FilterChipRow
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.ScreenHeader
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.tokens.rememberAlefGrid
import com.garneto.core.ipc.Detection
import com.garneto.core.ipc.DetectionClass
import com.garneto.core.ipc.IpcEventBus

/**
 * Alerts / Live Events screen.
 *
 * Shows a real-time event feed built from the IPC detection stream.
 * Uses FilterChipRow for type filtering and AlertCard for each entry.
 *
 * LazyColumn + items(key=it.id) enables:
 * - Efficient recycling of AlertCard composables on fast-scrolling feeds
 * - Correct state preservation on reordering
 */
@Composable
fun AlertsScreenContent(
    onAlertClick: (String) -> Unit = {}, // Directly accepts String id
) {
    // This is the single source of truth for the active chip. It starts at ALL, and any write
    // recomposes the filtered list, the chip selection flags and the empty-state check.
    var selectedFilter by remember { mutableStateOf(AlertTypeFilter.ALL) }
    val grid = rememberAlefGrid()

    // ── Datos Reales ──
    val detections by IpcEventBus.detections.collectAsStateWithLifecycle()
    val cameraStatuses by IpcEventBus.cameraStatuses.collectAsStateWithLifecycle()
    val isConnected by IpcEventBus.connected.collectAsStateWithLifecycle()

    // The mapping reruns only when the detections value changes, so recompositions caused by
    // filter clicks reuse the already mapped entries.
    val sampleAlerts = remember(detections) { detections.map { it.toAlertEntry() } }

    // This is keyed on both inputs, so it recomputes when either the filter or the mapped list
    // changes. For ALL, the unfiltered list itself is returned without a copy.
    val filteredAlerts = remember(selectedFilter, sampleAlerts) {
        when (selectedFilter) {
            AlertTypeFilter.ALL       -> sampleAlerts
            // URGENT is the only filter that matches on severity instead of type. A face with
            // score 0.5 gets type URGENT but severity WARNING, so it is not shown under this chip.
            AlertTypeFilter.URGENT    -> sampleAlerts.filter { it.severity == AlertSeverity.URGENT }
            AlertTypeFilter.FAMILY    -> sampleAlerts.filter { it.type == AlertTypeFilter.FAMILY }
            AlertTypeFilter.BANNED    -> sampleAlerts.filter { it.type == AlertTypeFilter.BANNED }
            AlertTypeFilter.COMMUNITY -> sampleAlerts.filter { it.type == AlertTypeFilter.COMMUNITY }
            AlertTypeFilter.SYSTEM    -> sampleAlerts.filter { it.type == AlertTypeFilter.SYSTEM }
        }
    }

    // The list is rebuilt on every recomposition. Counts are taken from the unfiltered
    // sampleAlerts, so each chip shows its total no matter which chip is selected. Each onClick
    // only sets selectedFilter.
    val filterChips = listOf(
        FilterChipData("all",       stringResource(R.string.filter_all),       selectedFilter == AlertTypeFilter.ALL,       sampleAlerts.size,                                           onClick = { selectedFilter = AlertTypeFilter.ALL }),
        FilterChipData("urgent",    stringResource(R.string.filter_urgent),    selectedFilter == AlertTypeFilter.URGENT,    sampleAlerts.count { it.severity == AlertSeverity.URGENT },  onClick = { selectedFilter = AlertTypeFilter.URGENT }),
        FilterChipData("family",    stringResource(R.string.filter_family),    selectedFilter == AlertTypeFilter.FAMILY,    sampleAlerts.count { it.type == AlertTypeFilter.FAMILY },   onClick = { selectedFilter = AlertTypeFilter.FAMILY }),
        FilterChipData("banned",    stringResource(R.string.filter_banned),    selectedFilter == AlertTypeFilter.BANNED,    sampleAlerts.count { it.type == AlertTypeFilter.BANNED },   onClick = { selectedFilter = AlertTypeFilter.BANNED }),
        FilterChipData("community", stringResource(R.string.filter_community), selectedFilter == AlertTypeFilter.COMMUNITY, sampleAlerts.count { it.type == AlertTypeFilter.COMMUNITY }, onClick = { selectedFilter = AlertTypeFilter.COMMUNITY }),
        FilterChipData("system",    stringResource(R.string.filter_system),    selectedFilter == AlertTypeFilter.SYSTEM,    sampleAlerts.count { it.type == AlertTypeFilter.SYSTEM },   onClick = { selectedFilter = AlertTypeFilter.SYSTEM }),
    )

    // Status real de la conexión para el header
    val connectStatus = if (isConnected) ConnectionStatus.ONLINE else ConnectionStatus.OFFLINE

    // The header, the chip row and then either the empty state or the feed are stacked from the
    // top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The screen title is passed as the greeting, together with the connection status derived
        // above.
        ScreenHeader(
            greeting = stringResource(R.string.nav_alerts),
            connectionStatus = connectStatus,
            modifier = Modifier.padding(top = AlefSpacing.md),
        )

        Spacer(modifier = Modifier.height(AlefSpacing.sm))

        // ── Filter Chip Row ───────────────────────────────────
        FilterChipRow(
            chips = filterChips,
            modifier = Modifier.padding(horizontal = grid.horizontalPadding),
        )

        Spacer(modifier = Modifier.height(AlefSpacing.sm))

        // This checks the filtered list, so the empty state appears both when no detections exist
        // and when the current filter matches none of them.
        if (filteredAlerts.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The action resets the filter to ALL. It only changes what is shown when another
                // chip was hiding entries.
                EmptyState(
                    icon = Icons.Default.Notifications,
                    title = stringResource(R.string.empty_alerts_title),
                    subtitle = stringResource(R.string.empty_alerts_subtitle),
                    actionLabel = stringResource(R.string.action_clear_filters),
                    onAction = { selectedFilter = AlertTypeFilter.ALL },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        } else {
            // ── LazyColumn with stable keys ───────────────────
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    horizontal = grid.horizontalPadding,
                    vertical = AlefSpacing.sm,
                ),
                verticalArrangement = Arrangement.spacedBy(AlefSpacing.xxs),
            ) {
                // Keys must be unique within the list, and LazyColumn rejects duplicate keys. Two
                // detections with the same camera, track and nanosecond timestamp would produce
                // the same id.
                items(filteredAlerts, key = { it.id }) { alert ->
                    AlertCard(
                        data = AlertCardData(
                            severity = alert.severity,
                            title = alert.title,
                            subtitle = alert.subtitle,
                            timestamp = formatRelativeTime(alert.timestampMs),
                            onClick = { onAlertClick(alert.id) },
                        ),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                item { }
            }
        }
    }
}

/**
 * Converts one IPC detection into the display entry. The class picks severity, filter type and
 * title, and the score both splits faces into two severities and fills the confidence text.
 */
private fun Detection.toAlertEntry(): AlertEntry {
    // valueOf is case-sensitive, so className is uppercased first; for example, "face" becomes
    // FACE. Any name with no matching constant throws and is caught below.
    val cls = try {
        DetectionClass.valueOf(className.uppercase())
    } catch (e: Exception) {
        // Unrecognised class names fall back to UNKNOWN instead of failing, which makes them
        // urgent "movement" alerts.
        DetectionClass.UNKNOWN
    }
    
    val (severity, type, title) = when (cls) {
        DetectionClass.FACE -> {
            // The threshold is inclusive: a score of 0.7 is URGENT and 0.69 is WARNING. Both cases
            // keep type URGENT, so they count toward the urgent filter only through severity.
            if (score >= 0.7f) {
                Triple(AlertSeverity.URGENT, AlertTypeFilter.URGENT, "Rostro detectado")
            } else {
                Triple(AlertSeverity.WARNING, AlertTypeFilter.URGENT, "Rostro borroso detectado")
            }
        }
        // Vehicles and packages share the BANNED type but differ in severity: WARNING for vehicles
        // and INFO for packages.
        DetectionClass.VEHICLE -> {
            Triple(AlertSeverity.WARNING, AlertTypeFilter.BANNED, "Vehículo detectado")
        }
        DetectionClass.PACKAGE -> {
            Triple(AlertSeverity.INFO, AlertTypeFilter.BANNED, "Paquete detectado")
        }
        // Unknown classes are ranked as URGENT, the same as a confident face.
        DetectionClass.UNKNOWN -> Triple(AlertSeverity.URGENT, AlertTypeFilter.URGENT, "Movimiento detectado")
    }

    // The id joins camera, track and nanosecond timestamp to serve as the LazyColumn key. toInt
    // truncates the confidence, so a score of 0.876 shows as 87%. Dividing the timestamp by
    // 1_000_000 turns nanoseconds into milliseconds for formatRelativeTime, for example
    // 1_500_000_000 ns becomes 1500 ms.
    return AlertEntry(
        id = "det_${cameraId}_${trackId}_${timestampNs}",
        severity = severity,
        title = title,
        subtitle = "Cámara $cameraId · ${(score * 100).toInt()}% confianza",
        source = "IPC",
        timestampMs = timestampNs / 1_000_000,
        isRead = false,
        type = type
    )
}
