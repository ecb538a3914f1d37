/*
 * Presents the active profile's itinerary: it lists the slots of that profile's family members,
 * its global rules and the members themselves. The active-profile flow drives `loadData`, which
 * combines two DAO flows into the single `uiState`. Changing profile cancels the previous load,
 * and a null profile resets the state. Create, update, delete and toggle calls only write through
 * the DAO and never edit `uiState`. The screen changes only when the observed slot and rule flows
 * emit again.
 */
package com.garneto.feature.itinerary.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.FamilyMemberDao
import com.garneto.core.database.dao.ItineraryDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.database.entity.ItineraryGlobalRule
import com.garneto.core.database.entity.ItinerarySlot
import com.garneto.feature.family.api.FamilyMemberData
import com.garneto.feature.family.api.FamilyRole
import com.garneto.feature.family.api.GlobalRuleAction
import com.garneto.feature.family.api.ItineraryEvent
import com.garneto.feature.family.api.ItineraryGlobalRuleData
import com.garneto.feature.family.api.ItinerarySlotData
import com.garneto.feature.family.api.ItineraryUiState
import com.garneto.feature.family.api.ItineraryViewMode
import com.garneto.feature.family.api.SlotType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Hilt supplies all three DAOs, and the ViewModel holds no other state source.
 */
