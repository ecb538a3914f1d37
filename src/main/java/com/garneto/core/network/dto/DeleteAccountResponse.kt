/*
 * Models the reply to an account deletion request; scheduledDeletionAt becomes null when the reply
 * omits that key.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountResponse(
    val success: Boolean,
    val message: String,
    @SerialName("scheduled_deletion_at") val scheduledDeletionAt: Long? = null,
)
