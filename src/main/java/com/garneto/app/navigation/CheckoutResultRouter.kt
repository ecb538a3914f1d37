package com.garneto.app.navigation

private class CheckoutResultRouter(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) : (String) -> Unit {
    override fun invoke(target: String) {
        when {
            // Branches are checked in order, so a URL matching success never reaches failure, and
            // an unmatched URL does nothing.
            target.startsWith("alef://payment/success") || target.endsWith("/payment/success") -> onSuccess()
            target.startsWith("alef://payment/failure") || target.endsWith("/payment/failure") -> onFailure()
            target.startsWith("alef://payment/pending") || target.endsWith("/payment/pending") -> {
                // Pending: no action is taken here.
            }
        }
    }
}
