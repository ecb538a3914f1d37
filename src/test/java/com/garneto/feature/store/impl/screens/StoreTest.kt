package com.garneto.feature.store.impl.screens

import android.content.Context
import com.garneto.app.AppParts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.network.di.NetworkModule
import com.garneto.core.network.repository.StoreRepository
import com.garneto.feature.store.api.PackItem
import com.garneto.feature.store.api.StockStatus
import com.garneto.feature.store.impl.data.DahuaPacks
import java.io.IOException
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import com.garneto.core.network.dto.PackPurchaseResponse
import com.garneto.core.network.repository.BillingRepository
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.ComposeActivityRule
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
        val app = AppParts(ApplicationProvider.getApplicationContext<Context>()).register()
        val store = StoreViewModel(NetworkModule.provideStoreRepository(app.client, NetworkModule.provideJson()))
        val billing = BillingRepository(app.api, app.tokenStorage, app.deviceIdProvider)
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

    @Test fun relayProductsMapToPacksAndAnUnreachableStoreFallsBackToTheLocalCatalogue() {
        val app = AppParts(ApplicationProvider.getApplicationContext<Context>()).register()
        val online = loaded(StoreViewModel(NetworkModule.provideStoreRepository(app.client, NetworkModule.provideJson())))
        val basico = online.uiState.value.packs.single { it.id == "pack-basico" }
        // Cents become whole MXN; the original price is 15 % above it, so the pack is on sale.
        assertEquals(listOf(199, 228, 12), listOf(basico.priceMxn, basico.originalPriceMxn, basico.savingsPercent))
        assertEquals(listOf(PackItem("PK-BAS-01", "Pack básico", 199, 1)), basico.items)
        assertEquals(listOf(ProfileTier.FREE, ProfileTier.HOGAR) to StockStatus.IN_STOCK, basico.compatibleTiers to basico.stockStatus)
        online.selectPack("pack-basico")
        assertEquals(basico, online.selectedPack.value)
        online.selectPack("nope")
        assertEquals(null, online.selectedPack.value)

        val down = OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()
        val offline = loaded(StoreViewModel(StoreRepository(down, NetworkModule.provideJson()))).uiState.value
        assertEquals(DahuaPacks.packs to true, offline.packs to offline.isOffline)
    }

    private fun loaded(model: StoreViewModel): StoreViewModel {
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (!model.uiState.value.isLoading) return model; Thread.sleep(10) }
        error("catalogue still loading")
    }
}
