package com.garneto.app.navigation

import androidx.navigation.NavHostController

import com.garneto.app.navigation.settings.QuietHoursViewModel

/**
 * Screen onSave callback that saves the values and then leaves.
 */
internal class QuietHoursSaveAction(
    private val viewModel: QuietHoursViewModel,
    private val navController: NavHostController
) : (String, String, Boolean) -> Unit {

    override fun invoke(start: String, end: String, enabled: Boolean) {
        // Save is called before popBackStack(), so the three values reach the view model first.
        viewModel.save(start, end, enabled)
        navController.popBackStack()
    }
}
