/*
 * Builds a card of four billing-related settings rows: the current plan, payment methods, billing
 * history and the store. Each row's click calls navigate on the shared NavHostController with one
 * Screen route, which adds that destination to the back stack. The only data-dependent text is the
 * plan subtitle, which is built from the tier passed in.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.ProfileTierRules
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem

/**
 * Tier and controller are fixed when the object is built. A different plan needs a new instance.
 */
internal class PlanCardContent(
    private val tier: ProfileTier,
    private val navController: NavHostController,
) {
    @Composable
    fun LazyItemScope.Content() {
        AlefCard {
            // The subtitle resource is formatted with the tier's name and the result of
            // ProfileTierRules.monthlyPrice for this tier with a second argument of 0, turned into
            // text with toString.
            SettingsItem(
                NavItemSpec(
                    icon = Icons.Default.Settings,
                    title = stringResource(R.string.settings_current_plan),
                    subtitle = stringResource(
                        R.string.settings_current_plan_subtitle,
                        tier.name,
                        ProfileTierRules.monthlyPrice(tier, 0).toString(),
                        "",
                    ),
                    onClick = {
                        navController.navigate(Screen.Pricing.route)
                    },
                )
            )
            // Payment methods and billing history use the same Receipt icon as the store row. Only
            // their titles and routes differ.
            SettingsItem(
                NavItemSpec(
                    icon = Icons.Default.Receipt,
                    title = stringResource(R.string.settings_payment_methods),
                    onClick = {
                        navController.navigate(Screen.PaymentMethods.route)
                    },
                )
            )
            SettingsItem(
                NavItemSpec(
                    icon = Icons.Default.Receipt,
                    title = stringResource(R.string.settings_billing_history),
                    onClick = {
                        navController.navigate(Screen.BillingHistory.route)
                    },
                )
            )
            // This title is a fixed literal rather than a string resource, so it reads the same in
            // every locale.
            SettingsItem(NavItemSpec(icon = Icons.Default.Receipt, title = "Tienda", onClick = { navController.navigate(Screen.Store.route) }))
        }
    }
}
