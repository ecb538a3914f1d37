package com.garneto.app.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

/**
 * Each invoke calls popBackStack() on the controller supplied at construction.
 */
internal class PopBackAction(private val navController: NavHostController) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
