/*
 * Renders the admin screen: a top bar with back navigation, a four-tab row, one tab body chosen by
 * the selected index, and a modal sheet for uploading a new vetado case. State flows one way. Two
 * view models expose ui-state flows, these composables read snapshots of them, and every user
 * action goes back as a callback to a view-model method, so nothing here edits the lists itself.
 * Pending members, reports and stats come from AdminViewModel, while the vetados list, the upload
 * form, per-item toggle progress and sheet visibility come from AdminVetadosViewModel. The cards
 * are stateless, and the upload sheet keeps only its dropdown flag locally, turning a picked image
 * into bytes before handing them on.
 */
package com.garneto.feature.admin.impl

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonSearch
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.EmptyState
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.Radius
import com.garneto.core.designsystem.RelativeTimeText
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.network.dto.VetadoCaseListItem

/**
 * Panel de administración con pestañas: pendientes, reportes, estadísticas y vetados.
 * Pendientes: PendingMemberCard con Aprobar (verde) / Rechazar (rojo). Reportes: ReportCard.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdminPanelScreen(
    onBack: () -> Unit,
    viewModel: AdminViewModel = hiltViewModel(),
    vetadosViewModel: AdminVetadosViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so the flow is only observed while the lifecycle is at
    // least started, and each new emission recomposes the screen with the latest snapshot.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val vetadosState by vetadosViewModel.uiState.collectAsStateWithLifecycle()
    // Index into tabs below: 0 pending, 1 reports, 2 stats, 3 vetados. It is held with plain
    // remember, not a saveable holder, so it starts again at 0 whenever this screen enters
    // composition anew.
    var selectedTab by remember { mutableIntStateOf(0) }
    // The order here fixes each tab's index. It must stay aligned with the when over selectedTab
    // and with the floating button's check against 3, or a tab title would open another tab's
    // body.
    val tabs = listOf(
        stringResource(R.string.admin_tab_pending),
        stringResource(R.string.admin_tab_reports),
        stringResource(R.string.admin_tab_stats),
        stringResource(R.string.admin_tab_vetados)
    )
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // halfway, which suits the long scrolling form inside it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Sheet visibility lives in the vetados view model, not in local state, so both the floating
    // button and the empty-state action can open it. Both dismiss paths call hideUploadSheet so
    // that the flag drops back to false; otherwise the next recomposition would show the sheet
    // again.
    if (vetadosState.showUploadSheet) {
        ModalBottomSheet(
            onDismissRequest = { vetadosViewModel.hideUploadSheet() },
            sheetState = sheetState,
            containerColor = AlefColors.surface
        ) {
            // The sheet never keeps form values itself. Every edit, the picked photo bytes and the
            // submit are forwarded, and the next emitted state supplies what is displayed.
            VetadoUploadBottomSheet(
                state = vetadosState,
                onDismiss = { vetadosViewModel.hideUploadSheet() },
                onFieldChange = { field, value -> vetadosViewModel.updateFormField(field, value) },
                onSourceChange = { vetadosViewModel.updateSource(it) },
                onPriorityChange = { vetadosViewModel.updatePriority(it) },
                onPhotoSelected = { vetadosViewModel.setPhotoFromBytes(it) },
                onSubmit = { vetadosViewModel.submitVetado() }
            )
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AlefColors.bgPrimary)
            )
        },
        floatingActionButton = {
            if (selectedTab == 3 && vetadosState.hasAdminToken) {
                // Shown only on the vetados tab and only when the state reports an admin token,
                // matching VetadosTab, which shows no list and no upload action without that
                // token.
                FloatingActionButton(
                    onClick = { vetadosViewModel.showUploadSheet() },
                    containerColor = AlefColors.brandPrimary,
                    contentColor = AlefColors.accentOn
                ) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        },
        containerColor = AlefColors.bgPrimary
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            TabRow(
                selectedTabIndex = selectedTab,
                containerColor = AlefColors.surface,
                contentColor = AlefColors.textPrimary
            ) {
                // Each tab writes its own index into selectedTab, and that single write drives
                // both the highlighted tab and the when branch below.
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTab == index,
                        onClick = { selectedTab = index },
                        text = { Text(title) }
                    )
                }
            }
            // Only one body is composed at a time. A tab that is switched away from leaves
            // composition, so its list scroll position is created afresh when the user returns.
            when (selectedTab) {
                0 -> PendingTab(
                    list = uiState.pendingMembers,
                    onApprove = { viewModel.approveMember(it) },
                    onReject = { viewModel.rejectMember(it) }
                )
                1 -> ReportsTab(list = uiState.recentReports)
                // The pending count is read from the pending list's size rather than from stats,
                // so it always equals the number of cards the pending tab would list.
                2 -> StatsTab(stats = uiState.stats, pendingMembers = uiState.pendingMembers.size)
                // Refresh and toggle go to the vetados view model. The toggle receives the whole
                // case item, not just its id.
                3 -> VetadosTab(
                    state = vetadosState,
                    onRefresh = { vetadosViewModel.loadVetados() },
                    onToggleStatus = { vetadosViewModel.toggleVetadoStatus(it) },
                    onUpload = { vetadosViewModel.showUploadSheet() }
                )
            }
        }
    }
}

/** Tarjeta de miembro pendiente: fondo surface, Aprobar verde / Rechazar rojo. */
@Composable
fun PendingMemberCard(member: FamilyMember, onApprove: () -> Unit, onReject: () -> Unit) {
    // Rounded surface card for one pending member. The approve and reject handlers arrive already
    // bound to this member by PendingTab, so the card itself has no knowledge of ids.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radius.lg))
            .background(AlefColors.surface)
            .padding(AlefSpacing.md)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(AlefColors.warning.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.Default.Person,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AlefColors.warning
                )
            }
            Spacer(Modifier.width(AlefSpacing.md))
            // weight(1f) gives the name column all leftover width, so long names shrink that
            // column while the two 40dp action buttons stay pinned at the right edge.
            Column(Modifier.weight(1f)) {
                Text(
                    text = member.name,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Medium,
                    color = AlefColors.textPrimary
                )
                Text(
                    text = stringResource(R.string.family_member_pending),
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted
                )
            }
            // Approve comes first and is tinted with the success color, reject follows with the
            // error color, each on a translucent circular background of its own color.
            Row(horizontalArrangement = Arrangement.spacedBy(AlefSpacing.xs)) {
                IconButton(
                    onClick = onApprove,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(AlefColors.success.copy(alpha = 0.15f))
                ) {
                    Text("✓", style = MaterialTheme.typography.titleLarge, color = AlefColors.success)
                }
                IconButton(
                    onClick = onReject,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(AlefColors.error.copy(alpha = 0.15f))
                ) {
                    Text("✕", style = MaterialTheme.typography.titleLarge, color = AlefColors.error)
                }
            }
        }
    }
}

