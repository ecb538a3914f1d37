/*
 * Builds the settings screen from the view model's state flows. It keeps local flags for which
 * dialog or sheet is open. It also keeps local copies of the privacy level and recording quality:
 * these are filled from the flows and written back to the view model when the user changes them. A
 * broadcast receiver updates the recording flag while the screen is shown. Section composables get
 * each flag through forwardingState with a setter that writes the local variable, so a section can
 * open a dialog or sheet, which this function then draws after the list.
 */
package com.garneto.app.navigation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.AboutSheet
import com.garneto.app.navigation.settings.DeleteAccountConfirmDialog
import com.garneto.app.navigation.settings.DeleteBiometricsConfirmDialog
import com.garneto.app.navigation.settings.LogoutConfirmDialog
import com.garneto.app.navigation.settings.PrivacyLevelSheet
import com.garneto.app.navigation.settings.RecordingQuality
import com.garneto.app.navigation.settings.RecordingQualitySheet
import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.rememberHaptics
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Public entry point that gets its view model from Hilt by default. The three callbacks default to
 * doing nothing, so a caller that omits onLogout or onDeleteAccount gets a confirm button that
 * only closes its dialog.
 */
@Composable
fun SettingsScreen(
    navController: NavHostController,
    onProfileClick: () -> Unit = {},
    onLogout: () -> Unit = {},
    onDeleteAccount: () -> Unit = {},
    viewModel: SettingsViewModel = hiltViewModel()
) {
    SettingsScreenContent(navController, viewModel, onProfileClick, onLogout, onDeleteAccount)
}

/**
 * Collects state, wires side effects, derives the tier and initials, then lays out the list and
 * the dialogs and sheets shown over it.
 */
