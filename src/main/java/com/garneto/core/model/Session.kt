/*
 * Serializable session record whose snake_case JSON keys map to camelCase properties through
 * SerialName, carrying identity, tenant, tier, permission strings and an active flag.
 */
package com.garneto.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Session(
    val id: String,
    @SerialName("profile_id") val profileId: String,
    @SerialName("tenant_id") val tenantId: String,
    val tier: String,
    val permissions: List<String>,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("is_active") val isActive: Boolean
)
