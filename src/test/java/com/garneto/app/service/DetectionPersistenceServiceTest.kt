/*
 * Checks that DetectionPersistenceService turns detection frames sent by VisionEngineStandIn
 * through an IpcClient into DetectionEvent rows of the current tenant. The service is built
 * straight from its generated factory, with the DAO and token storage taken from AppParts, so the
 * test sets the same token fields the service reads. The service is first started while
 * unregistered to show that nothing is stored, then registered and started again before new frames
 * are sent. tearDown stops the service, the client and the engine, in that order.
 */
package com.garneto.app.service

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.AppParts
import com.garneto.app.di.DatabaseModule
import com.garneto.core.ipc.IpcClient
import com.garneto.stubs.ipc.VisionEngineStandIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetectionPersistenceServiceTest {
    private val parts = AppParts(ApplicationProvider.getApplicationContext<Context>())
    private val dao = DatabaseModule.provideDetectionEventDao(parts.db)
    private val service = DetectionPersistenceService_Factory.newInstance(dao, parts.tokenStorage)
    private val engine = VisionEngineStandIn.start()
    private val client = IpcClient()

    @After fun tearDown() {
        service.stop()
        client.disconnect()
        engine.close()
    }

    @Test fun engineDetectionsBecomeDetectionEventsOfTheTenant() = runBlocking {
        parts.tokenStorage.tenantId = "tenant-7"
        parts.tokenStorage.deviceId = "dev-1"
        client.connect("t")
        service.start()  // not registered yet: collects nothing
        engine.sendDetections("3 7 person 0.9 0.1 0.2 0.3 0.4 1000000000")
        // The wait gives the service time to act on the frame, so the empty result checked next is
        // not just the result of checking too early.
        delay(500)
        assertTrue(dao.observeRecent("tenant-7", 10).first().isEmpty())

        parts.tokenStorage.isRegistered = true
        service.start()
        delay(300)  // the collector subscribes to the bus, which replays nothing
        // The last field is stored as detectedAt divided by 1,000,000 with the remainder dropped:
        // 1500999999 becomes 1500 and 2000000000 becomes 2000.
        engine.sendDetections("3 7 person 0.7 0.1 0.2 0.3 0.4 1500999999", "3 8 person 0.5 0.5 0.5 0.25 0.25 2000000000")
        // The test waits on the DAO flow until both rows exist, then sorts them itself rather than
        // relying on the query's order.
        val rows = withTimeout(5000) { dao.observeRecent("tenant-7", 10).first { it.size == 2 } }.sortedBy { it.detectedAt }
        assertEquals(listOf(1500L, 2000L), rows.map { it.detectedAt })
        assertEquals(listOf(true, false), rows.map { it.flagged })  // 0.7 is at the review threshold
        assertEquals("""{"x":0.1,"y":0.2,"w":0.3,"h":0.4}""", rows[0].boundingBox)
        // The event id starts with the device id, then the camera field and the raw time value,
        // followed by more characters; the assertion message prints the real id if the prefix does
        // not match.
        assertTrue(rows[0].eventId, rows[0].eventId.startsWith("evt_dev-1_3_1500999999_"))
        // Both frames carry 3 as their first field, and each is stored as the string "3".
        assertEquals(listOf("3", "3"), rows.map { it.cameraId })
    }
}
