/*
 * Holds an optional name, contact and location, the location read from the last_seen_location key;
 * every field has a null default, so an absent key decodes to null.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VetadoMetadata(
    val name: String? = null,
    @SerialName("last_seen_location") val lastSeenLocation: String? = null,
    val contact: String? = null
)
