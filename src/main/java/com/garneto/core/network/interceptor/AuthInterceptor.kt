package com.garneto.core.network.interceptor

import android.util.Log
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.dto.RefreshTokenRequest
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.network.util.safeApiCallBlocking
import com.garneto.core.security.TokenStorage
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp interceptor + authenticator for automatic JWT token management.
 *
 * **Interceptor** (`intercept`): Attaches the access token for protected routes.
 * Throws [AuthRequiredException] if no token is available and the endpoint
 * requires authentication.
 *
 * **Authenticator** (`authenticate`): When a 401 response is received, this
 * automatically invokes the refresh token endpoint, saves the new tokens,
 * and retries the original request.  Thread-safe via Mutex.
 *
 * **Device headers:**
 * Every request gets, when stored:
 * - `X-Device-ID`  — device identity
 * - `X-Tenant-Id`  — active tenant
 * - `X-Region`     — region
 * - `X-Tier`       — tier
 *
 * Public routes (login, register, refresh, version check, SMS OTP, legal,
 * health) do NOT attach the Bearer token.
 */
@Singleton
class AuthInterceptor @Inject constructor(
    private val tokenStorage: TokenStorage,
    private val apiServiceProvider: Provider<AlefApiService>
) : Interceptor, Authenticator {

    companion object {
        private const val TAG = "AuthInterceptor"
    }

    /** Mutex to prevent concurrent 401 refresh attempts from racing. */
    private val refreshMutex = Mutex()

    // ========================================================================
    // INTERCEPTOR - Attach tokens to protected requests
    // ========================================================================

    /**
     * Prefixes of public API paths that do NOT require authentication.
     * Checked with `startsWith()` so that sub-paths are covered automatically.
     */
    private val PUBLIC_PREFIXES = listOf(
        "/v1/auth/register",
        "/v1/auth/refresh",
        "/v1/auth/login",
        "/v1/auth/sms-otp/send",
        "/v1/auth/sms-otp/verify",
        "/v1/legal/",
        "/v1/app-versions/",
        "/health"
    )

    private fun isPublicPath(path: String): Boolean {
        // This is a plain prefix match, so "/health" also matches "/healthz" and "/v1/auth/login"
        // matches "/v1/auth/login/extra".
        return PUBLIC_PREFIXES.any { path.startsWith(it) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val path = original.url.encodedPath

        val builder = original.newBuilder()

        // ── Device headers (attached to ALL outgoing requests) ───────────
        tokenStorage.deviceId?.takeIf { it.isNotEmpty() }?.let {
            // header() replaces any value the caller set under the same name instead of adding a
            // second one.
            builder.header("X-Device-ID", it)
        }
        tokenStorage.tenantId?.takeIf { it.isNotEmpty() }?.let {
            builder.header("X-Tenant-Id", it)
        }
        tokenStorage.region?.takeIf { it.isNotEmpty() }?.let {
            builder.header("X-Region", it)
        }
        tokenStorage.tier?.takeIf { it.isNotEmpty() }?.let {
            builder.header("X-Tier", it)
        }

        // ── JWT authentication ────────────────────────────────────────────
        if (!isPublicPath(path)) {
            val accessToken = tokenStorage.accessToken
            // Blank or missing tokens stop the request here, before anything is sent.
            if (accessToken.isNullOrBlank()) {
                throw AuthRequiredException(
                    "No access token available for protected endpoint: $path"
                )
            } else {
                builder.header("Authorization", "Bearer $accessToken")
            }
        }

        return chain.proceed(builder.build())
    }

    // ========================================================================
    // AUTHENTICATOR - Auto-refresh on 401 (Token Rotation)
    // ========================================================================

    override fun authenticate(route: Route?, response: Response): Request? {
        // Already retried once — do not retry again
        if (response.responseCount() >= 2) {
            Log.w(TAG, "Authenticator: already retried once, giving up (status=${response.code})")
            // Returning null makes OkHttp hand this 401 back to the caller unchanged.
            return null
        }
        // A public route (the refresh call itself) carried no token, so a refresh cannot help; it
        // would also wait on the lock its own caller holds.
        if (isPublicPath(response.request.url.encodedPath)) return null

        val currentRefreshToken = tokenStorage.refreshToken
        if (currentRefreshToken.isNullOrBlank()) {
            Log.w(TAG, "Authenticator: no refresh token available")
            return null
        }

        // runBlocking holds this OkHttp thread until the lock is taken and the refresh finishes,
        // so concurrent 401s run at most one refresh at a time.
        return runBlocking {
            refreshMutex.withLock {
                // ── Double-check: another thread may have already refreshed ──
                val latestToken = tokenStorage.accessToken
                val failedHeader = response
                    .request.header("Authorization")

                // The lock is re-checked because a queued caller may arrive after another thread
                // has already rotated the token. If the stored token differs from the one this
                // request was rejected with, the request is retried with the stored token and no
                // refresh call is made. A null stored token falls through to a refresh.
                if (latestToken != null && failedHeader != "Bearer $latestToken") {
                    // Token was already rotated while we waited for the lock
                    return@runBlocking response.request.newBuilder()
                        .header("Authorization", "Bearer $latestToken")
                        .build()
                }

                // ── Perform token refresh ────────────────────────────────────
                val refreshResult = try {
                    val call = apiServiceProvider.get().refreshTokenCall(
                        RefreshTokenRequest(refreshToken = currentRefreshToken)
                    )
                    safeApiCallBlocking { call }
                } catch (e: Exception) {
                    Log.e(TAG, "Authenticator: refresh request threw", e)
                    // -1 never equals 401 or 403, so a thrown refresh keeps the stored tokens.
                    NetworkResult.Error(-1, e.message ?: "unknown")
                }

                when (refreshResult) {
                    is NetworkResult.Success -> {
                        val authData = refreshResult.data

                        // ── Persist rotated tokens ───────────────────────────
                        tokenStorage.accessToken = authData.token

                        // Update refresh token if server sent a new one (rotation)
                        authData.refreshToken?.let {
                            // If no new refresh token is sent, the current one stays stored.
                            tokenStorage.refreshToken = it
                        }

                        // Persist token expiry
                        tokenStorage.tokenExpiresAt = authData.expiresAt

                        // ── Update device headers from refresh response ──────
                        authData.tenantId?.takeIf { it.isNotEmpty() }?.let {
                            // Empty values are skipped so the stored header value is kept.
                            tokenStorage.tenantId = it
                        }
                        authData.region?.takeIf { it.isNotEmpty() }?.let {
                            tokenStorage.region = it
                        }
                        authData.tier?.takeIf { it.isNotEmpty() }?.let {
                            tokenStorage.tier = it
                        }
                        // Update stored permissions from fresh token
                        authData.permissions?.let {
                            // A non-null list replaces the whole stored set, and an empty list
                            // stores an empty set. Only null leaves it unchanged.
                            tokenStorage.permissions = it.toSet()
                        }

                        // ── Retry with new token ─────────────────────────────
                        response.request.newBuilder()
                            .header("Authorization", "Bearer ${authData.token}")
                            .build()
                    }
                    is NetworkResult.Error -> {
                        Log.w(TAG, "Authenticator: refresh failed (status=${refreshResult.code})")
                        // If refresh token is expired/invalid (401/403), session is dead.
                        if (refreshResult.code == 401 || refreshResult.code == 403) {
                            // Only 401 and 403 clear tokens. Other codes, network errors and
                            // unknown results keep them for a later attempt.
                            tokenStorage.clearTokens()
                        }
                        null
                    }
                    is NetworkResult.NetworkError -> {
                        Log.w(TAG, "Authenticator: network error during refresh")
                        null
                    }
                    else -> {
                        Log.w(TAG, "Authenticator: refresh returned $refreshResult")
                        null
                    }
                }
            }
        }
    }

    /**
     * Count how many times this request has been responded to.
     * Used to prevent infinite retry loops on 401.
     */
    private fun Response.responseCount(): Int {
        // Counting starts at 1 for this response. The first 401 gives 1 and is refreshed. A 401 on
        // that retry has one prior response, gives 2, and is not retried.
        var count = 1
        var prior = this.priorResponse
        while (prior != null) {
            count++
            prior = prior.priorResponse
        }
        return count
    }
}
