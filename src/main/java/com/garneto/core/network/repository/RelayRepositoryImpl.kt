/*
 * Wraps each relay API call in safeApiCall and returns its NetworkResult, while keeping
 * TokenStorage and two observable state flows in step with the server's answers. Registration and
 * token refresh both pass their AuthResponse through storeAuthResponse. Logout and account
 * deletion clear local state only for results that show the server acted on the request or
 * rejected it. Detection uploads and alert creation first run ensureFreshToken, which calls
 * refreshToken only when the stored token is close to expiry. The device id saved during
 * registration is read back later to build detection idempotency keys.
 */
package com.garneto.core.network.repository

import android.os.Build
import android.util.Log
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.dto.AlertRequest
import com.garneto.core.network.dto.AlertResponse
import com.garneto.core.network.dto.AlertsListResponse
import com.garneto.core.network.dto.AuthResponse
import com.garneto.core.network.dto.CommunityFeedResponse
import com.garneto.core.network.dto.CommunityVerifyRequest
import com.garneto.core.network.dto.CommunityVerifyResponse
import com.garneto.core.network.dto.ConfigResponse
import com.garneto.core.network.dto.DeleteAccountResponse
import com.garneto.core.network.dto.DetectionRequest
import com.garneto.core.network.dto.DetectionResponse
import com.garneto.core.network.dto.DeviceRegistrationRequest
import com.garneto.core.network.dto.HealthResponse
import com.garneto.core.network.dto.LegalAcceptRequest
import com.garneto.core.network.dto.LegalAcceptResponse
import com.garneto.core.network.dto.RefreshTokenRequest
import com.garneto.core.network.dto.ReportSubmitRequest
import com.garneto.core.network.dto.ReportSubmitResponse
import com.garneto.core.network.dto.SyncCheckRequest
import com.garneto.core.network.dto.SyncCheckResponse
import com.garneto.core.network.dto.VetadosSyncResponse
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.network.util.safeApiCall
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.TokenStorage
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * There is a single shared instance, so every collaborator that injects the repository observes
 * the same registration and config flows.
 */
