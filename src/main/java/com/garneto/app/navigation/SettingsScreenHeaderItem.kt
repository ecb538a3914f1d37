/*
 * Shows the settings screen title as the list's top header, with a connection badge taken from the
 * IPC event bus and top padding.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.ConnectionStatus
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.ScreenHeader
import com.garneto.core.ipc.IpcEventBus

@Composable
fun LazyItemScope.SettingsScreenHeaderItem() {
    // A connected value of true gives ONLINE; false makes takeIf return null, so the elvis picks
    // OFFLINE.
    ScreenHeader(
        greeting     = stringResource(R.string.settings_title),
        connectionStatus = ConnectionStatus.ONLINE.takeIf { IpcEventBus.connected.value } ?: ConnectionStatus.OFFLINE,
        modifier     = Modifier.padding(top = AlefSpacing.md),
    )
}
