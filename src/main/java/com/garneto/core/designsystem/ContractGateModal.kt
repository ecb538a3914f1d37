/*
 * Renders a card with a scrollable legal text, two consent checkboxes and a continue button that
 * calls onAccept. The two checkbox states live only inside this composable, while loading and
 * saving status come from the caller through isLoading and isAccepting. Either flag locks the
 * checkboxes and swaps the body or button text. The button is enabled when canAccept is true, or
 * when both boxes are ticked, neither flag is set and the text has been scrolled to its end.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garneto.core.designsystem.theme.AlefColors

@Composable
fun ContractGateModal(
    title: String,
    eulaText: String,
    onAccept: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isAccepting: Boolean = false,
    canAccept: Boolean = false
) {
    // Held with remember, so ticks survive recomposition but start at false again whenever the
    // modal re-enters composition; the caller can neither read nor set them.
    var termsAccepted by remember { mutableStateOf(false) }
    var privacyAccepted by remember { mutableStateOf(false) }

    // The same xl rounded shape goes to shadow, border and Surface so that shadow, outline and
    // background all follow one corner radius.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = 12.dp, shape = RoundedCornerShape(Radius.xl))
            .border(1.dp, AlefColors.border, RoundedCornerShape(Radius.xl)),
        shape = RoundedCornerShape(Radius.xl),
        color = MaterialTheme.colorScheme.surface,
        contentColor = AlefColors.textPrimary,
        tonalElevation = 2.dp
    ) {
        Column(
            modifier = Modifier.padding(AlefSpacing.lg),
            verticalArrangement = Arrangement.spacedBy(AlefSpacing.md),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.headlineMedium
            )

            // Read below to compute hasReachedEnd, so it must be the same state passed to
            // verticalScroll on the inner column.
            val scrollState = rememberScrollState()

            // Height is bounded between 80 and 320 dp; text taller than 320 dp makes maxValue
            // positive, so the user must scroll before continuing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 80.dp, max = 320.dp)
                    .clip(RoundedCornerShape(Radius.md))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(AlefSpacing.sm)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // While loading, a placeholder replaces eulaText; a short placeholder gives
                // maxValue 0, which already counts as read.
                Text(
                    text = if (isLoading) "Cargando documentos legales..." else eulaText,
                    color = AlefColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall.copy(lineHeight = 18.sp)
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Tapping anywhere on the row toggles the box, and this guard keeps the
                        // row inert while loading or saving, matching the disabled checkbox.
                        if (!isLoading && !isAccepting) termsAccepted = !termsAccepted
                    },
                horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = termsAccepted,
                    onCheckedChange = { if (!isLoading && !isAccepting) termsAccepted = it },
                    enabled = !isLoading && !isAccepting,
                    colors = CheckboxDefaults.colors(
                        checkedColor = AlefColors.brandPrimary,
                        uncheckedColor = AlefColors.textMuted
                    )
                )
                Text(
                    text = "Acepto los términos y condiciones",
                    color = AlefColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // Mirrors the terms row, toggling privacyAccepted under the same loading and saving
            // guard.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        if (!isLoading && !isAccepting) privacyAccepted = !privacyAccepted
                    },
                horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = privacyAccepted,
                    onCheckedChange = { if (!isLoading && !isAccepting) privacyAccepted = it },
                    enabled = !isLoading && !isAccepting,
                    colors = CheckboxDefaults.colors(
                        checkedColor = AlefColors.brandPrimary,
                        uncheckedColor = AlefColors.textMuted
                    )
                )
                Text(
                    text = "Acepto la política de privacidad",
                    color = AlefColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // The text counts as read when it does not scroll or is scrolled to within 50px of the end
            val hasReachedEnd = scrollState.maxValue == 0 || scrollState.value >= scrollState.maxValue - 50
            // Example: with maxValue 1000, value 950 passes because 950 >= 950, while value 949
            // does not. canAccept short-circuits every other condition, so when it is true the
            // button is enabled even during loading or saving.
            val canProceed = canAccept || (!isLoading && !isAccepting && termsAccepted && privacyAccepted && hasReachedEnd)

            AlefButton(
                text = when {
                    // isAccepting is checked first, so when both flags are true the saving label
                    // wins.
                    isAccepting -> "Guardando..."
                    isLoading -> "Cargando..."
                    else -> "Continuar"
                },
                onClick = onAccept,
                enabled = canProceed
            )
        }
    }
}
