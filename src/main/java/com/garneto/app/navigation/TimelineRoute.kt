/*
 * Shows the active profile's detection events as a list with one line of text per event. The
 * profile comes from the shared NavHostViewModel and the events from TimelineViewModel's uiState,
 * which is filled once initialize has been given the profile id. Each row joins the member name,
 * the camera name and a relative time, and uses "Desconocido" when the member name is null.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Modifier
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.core.common.formatRelativeTime
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar
import com.garneto.feature.family.impl.TimelineViewModel

/** Detection timeline of the active profile: who was seen, on which camera, and when. */
@Composable
internal fun TimelineRoute(navHostViewModel: NavHostViewModel, viewModel: TimelineViewModel = hiltViewModel()) {
    val activeProfile by navHostViewModel.activeProfile.collectAsStateWithLifecycle()
    // Keyed on the id, so initialize runs again only when the id changes, as on a switch to
    // another profile. While the id is null the effect still runs but calls nothing.
    LaunchedEffect(activeProfile?.id) { activeProfile?.id?.let(viewModel::initialize) }
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Column(modifier = Modifier.fillMaxSize()) {
        AlefTopBar(title = "Actividad")
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by eventId so each keeps its identity as the list updates. Two events
            // with the same eventId would make LazyColumn throw.
            items(state.events, key = { it.event.eventId }) { item ->
                Text(
                    text = "${item.memberName ?: "Desconocido"} · ${item.cameraName} · ${formatRelativeTime(item.event.detectedAt)}",
                    color = AlefColors.textPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(horizontal = AlefSpacing.md, vertical = AlefSpacing.sm),
                )
            }
        }
    }
}
