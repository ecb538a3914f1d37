package com.garneto.testing

import android.content.Context
import androidx.room.RoomDatabase
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.AlefDatabase
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.di.NetworkModule
import com.garneto.core.network.repository.AuthRepositoryImpl
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage
import com.garneto.stubs.relay.RelayServer
import kotlinx.coroutines.runBlocking

/** The app's relay stack as NetworkModule wires it, on fresh databases, registered with the relay replacement's
 *  seed invitation through AuthRepositoryImpl (tokens in TokenStorage, an active profile in the profile database). */
class RegisteredRelayClient(context: Context) {
    val tokens = TokenStorage(context)
    val deviceIds = DeviceIdProvider(context)
    val json = NetworkModule.provideJson()
    val client = NetworkModule.provideOkHttpClient(NetworkModule.provideAuthInterceptor(tokens) { api }, NetworkModule.provideLoggingInterceptor())
    val api: AlefApiService = NetworkModule.provideAlefApiService(NetworkModule.provideRetrofit(client, json))
    val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))

    init {
        RelayServer.ensureStarted()
        val auth = AuthRepositoryImpl(api, tokens, SessionStorage(context), deviceIds, profiles)
        val result = runBlocking { auth.registerWithInvitation("ALEF-SEED-0001", "1.0", "es-MX", "", "", true, false, null, null) }
        check(result is NetworkResult.Success) { "registration failed: $result" }
    }

    companion object {
        /** The database singletons outlive a test in Robolectric's sandbox; call before a test opens them. */
        fun dropDatabases() {
            for (c in listOf(AlefDatabase::class.java, ProfileDatabase::class.java)) {
                val f = c.getDeclaredField("INSTANCE").apply { isAccessible = true }
                (f.get(null) as RoomDatabase?)?.close()
                f.set(null, null)
            }
        }
    }
}
