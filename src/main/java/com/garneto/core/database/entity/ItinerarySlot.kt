package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Slot in someone's itinerary
 */
@Entity
data class ItinerarySlot(
    @PrimaryKey val slotId: String,
    val memberId: String,

    // Basic info
    val type: String = "recurring",  // "recurring" or "one_time"
    val name: String,
    val icon: String?,

    // Location
    val locationLabel: String?,
    val latitude: Double?,
    val longitude: Double?,

    // Schedule
    val dayMask: Int,                // Bitmask of days
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int,

    // For one-time events
    val specificDate: Long?,

    // Who's expected?
    val expectedCameraIds: String?,
    val alertIfAbsent: Boolean = true,

    // Tolerance
    val alertAfterMinutes: Int = 30,

    val notes: String?,
    val enabled: Boolean = true,
    val createdAt: Long,
    val updatedAt: Long
) {
    // Helper methods
    fun isOneTime() = type == "one_time"
    /**
     * Exact, case-sensitive match on the stored string. A type other than "recurring" or
     * "one_time" makes both this and isOneTime false, so one returning false does not imply the
     * other.
     */
    fun isRecurring() = type == "recurring"
}