@Singleton
class RelayRepositoryImpl @Inject constructor(
    private val apiService: AlefApiService,
    private val tokenStorage: TokenStorage,
    private val deviceIdProvider: DeviceIdProvider
) : RelayRepository {

    /**
     * Seeded from storage at construction, so observers see the persisted registration state
     * before any network call; afterwards only registerDevice, clearLocalAuth and deleteAccount
     * change it.
     */
    private val _isRegistered = MutableStateFlow(tokenStorage.isRegistered)
    override val isRegistered: Flow<Boolean> = _isRegistered.asStateFlow()

    /**
     * Stays null until getConfig succeeds once; a failed fetch leaves the last good config in
     * place.
     */
    private val _config = MutableStateFlow<ConfigResponse?>(null)
    override val config: Flow<ConfigResponse?> = _config.asStateFlow()

    override suspend fun registerDevice(pushToken: String?): NetworkResult<AuthResponse> {
        val deviceId = deviceIdProvider.getOrCreate()
        // Persisted before the request so generateIdempotencyKey can read it, and kept in storage
        // even if registration then fails.
        tokenStorage.deviceId = deviceId

        val request = DeviceRegistrationRequest(
            deviceId = deviceId,
            model = Build.MODEL,
            platform = "android",
            pushToken = pushToken
        )

        val result = safeApiCall { apiService.registerDevice(request) }

        // Tokens and the registered flag change only on success; any error result leaves
        // previously stored auth untouched.
        if (result is NetworkResult.Success) {
            storeAuthResponse(result.data)
            _isRegistered.value = true
        }

        return result
    }

    override suspend fun uploadDetection(request: DetectionRequest): NetworkResult<DetectionResponse> {
        // Proactive refresh: si el token expira pronto, refrescar antes del POST
        val freshTokenResult = ensureFreshToken()
        // A failed refresh does not stop the upload; the request still goes out with whatever
        // token is currently stored.
        if (freshTokenResult is NetworkResult.Error || freshTokenResult is NetworkResult.NetworkError) {
            Log.w(TAG, "uploadDetection: proactive refresh failed, continuing with current token (will retry on 401)")
        }

        // Ensure idempotency key is set (SHA-256(device_id|camera_id|timestamp_ns)[:32])
        val requestWithKey = if (request.idempotencyKey.isNullOrBlank()) {
            // Only a missing or blank key is filled in, so a caller that supplies its own key, or
            // resends the same detection, keeps sending the same key.
            request.copy(idempotencyKey = generateIdempotencyKey(request))
        } else {
            request
        }
        return safeApiCall { apiService.uploadDetection(requestWithKey) }
    }

    override suspend fun getConfig(): NetworkResult<ConfigResponse> {
        val result = safeApiCall { apiService.getConfig() }
        if (result is NetworkResult.Success) {
            _config.value = result.data
        }
        return result
    }

    override suspend fun getVetados(since: String?): NetworkResult<VetadosSyncResponse> {
        return safeApiCall { apiService.getVetados(since) }
    }

    override suspend fun createAlert(request: AlertRequest): NetworkResult<AlertResponse> {
        // Refreshes ahead of time like uploadDetection, but the refresh result is not inspected
        // and the alert is sent either way.
        ensureFreshToken()
        return safeApiCall { apiService.createAlert(request) }
    }

    override suspend fun getAlerts(status: String?, since: String?): NetworkResult<AlertsListResponse> {
        return safeApiCall { apiService.getAlerts(status, since) }
    }

    override suspend fun refreshToken(): NetworkResult<AuthResponse> {
        // Without a stored refresh token the method returns Error with code -1 and makes no
        // network call.
        val rt = tokenStorage.refreshToken
            ?: return NetworkResult.Error(-1, "No refresh token available")

        val result = safeApiCall { apiService.refreshToken(RefreshTokenRequest(refreshToken = rt)) }

        // storeAuthResponse also sets the stored registered flag, but the isRegistered flow is not
        // touched on this path.
        if (result is NetworkResult.Success) {
            storeAuthResponse(result.data)
        }

        return result
    }

    override suspend fun logout(): NetworkResult<Unit> {
        val result = safeApiCall { apiService.logout() }
        // Local auth is cleared only when the server answered: on success, or on an Error whose
        // code is in 400..499. For example, a 401 clears state and reports Success, while a 503
        // keeps the tokens and returns the error so the logout can be retried.
        when (result) {
            is NetworkResult.Success -> {
                clearLocalAuth()
                return NetworkResult.Success(Unit)
            }
            is NetworkResult.Error -> {
                // 4xx = servidor rechazo la request. Seguro limpiar local.
                // Otros codigos: no sabemos si revoco. Preservar local para reintento.
                if (result.code in 400..499) {
                    clearLocalAuth()
                    Log.w(TAG, "Logout: server rejected (${result.code}), clearing local state")
                    return NetworkResult.Success(Unit)
                } else {
                    Log.w(TAG, "Logout: server unreachable (${result.code}), local state PRESERVED for retry")
                    return result
                }
            }
            is NetworkResult.NetworkError -> {
                // No conectividad. NO limpiar — el usuario debe poder reintentar el logout.
                Log.w(TAG, "Logout: network unavailable, local state PRESERVED for retry")
                return result
            }
            else -> {
                // Any other result subtype is handled like a completed logout: local auth is
                // cleared and Success is returned.
                Log.w(TAG, "Logout: unexpected result $result, clearing local state to be safe")
                clearLocalAuth()
                return NetworkResult.Success(Unit)
            }
        }
    }

    override suspend fun health(): NetworkResult<HealthResponse> {
        return safeApiCall { apiService.health() }
    }

    override suspend fun acceptLegalTerms(
        termsVersion: String,
        privacyVersion: String,
        termsHash: String,
        privacyHash: String
    ): NetworkResult<LegalAcceptResponse> {
        // Both acceptance flags are always sent as true, alongside the caller's terms and privacy
        // version strings.
        return safeApiCall {
            apiService.acceptLegal(
                LegalAcceptRequest(
                    termsAccepted = true,
                    privacyAccepted = true,
                    termsVersion = termsVersion,
                    privacyVersion = privacyVersion
                )
            )
        }
    }

    override suspend fun checkVetadosSync(lastSyncToken: String): NetworkResult<SyncCheckResponse> {
        return safeApiCall {
            apiService.checkVetadosSync(SyncCheckRequest(lastSyncToken = lastSyncToken))
        }
    }

    override suspend fun verifyCommunityAlert(alertId: String): NetworkResult<CommunityVerifyResponse> {
        return safeApiCall { apiService.verifyCommunityAlert(CommunityVerifyRequest(alertId)) }
    }

    override suspend fun getCommunityFeed(lat: Double, lon: Double, radiusKm: Double): NetworkResult<CommunityFeedResponse> {
        return safeApiCall { apiService.getCommunityFeed(lat, lon, radiusKm) }
    }

    override suspend fun submitReport(request: ReportSubmitRequest): NetworkResult<ReportSubmitResponse> {
        return safeApiCall { apiService.submitReport(request) }
    }

    override suspend fun deleteAccount(): NetworkResult<DeleteAccountResponse> {
        // Unlike logout, every non-success result, including a 4xx Error, keeps local data, and
        // the original result is returned unchanged in every branch.
        val result = safeApiCall { apiService.deleteAccount() }
        when (result) {
            is NetworkResult.Success -> {
                // Solo limpiar local DESPUES de confirmar que el backend borro todo.
                try {
                    // If any of these steps throws, the steps after it are skipped, the failure is
                    // only logged, and the server's Success is still returned to the caller.
                    clearLocalAuth()
                    tokenStorage.clearAll()
                    deviceIdProvider.reset()
                    _isRegistered.value = false
                } catch (e: Exception) {
                    Log.e(TAG, "Delete account: server confirmed but local clear failed", e)
                    // Backend ya borro — no re-lanzar (el usuario debe salir del flow)
                }
            }
            is NetworkResult.Error -> {
                Log.w(TAG, "Delete account: server error (${result.code}), local data PRESERVED for retry")
            }
            is NetworkResult.NetworkError -> {
                Log.w(TAG, "Delete account: network error, local data PRESERVED for retry")
            }
            else -> {
                Log.w(TAG, "Delete account: unexpected result $result")
            }
        }
        return result
    }

    /**
     * Proactive token refresh — si el token expira pronto, lo refresca.
     *
     * Returns:
     *  - Success(Unit) si no hubo que refrescar O refresh exitoso
     *  - Error/NetworkError si el proactive refresh falló (caller decide si continuar)
     */
    suspend fun ensureFreshToken(): NetworkResult<Unit> {
        // The expiry check is purely local; when the token is not expiring soon, no request is
        // made.
        if (!tokenStorage.isTokenExpiringSoon()) return NetworkResult.Success(Unit)
        // On success the caller gets only Unit, so the new AuthResponse is visible only through
        // TokenStorage.
        return when (val result = refreshToken()) {
            is NetworkResult.Success -> NetworkResult.Success(Unit)
            is NetworkResult.Error -> result
            is NetworkResult.NetworkError -> result
            else -> NetworkResult.Error(-1, "Unexpected refresh result: $result")
        }
    }

    /**
     * Hashes "deviceId|cameraId|timestampNs" with SHA-256, so the same device, camera and
     * timestamp always produce the same key.
     */
    private fun generateIdempotencyKey(request: DetectionRequest): String {
        // With no stored device id, every key uses the literal "unknown", and its uniqueness then
        // rests on the camera id and timestamp alone.
        val deviceId = tokenStorage.deviceId ?: "unknown"
        val raw = "$deviceId|${request.cameraId}|${request.timestampNs}"
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(raw.toByteArray())
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving 64 characters;
        // keeping the first 32 characters keeps the first 16 bytes of the hash.
        return hash.joinToString("") { "%02x".format(it) }.substring(0, 32)
    }

    /**
     * Every token and tenant field is overwritten from the response, so no value from an earlier
     * session survives a registration or refresh.
     */
    private fun storeAuthResponse(response: AuthResponse) {
        tokenStorage.accessToken = response.token
        tokenStorage.refreshToken = response.refreshToken
        tokenStorage.tokenExpiresAt = response.expiresAt
        tokenStorage.isRegistered = true
        tokenStorage.tenantId = response.tenantId
        tokenStorage.region = response.region
        tokenStorage.tier = response.tier
        // Converted to a set, so a permission the server lists more than once is stored only once.
        tokenStorage.permissions = response.permissions.toSet()
    }

    companion object {
        private const val TAG = "RelayRepository"
    }

    /** Limpia tokens y datos de tenant locales y marca el dispositivo como no registrado */
    private fun clearLocalAuth() {
        // Leaves the device id in TokenStorage and in DeviceIdProvider; only deleteAccount also
        // calls clearAll and reset.
        tokenStorage.clearTokens()
        tokenStorage.clearTenantData()
        tokenStorage.isRegistered = false
        _isRegistered.value = false
    }
}
