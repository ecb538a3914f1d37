/*
 * Exposes the stored cameras as grid items, converting each emitted entity list with toItem and
 * keeping the latest list for the screen to collect.
 */
package com.garneto.feature.camera.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.CameraDao
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class CameraGridViewModel @Inject constructor(
    private val cameraDao: CameraDao,
) : ViewModel() {

    /**
     * Starts as an empty list; the query keeps running for 5 seconds after the last collector
     * leaves.
     */
    val cameras: StateFlow<List<CameraItem>> = cameraDao.observeAll()
        .map { entities -> entities.map { it.toItem() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
