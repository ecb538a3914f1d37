/*
 * Serializable lat and lon doubles, plus a precision value read from the JSON key precision_km.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApproxLocation(
    val lat: Double,
    val lon: Double,
    @SerialName("precision_km") val precisionKm: Double
)