/** Tarjeta de reporte: fondo surface, icono circular con color de acento, tipo + nombre de cámara, hora relativa. */
@Composable
fun ReportCard(item: ReportWithCamera) {
    val report = item.reporte
    // Branch order matters: a vetado report is red even when its type is face, vehicle or package.
    // Only those three types get the warning color, and every other type falls to success; for
    // example, isVetado false with essentia "vehicle" gives warning.
    val accentColor = when {
        report.isVetado -> AlefColors.error
        report.essentia in setOf("face", "vehicle", "package") -> AlefColors.warning
        else -> AlefColors.success
    }
    // Tipos desconocidos se muestran tal cual, con la primera letra en mayúscula
    val typeLabel = when (report.essentia) {
        "vehicle" -> stringResource(R.string.report_type_vehicle)
        "face" -> stringResource(R.string.report_type_face)
        "package" -> stringResource(R.string.report_type_package)
        else -> report.essentia.replaceFirstChar { it.uppercase() }
    }
    // The card shows camera name, a type-and-subject line and a relative time, tinted by the
    // accent color chosen above.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radius.lg))
            .background(AlefColors.surface)
            .padding(AlefSpacing.md)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(accentColor.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Default.Warning, contentDescription = null, modifier = Modifier.size(20.dp), tint = accentColor)
            }
            Spacer(Modifier.width(AlefSpacing.md))
            Column(Modifier.weight(1f)) {
                Text(
                    text = item.cameraName,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                    color = AlefColors.textPrimary
                )
                // An empty materia is shown as a dash so the line never ends in a bare separator.
                // For essentia "person" and empty materia the line reads "Person · —".
                Text(
                    text = "$typeLabel · ${report.materia.ifEmpty { "—" }}",
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted
                )
            }
            // The report's createdAt is passed as the timestampMs argument, and RelativeTimeText
            // turns it into the displayed relative time.
            RelativeTimeText(
                timestampMs = report.createdAt,
                style = MaterialTheme.typography.labelSmall,
                color = AlefColors.textMuted
            )
        }
    }
}

