/*
 * Builds the slot editor form in two ways over the same private widgets. ItinerarySlotEditorItems
 * takes plain values with change callbacks and adds list items, while NameItem through SaveItem
 * bind each widget to a MutableState holder the caller owns. Both paths end in saveSlot, which
 * merges the edited fields with the stored slot's date and camera ids and sends a CreateSlot or
 * UpdateSlot event before onBack runs. Saving is enabled only when the name is not blank and a
 * member is chosen, which keeps the member id's !! from failing.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.family.api.FamilyMemberData
import com.garneto.feature.family.api.ItineraryEvent
import com.garneto.feature.family.api.ItinerarySlotData
import com.garneto.feature.family.api.ItineraryUiState
import com.garneto.feature.family.api.SlotType
import com.garneto.feature.itinerary.impl.ItineraryViewModel

/**
 * A null slotId means a new slot, matching saveSlot's create case.
 */
@Composable
internal fun TopBarTitle(slotId: String?) {
    Text(if (slotId == null) "Nueva franja" else "Editar franja")
}

@Composable
internal fun TopBarNavigationIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
}

/** The slot editor's fields, in form order, with the save button last. */
internal fun LazyListScope.ItinerarySlotEditorItems(
    name: String,
    onNameChange: (String) -> Unit,
    icon: String,
    onIconChange: (String) -> Unit,
    uiState: ItineraryUiState,
    memberId: String?,
    onMemberIdChange: (String) -> Unit,
    slotType: SlotType,
    onSlotTypeChange: (SlotType) -> Unit,
    dayLabels: List<String>,
    dayMask: Int,
    onToggleDay: (Int) -> Unit,
    startHour: Int,
    onStartHourChange: (Int) -> Unit,
    startMinute: Int,
    onStartMinuteChange: (Int) -> Unit,
    endHour: Int,
    onEndHourChange: (Int) -> Unit,
    endMinute: Int,
    onEndMinuteChange: (Int) -> Unit,
    locationLabel: String,
    onLocationLabelChange: (String) -> Unit,
    alertIfAbsent: Boolean,
    onAlertIfAbsentChange: (Boolean) -> Unit,
    alertAfterMinutes: Int,
    onAlertAfterMinutesChange: (Int) -> Unit,
    enabled: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    slotId: String?,
    viewModel: ItineraryViewModel,
    onBack: () -> Unit,
) {
    // Each field reports its full text through its callback, and the caller decides what to store.
    item { SettingsTextField(value = name, onValueChange = onNameChange, label = "Nombre") }
    item { SettingsTextField(value = icon, onValueChange = onIconChange, label = "Icono") }
    // With no members there is no chip row, so save stays disabled unless the caller already
    // passes a memberId.
    if (uiState.members.isNotEmpty()) item { SlotMemberChips(uiState.members, memberId, onMemberIdChange) }
    item { SlotTypeChips(slotType, onSlotTypeChange) }
    item { SlotDayChips(dayLabels, dayMask, onToggleDay) }
    item {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both time fields sit in one row, and each clamps its own hour and minute.
            SlotTimeField("Hora inicio", startHour, onStartHourChange, startMinute, onStartMinuteChange)
            SlotTimeField("Hora fin", endHour, onEndHourChange, endMinute, onEndMinuteChange)
        }
    }
    // If left blank, saveSlot stores the location as null.
    item { SettingsTextField(value = locationLabel, onValueChange = onLocationLabelChange, label = "¿Dónde? (opcional)") }
    item { Column {
        SlotSwitchRow("Alertar si no se detecta", alertIfAbsent, onAlertIfAbsentChange)
        // The minutes field is hidden when alerts are off, but its value is still passed to
        // saveSlot.
        if (alertIfAbsent) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Después de", color = AlefColors.textSecondary)
                // Text that is not a number keeps the old value, and numbers are clamped, so "300"
                // becomes 120 and "0" becomes 1.
                OutlinedTextField(
                    value = alertAfterMinutes.toString(),
                    onValueChange = { onAlertAfterMinutesChange(it.toIntOrNull()?.coerceIn(1, 120) ?: alertAfterMinutes) },
                    modifier = Modifier.width(80.dp).padding(start = 8.dp),
                    singleLine = true,
                )
                Text("min", modifier = Modifier.padding(start = 8.dp), color = AlefColors.textSecondary)
            }
        }
    } }
    item { SlotSwitchRow("Habilitado", enabled, onEnabledChange) }
    item {
        // This enabled test is what guarantees memberId is non-null when the click runs.
        SlotSaveButton(name.isNotBlank() && memberId != null) {
            saveSlot(
                viewModel, slotId, uiState, memberId!!, slotType, name, icon, locationLabel, dayMask,
                startHour, startMinute, endHour, endMinute, alertIfAbsent, alertAfterMinutes, enabled,
            )
            // Runs only after saveSlot has sent its event.
            onBack()
        }
    }
}

