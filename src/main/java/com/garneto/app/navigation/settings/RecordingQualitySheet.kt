/*
 * Shows a modal bottom sheet where the user picks a recording quality, with options above the
 * user's profile tier shown but not selectable. The sheet keeps a draft selection in local state,
 * seeded from the quality passed in. Each RecordingQuality entry is drawn by QualityOption, whose
 * taps write back into that draft. Only the save button hands the draft to the caller through
 * onSave, then closes the sheet through onDismiss. Cancelling or dismissing drops the draft.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Bottom sheet de selección de calidad de grabación.
 * Respeta los gates de tier: calidades superiores bloqueadas para tiers inferiores.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RecordingQualitySheet(
    currentQuality: RecordingQuality = RecordingQuality.HD,
    currentTier: ProfileTier = ProfileTier.FREE,
    onDismiss: () -> Unit,
    onSave: (RecordingQuality) -> Unit = {},
) {
    // remember has no key, so if currentQuality changes while the sheet stays shown, the draft is
    // not reset. A locked initial quality is kept as given, because the lock check only guards
    // taps.
    var selected by remember { mutableStateOf(currentQuality) }
    val sheetState = rememberModalBottomSheetState()

    // Swiping away or tapping the scrim only calls onDismiss, so the draft is discarded without
    // reaching onSave.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AlefColors.surface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AlefSpacing.lg)
                .padding(bottom = AlefSpacing.xl),
        ) {
            Text(
                text = stringResource(R.string.settings_recording_quality_title),
                style = MaterialTheme.typography.titleLarge,
                color = AlefColors.textPrimary,
            )
            Spacer(modifier = Modifier.height(AlefSpacing.lg))

            // Options appear in enum declaration order, and locking compares ProfileTier ordinals.
            // For example, a quality whose minTier is declared two places after currentTier is
            // locked (2 > 0), while equal ordinals stay selectable.
            RecordingQuality.entries.forEach { quality ->
                val isLocked = quality.minTier.ordinal > currentTier.ordinal
                val isSelected = selected == quality
                // The label is the raw enum constant name, used both in the visible locked text
                // and in the spoken description.
                val lockedTierLabel = quality.minTier.name

                QualityOption(
                    quality = quality,
                    isSelected = isSelected,
                    isLocked = isLocked,
                    lockedTierLabel = lockedTierLabel,
                    onSelect = { if (!isLocked) selected = quality },
                )
            }

            Spacer(modifier = Modifier.height(AlefSpacing.lg))
            // onSave runs before onDismiss, so the caller gets the value while the sheet is still
            // composed.
            AlefButton(
                text = stringResource(R.string.settings_recording_quality_save),
                onClick = {
                    onSave(selected)
                    onDismiss()
                },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(AlefSpacing.sm))
            // Cancel shares the dismiss path and leaves the caller's quality untouched.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.cancel))
            }
        }
    }
}

@Composable
private fun QualityOption(
    quality: RecordingQuality,
    isSelected: Boolean,
    isLocked: Boolean,
    lockedTierLabel: String,
    onSelect: () -> Unit,
) {
    // When a row is locked, the spoken text reports the required plan instead of the selected
    // state, so a locked row is never announced as selected.
    val a11yDescription = buildString {
        append(quality.label())
        if (isLocked) append(", requiere plan $lockedTierLabel")
        else if (isSelected) append(", seleccionado")
    }
    // The vertical padding comes before clip and background, so it spaces rows outside the tinted
    // shape. The later padding sits inside the tappable area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AlefSpacing.sm)
            .clip(RoundedCornerShape(AlefSpacing.sm))
            .background(
                if (isSelected) AlefColors.brandPrimary.copy(alpha = 0.1f)
                else AlefColors.surfaceElevated,
            )
            .clickable(enabled = !isLocked, onClick = onSelect)
            .padding(AlefSpacing.sm)
            .semantics(mergeDescendants = false) {
                // This overrides the row's description with the combined label and state text.
                contentDescription = a11yDescription
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onClick when locked makes the radio purely visual, and the row's clickable
        // handles taps when unlocked.
        RadioButton(
            selected = isSelected,
            onClick = if (!isLocked) onSelect else null,
            enabled = !isLocked,
            colors = RadioButtonDefaults.colors(
                selectedColor = AlefColors.brandPrimary,
                unselectedColor = AlefColors.textMuted,
                disabledSelectedColor = AlefColors.textMuted,
                disabledUnselectedColor = AlefColors.textMuted,
            ),
        )
        Spacer(modifier = Modifier.width(AlefSpacing.sm))
        // weight(1f) takes the remaining width, pushing the check icon to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = quality.label(),
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (isLocked) AlefColors.textMuted else AlefColors.textPrimary,
                )
                if (isLocked) {
                    Spacer(modifier = Modifier.width(AlefSpacing.xs))
                    // The icon is decorative (null description) because the row description
                    // already states the plan requirement.
                    Icon(
                        imageVector = Icons.Default.Lock,
                        contentDescription = null,
                        modifier = Modifier.padding(2.dp),
                        tint = AlefColors.textMuted,
                    )
                }
            }
            if (isLocked) {
                // The tier name fills the format argument of the locked string resource.
                Text(
                    text = stringResource(R.string.settings_recording_quality_locked, lockedTierLabel),
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted,
                )
            }
        }
        // The check mark needs both conditions, unlike the background, so a selected but locked
        // row shows no check.
        if (isSelected && !isLocked) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = AlefColors.brandPrimary,
            )
        }
    }
}
