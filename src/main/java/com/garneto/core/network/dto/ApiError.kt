/*
 * Serializable pair of error and message strings, both required when decoding.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val error: String,
    val message: String
)