/**
 * Sends the edited slot to the view model: a null slotId creates it, any other updates it. The
 * fields this form does not edit (date, expected cameras) are kept from the stored slot.
 */
private fun saveSlot(
    viewModel: ItineraryViewModel,
    slotId: String?,
    uiState: ItineraryUiState,
    memberId: String,
    slotType: SlotType,
    name: String,
    icon: String,
    locationLabel: String,
    dayMask: Int,
    startHour: Int,
    startMinute: Int,
    endHour: Int,
    endMinute: Int,
    alertIfAbsent: Boolean,
    alertAfterMinutes: Int,
    enabled: Boolean,
) {
    // When no stored slot has this id, as with a new slot, the date is null and the camera list is
    // empty.
    val existing = uiState.slots.firstOrNull { it.slotId == slotId }
    // The member name is copied from the current member list, or set to "" if the id is not there;
    // a blank location becomes null.
    val slot = ItinerarySlotData(
        slotId = slotId ?: "",
        memberId = memberId,
        memberName = uiState.members.firstOrNull { it.id == memberId }?.name ?: "",
        type = slotType,
        name = name,
        icon = icon,
        locationLabel = locationLabel.ifBlank { null },
        dayMask = dayMask,
        startHour = startHour,
        startMinute = startMinute,
        endHour = endHour,
        endMinute = endMinute,
        specificDate = existing?.specificDate,
        expectedCameraIds = existing?.expectedCameraIds ?: emptyList(),
        alertIfAbsent = alertIfAbsent,
        alertAfterMinutes = alertAfterMinutes,
        enabled = enabled,
    )
    // Only the event type depends on slotId, and a new slot carries "" as its id. A new one-time
    // slot has no date, so visibleSlots shows it only in ALL mode.
    viewModel.onEvent(if (slotId == null) ItineraryEvent.CreateSlot(slot) else ItineraryEvent.UpdateSlot(slot))
}

@Composable
private fun SlotMemberChips(members: List<FamilyMemberData>, memberId: String?, onMemberIdChange: (String) -> Unit) {
    // Tapping the chip that is already selected sends the same id again, so the member cannot be
    // cleared here.
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        members.forEach { member ->
            FilterChip(selected = member.id == memberId, onClick = { onMemberIdChange(member.id) }, label = { Text(member.name) })
        }
    }
}

@Composable
private fun SlotTypeChips(slotType: SlotType, onSlotTypeChange: (SlotType) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Exactly one chip is selected: the one matching slotType.
        FilterChip(selected = slotType == SlotType.RECURRING, onClick = { onSlotTypeChange(SlotType.RECURRING) }, label = { Text("Recurrente") })
        FilterChip(selected = slotType == SlotType.ONE_TIME, onClick = { onSlotTypeChange(SlotType.ONE_TIME) }, label = { Text("Una vez") })
    }
}

/** Bit i of the mask is dayLabels[i]; the index tells the two "M" apart. */
@Composable
private fun SlotDayChips(dayLabels: List<String>, dayMask: Int, onToggleDay: (Int) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // A tap reports only the index; the caller flips the bit, as DayItem does with xor.
        dayLabels.forEachIndexed { i, label ->
            FilterChip(selected = dayMask and (1 shl i) != 0, onClick = { onToggleDay(i) }, label = { Text(label) })
        }
    }
}

