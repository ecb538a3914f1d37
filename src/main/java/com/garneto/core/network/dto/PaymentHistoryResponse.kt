/*
 * Decodes a JSON object whose payments array becomes a list of PaymentHistoryItem.
 */
package com.garneto.core.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentHistoryResponse(val payments: List<PaymentHistoryItem>)
