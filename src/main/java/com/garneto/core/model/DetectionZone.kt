/*
 * Immutable record of one detection zone: owning profile, geometry, optional schedule, three
 * notification switches, and creation and update times.
 */
package com.garneto.core.model

/**
 * Center and radius are always required, while polygonVertices defaults to null when omitted and
 * schedule must be passed explicitly, even as null.
 */
data class DetectionZone(
    val id: String,
    val profileId: String,
    val name: String,
    val category: ZoneCategory,
    val shape: ZoneShape,
    val latitude: Double,
    val longitude: Double,
    val radiusMeters: Float,
    val polygonVertices: List<LatLng>? = null,
    val enabled: Boolean,
    val schedule: ZoneSchedule?,
    val notifyFamily: Boolean,
    val notifyCommunity: Boolean,
    val notifyAmber: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
)
