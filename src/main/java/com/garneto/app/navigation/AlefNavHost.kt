/*
 * Builds the app's top-level Compose navigation shell and two of its screens from Hilt view models
 * and the shared IpcEventBus flows. AlefNavHost owns the NavHostController, a SnackbarHost and the
 * activeAlert state, and hands the alert plus a callback that replaces it into alefNavGraph, so
 * destinations read and raise one shared alert. It derives the bottom bar's visibility, selected
 * tab and badge counts from the current back stack entry and the NavHostViewModel counters.
 * CameraDetailScreenContent and HomeScreen both match IpcEventBus detections to cameras through an
 * Int id and use isWithinLastDay for a rolling 24-hour count. HomeScreen also merges Room cameras
 * with engine-reported ones and registers a recording-state broadcast receiver while it is in
 * composition.
 */
package com.garneto.app.navigation

import android.content.IntentFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Message
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.garneto.app.core.auth.DeleteAccountState
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.app.feature.camera.impl.CameraDetailViewModel
import com.garneto.app.feature.home.HomeViewModel
import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.designsystem.AlefBottomNav
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.CalmState
import com.garneto.core.designsystem.CameraStatus
import com.garneto.core.designsystem.MiniCameraData
import com.garneto.core.designsystem.NavItem
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.StatTile
import com.garneto.core.designsystem.rememberHaptics
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.ipc.Detection
import com.garneto.core.ipc.IpcEventBus
import java.util.Calendar

/**
 * AlefNavHost — the main NavHost composable.
 *
 * The bottom navigation bar is hidden during Onboarding and Lock.
 * Settings and its sub-screens keep the Settings tab selected.
 */