/**
 * Stateless card for one vetado case. The caller decides isToggling from the state's togglingIds
 * and binds onToggle to this item.
 */
@Composable
fun VetadoCaseCard(
    item: VetadoCaseListItem,
    isToggling: Boolean,
    onToggle: () -> Unit
) {
    // Only "amber" and "en72" get labels of their own. "manual" and any unrecognized source both
    // show the manual label, so a new source value needs a branch here and an entry in the upload
    // sheet's sources list.
    val sourceLabel = when (item.source) {
        "amber" -> stringResource(R.string.admin_vetados_source_amber)
        "en72" -> stringResource(R.string.admin_vetados_source_en72)
        else -> stringResource(R.string.admin_vetados_source_manual)
    }
    // Both the status dot color and the status label depend on isActive alone: success color and
    // active label when true, muted color and inactive label when false.
    val statusColor = if (item.isActive) AlefColors.success else AlefColors.textMuted
    val statusLabel = if (item.isActive)
        stringResource(R.string.admin_vetados_active)
    else
        stringResource(R.string.admin_vetados_inactive)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Radius.lg))
            .background(AlefColors.surface)
            .padding(AlefSpacing.md)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(AlefColors.error.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.Person, contentDescription = null, modifier = Modifier.size(24.dp), tint = AlefColors.error)
                }
                Spacer(Modifier.width(AlefSpacing.md))
                Column(Modifier.weight(1f)) {
                    Text(
                        text = item.name,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Medium,
                        color = AlefColors.textPrimary
                    )
                    Text(
                        text = "${sourceLabel} · ${stringResource(R.string.admin_vetados_age, item.age)}",
                        style = MaterialTheme.typography.bodySmall,
                        color = AlefColors.textMuted
                    )
                }
                // While this case is being toggled, a spinner replaces the status dot and the
                // button is disabled. Every card whose id is in togglingIds shows it.
                if (isToggling) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                        color = AlefColors.brandPrimary
                    )
                } else {
                    Row(horizontalArrangement = Arrangement.spacedBy(AlefSpacing.xs), verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(8.dp).clip(CircleShape).background(statusColor))
                        Text(text = statusLabel, style = MaterialTheme.typography.labelSmall, color = statusColor)
                    }
                }
            }
            // The description block and its spacer are added only for a non-empty description, and
            // maxLines 2 cuts longer text so the cards keep a bounded height.
            if (item.description.isNotEmpty()) {
                Spacer(Modifier.height(AlefSpacing.sm))
                Text(
                    text = item.description,
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted,
                    maxLines = 2
                )
            }
            Spacer(Modifier.height(AlefSpacing.sm))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.admin_vetados_priority, item.priority),
                    style = MaterialTheme.typography.labelSmall,
                    color = AlefColors.textMuted
                )
                // Disabled while this case is toggling, so a second tap cannot call onToggle again
                // before the view model clears the id. The label and color switch on isActive: an
                // active case shows its label in the error color, an inactive one in the success
                // color.
                TextButton(onClick = onToggle, enabled = !isToggling) {
                    Text(
                        text = if (item.isActive)
                            stringResource(R.string.admin_vetados_confirm_activate)
                        else
                            stringResource(R.string.admin_vetados_confirm_reactivate),
                        style = MaterialTheme.typography.labelMedium,
                        color = if (item.isActive) AlefColors.error else AlefColors.success
                    )
                }
            }
        }
    }
}

