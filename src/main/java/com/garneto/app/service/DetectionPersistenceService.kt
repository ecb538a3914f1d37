package com.garneto.app.service

import android.util.Log
import com.garneto.core.database.dao.DetectionEventDao
import com.garneto.core.database.entity.DetectionEvent
import com.garneto.core.ipc.Detection
import com.garneto.core.ipc.DetectionBatch
import com.garneto.core.ipc.IpcEventBus
import com.garneto.core.security.TokenStorage
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

/**
 * Collects detection batches from [IpcEventBus.detectionBatches] and persists
 * every [Detection] as a [DetectionEvent] row.
 *
 * Flags `needsReview = true` when a detection's score meets the high-confidence
 * threshold.
 */
@Singleton
class DetectionPersistenceService @Inject constructor(
    private val detectionEventDao: DetectionEventDao,
    private val tokenStorage: TokenStorage,
) {
    companion object {
        private const val TAG = "DetectionPersist"
        /** Score threshold at or above which a detection is flagged for review. */
        private const val HIGH_CONFIDENCE_THRESHOLD = 0.7f
        /** Nanoseconds per millisecond (timestampNs → timestampMs conversion). */
        private const val NANOS_PER_MILLI = 1_000_000L
        /** Sampling period applied to the incoming detection batch flow. */
        private const val SAMPLE_PERIOD_MS = 200L
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var consumerJob: Job? = null

    fun start() {
        // Repeated calls keep the running collector rather than launching a second one.
        if (consumerJob?.isActive == true) return
        // Nothing is collected until the device is registered; start must be called again once it
        // is.
        if (!tokenStorage.isRegistered) {
            Log.w(TAG, "Cannot start: device not registered")
            return
        }
        consumerJob = scope.launch {
            // Sampling keeps only the newest batch in each 200 ms window and drops the rest;
            // collectLatest cancels a persist still running when a newer batch arrives.
            IpcEventBus.detectionBatches.sample(SAMPLE_PERIOD_MS).collectLatest { batch ->
                if (batch.detections.isEmpty()) return@collectLatest
                // Catching here keeps the collector running after one batch fails.
                try {
                    persistBatch(batch)
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to persist batch", e)
                }
            }
        }
    }

    fun stop() {
        consumerJob?.cancel()
        consumerJob = null
    }

    private suspend fun persistBatch(batch: DetectionBatch) {
        val tenantId = tokenStorage.tenantId
        // Without a tenant the batch is dropped, not retried.
        if (tenantId.isNullOrBlank()) {
            Log.w(TAG, "persistBatch: no tenantId, skipping ${batch.detections.size} detections")
            return
        }

        // Integer division truncates: 1_500_999_999 ns becomes 1500 ms. A score of exactly 0.7 is
        // flagged for review.
        val events = batch.detections.map { det ->
            DetectionEvent(
                eventId = generateEventId(det),
                memberId = null,
                cameraId = det.cameraId.toString(),
                profileId = tenantId,
                captureId = null,
                thumbnailPath = "",
                confidence = det.score,
                boundingBox = """{"x":${det.bbox.x},"y":${det.bbox.y},"w":${det.bbox.w},"h":${det.bbox.h}}""",
                detectedAt = det.timestampNs / NANOS_PER_MILLI,
                durationSeconds = null,
                flagged = det.score >= HIGH_CONFIDENCE_THRESHOLD,
            )
        }

        detectionEventDao.insertAll(events)
    }

    /**
     * Builds an event id from the device id, camera id, timestamp and the last
     * eight characters of a random UUID.
     */
    private fun generateEventId(det: Detection): String {
        val deviceId = tokenStorage.deviceId ?: "unknown"
        // The random suffix keeps ids distinct for detections that share a camera and timestamp.
        val rand = java.util.UUID.randomUUID().toString().takeLast(8)
        return "evt_${deviceId}_${det.cameraId}_${det.timestampNs}_$rand"
    }
}
