/*
 * Builds the privacy card: one AlefCard holding four rows. Two rows do no work themselves; they
 * set MutableState flags owned by the caller to true (showPrivacyLevelSheet,
 * showDeleteBiometricsDialog). The caller must show, and later reset, the sheet or dialog those
 * flags control. The two toggle rows read their checked state from State holders and send each
 * change to SettingsViewModel after a medium haptic. Accessibility semantics add the current
 * privacy level and the profile name, which the visible text does not carry.
 */
package com.garneto.app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.Haptics
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem
import com.garneto.core.designsystem.ToggleItemSpec

/** Tarjeta de privacidad: nivel + reconocimiento facial + reportes anónimos + borrar biométricos. */
@Composable
@Suppress("ComplexInterface") // un parámetro de estado por toggle/acción del bloque.
internal fun SecuritySettingsCard(
    profile: State<ProfileEntity?>,
    showPrivacyLevelSheet: MutableState<Boolean>,
    currentPrivacyLevel: MutableState<String>,
    faceRecognition: State<Boolean>,
    haptics: Haptics,
    viewModel: SettingsViewModel,
    anonymousReports: State<Boolean>,
    showDeleteBiometricsDialog: MutableState<Boolean>,
) {
    // AlefCard wraps all four rows, so they share one card and appear in the order written.
    AlefCard {
        // The visible subtitle is always the fixed community string, whatever currentPrivacyLevel
        // holds.
        SettingsItem(
            spec = NavItemSpec(
                icon = Icons.Default.Security,
                title = stringResource(R.string.settings_privacy_level),
                subtitle = stringResource(R.string.settings_privacy_community),
                onClick = { showPrivacyLevelSheet.value = true },
            ),
            modifier =
                Modifier.semantics {
                    // The raw string in currentPrivacyLevel becomes the row's state description,
                    // so screen readers announce the level that the fixed subtitle never shows.
                    stateDescription = currentPrivacyLevel.value
                },
        )

        // Face recognition toggle: the switch reflects faceRecognition.value only, so it flips
        // once setFaceRecognition leads to a change in that State.
        SettingsItem(
            spec =
                ToggleItemSpec(
                    icon = Icons.Default.Person,
                    title = stringResource(R.string.settings_face_recognition),
                    subtitle = stringResource(R.string.settings_face_recognition_subtitle),
                    isChecked = faceRecognition.value,
                    onCheckedChange = { enabled ->
                        haptics.medium()
                        viewModel.setFaceRecognition(enabled)
                    },
                ),
        )

        // Same pattern for anonymous reports: a haptic first, then setAnonymousReports with the
        // requested value.
        SettingsItem(
            spec =
                ToggleItemSpec(
                    icon = Icons.Default.Settings,
                    title = stringResource(R.string.settings_anonymous_reports),
                    subtitle = stringResource(R.string.settings_anonymous_reports_subtitle),
                    isChecked = anonymousReports.value,
                    onCheckedChange = { enabled ->
                        haptics.medium()
                        viewModel.setAnonymousReports(enabled)
                    },
                ),
        )

        // Tapping only raises showDeleteBiometricsDialog. Nothing is deleted in this composable;
        // the outcome depends on the caller's dialog.
        SettingsItem(
            spec =
                NavItemSpec(
                    icon = Icons.Default.Delete,
                    title = stringResource(R.string.settings_delete_biometrics),
                    subtitle = stringResource(R.string.settings_delete_biometrics_subtitle),
                    onClick = { showDeleteBiometricsDialog.value = true },
                ),
            modifier =
                Modifier.semantics {
                    // The profile is read inside the semantics block, so the description uses the
                    // profile held when that block runs.
                    val bioPerfil = profile.value
                    // A null profile falls back to an empty name. A profile named X gives
                    // "Eliminar biometrico X", and no profile leaves the text ending in a trailing
                    // space.
                    val bioPerfilNombre = bioPerfil?.name ?: ""
                    contentDescription = "Eliminar biometrico $bioPerfilNombre"
                },
        )
    }
}
