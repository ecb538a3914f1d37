/*
 * Serializable record of four service states, each kept as an uninterpreted string.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class ServicesStatus(
    val database: String,
    val storage: String,
    val kv: String,
    val queues: String
)
