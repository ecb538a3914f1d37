/*
 * Exposes the active profile's cameras to the UI as a StateFlow, and writes deletions and enabled
 * toggles back through the camera DAO. The view model never edits the list itself, so changes show
 * up only when the DAO query emits again.
 */
package com.garneto.app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.app.navigation.settings.CameraEntry
import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.dao.ProfileDao
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CameraListViewModel @Inject constructor(
    private val cameraDao: CameraDao,
    profileDao: ProfileDao,
) : ViewModel() {

    // Id of the active profile, or null when no profile is active
    private val activeProfileId: StateFlow<String?> = profileDao.getActiveFlow()
        .map { it?.id }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * flatMapLatest drops the previous profile's query when the id changes, and a null id gives an
     * empty list. A missing RTSP URL becomes an empty string, and the detection zone is reduced to
     * whether one exists.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val cameras: StateFlow<List<CameraEntry>> = activeProfileId
        .flatMapLatest { pid ->
            if (pid == null) flowOf(emptyList()) else cameraDao.getByProfile(pid)
        }
        .map { list -> list.map { CameraEntry(it.id, it.name, it.rtspUrl ?: "", it.enabled, it.detectionZone != null, it.recordingEnabled) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun deleteCamera(id: String) {
        // This runs without waiting, and the caller gets no result or error back.
        viewModelScope.launch { cameraDao.deleteById(id) }
    }

    fun toggleCameraEnabled(id: String, enabled: Boolean) {
        viewModelScope.launch {
            // If the row is gone, for example after a delete, the toggle ends quietly. copy keeps
            // every other field as it was read.
            val entity = cameraDao.getById(id) ?: return@launch
            cameraDao.update(entity.copy(enabled = enabled))
        }
    }
}
