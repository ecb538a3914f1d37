package com.garneto.core.network.repository

import com.garneto.core.model.Session
import com.garneto.core.network.util.NetworkResult
import kotlinx.coroutines.flow.Flow

/**
 * Contract for session / auth operations.
 */
interface AuthRepository {

    /** All persisted sessions. */
    val sessions: Flow<List<Session>>

    /** The currently active session. */
    val activeSession: Flow<Session?>

    /**
     * Exchanges a magic-link token for a full session.
     */
    suspend fun registerWithInvitation(
        magicLinkToken: String,
        alias: String,
        pin: String,
        deviceName: String,

        familyName: String = "Mi familia",
        isAdmin: Boolean = false,
        isBackupKey: Boolean = false,
        apiBaseUrl: String? = null,
        directusUrl: String? = null,
    ): NetworkResult<Session>

    /**
     * Makes the session [sessionId] the active session.
     */
    suspend fun switchSession(sessionId: String)

    /**
     * Logs out the active session.
     */
    suspend fun logoutCurrentSession(): NetworkResult<Unit>

    /**
     * Removes the session [sessionId].
     */
    suspend fun removeSession(sessionId: String)
}
