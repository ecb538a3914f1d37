/*
 * Shows the terms-of-service screen and wires its two exits to the navigation controller and the
 * passed-in NavHostViewModel. Back only pops the route; accepting calls acceptTerms first, then
 * pops.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.app.navigation.settings.LegalDocumentType
import com.garneto.app.navigation.settings.TermsScreen
import com.garneto.core.common.AlefLogger

/** Content of the terms-of-service route. Accepts terms then returns. */
internal class TermsRoute(private val navController: NavHostController, private val viewModel: NavHostViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlefLogger.d("Nav", "settings/terms")
        // acceptTerms is invoked while this entry is still on the back stack, and the pop follows
        // only after that call returns.
        TermsScreen(
            onBack = { navController.popBackStack() },
            onAccept = {
                viewModel.acceptTerms()
                navController.popBackStack()
            },
            documentType = LegalDocumentType.TERMINOS,
        )
    }
}