@HiltViewModel
class ItineraryViewModel @Inject constructor(
    private val itineraryDao: ItineraryDao,
    private val familyMemberDao: FamilyMemberDao,
    private val profileDao: ProfileDao
) : ViewModel() {

    /**
     * This is the only mutable state, and every write goes through `update`, so concurrent
     * coroutines cannot overwrite each other's changes.
     */
    private val _uiState = MutableStateFlow(ItineraryUiState())
    val uiState: StateFlow<ItineraryUiState> = _uiState.asStateFlow()

    /**
     * This is the running `loadData` collection, kept so that a profile change or a null profile
     * can stop the old profile's flows from writing into the state.
     */
    private var loadJob: Job? = null

    /**
     * This stays subscribed for the ViewModel's lifetime because the `init` collector never stops,
     * so `createGlobalRule` can rely on `.value` being the latest id. The value is null until the
     * DAO first emits.
     */
    private val activeProfileId = profileDao.getActiveFlow()
        .map { it?.id }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * This stays `TODAY` until the state is first read, and is shared only while collected,
     * stopping 5 s after the last collector leaves.
     */
    val viewMode: StateFlow<ItineraryViewMode> = _uiState
        .map { it.viewMode }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ItineraryViewMode.TODAY)

    init {
        viewModelScope.launch {
            // `collectLatest` alone would not stop an old load, because `loadData` returns after
            // launching its own job. `loadData` cancels `loadJob` itself.
            activeProfileId.collectLatest { profileId ->
                if (profileId != null) {
                    loadData(profileId)
                } else {
                    loadJob?.cancel()
                    // This replaces the whole state with defaults, dropping the previous profile's
                    // slots, rules, members and selection.
                    _uiState.update { ItineraryUiState() }
                }
            }
        }
    }

    /**
     * Only `id`, `name` and `avatarPath` come from the entity. The other fields are fixed to null
     * or to `FamilyRole.FAMILY`.
     */
    private fun FamilyMember.toData(): FamilyMemberData =
        FamilyMemberData(id, name, avatarPath, null, FamilyRole.FAMILY, null)

    /**
     * `appliesTo` is stored comma-joined. Splitting then filtering empties turns "a,,b" into [a,
     * b] and "" into an empty list. Any action string it does not recognise, including
     * "full_alerts", becomes `FULL_ALERTS`.
     */
    private fun ItineraryGlobalRule.toData(): ItineraryGlobalRuleData =
        ItineraryGlobalRuleData(
            ruleId,
            name,
            appliesTo.split(",").filter { it.isNotEmpty() },
            dayMask,
            startHour,
            startMinute,
            endHour,
            endMinute,
            when (action) {
                "silent" -> GlobalRuleAction.SILENT
                "alert_only_emergency" -> GlobalRuleAction.ALERT_ONLY_EMERGENCY
                else -> GlobalRuleAction.FULL_ALERTS
            },
            enabled
        )

    /**
     * The member name comes from the list taken when loading began, so a slot whose member is not
     * in it shows "Unknown". Any type other than "recurring" maps to `ONE_TIME`, and null camera
     * ids give an empty list.
     */
    private fun ItinerarySlot.toData(members: List<FamilyMember>): ItinerarySlotData {
        val member = members.firstOrNull { it.id == memberId }
        return ItinerarySlotData(
            slotId,
            memberId,
            member?.name ?: "Unknown",
            if (type == "recurring") SlotType.RECURRING else SlotType.ONE_TIME,
            name,
            icon,
            locationLabel,
            dayMask,
            startHour,
            startMinute,
            endHour,
            endMinute,
            specificDate,
            expectedCameraIds?.split(",")?.filter { it.isNotEmpty() } ?: emptyList(),
            alertIfAbsent,
            alertAfterMinutes,
            enabled
        )
    }

    private fun loadData(profileId: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // `isLoading` stays true until the combined flow first emits, and that only happens
            // once both sources have emitted.
            _uiState.update { it.copy(isLoading = true) }

            // Members are read once per load, so added or removed members appear only after the
            // next `loadData`, which runs when the profile id emits again.
            val members = familyMemberDao.getByProfile(profileId)
            val memberData = members.map { it.toData() }

            // Combine slots and global rules into one UI update
            val memberIds = members.map { it.id }
            // The id list is fixed for this load, so the slot query covers only the members found
            // above.
            val slotsFlow = itineraryDao.observeByMembers(memberIds)
            val globalRulesFlow = itineraryDao.observeGlobalRulesByProfile(profileId)

            // After both flows have produced a value, each new emission from either one recomputes
            // all three lists. `collect` does not return while the flows are live, so `loadJob`
            // runs until it is cancelled.
            combine(
                slotsFlow,
                globalRulesFlow
            ) { slots, globalRules ->
                Triple(
                    slots.map { it.toData(members) },
                    globalRules.map { it.toData() },
                    memberData
                )
            }.collect { (slots, globalRules, members) ->
                _uiState.update {
                    it.copy(
                        slots = slots,
                        globalRules = globalRules,
                        members = members,
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * Each branch except `SelectMember` launches its own coroutine and returns without waiting.
     * Failures are not caught here.
     */
    fun onEvent(event: ItineraryEvent) {
        when (event) {
            is ItineraryEvent.CreateSlot -> createSlot(event.slot)
            is ItineraryEvent.UpdateSlot -> updateSlot(event.slot)
            is ItineraryEvent.DeleteSlot -> deleteSlot(event.slotId)
            is ItineraryEvent.ToggleSlot -> toggleSlot(event.slotId, event.enabled)
            is ItineraryEvent.CreateGlobalRule -> createGlobalRule(event.rule)
            is ItineraryEvent.UpdateGlobalRule -> updateGlobalRule(event.rule)
            is ItineraryEvent.DeleteGlobalRule -> deleteGlobalRule(event.ruleId)
            is ItineraryEvent.SelectMember -> selectMember(event.memberId)
        }
    }

    /**
     * `viewMode` derives from this field, so its collectors see the change.
     */
    fun setViewMode(mode: ItineraryViewMode) {
        _uiState.update { it.copy(viewMode = mode) }
    }

    private fun createSlot(slotData: ItinerarySlotData) {
        viewModelScope.launch {
            // One timestamp fills both `createdAt` and `updatedAt`, so a new slot starts with them
            // equal.
            val now = System.currentTimeMillis()
            // A fresh random UUID becomes the id. An empty camera list is stored as "", which
            // `toData` reads back as an empty list.
            val slot = ItinerarySlot(
                slotId = UUID.randomUUID().toString(),
                memberId = slotData.memberId,
                type = if (slotData.type == SlotType.RECURRING) "recurring" else "one_time",
                name = slotData.name,
                icon = slotData.icon,
                locationLabel = slotData.locationLabel,
                null,
                null,
                dayMask = slotData.dayMask,
                startHour = slotData.startHour,
                startMinute = slotData.startMinute,
                endHour = slotData.endHour,
                endMinute = slotData.endMinute,
                specificDate = slotData.specificDate,
                expectedCameraIds = slotData.expectedCameraIds.joinToString(","),
                alertIfAbsent = slotData.alertIfAbsent,
                alertAfterMinutes = slotData.alertAfterMinutes,
                null,
                enabled = slotData.enabled,
                createdAt = now,
                updatedAt = now
            )
            // The list refreshes only through `observeByMembers` emitting again, not from this
            // call.
            itineraryDao.insertSlot(slot)
        }
    }

    private fun updateSlot(slotData: ItinerarySlotData) {
        viewModelScope.launch {
            // A slot id not in the database ends the call silently. `copy` keeps the stored id,
            // `createdAt`, `updatedAt` and every field not listed.
            val existing = itineraryDao.getSlotById(slotData.slotId) ?: return@launch
            val updated = existing.copy(
                memberId = slotData.memberId,
                type = if (slotData.type == SlotType.RECURRING) "recurring" else "one_time",
                name = slotData.name,
                icon = slotData.icon,
                locationLabel = slotData.locationLabel,
                dayMask = slotData.dayMask,
                startHour = slotData.startHour,
                startMinute = slotData.startMinute,
                endHour = slotData.endHour,
                endMinute = slotData.endMinute,
                specificDate = slotData.specificDate,
                expectedCameraIds = slotData.expectedCameraIds.joinToString(","),
                alertIfAbsent = slotData.alertIfAbsent,
                alertAfterMinutes = slotData.alertAfterMinutes,
                enabled = slotData.enabled
            )
            itineraryDao.updateSlot(updated)
        }
    }

    private fun deleteSlot(slotId: String) {
        viewModelScope.launch {
            // This removes the slot by id only. The screen follows when the slot flow emits.
            itineraryDao.deleteSlotById(slotId)
        }
    }

    private fun toggleSlot(slotId: String, enabled: Boolean) {
        viewModelScope.launch {
            // This writes just the enabled flag, leaving the rest of the slot as stored.
            itineraryDao.setSlotEnabled(slotId, enabled)
        }
    }

    private fun createGlobalRule(ruleData: ItineraryGlobalRuleData) {
        viewModelScope.launch {
            // With no active profile the rule is dropped without any signal to the caller.
            val profileId = activeProfileId.value ?: return@launch
            // `createdAt` and `updatedAt` each read the clock separately, so they can differ by a
            // millisecond.
            val rule = ItineraryGlobalRule(
                ruleId = UUID.randomUUID().toString(),
                profileId = profileId,
                name = ruleData.name,
                appliesTo = ruleData.appliesTo.joinToString(","),
                dayMask = ruleData.dayMask,
                startHour = ruleData.startHour,
                startMinute = ruleData.startMinute,
                endHour = ruleData.endHour,
                endMinute = ruleData.endMinute,
                action = when (ruleData.action) {
                    // These strings are the ones `toData` parses back, so a saved action keeps its
                    // value.
                    GlobalRuleAction.SILENT -> "silent"
                    GlobalRuleAction.ALERT_ONLY_EMERGENCY -> "alert_only_emergency"
                    GlobalRuleAction.FULL_ALERTS -> "full_alerts"
                },
                enabled = ruleData.enabled,
                createdAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis()
            )
            itineraryDao.insertGlobalRule(rule)
        }
    }

    private fun updateGlobalRule(ruleData: ItineraryGlobalRuleData) {
        viewModelScope.launch {
            // An unknown id does nothing. `profileId` and `createdAt` keep their stored values,
            // and only `updatedAt` takes the current time.
            val existing = itineraryDao.getGlobalRuleById(ruleData.ruleId) ?: return@launch
            val updated = existing.copy(
                name = ruleData.name,
                appliesTo = ruleData.appliesTo.joinToString(","),
                dayMask = ruleData.dayMask,
                startHour = ruleData.startHour,
                startMinute = ruleData.startMinute,
                endHour = ruleData.endHour,
                endMinute = ruleData.endMinute,
                action = when (ruleData.action) {
                    GlobalRuleAction.SILENT -> "silent"
                    GlobalRuleAction.ALERT_ONLY_EMERGENCY -> "alert_only_emergency"
                    GlobalRuleAction.FULL_ALERTS -> "full_alerts"
                },
                enabled = ruleData.enabled,
                updatedAt = System.currentTimeMillis()
            )
            itineraryDao.updateGlobalRule(updated)
        }
    }

    /**
     * The rule editor's save: a rule without an id (a new one) is created, any other is updated.
     */
    fun saveGlobalRule(rule: ItineraryGlobalRuleData) {
        // A non-empty id that matches no stored rule goes to `updateGlobalRule`, which then does
        // nothing.
        if (rule.ruleId.isEmpty()) createGlobalRule(rule) else updateGlobalRule(rule)
    }

    private fun deleteGlobalRule(ruleId: String) {
        viewModelScope.launch {
            // This deletes by id, and the rules flow re-emits to refresh the screen.
            itineraryDao.deleteGlobalRuleById(ruleId)
        }
    }

    private fun selectMember(memberId: String?) {
        // Passing null clears the selection. No filtering happens here, since the field is only
        // stored in the state.
        _uiState.update { it.copy(selectedMemberId = memberId) }
    }
}
