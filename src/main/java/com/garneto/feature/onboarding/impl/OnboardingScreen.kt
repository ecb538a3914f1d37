/*
 * Runs first-run setup in two stages taken from the view model's state. A four-dot PIN keypad
 * shows until the phase reaches Done; after that come the biometric switch, two legal checkboxes,
 * and the start and change-PIN buttons. The keypad only forwards digit and delete presses. The
 * view model owns the PIN entries, phase, error and biometric flag, and the screen only renders
 * them. The two acceptance flags live in saveable local state that is never passed to the view
 * model. They only enable the start button, which hands the accepted PIN, biometric flag and both
 * version constants to onFinished.
 */
package com.garneto.feature.onboarding.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefButtonVariant
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.onboarding.api.PinPhase

/** Versions of the terms and the privacy notice accepted here (the relay's current legal documents). */
private const val TERMS_VERSION = "v2026-07-04"
private const val PRIVACY_VERSION = "v2026-07-04"

/**
 * PIN entered twice (a mismatch returns to the first entry), biometric toggle and legal acceptance.
 * onFinished gets the accepted PIN (the caller hashes it), the biometric choice and the accepted versions.
 */
@Composable
fun OnboardingScreen(
    onFinished: (String?, Boolean, String?, String?) -> Unit,
    viewModel: OnboardingViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Declared outside the phase branch, so they keep their values when Cambiar PIN returns to the
    // keypad and later comes back. rememberSaveable also keeps them across configuration changes.
    var termsAccepted by rememberSaveable { mutableStateOf(false) }
    var privacyAccepted by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary)
            .padding(AlefSpacing.lg),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(stringResource(R.string.onboarding_welcome_title), color = AlefColors.textPrimary, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(AlefSpacing.lg))
        // Every phase except Done shows the keypad. The initial entry and the confirmation share
        // this one layout and differ only in heading and source string.
        if (state.phase != PinPhase.Done) {
            // The dots count the entry for the current phase. For example, with two characters in
            // confirmPin during confirmation, dots 0 and 1 use brandPrimary and dots 2 and 3 use
            // surfaceHighlight.
            val entered = if (state.phase == PinPhase.Initial) state.initialPin else state.confirmPin
            Text(
                if (state.phase == PinPhase.Initial) "Crea tu PIN" else "Confirma tu PIN",
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(AlefSpacing.md))
            Row {
                // Four dots are always drawn. An entry of four or more characters fills all of
                // them.
                repeat(4) { i ->
                    Box(
                        Modifier
                            .size(AlefSpacing.md)
                            .clip(CircleShape)
                            .background(if (i < entered.length) AlefColors.brandPrimary else AlefColors.surfaceHighlight)
                            .border(1.dp, AlefColors.border, CircleShape),
                    )
                    // Spacers go only between dots, three for four dots, so the row has no
                    // trailing gap.
                    if (i < 3) Spacer(Modifier.width(AlefSpacing.md))
                }
            }
            // Shown only while state.error is non-null. Its spacer sits inside the let, so no gap
            // is left when there is no error.
            state.error?.let {
                Spacer(Modifier.height(AlefSpacing.sm))
                Text(it, color = AlefColors.error, style = MaterialTheme.typography.bodySmall)
            }
            Spacer(Modifier.height(AlefSpacing.lg))
            // Four rows of three keys. The bottom row puts a blank key left of 0 and the delete
            // glyph to its right, which keeps 0 centred.
            listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("", "0", "⌫")).forEach { keys ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // The key's label picks its handler: the blank key gets CreatePinStepNoOp, the
                    // delete glyph calls onDelete, and every other key passes its own digit string
                    // to onDigit.
                    keys.forEach { key ->
                        val onKey: () -> Unit = when (key) {
                            "" -> CreatePinStepNoOp
                            "⌫" -> viewModel::onDelete
                            else -> { { viewModel.onDigit(key) } }
                        }
                        // Each key is a 56 dp circle. clip comes before clickable, so the press
                        // ripple is clipped to the circle.
                        Box(
                            Modifier
                                .padding(AlefSpacing.xs)
                                .size(56.dp)
                                .clip(CircleShape)
                                .clickable(onClick = onKey),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The blank key still gets a clickable circle; only its label is
                            // empty.
                            Text(key, color = AlefColors.textPrimary, style = MaterialTheme.typography.headlineSmall)
                        }
                    }
                }
            }
        } else {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("Desbloquear con biometría", Modifier.weight(1f), color = AlefColors.textPrimary)
                // The switch displays state.biometricEnabled and only reports changes, so it moves
                // once the view model updates the state.
                Switch(checked = state.biometricEnabled, onCheckedChange = viewModel::onBiometricToggled)
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = termsAccepted, onCheckedChange = { termsAccepted = it })
                Text("Acepto los términos del servicio", color = AlefColors.textSecondary)
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = privacyAccepted, onCheckedChange = { privacyAccepted = it })
                Text("Acepto el aviso de privacidad", color = AlefColors.textSecondary)
            }
            Spacer(Modifier.height(AlefSpacing.lg))
            // onClick reads acceptedPin and biometricEnabled from the state at the moment of the
            // tap, so a toggle made just before is included. The button stays disabled until both
            // boxes are ticked.
            AlefButton(
                text = stringResource(R.string.onboarding_start),
                onClick = { onFinished(state.acceptedPin, state.biometricEnabled, TERMS_VERSION, PRIVACY_VERSION) },
                modifier = Modifier.fillMaxWidth(),
                enabled = termsAccepted && privacyAccepted,
            )
            Spacer(Modifier.height(AlefSpacing.sm))
            // onRestart leaves it to the view model to reset the PIN phase. The checkbox states
            // are untouched.
            AlefButton(
                text = "Cambiar PIN",
                onClick = viewModel::onRestart,
                modifier = Modifier.fillMaxWidth(),
                variant = AlefButtonVariant.SECONDARY,
            )
        }
    }
}
