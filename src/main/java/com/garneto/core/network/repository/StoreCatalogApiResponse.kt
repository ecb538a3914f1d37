/*
 * Decodes a store catalog into products, a tier and pagination.
 */
package com.garneto.core.network.repository

import kotlinx.serialization.Serializable

@Serializable
internal data class StoreCatalogApiResponse(
    val products: List<StoreProductApi>,
    val tier: String,
    val pagination: PaginationApi
)
