/*
 * Runs the admin vetado case calls over a separate authenticated HTTP stack. A client derived from
 * the injected OkHttpClient attaches the admin bearer token, and Retrofit with a kotlinx JSON
 * converter builds AdminVetadoApi on top of it. Each public method forwards to that API through
 * safeCall, which turns the Response into a NetworkResult. Nothing is built until the first call
 * touches adminApi.
 */
package com.garneto.core.network.repository

import com.garneto.core.network.api.AdminVetadoApi
import com.garneto.core.network.dto.CreateVetadoRequest
import com.garneto.core.network.dto.UpdateVetadoStatusRequest
import com.garneto.core.network.dto.VetadoCaseListItem
import com.garneto.core.network.dto.VetadoCaseListResponse
import com.garneto.core.network.dto.VetadoCaseResponse
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.TokenStorage
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit

@Singleton
class AdminVetadoRepositoryImpl @Inject constructor(
    private val tokenStorage: TokenStorage,
    private val okHttpClient: OkHttpClient,
    private val json: Json,
) : AdminVetadoRepository {

    /**
     * newBuilder keeps the injected client's connection pool and existing interceptors. The token
     * interceptor is appended after them.
     */
    private val adminClient: OkHttpClient by lazy {
        okHttpClient.newBuilder()
            .addInterceptor { chain ->
                val token = tokenStorage.adminToken
                // With a null token the request goes out without any Authorization header.
                // addHeader appends rather than replaces, so a header already present stays
                // alongside this one.
                val request = if (token != null)
                    chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer $token")
                        .build()
                else
                    chain.request()
                chain.proceed(request)
            }
            .build()
    }

    private val adminRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://relay.example/")
            .client(adminClient)
            .addConverterFactory(
                json.asConverterFactory("application/json".toMediaType())
            )
            .build()
    }

    /**
     * Resolving adminApi builds adminRetrofit, which in turn builds adminClient. All three are
     * therefore created together on first use.
     */
    private val adminApi: AdminVetadoApi by lazy {
        adminRetrofit.create(AdminVetadoApi::class.java)
    }

    /**
     * Only a 2xx response with a non-null body becomes Success. A 2xx with no body gives Error
     * code -1, other statuses carry the HTTP code and message, cancellation is rethrown, and any
     * other thrown exception becomes NetworkError.
     */
    private suspend fun <T> safeCall(block: suspend () -> Response<T>): NetworkResult<T> {
        return try {
            val response = block()
            if (response.isSuccessful) {
                response.body()?.let { NetworkResult.Success(it) }
                    ?: NetworkResult.Error(-1, "Empty response body")
            } else {
                NetworkResult.Error(response.code(), response.message())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            NetworkResult.NetworkError
        }
    }

    override suspend fun listVetados(active: Boolean?, source: String?) = safeCall {
        adminApi.listVetados(active, source)
    }

    override suspend fun getVetado(id: String) = safeCall {
        adminApi.getVetado(id)
    }

    /**
     * The request DTO is passed straight to the API. The converter serializes it with the injected
     * Json configuration.
     */
    override suspend fun createVetado(request: CreateVetadoRequest) = safeCall {
        adminApi.createVetado(request)
    }

    /**
     * The boolean is wrapped in UpdateVetadoStatusRequest so that it travels as a JSON body.
     */
    override suspend fun updateVetadoStatus(id: String, isActive: Boolean) = safeCall {
        adminApi.updateVetadoStatus(id, UpdateVetadoStatusRequest(isActive))
    }

    /**
     * The result type is Unit, yet safeCall still reports Success only when response.body() is
     * non-null.
     */
    override suspend fun deleteVetado(id: String) = safeCall {
        adminApi.deleteVetado(id)
    }
}
