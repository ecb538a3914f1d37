/*
 * Builds the network stack by hand from NetworkModule's generated provider factories and runs the
 * repositories against RelayServer. The tests cover invitation registration, a single refresh
 * after a rejected access token, logout, alerts over REST and WebSocket, reports, the community
 * feed, legal acceptance, update checks, the store catalogue cache and checkouts. The auth
 * interceptor receives a lambda that returns api, so it can call the service built on top of the
 * very client it belongs to. TokenStorage is the one shared token store read by the interceptor,
 * the repositories and the WebSocket client. Each test's register() therefore sets the tokens that
 * the later calls send.
 */
package com.garneto.core.network

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.di.NetworkModule_ProvideAlefApiServiceFactory
import com.garneto.core.network.di.NetworkModule_ProvideAuthInterceptorFactory
import com.garneto.core.network.di.NetworkModule_ProvideJsonFactory
import com.garneto.core.network.di.NetworkModule_ProvideLoggingInterceptorFactory
import com.garneto.core.network.di.NetworkModule_ProvideOkHttpClientFactory
import com.garneto.core.network.di.NetworkModule_ProvideRetrofitFactory
import com.garneto.core.network.di.NetworkModule_ProvideStoreRepositoryFactory
import com.garneto.core.network.dto.AlertRequest
import com.garneto.core.network.dto.LocationDto
import com.garneto.core.network.dto.ReportSubmitRequest
import com.garneto.core.network.interceptor.AuthRequiredException
import com.garneto.core.network.repository.AuthRepositoryImpl
import com.garneto.core.network.repository.BillingRepository
import com.garneto.core.network.repository.CacheEntry
import com.garneto.core.network.repository.CatalogResult
import com.garneto.core.network.repository.LegalRepositoryImpl
import com.garneto.core.network.repository.RelayRepositoryImpl
import com.garneto.core.network.repository.StoreRepository
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.network.util.UpdateChecker
import com.garneto.core.network.ws.AlefWebSocketClient
import com.garneto.core.network.ws.AlefWebSocketClient.WsEvent
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage
import com.garneto.stubs.relay.RelayServer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Retrofit/OkHttp stack (NetworkModule's providers) against the relay replacement. */
@RunWith(RobolectricTestRunner::class)
class RelayApiTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val tokens = TokenStorage(context)
    private val deviceIds = DeviceIdProvider(context)
    private val json = NetworkModule_ProvideJsonFactory.provideJson()
    /**
     * This is lateinit because the interceptor's lambda captures api before it is assigned; the
     * lambda reads it only when called.
     */
    private lateinit var api: AlefApiService
    private val client = NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(
        NetworkModule_ProvideAuthInterceptorFactory.provideAuthInterceptor(tokens) { api },
        NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor()
    )
    /**
     * This has to run before relay and auth below read api; Kotlin runs property initializers and
     * init blocks in source order.
     */
    init {
        api = NetworkModule_ProvideAlefApiServiceFactory.provideAlefApiService(NetworkModule_ProvideRetrofitFactory.provideRetrofit(client, json))
    }
    private val relay = RelayRepositoryImpl(api, tokens, deviceIds)
    /**
     * Each test instance gets a fresh in-memory Room database, so profiles start empty.
     */
    private val profiles = Room.inMemoryDatabaseBuilder(context, ProfileDatabase::class.java).build().profileDao()
    private val auth = AuthRepositoryImpl(api, tokens, SessionStorage(context), deviceIds, profiles)

    @Before fun relay() = RelayServer.ensureStarted()

    /**
     * The test fails at once if registration through the seed invitation does not succeed.
     */
    private suspend fun register() = assertTrue(auth.registerWithInvitation("ALEF-SEED-0001", "", "", "") is NetworkResult.Success)

    @Test fun registerRefreshOnceOn401AndLogout() = runBlocking {
        // protected route without a token: stopped before sending
        assertThrows(AuthRequiredException::class.java) {
            client.newCall(Request.Builder().url(AlefApiService.BASE_URL + "v1/alerts").build()).execute()
        }
        // An unknown invitation comes back as an Error carrying HTTP code 401, not as an
        // exception.
        assertEquals(401, (auth.registerWithInvitation("NOPE", "", "", "") as NetworkResult.Error).code)
        register()
        // Registration stores the tenant, the registered flag and the device id from
        // DeviceIdProvider.
        assertTrue(tokens.isRegistered && tokens.tenantId.startsWith("tenant-") && tokens.deviceId == deviceIds.getOrCreate())
        // Registration also writes an active profile to the database.
        assertTrue(profiles.getActive()!!.isActive)

        // an access token the relay rejects: one refresh (rotating both tokens), then the retry succeeds
        val (oldAccess, oldRefresh) = tokens.accessToken to tokens.refreshToken
        tokens.accessToken = "stale"
        // getAlerts succeeds only because the interceptor refreshed once and retried.
        assertTrue(relay.getAlerts() is NetworkResult.Success)
        assertNotEquals(oldAccess, tokens.accessToken)
        assertNotEquals(oldRefresh, tokens.refreshToken)

        val (access, refresh) = tokens.accessToken to tokens.refreshToken
        // Logout returns Success(Unit) and clears the access token and the registered flag
        // locally.
        assertEquals(NetworkResult.Success(Unit), relay.logout())
        assertNull(tokens.accessToken)
        assertFalse(tokens.isRegistered)
        // the relay ended that session: its refresh token is refused too and the tokens are dropped
        tokens.accessToken = access
        tokens.refreshToken = refresh
        assertEquals(401, (relay.getAlerts() as NetworkResult.Error).code)
        // A failed refresh clears the stored refresh token.
        assertNull(tokens.refreshToken)
    }

    @Test fun alertsOverRestAndWebSocketReportsCommunityLegalAndUpdates() = runBlocking {
        val docs = (LegalRepositoryImpl(api).getLegalDocuments() as NetworkResult.Success).data // public route
        register()
        // Acceptance sends the versions of the documents just fetched.
        assertTrue(relay.acceptLegalTerms(docs.terms.version, docs.privacy.version, "h1", "h2") is NetworkResult.Success)

        val ws = AlefWebSocketClient(tokens, client)
        val connected = CompletableDeferred<Unit>()
        // The collector is subscribed undispatched before start(), so neither Connected nor the
        // Alert can slip past; Connected completes a deferred on the way to the first Alert.
        val pushed = async(start = CoroutineStart.UNDISPATCHED) {
            ws.events.onEach { if (it is WsEvent.Connected) connected.complete(Unit) }.filterIsInstance<WsEvent.Alert>().first()
        }
        ws.start()
        // The test waits for the socket before creating the alert, so the pushed alert is the one
        // made next.
        withTimeout(10_000) { connected.await() }
        // Latitude is 19 plus a random fraction below 1.
        val spot = LocationDto(19.0 + Math.random(), -99.1)
        val created = (relay.createAlert(AlertRequest("det-1", "vet-1", 0.93f, "cam-1", spot, 1L)) as NetworkResult.Success).data
        // The pushed alert's id must match the id the REST create call returned.
        assertEquals(created.alertId, withTimeout(10_000) { pushed.await() }.payload.alert_id)
        ws.stop()
        // After the socket stops, the REST list must hold exactly this one alert.
        assertEquals(listOf(created.alertId), (relay.getAlerts() as NetworkResult.Success).data.items.map { it.alertId })
        // A radius of 1.0 around the alert's own spot must include it.
        val feed = (relay.getCommunityFeed(spot.lat, spot.lon, 1.0) as NetworkResult.Success).data
        assertTrue(feed.items.any { it.alertId == created.alertId })

        val report = ReportSubmitRequest("robo", "Persona sospechosa", spot.lat, spot.lon, clientTs = 1L)
        assertTrue((relay.submitReport(report) as NetworkResult.Success).data.reportId.isNotEmpty())

        // The callback-style check is wrapped in a deferred, and the test waits up to 10 s for its
        // result; check runs in this runBlocking scope.
        suspend fun update(current: Int) = CompletableDeferred<UpdateChecker.Result>().also { r ->
            UpdateChecker(api, current, "com.garneto.app").check(this@runBlocking) { r.complete(it) }
        }.let { withTimeout(10_000) { it.await() } }
        // With current version 41 an update to 0.8.0 is offered, while 42 counts as up to date.
        assertEquals("0.8.0", (update(41) as UpdateChecker.Result.Available).versionName)
        assertEquals(UpdateChecker.Result.UpToDate, update(42))
    }

    @Test fun storeCatalogueFallsBackToItsCacheAndCheckoutsStayUnpaid() = runBlocking {
        register()
        // The store uses the same client, so catalogue calls carry the registered token.
        val store = NetworkModule_ProvideStoreRepositoryFactory.provideStoreRepository(client, json)
        val fresh = store.getCatalog("HOGAR").getOrThrow()
        assertEquals(listOf("pack-basico", "pack-hogar"), fresh.products.map { it.id }) // products without a HOGAR price are skipped
        assertFalse(fresh.isOffline)

        val billing = BillingRepository(api, tokens, deviceIds)
        val plan = billing.createCheckoutPreference("HOGAR").getOrThrow()
        // Amounts are integers: the HOGAR plan costs 9900, and two basic packs cost 2 × 19900.
        assertEquals(9900, plan.amount)
        assertEquals(2 * 19900, billing.createPackPurchase("pack-basico", 2).getOrThrow().amount)
        // The relay records the checkout preference as pending; nothing here pays, so the tier
        // stays FREE.
        assertEquals("pending", RelayServer.paymentStatus()[plan.preferenceId])
        assertEquals("FREE", tokens.tier)

        // an expired cache entry is served, marked offline, when the fetch fails (here: no token)
        @Suppress("UNCHECKED_CAST")
        val cache = StoreRepository::class.java.getDeclaredField("catalogCache").apply { isAccessible = true }
            .get(store) as MutableMap<String, CacheEntry<CatalogResult>>
        // Setting ttlMs to 0 expires the entry while keeping its data.
        cache["HOGAR"] = cache["HOGAR"]!!.copy(ttlMs = 0)
        tokens.clearTokens()
        assertEquals(fresh.copy(isOffline = true), store.getCatalog("HOGAR").getOrThrow())
        // NEGOCIO was never cached, so its failed fetch has nothing to fall back on.
        assertTrue(store.getCatalog("NEGOCIO").isFailure)
    }
}
