/*
 * Groups one page of products with its tier, paging counts and offline flag.
 */
package com.garneto.core.network.repository

data class CatalogResult(
    val products: List<CatalogProductDto>,
    val tier: String,
    val page: Int,
    val total: Int,
    val isOffline: Boolean,
)
