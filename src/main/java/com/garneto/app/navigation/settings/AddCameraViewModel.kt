/*
 * Backs an add-camera form by checking the active profile's tier limit and then inserting a camera
 * row for that profile. The active profile, its camera count and its tier are exposed as flows,
 * cached for five seconds after the last subscriber leaves; canAddCamera reads the cached values.
 * saveCamera reports progress through saveState, which the screen observes and can return to Idle
 * with resetSaveState.
 */
package com.garneto.app.navigation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.CameraEntity
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.ProfileTierRules
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel del formulario "Agregar Cámara".
 *
 * Comprueba el límite del tier antes de insertar.
 */
@HiltViewModel
class AddCameraViewModel @Inject constructor(
    private val cameraDao: CameraDao,
    private val profileDao: ProfileDao,
) : ViewModel() {

    /**
     * Idle is the initial and reset state. Submitting is set at the start of every save.
     * LimitReached and Error end a save without inserting.
     */
    sealed class SaveState {
        data object Idle    : SaveState()
        data object Submitting : SaveState()
        data object Success : SaveState()
        data object LimitReached : SaveState()
        data class Error(val message: String) : SaveState()
    }

    private val _saveState = MutableStateFlow<SaveState>(SaveState.Idle)
    val saveState: StateFlow<SaveState> = _saveState.asStateFlow()

    /**
     * Holds null until the DAO emits, and also when there is no active profile.
     */
    val activeProfile: StateFlow<ProfileEntity?> = profileDao.getActiveFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), null)

    /**
     * flatMapLatest drops the previous profile's camera query when the active profile changes, so
     * the count always belongs to the current profile; with no profile the count is 0.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val cameraCount: StateFlow<Int> = activeProfile
        .flatMapLatest { profile ->
            if (profile != null) cameraDao.getByProfile(profile.id).map { it.size }
            else flowOf(0)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), 0)

    /**
     * A missing profile or an unknown tier string falls back to FREE. For example, a tier that
     * names no ProfileTier constant makes valueOf throw, so FREE is used.
     */
    val currentTier: StateFlow<ProfileTier> = activeProfile.map { profile ->
        try { ProfileTier.valueOf(profile?.tier ?: "FREE") } catch (_: Exception) { ProfileTier.FREE }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), ProfileTier.FREE)

    /**
     * Reads the cached .value of both flows; while neither is collected, they still hold their
     * initial values, FREE and 0.
     */
    fun canAddCamera(): Boolean =
        ProfileTierRules.canAddCamera(currentTier.value, cameraCount.value)

    fun resetSaveState() { _saveState.value = SaveState.Idle }

    fun saveCamera(
        name: String,
        rtspUrl: String,
        username: String,
        password: String,
    ) {
        // NonCancellable: the screen pops right after this call, which clears the view model and
        // would cancel the save in viewModelScope.
        viewModelScope.launch(NonCancellable) {
            _saveState.value = SaveState.Submitting
            // The limit check uses the cached values before the profile is read again below.
            if (!canAddCamera()) {
                _saveState.value = SaveState.LimitReached
                return@launch
            }
            try {
                // Reads the active profile straight from the DAO instead of from activeProfile.
                val profile = profileDao.getActiveFlow()
                    .first() ?: run {
                    _saveState.value = SaveState.Error("No hay perfil activo")
                    return@launch
                }
                // A blank username or password is stored as null. The remaining fields take the
                // fixed defaults shown.
                cameraDao.insert(
                    CameraEntity(
                        id             = UUID.randomUUID().toString(),
                        profileId      = profile.id,
                        name           = name,
                        rtspUrl        = rtspUrl,
                        username       = username.takeIf { it.isNotBlank() },
                        passwordEncrypted = password.takeIf { it.isNotBlank() },
                        resolution     = "1920x1080",
                        fps            = 30,
                        onvifEnabled   = false,
                        detectionZone  = null,
                        recordingEnabled = false,
                        quality        = "high",
                        enabled        = true,
                        createdAt      = System.currentTimeMillis(),
                        updatedAt      = null,
                    )
                )
                _saveState.value = SaveState.Success
            } catch (e: Exception) {
                // Any exception, including one from the insert, ends in Error, with a generic text
                // when the message is null.
                _saveState.value = SaveState.Error(e.message ?: "Error desconocido")
            }
        }
    }
}
