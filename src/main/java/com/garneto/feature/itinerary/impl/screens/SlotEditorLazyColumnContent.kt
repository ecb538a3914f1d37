/*
 * Builds the item list for the itinerary slot editor. The class is itself a function over
 * LazyListScope: when invoked, it adds one lazy item per editor section. Each section reads and
 * writes the Compose state holders passed into the constructor, so edits land directly in those
 * holders. The last item receives every holder plus slotId, viewModel and onBack, so saving works
 * with whatever values are current at that moment.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.family.api.ItineraryUiState
import com.garneto.feature.family.api.SlotType

/** Contenido del LazyColumn del editor de franjas del itinerario. */
private class SlotEditorLazyColumnContent(
    val name: MutableState<String>,
    val icon: MutableState<String>,
    val uiState: State<ItineraryUiState>,
    val selectedMemberId: MutableState<String?>,
    val slotType: MutableState<SlotType>,
    val dayLabels: List<String>,
    val dayMask: MutableIntState,
    val startHour: MutableIntState,
    val startMinute: MutableIntState,
    val endHour: MutableIntState,
    val endMinute: MutableIntState,
    val locationLabel: MutableState<String>,
    val alertIfAbsent: MutableState<Boolean>,
    val alertAfterMinutes: MutableIntState,
    val enabled: MutableState<Boolean>,
    val slotId: String,
    val viewModel: com.garneto.feature.itinerary.impl.ItineraryViewModel,
    val onBack: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Items are added in a fixed order. The member check reads uiState.value when invoke runs, so
     * whether the member item appears depends on the members list at that time.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item { NameItem(name) }
        scope.item { IconItem(icon) }
        // When the members list is empty this item is skipped entirely, and selectedMemberId keeps
        // whatever value it already had.
        if (uiState.value.members.isNotEmpty()) scope.item { MemberItem(uiState, selectedMemberId) }
        scope.item { SlotTypeItem(slotType) }
        scope.item { DayItem(dayLabels, dayMask) }
        scope.item { TimeItem(startHour, startMinute, endHour, endMinute) }
        scope.item { LocationItem(locationLabel) }
        // The alert switch and its minutes row share one lazy item, so the row appears or
        // disappears inside that item rather than as a separate list entry.
        scope.item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Alertar si no se detecta", color = AlefColors.textSecondary)
                Spacer(Modifier.weight(1f))
                Switch(
                    checked = alertIfAbsent.value,
                    onCheckedChange = { isCheckedChange -> alertIfAbsent.value = isCheckedChange },
                )
            }
            // Turning the switch off only hides the field. The alertAfterMinutes value is kept and
            // is still passed to SaveItem.
            if (alertIfAbsent.value) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Después de", color = AlefColors.textSecondary)
                    // Any text that does not parse as an Int stores 0. For example, clearing "15"
                    // to "" or typing "1a" sets 0, and the field then shows "0".
                    OutlinedTextField(
                        value = alertAfterMinutes.intValue.toString(),
                        onValueChange = { alertAfterMinutes.intValue = it.toIntOrNull() ?: 0 },
                        modifier = Modifier.width(80.dp).padding(start = 8.dp),
                        singleLine = true,
                    )
                    Text("min", modifier = Modifier.padding(start = 8.dp), color = AlefColors.textSecondary)
                }
            }
        }
        scope.item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Habilitado", color = AlefColors.textSecondary)
                Spacer(Modifier.weight(1f))
                Switch(checked = enabled.value, onCheckedChange = { isCheckedChange -> enabled.value = isCheckedChange })
            }
        }
        // Holders are passed by name rather than as plain values, so SaveItem reads their current
        // contents at save time.
        scope.item { SaveItem(slotId = slotId, onBack = onBack, name = name, selectedMemberId = selectedMemberId, slotType = slotType, icon = icon, locationLabel = locationLabel, dayMask = dayMask, startHour = startHour, startMinute = startMinute, endHour = endHour, endMinute = endMinute, enabled = enabled, viewModel = viewModel, alertIfAbsent = alertIfAbsent, alertAfterMinutes = alertAfterMinutes) }
    }
}
