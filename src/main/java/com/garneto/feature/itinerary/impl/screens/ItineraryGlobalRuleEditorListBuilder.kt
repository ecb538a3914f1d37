/*
 * Fills a lazy column with a global rule editor form: a name field, member, day and time-range
 * selectors, an action selector, an enabled switch and a save button. The builder keeps the form's
 * mutable state holders and hands the same holder instances both to the section helpers and to
 * globalRuleSaveAction. Sections are emitted in a fixed order each time the builder is invoked.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.garneto.feature.family.api.GlobalRuleAction
import com.garneto.feature.family.api.ItineraryUiState
import com.garneto.feature.itinerary.impl.ItineraryViewModel

/**
 * Implements the function type taking LazyListScope, so an instance can be passed wherever
 * LazyColumn content is expected. allMembersSelected and ruleId are plain values fixed at
 * construction, unlike the state holders.
 */
private class ItineraryGlobalRuleEditorListBuilder(
    private val name: MutableState<String>,
    private val allMembersSelected: Boolean,
    private val selectedMemberIds: MutableState<List<String>>,
    private val uiState: State<ItineraryUiState>,
    private val dayLabels: List<String>,
    private val dayMask: MutableIntState,
    private val startHour: MutableIntState,
    private val startMinute: MutableIntState,
    private val endHour: MutableIntState,
    private val endMinute: MutableIntState,
    private val action: MutableState<GlobalRuleAction>,
    private val enabled: MutableState<Boolean>,
    private val ruleId: String?,
    private val viewModel: ItineraryViewModel,
    private val onBack: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.ruleNameField(name)
        lazyColumn.memberSelector(allMembersSelected, selectedMemberIds, uiState)
        lazyColumn.dayMaskSelector(dayLabels, dayMask)
        lazyColumn.timeRangeSelector(startHour, startMinute, endHour, endMinute)
        lazyColumn.actionSelector(action)
        lazyColumn.enabledSwitch(enabled)
        // name.value is read while this item composes, so the button's enabled flag is recomputed
        // when name changes.
        lazyColumn.item {
            // Saving is only possible once the rule has a non-blank name.
            Button(
                onClick = globalRuleSaveAction(
                    ruleId = ruleId,
                    viewModel = viewModel,
                    onBack = onBack,
                    name = name,
                    selectedMemberIds = selectedMemberIds,
                    dayMask = dayMask,
                    startHour = startHour,
                    startMinute = startMinute,
                    endHour = endHour,
                    endMinute = endMinute,
                    action = action,
                    enabled = enabled,
                ),
                modifier = Modifier.fillMaxWidth(),
                enabled = name.value.isNotBlank(),
                content = globalRuleButtonContent(ruleId),
            )
        }
    }
}
