/*
 * Checks the store catalogue against the relay and without it. The first view model reads products
 * through the registered app's HTTP client, and the test checks how a product maps to a pack, its
 * price, items, tiers and stock, and how selection works. The second view model gets a client that
 * always fails, and it must fall back to the local DahuaPacks catalogue with isOffline set. loaded
 * polls until loading ends.
 */
package com.garneto.feature.store.impl.screens

import android.content.Context
import com.garneto.app.AppParts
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @Test fun relayProductsMapToPacksAndAnUnreachableStoreFallsBackToTheLocalCatalogue() {
        // register() returns the app parts with a client for the relay, and the online view model
        // uses that client.
        val app = AppParts(ApplicationProvider.getApplicationContext<Context>()).register()
        val online = loaded(StoreViewModel(NetworkModule.provideStoreRepository(app.client, NetworkModule.provideJson())))
        val basico = online.uiState.value.packs.single { it.id == "pack-basico" }
        // Cents become whole MXN; the original price is 15 % above it, so the pack is on sale.
        assertEquals(listOf(199, 228, 12), listOf(basico.priceMxn, basico.originalPriceMxn, basico.savingsPercent))
        assertEquals(listOf(PackItem("PK-BAS-01", "Pack básico", 199, 1)), basico.items)
        assertEquals(listOf(ProfileTier.FREE, ProfileTier.HOGAR) to StockStatus.IN_STOCK, basico.compatibleTiers to basico.stockStatus)
        online.selectPack("pack-basico")
        assertEquals(basico, online.selectedPack.value)
        // An id that matches no pack clears the selection to null instead of keeping the previous
        // pack.
        online.selectPack("nope")
        assertEquals(null, online.selectedPack.value)

        // Every call through this client throws an IOException, so the store repository's request
        // fails.
        val down = OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()
        val offline = loaded(StoreViewModel(StoreRepository(down, NetworkModule.provideJson()))).uiState.value
        // The offline state holds exactly the local pack list and is flagged offline.
        assertEquals(DahuaPacks.packs to true, offline.packs to offline.isOffline)
    }

    private fun loaded(model: StoreViewModel): StoreViewModel {
        // Runs the main looper and checks isLoading up to 500 times, sleeping 10 ms between tries,
        // then fails the test.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (!model.uiState.value.isLoading) return model; Thread.sleep(10) }
        error("catalogue still loading")
    }
}
