/*
 * Holds a map point's coordinates together with its title and description text.
 */
package com.garneto.feature.maps.api

data class AlertMarker(
    val latitude: Double,
    val longitude: Double,
    val title: String,
    val description: String,
)
