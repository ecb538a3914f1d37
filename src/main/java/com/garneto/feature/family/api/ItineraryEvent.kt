/*
 * Defines the sealed set of itinerary events, so a `when` over them can be exhaustive. Creates and
 * updates carry a full slot or rule, deletes carry only an id, and only slots can be toggled.
 */
package com.garneto.feature.family.api

sealed class ItineraryEvent {
    /**
     * A null memberId is allowed; the handling code decides what it selects.
     */
    data class SelectMember(val memberId: String?) : ItineraryEvent()

    data class CreateSlot(val slot: ItinerarySlotData) : ItineraryEvent()
    data class UpdateSlot(val slot: ItinerarySlotData) : ItineraryEvent()
    data class DeleteSlot(val slotId: String) : ItineraryEvent()
    data class ToggleSlot(val slotId: String, val enabled: Boolean) : ItineraryEvent()

    data class CreateGlobalRule(val rule: ItineraryGlobalRuleData) : ItineraryEvent()
    data class UpdateGlobalRule(val rule: ItineraryGlobalRuleData) : ItineraryEvent()
    data class DeleteGlobalRule(val ruleId: String) : ItineraryEvent()
}
