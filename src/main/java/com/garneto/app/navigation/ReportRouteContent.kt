/*
 * Shows the report flow. Whether the contract was accepted is read from the view model's
 * reportContractAccepted at composition time, and accepting it calls acceptReportContract through
 * ReportAcceptAction.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.feature.reports.impl.ReportFlowScreen

class ReportRouteContent(
    private val viewModel: NavHostViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        ReportFlowScreen(
            hasAcceptedContract = viewModel.reportContractAccepted,
            onContractAccepted = ReportAcceptAction(viewModel),
        )
    }
}
