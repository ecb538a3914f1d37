/*
 * Drives IpcConnectionService through Robolectric's service controller against a
 * VisionEngineStandIn and checks a whole session. The service must send HELLO with the stored
 * access token, run in the foreground, pass on a UI command queued on IpcEventBus and publish the
 * engine's detections to IpcEventBus. After the engine drops it, the service must send HELLO
 * again. IpcEventBus is process-wide, so the test clears it first and queues the UI command before
 * the service is created.
 */
package com.garneto.app.service

import androidx.test.core.app.ApplicationProvider
import com.garneto.app.AlefApp
import com.garneto.core.ipc.BBox
import com.garneto.core.ipc.Detection
import com.garneto.core.ipc.IpcEventBus
import com.garneto.stubs.ipc.VisionEngineStandIn
import com.garneto.stubs.ipc.VisionEngineStandIn.UiCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IpcConnectionServiceTest {
    private val app = ApplicationProvider.getApplicationContext<AlefApp>()
    private val engine = VisionEngineStandIn.start()
    private val controller = Robolectric.buildService(IpcConnectionService::class.java)

    @After fun tearDown() {
        controller.destroy()
        engine.close()
    }

    @Test fun connectsWithTheTokenForwardsUiCommandsFansOutFramesAndReconnects() = runBlocking {
        // Leftovers from another test would otherwise be replayed into this service's collectors.
        IpcEventBus.clearAll()
        app.tokenStorage.accessToken = "jwt-svc"
        IpcEventBus.sendUiCmd("set_face_recognition", listOf("1"))  // replayed to the service's collector
        controller.create().startCommand(0, 1).startCommand(0, 2) // AlefApp and BootReceiver both start it
        // Only one HELLO arrives even though there were two start commands, and it carries the
        // token set above.
        assertEquals(listOf("jwt-svc"), engine.awaitHellos(1, 5000))
        assertEquals(IpcConnectionService.NOTIFICATION_ID, shadowOf(controller.get()).lastForegroundNotificationId)
        assertEquals(UiCommand("set_face_recognition", listOf("1")), engine.awaitUiCommands(1, 5000).first())

        engine.sendDetections("2 8 car 0.8 0.5 0.5 0.25 0.25 2000")
        // Each space-separated field of the frame lands in the matching Detection argument, and
        // the four box numbers go into BBox.
        assertEquals(listOf(Detection(2, 8, "car", 0.8f, BBox(0.5f, 0.5f, 0.25f, 0.25f), 2000)),
            withTimeout(5000) { IpcEventBus.detections.first { it.isNotEmpty() } })

        assertEquals(1, engine.connections()) // one session for both start commands

        // The engine restarts: the service notices the drop and says HELLO again after its backoff.
        engine.dropClient()
        // The list holds every HELLO since the start, so its second entry is the reconnect, sent
        // with the same stored token.
        assertEquals(listOf("jwt-svc", "jwt-svc"), engine.awaitHellos(2, 5000))
    }
}
