/*
 * Serializable pair of Double values, lat and lon, for kotlinx.serialization network payloads.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class LocationDto(val lat: Double, val lon: Double)
