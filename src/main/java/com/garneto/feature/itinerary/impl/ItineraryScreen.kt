/*
 * Renders the itinerary from the view model's UI state: a row of mode chips, then either the
 * global rule list or a member filter row above the slots that visibleSlots narrows by member and
 * mode. Chip taps, switches and deletes go back to the view model as setViewMode calls or
 * ItineraryEvent values. Editing and adding leave through the navigation callbacks. Apart from
 * scroll positions the screen keeps no state, so everything shown is derived again from the
 * collected state on each recomposition.
 */
package com.garneto.feature.itinerary.impl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.EmptyState
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.family.api.ItineraryEvent
import com.garneto.feature.family.api.ItineraryGlobalRuleData
import com.garneto.feature.family.api.ItinerarySlotData
import com.garneto.feature.family.api.ItineraryUiState
import com.garneto.feature.family.api.ItineraryViewMode
import com.garneto.feature.family.api.SlotType
import com.garneto.feature.family.api.formatTimeRange
import com.garneto.feature.family.api.toDayNames
import java.util.Calendar

/**
 * The itinerary: view-mode and member filters over the slots, or the global rules. The add button
 * opens the slot editor with "new" (the route reads it as no slot) or, on the rules tab, the rule
 * editor.
 */
@Composable
fun ItineraryScreen(
    onBack: () -> Unit,
    onEditSlot: (String) -> Unit,
    onAddGlobalRule: () -> Unit,
    onEditGlobalRule: (String) -> Unit,
    viewModel: ItineraryViewModel = hiltViewModel(),
) {
    // The delegate reads the latest collected value each time state is accessed, so the add
    // button's click lambda checks the view mode current at tap time, not at composition.
    val state by viewModel.uiState.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Horarios") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AlefColors.surface),
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = {
                if (state.viewMode == ItineraryViewMode.GLOBAL_RULES) onAddGlobalRule() else onEditSlot("new")
            }) { Icon(Icons.Default.Add, "Agregar") }
        },
        containerColor = AlefColors.bgPrimary,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            // Scrolls sideways so the four mode chips stay reachable when they do not fit the
            // width.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Mode changes go through setViewMode rather than onEvent.
                viewModeLabels.forEach { (mode, label) ->
                    FilterChip(
                        selected = state.viewMode == mode,
                        onClick = { viewModel.setViewMode(mode) },
                        label = { Text(label) },
                    )
                }
            }
            // The rules list is not narrowed by the member filter.
            if (state.viewMode == ItineraryViewMode.GLOBAL_RULES) {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Rows are keyed by ruleId so each row keeps its identity when others are
                    // deleted; LazyColumn throws if two rules share an id.
                    items(state.globalRules, key = { it.ruleId }) { rule ->
                        GlobalRuleCard(
                            rule = rule,
                            onEdit = { onEditGlobalRule(rule.ruleId) },
                            onDelete = { viewModel.onEvent(ItineraryEvent.DeleteGlobalRule(rule.ruleId)) },
                        )
                    }
                }
            } else {
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Selecting null means no member filter in visibleSlots, so this chip shows
                    // every member's slots.
                    FilterChip(
                        selected = state.selectedMemberId == null,
                        onClick = { viewModel.onEvent(ItineraryEvent.SelectMember(null)) },
                        label = { Text("Todos") },
                    )
                    // Member chips follow the order of state.members; each is selected when its id
                    // equals selectedMemberId.
                    state.members.forEach { member ->
                        FilterChip(
                            selected = state.selectedMemberId == member.id,
                            onClick = { viewModel.onEvent(ItineraryEvent.SelectMember(member.id)) },
                            label = { Text(member.name) },
                        )
                    }
                }
                // Now is read from the device clock and default time zone on each recomposition,
                // so the today and week windows move only when something recomposes the screen.
                val slots = visibleSlots(state, Calendar.getInstance())
                // While loading, an empty result falls through to the list branch and draws an
                // empty list instead of the empty-state message.
                if (slots.isEmpty() && !state.isLoading) {
                    EmptyState(icon = Icons.Default.Schedule, title = "Sin horarios", modifier = Modifier.fillMaxWidth())
                } else {
                    // Rebuilt on each recomposition with the current slots; toggles and deletes
                    // become events, while edits pass straight to onEditSlot.
                    val content = SlotListItemContent(
                        items = slots,
                        onToggle = { id, enabled -> viewModel.onEvent(ItineraryEvent.ToggleSlot(id, enabled)) },
                        onEdit = onEditSlot,
                        onDelete = { id -> viewModel.onEvent(ItineraryEvent.DeleteSlot(id)) },
                    )
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Items are addressed by index into slots and keyed by slotId; duplicate
                        // slot ids make LazyColumn throw.
                        items(slots.size, key = { slots[it].slotId }) { index -> content(this, index) }
                    }
                }
            }
        }
    }
}

private val viewModeLabels = listOf(
    ItineraryViewMode.TODAY to "Hoy",
    ItineraryViewMode.THIS_WEEK to "Semana",
    ItineraryViewMode.ALL to "Todas",
    ItineraryViewMode.GLOBAL_RULES to "Reglas",
)

