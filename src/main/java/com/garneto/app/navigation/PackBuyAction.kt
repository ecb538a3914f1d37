/*
 * Turns a purchase string of the form "packId" or "packId?key=value" into a checkout navigation.
 * It adds an installments query only when more than one installment is asked for.
 */
package com.garneto.app.navigation

import androidx.navigation.NavHostController
import kotlin.collections.getOrNull

internal class PackBuyAction(private val navController: NavHostController) :
    Function1<String, Unit> {
    override fun invoke(raw: String) {
        val (packId, installments) = if (raw.contains("?")) {
            val parts = raw.split("?", limit = 2)
            val packId = parts[0]
            val query = parts[1]
            val params = query.split("=")
            // The key name is ignored, so "p1?installments=3" and "p1?n=3" both give ("p1", 3),
            // while "p1?n=abc" or "p1?n" fall back to 1.
            val intValue = params.getOrNull(1)?.toIntOrNull()
            Pair(packId, intValue ?: 1)
        } else {
            Pair(raw, 1)
        }
        // Counts of 1, 0 or negative numbers all use the plain checkout route.
        val route = if (installments > 1) {
            "checkout/pack/$packId?installments=$installments"
        } else {
            Screen.PackCheckout.createRoute(packId)
        }
        navController.navigate(route)
    }
}