@Composable
fun AlefNavHost(
    controller: NavHostController = rememberNavController(),
    startDestination: String = Screen.Onboarding.route,
    onSessionUnlocked: () -> Unit = {},
) {
    // Resolved outside the NavHost, so it is not tied to any destination's back stack entry, and
    // this one instance is passed into alefNavGraph.
    val navHostViewModel: NavHostViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // effect below can react to a state change only while the host is visible.
    val deleteAccountState by navHostViewModel.deleteAccountState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }

    // Handle delete account navigation
    LaunchedEffect(deleteAccountState) {
        // The effect relaunches only when deleteAccountState changes. Each handled branch ends by
        // resetting it, because a view model left holding the same Success or Error would not
        // change the key and would not relaunch this effect.
        when (deleteAccountState) {
            is DeleteAccountState.Success -> {
                // Account deleted successfully - navigate to onboarding
                controller.navigate(Screen.Onboarding.route) {
                    // popUpTo(0) with inclusive clears the whole back stack, so Back from
                    // Onboarding cannot return to screens of the deleted account.
                    popUpTo(0) { inclusive = true }
                }
                // Runs after navigate returns; if it ran first, the state change would cancel this
                // effect before the navigation call.
                navHostViewModel.resetDeleteAccountState()
            }
            is DeleteAccountState.Error -> {
                // A delegated local property is not smart-cast by the is check above, so the value
                // is cast again; the fallback text covers a null message.
                val errorMessage = (deleteAccountState as? DeleteAccountState.Error)?.message
                // showSnackbar suspends until the snackbar is dismissed or times out, so the reset
                // waits for that; if the state changes meanwhile the effect is cancelled and this
                // reset is skipped.
                snackbarHostState.showSnackbar(errorMessage ?: "Error al eliminar cuenta")
                navHostViewModel.resetDeleteAccountState()
            }
            else -> {}
        }
    }
    // Held above the NavHost so the alert outlives moves between destinations; remember keeps it
    // only while this composable stays in composition, not across activity recreation.
    var activeAlert by remember { mutableStateOf<ActiveAlert?>(null) }

    // Real data counters for bottom nav badges
    val unreadAlertsCount by navHostViewModel.unreadAlertsCount.collectAsStateWithLifecycle()
    // These flows feed the badges in the bottom bar below; the Family badge shows a member count
    // rather than an unread count.
    val unreadCommunityCount by navHostViewModel.unreadCommunityCount.collectAsStateWithLifecycle()
    // Mapped to a tab in the unreadCount when below; every other tab gets 0.
    val familyMemberCount by navHostViewModel.familyMemberCount.collectAsStateWithLifecycle()

    // Built once per composition; the list order fixes the indices that selectedTabIndex and the
    // NavItem selection compare against.
    val bottomNavTabs = remember {
        listOf(
            BottomNavTab("Inicio", Icons.Default.Home, Screen.Home.route),
            BottomNavTab("Familia", Icons.Default.People, Screen.Family.route),
            BottomNavTab("Alertas", Icons.Default.Notifications, Screen.Alerts.route),
            BottomNavTab("Comunidad", Icons.Default.LocationOn, Screen.Community.route),
            BottomNavTab("Horarios", Icons.Default.Schedule, Screen.Itinerary.route),
            BottomNavTab("Ajustes", Icons.Default.Settings, Screen.Settings.route),
        )
    }

    // Track current route for bottom nav visibility and selection
    val navBackStackEntry by controller.currentBackStackEntryAsState()
    // For destinations with arguments this is the route pattern with its placeholders, not the
    // filled-in path, which is why the matching below uses prefixes.
    val currentRoute = navBackStackEntry?.destination?.route

    // Hide bottom nav during onboarding and lock only.
    val showBottomNav = when (currentRoute) {
        // Every other route, and a null route before the graph has an entry, shows the bar.
        Screen.Onboarding.route, Screen.Lock.route -> false
        else -> true
    }

    // Routes (and their sub-routes) that keep the Settings tab selected
    val settingsRoutes = setOf(
        "settings", "camera", "settings/pricing", "settings/zones",
        "settings/two-factor", "settings/cameras", "settings/add-camera", "settings/help",
        "settings/licenses", "settings/payment", "settings/billing", "settings/quiet-hours",
        "settings/camera-grid", "settings/analytics", "settings/maps", "settings/reports",
    )

    // Map current route to selected tab index.
    // Also keep Settings tab selected when on settings sub-screens.
    val selectedTabIndex = remember(currentRoute, bottomNavTabs) {
        // Three cases in order: no route picks the first tab; a settings route, exactly or as
        // "entry/" prefix, picks the Settings tab; otherwise the first tab whose route is a prefix
        // wins. For example "settings/zones/{id}" matches "settings/zones/" and selects Settings,
        // as does "camera/{id}". A route matching no tab gives indexOfFirst -1, which
        // coerceAtLeast(0) turns into the first tab.
        when {
            // currentBackStackEntryAsState is null until the NavHost has set its graph and pushed
            // the start destination.
            currentRoute == null -> 0
            // Settings and its sub-screens → keep Settings tab selected
            settingsRoutes.any { currentRoute == it || currentRoute.startsWith("$it/") } ->
                bottomNavTabs.indexOfFirst { it.route == Screen.Settings.route }.coerceAtLeast(0)
            else -> bottomNavTabs.indexOfFirst { currentRoute.startsWith(it.route) }.coerceAtLeast(0)
        }
    }

    // The Scaffold's inner padding goes to the NavHost below so screens do not draw under the
    // bottom bar.
    Scaffold(
        bottomBar = {
            if (showBottomNav) {
                // Rebuilt on each recomposition of the bar, so selection and badges follow the
                // latest route and counters.
                val navItems = bottomNavTabs.mapIndexed { index, tab ->
                    NavItem(
                        label = tab.label,
                        icon = tab.icon,
                        selected = index == selectedTabIndex,
                        onClick = {
                            controller.navigate(tab.route) {
                                // Pops everything above Home and saves that stack's state, so
                                // switching tabs does not pile destinations on top of each other.
                                popUpTo(Screen.Home.route) { saveState = true }
                                // Tapping the tab that is already on top does not push a second
                                // copy.
                                launchSingleTop = true
                                // Brings back the stack saved for this tab when it was last left,
                                // so its scroll and sub-screen state return.
                                restoreState = true
                            }
                        },
                        unreadCount = when (tab.route) {
                            // The collected counters are read here, so a change in any of them
                            // recomposes the bar with new badges.
                            Screen.Alerts.route -> unreadAlertsCount
                            Screen.Community.route -> unreadCommunityCount
                            Screen.Family.route -> familyMemberCount
                            else -> 0
                        },
                    )
                }
                // Hidden entirely by the showBottomNav check above during Onboarding and Lock.
                AlefBottomNav(items = navItems)
            }
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        containerColor = AlefColors.bgPrimary,
    ) { innerPadding ->
            NavHost(
                navController = controller,
                startDestination = startDestination,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            ) {
                // Destinations get the shared view model, the controller, the unlock callback and
                // the alert state with its setter; the alert lives here and is changed only
                // through onAlertDetected.
                alefNavGraph(
                    navHostViewModel = navHostViewModel,
                    controller = controller,
                    onSessionUnlocked = onSessionUnlocked,
                    activeAlert = activeAlert,
                    onAlertDetected = { activeAlert = it },
                )
            }
        }
}

