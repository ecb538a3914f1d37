/*
 * Keeps a list of Session records and the id of the active one in encrypted shared preferences,
 * with the list stored as one JSON string. Each mutator reads the whole list, changes it and
 * writes it back. Immediate re-reads after apply() see the new values because SharedPreferences
 * updates its in-memory copy at once.
 */
package com.garneto.core.security

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.garneto.core.model.Session
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Almacenamiento de sesiones multi-perfil
 */
@Singleton
class SessionStorage @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private const val PREFS_NAME = "alef_sessions"
        private const val KEY_SESSIONS = "sessions"
        private const val KEY_ACTIVE_SESSION = "active_session_id"
    }

    private val masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    /**
     * Key names use deterministic AES256_SIV so the same name always finds its entry; values use
     * AES256_GCM under the Keystore-backed master key.
     */
    private val prefs = EncryptedSharedPreferences.create(
        context,
        PREFS_NAME,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * ignoreUnknownKeys lets stored JSON with extra fields still decode, and encodeDefaults writes
     * default-valued fields too.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    fun getSessions(): List<Session> {
        val data = prefs.getString(KEY_SESSIONS, null) ?: return emptyList()
        return try {
            json.decodeFromString(ListSerializer(Session.serializer()), data)
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun setSessions(value: List<Session>) {
        prefs.edit()
            .putString(
                KEY_SESSIONS,
                json.encodeToString(ListSerializer(Session.serializer()), value)
            )
            .apply()
    }

    fun getActiveSessionId(): String? {
        return prefs.getString(KEY_ACTIVE_SESSION, null)
    }

    /**
     * A null id removes the key, so getActiveSessionId then returns null.
     */
    fun setActiveSessionId(sessionId: String?) {
        prefs.edit()
            .putString(KEY_ACTIVE_SESSION, sessionId)
            .apply()
    }

    fun getActiveSession(): Session? {
        val activeId = getActiveSessionId()
        return if (activeId != null) {
            // A stored id that matches no session yields null here, with no fallback to isActive.
            getSessions().find { it.id == activeId }
        } else {
            // Si no hay sesión activa, tomar la marcada como isActive
            getSessions().find { it.isActive }?.also {
                // Persisting the fallback makes later calls take the first branch.
                setActiveSessionId(it.id)
            }
        }
    }

    fun addSession(session: Session) {
        val sessions = getSessions().toMutableList()

        // No duplicar sesiones del mismo tenant+profile
        sessions.removeAll {
            it.tenantId == session.tenantId && it.profileId == session.profileId
        }

        sessions.add(session)
        setSessions(sessions)

        // Si es la primera sesión, activarla
        if (getActiveSessionId() == null || getSessions().size == 1) {
            setActiveSessionId(session.id)
        }
    }

    fun removeSession(sessionId: String) {
        val sessions = getSessions().filter { it.id != sessionId }
        setSessions(sessions)

        // Si era la sesión activa, cambiar a otra
        if (getActiveSessionId() == sessionId) {
            val newActive = getSessions().firstOrNull()
            setActiveSessionId(newActive?.id)
        }
    }

    fun switchToSession(sessionId: String) {
        // Verificar que existe
        if (getSessions().any { it.id == sessionId }) {
            // Unknown ids are ignored silently.
            setActiveSessionId(sessionId)
        }
    }

    fun clearAll() {
        // This clears both the session list and the active id.
        prefs.edit().clear().apply()
    }
}
