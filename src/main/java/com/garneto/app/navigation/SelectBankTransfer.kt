/*
 * Action that passes the fixed string bank_transfer to onSelect.
 */
package com.garneto.app.navigation

private class SelectBankTransfer(
    private val onSelect: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelect("bank_transfer")
    }
}