/**
 * Upload form shown inside the modal sheet. Values come from state.formState and flow out through
 * the callbacks, and the dropdown's expanded flag is the only state held locally.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VetadoUploadBottomSheet(
    state: AdminVetadosUiState,
    onDismiss: () -> Unit,
    onFieldChange: (String, String) -> Unit,
    onSourceChange: (String) -> Unit,
    onPriorityChange: (Int) -> Unit,
    onPhotoSelected: (ByteArray) -> Unit,
    onSubmit: () -> Unit
) {
    val context = LocalContext.current
    // GetContent opens the system content picker. The uri is null when the user backs out, and
    // openInputStream may return null; in both cases nothing is forwarded. use closes the stream
    // even if reading fails, and readBytes loads the whole file into memory as one array.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            context.contentResolver.openInputStream(it)?.use { stream ->
                onPhotoSelected(stream.readBytes())
            }
        }
    }
    val form = state.formState
    // Each pair maps a stored source value to its visible label. The first element is what
    // onSourceChange sends, the second is what the field and menu show, and the list order is the
    // menu order.
    val sources = listOf(
        "manual" to stringResource(R.string.admin_vetados_source_manual),
        "amber" to stringResource(R.string.admin_vetados_source_amber),
        "en72" to stringResource(R.string.admin_vetados_source_en72)
    )
    // Plain remember, so the menu starts closed each time the sheet enters composition again.
    var sourceExpanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AlefSpacing.lg)
            .padding(bottom = AlefSpacing.xl)
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.admin_vetados_upload),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            color = AlefColors.textPrimary
        )
        Spacer(Modifier.height(AlefSpacing.lg))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4f / 3f)
                .clip(RoundedCornerShape(Radius.md))
                .background(AlefColors.surfaceElevated)
                .border(1.dp, AlefColors.border, RoundedCornerShape(Radius.md))
                .clickable { launcher.launch("image/*") },
            contentAlignment = Alignment.Center
        ) {
            // The preview comes from the base64 string in form state, not from the picked bytes
            // directly, so it shows whatever the view model stored after setPhotoFromBytes.
            if (form.photoBase64 != null) {
                val bytes = Base64.decode(form.photoBase64, Base64.NO_WRAP)
                val bitmap = remember(bytes) {
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }
                // decodeByteArray returns null for bytes it cannot decode. In that case the box
                // stays empty and does not fall back to the placeholder, because a photo string is
                // present.
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = stringResource(R.string.admin_vetados_photo_label),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            } else {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Default.Image, contentDescription = null, modifier = Modifier.size(48.dp), tint = AlefColors.textMuted)
                    Spacer(Modifier.height(AlefSpacing.sm))
                    Text(stringResource(R.string.admin_vetados_photo_select), style = MaterialTheme.typography.bodyMedium, color = AlefColors.textMuted)
                }
            }
        }

        Spacer(Modifier.height(AlefSpacing.lg))

        // Each text field sends a string key with its new full value. The keys "address", "lat"
        // and "lon" differ from the form properties they display (lastSeenAddress, lastKnownLat,
        // lastKnownLon), so searching by property name will not find them.
        OutlinedTextField(
            value = form.name,
            onValueChange = { onFieldChange("name", it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Nombre") },
            placeholder = { Text("Nombre completo") },
            singleLine = true,
            colors = textFieldColors()
        )
        Spacer(Modifier.height(AlefSpacing.sm))

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md)) {
            // Age keeps only digits before forwarding: typing or pasting "3a5" sends "35". The
            // Number keyboard is only a hint, so this filter is what limits the value.
            OutlinedTextField(
                value = form.age,
                onValueChange = { onFieldChange("age", it.filter { c -> c.isDigit() }) },
                modifier = Modifier.weight(1f),
                label = { Text("Edad") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = textFieldColors()
            )
            OutlinedTextField(
                value = form.lastSeenAddress,
                onValueChange = { onFieldChange("address", it) },
                modifier = Modifier.weight(2f),
                label = { Text("Última dirección") },
                singleLine = true,
                colors = textFieldColors()
            )
        }
        Spacer(Modifier.height(AlefSpacing.md))

        OutlinedTextField(
            value = form.description,
            onValueChange = { onFieldChange("description", it) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Descripción") },
            placeholder = { Text("Señas particulares") },
            maxLines = 4,
            minLines = 2,
            colors = textFieldColors()
        )
        Spacer(Modifier.height(AlefSpacing.sm))

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md)) {
            // Unlike age, latitude and longitude are forwarded exactly as typed. The Decimal
            // keyboard only suggests input, so any text, including letters or several dots, can
            // reach the handler.
            OutlinedTextField(
                value = form.lastKnownLat,
                onValueChange = { onFieldChange("lat", it) },
                modifier = Modifier.weight(1f),
                label = { Text("Latitud") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                colors = textFieldColors()
            )
            OutlinedTextField(
                value = form.lastKnownLon,
                onValueChange = { onFieldChange("lon", it) },
                modifier = Modifier.weight(1f),
                label = { Text("Longitud") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                colors = textFieldColors()
            )
        }
        Spacer(Modifier.height(AlefSpacing.md))

        // ExposedDropdownMenu below is a member of this box's scope, which is why it needs no
        // import. menuAnchor ties the text field to the menu's position and lets taps on it toggle
        // sourceExpanded through onExpandedChange.
        ExposedDropdownMenuBox(
            expanded = sourceExpanded,
            onExpandedChange = { sourceExpanded = it }
        ) {
            // Read-only with a no-op change handler, so only the menu can change the source. It
            // shows the label paired with form.source, or empty text when the source matches none
            // of the three values.
            OutlinedTextField(
                value = sources.find { it.first == form.source }?.second ?: "",
                onValueChange = {},
                readOnly = true,
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                label = { Text("Fuente") },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = sourceExpanded) },
                colors = textFieldColors()
            )
            // Picking an item sends the stored value, not the label, and then closes the menu.
            // Dismissing by tapping outside only closes it.
            ExposedDropdownMenu(expanded = sourceExpanded, onDismissRequest = { sourceExpanded = false }) {
                sources.forEach { (source, label) ->
                    DropdownMenuItem(
                        text = { Text(label) },
                        onClick = { onSourceChange(source); sourceExpanded = false }
                    )
                }
            }
        }
        Spacer(Modifier.height(AlefSpacing.sm))

        Text(
            text = stringResource(R.string.admin_vetados_priority_label),
            style = MaterialTheme.typography.bodyMedium,
            color = AlefColors.textMuted
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The range 1 to 10 with 8 steps gives 10 snap positions, one per integer, because
            // steps counts the positions strictly between the ends. The snapped float goes through
            // toInt, so a thumb snapped to 7.0 sends 7.
            Slider(
                value = form.priority.toFloat(),
                onValueChange = { onPriorityChange(it.toInt()) },
                valueRange = 1f..10f,
                steps = 8,
                modifier = Modifier.weight(1f),
                colors = SliderDefaults.colors(
                    thumbColor = AlefColors.brandPrimary,
                    activeTrackColor = AlefColors.brandPrimary
                )
            )
            Spacer(Modifier.width(AlefSpacing.sm))
            // The number beside the slider reads form.priority, so it changes only after the view
            // model emits the updated priority.
            Text(
                text = form.priority.toString(),
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Bold,
                color = AlefColors.textPrimary
            )
        }

        Spacer(Modifier.height(AlefSpacing.lg))
        // A submit error from the last attempt stays visible above the buttons until the state
        // clears it.
        if (state.submitError != null) {
            Text(state.submitError, style = MaterialTheme.typography.bodySmall, color = AlefColors.error, modifier = Modifier.padding(bottom = AlefSpacing.sm))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md)
        ) {
            TextButton(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.cancel))
            }
            // Enabled only when no submit is running, the name has a non-whitespace character and
            // a photo is present. Age, address, coordinates and description may still be empty
            // here, and while submitting a spinner replaces the label.
            Button(
                onClick = { onSubmit() },
                modifier = Modifier.weight(1f),
                enabled = !state.isSubmitting && form.name.isNotBlank() && form.photoBase64 != null,
                colors = ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary)
            ) {
                if (state.isSubmitting) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp, color = AlefColors.accentOn)
                } else {
                    Text(stringResource(R.string.admin_vetados_submit))
                }
            }
        }
    }
}

/**
 * Must be composable because OutlinedTextFieldDefaults.colors is itself composable. Every field in
 * the sheet shares this palette, focused borders and labels in the brand color, unfocused in
 * border and muted colors.
 */
