/*
 * Renders the home header as a lazy-list item, turning connection state into a status and passing
 * haptics and engineerMode through to the header action.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.ConnectionStatus
import com.garneto.core.designsystem.Haptics
import com.garneto.core.designsystem.ScreenHeader

internal class HomeScreenItemHeader(
    private val greeting: String,
    private val isConnected: State<Boolean>,
    private val haptics: Haptics,
    private val engineerMode: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // True maps to ONLINE, false to OFFLINE; reading State here recomposes the header on
        // change.
        val homeMember = if (isConnected.value) {
            ConnectionStatus.ONLINE
        } else {
            ConnectionStatus.OFFLINE
        }
        // Inside actions, this is the RowScope passed to the header action.
        ScreenHeader(greeting = greeting, connectionStatus = homeMember, modifier = Modifier.padding(start = 0.dp, top = AlefSpacing.md, end = 0.dp, bottom = 0.dp), actions = {
            HomeScreenHeaderActions(haptics, engineerMode).invoke(scope = this)
        })
    }
}
