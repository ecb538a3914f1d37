/*
 * Holds a community verification reply, with snake_case JSON keys mapped onto Kotlin properties by
 * kotlinx.serialization.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityVerifyResponse(
    @SerialName("verification_count") val verificationCount: Int,
    @SerialName("verified_at") val verifiedAt: Long,
)
