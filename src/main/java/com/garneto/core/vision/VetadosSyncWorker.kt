/*
 * Fetches vetados from the API, decodes each item's inline embedding into the matcher, then prunes
 * expired entries. Without a stored token the run fails; HTTP 5xx responses and escaping
 * exceptions ask for a retry, while other HTTP errors fail. An error on one item is logged and
 * that item skipped, so the rest still load. The companion schedules either a unique six-hourly
 * sync or an immediate one-off sync, and both wait for a network connection.
 */
package com.garneto.core.vision

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.security.TokenStorage
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

@HiltWorker
class VetadosSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val apiService: AlefApiService,
    private val tokenStorage: TokenStorage,
    private val vetadoMatcher: VetadoMatcher,
    private val vetadoDownloader: VetadoEmbeddingDownloader,
) : CoroutineWorker(context, params) {

    /**
     * Exceptions escaping the body, such as network errors from the API call, are caught below and
     * turned into a retry.
     */
    override suspend fun doWork(): Result { return try {
        val token = tokenStorage.accessToken
        // A missing token gives failure rather than retry, so backoff does not reschedule this
        // run.
        if (token.isNullOrBlank()) { Log.w(TAG, "Skipping sync: no auth token"); return Result.failure() }

        val response = apiService.getVetados(null)
        if (!response.isSuccessful) {
            Log.w(TAG, "Vetados fetch failed: HTTP ${response.code()}")
            // For example, HTTP 503 gives a retry, while 401 or 404 gives failure.
            if (response.code() in 500..599) Result.retry() else Result.failure()
        } else {
            // A missing body still counts as success, but nothing is added and pruning is skipped.
            val body = response.body() ?: run { Log.w(TAG, "Empty vetados response body"); return Result.success() }

            for (item in body.items) {
                try {
                    // Decode the embedding carried inline in the API response
                    val embedding = vetadoDownloader.decodeInlineEmbedding(item.embedding, item.embeddingIv)
                    if (embedding == null) {
                        Log.w(TAG, "Skipping vetado ${item.vetoId}: embedding download failed")
                        continue
                    }
                    // The name falls back to the metadata name when the item has none, and both
                    // may be null.
                    vetadoMatcher.addVetado(
                        VetadoMatcher.VetadoEntry(
                            vetoId = item.vetoId,
                            name = item.name ?: item.metadata?.name,
                            source = item.source,
                            priority = item.priority,
                            embedding = embedding,
                            lat = item.lastKnownLat,
                            lon = item.lastKnownLon,
                            expiresAt = item.expiresAt,
                        )
                    )
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to process vetado ${item.vetoId}", e)
                }
            }

            // This runs once after all items are processed, even if every item was skipped.
            vetadoMatcher.pruneExpired()
            Result.success()
        }
    } catch (e: Exception) {
        Log.e(TAG, "VetadosSyncWorker failed", e)
        Result.retry()
    } }

    companion object {
        private const val TAG = "VetadosSyncWorker"
        private const val WORK_NAME = "vetados_sync_periodic"

        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The six-hour interval has a one-hour flex, so each run falls in the last hour of its
            // period.
            val request = PeriodicWorkRequestBuilder<VetadosSyncWorker>(6, TimeUnit.HOURS, 1, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build()
            // KEEP leaves an existing schedule unchanged, so calling this on every start does not
            // reset the timer.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun syncNow(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequestBuilder<VetadosSyncWorker>()
                .setConstraints(constraints)
                .build()
            // This is not unique work, so each call enqueues a separate run alongside the periodic
            // one.
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
