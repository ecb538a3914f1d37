/*
 * Backs the settings screen by exposing item counts tied to the active profile and a live copy of
 * each stored preference, and by reporting every change as a short Spanish snackbar message. The
 * count flows all derive from activeProfile, so a profile switch re-queries each DAO for the new
 * profile. Each setter updates its in-memory flow and TokenStorage together. Some setters also
 * start or stop the WebSocket clients, send an IPC command or delete biometric records. Logout and
 * account deletion clear both token and session storage.
 */
package com.garneto.app.navigation.settings

import android.content.Context
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.garneto.core.database.dao.AlertDao
import com.garneto.core.database.dao.BiometricDao
import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.dao.FamilyMemberDao
import com.garneto.core.database.dao.GeofenceDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.ipc.IpcEventBus
import com.garneto.core.network.ws.AlefWebSocketClient
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage
import com.garneto.core.vision.VetadoSyncWsClient
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Camera, family member, geofence and alert DAOs are public vals, so callers holding this
 * ViewModel can query them directly.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val profileDao: ProfileDao,
    val cameraDao: CameraDao,
    val familyMemberDao: FamilyMemberDao,
    private val biometricDao: BiometricDao,
    val geofenceDao: GeofenceDao,
    val alertDao: AlertDao,
    private val tokenStorage: TokenStorage,
    private val sessionStorage: SessionStorage,
    private val webSocketClient: AlefWebSocketClient,
    private val vetadoSyncWsClient: VetadoSyncWsClient,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Emits null until the database delivers the first row. WhileSubscribed(5_000) keeps the query
     * alive for five seconds after the last collector leaves, so a brief resubscription reuses it
     * instead of restarting it.
     */
    val activeProfile: StateFlow<ProfileEntity?> = profileDao.getActiveFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * flatMapLatest cancels the previous profile's camera query when the active profile changes.
     * With no active profile the count is 0.
     */
    val cameraCount: StateFlow<Int> = activeProfile.flatMapLatest { profile ->
        profile?.let { cameraDao.getByProfile(it.id).map { l -> l.size } } ?: flowOf(0)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    // Recent alerts are counted regardless of the active profile
    val alertCount: StateFlow<Int> = activeProfile.flatMapLatest {
        // The profile value is ignored, but each new activeProfile emission restarts this query.
        // At most 50 alerts are observed, so the count is capped at 50 if observeRecent honours
        // its limit.
        alertDao.observeRecent(50).map { l -> l.size }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /**
     * Uses the same pattern as cameraCount: a null profile yields 0, and a new profile replaces
     * the old member query.
     */
    val memberCount: StateFlow<Int> = activeProfile.flatMapLatest { profile ->
        profile?.let { familyMemberDao.observeByProfile(it.id).map { l -> l.size } } ?: flowOf(0)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /**
     * Counts the active profile's geofence zones, or returns 0 when no profile is active.
     */
    val zoneCount: StateFlow<Int> = activeProfile.flatMapLatest { profile ->
        profile?.let { geofenceDao.getByProfile(it.id).map { l -> l.size } } ?: flowOf(0)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /**
     * Seeded from storage once, at construction. Later changes are seen here only if they go
     * through this ViewModel's setters, not if TokenStorage is written elsewhere.
     */
    private val _biometricEnabled = MutableStateFlow(tokenStorage.biometricEnabled)
    /**
     * stateIn with Eagerly turns the private MutableStateFlow into a read-only StateFlow. The same
     * pattern repeats for each preference below.
     */
    val biometricEnabled: StateFlow<Boolean> = _biometricEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, tokenStorage.biometricEnabled)

    val ts: TokenStorage get() = tokenStorage

    private val _notificationsEnabled = MutableStateFlow(tokenStorage.notificationsEnabled)
    val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, tokenStorage.notificationsEnabled)

    private val _faceRecognition = MutableStateFlow(tokenStorage.faceRecognitionEnabled)
    val faceRecognition: StateFlow<Boolean> = _faceRecognition
        .stateIn(viewModelScope, SharingStarted.Eagerly, tokenStorage.faceRecognitionEnabled)

    private val _anonymousReports = MutableStateFlow(tokenStorage.anonymousReportsEnabled)
    val anonymousReports: StateFlow<Boolean> = _anonymousReports
        .stateIn(viewModelScope, SharingStarted.Eagerly, tokenStorage.anonymousReportsEnabled)

    private val _geofencing = MutableStateFlow(tokenStorage.geofencingEnabled)
    val geofencing: StateFlow<Boolean> = _geofencing
        .stateIn(viewModelScope, SharingStarted.Eagerly, tokenStorage.geofencingEnabled)

    private val _recordingQuality = MutableStateFlow(tokenStorage.recordingQuality)
    val recordingQuality: StateFlow<String> = _recordingQuality
        .stateIn(viewModelScope, SharingStarted.Eagerly, tokenStorage.recordingQuality)

    private val _privacyLevel = MutableStateFlow(tokenStorage.privacyLevel)
    val privacyLevel: StateFlow<String> = _privacyLevel
        .stateIn(viewModelScope, SharingStarted.Eagerly, tokenStorage.privacyLevel)

    private val _webSocketEnabled = MutableStateFlow(tokenStorage.webSocketEnabled)
    val webSocketEnabled: StateFlow<Boolean> = _webSocketEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, tokenStorage.webSocketEnabled)

    /**
     * No replay, so a message emitted while no one collects is dropped. With a collector attached,
     * up to 8 messages are buffered before emit suspends.
     */
    private val _snackbarMessages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val snackbarMessages: SharedFlow<String> = _snackbarMessages.asSharedFlow()

    private val workManager: WorkManager by lazy { WorkManager.getInstance(context) }

    /**
     * The flow is updated before storage is written, and both happen synchronously. As a result
     * the UI and the persisted value agree before either client is started or stopped.
     */
    fun setWebSocketEnabled(enabled: Boolean) {
        _webSocketEnabled.value = enabled; tokenStorage.webSocketEnabled = enabled
        // Both socket clients are switched together, so one never runs while the other is off
        // through this setter.
        if (enabled) { webSocketClient.start(); vetadoSyncWsClient.start() }
        else { webSocketClient.stop(); vetadoSyncWsClient.stop() }
        // Emitted from a coroutine because emit is a suspend function and this setter is not. The
        // toggle is applied even if no collector sees the message.
        viewModelScope.launch { _snackbarMessages.emit("WebSocket ${if (enabled) "activado" else "desactivado"}") }
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        _notificationsEnabled.value = enabled; tokenStorage.notificationsEnabled = enabled
        viewModelScope.launch { _snackbarMessages.emit("Notificaciones ${if (enabled) "activadas" else "desactivadas"}") }
    }

    fun setFaceRecognition(enabled: Boolean) {
        _faceRecognition.value = enabled; tokenStorage.faceRecognitionEnabled = enabled
        // The IPC argument is the string "1" for on and "0" for off.
        IpcEventBus.sendUiCmd("set_face_recognition", listOf(if (enabled) "1" else "0"))
        viewModelScope.launch { _snackbarMessages.emit("Reconocimiento facial ${if (enabled) "activado" else "desactivado"}") }
    }

    fun setAnonymousReports(enabled: Boolean) {
        _anonymousReports.value = enabled; tokenStorage.anonymousReportsEnabled = enabled
        viewModelScope.launch { _snackbarMessages.emit("Reportes anonimos ${if (enabled) "activados" else "desactivados"}") }
    }

    fun setGeofencing(enabled: Boolean) {
        _geofencing.value = enabled; tokenStorage.geofencingEnabled = enabled
        viewModelScope.launch { _snackbarMessages.emit("Geofencing ${if (enabled) "activado" else "desactivado"}") }
    }

    /**
     * Any string is accepted and stored as is, and it is echoed back in the message. For example,
     * "alta" yields "Calidad de grabacion: alta".
     */
    fun setRecordingQuality(value: String) {
        _recordingQuality.value = value; tokenStorage.recordingQuality = value
        viewModelScope.launch { _snackbarMessages.emit("Calidad de grabacion: $value") }
    }

    fun setPrivacyLevel(value: String) {
        _privacyLevel.value = value; tokenStorage.privacyLevel = value
        viewModelScope.launch { _snackbarMessages.emit("Nivel de privacidad: $value") }
    }


    /**
     * Clears only local token and session storage. Database rows are left in place.
     */
    fun deleteAccount() {
        tokenStorage.clearAll(); sessionStorage.clearAll()
    }

    fun logout() { tokenStorage.clearAll(); sessionStorage.clearAll() }

    /**
     * Only enabling is guarded. Disabling always goes straight to the state update.
     */
    fun setBiometricEnabled(enabled: Boolean) {
        if (enabled) {
            // Without a stored PIN hash, enabling is refused: a message is shown and the stored
            // flag stays unchanged.
            if (tokenStorage.lockScreenPinHash == null) {
                viewModelScope.launch { _snackbarMessages.emit("Configura un PIN primero antes de activar biometria") }; return
            }
            val bm = BiometricManager.from(context)
            // Only BIOMETRIC_STRONG authenticators are accepted, so a device with just weak
            // biometrics fails here.
            val canAuth = bm.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            if (canAuth != BiometricManager.BIOMETRIC_SUCCESS) {
                // For example, a phone with a sensor but no enrolled fingerprint returns
                // BIOMETRIC_ERROR_NONE_ENROLLED and gets the enrolment hint. Codes not listed fall
                // back to the generic message.
                val msg = when (canAuth) {
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> "Sin datos biometricos registrados. Configura en Ajustes del telefono"
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> "Este dispositivo no tiene sensor biometrico"
                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> "Sensor biometrico no disponible"
                    else -> "No se puede activar biometria"
                }
                viewModelScope.launch { _snackbarMessages.emit(msg) }; return
            }
        }
        // Reached only when disabling, or when enabling has passed both checks.
        _biometricEnabled.value = enabled; tokenStorage.biometricEnabled = enabled
        viewModelScope.launch { _snackbarMessages.emit("Biometria ${if (enabled) "activada" else "desactivada"}") }
    }

    fun deleteBiometric(id: String) {
        viewModelScope.launch {
            // Turns the biometric flag off after deleting this single record, whether or not other
            // records remain.
            biometricDao.deleteById(id); _biometricEnabled.value = false; tokenStorage.biometricEnabled = false
            _snackbarMessages.emit("Biometria eliminada")
        }
    }

    fun deleteAllBiometrics() {
        viewModelScope.launch {
            try {
                // Reads one emission of the active profile. If no profile is active, the coroutine
                // ends silently, with no deletion and no message.
                val profileId = profileDao.getActiveFlow().firstOrNull()?.id ?: return@launch
                biometricDao.deleteByProfile(profileId); _biometricEnabled.value = false
                tokenStorage.biometricEnabled = false
                _snackbarMessages.emit("Biometricos eliminados")
            } catch (e: Exception) { Log.e("SettingsViewModel", "deleteAllBiometrics failed", e)
                _snackbarMessages.emit("Error al eliminar biometricos") }
        }
    }
}