/**
 * Slots of the selected member (all when none is selected) that fall in the view mode: TODAY keeps
 * recurring slots with today's day bit (bit 0 = Monday, as the editor sets it) and one-time slots
 * dated today; THIS_WEEK keeps recurring slots with any day and one-time slots dated this week.
 */
internal fun visibleSlots(state: ItineraryUiState, now: Calendar): List<ItinerarySlotData> {
    // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and adding 5 mod 7 moves Monday to 0 and
    // Sunday to 6. For example, Wednesday is 4, (4+5)%7 = 2, so todayBit is 0b100.
    val todayBit = 1 shl ((now.get(Calendar.DAY_OF_WEEK) + 5) % 7)
    // Cloned so the caller's Calendar is left unchanged; the copy is today's local midnight.
    val startOfDay = (now.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
    val startOfWeek = (startOfDay.clone() as Calendar).apply {
        // Steps back by the days since Monday, using the same mapping: a Wednesday subtracts 2 and
        // a Sunday subtracts 6, giving Monday at midnight.
        add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
    }
    // Windows use this fixed length and are half-open, so a date equal to the end falls outside
    // the window.
    val dayMs = 24L * 60 * 60 * 1000
    return state.slots
        .filter { state.selectedMemberId == null || it.memberId == state.selectedMemberId }
        .filter { slot ->
            val date = slot.specificDate
            // ALL, and any other mode, keeps every slot that passed the member filter.
            when (state.viewMode) {
                // Infix and binds tighter than !=, so this tests (dayMask and todayBit) != 0; a
                // Monday, Wednesday, Friday mask 0b10101 matches on a Wednesday. A one-time slot
                // with no date never shows here.
                ItineraryViewMode.TODAY -> if (slot.type == SlotType.RECURRING) slot.dayMask and todayBit != 0
                    else date != null && date >= startOfDay.timeInMillis && date < startOfDay.timeInMillis + dayMs
                // Any recurring slot with at least one day counts for the week; a mask of 0 shows
                // only in ALL.
                ItineraryViewMode.THIS_WEEK -> if (slot.type == SlotType.RECURRING) slot.dayMask != 0
                    else date != null && date >= startOfWeek.timeInMillis && date < startOfWeek.timeInMillis + 7 * dayMs
                else -> true
            }
        }
}

/** One slot: icon, name, member, time range and days, its switch and delete button; a tap edits it. */
@Composable
internal fun SlotCard(
    slot: ItinerarySlotData,
    onToggle: (Boolean) -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    // The switch and delete button take their own taps; a tap anywhere else on the card calls
    // onEdit.
    AlefCard(modifier = Modifier.fillMaxWidth().clickable(onClick = onEdit)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(slot.icon ?: "📍", style = MaterialTheme.typography.titleLarge)
            Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(slot.name, color = AlefColors.textPrimary, style = MaterialTheme.typography.titleMedium)
                Text(slot.memberName, color = AlefColors.textSecondary, style = MaterialTheme.typography.bodySmall)
                val when_ = formatTimeRange(slot.startHour, slot.startMinute, slot.endHour, slot.endMinute)
                // One-time slots show "Una vez" in place of day names, whatever their dayMask
                // holds.
                val days = if (slot.type == SlotType.RECURRING) slot.dayMask.toDayNames() else "Una vez"
                Text("$when_ · $days", color = AlefColors.textSecondary, style = MaterialTheme.typography.bodySmall)
                slot.locationLabel?.let { Text(it, color = AlefColors.textMuted, style = MaterialTheme.typography.bodySmall) }
                if (slot.alertIfAbsent) {
                    // Shown only when the absence alert is on, together with its delay in minutes.
                    Text("Alerta si no llega en ${slot.alertAfterMinutes} min", color = AlefColors.warning, style = MaterialTheme.typography.labelSmall)
                }
            }
            // The switch only reports the new value; it shows the change once the caller's state
            // delivers a slot with the new enabled flag.
            Switch(checked = slot.enabled, onCheckedChange = onToggle)
            // Deletes at once through the callback, with no confirmation step.
            IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, "Eliminar") }
        }
    }
}

/** One global rule: name, days, hours and action; a tap edits it. */
@Composable
private fun GlobalRuleCard(rule: ItineraryGlobalRuleData, onEdit: () -> Unit, onDelete: () -> Unit) {
    // Same layout as SlotCard but with no icon or switch; the delete button keeps its own taps.
    AlefCard(modifier = Modifier.fillMaxWidth().clickable(onClick = onEdit)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(rule.name, color = AlefColors.textPrimary, style = MaterialTheme.typography.titleMedium)
                // All four time parts must be present; if any is null the rule reads as all day.
                val hours = if (rule.startHour != null && rule.startMinute != null && rule.endHour != null && rule.endMinute != null) {
                    formatTimeRange(rule.startHour, rule.startMinute, rule.endHour, rule.endMinute)
                } else "Todo el día"
                Text("$hours · ${rule.dayMask.toDayNames()}", color = AlefColors.textSecondary, style = MaterialTheme.typography.bodySmall)
                // Shows the action's enum constant name as it is.
                Text(rule.action.name, color = AlefColors.textMuted, style = MaterialTheme.typography.labelSmall)
            }
            IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, "Eliminar") }
        }
    }
}
