package com.garneto.feature.auth.api

import kotlinx.serialization.Serializable

/**
 * Registration result from API
 */
@Serializable
data class RegistrationResult(
    val success: Boolean,
    val message: String,
    val token: String? = null,
    val refreshToken: String? = null,
    val expiresAt: Long? = null,
    val deviceId: String? = null,
    val tenantId: String? = null,
    val region: String? = null,
    val tier: String? = null,
    val permissions: List<String>? = null
)
