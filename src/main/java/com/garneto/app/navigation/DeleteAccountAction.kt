/*
 * Forwards each call to the view model's onDeleteAccount; no navigation happens here.
 */
package com.garneto.app.navigation

import com.garneto.app.core.auth.NavHostViewModel

class DeleteAccountAction(
    private val viewModel: NavHostViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onDeleteAccount()
    }
}
