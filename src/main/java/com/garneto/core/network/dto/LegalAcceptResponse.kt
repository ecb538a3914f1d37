/*
 * Decodes the reply to a legal acceptance; the JSON key accepted_at fills acceptedAt.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegalAcceptResponse(
    val success: Boolean,
    @SerialName("accepted_at") val acceptedAt: Long,
)
