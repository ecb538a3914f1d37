/*
 * Holds one legal document's details; @SerialName maps the JSON keys effective_date and
 * content_hash onto camelCase properties.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegalDocument(
    val version: String,
    @SerialName("effective_date") val effectiveDate: Long,
    val url: String,
    @SerialName("content_hash") val contentHash: String,
)
