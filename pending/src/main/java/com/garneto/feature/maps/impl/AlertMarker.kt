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
