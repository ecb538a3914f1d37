/*
 * Holds one delivery attempt as serializable data; a missing response_code key decodes to the
 * default null.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAttempt(
    val target: String,
    val status: String,
    @SerialName("response_code")
    val responseCode: Int? = null,
    @SerialName("attempted_at")
    val attemptedAt: Long,
)
