/*
 * Shows a form for one itinerary slot, filled from the slot whose id matches slotId, or from
 * defaults when none matches. It reads the view model's uiState, keeps every editable field as
 * local Compose state keyed on the matched slot, and passes each value with a setter lambda to
 * ItinerarySlotEditorItems inside a LazyColumn. The view model, slotId and onBack are handed on to
 * that child unchanged.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.family.api.SlotType
import com.garneto.feature.itinerary.impl.ItineraryViewModel

@Composable
fun ItinerarySlotEditorScreen(
    slotId: String?,
    onBack: () -> Unit,
    viewModel: ItineraryViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Recomputed only when the slot list or slotId changes; when no slot matches, existing is null
    // and every field below takes its default.
    val existing = remember(uiState.slots, slotId) { uiState.slots.firstOrNull { it.slotId == slotId } }

    // Every field is remembered with existing as its key, so when existing stops being equal to
    // its previous value, all unsaved edits are dropped and the fields are filled again from the
    // new value.
    var name by remember(existing) { mutableStateOf(existing?.name ?: "") }
    // Without an existing slot this picks the first member, or stays null until the member list is non-empty.
    var memberId by remember(existing) { mutableStateOf(existing?.memberId ?: uiState.members.firstOrNull()?.id) }
    // Reruns when existing or the member list changes, which covers members arriving after the
    // first composition. It only assigns while memberId is still null, so a member the user
    // already picked is never replaced.
    LaunchedEffect(existing, uiState.members) {
        if (memberId == null) memberId = uiState.members.firstOrNull()?.id
    }
    var slotType by remember(existing) { mutableStateOf(existing?.type ?: SlotType.RECURRING) }
    var icon by remember(existing) { mutableStateOf(existing?.icon ?: "🏠") }
    var locationLabel by remember(existing) { mutableStateOf(existing?.locationLabel ?: "") }
    // Zero means no day is selected for a new slot; bit i stands for dayLabels[i].
    var dayMask by remember(existing) { mutableIntStateOf(existing?.dayMask ?: 0) }
    // A new slot defaults to 07:00 through 08:00.
    var startHour by remember(existing) { mutableIntStateOf(existing?.startHour ?: 7) }
    var startMinute by remember(existing) { mutableIntStateOf(existing?.startMinute ?: 0) }
    var endHour by remember(existing) { mutableIntStateOf(existing?.endHour ?: 8) }
    var endMinute by remember(existing) { mutableIntStateOf(existing?.endMinute ?: 0) }
    var alertIfAbsent by remember(existing) { mutableStateOf(existing?.alertIfAbsent ?: false) }
    // Defaults to 30 when there is no existing slot.
    var alertAfterMinutes by remember(existing) { mutableIntStateOf(existing?.alertAfterMinutes ?: 30) }
    var enabled by remember(existing) { mutableStateOf(existing?.enabled ?: true) }

    // Seven labels for bits 0 to 6 of dayMask. For example, toggleDay(2) on a mask of 1 gives 1
    // xor 4 = 5, and a second call returns it to 1.
    val dayLabels = listOf("L", "M", "M", "J", "V", "S", "D")
    // Flips the bit for day index i in dayMask.
    fun toggleDay(i: Int) { dayMask = dayMask xor (1 shl i) }

    // The Scaffold's inner padding is applied before the fixed 16dp, so the list starts below the
    // top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { TopBarTitle(slotId) },
                navigationIcon = { TopBarNavigationIcon(onBack) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AlefColors.surface)
            )
        },
        containerColor = AlefColors.bgPrimary
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The child owns no state. Each change goes back through a setter lambda into the
            // variables above, which recomposes this screen with the new values.
            ItinerarySlotEditorItems(
                name = name,
                onNameChange = { name = it },
                icon = icon,
                onIconChange = { icon = it },
                uiState = uiState,
                memberId = memberId,
                onMemberIdChange = { memberId = it },
                slotType = slotType,
                onSlotTypeChange = { slotType = it },
                dayLabels = dayLabels,
                dayMask = dayMask,
                onToggleDay = { toggleDay(it) },
                startHour = startHour,
                onStartHourChange = { startHour = it },
                startMinute = startMinute,
                onStartMinuteChange = { startMinute = it },
                endHour = endHour,
                onEndHourChange = { endHour = it },
                endMinute = endMinute,
                onEndMinuteChange = { endMinute = it },
                locationLabel = locationLabel,
                onLocationLabelChange = { locationLabel = it },
                alertIfAbsent = alertIfAbsent,
                onAlertIfAbsentChange = { alertIfAbsent = it },
                alertAfterMinutes = alertAfterMinutes,
                onAlertAfterMinutesChange = { alertAfterMinutes = it },
                enabled = enabled,
                onEnabledChange = { enabled = it },
                slotId = slotId,
                viewModel = viewModel,
                onBack = onBack
            )
        }
    }
}
