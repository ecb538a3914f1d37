/*
 * Shows the family members held by the view model, along with dialogs to add, edit and delete
 * members and snackbars that report how an add attempt turned out. Three remembered state values
 * decide which dialog is open: showAddDialog, memberToEdit and memberToDelete. Setting one to true
 * or to a member opens its dialog, and setting it back to false or null closes it. Outcomes of an
 * add arrive through viewModel.addResult, and an effect keyed on that value turns each outcome
 * into a snackbar and closes the add dialog on success. List rows, the floating button and the top
 * bar only change this local state or call view model methods.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.EmptyState
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTextStyles
import com.garneto.feature.family.api.AddMemberResult
import com.garneto.feature.family.api.UiFamilyMember
import kotlinx.coroutines.launch

@Composable
fun FamilyManagerScreen(
    onBack: () -> Unit,
    onNavigateToSimilarity: () -> Unit = {},
    currentTier: ProfileTier = ProfileTier.HOGAR,
    viewModel: FamilyManagerViewModel = hiltViewModel()
) {
    // Collected in a lifecycle-aware way, so the screen recomposes whenever the list changes. The
    // list drives the subtitle count, the choice between empty state and list, and whether the
    // similarity button appears.
    val members by viewModel.members.collectAsStateWithLifecycle()
    // These three values use remember rather than rememberSaveable, so an open dialog survives
    // recomposition but is reset when the activity is recreated.
    var showAddDialog by remember { mutableStateOf(false) }
    var memberToEdit by remember { mutableStateOf<UiFamilyMember?>(null) }
    var memberToDelete by remember { mutableStateOf<UiFamilyMember?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // With the initial value null, the when below falls into its else branch until the first real
    // result arrives.
    val addResult by viewModel.addResult.collectAsStateWithLifecycle(initialValue = null)
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine.
    val noFaceMsg = stringResource(R.string.family_add_no_face)
    
    // The effect runs again only when the collected addResult value changes.
    LaunchedEffect(addResult) {
        when (val result = addResult) {
            is AddMemberResult.Success -> {
                showAddDialog = false
                // Launched in the composition scope rather than the effect's own coroutine.
                // showSnackbar suspends until the snackbar goes away, so a key change that
                // restarts the effect does not cancel a snackbar that is still showing.
                scope.launch {
                    snackbarHostState.showSnackbar("Miembro agregado exitosamente")
                }
            }
            is AddMemberResult.LimitReached -> {
                scope.launch {
                    // The plan name comes from the tier: NEGOCIO gives "Clínica", FREE gives
                    // "Particular", and every other tier gives "Hogar".
                    snackbarHostState.showSnackbar(
                            "Tu plan ${if (currentTier == ProfileTier.NEGOCIO) "Clínica" else if (currentTier == ProfileTier.FREE) "Particular" else "Hogar"} alcanzó el límite de miembros. Actualiza tu plan para agregar más."
                    )
                }
            }
            is AddMemberResult.NoFaceDetected -> {
                // Uses the string resolved at composition time instead of a hard-coded text.
                scope.launch {
                    snackbarHostState.showSnackbar(noFaceMsg)
                }
            }
            is AddMemberResult.Error -> {
                scope.launch {
                    // Shows whatever message the Error result carries, unchanged.
                    snackbarHostState.showSnackbar(result.message)
                }
            }
            else -> {}
        }
    }

    // Stays open until the user dismisses it or a Success result clears the flag. Limit, no-face
    // and error results leave it open.
    if (showAddDialog) {
        AddMemberDialog(
            currentTier = currentTier,
                onAdd = { name, type, avatarPath, deviceId ->
                viewModel.addMember(name, type, avatarPath.ifEmpty { null }, deviceId)
            },
            onDismiss = { showAddDialog = false }
        )
    }

    // The dialog stays open as long as memberToEdit is non-null. In this code only onDismiss
    // clears it, because saving and assigning captures do not close it.
    memberToEdit?.let { member ->
            val unassignedFaceCaptures = viewModel.getUnassignedFaceCaptures()
            EditMemberDialog(
            member = member,
            availableCaptures = unassignedFaceCaptures,
            null,
            onSave = { request -> viewModel.updateMemberFull(member.id, request) },
            onAssignCapture = { captureId -> viewModel.assignFaceCaptureToMember(captureId, member.id) },
            onUnassignCapture = { captureId -> viewModel.unassignFaceCapture(captureId) },
            {},
            onDismiss = { memberToEdit = null }
        )
    }

    // Confirming deletes the member by id and then closes the dialog. Dismissing only closes it.
    memberToDelete?.let { member ->
        ConfirmDialog(
            title = stringResource(R.string.family_delete_title),
            message = stringResource(R.string.family_delete_message, member.name),
            confirmLabel = stringResource(R.string.family_delete_confirm),
            dismissLabel = stringResource(R.string.family_delete_cancel),
            onConfirm = {
                viewModel.deleteMember(member.id)
                memberToDelete = null
            },
            onDismiss = { memberToDelete = null }
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(
                            text = stringResource(R.string.family_manager_title),
                            style = AlefTextStyles.HeadingMedium,
                            color = AlefColors.textPrimary
                        )
                        // Adds "s" for any count other than one: 0 shows "0 miembros", 1 shows "1
                        // miembro" and 3 shows "3 miembros".
                        Text(
                            text = "${members.size} miembro${if (members.size != 1) "s" else ""}",
                            style = AlefTextStyles.Caption,
                            color = AlefColors.textMuted
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = stringResource(R.string.common_back),
                            tint = AlefColors.textPrimary
                        )
                    }
                },
                    actions = {
                            // Similarity analysis button
                            if (members.size >= 2) {
                                // Appears only when there are at least two members to compare.
                                IconButton(onClick = onNavigateToSimilarity) {
                                        Icon(
                                                imageVector = Icons.Default.Analytics,
                                                contentDescription = "Análisis de similitud genética",
                                                tint = AlefColors.brandPrimary
                                        )
                                }
                            }
                    },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AlefColors.bgPrimary
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
                val canAddMember = remember(members) { viewModel.canAddMember() }
            FloatingActionButton(
                onClick = { 
                    if (canAddMember) {
                        // If canAddMember is false, a tap does nothing. The button stays visible
                        // but takes the muted color. canAddMember is recomputed only when the
                        // members list changes.
                        showAddDialog = true
                    }
                },
                containerColor = if (canAddMember) {
                    AlefColors.brandPrimary
                } else {
                    AlefColors.textMuted
                }
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = AlefSpacing.md),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = stringResource(R.string.family_add_fab),
                        tint = AlefColors.textOnPrimary
                    )
                    Spacer(modifier = Modifier.width(AlefSpacing.xs))
                    Text(
                        text = stringResource(R.string.family_add_fab),
                        style = AlefTextStyles.BodyMedium,
                        color = AlefColors.textOnPrimary
                    )
                }
            }
        },
        containerColor = AlefColors.bgPrimary
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AlefColors.bgPrimary)
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list shows the full-size empty state instead of an empty LazyColumn.
            if (members.isEmpty()) {
                EmptyState(
                    icon = Icons.Default.Person,
                    title = stringResource(R.string.family_empty_title),
                    subtitle = stringResource(R.string.family_empty_subtitle),
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AlefSpacing.md)
                ) {
                            // A row click stores the member in memberToEdit and a delete click
                            // stores it in memberToDelete, which opens the matching dialog above
                            // on the next recomposition.
                            familyMemberItems(
                            members = members,
                            onMemberClick = { member -> memberToEdit = member },
                            onDeleteClick = { member -> memberToDelete = member }
                    )
                }
            }
        }
    }
}