@Composable
private fun textFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedTextColor = AlefColors.textPrimary,
    unfocusedTextColor = AlefColors.textPrimary,
    focusedBorderColor = AlefColors.brandPrimary,
    unfocusedBorderColor = AlefColors.border,
    focusedLabelColor = AlefColors.brandPrimary,
    unfocusedLabelColor = AlefColors.textMuted,
    cursorColor = AlefColors.brandPrimary
)

@Composable
private fun VetadosTab(
    state: AdminVetadosUiState,
    onRefresh: () -> Unit,
    onToggleStatus: (VetadoCaseListItem) -> Unit,
    onUpload: () -> Unit
) {
    // Branch order sets precedence. A missing admin token hides everything else, loading hides any
    // error, and an error is checked before emptiness so that a failed load is not shown as an
    // empty list. The empty state's action opens the same upload sheet as the floating button.
    when {
        !state.hasAdminToken -> EmptyState(
            icon = Icons.Default.PersonSearch,
            title = stringResource(R.string.admin_vetados_no_admin_token),
            modifier = Modifier.fillMaxSize()
        )
        state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AlefColors.brandPrimary)
        }
        state.error != null -> EmptyState(
            icon = Icons.Default.Warning,
            title = stringResource(R.string.admin_vetados_error_load),
            subtitle = state.error,
            actionLabel = stringResource(R.string.retry),
            onAction = onRefresh,
            modifier = Modifier.fillMaxSize()
        )
        state.vetados.isEmpty() -> EmptyState(
            icon = Icons.Default.PersonSearch,
            title = stringResource(R.string.admin_vetados_empty),
            subtitle = stringResource(R.string.admin_vetados_empty_desc),
            actionLabel = stringResource(R.string.admin_vetados_upload),
            onAction = onUpload,
            modifier = Modifier.fillMaxSize()
        )
        else -> LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = AlefSpacing.md),
            verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm)
        ) {
            // Spacer items give a gap before the first card and after the last, since spacedBy
            // only adds space between items.
            item { Spacer(Modifier.height(AlefSpacing.sm)) }
            // Keyed by case id, so each card keeps its slot when the list changes. LazyColumn
            // rejects duplicate keys, so ids must be unique within the list, and isToggling is a
            // membership check of this id in togglingIds.
            items(state.vetados, key = { it.id }) { item ->
                VetadoCaseCard(
                    item = item,
                    isToggling = item.id in state.togglingIds,
                    onToggle = { onToggleStatus(item) }
                )
            }
            item { Spacer(Modifier.height(AlefSpacing.sm)) }
        }
    }
}

