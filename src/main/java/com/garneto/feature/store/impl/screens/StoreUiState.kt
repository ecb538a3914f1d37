/*
 * UI state for the store screen: the packs to show, plus loading, offline and error flags.
 */
package com.garneto.feature.store.impl.screens

import com.garneto.feature.store.api.Pack

data class StoreUiState(
    val packs:       List<Pack>  = emptyList(),
    val isLoading:   Boolean     = false,
    val isOffline:   Boolean     = false,
    val error:       String?     = null,
)
