/*
 * Models a health-check payload decoded by kotlinx.serialization, reading JSON key
 * "uptime_seconds" into uptimeSeconds.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class HealthResponse(
    val status: String,
    val timestamp: Long,
    val version: String,
    @SerialName("uptime_seconds") val uptimeSeconds: Long,
    val region: String,
    val services: ServicesStatus
)
