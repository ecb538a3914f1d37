/*
 * Renders one card of five camera settings rows. The state holders, controller and view model come
 * in through the constructor, and the composable body reads them on each recomposition. Each row's
 * click goes to its own action object built from those holders. The quality row shows the label of
 * currentQuality, and its action gets the showQualitySheet holder. The recording row chooses its
 * title from recordingActive.
 */
package com.garneto.app.navigation

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.RecordingQuality
import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem
import com.garneto.core.designsystem.ValueItemSpec

internal class CameraSettingsItems(
    private val cameraCount: State<Int>,
    private val navController: NavHostController,
    private val tier: ProfileTier,
    private val context: Context,
    private val currentQuality: MutableState<RecordingQuality>,
    private val showQualitySheet: MutableState<Boolean>,
    private val recordingActive: MutableState<Boolean>,
    private val viewModel: SettingsViewModel,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AlefCard {
            SettingsItem(
                spec = NavItemSpec(
                    icon = Icons.Default.CameraAlt,
                    title = stringResource(R.string.settings_cameras_connected, cameraCount.value),
                    onClick = OpenCameraListAction(navController),
                ),
            )
            SettingsItem(
                spec = NavItemSpec(
                    icon = Icons.Default.CameraAlt,
                    title = stringResource(R.string.settings_add_camera),
                    onClick = AddCameraAction(tier, context, navController, cameraCount),
                ),
            )
            SettingsItem(
                spec = NavItemSpec(
                    icon = Icons.Default.Settings,
                    title = stringResource(R.string.settings_view_cameras),
                    onClick = OpenCameraGridAction(navController),
                ),
            )
            SettingsItem(
                spec = ValueItemSpec(
                    icon = Icons.Default.Settings,
                    title = stringResource(R.string.settings_recording_quality),
                    value = currentQuality.value.label(),
                    onClick = remember { ShowQualitySheetAction(showQualitySheet) },
                ),
            )
            SettingsItem(
                spec = NavItemSpec(
                    icon = Icons.Default.CameraAlt,
                    title = stringResource(
                        if (recordingActive.value) R.string.settings_stop_recording
                        else R.string.settings_start_recording,
                    ),
                    onClick = ToggleRecordingAction(context, viewModel, recordingActive),
                ),
            )
        }
    }
}
