/*
 * Pulls veto and alert lists from the relay repository in the background and writes the alerts
 * into the local alert table. doWork checks the registration flag, then syncs vetoes before alerts
 * inside one try block, so an exception in either step decides retry or failure for the whole run.
 * The companion enqueues or cancels one unique hourly job under WORK_NAME, and its two builders
 * return requests for callers to enqueue.
 */
package com.garneto.app.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.garneto.core.database.dao.AlertDao
import com.garneto.core.database.entity.AlertEntity
import com.garneto.core.network.repository.RelayRepository
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.TokenStorage
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * WorkManager Worker para sincronización periódica con Relay.
 *
 * Requisitos:
 * - Requiere WiFi (NetworkType.UNMETERED)
 * - Requiere carga del dispositivo
 * - Intervalo: 1 hora
 *
 * Sincroniza:
 * 1. Vetados
 * 2. Alertas
 */
@HiltWorker
class RelaySyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val relayRepository: RelayRepository,
    private val alertDao: AlertDao,
    private val tokenStorage: TokenStorage
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Only thrown exceptions reach the catch, because a NetworkResult.Error is logged inside each
     * helper and the run still returns success.
     */
    override suspend fun doWork(): Result {
        // Verificar que estamos registrados con el Relay
        if (!tokenStorage.isRegistered) {
            // Returning success means an unregistered device does not count as a failed run.
            return Result.success() // No hay nada que sincronizar
        }

        return try {
            // 1. Sincronizar Vetados
            syncVetados()

            // 2. Sincronizar Alertas
            syncAlerts()

            Result.success()
        } catch (e: Exception) {
            // Reintentar hasta 3 intentos, luego fallar
            if (runAttemptCount < 3) {
                // runAttemptCount starts at 0, so the runs with counts 0, 1 and 2 retry and the
                // run with count 3 fails, which gives at most four runs.
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    private suspend fun syncVetados() {
        // Only Success and Error are handled, and any other NetworkResult variant is skipped
        // without logging.
        when (val result = relayRepository.getVetados()) {
            is NetworkResult.Success -> {
                val response = result.data
                val count = response.items.size
            }
            is NetworkResult.Error -> {
                // Log error
                android.util.Log.e("RelaySync", "Vetados sync failed: ${result.message}")
            }
            else -> Unit
        }
    }

    private suspend fun syncAlerts() {
        when (val result = relayRepository.getAlerts()) {
            is NetworkResult.Success -> {
                // Each relay alert maps field by field onto an AlertEntity, and an alert with no
                // location stores null latitude and longitude.
                val alerts = result.data.items.map { alert ->
                    AlertEntity(
                        alertId = alert.alertId,
                        detectionId = alert.detectionId,
                        vetoId = alert.vetoId,
                        vetoSource = alert.vetoSource,
                        vetoPriority = alert.vetoPriority,
                        cameraId = alert.cameraId,
                        confidence = alert.confidence,
                        latitude = alert.location?.lat,
                        longitude = alert.location?.lon,
                        timestampNs = alert.timestampNs,
                        createdAt = alert.createdAt,
                        status = alert.status
                    )
                }
                // All mapped alerts go to the DAO in one call, including an empty list.
                alertDao.insertAll(alerts)
            }
            is NetworkResult.Error -> {
                android.util.Log.e("RelaySync", "Alerts sync failed: ${result.message}")
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * schedule and cancel share this name, which is how cancel finds the scheduled job.
         */
        const val WORK_NAME = "alef_relay_sync"

        /**
         * Programa sincronización periódica (1 hora, WiFi + charging).
         */
        fun schedule(context: Context) {
            // The hourly job waits for an unmetered network and a charging device.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .setRequiresCharging(true)
                .build()

            val request = PeriodicWorkRequestBuilder<RelaySyncWorker>(
                1, TimeUnit.HOURS
            )
                .setConstraints(constraints)
                .setInitialDelay(10, TimeUnit.MINUTES)
                .build()

            // With KEEP, calling this again while the job exists leaves the existing job and its
            // timing unchanged, so the 10-minute initial delay is not restarted.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }

        /**
         * Cancela la sincronización periódica.
         */
        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }

        /**
         * Construye un OneTime WorkRequest.
         */
        fun buildOneTimeWorkRequest(): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // If the expedited quota is used up, this request runs as ordinary work and is not
            // rejected; it needs only a connected network of any type.
            return OneTimeWorkRequestBuilder<RelaySyncWorker>()
                .setConstraints(constraints)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
        }

        /**
         * Construye un PeriodicWorkRequest.
         */
        fun buildPeriodicWorkRequest(): PeriodicWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .setRequiresCharging(true)
                .build()

            // With the 10-minute flex, each run falls in the last 10 minutes of its hourly window.
            // The 10000 ms initial delay is 10 seconds, not the 10 minutes used in schedule.
            return PeriodicWorkRequestBuilder<RelaySyncWorker>(
                1, TimeUnit.HOURS,
                10, TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .setInitialDelay(10000, TimeUnit.MILLISECONDS)
                .build()
        }
    }
}