/** Hour and minute fields, clamped to 0..23 and 0..59; text that is not a number keeps the value. */
@Composable
private fun SlotTimeField(label: String, hour: Int, onHourChange: (Int) -> Unit, minute: Int, onMinuteChange: (Int) -> Unit) {
    androidx.compose.foundation.layout.Column {
        Text(label, color = AlefColors.textSecondary, style = MaterialTheme.typography.labelMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field always shows two digits, so typing after "07" gives "078", which parses to
            // 78 and clamps to 23; an emptied field keeps the old hour.
            OutlinedTextField(
                value = "%02d".format(hour),
                onValueChange = { onHourChange(it.toIntOrNull()?.coerceIn(0, 23) ?: hour) },
                singleLine = true,
                modifier = Modifier.width(60.dp),
            )
            Text(":", style = MaterialTheme.typography.titleMedium)
            // Minutes follow the same rule: "5" shows as "05", and "90" clamps to 59.
            OutlinedTextField(
                value = "%02d".format(minute),
                onValueChange = { onMinuteChange(it.toIntOrNull()?.coerceIn(0, 59) ?: minute) },
                singleLine = true,
                modifier = Modifier.width(60.dp),
            )
        }
    }
}

@Composable
private fun SlotSwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = AlefColors.textSecondary)
        // The spacer takes up the free width, so the switch sits at the row's end.
        Spacer(Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
private fun SlotSaveButton(enabled: Boolean, onClick: () -> Unit) {
    // A disabled button ignores taps, so onClick runs only while enabled is true.
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) { Text("Guardar") }
}

// The same sections over state holders, for SlotEditorLazyColumnContent.

@Composable
internal fun NameItem(name: MutableState<String>) = SettingsTextField(name.value, { name.value = it }, "Nombre")

/**
 * Like NameItem, each of these items writes the widget's new value straight into its holder.
 */
@Composable
internal fun IconItem(icon: MutableState<String>) = SettingsTextField(icon.value, { icon.value = it }, "Icono")

/**
 * Reads members from uiState on each recomposition, and a chip tap stores that member's id.
 */
@Composable
internal fun MemberItem(uiState: State<ItineraryUiState>, selectedMemberId: MutableState<String?>) =
    SlotMemberChips(uiState.value.members, selectedMemberId.value) { selectedMemberId.value = it }

@Composable
internal fun SlotTypeItem(slotType: MutableState<SlotType>) = SlotTypeChips(slotType.value) { slotType.value = it }

/**
 * Flips bit it of the mask with xor, the same toggle dayMaskSelector uses.
 */
@Composable
internal fun DayItem(dayLabels: List<String>, dayMask: MutableIntState) =
    SlotDayChips(dayLabels, dayMask.intValue) { dayMask.intValue = dayMask.intValue xor (1 shl it) }

@Composable
internal fun TimeItem(startHour: MutableIntState, startMinute: MutableIntState, endHour: MutableIntState, endMinute: MutableIntState) =
    ItinerarySlotTimeRow(startHour, startMinute, endHour, endMinute)

@Composable
internal fun LocationItem(locationLabel: MutableState<String>) = ItinerarySlotLocationField(locationLabel)

/**
 * Uses the same condition as the save item in ItinerarySlotEditorItems: enabled only with a
 * non-blank name and a chosen member.
 */
@Composable
internal fun SaveItem(
    slotId: String?,
    onBack: () -> Unit,
    name: MutableState<String>,
    selectedMemberId: MutableState<String?>,
    slotType: MutableState<SlotType>,
    icon: MutableState<String>,
    locationLabel: MutableState<String>,
    dayMask: MutableIntState,
    startHour: MutableIntState,
    startMinute: MutableIntState,
    endHour: MutableIntState,
    endMinute: MutableIntState,
    enabled: MutableState<Boolean>,
    viewModel: ItineraryViewModel,
    alertIfAbsent: MutableState<Boolean>,
    alertAfterMinutes: MutableIntState,
) = SlotSaveButton(name.value.isNotBlank() && selectedMemberId.value != null) {
    // Reads viewModel.uiState.value at click time, so saveSlot sees the current members and stored
    // slots rather than those of the last composition.
    saveSlot(
        viewModel, slotId, viewModel.uiState.value, selectedMemberId.value!!, slotType.value, name.value, icon.value,
        locationLabel.value, dayMask.intValue, startHour.intValue, startMinute.intValue, endHour.intValue,
        endMinute.intValue, alertIfAbsent.value, alertAfterMinutes.intValue, enabled.value,
    )
    // Navigates back only after the event has been sent.
    onBack()
}
