/*
 * Holds one pack line: a SKU, its MXN unit price and its quantity.
 */
package com.garneto.feature.store.api

data class PackItem(
    val sku: String,
    val description: String,
    val unitPriceMxn: Int,
    val quantity: Int,
)
