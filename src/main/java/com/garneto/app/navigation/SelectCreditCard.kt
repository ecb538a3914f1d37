/*
 * Action that passes the fixed string credit_card to onSelect.
 */
package com.garneto.app.navigation

private class SelectCreditCard(
    private val onSelect: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelect("credit_card")
    }
}
