/*
 * Drives MainActivity's Home, Alerts, camera and detection-zone screens end to end under
 * Robolectric, while `engine` pushes camera status, detections and system stats over the IPC bus
 * and records the UI commands the app sends back. Each test first calls start. It clears the
 * process-wide IpcEventBus, seeds an active FREE profile and any named cameras in Room, then
 * creates IpcConnectionService and waits for the engine's hello, so the bus is live before any
 * screen is checked. JUnit builds a new instance for each test, so every test gets its own engine
 * and service controller. tearDown destroys that service and closes that engine afterwards. The
 * h2000dp qualifier gives a 2000dp tall screen, so long screens lay out more rows at once.
 */
package com.garneto.app

import androidx.compose.ui.semantics.SemanticsProperties
import com.garneto.app.di.DatabaseModule
import com.garneto.app.navigation.Screen
import com.garneto.app.service.IpcConnectionService
import com.garneto.app.service.RecordingService
import com.garneto.core.database.entity.CameraEntity
import com.garneto.core.database.entity.CommunityAlert
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.ipc.IpcEventBus
import com.garneto.stubs.ipc.VisionEngineStandIn
import com.garneto.testing.AppDriver
import com.garneto.testing.awaitMain
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Home, alerts, cameras and detection zones, from MainActivity's start with the engine stand-in feeding the IPC bus. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HomeJourneyTest {
    /**
     * Started when the instance is built, so each test method gets a fresh engine; tearDown closes
     * it.
     */
    private val engine = VisionEngineStandIn.start()
    /**
     * Only built here: start calls create() and startCommand(), so the service connects after the
     * Room rows exist.
     */
    private val service = Robolectric.buildService(IpcConnectionService::class.java)
    /**
     * One timestamp for all seeded rows; detection timestamps use now * 1_000_000, which turns
     * milliseconds into nanoseconds, so they fall on today.
     */
    private val now = System.currentTimeMillis()
    /**
     * Detections name their camera by number; sending the String hash of the Room id "cam-1" ties
     * them to the seeded "Portón" camera, as the per-camera counts in the camera test show.
     */
    private val camHash = "cam-1".hashCode()

    /**
     * The service is destroyed before the engine closes, so the engine does not see the disconnect
     * while the service is still running.
     */
    @After fun tearDown() { service.destroy(); engine.close() }

    /** Opens Home with an active FREE profile (plus [cameras]) in Room and the IPC service connected to the engine. */
    private fun start(vararg cameras: String): AppDriver {
        // IpcEventBus is shared by the whole JVM, so detections and connection state from an
        // earlier test would otherwise show on this Home.
        IpcEventBus.clearAll()
        val d = AppDriver()
        runBlocking {
            // The FREE tier in this row is what limits the add-camera test to one camera until the
            // tier is changed to HOGAR.
            profileDao(d.app).insert(ProfileEntity("p1", "Casa", "FAMILY", "FREE", null, 0.0, 0.0, 200, "STANDARD", null, null,
                null, null, null, false, true, true, false, false, true, "HD", now, now, true))
            // Every id in cameras becomes a camera named "Portón" under p1; start() with no ids
            // leaves Room without cameras.
            cameras.forEach { cameraDao(d).insert(CameraEntity(it, "p1", "Portón", "rtsp://10.0.0.9/s", null, null, "1920x1080", 30,
                false, null, false, "high", true, now, null)) }
        }
        // Creates the service and delivers one start command (flags 0, start id 1), which opens
        // the IPC connection to the engine.
        service.create().startCommand(0, 1)
        // Waits for one hello, with 5000 as the limit, so the engine's later sends reach a
        // connected app.
        engine.awaitHellos(1, 5000)
        return d
    }

    /**
     * Built anew on each call from the camera database, which is separate from the one db returns.
     */
    private fun cameraDao(d: AppDriver) = DatabaseModule.provideCameraDao(DatabaseModule.provideCameraDatabase(d.app))
    /**
     * Family members, community alerts and geofences live in this database, not in the camera
     * database.
     */
    private fun db(d: AppDriver) = DatabaseModule.provideAlefDatabase(d.app)

    @Test fun homeShowsConnectionStatsFamilyCamerasCommunityAndQuickActions() {
        val d = start("cam-1")
        runBlocking {
            DatabaseModule.provideFamilyMemberDao(db(d)).insert(FamilyMember("m1", "p1", null, "Ana López", "GREEN", null, null, now))
            // The alert expires 3_600_000 ms (one hour) after now, so it counts as an open
            // neighbourhood request.
            DatabaseModule.provideCommunityAlertDao(db(d)).insert(CommunityAlert("a1", "r1", 0.0, 0.0, 500f, "ROBO", now, now + 3_600_000))
        }
        d.node("Portón: En vivo")  // the Room camera first: the engine's camera then joins the row before it
        engine.sendCameraStatus(7, "rtsp://cam7", "online", 15f, 0)
        // Space-separated fields that start with the camera number and end with the timestamp in
        // nanoseconds; this one lands on the Room camera through camHash.
        engine.sendDetections("$camHash 1 FACE 0.9 0.1 0.1 0.2 0.2 ${now * 1_000_000}")
        // The fourth value, 12, is the one the telemetry panel shows next to "fps infer".
        engine.sendSystemStats(20f, 5f, 512, 12f)
        d.node("En línea"); d.node("Ana López"); d.node("Cámara 7: En vivo"); d.node("Portón: En vivo")
        // The single detection above feeds both the detection count and today's count.
        d.node("1 detecciones"); d.node("1 hoy"); d.node("1 solicitudes de vecindario")
        d.click("Mostrar telemetría")
        // Each figure is rendered just before its label, so the text before "detecciones" is its
        // value: for example ["1", "detecciones"] gives "1".
        assertEquals(listOf("1", "1", "12"), listOf("detecciones", "vetados", "fps infer").map { label ->
            d.texts().let { it[it.indexOf(label) - 1] } })
        // Grabar starts recording as Settings does; once the service stops on its own, the next tap starts it again.
        d.click("Grabar")
        d.recordUntilStopped()
        d.click("Grabar")
        // generateSequence drains the started-service queue until nextStartedService returns null,
        // so last() is the most recent start, the one from the second tap.
        assertEquals(RecordingService.ACTION_START, generateSequence { shadowOf(d.app).nextStartedService }.last().action)
        d.click("Mensaje"); assertEquals(Screen.Messaging.route, d.route)
        // back() returns to Home before each row, since these rows live on Home.
        d.back(); d.click("1 solicitudes de vecindario"); assertEquals(Screen.Community.route, d.route)
        d.back(); d.click("+ Agregar"); assertEquals(Screen.Family.route, d.route)
    }

    @Test fun alertsShowLiveDetectionsFilteredAndOpenTheirDetail() {
        val d = start()
        // Both detections are on camera 3, with timestamps 1 ns apart, so they give two separate
        // alerts.
        engine.sendDetections("3 1 face 0.9 0.1 0.1 0.2 0.2 ${now * 1_000_000}", "3 2 vehicle 0.8 0.5 0.5 0.2 0.2 ${now * 1_000_000 + 1}")
        d.click("Alertas")
        d.node("Rostro detectado"); d.node("Vehículo detectado")
        // The header follows the engine connection while the screen is open.
        d.node("En línea"); engine.close(); awaitMain { !IpcEventBus.connected.value }; d.node("Sin conexión")
        d.click("Vetados")
        // Under Vetados only the vehicle detection stays listed.
        d.node("Vehículo detectado"); assertFalse(d.has("Rostro detectado"))
        // Mistake: a filter with nothing in it shows the empty state; clearing the filters brings the feed back.
        d.click("Sistema"); d.node("Sin alertas")
        d.click("Quitar filtros"); d.node("Rostro detectado")
        d.click("Rostro detectado")
        assertEquals(Screen.AlertDetail.route, d.route)
        // The detail title comes from the first detection's camera (3), its second field (1) and
        // its nanosecond timestamp, for example det_3_1_<now·10⁶>.
        d.node("Alerta #det_3_1_${now * 1_000_000}")
    }

    @Test fun cameraTileAndListOpenTheDetailListTogglesAndDeletes() {
        val d = start("cam-1")
        engine.sendDetections("$camHash 1 face 0.9 0.1 0.1 0.2 0.2 ${now * 1_000_000}", "$camHash 2 vehicle 0.8 0.1 0.1 0.2 0.2 ${now * 1_000_000 + 1}",
            "9 3 face 0.9 0.1 0.1 0.2 0.2 ${now * 1_000_000 + 2}", "$camHash 4 face 0.9 0.1 0.1 0.2 0.2 1") // the last one is older than a day
        // Waits until the bus holds all four detections, so the counts read below are final.
        awaitMain { IpcEventBus.detections.value.size == 4 }
        d.click("Portón")
        assertEquals(Screen.CameraDetail.route, d.route)
        // Two of the three detections on camHash are from today; the one stamped 1 ns is excluded,
        // so the count is 2.
        d.node("En vivo"); assertEquals("2", d.texts().let { it[it.indexOf("detecciones hoy") - 1] })
        d.back()
        // A camera the engine reports (not in Room) opens with its own status and detections.
        engine.sendCameraStatus(9, "rtsp://cam9", "online", 15f, 0)
        d.click("Cámara 9: En vivo")
        // Camera 9 has only its one detection.
        d.node("En vivo"); assertEquals("1", d.texts().let { it[it.indexOf("detecciones hoy") - 1] })
        d.back()
        // The row counts the one Room camera; the engine's camera 9 is not included.
        d.click("Ajustes"); d.click("1 cámaras conectadas")
        assertEquals(Screen.CameraList.route, d.route)
        d.click("Activar o desactivar Portón")
        // The toggle writes to Room asynchronously, so the test polls the DAO until enabled is
        // false.
        awaitMain { runBlocking { cameraDao(d).getById("cam-1")?.enabled == false } }
        // A disabled camera's detail shows "Sin conexión" even though the engine is connected.
        d.click("Portón"); d.node("Sin conexión"); d.back()
        d.click("Eliminar")
        // Deleting removes the Room row; after that the list shows its empty state.
        awaitMain { runBlocking { cameraDao(d).getById("cam-1") == null } }
        d.node("No hay cámaras")
    }

    @Test fun addCameraTestsTheAddressSavesAndHitsTheFreeLimit() {
        val d = start()
        ServerSocket(0).use { rtsp ->
            d.click("Ajustes"); d.click("Añadir cámara")
            assertEquals(Screen.AddCamera.route, d.route)
            d.input("Nombre descriptivo", "Patio")
            // Mistake: an address without a host fails the connection test.
            d.input("URL RTSP (Video/Snap)", "rtsp://")
            d.click("Probar conexión"); d.node("No se pudo conectar con la cámara")
            d.input("URL RTSP (Video/Snap)", "rtsp://127.0.0.1:${rtsp.localPort}/live")
            d.click("Probar conexión"); d.node("Conexión correcta")
            // The result belongs to the address tested: editing it clears the result.
            d.input("URL RTSP (Video/Snap)", "rtsp://"); assertFalse(d.has("Conexión correcta"))
            d.input("URL RTSP (Video/Snap)", "rtsp://127.0.0.1:${rtsp.localPort}/live")
            d.click("Guardar cámara")
            // The save is asynchronous, so the test polls until Room holds exactly the one camera.
            awaitMain { runBlocking { cameraDao(d).getByProfileSync("p1") }.map { it.name } == listOf("Patio") }
        }
        // Saving returns to Settings, where the counter now reads one camera.
        assertEquals(Screen.Settings.route, d.route)
        d.node("1 cámaras conectadas"); d.click("Añadir cámara")
        // At the FREE limit the tap stays on Settings and only shows the toast below.
        assertEquals(Screen.Settings.route, d.route)
        assertEquals("FREE permite solo 1 cámara. Mejora a HOGAR para añadir más.", ShadowToast.getTextOfLatestToast())
        // On HOGAR a second camera is saved.
        runBlocking { profileDao(d.app).getActiveFlow().first()!!.let { profileDao(d.app).update(it.copy(tier = "HOGAR")) } }
        ServerSocket(0).use { rtsp ->
            d.node("HOGAR · "); d.click("Añadir cámara")
            d.input("Nombre descriptivo", "Cochera"); d.input("URL RTSP (Video/Snap)", "rtsp://127.0.0.1:${rtsp.localPort}/live")
            d.click("Guardar cámara")
        }
        // Sorted, because the order in which the DAO returns the two rows is not checked.
        awaitMain { runBlocking { cameraDao(d).getByProfileSync("p1") }.map { it.name }.sorted() == listOf("Cochera", "Patio") }
    }

    @Test fun detectionZonesAreSavedShownAgainAndSentToTheEngine() {
        val d = start()
        d.click("Ajustes"); d.click("Zonas de detección (0 de 10)")
        assertEquals(Screen.DetectionZones.route, d.route)
        d.click("+")
        // Mistake: a zone needs a name before it can be created.
        assertTrue(SemanticsProperties.Disabled in d.node("Crear zona").parent!!.config)
        d.input("Nombre", "Casa")
        d.click("Crear zona"); d.node("Casa")
        val dao = DatabaseModule.provideGeofenceDao(db(d))
        d.click("Guardar")
        // A zone created without setting a radius is stored with 50 m.
        awaitMain { runBlocking { dao.getByProfile("p1").first() }.map { it.name to it.radiusMeters.toDouble() } == listOf("Casa" to 50.0) }
        assertEquals(Screen.Settings.route, d.route)
        // Reopened, the saved zone shows again and stays when three more are added (a set_geofences command over 1024 bytes).
        d.click("Zonas de detección (1 de 10)"); d.node("Casa")
        for (name in listOf("Patio", "Cochera", "Jardín")) { d.click("+"); d.input("Nombre", name); d.click("Crear zona") }
        d.click("Guardar")
        val names = listOf("Casa", "Cochera", "Jardín", "Patio")
        // All four names must be stored, so the zone loaded on reopening was kept alongside the
        // three new ones.
        awaitMain { runBlocking { dao.getByProfile("p1").first() }.map { it.name }.sorted() == names }
        // The engine receives the saved zones.
        awaitMain { engine.awaitUiCommands(99, 1).any { c -> c.command() == "set_geofences" &&
            JSONObject(c.args().single()).getJSONArray("zones").let { z -> (0 until z.length()).map { z.getJSONObject(it).getString("name") } }.sorted() == names } }
    }
}
