/*
 * Describes a store pack of priced items, camera pre-configuration and compatible tiers, and
 * derives its discount from the two MXN prices.
 */
package com.garneto.feature.store.api

import com.garneto.core.designsystem.ProfileTier

data class Pack(
    val id: String,
    val name: String,
    val targetAudience: String,
    val priceMxn: Int,
    val originalPriceMxn: Int,
    val description: String,
    val items: List<PackItem>,
    val preConfig: PreConfig,
    val features: List<String>,
    val compatibleTiers: List<ProfileTier>,
    val stockStatus: StockStatus = StockStatus.IN_STOCK,
) {
    val savingsPercent: Int
        get() = if (originalPriceMxn > priceMxn) {
            ((originalPriceMxn - priceMxn) * 100 / originalPriceMxn)
        } else {
            0
        }
    val isOnSale: Boolean get() = priceMxn < originalPriceMxn
}
