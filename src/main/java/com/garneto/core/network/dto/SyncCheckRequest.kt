/*
 * Serializable body carrying one sync token under the snake_case key last_sync_token.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncCheckRequest(@SerialName("last_sync_token") val lastSyncToken: String)
