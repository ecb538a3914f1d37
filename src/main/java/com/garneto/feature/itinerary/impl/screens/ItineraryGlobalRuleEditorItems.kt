/*
 * Adds the global rule editor's sections to a LazyListScope, each bound to state holders the
 * caller owns, so edits write straight into those holders and appear on the next recomposition.
 * globalRuleSaveAction reads the same holders only when its returned lambda runs. It builds an
 * ItineraryGlobalRuleData, hands it to saveGlobalRule and then calls onBack. It therefore sees the
 * edits only if it is given the very holders that the sections write to.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.garneto.feature.family.api.GlobalRuleAction
import com.garneto.feature.family.api.ItineraryGlobalRuleData
import com.garneto.feature.family.api.ItineraryUiState
import com.garneto.feature.itinerary.impl.ItineraryViewModel

/** Item sections of the global rule editor's list, each editing the state it is given. */
internal fun LazyListScope.ruleNameField(name: MutableState<String>) {
    // Each keystroke replaces name.value with the field's full text.
    item { SettingsTextField(value = name.value, onValueChange = { name.value = it }, label = "Nombre") }
}

/** "All members" switch (on selects every current member, off clears) and one checkbox per member. */
internal fun LazyListScope.memberSelector(
    allMembersSelected: Boolean,
    selectedMemberIds: MutableState<List<String>>,
    uiState: State<ItineraryUiState>,
) {
    item {
        // Checked comes from the caller, not from the selected ids; turning the switch on replaces
        // the selection with every current member id, and turning it off empties it.
        AlefSettingsRow(label = "Dirigir a todos", helper = "Agrupa la regla a todos los miembros de la familia", trailing = {
            Switch(
                checked = allMembersSelected,
                onCheckedChange = { checked ->
                    selectedMemberIds.value = if (checked) uiState.value.members.map { it.id } else emptyList()
                },
            )
        })
    }
    // One item for each member present in uiState when this list content runs.
    uiState.value.members.forEach { member ->
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Checking appends the id and unchecking removes it; each builds a new list, so
                // the holder sees a changed value.
                Checkbox(
                    checked = member.id in selectedMemberIds.value,
                    onCheckedChange = { checked ->
                        selectedMemberIds.value =
                            if (checked) selectedMemberIds.value + member.id else selectedMemberIds.value - member.id
                    },
                )
                Text(member.name)
            }
        }
    }
}

/** One chip per day label; bit i of the mask is dayLabels[i]. */
internal fun LazyListScope.dayMaskSelector(dayLabels: List<String>, dayMask: MutableIntState) {
    item {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // The xor flips only bit i: with a mask of 0b101, tapping index 1 gives 0b111, and
            // tapping it again gives 0b101.
            dayLabels.forEachIndexed { i, label ->
                FilterChip(
                    selected = dayMask.intValue and (1 shl i) != 0,
                    onClick = { dayMask.intValue = dayMask.intValue xor (1 shl i) },
                    label = { Text(label) },
                )
            }
        }
    }
}

internal fun LazyListScope.timeRangeSelector(
    startHour: MutableIntState,
    startMinute: MutableIntState,
    endHour: MutableIntState,
    endMinute: MutableIntState,
) {
    // Hands the four holders to ItinerarySlotTimeRow, which the slot editor's TimeItem also uses.
    item { ItinerarySlotTimeRow(startHour, startMinute, endHour, endMinute) }
}

/** One chip per action, in declaration order. */
internal fun LazyListScope.actionSelector(action: MutableState<GlobalRuleAction>) {
    item {
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Each chip's onClick is a SetGlobalRuleAction built from that chip's action and the
            // holder.
            GlobalRuleAction.values().forEach { act ->
                FilterChip(
                    selected = action.value == act,
                    onClick = SetGlobalRuleAction(act, action),
                    label = { Text(act.name) },
                )
            }
        }
    }
}

internal fun LazyListScope.enabledSwitch(enabled: MutableState<Boolean>) {
    item {
        // The subtitle is left empty; the switch writes straight into enabled.
        SettingsToggleCard(title = "Habilitada", subtitle = "", checked = enabled.value, onCheckedChange = { enabled.value = it })
    }
}

/** Saves the rule as edited (a null ruleId creates it) and goes back. */
internal fun globalRuleSaveAction(
    ruleId: String?,
    viewModel: ItineraryViewModel,
    onBack: () -> Unit,
    name: MutableState<String>,
    selectedMemberIds: MutableState<List<String>>,
    dayMask: MutableIntState,
    startHour: MutableIntState,
    startMinute: MutableIntState,
    endHour: MutableIntState,
    endMinute: MutableIntState,
    action: MutableState<GlobalRuleAction>,
    enabled: MutableState<Boolean>,
): () -> Unit = {
    viewModel.saveGlobalRule(
        ItineraryGlobalRuleData(
            ruleId = ruleId ?: "",
            name = name.value,
            appliesTo = selectedMemberIds.value,
            dayMask = dayMask.intValue,
            startHour = startHour.intValue,
            startMinute = startMinute.intValue,
            endHour = endHour.intValue,
            endMinute = endMinute.intValue,
            action = action.value,
            enabled = enabled.value,
        )
    )
    onBack()
}

/**
 * A null ruleId labels the button for creating, and any other id labels it for saving.
 */
internal fun globalRuleButtonContent(ruleId: String?): @Composable RowScope.() -> Unit = {
    Text(if (ruleId == null) "Crear regla" else "Guardar regla")
}
