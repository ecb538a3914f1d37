/*
 * Declares store navigation actions keyed by pack id, plus opening WhatsApp with text.
 */
package com.garneto.feature.store.api

interface StoreNavigator {
    fun navigateToPackDetail(packId: String)
    fun navigateToPaymentMethods(packId: String)
    fun openWhatsApp(message: String)
}
