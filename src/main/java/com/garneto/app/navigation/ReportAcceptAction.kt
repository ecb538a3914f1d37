/*
 * Each call records report-contract acceptance through the view model's acceptReportContract.
 */
package com.garneto.app.navigation

import com.garneto.app.core.auth.NavHostViewModel

class ReportAcceptAction(
    private val viewModel: NavHostViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.acceptReportContract()
    }
}
