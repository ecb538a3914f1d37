/*
 * Back callback for the rule editor that pops the current entry off the back stack.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController

internal class RuleEditorBackLambda(private val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
