/*
 * Pairs a list of community alert items with the has_more flag, and kotlinx.serialization decodes
 * them together as one object.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityFeedResponse(
    val items: List<CommunityAlertItem>,
    @SerialName("has_more") val hasMore: Boolean
)
