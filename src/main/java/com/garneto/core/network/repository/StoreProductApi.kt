/*
 * Models a store product for kotlinx.serialization, with optional nested category, pricing and
 * image data.
 */
package com.garneto.core.network.repository

import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from decoded input; snake_case names are the serialized
 * keys.
 */
@Serializable
internal data class StoreProductApi(
    val id: String,
    val sku: String,
    val name: String,
    val description: String,
    val category: CategoryApi? = null,
    val pricing: PricingApi? = null,
    val images: List<ImageApi> = emptyList(),
    val in_stock: Boolean = true,
    val created_at: String = "",
)
