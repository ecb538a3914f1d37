/*
 * Composes the home screen and wires each click callback to a navigation action built on the same
 * controller. The nav-host view model is passed through unchanged. Family opens with options that
 * pop home off the stack, while messaging is pushed on top of home.
 */
package com.garneto.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.core.common.AlefLogger

internal class HomeDestination(
    private val viewModel: NavHostViewModel,
    private val navController: NavHostController,
    private val activeAlert: MutableState<ActiveAlert?>,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        AlefLogger.d("Nav", "home")
        // Reading activeAlert.value during composition subscribes this destination to the shared
        // alert state, so a new alert recomposes home.
        HomeScreen(
            navHostViewModel = viewModel,
            onCameraClick = NavigateToCameraDetail(navController),
            activeAlert = activeAlert.value,
            onAlertClick = NavigateToCommunityAgain(navController),
            onCommunityClick = NavigateToCommunity(navController),
            onAddFamilyMember = NavigateToFamily(navController),
            onMessagesClick = NavigateToMessaging(navController),
        )
    }
}
