/*
 * Registers this device from an invitation and manages the stored sessions: it calls the API, then
 * writes the returned tokens and scope into TokenStorage, adds and activates a Session in
 * SessionStorage, and inserts a matching profile row. SessionStorage holds the sessions, and after
 * every change both state flows are re-read from it, so collectors always see what storage holds.
 * adoptScope copies a session's tenant, tier and permissions into TokenStorage, which keeps token
 * scope in step when sessions are switched or removed. An API call that fails is passed back as
 * the same NetworkResult variant, and sessions are left unchanged.
 */
package com.garneto.core.network.repository

import android.os.Build
import android.util.Log

import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.model.Session
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.dto.DeviceRegistrationRequest
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.network.util.safeApiCall
import com.garneto.core.security.DeviceIdProvider
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val apiService: AlefApiService,
    private val tokenStorage: TokenStorage,
    private val sessionStorage: SessionStorage,
    private val deviceIdProvider: DeviceIdProvider,
    private val profileDao: ProfileDao,
) : AuthRepository {

    /**
     * Both flows are seeded once at construction from SessionStorage and afterwards change only
     * when a method in this class re-reads storage.
     */
    private val _sessions = MutableStateFlow(sessionStorage.getSessions())
    override val sessions: Flow<List<Session>> = _sessions.asStateFlow()

    private val _activeSession = MutableStateFlow(sessionStorage.getActiveSession())
    override val activeSession: Flow<Session?> = _activeSession.asStateFlow()

    override suspend fun logoutCurrentSession(): NetworkResult<Unit> {
        // With no active session, no network call is made and -1 serves as a local error code.
        val active = sessionStorage.getActiveSession() ?: return NetworkResult.Error(-1, "No active session")
        // Storage changes only on Success; every other result is rebuilt as the same variant so it
        // fits the Unit return type, and the session stays in place.
        return when (val result = safeApiCall { apiService.logout() }) {
            is NetworkResult.Success -> {
                // The session is removed first, so the getActiveSession call below sees whichever
                // session storage picks next; if none remains, token storage keeps its old scope.
                sessionStorage.removeSession(active.id)
                // Token storage takes the scope of whichever session storage now marks active.
                sessionStorage.getActiveSession()?.let(::adoptScope)
                // The flows are refreshed last, after storage and token scope are settled.
                _sessions.value = sessionStorage.getSessions()
                _activeSession.value = sessionStorage.getActiveSession()
                NetworkResult.Success(Unit)
            }
            is NetworkResult.Error -> NetworkResult.Error(result.code, result.message, result.isRetryable)
            is NetworkResult.ApiError -> NetworkResult.ApiError(result.error, result.message)
            is NetworkResult.NetworkError -> NetworkResult.NetworkError
            is NetworkResult.Loading -> NetworkResult.Loading
        }
    }

    override suspend fun registerWithInvitation(
        magicLinkToken: String,
        alias: String,
        pin: String,
        deviceName: String,
        familyName: String,
        isAdmin: Boolean,
        isBackupKey: Boolean,
        apiBaseUrl: String?,
        directusUrl: String?,
    ): NetworkResult<Session> {
        // The device id is stored in token storage before the request, so it stays written even if
        // registration fails.
        val deviceId = deviceIdProvider.getOrCreate()
        tokenStorage.deviceId = deviceId

        val request = DeviceRegistrationRequest(
            deviceId = deviceId,
            model = Build.MODEL,
            platform = "android",
            osVersion = Build.VERSION.RELEASE,
            invitationCode = magicLinkToken,
        )

        // Every branch except Success logs and returns early, before any token or session is
        // written.
        val response = when (val result = safeApiCall { apiService.registerDevice(request) }) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> {
                Log.w(TAG, "registerWithInvitation: failed code=${result.code} msg=${result.message}")
                return NetworkResult.Error(result.code, result.message, result.isRetryable)
            }
            is NetworkResult.ApiError -> {
                Log.w(TAG, "registerWithInvitation: api error ${result.error} ${result.message}")
                return NetworkResult.ApiError(result.error, result.message)
            }
            is NetworkResult.NetworkError -> {
                Log.w(TAG, "registerWithInvitation: network error")
                return NetworkResult.NetworkError
            }
            is NetworkResult.Loading -> return NetworkResult.Loading
        }

        // These token values are not undone if the profile insert below fails; the tenant, tier
        // and permissions go back to an earlier session's, if one remains.
        tokenStorage.accessToken = response.token
        tokenStorage.refreshToken = response.refreshToken
        tokenStorage.tokenExpiresAt = response.expiresAt
        tokenStorage.isRegistered = true
        tokenStorage.tenantId = response.tenantId
        tokenStorage.region = response.region
        tokenStorage.tier = response.tier
        tokenStorage.permissions = response.permissions.toSet()

        // A blank alias gets a random "prof_" name; this same value is the session's profileId and
        // the profile row's first field, which is how the rollback below finds the profile to
        // reactivate.
        val authProfileName = alias.ifBlank { "prof_${UUID.randomUUID()}" }
        // A blank family name falls back to a fixed default.
        val authFamilyName = familyName.ifBlank { "Mi familia" }
        val session = Session(
            id = UUID.randomUUID().toString(),
            profileId = authProfileName,
            tenantId = response.tenantId,
            tier = response.tier,
            permissions = response.permissions,
            createdAt = System.currentTimeMillis(),
            isActive = true,
        )
        // Adding the session and then switching to it makes it the active one; its scope is not
        // adopted here because token storage already holds the same values from the response.
        sessionStorage.addSession(session)
        sessionStorage.switchToSession(session.id)
        _sessions.value = sessionStorage.getSessions()
        _activeSession.value = sessionStorage.getActiveSession()

        try {
            val now = System.currentTimeMillis()
            // All other profiles are deactivated before the new row is inserted.
            profileDao.deactivateAll()
            profileDao.insert(
                ProfileEntity(
                    authProfileName,
                    authFamilyName,
                    "FAMILY",
                    response.tier,
                    null,
                    0.0,
                    0.0,
                    200,
                    "STANDARD",
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    true,
                    true,
                    false,
                    false,
                    true,
                    "HD",
                    now,
                    now,
                    true,
                )
            )
        } catch (e: Exception) {
            Log.e(TAG, "registerWithInvitation: failed to insert ProfileEntity", e)
            // Rolls back the session added above: the session now active takes back token storage's
            // scope and its profile (if the database lets it); the tokens and device id remain written.
            removeSession(session.id)
            // runCatching keeps a failed activate from hiding the original error, which is still
            // returned.
            sessionStorage.getActiveSession()?.let { runCatching { profileDao.activate(it.profileId) } }
            return NetworkResult.Error(-1, "Profile creation failed: ${e.message}")
        }

        return NetworkResult.Success(session)
    }

    /**
     * Used both by callers and by the registration rollback above.
     */
    override suspend fun removeSession(sessionId: String) {
        sessionStorage.removeSession(sessionId)
        // Token storage takes the scope of whichever session storage now marks active.
        sessionStorage.getActiveSession()?.let(::adoptScope)
        _sessions.value = sessionStorage.getSessions()
        _activeSession.value = sessionStorage.getActiveSession()
    }

    override suspend fun switchSession(sessionId: String) {
        // An unknown id returns with no change to storage, token scope or flows.
        val session = sessionStorage.getSessions().find { it.id == sessionId } ?: return
        sessionStorage.switchToSession(sessionId)
        // The scope comes from the session found before the switch.
        adoptScope(session)
        _sessions.value = sessionStorage.getSessions()
        _activeSession.value = sessionStorage.getActiveSession()
    }

    /**
     * Only tenant, tier and permissions are copied; the access and refresh tokens are left as they
     * are, so they stay those of the last registration.
     */
    private fun adoptScope(session: Session) {
        tokenStorage.tenantId = session.tenantId
        tokenStorage.tier = session.tier
        tokenStorage.permissions = session.permissions.toSet()
    }

    companion object {
        private const val TAG = "AuthRepository"
    }
}
