/*
 * Serializable category record whose slug falls back to its default when missing.
 */
package com.garneto.core.network.repository

import kotlinx.serialization.Serializable

@Serializable
internal data class CategoryApi(
    val id: String,
    val name: String,
    val slug: String = ""
)
