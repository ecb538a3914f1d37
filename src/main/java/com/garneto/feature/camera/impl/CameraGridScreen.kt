package com.garneto.feature.camera.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garneto.core.database.entity.CameraEntity
import com.garneto.core.designsystem.CameraPreviewCard
import com.garneto.core.designsystem.Status

/**
 * Shows every camera as a full-width preview card in a column; clicking a card
 * passes that camera's id to [onCameraClick].
 */
@Composable
fun CameraGridScreen(
    onCameraClick: (cameraId: String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CameraGridViewModel = hiltViewModel(),
) {
    // Collection pauses while the screen is below STARTED; until the first database emission this
    // holds the empty initial list.
    val cameras by viewModel.cameras.collectAsStateWithLifecycle()

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Every camera is composed at once, in the order the DAO emits; an empty list leaves the
        // column empty.
        cameras.forEach { camera ->
            CameraPreviewCard(
                name = camera.name,
                status = camera.status,
                detectionCount = camera.detectionCount,
                onClick = { onCameraClick(camera.id) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Only the enabled flag drives status: enabled maps to SECURE, disabled to OFFLINE.
 */
internal fun CameraEntity.toItem(): CameraItem = CameraItem(
    id = id,
    name = name,
    status = if (enabled) Status.SECURE else Status.OFFLINE,
    // The detection count is not taken from the entity; it is always 0 here.
    detectionCount = 0,
)
