/*
 * Exercises Settings from Home as a user would: each test opens it through settings(), changes
 * rows, and checks the result in tokenStorage, Room, PreferencesManager or the relay. The toggle
 * and enabled helpers act on and inspect semantics nodes directly when a plain click by text is
 * not enough. Tests that need the engine start their own engine and IpcConnectionService inside
 * use blocks, so both are closed before the test ends. Writes that finish asynchronously are
 * polled with awaitMain before they are asserted.
 */
package com.garneto.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.garneto.app.data.PreferencesManager
import com.garneto.app.di.DatabaseModule
import com.garneto.app.service.IpcConnectionService
import com.garneto.core.database.entity.CameraEntity
import com.garneto.core.database.entity.DetectionEvent
import com.garneto.stubs.ipc.VisionEngineStandIn
import com.garneto.stubs.ipc.VisionEngineStandIn.UiCommand
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.AppDriver
import com.garneto.testing.AppDriver.Companion.home
import com.garneto.testing.awaitMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Settings (Ajustes) and the screens its rows open, used from Home as a user would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SettingsJourneyTest {
    /**
     * Runs prepare on the app (by default only home()), then opens Settings, so every test starts
     * there.
     */
    private fun settings(prepare: AlefApp.() -> Unit = { home() }) = AppDriver(prepare = prepare).click("Ajustes")

    /** Clicks the [index]th switch or checkbox on screen. */
    private fun AppDriver.toggle(index: Int = 0) = apply {
        // Takes matching nodes in semantics order and invokes their OnClick action directly, so no
        // touch on the right spot is needed.
        nodes().filter { SemanticsProperties.ToggleableState in it.config }[index].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }


    /**
     * True unless the clickable node holding text carries the Disabled property.
     */
    private fun AppDriver.enabled(text: String) =
        SemanticsProperties.Disabled !in clickable(node(text)).config

    @Test fun privacyLevelFaceRecognitionGeofencingAndBiometricLock() {
        val d = settings()
        val ts = d.app.tokenStorage
        d.click("Nivel de privacidad").click("Máximo").click("Guardar")
        // One click on each row: afterwards face recognition is off, zone alerts are on and the
        // biometric lock is off.
        d.click("Reconocimiento facial").click("Alertas por zona").click("Bloqueo biométrico")
        // Turning the lock back on without a PIN is refused.
        d.click("Bloqueo biométrico")
        assertEquals("Configura un PIN primero antes de activar biometria", ShadowToast.getTextOfLatestToast())
        // Picking "Máximo" is stored as MAXIMUM.
        assertEquals("MAXIMUM", ts.privacyLevel)
        assertFalse(ts.faceRecognitionEnabled || ts.biometricEnabled)
        assertTrue(ts.geofencingEnabled)
        // The IPC service hands the face recognition command to the engine.
        VisionEngineStandIn.start().use { engine ->
            val service = Robolectric.buildService(IpcConnectionService::class.java).create().startCommand(0, 1)
            assertEquals(UiCommand("set_face_recognition", listOf("0")), engine.awaitUiCommands(1, 5000).first())
            service.destroy()
        }
    }

    @Test fun recordingQualityAndRecordingFollowTheService() {
        val d = settings()
        // Full HD needs a higher plan than the free one: choosing it changes nothing.
        d.click("Calidad de grabación").click("Full HD (1080p)").click("Guardar")
        assertEquals("HD", d.app.tokenStorage.recordingQuality)
        d.click("Calidad de grabación").click("SD (480p)").click("Guardar")
        // Polls because the SD choice is saved asynchronously.
        awaitMain { d.app.tokenStorage.recordingQuality == "SD" }
        d.click("Iniciar grabación")
        // The service stops on its own; its state broadcast turns the row back to start.
        d.recordUntilStopped()
        d.node("Iniciar grabación")
        // The stopped service also clears recordingActive.
        assertFalse(d.app.tokenStorage.recordingActive)
    }

    @Test fun pushAndWebSocketTogglesAndAboutSheet() {
        // Turning off both rows clears both flags.
        val d = settings().click("Notificaciones push").click("Alertas en tiempo real (WebSocket)")
        assertFalse(d.app.tokenStorage.notificationsEnabled || d.app.tokenStorage.webSocketEnabled)
        d.scrollTo("Versión").click("Versión").node("© GarneTo. Todos los derechos reservados.")
        assertEquals("41", d.texts().let { it[it.indexOf("Compilación") + 1] }) // the manifest's versionCode
    }

    @Test fun deleteAccountAtTheRelayOpensOnboarding() {
        val d = settings {
            home()
            // Registering at the relay gives the device an access token for the deletion request.
            AppParts(this).register()
        }
        assertTrue(d.app.tokenStorage.accessToken != null)
        d.scrollTo("Eliminar cuenta").click("Eliminar cuenta").click("Eliminar mi cuenta")
        awaitMain { d.route == "onboarding" }
        // The deletion clears the stored token, and the app returns to onboarding.
        assertNull(d.app.tokenStorage.accessToken)
    }

    @Test fun dataRowsOpenAnalyticsMapsAndReports() {
        // A registered device stores the engine's detections through its own DetectionPersistenceService.
        val d = settings { home(); AppParts(this).register(); detectionPersistenceService.start() }
        val profileId = runBlocking { profileDao(d.app).getActive()!!.id }
        runBlocking { DatabaseModule.provideCameraDao(DatabaseModule.provideCameraDatabase(d.app)).insert(CameraEntity("cam-1", profileId,
            "Portón", "rtsp://10.0.0.9/s", null, null, "1920x1080", 30, false, null, false, "high", true, 0, null)) }
        val events = DatabaseModule.provideDetectionEventDao(DatabaseModule.provideAlefDatabase(d.app))
        VisionEngineStandIn.start().use { engine ->
            val service = Robolectric.buildService(IpcConnectionService::class.java).create().startCommand(0, 1)
            val ns = System.currentTimeMillis() * 1_000_000
            // Five person detections on Portón's hash, one nanosecond apart; numbers 1 and 2 have
            // confidence 0.9, and 3 to 5 have 0.5.
            engine.sendDetections(*(1..5).map { "${"cam-1".hashCode()} $it person ${if (it <= 2) 0.9 else 0.5} 0.1 0.1 0.2 0.2 ${ns + it}" }.toTypedArray())
            // Waits until the persistence service has stored all five.
            awaitMain { runBlocking { events.observeSince(0).first().size } == 5 }
            service.destroy()
        }
        // Stopped once the five are stored, before the test inserts its own event below.
        d.app.detectionPersistenceService.stop()
        for ((row, route) in listOf("Estadísticas" to "settings/analytics", "Mapa" to "settings/maps", "Reportes" to "settings/reports")) {
            d.click(row)
            assertEquals(route, d.route)
            if (row == "Estadísticas") {
                // Five detections today on one camera, two at the review threshold (alerts), the rest at 50 %.
                awaitMain { d.has("5 det") }
                // Figures precede their labels; for example, the two 0.9 detections give "2" under
                // "Alertas enviadas".
                assertEquals(listOf("5", "1", "2", "50%"), listOf("Detecciones", "Únicas", "Alertas enviadas", "Confianza").map { label ->
                    d.texts().let { it[it.indexOf(label) - 1] } })
                d.node("Portón")
                // One more detection three days ago: the week counts six, and so does the camera's row.
                runBlocking { events.insert(DetectionEvent("e6", null, "${"cam-1".hashCode()}", d.app.tokenStorage.tenantId, null, "", 0.5f, "{}",
                    System.currentTimeMillis() - 3 * 86_400_000, null, false)) }
                d.click("Semana")
                // The default range shows 5; the week range adds the event from three days ago.
                awaitMain { d.texts().let { it[it.indexOf("Detecciones") - 1] } == "6" }
                d.node("6 det")
            }
            d.back()
        }
        // Términos never accepted in Settings: the report gate's acceptance records the contract the first report needs.
        val db = DatabaseModule.provideAlefDatabase(d.app)
        // The gate needs both boxes ticked before Continuar accepts.
        d.click("Reportes").click("Acepto los términos y condiciones").click("Acepto la política de privacidad").click("Continuar")
        fun contrato() = runBlocking { DatabaseModule.provideContratoDao(db).getLatestByProfile(profileId) }
        awaitMain { contrato() != null }
        val contrato = contrato()!!
        // The acceptance goes to the relay, so the stored contract id has no local prefix.
        assertFalse(contrato.id, contrato.id.startsWith("contrato_local_")) // accepted at the relay
        // Field 0 is the report text; "Vehículo" picks the category.
        d.click("Vehículo").input(0, "Auto sin placas").click("Enviar reporte")
        fun reports() = runBlocking { DatabaseModule.provideReporteDao(db).observeRecent(1).first() }
        awaitMain { reports().singleOrNull()?.syncedAt != null } // syncedAt: the relay's server_ts
        val row = reports().single()
        // The report row links to the accepted contract and stores the category as "vehicle" and
        // the text in forma.
        assertEquals(listOf(contrato.id, "vehicle", "Auto sin placas"), listOf(row.contratoId, row.essentia, row.forma))
    }

    @Test fun quietHoursAreSavedAndShownAgain() {
        val d = settings().click("Horario silencioso")
        // The times cannot be picked while quiet hours are off.
        d.click("Desde")
        // No picker dialog opens while quiet hours are off.
        assertFalse(d.has("Aceptar"))
        // The switch turns quiet hours on, then each field gets its hour from the picker.
        d.toggle().click("Desde").click("23 hours").click("Aceptar").click("Hasta").click("6 hours").click("Aceptar")
        fun times() = d.texts().filter { Regex("\\d\\d:\\d\\d").matches(it) }
        val picked = times()
        // The two times shown after picking must differ from 22:00 and 07:00.
        assertNotEquals(listOf("22:00", "07:00"), picked)
        d.click("Guardar")
        assertEquals("settings", d.route)
        val prefs = PreferencesManager(d.app)
        // Start, end and the enabled flag saved in preferences must equal the two shown times plus
        // "true".
        awaitMain { runBlocking { listOf(prefs.quietHoursStart.first(), prefs.quietHoursEnd.first(), "${prefs.quietHoursEnabled.first()}") } == picked + "true" }
        d.node("De ${picked[0]} a ${picked[1]}") // the settings row shows the saved hours
        d.click("Horario silencioso")
        // Reopened, the screen reloads the saved times.
        awaitMain { times() == picked }
    }

    @Test fun twoFactorIsEnabledWithASixDigitCodeAndDisabled() {
        val d = settings().scrollTo("Verificación en dos pasos").click("Verificación en dos pasos")
        d.input(0, "+523312345678").click("Enviar código").click("Reenviar")
        // After "Reenviar" the screen still shows that a six-digit code was sent to the entered
        // number.
        d.node("Enviamos un código de 6 dígitos a +523312345678") // asked for again after resending
        d.input(0, "12")
        // With only two digits typed, Activar stays disabled.
        assertFalse(d.enabled("Activar"))
        d.input(0, "123456").click("Activar").node("SMS 2FA activado")
        d.node("Número: +523312345678")
        assertTrue(d.app.tokenStorage.twoFactorEnabled)
        assertEquals("+523312345678", d.app.tokenStorage.twoFactorPhone)
        d.click("Desactivar")
        assertFalse(d.app.tokenStorage.twoFactorEnabled)
        // Disabling clears the phone to an empty string.
        assertEquals("", d.app.tokenStorage.twoFactorPhone)
    }

    @Test fun termsAreAcceptedAtTheRelayAndPrivacyNoticeShows() {
        RelayServer.ensureStarted()
        val d = settings().scrollTo("Términos y condiciones").click("Términos y condiciones")
        d.node("marcador de posición", substring = true)
        // Accepting without ticking the box does nothing.
        d.click("Aceptar y continuar")
        assertEquals("settings/terms", d.route)
        d.toggle().click("Aceptar y continuar")
        awaitMain { d.app.tokenStorage.termsAccepted && d.app.tokenStorage.privacyAccepted }
        // Without an active profile, the contract is stored under "default".
        val contrato = runBlocking { DatabaseModule.provideContratoDao(DatabaseModule.provideAlefDatabase(d.app)).getLatestByProfile("default") }!!
        // Relay acceptance gives an id that starts with "contrato_" but not with the local prefix.
        assertTrue(contrato.id, contrato.id.startsWith("contrato_") && !contrato.id.startsWith("contrato_local_"))
        d.scrollTo("Aviso de privacidad").click("Aviso de privacidad").node("He leído y acepto el Aviso de Privacidad")
    }

    @Test fun helpCenterAndLicensesShowTheirContent() {
        val d = settings().scrollTo("Centro de ayuda").click("Centro de ayuda")
        // Help opens on its topic route.
        assertEquals("settings/help/{topic}", d.route)
        d.node("marcador de posición", substring = true)
        // back() returns to Settings, whose licences row lists Jetpack Compose.
        d.back().scrollTo("Licencias de código abierto").click("Licencias de código abierto").node("Jetpack Compose")
    }
}
