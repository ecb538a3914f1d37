package com.garneto.app

import android.content.Context
import com.garneto.app.service.RecordingService
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.AlefDatabase
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.di.NetworkModule
import com.garneto.core.network.repository.AuthRepositoryImpl
import com.garneto.core.network.repository.RelayRepositoryImpl
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.AppDriver
import com.garneto.testing.awaitMain
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's singletons built the way its generated factories build them; the databases are the ones AlefApp's
 *  component holds (the Room singletons). */
class AppParts(val context: Context) {
    val tokenStorage = TokenStorage(context)
    val deviceIdProvider = DeviceIdProvider(context)
    private lateinit var apiRef: AlefApiService
    val client = NetworkModule.provideOkHttpClient(NetworkModule.provideAuthInterceptor(tokenStorage, Provider { apiRef }),
        NetworkModule.provideLoggingInterceptor())
    val api: AlefApiService = NetworkModule.provideAlefApiService(NetworkModule.provideRetrofit(client, NetworkModule.provideJson()))
        .also { apiRef = it }
    val relay = RelayRepositoryImpl(api, tokenStorage, deviceIdProvider)
    val db: AlefDatabase = DatabaseModule.provideAlefDatabase(context)

    /** Registers the device with the relay replacement through the app's own invitation flow (seed code). */
    fun register(alias: String = "") = apply {
        RelayServer.ensureStarted()
        val auth = AuthRepositoryImpl(api, tokenStorage, SessionStorage(context), deviceIdProvider,
            profileDao(context))
        val result = runBlocking { auth.registerWithInvitation("ALEF-SEED-0001", alias, "", "") }
        check(result is NetworkResult.Success) { "registration failed: $result" }
    }
}

/** The profile DAO of the databases AlefApp's component holds. */
fun profileDao(context: Context) = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))

/** Runs the RecordingService the app asked to start until it stops on its own (no camera exists under Robolectric, so
 *  binding one fails) and its state broadcast reaches the screen. */
fun AppDriver.recordUntilStopped() {
    val start = generateSequence { shadowOf(app).nextStartedService }.first { it.action == RecordingService.ACTION_START }
    val service = Robolectric.buildService(RecordingService::class.java, start).create().startCommand(0, 1)
    assertEquals(RecordingService.NOTIFICATION_ID, shadowOf(service.get()).lastForegroundNotificationId)
    awaitMain { shadowOf(service.get()).isStoppedBySelf && !app.tokenStorage.recordingActive }
}