@Composable
private fun SettingsScreenContent(
    navController: NavHostController,
    viewModel: SettingsViewModel,
    onProfileClick: () -> Unit,
    onLogout: () -> Unit,
    onDeleteAccount: () -> Unit
) {
    // ── Collect state ─────────────────────────────────────────────────
    val profile by viewModel.activeProfile.collectAsStateWithLifecycle()
    // Each flow is collected with lifecycle awareness, so collection pauses while the screen is
    // below the started state and the last value stays on screen.
    val cameraCount by viewModel.cameraCount.collectAsStateWithLifecycle()
    val alertCount by viewModel.alertCount.collectAsStateWithLifecycle()
    val memberCount by viewModel.memberCount.collectAsStateWithLifecycle()
    val zoneCount by viewModel.zoneCount.collectAsStateWithLifecycle()
    val biometricEnabled by viewModel.biometricEnabled.collectAsStateWithLifecycle()
    val notificationsEnabled by viewModel.notificationsEnabled.collectAsStateWithLifecycle()
    val faceRecognition by viewModel.faceRecognition.collectAsStateWithLifecycle()
    val anonymousReports by viewModel.anonymousReports.collectAsStateWithLifecycle()
    val geofencing by viewModel.geofencing.collectAsStateWithLifecycle()
    val recordingQuality by viewModel.recordingQuality.collectAsStateWithLifecycle()
    val privacyLevel by viewModel.privacyLevel.collectAsStateWithLifecycle()
    val webSocketEnabled by viewModel.webSocketEnabled.collectAsStateWithLifecycle()

    // ── Local dialog / sheet states ────────────────────────────────────
    var showLogoutDialog by remember { mutableStateOf(false) }
    // These flags use plain remember, so they reset to their initial values when the activity is
    // recreated and any open dialog or sheet closes.
    var showDeleteAccountDialog by remember { mutableStateOf(false) }
    var showDeleteBiometricsDialog by remember { mutableStateOf(false) }
    var showAboutSheet by remember { mutableStateOf(false) }
    var showQualitySheet by remember { mutableStateOf(false) }
    var showPrivacyLevelSheet by remember { mutableStateOf(false) }
    // Starts as "STANDARD" until the sync effect below copies the collected privacy level in.
    var currentPrivacyLevel by remember { mutableStateOf("STANDARD") }
    var currentQuality by remember { mutableStateOf(RecordingQuality.HD) }
    // Seeded from viewModel.ts.recordingActive so the first frame matches the stored value; the
    // receiver below keeps both in step.
    var recordingActive by remember { mutableStateOf(viewModel.ts.recordingActive) }

    val context = LocalContext.current
    val haptics = rememberHaptics()

    // ── Recording state BroadcastReceiver ──────────────────────────
    DisposableEffect(Unit) {
        // Each broadcast carries the new recording state in its boolean extra.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast without the "recording" extra counts as recording stopped.
                val active = intent.getBooleanExtra("recording", false)
                // Writes the view model field so the value outlives this composition, and the
                // local state so the screen recomposes.
                viewModel.ts.recordingActive = active
                recordingActive = active
            }
        }
        // The filter matches only this action string; broadcasts with any other action never reach
        // the receiver.
        val filter = IntentFilter("com.garneto.RECORDING_STATE")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Keyed on Unit, so the receiver is registered once when the screen enters composition and
        // unregistered when it leaves.
        onDispose { context.unregisterReceiver(receiver) }
    }

    // ── Show snackbar messages from ViewModel ─────────────────────
    LaunchedEffect(Unit) {
        // Runs for the whole time the screen is composed; each emitted message becomes a short
        // Toast.
        viewModel.snackbarMessages.collect { msg ->
            android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    // ── Sync local state with collected values ────────────────────
    LaunchedEffect(privacyLevel) { currentPrivacyLevel = privacyLevel }
    LaunchedEffect(recordingQuality) {
        // valueOf is case-sensitive and throws on an unknown name, so a stored value such as "hd"
        // or an empty string falls back to HD instead of crashing.
        currentQuality = try { RecordingQuality.valueOf(recordingQuality) } catch (_: Exception) { RecordingQuality.HD }
    }

    // Persist privacy level changes
    LaunchedEffect(currentPrivacyLevel) {
        // Writes only when the local value differs from the collected one, so copying the
        // collected value in does not send it back to the view model.
        if (currentPrivacyLevel != privacyLevel) {
            viewModel.setPrivacyLevel(currentPrivacyLevel)
        }
    }
    // Persist quality changes
    LaunchedEffect(currentQuality) {
        // Compares by enum name because the view model stores quality as a string.
        if (currentQuality.name != recordingQuality) {
            viewModel.setRecordingQuality(currentQuality.name)
        }
    }

    // ── Derived display values ────────────────────────────────────────
    val tier = remember(profile) {
        // Recomputed only when profile changes. A tier of "hogar" is uppercased to HOGAR; a null
        // profile or tier gives FREE; an unknown string such as "premium" throws and also gives
        // FREE.
        try { ProfileTier.valueOf(profile?.tier?.uppercase() ?: "FREE") }
        catch (_: Exception) { ProfileTier.FREE }
    }
    // The when is an expression with no else, so it must name every ProfileTier constant; adding a
    // tier means adding a colour here.
    val tierColor = when (tier) {
        ProfileTier.FREE -> AlefColors.textMuted
        ProfileTier.HOGAR -> AlefColors.brandPrimary
        ProfileTier.NEGOCIO -> AlefColors.brandGold
        ProfileTier.ENTERPRISE -> AlefColors.success
    }

    val initials = remember(profile) {
        // Takes the first letter of up to two space-separated words: "ana maria lopez" gives "AM"
        // and "ana" gives "A". A double space adds an empty word that mapNotNull drops, so "Ana
        // Maria" gives "A". Only a null profile or name gives "U".
        profile?.name?.split(" ")?.take(2)?.mapNotNull { it.firstOrNull()?.uppercaseChar()?.toString() }?.joinToString("") ?: "U"
    }

    // ═════════════════════════════════════════════════════════════════
    // UI
    // ═════════════════════════════════════════════════════════════════
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary),
        contentAlignment = Alignment.TopStart
    ) {
        // Each section is its own item, in the order shown on screen, with 72dp of padding after
        // the last one.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 72.dp)
        ) {
            // ── Header ──────────────────────────────────────────────────
            item { settingsHeader() }

            // Shows the counts collected above and receives the nav controller for navigation.
            item {
                profileHeader(
                    initials = initials,
                    tier = tier,
                    tierColor = tierColor,
                    profile = profile,
                    cameraCount = cameraCount,
                    alertCount = alertCount,
                    memberCount = memberCount,
                    navController = navController
                )
            }

            // ── Tier Banner ─────────────────────────────────────────────
            item { sectionLabel("Tu Plan") }

            // The banner receives the tier derived above, so an unknown tier string shows as FREE
            // here too.
            item { tierBanner(tier, navController) }

            // ── Privacidad ─────────────────────────────────────────────
            item { sectionLabel("Seguridad y Privacidad") }

            item {
                // This section can open the privacy level sheet, change the local privacy level,
                // which the effect above then persists, and open the delete-biometrics dialog.
                privacySettings(
                    profile = profile,
                    showPrivacyLevelSheet = forwardingState(showPrivacyLevelSheet) { showPrivacyLevelSheet = it },
                    currentPrivacyLevel = forwardingState(currentPrivacyLevel) { currentPrivacyLevel = it },
                    faceRecognition = faceRecognition,
                    haptics = haptics,
                    viewModel = viewModel,
                    anonymousReports = anonymousReports,
                    showDeleteBiometricsDialog = forwardingState(showDeleteBiometricsDialog) { showDeleteBiometricsDialog = it }
                )
            }

            // ── Geofencing ─────────────────────────────────────────────
            item { sectionLabel("Geofencing") }

            // Gets zone and member counts and the geofencing flag, plus the view model for
            // changes.
            item {
                zoneSettings(
                    memberCount = memberCount,
                    navController = navController,
                    zoneCount = zoneCount,
                    geofencing = geofencing,
                    haptics = haptics,
                    viewModel = viewModel
                )
            }

            // ── Cámaras ─────────────────────────────────────────────────
            item { sectionLabel("Cámaras y Grabación") }

            item {
                // Gets setters for the local quality, the quality sheet flag and the recording
                // flag; a quality set here is persisted by the same effect as one picked in the
                // sheet.
                cameraSettings(
                    cameraCount = cameraCount,
                    navController = navController,
                    tier = tier,
                    context = context,
                    currentQuality = forwardingState(currentQuality) { currentQuality = it },
                    showQualitySheet = forwardingState(showQualitySheet) { showQualitySheet = it },
                    recordingActive = forwardingState(recordingActive) { recordingActive = it },
                    viewModel = viewModel
                )
            }

            // ── Datos ───────────────────────────────────────────────────
            item { SettingsDataSectionHeader() }

            // SettingsNavItemsCardItem returns a function that is then called with the item scope
            // as its argument.
            item { SettingsNavItemsCardItem(navController)(this) }

            // ── Notificaciones ──────────────────────────────────────────
            item { sectionLabel("Notificaciones") }

            item {
                // Gets both the notifications flag and the web socket flag, plus the view model to
                // change them.
                notificationSettings(
                    notificationsEnabled = notificationsEnabled,
                    haptics = haptics,
                    viewModel = viewModel,
                    navController = navController,
                    webSocketEnabled = webSocketEnabled
                )
            }

            // ── Biometría ──────────────────────────────────────────────
            item { sectionLabel("Biometría y Acceso") }

            item {
                // The biometric toggle goes through the view model; deleting stored biometrics is
                // handled by the dialog further down.
                biometricSettings(
                    biometricEnabled = biometricEnabled,
                    haptics = haptics,
                    viewModel = viewModel,
                    navController = navController
                )
            }
            // Placed directly after the biometrics section with no section label of its own.
            item { SettingsAdminPanelCard() }

            // ── Soporte ─────────────────────────────────────────────────
            item { sectionLabel("Soporte") }

            // Only needs navigation.
            item { supportSection(navController) }

            // ── Acerca de ───────────────────────────────────────────────
            item { sectionLabel("Acerca de") }

            // Only sets the flag; the about sheet itself is drawn after the list.
            item { aboutSection(forwardingState(showAboutSheet) { showAboutSheet = it }, navController) }

            // ── Spacer ──────────────────────────────────────────────────
            item { Spacer(modifier = Modifier.height(16.dp)) }

            // ── Cerrar Sesión ───────────────────────────────────────────
            item { logoutSection(forwardingState(showLogoutDialog) { showLogoutDialog = it }) }

            // ── Spacer ──────────────────────────────────────────────────
            item { Spacer(modifier = Modifier.height(8.dp)) }

            // ── Eliminar Cuenta ─────────────────────────────────────────
            item {
                // Only sets the flag; deletion runs when the confirm dialog below is confirmed.
                deleteAccountSection(forwardingState(showDeleteAccountDialog) { showDeleteAccountDialog = it })
            }
        }

        // ── Dialogs ──────────────────────────────────────────────────
        if (showLogoutDialog) {
            // Closes the dialog first, then passes control to the caller's onLogout; dismissing
            // never calls it.
            LogoutConfirmDialog(
                onConfirm = {
                    showLogoutDialog = false
                    onLogout()
                },
                onDismiss = { showLogoutDialog = false }
            )
        }

        if (showDeleteAccountDialog) {
            // Follows the same pattern as logout: the caller's onDeleteAccount runs only on
            // confirm.
            DeleteAccountConfirmDialog(
                onConfirm = {
                    showDeleteAccountDialog = false
                    onDeleteAccount()
                },
                onDismiss = { showDeleteAccountDialog = false }
            )
        }

        if (showDeleteBiometricsDialog) {
            // Unlike the two dialogs above, confirming calls the view model directly instead of a
            // caller callback.
            DeleteBiometricsConfirmDialog(
                onConfirm = {
                    viewModel.deleteAllBiometrics()
                    showDeleteBiometricsDialog = false
                },
                onDismiss = { showDeleteBiometricsDialog = false }
            )
        }

        if (showAboutSheet) {
            // Has only a dismiss path and changes no state other than its own flag.
            AboutSheet(onDismiss = { showAboutSheet = false })
        }

        if (showQualitySheet) {
            // Saving only updates the local quality and does not close the sheet; the flag is
            // cleared only through onDismiss.
            RecordingQualitySheet(
                currentQuality = currentQuality,
                currentTier = tier,
                onDismiss = { showQualitySheet = false },
                onSave = { quality ->
                    // When user selects from the sheet: update local state.
                    // The LaunchedEffect above persists it.
                    currentQuality = quality
                }
            )
        }

        if (showPrivacyLevelSheet) {
            // A null level from the sheet keeps the current value, and saving closes the sheet.
            PrivacyLevelSheet(
                currentLevel = currentPrivacyLevel,
                onDismiss = { showPrivacyLevelSheet = false },
                onSave = { level ->
                    currentPrivacyLevel = level ?: currentPrivacyLevel
                    showPrivacyLevelSheet = false
                }
            )
        }
    }
}