@Composable
private fun PendingTab(
    list: List<FamilyMember>,
    onApprove: (FamilyMember) -> Unit,
    onReject: (FamilyMember) -> Unit,
) {
    // An empty list shows only the empty state and returns early, so no LazyColumn is composed.
    if (list.isEmpty()) {
        EmptyState(
            icon = Icons.Default.Person,
            title = stringResource(R.string.admin_pending_empty),
            modifier = Modifier.fillMaxSize()
        )
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = AlefSpacing.md),
        verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm)
    ) {
        item { Spacer(Modifier.height(AlefSpacing.sm)) }
        // Keyed by member id, which must be unique in the list for the same reason as in the
        // vetados list. Each card's callbacks capture its own member.
        items(list, key = { it.id }) { member ->
            PendingMemberCard(member = member, onApprove = { onApprove(member) }, onReject = { onReject(member) })
        }
        item { Spacer(Modifier.height(AlefSpacing.sm)) }
    }
}

@Composable
private fun ReportsTab(list: List<ReportWithCamera>) {
    // An empty report list shows the list-icon empty state and returns before any lazy list is
    // built.
    if (list.isEmpty()) {
        EmptyState(
            icon = Icons.Default.List,
            title = stringResource(R.string.admin_reports_empty),
            modifier = Modifier.fillMaxSize()
        )
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = AlefSpacing.md),
        verticalArrangement = Arrangement.spacedBy(AlefSpacing.sm)
    ) {
        item { Spacer(Modifier.height(AlefSpacing.sm)) }
        // Keyed by the nested reporte id, not by camera, so several reports from one camera each
        // get their own slot.
        items(list, key = { it.reporte.id }) { item ->
            ReportCard(item = item)
        }
        item { Spacer(Modifier.height(AlefSpacing.sm)) }
    }
}

@Composable
private fun StatsTab(stats: AdminStats, pendingMembers: Int) {
    // Always renders, with no empty state. The row labels reuse the tab titles, the reports row
    // shows stats.reportsToday, and the pending row shows the count passed in from the pending
    // list.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = AlefSpacing.md),
        verticalArrangement = Arrangement.spacedBy(AlefSpacing.md)
    ) {
        item {
            Text(
                stringResource(R.string.admin_tab_stats),
                style = MaterialTheme.typography.titleMedium,
                color = AlefColors.textPrimary
            )
        }
        item {
            Text(
                text = "${stringResource(R.string.admin_tab_reports)}: ${stats.reportsToday}",
                style = MaterialTheme.typography.bodyLarge,
                color = AlefColors.textPrimary
            )
        }
        item {
            Text(
                text = "${stringResource(R.string.admin_tab_pending)}: $pendingMembers",
                style = MaterialTheme.typography.bodyLarge,
                color = AlefColors.textPrimary
            )
        }
        item { Spacer(Modifier.height(AlefSpacing.md)) }
    }
}
