/*
 * Zero-argument action that only calls the captured onFailure callback.
 */
package com.garneto.app.navigation

private class CheckoutWithUrlsFailureAction(
    private val onFailure: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onFailure()
    }
}
