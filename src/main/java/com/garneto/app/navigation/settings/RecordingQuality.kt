/*
 * Lists recording quality options, each paired with a minimum profile tier, and resolves each
 * option's display label from design-system string resources.
 */
package com.garneto.app.navigation.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.R

internal enum class RecordingQuality(val minTier: ProfileTier) {
    SD(ProfileTier.FREE), HD(ProfileTier.HOGAR), FHD(ProfileTier.NEGOCIO);
    /**
     * Callable only from composition, because stringResource reads the current resources.
     */
    @Composable fun label(): String = when (this) {
        SD  -> stringResource(R.string.settings_recording_quality_sd)
        HD  -> stringResource(R.string.settings_recording_quality_hd)
        FHD -> stringResource(R.string.settings_recording_quality_fhd)
    }
}
