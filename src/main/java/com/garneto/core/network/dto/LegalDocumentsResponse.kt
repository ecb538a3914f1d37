/*
 * Pairs the terms and privacy documents; decoding fails if either key is missing.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class LegalDocumentsResponse(
    val terms: LegalDocument,
    val privacy: LegalDocument,
)
