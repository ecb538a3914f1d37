/*
 * Runs vetado synchronisation end to end against the in-process relay server. A device is
 * registered before each test, and entries are created through the admin repository. The ids the
 * matcher holds are then polled until they reflect the relay. One test drives the streaming client
 * through snapshot, add and remove. The other runs the sync worker through WorkManager's test
 * builder and checks that it adds the tenant's entries, prunes expired ones and fails once the
 * access token is cleared.
 */
package com.garneto.core.vision

import android.content.Context
import android.util.Base64
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.di.NetworkModule_ProvideAlefApiServiceFactory
import com.garneto.core.network.di.NetworkModule_ProvideAuthInterceptorFactory
import com.garneto.core.network.di.NetworkModule_ProvideJsonFactory
import com.garneto.core.network.di.NetworkModule_ProvideLoggingInterceptorFactory
import com.garneto.core.network.di.NetworkModule_ProvideOkHttpClientFactory
import com.garneto.core.network.di.NetworkModule_ProvideRetrofitFactory
import com.garneto.core.network.dto.CreateVetadoRequest
import com.garneto.core.network.repository.AdminVetadoRepositoryImpl
import com.garneto.core.network.repository.AuthRepositoryImpl
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage
import com.garneto.stubs.relay.RelayServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Vetados reach the matcher from the relay replacement: the stream client and the sync worker, wired as the graph wires them. */
@RunWith(RobolectricTestRunner::class)
class VetadoSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val tokens = TokenStorage(context)
    private val json = NetworkModule_ProvideJsonFactory.provideJson()
    private lateinit var api: AlefApiService
    /**
     * The auth interceptor gets the API through a lambda, so api can stay lateinit until the init
     * block sets it once the client exists.
     */
    private val client = NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(
        NetworkModule_ProvideAuthInterceptorFactory.provideAuthInterceptor(tokens) { api },
        NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor())
    init {
        api = NetworkModule_ProvideAlefApiServiceFactory.provideAlefApiService(NetworkModule_ProvideRetrofitFactory.provideRetrofit(client, json))
    }
    private val admin = AdminVetadoRepositoryImpl(tokens, client, json)
    // With a threshold above the largest cosine distance (2) every held entry matches: lists what the matcher holds.
    private val matcher = VetadoMatcher(EmbeddingExtractor(context)).apply { matchThreshold = 2.1f }
    /**
     * Any failure while listing counts as holding nothing, so the polling below keeps waiting
     * instead of throwing.
     */
    private fun held() = runCatching {
        // maxResults is Int.MAX_VALUE so no held id is cut off by a result limit.
        matcher.findAllMatches(FloatArray(128) { 1f }, maxResults = Int.MAX_VALUE).map { it.vetado.vetoId }
    }.getOrDefault(emptyList())

    @Before fun registerDevice() = runBlocking {
        // Starts the relay if it is not running, then registers with the seed invitation so the
        // tokens hold a session for the requests below.
        RelayServer.ensureStarted()
        // An in-memory profile database keeps the registration's profile away from the on-disk
        // one.
        val profiles = Room.inMemoryDatabaseBuilder(context, ProfileDatabase::class.java).build().profileDao()
        val auth = AuthRepositoryImpl(api, tokens, SessionStorage(context), DeviceIdProvider(context), profiles)
        assertTrue(auth.registerWithInvitation("ALEF-SEED-0001", "", "", "") is NetworkResult.Success)
        // Set after registration, and used by the admin repository calls in both tests.
        tokens.adminToken = "relay-admin-token"
    }

    /**
     * Creates an entry whose photo is the Base64 of its name and returns the relay's case id,
     * which the awaits below expect to find among the matcher's ids. The cast throws and fails the
     * test if the call did not succeed.
     */
    private suspend fun createVetado(name: String) = (admin.createVetado(CreateVetadoRequest("admin", 2, name, 30, "-",
        19.43, -99.13, 0, "CDMX", 0, Base64.encodeToString(name.toByteArray(), Base64.NO_WRAP))) as NetworkResult.Success).data.caseId

    /**
     * Polls every 20 ms, and withTimeout fails the test if the held ids do not satisfy check
     * within 10 s.
     */
    private suspend fun awaitHeld(check: (List<String>) -> Boolean) = withTimeout(10_000) { while (!check(held())) delay(20) }

    @Test fun streamAppliesSnapshotAddAndRemove() = runBlocking {
        val first = createVetado("Uno")
        // The stream client shares this test's tokens, HTTP client and matcher, so what it applies
        // shows up through held().
        val ws = VetadoSyncWsClient_Factory.newInstance(tokens, client, matcher)
        ws.start()
        awaitHeld { first in it } // snapshot on connect
        val second = createVetado("Dos")
        awaitHeld { second in it } // add
        // Deactivating the first entry must arrive over the stream as a removal, while the second
        // entry stays.
        assertTrue(admin.updateVetadoStatus(first, false) is NetworkResult.Success)
        awaitHeld { first !in it && second in it } // remove
        // Ends the stream started above.
        ws.shutdown()
    }

    @Test fun workerDecryptsTheTenantsEmbeddingsPrunesExpiredAndFailsWithoutToken() = runBlocking {
        val id = createVetado("Tres")
        // held from an earlier sync, expired a second ago (milliseconds, as the admin upload and the relay send them)
        matcher.addVetado(VetadoMatcher.VetadoEntry("old", null, "admin", 1, FloatArray(128) { 1f }, null, null, System.currentTimeMillis() - 1000))
        // The factory hands the worker this test's api, tokens and matcher instead of
        // graph-provided ones, so its effect is visible through held().
        val workers = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                VetadosSyncWorker_AssistedFactory_Impl(VetadosSyncWorker_Factory.create({ api }, { tokens }, { matcher },
                    { VetadoEmbeddingDownloader(context, tokens) })).create(appContext, workerParameters)
        }
        // Builds a new worker for each run.
        val worker = { TestListenableWorkerBuilder.from(context, VetadosSyncWorker::class.java).setWorkerFactory(workers).build() }
        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        // The created entry arrives, and the entry that expired a second ago is pruned.
        assertTrue(id in held() && "old" !in held())

        // With the access token cleared, the worker's run ends in failure and not in success or
        // retry.
        tokens.accessToken = null
        assertEquals(ListenableWorker.Result.failure(), worker().doWork())
    }
}
