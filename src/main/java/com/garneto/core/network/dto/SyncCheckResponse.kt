/*
 * Reply with a changes flag, new sync token and count; snake_case keys map to camelCase.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncCheckResponse(
    @SerialName("has_changes") val hasChanges: Boolean,
    @SerialName("new_sync_token") val newSyncToken: String,
    val count: Int
)
