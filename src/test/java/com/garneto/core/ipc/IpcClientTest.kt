/*
 * Tests IpcClient against VisionEngineStandIn. It covers the HELLO handshake with and without a
 * token, engine frames landing on the shared IpcEventBus, UI commands reaching the engine in call
 * order, and a dropped connection being noticed. engine is a var because one test closes it and
 * starts a new one, so tearDown closes whichever engine is current. The bus is process-wide, so it
 * is cleared before each test.
 */
package com.garneto.core.ipc

import com.garneto.stubs.ipc.VisionEngineStandIn
import com.garneto.stubs.ipc.VisionEngineStandIn.UiCommand
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IpcClientTest {
    private var engine = VisionEngineStandIn.start()
    private val client = IpcClient()

    @Before fun clearBus() = IpcEventBus.clearAll()

    @After fun tearDown() {
        client.disconnect()
        engine.close()
    }

    @Test fun helloWithTokenIsWelcomedAndEngineFramesLandOnEventBus() = runBlocking {
        // The status and detections are sent before the client connects, and the assertions below
        // still expect to find them on the bus.
        engine.sendCameraStatus(1, "rtsp://cam1/live", "online", 15f, 2)
        engine.sendDetections("1 7 person 0.9 0.1 0.2 0.3 0.4 1000", "2 8 car 0.8 0.5 0.5 0.25 0.25 2000")
        // The coroutine starts undispatched, so it is already collecting messages before connect
        // runs and cannot miss the Welcome.
        val welcome = async(start = CoroutineStart.UNDISPATCHED) { client.messages.first { it == IpcMessage.Welcome } }
        client.connect("jwt-abc")
        assertEquals(listOf("jwt-abc"), engine.awaitHellos(1, 5000))
        withTimeout(5000) { welcome.await() }
        // Stats are sent only after the Welcome, so their arrival on the bus shows that the
        // session is live.
        engine.sendSystemStats(42.5f, 10f, 512, 12.5f)

        assertEquals(SystemStats(42.5f, 10f, 512, 12.5f), withTimeout(5000) { IpcEventBus.systemStats.first { it != null } })
        // cameraStatuses is a map keyed by camera id, so the status for camera 1 sits under key 1.
        assertEquals(mapOf(1 to CameraStatus(1, "rtsp://cam1/live", "online", 15f, 2)), IpcEventBus.cameraStatuses.value)
        assertEquals(listOf(Detection(1, 7, "person", 0.9f, BBox(0.1f, 0.2f, 0.3f, 0.4f), 1000),
            Detection(2, 8, "car", 0.8f, BBox(0.5f, 0.5f, 0.25f, 0.25f), 2000)), IpcEventBus.detections.value)
        assertTrue(IpcEventBus.connected.value)
    }

    @Test fun uiCommandsReachEngineAfterTokenlessHello() = runBlocking {
        // A null token still produces a HELLO.
        client.connect(null)
        // The commands are sent right after connect, without waiting, and must arrive in call
        // order; a command given without arguments arrives with an empty list.
        client.sendUiCmd("set_face_recognition", listOf("1"))
        client.sendUiCmd("set_geofences", listOf("[{\"lat\":-34.6,\"r\":150}]"))
        client.sendUiCmd("snapshot")

        assertEquals(listOf(""), engine.awaitHellos(1, 5000))
        assertEquals(listOf(UiCommand("set_face_recognition", listOf("1")),
            UiCommand("set_geofences", listOf("[{\"lat\":-34.6,\"r\":150}]")), UiCommand("snapshot", emptyList())),
            engine.awaitUiCommands(3, 5000))
    }

    @Test fun connectFailsWithoutEngineAndDropIsNoticedSoANewClientReconnects() = runBlocking {
        // With the engine closed, connect throws instead of returning.
        engine.close()
        assertTrue(runCatching { client.connect("t") }.isFailure)
        // The field is reassigned so that tearDown closes this new engine.
        engine = VisionEngineStandIn.start()
        client.connect("t")
        engine.awaitHellos(1, 5000)

        engine.dropClient()
        // The test waits for the client's own connected flow to become false, and after that the
        // bus flag must be false as well.
        withTimeout(5000) { client.connected.first { !it } }
        assertFalse(IpcEventBus.connected.value)
        // The reconnect goes through a new IpcClient instance, not the dropped one.
        val again = IpcClient()
        again.connect("t")
        engine.sendSystemStats(1f, 2f, 3, 4f)
        // Both HELLOs reach the new engine: one from the first client and one from this second
        // one.
        assertEquals(listOf("t", "t"), engine.awaitHellos(2, 5000))
        assertEquals(SystemStats(1f, 2f, 3, 4f), withTimeout(5000) { IpcEventBus.systemStats.first { it != null } })
        // This client is disconnected here because tearDown only disconnects the first one.
        again.disconnect()
    }
}
