/*
 * Lazy list item that wraps the family and zones settings card in an AlefCard, passing the held
 * states, navigation controller, haptics and view model straight through.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.garneto.app.navigation.settings.SettingsViewModel
import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.Haptics

internal class SettingsCardItem(
    private val memberCount: State<Int>,
    private val navController: NavHostController,
    private val zoneCount: State<Int>,
    private val geofencing: State<Boolean>,
    private val haptics: Haptics,
    private val viewModel: SettingsViewModel
) {
    /**
     * The states go in as State objects rather than plain values, so the card reads them itself
     * when it composes.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        AlefCard { FamilyZonesSettingsCard(memberCount, navController, zoneCount, geofencing, haptics, viewModel) }
    }
}
