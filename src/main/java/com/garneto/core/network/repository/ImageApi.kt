/*
 * Serializable image entry in which only url must be present when decoding.
 */
package com.garneto.core.network.repository

import kotlinx.serialization.Serializable

@Serializable
internal data class ImageApi(
    val id: Int = 0,
    val url: String,
    val is_primary: Boolean = false
)
