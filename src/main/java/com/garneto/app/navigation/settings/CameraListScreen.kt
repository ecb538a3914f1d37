/*
 * Shows the saved cameras as a scrollable list of cards under a top bar with a back action, or an
 * empty-state panel when none remain. CameraListScreen keeps a local copy of the incoming list so
 * that toggles and deletions show at once, and it passes each change on through its callbacks.
 * CameraCard holds no state of its own: it only reports card taps, switch changes and delete taps
 * upward. The local copy is rebuilt whenever the caller passes a different list, which discards
 * any local edits.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Sensors
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.EmptyState
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar

/**
 * The cameras list defaults to empty, which shows the empty state. The onTogglePersist callback
 * defaults to a no-op, so without it a toggle changes only the local copy and is lost at the next
 * reset.
 */
@Composable
fun CameraListScreen(
    cameras: List<CameraEntry> = emptyList(),
    onBack: () -> Unit,
    onCameraClick: (CameraEntry) -> Unit,
    onDelete: (String) -> Unit,
    onTogglePersist: (String, Boolean) -> Unit = { _, _ -> },
) {
    // Local copy of the list, reset whenever cameras changes
    var localCameras by remember(cameras) { mutableStateOf(cameras) }

    // The padding lambda parameter carries the top bar's insets, and both branches apply it so
    // their content does not sit under the bar.
    Scaffold(
        topBar = { AlefTopBar(title = stringResource(R.string.settings_camera_list_title), onBack = onBack) },
        containerColor = AlefColors.bgPrimary,
    ) { padding ->
        if (localCameras.isEmpty()) {
            // The branch is chosen on localCameras rather than cameras, so deleting the last card
            // switches to the empty state without waiting for a new list from the caller.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(AlefColors.bgPrimary),
            ) {
                EmptyState(
                    icon = Icons.Default.CameraAlt,
                    title = stringResource(R.string.settings_camera_list_empty),
                    subtitle = stringResource(R.string.settings_camera_list_empty_desc),
                    modifier = Modifier.fillMaxSize(),
                )
            }
        } else {
            // The background is applied before any padding, so it fills the whole area including
            // the inset region. The scaffold padding and the md spacing then stack inside it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AlefColors.bgPrimary)
                    .padding(padding)
                    .padding(AlefSpacing.md),
                verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
            ) {
                // Each item is keyed by id, so ids must be unique, because LazyColumn rejects
                // duplicate keys. On delete, the caller is notified first and the card is then
                // dropped from the local copy.
                items(localCameras, key = { it.id }) { cam ->
                    CameraCard(
                        camera = cam,
                        onToggle = { enabled ->
                            localCameras = localCameras.map {
                                // Only the matching entry is replaced, and the local update runs
                                // before onTogglePersist. For example, turning off "a" in [a on, b
                                // on] yields [a off, b on] and then calls onTogglePersist("a",
                                // false).
                                if (it.id == cam.id) it.copy(enabled = enabled) else it
                            }
                            onTogglePersist(cam.id, enabled)
                        },
                        onClick = { onCameraClick(cam) },
                        onDelete = {
                            onDelete(cam.id)
                            localCameras = localCameras.filterNot { it.id == cam.id }
                        },
                    )
                }
            }
        }
    }
}

/**
 * The switch position comes only from camera.enabled, so it shows whatever the parent's list
 * holds.
 */
@Composable
private fun CameraCard(
    camera: CameraEntry,
    onToggle: (Boolean) -> Unit,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // Tapping the card reports onClick, while the switch and delete button handle their own taps.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(AlefSpacing.sm),
        colors = CardDefaults.cardColors(containerColor = AlefColors.surface),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(AlefSpacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 48dp tile tints the brand colour at 15% alpha behind the icon. The icon has no
            // description because the name text beside it identifies the camera.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(AlefColors.brandPrimary.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(imageVector = Icons.Default.CameraAlt, contentDescription = null, tint = AlefColors.brandPrimary)
            }
            Spacer(Modifier.width(AlefSpacing.md))
            // Weight 1f gives the text column all remaining width, keeping the switch and delete
            // button at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = camera.name,
                    style = MaterialTheme.typography.bodyLarge,
                    color = AlefColors.textPrimary,
                    fontWeight = FontWeight.Medium,
                )
                // Long URLs are limited to one line and cut off at the end.
                Text(
                    text = camera.url,
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted,
                    maxLines = 1,
                )
                // The row is always composed but stays empty unless the camera has zones.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (camera.hasZones) {
                        Icon(
                            Icons.Default.Sensors,
                            null,
                            Modifier.size(12.dp),
                            tint = AlefColors.textMuted,
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = "Zonas",
                            style = MaterialTheme.typography.labelSmall,
                            color = AlefColors.textMuted,
                        )
                    }
                }
            }
            // The description includes the camera name, so each switch in the list is told apart
            // by accessibility services.
            Switch(
                checked = camera.enabled,
                onCheckedChange = onToggle,
                modifier = Modifier.semantics { contentDescription = "Activar o desactivar ${camera.name}" },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AlefColors.brandPrimary,
                    checkedTrackColor = AlefColors.brandPrimary.copy(alpha = 0.3f),
                ),
            )
            // Deletion is reported straight away, with no confirmation step here.
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = "Eliminar", tint = AlefColors.error)
            }
        }
    }
}
