/*
 * Asks the relay for payment checkouts, either for a subscription tier or for store packs, and
 * returns each answer as a Kotlin Result. Both requests run through call, which moves the request
 * to the IO dispatcher. It turns HTTP error statuses, empty bodies and thrown exceptions into
 * failures instead of throwing.
 */
package com.garneto.core.network.repository

import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.dto.CreatePreferenceRequest
import com.garneto.core.network.dto.CreatePreferenceResponse
import com.garneto.core.network.dto.PackPurchaseRequest
import com.garneto.core.network.dto.PackPurchaseResponse
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.TokenStorage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/** Creates payment checkouts (subscription tiers, store packs) on the relay. */
@Singleton
class BillingRepository @Inject constructor(
    private val api: AlefApiService,
    private val tokenStorage: TokenStorage,
    private val deviceIdProvider: DeviceIdProvider,
) {
    suspend fun createCheckoutPreference(tier: String): Result<CreatePreferenceResponse> = call {
        // The device id comes from TokenStorage when it holds one; otherwise it comes from
        // DeviceIdProvider, which makes and stores a new id on first use.
        api.createPreference(
            CreatePreferenceRequest(tier = tier, deviceId = tokenStorage.deviceId ?: deviceIdProvider.getOrCreate())
        )
    }

    suspend fun createPackPurchase(
        productId: String,
        quantity: Int = 1,
        installments: Int? = null,
        paymentMethod: String? = null,
    ): Result<PackPurchaseResponse> = call {
        api.createPackPurchase(PackPurchaseRequest(productId, quantity, installments, paymentMethod))
    }

    // Same outcome rules as InvitationRepository: never throws, an empty body is a failure.
    private suspend fun <T> call(request: suspend () -> Response<T>): Result<T> = withContext(Dispatchers.IO) {
        try {
            val response = request()
            if (response.isSuccessful) {
                response.body()?.let { Result.success(it) } ?: Result.failure(Exception("Empty response body"))
            } else {
                // For example, a 402 response whose message is Payment Required becomes the
                // failure message API error: 402 Payment Required.
                Result.failure(Exception("API error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
