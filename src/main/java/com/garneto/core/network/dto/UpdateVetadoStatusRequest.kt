/*
 * Request body that carries a single flag, serialized under the JSON key is_active.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateVetadoStatusRequest(
    @SerialName("is_active") val isActive: Boolean
)
