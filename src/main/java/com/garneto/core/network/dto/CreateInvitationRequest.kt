/*
 * Invitation-creation request body; unset fields default to five uses and a 24-hour expiry, sent
 * under snake_case keys.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateInvitationRequest(
    @SerialName("max_uses") val maxUses: Int = 5,
    @SerialName("expires_in_hours") val expiresInHours: Int = 24,
)
