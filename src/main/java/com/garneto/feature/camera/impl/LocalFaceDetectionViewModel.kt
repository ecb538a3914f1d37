/*
 * Turns camera face detections into screen state and outbound alerts. Each frame's face boxes are
 * converted to embeddings and matched against the vetado set, then the face list, match count and
 * frame size are published through state. Each match can start a relay alert in its own coroutine,
 * throttled per vetoId so one vetoId alerts at most once per cooldown window. Callers bind the
 * detector with start and release it with stop, and clearing the view model also unbinds it.
 */
package com.garneto.feature.camera.impl

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.network.dto.AlertRequest
import com.garneto.core.network.repository.RelayRepository
import com.garneto.core.vision.EmbeddingExtractor
import com.garneto.core.vision.LocalFaceDetector
import com.garneto.core.vision.VetadoMatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LocalFaceDetectionViewModel @Inject constructor(
    private val localFaceDetector: LocalFaceDetector,
    private val vetadoMatcher: VetadoMatcher,
    private val embeddingExtractor: EmbeddingExtractor,
    private val relayRepository: RelayRepository
) : ViewModel() {

    companion object {
        private const val TAG = "LocalFaceDetectionVM"
    }

    private val _state = MutableStateFlow(LocalFaceDetectionState())
    val state: StateFlow<LocalFaceDetectionState> = _state

    /**
     * Both collections are read and written only inside the detections collector, which handles
     * one frame at a time.
     */
    private val alertedVetos = mutableSetOf<String>()
    private val lastAlertTime = mutableMapOf<String, Long>()
    /**
     * This is five minutes: a vetoId that alerted at 0 ms is skipped at 200,000 ms and alerts
     * again once more than 300,000 ms have passed.
     */
    private val alertCooldownMs = 300_000L

    init {
        viewModelScope.launch {
            localFaceDetector.detections.collect { frame ->
                val matchResults = frame.faces.map { bbox ->
                    val capturedFace = embeddingExtractor.extract(
                        bbox, frame.bgrImage, frame.width, frame.height, frame.stride
                    ) ?: return@map null
                    vetadoMatcher.findBestMatch(capturedFace)
                }
                _state.value = _state.value.copy(
                    isRunning = true,
                    fps = localFaceDetector.fps.value,
                    faces = frame.faces,
                    matchCount = matchResults.count { it != null },
                    frameWidth = frame.width,
                    frameHeight = frame.height
                )

                // Generate alerts for new matches (debounced per vetado)
                for (match in matchResults.filterNotNull()) {
                    val now = System.currentTimeMillis()
                    if (match.vetado.vetoId !in alertedVetos ||
                        now - lastAlertTime.getOrDefault(match.vetado.vetoId, 0L) > alertCooldownMs
                    ) {
                        // The timestamp is recorded before the request is sent, so a failed alert
                        // still starts the cooldown, and a second match for the same vetoId in
                        // this frame is skipped.
                        alertedVetos.add(match.vetado.vetoId)
                        lastAlertTime[match.vetado.vetoId] = now
                        launchAlert(match, frame)
                    }
                }
            }
        }

        viewModelScope.launch {
            localFaceDetector.fps.collect { fps ->
                _state.value = _state.value.copy(fps = fps.toFloat())
            }
        }
    }

    private fun launchAlert(match: VetadoMatcher.MatchResult, frame: LocalFaceDetector.DetectionFrame) {
        // The alert runs in a separate coroutine so the network call does not suspend the
        // collector, and its result is only logged, with no retry.
        viewModelScope.launch {
            val result = relayRepository.createAlert(
                AlertRequest(
                    detectionId = "det_${System.currentTimeMillis()}_${(0..9999).random()}",
                    vetoId = match.vetado.vetoId,
                    confidence = match.confidence,
                    cameraId = "local_face_detection",
                    timestampNs = frame.timestampNs,
                    webhookTargets = listOf("amber", "en72")
                )
            )
            Log.i(TAG, "Alert for '${match.vetado.vetoId}' (${match.confidence}): $result")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unbinds the detector even if stop was never called.
        localFaceDetector.unbind()
    }

    fun start(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector) {
        localFaceDetector.bindToLifecycle(lifecycleOwner, cameraSelector)
    }

    fun stop() {
        localFaceDetector.unbind()
    }
}
