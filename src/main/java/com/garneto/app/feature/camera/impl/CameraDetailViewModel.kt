/*
 * Exposes the camera chosen by the "cameraId" navigation argument as a StateFlow that follows
 * database updates.
 */
package com.garneto.app.feature.camera.impl

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.CameraDao
import com.garneto.core.database.entity.CameraEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class CameraDetailViewModel @Inject constructor(
    private val cameraDao: CameraDao,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing argument becomes an empty id.
     */
    val cameraId: String = savedStateHandle["cameraId"] ?: ""

    /**
     * Null before the first emission; upstream stays collected five seconds after the last
     * subscriber leaves.
     */
    val camera: StateFlow<CameraEntity?> = cameraDao.getByIdFlow(cameraId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
}
