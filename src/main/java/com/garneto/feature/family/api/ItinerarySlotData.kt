/*
 * Immutable record of one itinerary slot for a family member: its time window, days, optional
 * date, expected cameras and absence-alert settings.
 */
package com.garneto.feature.family.api

/**
 * As a data class, it gets generated equals, copy and componentN over all these fields.
 */
data class ItinerarySlotData(
    val slotId: String,
    val memberId: String,
    val memberName: String,
    val type: SlotType,
    val name: String,
    val icon: String?,
    val locationLabel: String?,
    val dayMask: Int,
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int,
    val specificDate: Long?,
    val expectedCameraIds: List<String>,
    val alertIfAbsent: Boolean,
    val alertAfterMinutes: Int,
    val enabled: Boolean
)
