/*
 * Periodically uploads locally stored detection events for the registered tenant to the relay.
 * doWork reads a per-tenant high-water mark from shared preferences and loads a batch of events
 * from the DAO. It uploads each event that belongs to the tenant, then advances the mark to the
 * newest detectedAt in the batch, but only if the whole pass finished. Retryable and network
 * errors return retry at once and leave the mark unchanged, so the batch is sent again. The
 * companion schedules or cancels the single unique periodic job.
 */
package com.garneto.app.sync

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.garneto.core.database.dao.DetectionEventDao
import com.garneto.core.network.dto.DetectionRequest
import com.garneto.core.network.repository.RelayRepository
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.TokenStorage
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

@HiltWorker
class DetectionUploadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val detectionEventDao: DetectionEventDao,
    private val relayRepository: RelayRepository,
    private val tokenStorage: TokenStorage
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Returning success, not failure, keeps the periodic job alive until the device is
        // registered and has a tenant.
        if (!tokenStorage.isRegistered) return Result.success()
        val tenantId = tokenStorage.tenantId
        if (tenantId.isNullOrBlank()) return Result.success()
        return try {
            // first() takes a single snapshot of the oldest BATCH_LIMIT (50) events after the last
            // ones sent for this tenant. The last sent millisecond is read again, so an event stored
            // later with that same time is not skipped; the relay drops repeats by idempotency key.
            val sent = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // The key is suffixed with the tenant id, so switching tenants starts from that
            // tenant's own mark, or from 0 if it has none.
            val sentUntilKey = KEY_SENT_UNTIL + tenantId
            val events = detectionEventDao.observeSince(sent.getLong(sentUntilKey, 0L) - 1).first().takeLast(BATCH_LIMIT)
            // With nothing new, the mark is left as it is.
            if (events.isEmpty()) return Result.success()
            var unexpectedFailure = false
            for (event in events) {
                // Events of other profiles are skipped, but their detectedAt still counts toward
                // the new mark written below.
                if (event.profileId != tenantId) continue
                when (
                    val uploadResult = relayRepository.uploadDetection(
                        DetectionRequest(
                            cameraId = event.cameraId,
                            timestampNs = event.detectedAt * NANOS_PER_MILLI,
                            blob = event.thumbnailPath,
                            blobIv = "",
                            webhookNeeded = event.flagged,
                            idempotencyKey = event.eventId
                        )
                    )
                ) {
                    is NetworkResult.Success -> Unit
                    is NetworkResult.Error -> {
                        // A retryable error ends the pass at once; uploads that already succeeded
                        // in this batch are sent again on the retry and rely on the idempotency
                        // key.
                        if (uploadResult.isRetryable) {
                            Log.w(TAG, "Upload retryable failure for ${event.eventId}: ${uploadResult.message}")
                            return Result.retry()
                        }
                        // A permanent error is only logged; the loop continues and the event is
                        // counted as sent when the mark advances.
                        Log.w(TAG, "Upload failed permanently for ${event.eventId}: ${uploadResult.message}")
                    }
                    is NetworkResult.NetworkError -> {
                        Log.w(TAG, "Upload network error for ${event.eventId}")
                        return Result.retry()
                    }
                    else -> {
                        Log.w(TAG, "Unexpected upload result for ${event.eventId}")
                        unexpectedFailure = true
                        continue
                    }
                }
            }
            // Failure leaves the mark in place, so the same batch is read again on the next
            // periodic run.
            if (unexpectedFailure) return Result.failure()
            // For example, events at 1000, 1500 and 1200 ms store 1500; an event at 1500 ms in the
            // batch gets timestampNs 1_500_000_000.
            sent.edit().putLong(sentUntilKey, events.maxOf { it.detectedAt }).apply()
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Upload worker failed", e)
            // Any exception, including from the DAO or preferences, becomes a retry, with the mark
            // untouched.
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "DetectionUpload"
        private const val WORK_NAME = "DetectionUploadWorker"
        private const val NANOS_PER_MILLI = 1_000_000L
        private const val BATCH_LIMIT = 50
        private const val PREFS_NAME = "detection_upload"
        private const val KEY_SENT_UNTIL = "sent_until_"
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .setRequiresBatteryNotLow(true)
                .build()
            // Runs about every 15 minutes, only on an unmetered network and when the battery is
            // not low, with the first run delayed 5 minutes.
            val workRequest = PeriodicWorkRequest.Builder(DetectionUploadWorker::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setInitialDelay(5, TimeUnit.MINUTES)
                .build()
            // KEEP leaves an already-scheduled job unchanged, so calling schedule repeatedly does
            // not reset its timing.
            WorkManagerImpl.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }

        fun cancel(context: Context) {
            // Cancels the job by the same unique name that schedule used.
            WorkManagerImpl.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }
}
