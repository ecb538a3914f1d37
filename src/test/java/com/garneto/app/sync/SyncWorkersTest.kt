/*
 * Runs DetectionUploadWorker and RelaySyncWorker through WorkManager's test builder, using the
 * worker factory from the app's own configuration, against RelayServer. AppParts is registered
 * when it is built, so the tenant read from its token storage is the one the workers use. The
 * upload test inserts DetectionEvent rows and counts what the relay receives. The sync test
 * creates an alert on the relay and reads it back from the local alert table.
 */
package com.garneto.app.sync

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.garneto.app.AlefApp
import com.garneto.app.AppParts
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.entity.DetectionEvent
import com.garneto.core.network.dto.AlertRequest
import com.garneto.core.network.dto.LocationDto
import com.garneto.core.network.util.NetworkResult
import com.garneto.stubs.relay.RelayServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncWorkersTest {
    private val context = ApplicationProvider.getApplicationContext<AlefApp>()
    private val parts = AppParts(context).register()
    private val events = DatabaseModule.provideDetectionEventDao(parts.db)
    private val alerts = DatabaseModule.provideAlertDao(parts.db)
    /**
     * This is read after register(), so it holds the tenant that registration stored.
     */
    private val tenant = parts.tokenStorage.tenantId

    // WorkManager's factory from AlefApp's configuration: the HiltWorkerFactory its component injected.
    private inline fun <reified W : ListenableWorker> run() = runBlocking {
        // startWork returns a future, and get() blocks until the worker finishes, then returns its
        // Result.
        TestListenableWorkerBuilder<W>(context).setWorkerFactory(context.workManagerConfiguration.workerFactory).build().startWork().get()
    }

    /**
     * All events share camera "3", confidence 0.8 and the same detectedAt unless a test copies
     * them with another value; the profile defaults to the registered tenant.
     */
    private fun event(id: String, profile: String = tenant, flagged: Boolean = false) =
        DetectionEvent(id, null, "3", profile, null, "", 0.8f, null, 1_700_000_000_000, null, flagged)

    @Test fun uploadWorkerSendsTheTenantsDetectionsToTheRelayOnce() = runBlocking {
        // evt_other belongs to another profile, so only two of the three rows should reach the
        // relay.
        events.insertAll(listOf(event("evt_a", flagged = true), event("evt_b"), event("evt_other", profile = "tenant-none")))
        val before = RelayServer.detectionCount()

        assertEquals(ListenableWorker.Result.success(), run<DetectionUploadWorker>())
        // The relay's count keeps rows from other tests, so the check is made against the count
        // taken before.
        assertEquals(before + 2, RelayServer.detectionCount())
        // The next period reads the last sent millisecond again; event ids are idempotency keys, so nothing is stored twice.
        assertEquals(ListenableWorker.Result.success(), run<DetectionUploadWorker>())
        assertEquals(before + 2, RelayServer.detectionCount())
        // More than a batch waiting: the oldest go first, the next period sends the rest.
        events.insertAll((1..51).map { event("evt_$it").copy(detectedAt = 1_700_000_000_001 + it) })
        repeat(2) { assertEquals(ListenableWorker.Result.success(), run<DetectionUploadWorker>()) }
        // Before this block 2 rows were sent, and all 51 new rows are added: 53 in total, with
        // none counted twice.
        assertEquals(before + 53, RelayServer.detectionCount())
    }

    @Test fun relaySyncWorkerStoresTheTenantsAlerts() = runBlocking {
        events.insert(event("evt_match"))
        // The alert refers to the event stored above and to camera "3".
        val created = parts.relay.createAlert(AlertRequest("evt_match", "veto-1", 0.93f, "3", LocationDto(19.43, -99.13), 1_700_000_000_000_000_000))
        assertTrue(created is NetworkResult.Success)

        assertEquals(ListenableWorker.Result.success(), run<RelaySyncWorker>())
        val stored = alerts.observeRecent(10).first().single()
        // The request carries no source, and the stored row reads "unknown".
        assertEquals(listOf("evt_match", "veto-1", "3", "unknown"), listOf(stored.detectionId, stored.vetoId, stored.cameraId, stored.vetoSource))
        // Confidence is a Float, so it is widened to Double and rounded to two places: 0.93f
        // becomes 0.93 instead of 0.9300000071525574.
        assertEquals(listOf(19.43, -99.13, 0.93), listOf(stored.latitude, stored.longitude, stored.confidence.toDouble().let { Math.round(it * 100) / 100.0 }))
    }
}
