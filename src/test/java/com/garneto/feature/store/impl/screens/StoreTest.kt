package com.garneto.feature.store.impl.screens

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.garneto.core.network.di.NetworkModule
import com.garneto.core.network.dto.PackPurchaseResponse
import com.garneto.core.network.repository.BillingRepository
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.ComposeActivityRule
import com.garneto.testing.RegisteredRelayClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test fun catalogueToPackDetailToPurchaseIsAnsweredUnpaid() {
        RegisteredRelayClient.dropDatabases()
        val relay = RegisteredRelayClient(ApplicationProvider.getApplicationContext<Context>())
        val store = StoreViewModel(NetworkModule.provideStoreRepository(relay.client, relay.json))
        val billing = BillingRepository(relay.api, relay.tokens, relay.deviceIds)
        var purchase: Result<PackPurchaseResponse>? = null
        compose.setContent {
            val state by store.uiState.collectAsState()
            val pack by store.selectedPack.collectAsState()
            pack?.let { PackDetailScreen(it, store::clearSelection, { id -> purchase = runBlocking { billing.createPackPurchase(id) } }, {}) }
                ?: StoreCatalogScreen({}, store::selectPack, state.packs, state.isLoading, state.isOffline)
        }
        // The relay's catalogue (not the local packs) is listed.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Pack básico").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(store.uiState.value.isOffline)
        compose.onNodeWithText("Pack básico").performClick()
        compose.onNodeWithText("COMPRAR").performClick()

        val checkout = purchase!!.getOrThrow()
        assertEquals(19900, checkout.amount)
        assertTrue(checkout.initPoint.endsWith("status=pending"))
        assertEquals("pending", RelayServer.paymentStatus()[checkout.preferenceId])
    }
}
