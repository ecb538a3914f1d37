package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Legal Accept Request DTO
 * Uses snake_case serial names.
 */
@Serializable
data class LegalAcceptRequest(
    @SerialName("terms_accepted")
    val termsAccepted: Boolean,
    @SerialName("privacy_accepted")
    val privacyAccepted: Boolean,
    @SerialName("terms_version")
    val termsVersion: String? = null,
    @SerialName("privacy_version")
    val privacyVersion: String? = null
)