// ── CameraDetailScreenContent ─────────────────────────────────────────────────

/**
 * CameraDetailScreenContent — camera detail with header, preview placeholder and summary.
 */
@Composable
internal fun CameraDetailScreenContent(
    cameraId: String,
    onBack: () -> Unit,
    viewModel: CameraDetailViewModel = hiltViewModel(),
) {
    // Null while the camera is not (or not yet) in Room; the name and status below then fall back
    // to the raw id and the engine's status.
    val camera by viewModel.camera.collectAsStateWithLifecycle()
    // Use IpcEventBus directly for detections
    val detections by IpcEventBus.detections.collectAsStateWithLifecycle()
    // A map keyed by the engine's Int camera id; this screen looks it up with cameraIdHash.
    val cameraStatuses by IpcEventBus.cameraStatuses.collectAsStateWithLifecycle()
    // Detections carry an Int cameraId: an engine camera's own id (Home opens it by that id written
    // out), or String.hashCode of a Room camera's id. Two ids with the same hash are counted together.
    val cameraIdHash = remember(cameraId) { cameraId.toIntOrNull() ?: cameraId.hashCode() }
    // Counts this camera's entries in the bus list from the last 24 hours, the rolling window Home uses.
    val todayDetections = remember(detections, cameraIdHash) {
        // now is sampled only when detections or the id change, so without new bus emissions the
        // count does not fall as entries age past 24 hours.
        val now = System.currentTimeMillis()
        // Example: cameraId "3" gives cameraIdHash 3; a detection for camera 3 from 10 hours ago
        // is counted, one from 30 hours ago is not.
        detections.count { it.cameraId == cameraIdHash && it.isWithinLastDay(now) }
    }

    // A local alias of the spacing object, used for all the gaps and paddings in this screen.
    val alefSpacing = AlefSpacing

    // Without a Room row the title is built from the id as passed in, e.g. "Cámara 3".
    val cameraName = camera?.name ?: "Cámara $cameraId"
    // A camera not in Room shows the engine's status for it, as its Home tile does.
    val cameraActive = camera?.enabled ?: (cameraStatuses[cameraIdHash]?.state?.lowercase() in setOf("online", "recording"))

    // Three stacked parts: a header with back button and name, a fixed-height preview box, and a
    // summary card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(alefSpacing.md),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Back is delegated to the caller; this screen does not touch navigation itself.
            IconButton(onClick = onBack) {
                backIcon()
            }
            Spacer(modifier = Modifier.width(alefSpacing.sm))
            Text(
                text = cameraName,
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.titleLarge,
            )
        }
        Spacer(modifier = Modifier.height(alefSpacing.md))
        // The preview box shows no video: it always draws the camera icon and the offline label,
        // whatever the status in the summary says.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
                .padding(horizontal = alefSpacing.md)
                .clip(MaterialTheme.shapes.medium)
                .background(AlefColors.surface),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = Icons.Default.CameraAlt,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = AlefColors.textMuted,
                )
                AlefSpacer(alefSpacing, Modifier)
                Text(
                    text = stringResource(R.string.camera_offline_label),
                    color = AlefColors.textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The larger gap separates the preview from the summary section.
        Spacer(modifier = Modifier.height(alefSpacing.lg))
        Column(
            modifier = Modifier.padding(horizontal = alefSpacing.md),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Resumen",
                color = AlefColors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
            )
            AlefSpacer(alefSpacing, Modifier)
            // SpaceEvenly places the detection count and the status column with equal space around
            // them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.medium)
                    .background(AlefColors.surface)
                    .padding(alefSpacing.md),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The rolling 24-hour count computed above, not a calendar-day count.
                    Text(
                        text = todayDetections.toString(),
                        color = AlefColors.textPrimary,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                    Text(
                        text = "detecciones hoy",
                        color = AlefColors.textMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // cameraActive is a non-null Boolean, so only LIVE or OFFLINE is produced
                    // here.
                    val cameraStatus = when (cameraActive) {
                        true -> CameraStatus.LIVE
                        false -> CameraStatus.OFFLINE
                    }
                    // A small dot sized by the sm spacing value; green for LIVE, muted otherwise.
                    Box(
                        modifier = Modifier
                            .size(alefSpacing.sm)
                            .clip(CircleShape)
                            .background(
                                when (cameraStatus) {
                                    CameraStatus.LIVE -> AlefColors.success
                                    else -> AlefColors.textMuted
                                }
                            )
                    )
                    Spacer(modifier = Modifier.height(alefSpacing.xxs))
                    // The when must cover every CameraStatus value to compile, so LOADING has a
                    // branch though this screen never produces it.
                    Text(
                        text = when (cameraStatus) {
                            CameraStatus.LIVE -> stringResource(R.string.camera_live)
                            CameraStatus.OFFLINE -> stringResource(R.string.camera_offline)
                            CameraStatus.LOADING -> stringResource(R.string.camera_loading)
                        },
                        color = AlefColors.textMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * Whether the detection is from the 24 hours before [now]: a rolling day (86,400,000 ms), not the
 * calendar day. The nanosecond timestamp is converted to milliseconds.
 */
internal fun Detection.isWithinLastDay(now: Long): Boolean = timestampNs / 1_000_000L > now - 86_400_000L

// ── HomeScreen ─────────────────────────────────────────────────────────────────
// Built from database and IPC state
// Engineer mode shows extra debug/system info sections

@Composable
internal fun HomeScreen(
    navHostViewModel: NavHostViewModel,
    onCameraClick: (String) -> Unit,
    activeAlert: ActiveAlert?,
    onAlertClick: () -> Unit,
    onCommunityClick: () -> Unit,
    onAddFamilyMember: () -> Unit,
    onMessagesClick: () -> Unit,
    homeViewModel: HomeViewModel = hiltViewModel(),
    settingsViewModel: SettingsViewModel = hiltViewModel(),
) {
    // Passed only to the greeting section, which uses it with the engineer-mode toggle.
    val haptics = rememberHaptics()
    // Grabar starts and stops recording as Settings does; RecordingService's state broadcast
    // keeps the state in step.
    val context = LocalContext.current
    // Read from the view model once when first composed; after that it changes only through the
    // receiver and the Grabar action, which both get this MutableState.
    val recordingActive = remember { mutableStateOf(settingsViewModel.ts.recordingActive) }
    // Keyed on Unit, so the receiver is registered once on entering composition and unregistered
    // when HomeScreen leaves it, leaving no receiver behind.
    DisposableEffect(Unit) {
        val receiver = RecordingStateReceiver(settingsViewModel, recordingActive)
        // The action string must match the one the sender broadcasts, or recordingActive never
        // updates.
        val filter = IntentFilter("com.garneto.RECORDING_STATE")
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        onDispose { context.unregisterReceiver(receiver) }
    }
    // An alias of the shared bus object; the collected flows below are the same ones the detail
    // screen reads.
    val ipcState = IpcEventBus
    val cameraStatuses by ipcState.cameraStatuses.collectAsStateWithLifecycle()
    val detections by ipcState.detections.collectAsStateWithLifecycle()
    val systemStats by ipcState.systemStats.collectAsStateWithLifecycle()
    // The connection flag only feeds the greeting section's indicator.
    val isConnected by ipcState.connected.collectAsStateWithLifecycle()

    // Get real data from ViewModel
    val familyMembers by homeViewModel.familyMembers.collectAsStateWithLifecycle()
    val dbCameras by homeViewModel.cameras.collectAsStateWithLifecycle()
    // Despite its name, this count drives the calm state, the banner text and whether the
    // community banner is shown.
    val activeInvitations by homeViewModel.communityAlertCount.collectAsStateWithLifecycle()

    // Merge IPC cameras with database cameras
    val cameras = remember(cameraStatuses, dbCameras, detections) {
        // Detections are grouped by their Int camera id. A Room camera is matched through
        // String.hashCode of its id, an engine camera through its own number, e.g. engine camera 2
        // gets the group under key 2.
        val detectionsByCamera = detections.groupBy { it.cameraId }

        // Start with database cameras (user-configured)
        val dbCameraItems = dbCameras.map { entity ->
            MiniCameraData(
                id = entity.id,
                name = entity.name,
                status = if (entity.enabled) CameraStatus.LIVE else CameraStatus.OFFLINE,
                detectionCount = detectionsByCamera[entity.id.hashCode()]?.size ?: 0,
                onClick = { onCameraClick(entity.id) },
            )
        }

        // Add IPC cameras that aren't in database
        val ipcItems = cameraStatuses.mapNotNull { (id, state) ->
            val idStr = id.toString()
            // An engine camera is skipped when a Room camera's id string equals its number as
            // text; e.g. Room id "2" hides engine camera 2, while Room id "front" never hides one.
            if (dbCameraItems.any { it.id == idStr }) return@mapNotNull null
            // An engine-only camera gets a generated name, and it counts as LIVE when its state,
            // case-insensitively, is "online" or "recording".
            MiniCameraData(
                id = idStr,
                name = "Cámara $id",
                status = when (state.state.lowercase()) {
                    "online", "recording" -> CameraStatus.LIVE
                    else -> CameraStatus.OFFLINE
                },
                detectionCount = detectionsByCamera[id]?.size ?: 0,
                onClick = { onCameraClick(idStr) },
            )
        }

        // Engine-only cameras come first in the merged list, followed by the Room cameras in their
        // flow order.
        ipcItems + dbCameraItems
    }

    // Real system stats from IPC
    val stats = remember(detections, systemStats) {
        // The same sampling as the detail screen: the 24-hour count is redone only when detections
        // or systemStats emit.
        val now = System.currentTimeMillis()
        val todayDetections = detections.count { it.isWithinLastDay(now) }
        // Counts FACE entries with score at least 0.7 across the whole bus list, without the
        // 24-hour filter used on the line above.
        val faces = detections.count { it.className == "FACE" && it.score >= 0.7f }

        // Four tiles in fixed order. With no systemStats yet the last two show "0" and "0MB";
        // toInt truncates a fractional rate, e.g. 12.9 shows as "12".
        listOf(
            StatTile(todayDetections.toString(), "detecciones", AlefColors.brandPrimary),
            StatTile(faces.toString(), "vetados", AlefColors.warning),
            StatTile(systemStats?.infersPerSec?.toInt()?.toString() ?: "0", "fps infer", AlefColors.error),
            StatTile("${systemStats?.rssMb ?: 0}MB", "memoria", AlefColors.info)
        )
    }

    // Dynamic greeting based on time of day
    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    // Hours 5 to 11 give the morning text, 12 to 18 the afternoon text, and 19 to 4 the evening
    // one. The hour is read on each recomposition, so the greeting changes only when something
    // recomposes.
    val greeting = stringResource(
        when (hour) {
            in 5..11 -> R.string.greeting_morning
            in 12..18 -> R.string.greeting_afternoon
            else -> R.string.greeting_evening
        }
    )

    // Message for the community banner
    val communityBannerMessage = remember(activeInvitations) {
        // The banner item is added only when the count is positive, so the else text is not shown
        // by this list.
        if (activeInvitations > 0) "$activeInvitations solicitudes de vecindario" else "Sin alertas en tu zona"
    }

    // Real family member count
    val totalFamilyMembers = remember(familyMembers) { familyMembers.size }

    // Compute calm state based on real data
    val calmState = when {
        // An active alert outranks neighbourhood activity; the title and subtitle below check the
        // same conditions in the same order, so all three always agree.
        activeAlert != null -> CalmState.Emergency
        activeInvitations > 0 -> CalmState.Caution
        else -> CalmState.Safe
    }

    // Chosen by the same two checks as calmState above.
    val calmTitle = when {
        activeAlert != null -> "Requiere tu atención"
        activeInvitations > 0 -> "Hay actividad en tu zona"
        else -> "Todo en calma"
    }

    // Repeats the invitation count for the Caution case, e.g. 3 gives "3 solicitudes de vecinos".
    val calmSubtitleText = when {
        activeAlert != null -> "Toca para revisar"
        activeInvitations > 0 -> "$activeInvitations solicitudes de vecinos"
        else -> "Sin alertas en tu zona"
    }

    // Engineer mode state, initialized from the view model
    var engineerMode by remember { mutableStateOf(navHostViewModel.engineerMode) }

    // Persist engineer mode whenever it changes
    LaunchedEffect(engineerMode) {
        // Also runs on first composition, writing back the value just read. The view model keeps
        // the flag, so it is restored when HomeScreen re-enters composition and remember starts
        // over.
        navHostViewModel.engineerMode = engineerMode
    }

    // Items are added conditionally in the order below, so the alert, community banner, member
    // list tail and system stats appear or vanish without moving the other sections' relative
    // order.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(AlefColors.bgPrimary),
        contentPadding = PaddingValues(bottom = 96.dp),
    ) {
        // ── Greeting Section ──
        item {
            // The greeting section owns the engineer-mode toggle; this callback only updates the
            // local state, and the effect above persists it.
            HomeGreetingSection(
                greeting = greeting,
                isConnected = isConnected,
                haptics = haptics,
                engineerMode = engineerMode,
                onEngineerModeToggle = { newValue ->
                    engineerMode = newValue
                }
            )
        }

        // ── CalmBanner ──
        item {
            HomeCalmBannerSection(
                calmState = calmState,
                calmTitle = calmTitle,
                calmSubtitle = calmSubtitleText,
            )
        }

        item {
            Spacer(Modifier.height(AlefSpacing.md))
        }

        // ── Active Alert (if present) ──
        if (activeAlert != null) {
            item {
                // Acknowledging only calls the caller's onAlertClick; clearing activeAlert is left
                // to the code that owns it.
                HomeAlertSection(
                    alert = activeAlert,
                    onAlertAcknowledged = onAlertClick
                )
            }
            item {
                Spacer(Modifier.height(AlefSpacing.md))
            }
        }

        // ── Member Summary with avatars ──
        item {
            // The total member count is passed as the home count.
            HomeMemberSummarySection(
                homeMembers = totalFamilyMembers,
                awayMembers = 0,
                familyMembers = familyMembers,
            )
        }

        item {
            Spacer(Modifier.height(AlefSpacing.md))
        }

        // ── Camera Feeds ──
        item {
            // The feeds and detections sections both get the same merged list, so they always show
            // the same cameras.
            HomeCameraFeedsSection(
                cameras = cameras,
            )
        }

        // ── Main Camera Section ──
        item {
            // Receives the merged camera list with the per-camera detection counts computed above.
            HomeCameraDetectionsSection(cameras = cameras)
        }

        // ── Detection Chart ──
        item {
            // Gets the raw bus list; any time windowing happens inside the chart section.
            HomeDetectionChartSection(
                detections = detections,
            )
        }

        // ── Community Banner (if invitations) ──
        if (activeInvitations > 0) {
            item {
                HomeCommunityBannerSection(
                    message = communityBannerMessage,
                    onCommunityGroups = onCommunityClick,
                )
            }
        }

        // ── Add Member Button ──
        item {
            HomeAddMemberSection(onAddMember = onAddFamilyMember)
        }

        // ── Members Activity Section (first 5) ──
        if (familyMembers.isEmpty()) {
            item {
                HomeFamilyEmptyState()
            }
        } else {
            // Keys let the list keep each row's state when members reorder; LazyColumn requires
            // the ids to be unique among its items.
            items(familyMembers.take(5), key = { it.id }) { member ->
                HomeFamilyMemberItem(
                    member = member,
                    modifier = Modifier.padding(horizontal = AlefSpacing.md)
                )
            }
            // View All button
            if (familyMembers.size > 5) {
                // Shown only when more than the five rows above exist; it receives the full list.
                item {
                    HomeViewAllMembersButton(
                        familyMembers = familyMembers,
                    )
                }
            }
        }

        // ── System Stats (ONLY IN ENGINEER MODE) ──
        if (engineerMode) {
            // Added only while engineerMode is on, so toggling it inserts or removes both items.
            item {
                Spacer(Modifier.height(AlefSpacing.md))
                RichSectionHeader(
                    title = "Sistema",
                    modifier = Modifier.padding(horizontal = AlefSpacing.md),
                    showDivider = false
                )
                Spacer(Modifier.height(AlefSpacing.sm))
            }

            item {
                // Shows the four tiles built in stats, recomputed only when detections or
                // systemStats change.
                OrganicStatsGrid(tiles = stats)
            }
        }

        // ── Quick Actions ──
        item {
            Spacer(Modifier.height(AlefSpacing.md))
            // The call button has a fixed 100 dp size while Grabar and Mensaje share the remaining
            // width through weight(1f). Grabar gets the same recordingActive state the receiver
            // writes.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AlefSpacing.md),
                horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
                verticalAlignment = Alignment.CenterVertically
            ) {
        // Call button
        ZenCompactActionButton(
            icon = Icons.Default.Phone,
            label = "Llamada",
            onClick = { },
            borderColor = AlefColors.success,
            modifier = Modifier.height(100.dp).width(100.dp)
        )

        // Record button
        ZenCompactActionButton(
            icon = Icons.Default.Videocam,
            label = "Grabar",
            onClick = ToggleRecordingAction(context, settingsViewModel, recordingActive),
            borderColor = AlefColors.error,
            modifier = Modifier.weight(1f)
        )

        // Message button
        ZenCompactActionButton(
            icon = Icons.Default.Message,
            label = "Mensaje",
            onClick = onMessagesClick,
            borderColor = Color(0xFF9C27B0),
            modifier = Modifier.weight(1f)
        )
            }
        }
    }
}
