/*
 * Decodable pricing entry: one tier name with its price in cents.
 */
package com.garneto.core.network.repository

import kotlinx.serialization.Serializable

@Serializable
internal data class PricingApi(val tier: String, val price_cents: Int)
