package com.garneto.feature.auth.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded invitation QR payload, carried by [AuthScreen.QrConfirm].
 */
@Serializable
data class InvitationQrData(
    val code:          String,
    @SerialName("owner_device_id") val ownerDeviceId: String,
    @SerialName("tenant_id")       val tenantId:      String,
    @SerialName("expires_at")      val expiresAt:     Long,
)
