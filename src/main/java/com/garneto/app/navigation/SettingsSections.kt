/*
 * Wrappers that SettingsScreen calls to place each settings block in its lazy list. Each one
 * builds the block's item or content object and draws it. Plain values are wrapped in
 * rememberUpdatedState so the object reads current data. MutableState flags for sheets and dialogs
 * are passed through unchanged, so writes made inside a block land in state the caller owns.
 */
package com.garneto.app.navigation

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.RecordingQuality
import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.designsystem.Haptics
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.SettingsSectionHeader

// Settings sections as SettingsScreen calls them; each one draws through its item class.

@Composable
internal fun LazyItemScope.settingsHeader() {
    SettingsScreenHeaderItem()
}

@Composable
internal fun LazyItemScope.profileHeader(
    initials: String,
    tier: ProfileTier,
    tierColor: Color,
    profile: ProfileEntity?,
    cameraCount: Int,
    alertCount: Int,
    memberCount: Int,
    navController: NavHostController,
) {
    // The profile and the three counts go in as State; initials, tier, colour and controller are
    // passed as plain values.
    ProfileHeaderItem(
        initials,
        tier,
        tierColor,
        rememberUpdatedState(profile),
        rememberUpdatedState(cameraCount),
        rememberUpdatedState(alertCount),
        rememberUpdatedState(memberCount),
        navController,
    ).invoke(this)
}

@Composable
internal fun LazyItemScope.sectionLabel(title: String) {
    // Draws the shared header directly, without an item object.
    SettingsSectionHeader(title = title)
}

@Composable
internal fun LazyItemScope.tierBanner(tier: ProfileTier, navController: NavHostController) {
    // Content is called with the created object as receiver, unlike the blocks drawn through
    // invoke(this).
    with(PlanCardContent(tier, navController)) { Content() }
}

@Composable
internal fun LazyItemScope.privacySettings(
    profile: ProfileEntity?,
    showPrivacyLevelSheet: MutableState<Boolean>,
    currentPrivacyLevel: MutableState<String>,
    faceRecognition: Boolean,
    haptics: Haptics,
    viewModel: SettingsViewModel,
    anonymousReports: Boolean,
    showDeleteBiometricsDialog: MutableState<Boolean>,
) {
    // The sheet and dialog flags and currentPrivacyLevel are the caller's own states, so changes
    // made in the card persist in the caller.
    SecuritySettingsCard(
        rememberUpdatedState(profile),
        showPrivacyLevelSheet,
        currentPrivacyLevel,
        rememberUpdatedState(faceRecognition),
        haptics,
        viewModel,
        rememberUpdatedState(anonymousReports),
        showDeleteBiometricsDialog,
    )
}

@Composable
internal fun LazyItemScope.zoneSettings(
    memberCount: Int,
    navController: NavHostController,
    zoneCount: Int,
    geofencing: Boolean,
    haptics: Haptics,
    viewModel: SettingsViewModel,
) {
    SettingsCardItem(
        rememberUpdatedState(memberCount),
        navController,
        rememberUpdatedState(zoneCount),
        rememberUpdatedState(geofencing),
        haptics,
        viewModel,
    ).invoke(this)
}

@Composable
internal fun LazyItemScope.cameraSettings(
    cameraCount: Int,
    navController: NavHostController,
    tier: ProfileTier,
    context: Context,
    currentQuality: MutableState<RecordingQuality>,
    showQualitySheet: MutableState<Boolean>,
    recordingActive: MutableState<Boolean>,
    viewModel: SettingsViewModel,
) {
    // currentQuality, showQualitySheet and recordingActive stay owned by the caller. Only the
    // count is wrapped; tier and context go in as they are.
    CameraSettingsItems(
        rememberUpdatedState(cameraCount),
        navController,
        tier,
        context,
        currentQuality,
        showQualitySheet,
        recordingActive,
        viewModel,
    ).invoke(this)
}

@Composable
internal fun LazyItemScope.notificationSettings(
    notificationsEnabled: Boolean,
    haptics: Haptics,
    viewModel: SettingsViewModel,
    navController: NavHostController,
    webSocketEnabled: Boolean,
) {
    // Both the notifications flag and the WebSocket flag are wrapped as State.
    NotificationSettingsItems(
        rememberUpdatedState(notificationsEnabled),
        haptics,
        viewModel,
        navController,
        rememberUpdatedState(webSocketEnabled),
    ).invoke(this)
}

@Composable
internal fun LazyItemScope.biometricSettings(
    biometricEnabled: Boolean,
    haptics: Haptics,
    viewModel: SettingsViewModel,
    navController: NavHostController,
) {
    // Only the biometric flag is wrapped; haptics, view model and controller go in directly.
    with(SecurityCardItem(rememberUpdatedState(biometricEnabled), haptics, viewModel, navController)) { Content() }
}

@Composable
internal fun LazyItemScope.supportSection(navController: NavHostController) {
    with(SupportCardItem(navController)) { Content() }
}

@Composable
internal fun LazyItemScope.aboutSection(showAboutSheet: MutableState<Boolean>, navController: NavHostController) {
    // showAboutSheet is the caller's flag, shared with the card as is.
    AboutCardItem(showAboutSheet, navController).invoke(this)
}

@Composable
internal fun LazyItemScope.logoutSection(showLogoutDialog: MutableState<Boolean>) {
    // The button receives the caller's dialog flag as a MutableState, not a callback.
    with(LogoutButtonContent(showLogoutDialog)) { Content() }
}

@Composable
internal fun LazyItemScope.deleteAccountSection(showDeleteAccountDialog: MutableState<Boolean>) {
    // Same shape as the logout block, with the delete-account flag instead.
    with(DeleteAccountButtonContent(showDeleteAccountDialog)) { Content() }
}
