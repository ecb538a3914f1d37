/*
 * Holds an authentication reply decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * properties.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the first four keys is missing; the other keys fall back to their
 * defaults when absent.
 */
@Serializable
data class AuthResponse(
    val token: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_at") val expiresAt: Long,
    @SerialName("device_id") val deviceId: String,
    @SerialName("tenant_id") val tenantId: String = "default",
    val region: String = "unknown",
    val tier: String = "free",
    val permissions: List<String> = emptyList()
)
