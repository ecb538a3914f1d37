/*
 * Holds one catalog product as plain values, with its price stored as whole cents.
 */
package com.garneto.core.network.repository

data class CatalogProductDto(
    val id: String,
    val sku: String,
    val name: String,
    val description: String,
    val targetAudience: String,
    val tier: String,
    val priceCents: Int,
    val stockStatus: String,
)
