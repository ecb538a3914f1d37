/*
 * Provides the singleton HTTP stack: a Json config, a body-level logger that masks tokens, the
 * auth interceptor, and one OkHttpClient built from them, which Retrofit, the API service and
 * StoreRepository share. The auth interceptor takes a Provider of AlefApiService rather than the
 * service itself, because the service is built from Retrofit, which is built from the client that
 * holds the interceptor. The Provider defers that lookup until a request needs it.
 */
package com.garneto.core.network.di

import android.util.Log
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.interceptor.AuthInterceptor
import com.garneto.core.network.repository.StoreRepository
import com.garneto.core.security.TokenStorage
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The relay's HTTP stack: one OkHttpClient (auth interceptor + authenticator, logging) shared by
 * Retrofit, the WebSocket client and the store repository.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    private const val TAG = "AlefHttp"

    // Bearer tokens and the token fields of auth bodies never reach the log.
    private val SENSITIVE = Regex("""(Bearer\s+|"(?:token|refresh_token|admin_token)"\s*:\s*")[^"\s]+""")

    @JvmStatic
    fun logSanitized(message: String) {
        // Group 1 keeps the prefix: Bearer abc.def becomes Bearer ***, and "token":"xyz" becomes
        // "token":"***" with the closing quote left in place.
        Log.d(TAG, SENSITIVE.replace(message) { it.groupValues[1] + "***" })
    }

    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        // Unknown fields in relay answers are skipped, and encodeDefaults writes fields left at
        // their default, such as accept_terms false, into request bodies.
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor { logSanitized(it) }.apply { level = HttpLoggingInterceptor.Level.BODY }

    @Provides
    @Singleton
    fun provideAuthInterceptor(
        tokenStorage: TokenStorage,
        apiServiceProvider: Provider<AlefApiService>
    ): AuthInterceptor = AuthInterceptor(tokenStorage, apiServiceProvider)

    /**
     * The auth interceptor is added first, so the logger sees the request as the auth interceptor
     * passed it on. The same object, set as authenticator, is what OkHttp asks when a response
     * comes back 401.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        authInterceptor: AuthInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor(loggingInterceptor)
        .authenticator(authInterceptor)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, json: Json): Retrofit = Retrofit.Builder()
        .baseUrl(AlefApiService.BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()

    @Provides
    @Singleton
    fun provideAlefApiService(retrofit: Retrofit): AlefApiService =
        retrofit.create(AlefApiService::class.java)

    @Provides
    @Singleton
    fun provideStoreRepository(httpClient: OkHttpClient, json: Json): StoreRepository =
        StoreRepository(httpClient, json)
}
