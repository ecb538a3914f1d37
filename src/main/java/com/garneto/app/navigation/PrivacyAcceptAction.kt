/*
 * Records terms acceptance on the shared nav-host view model first, then pops the privacy screen
 * off the stack.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel

internal class PrivacyAcceptAction(
    private val viewModel: NavHostViewModel,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.acceptTerms()
        navController.popBackStack()
    }
}
