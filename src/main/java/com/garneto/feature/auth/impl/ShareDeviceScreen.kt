/*
 * Renders the invitation-sharing flow from the `uiState` exposed by `DeviceSharingViewModel`, with
 * the view model doing the actual generation. `ShareDeviceScreen` starts a request on first
 * composition when the state is `Idle` and then switches on the current state. `Idle` and
 * `Loading` show a spinner, `Success` passes its fields to `QrDisplayContent`, and `Error` shows
 * the message with a retry button. Every request, whether the first load, a refresh or a retry,
 * goes through the same `generateInvitation` call.
 */
package com.garneto.feature.auth.impl

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Share Device screen.
 *
 * Generates and displays a QR code image showing the invitation code
 * for another device to join the workspace.
 *
 * Follows Alef design system:
 * - Background AlefColors.bgPrimary
 * - Card-style container with border
 * - AlefButton for retry action
 *
 * @param onBack    Navigate back.
 * @param viewModel The injected [DeviceSharingViewModel].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ShareDeviceScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DeviceSharingViewModel = hiltViewModel(),
) {
    // `collectAsStateWithLifecycle` collects only while the lifecycle is at least `STARTED`, and
    // the `by` delegate makes every new emission recompose the reads of `uiState` below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Auto-generate on first visit
    LaunchedEffect(Unit) {
        // `LaunchedEffect(Unit)` runs once each time the screen enters composition, and it sees
        // the state at launch time. If the view model already holds `Loading`, `Success` or
        // `Error`, no new invitation is requested, so re-entering the screen keeps the existing
        // code.
        if (uiState is DeviceSharingState.Idle) {
            viewModel.generateInvitation()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "Compartir dispositivo",
                        color = AlefColors.textPrimary,
                        style = MaterialTheme.typography.titleMedium,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Volver",
                            tint = AlefColors.textPrimary,
                        )
                    }
                },
                actions = {
                    if (uiState is DeviceSharingState.Success) {
                        // The refresh action appears only in `Success`, so the top bar cannot
                        // start a second request while one is loading. In `Error`, the body's
                        // retry button is used instead.
                        IconButton(onClick = { viewModel.generateInvitation() }) {
                            Icon(
                                imageVector = Icons.Default.Refresh,
                                contentDescription = "Regenerar",
                                tint = AlefColors.accentPrimary,
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AlefColors.surface,
                ),
            )
        },
        containerColor = AlefColors.bgPrimary,
    ) { padding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(padding)
                .padding(AlefSpacing.md),
            contentAlignment = Alignment.Center,
        ) {
            // Binding `uiState` to a local `val` lets the branches smart-cast `state` to each
            // subtype, which a delegated property does not allow. Without it, `state.qrBitmap` and
            // `state.message` would not compile.
            when (val state = uiState) {
                is DeviceSharingState.Idle, is DeviceSharingState.Loading -> {
                    // `Idle` shares the loading view because the effect above moves `Idle` into
                    // generation right away, so `Idle` is only visible for a moment before the
                    // request starts.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        CircularProgressIndicator(color = AlefColors.accentPrimary)
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = "Generando código...",
                            color = AlefColors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                is DeviceSharingState.Success -> {
                    // Each `Success` field is passed on its own, so `QrDisplayContent` depends
                    // only on plain values and not on the state type. `tenantId` is passed in but
                    // not shown by the layout.
                    QrDisplayContent(
                        qrBitmap = state.qrBitmap,
                        code = state.code,
                        expiresAtIso = state.expiresAtIso,
                        tenantId = state.tenantId,
                        maxUses = state.maxUses,
                    )
                }
                is DeviceSharingState.Error -> {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        Text(
                            text = "Error",
                            color = AlefColors.textPrimary,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Spacer(Modifier.height(8.dp))
                        // The error message is displayed exactly as the view model supplied it and
                        // is centred so that long messages wrap evenly.
                        Text(
                            text = state.message,
                            color = AlefColors.textSecondary,
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(24.dp))
                        // Retry calls the same `generateInvitation` as the first load, so a
                        // successful retry replaces this branch with the `Success` layout.
                        AlefButton(
                            text = "Reintentar",
                            onClick = { viewModel.generateInvitation() },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the success view from top to bottom: an instruction line, the QR bitmap in a fixed-size
 * card, the code, the expiry, the maximum uses and a footer hint. Everything is centred
 * horizontally in a full-width column.
 */
@Composable
private fun QrDisplayContent(
    qrBitmap: Bitmap,
    code: String,
    expiresAtIso: String,
    tenantId: String,
    maxUses: Int,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = "Escanea este código desde otro dispositivo",
            color = AlefColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(24.dp))

        // QR code in a card
        Box(
            modifier = Modifier
                .size(280.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(AlefColors.surface)
                .border(2.dp, AlefColors.border, RoundedCornerShape(16.dp))
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Because the padding comes after the border, the image gets the card's inner area:
            // 280dp minus 16dp on each side gives 248dp square. `Image` scales with
            // `ContentScale.Fit` by default, so a non-square bitmap keeps its aspect ratio inside
            // that box.
            Image(
                bitmap = qrBitmap.asImageBitmap(),
                contentDescription = "Código QR de invitación",
                modifier = Modifier.fillMaxSize(),
            )
        }

        Spacer(Modifier.height(20.dp))

        // The extra 1sp letter spacing spreads out the characters of the code so they are easier
        // to read and type by hand.
        Text(
            text = "Código: $code",
            color = AlefColors.textPrimary,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.sp,
        )

        Spacer(Modifier.height(8.dp))

        // `expiresAtIso` is printed as the raw string it arrives in, with no parsing, time-zone
        // conversion or localisation.
        Text(
            text = "Expira: $expiresAtIso",
            color = AlefColors.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )

        Spacer(Modifier.height(4.dp))

        // `maxUses` is shown as the plain integer from the state, so a value of 1 reads "Usos
        // máximos: 1".
        Text(
            text = "Usos máximos: $maxUses",
            color = AlefColors.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )

        Spacer(Modifier.height(32.dp))

        // The embedded `\n` forces the footer onto two centred lines, whatever the width would
        // otherwise allow.
        Text(
            text = "El segundo dispositivo debe escanear\neste código desde la app Alef IA",
            color = AlefColors.textTertiary,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )
    }
}
