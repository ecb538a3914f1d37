/*
 * Routes a payment URL to the success or failure callback by custom-scheme prefix or path suffix,
 * ignoring any other URL.
 */
package com.garneto.app.navigation

private class CheckoutWithUrlsResultRouter(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Success is tested first, so a URL matching both branches calls only onSuccess.
        when {
            url.startsWith("alef://payment/success") || url.endsWith("/payment/success") -> onSuccess()
            url.startsWith("alef://payment/failure") || url.endsWith("/payment/failure") -> onFailure()
        }
    }
}
