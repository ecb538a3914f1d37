package com.garneto.feature.maps.impl

/**
 * Lightweight data class for map markers.
 */
data class AlertMarker(
    val latitude: Double,
    val longitude: Double,
    val title: String,
    val description: String,
)

/** A community alert as a map marker: its kind as title, its time as description. */
fun com.garneto.core.database.entity.CommunityAlert.toMarker() = AlertMarker(
    latitude = latitude,
    longitude = longitude,
    title = essentia,
    description = java.text.SimpleDateFormat("dd/MM HH:mm", java.util.Locale.getDefault()).format(java.util.Date(createdAt)),
)
