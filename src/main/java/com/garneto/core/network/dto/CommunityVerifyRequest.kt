/*
 * Serializable body that names a single alert under the alert_id key.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityVerifyRequest(
    @SerialName("alert_id") val alertId: String
)
