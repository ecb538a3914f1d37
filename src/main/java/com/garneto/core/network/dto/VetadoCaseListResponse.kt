/*
 * Holds a decoded list of case list items together with a separate integer total.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class VetadoCaseListResponse(
    val items: List<VetadoCaseListItem>,
    val total: Int,
)
