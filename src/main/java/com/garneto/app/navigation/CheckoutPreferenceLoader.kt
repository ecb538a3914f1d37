/*
 * Zero-argument action that asks the CheckoutViewModel to load a preference for the captured tier.
 */
package com.garneto.app.navigation

private class CheckoutPreferenceLoader(
    private val viewModel: CheckoutViewModel,
    private val tier: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadPreference(tier)
    }
}
