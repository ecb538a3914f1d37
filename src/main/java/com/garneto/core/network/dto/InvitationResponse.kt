package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Invitation Response DTO
 * Uses snake_case serial names.
 */
@Serializable
data class InvitationResponse(
    val code: String,
    @SerialName("tenant_id")
    val tenantId: String,
    @SerialName("owner_device_id")
    val ownerDeviceId: String,
    @SerialName("expires_at")
    val expiresAt: Long,
    @SerialName("expires_at_iso")
    val expiresAtIso: String,
    @SerialName("max_uses")
    val maxUses: Int,
    val uses: Int,
    @SerialName("is_active")
    val isActive: Boolean,
    @SerialName("created_at")
    val createdAt: Long,
    @SerialName("qr_data")
    val qrData: String? = null // Optional; null when absent
)
