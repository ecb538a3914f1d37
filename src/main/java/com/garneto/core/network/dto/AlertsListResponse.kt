/*
 * Serializable page of AlertItem entries; the JSON key has_more maps to hasMore.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlertsListResponse(
    val items: List<AlertItem>,
    @SerialName("has_more") val hasMore: Boolean
)
