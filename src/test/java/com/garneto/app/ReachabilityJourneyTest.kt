/*
 * Walks journeys that cross app boundaries or need the relay: the admin panel in a separate
 * activity, invitation deep links, the main tabs and their rows, and relay community alerts. Tests
 * that need the relay start it with RelayServer.ensureStarted, or use AppParts(...).register,
 * whose returned api reaches it. Several tests seed Room and register the device inside the
 * AppDriver prepare block, so the data exists before the first screen is read. Later checks poll
 * with awaitMain, because DAO writes and relay calls finish asynchronously. The relay is shared by
 * the whole run, so the vetado case uses a name built from System.nanoTime.
 */
package com.garneto.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.Uri
import android.os.Build
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.app.navigation.settings.FamilyManagerViewModel
import com.garneto.core.database.entity.CameraEntity
import com.garneto.core.database.entity.Contrato
import com.garneto.core.database.entity.Conversation
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.database.entity.Reporte
import com.garneto.core.network.dto.AlertRequest
import com.garneto.core.network.dto.LocationDto
import com.garneto.stubs.admin.AdminAppStandIn
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.AppDriver
import com.garneto.testing.AppDriver.Companion.home
import com.garneto.testing.activeProfile
import com.garneto.testing.awaitMain
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ReachabilityJourneyTest {
    @Test fun adminRowOpensTheAdminAppWhosePanelApprovesMembersShowsReportsAndManagesVetados() {
        RelayServer.ensureStarted()
        val now = System.currentTimeMillis()
        // All reports share one camera id and contract c1; only the id, the vetado flag and the
        // time vary.
        fun report(id: String, vetado: Boolean, at: Long) = Reporte(id, "cam-00ab12", "c1", 0.0, 0.0, vetado, "face", "rostro", "", "", null, at)
        val d = AppDriver {
            home()
            val alef = DatabaseModule.provideAlefDatabase(this)
            runBlocking {
                AppParts(this@AppDriver).register("p1") // the panel's requests carry the device's session too
                DatabaseModule.provideFamilyMemberDao(alef).insert(FamilyMember("Caro", "p1", null, "Caro", "GREEN", embedding = null, createdAt = 1))
                DatabaseModule.provideContratoDao(alef).insert(Contrato("c1", true, true, "h", acceptedAt = now, profileId = "p1"))
                // Two reports are from today, one of them vetado, and one is from 3 × 86_400_000
                // ms, three days earlier, so the statistics count only today's two.
                DatabaseModule.provideReporteDao(alef).insertAll(listOf(report("r1", false, now), report("r2", true, now), report("r3", false, now - 3 * 86_400_000)))
            }
        }
        // Pending members as the family manager stores them under FREE, a tier that requires approval.
        ViewModelProvider(d.activity)[FamilyManagerViewModel::class.java].run { addMember("Ana", "GREEN", null, null); addMember("Beto", "YELLOW", null, null) }
        val members = DatabaseModule.provideFamilyMemberDao(DatabaseModule.provideAlefDatabase(d.app))
        // Three members in total: the approved one seeded above plus the two pending.
        awaitMain { runBlocking { members.getByProfile("p1").size } == 3 }
        // With checkActivities(true), Robolectric throws on an intent no installed activity
        // resolves, so the app shows its fallback toast.
        shadowOf(d.app).checkActivities(true)
        d.click("Ajustes").scrollTo("Panel de administración").click("Panel de administración")
        assertEquals("App de administración no disponible", ShadowToast.getTextOfLatestToast())
        AdminAppStandIn.install(d.app)
        d.click("Panel de administración")
        // Captures the intent the app sent, so the admin activity can be launched with it below.
        val started = shadowOf(d.activity).nextStartedActivity
        assertEquals(AdminAppStandIn.component, started.component)
        // Pauses and stops the app's activity, as happens when another app comes in front.
        d.controller.pause().stop() // the admin app comes in front
        val admin = Robolectric.buildActivity(AdminAppStandIn::class.java, started).setup().get()

        d.node("Ana")
        // Only pending members are listed, so the already approved member is absent.
        assertFalse(d.has("Caro"))
        d.click("✓") // Ana: the list is ordered by name
        // Waits until the first member's row is gone, leaving one reject button.
        awaitMain { d.texts().count { it == "✕" } == 1 }
        d.click("✕").node("No hay miembros pendientes de aprobación")
        // The first pending member becomes FAMILY, the second REJECTED, and the seeded member
        // keeps GREEN.
        assertEquals(listOf("FAMILY", "REJECTED", "GREEN"), runBlocking { members.getByProfile("p1").map { it.type } })

        d.click("Reportes")
        // All three reports are listed, each labelled from the camera id "cam-00ab12" as "Cámara
        // ab12".
        awaitMain { d.texts().count { it == "Cámara ab12" } == 3 }
        // Only the two reports from today are counted.
        d.click("Estadísticas").node("Reportes: 2") // today's only
        d.node("Pendientes: 0")

        d.click("Vetados")
        awaitMain { d.has("Subir vetado") || d.has("Desactivar") || d.has("Reactivar") }
        // The upload button shows an icon alone, at the bottom.
        d.click(d.nodes().filter { SemanticsActions.OnClick in it.config && it.children.isEmpty() && SemanticsProperties.Text !in it.config }.maxBy { it.boundsInRoot.bottom })
        // With the check off, the picker intent is recorded instead of throwing, so its result can
        // be delivered by hand.
        shadowOf(d.app).checkActivities(false) // the system's photo picker is not installed here: its answer is given below
        d.click("Seleccionar foto")
        // A 40×30 JPEG written to the admin activity's cache serves as the picked photo.
        val photo = File(admin.cacheDir, "vetado.jpg").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // Answers the pending picker request with the photo's file Uri, as the picker would.
        shadowOf(admin).receiveResult(shadowOf(admin).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The relay outlives this test, so a nanoTime suffix keeps this case apart from cases
        // uploaded earlier.
        val name = "Vetado ${System.nanoTime()}"
        d.input("Nombre", name).click("Subir caso")
        // Waits until the relay marks the new case active.
        awaitMain { RelayServer.vetadosActive()[name] == true }
        d.click("Cancelar")
        // True when this node's own Text includes exactly text.
        fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        /** The [text] button of [name]'s case (the first below its name), once the reloaded list shows it. */
        fun button(text: String): SemanticsNode {
            var found: SemanticsNode? = null
            awaitMain {
                runCatching { d.scrollTo(name) } // nothing scrolls while the list reloads
                val top = d.nodes().firstOrNull { it.shows(name) }?.boundsInRoot?.top
                // Among nodes showing text, takes the one nearest below the case's name, so
                // buttons of other cases are skipped.
                found = d.nodes().filter { it.shows(text) && top != null && it.boundsInRoot.top > top }.minByOrNull { it.boundsInRoot.top }
                found != null
            }
            // awaitMain returns only once found is set, so the !! holds.
            return found!!
        }
        d.click(button("Desactivar"))
        // Deactivating flips the case to inactive at the relay; reactivating flips it back.
        awaitMain { RelayServer.vetadosActive()[name] == false }
        d.click(button("Reactivar"))
        awaitMain { RelayServer.vetadosActive()[name] == true }
    }

    /**
     * Builds a VIEW intent whose data query carries the URL-encoded invitation JSON; only the code
     * differs between calls.
     */
    private fun invitation(code: String) = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://invite?data=" +
        Uri.encode("""{"code":"$code","owner_device_id":"seed","tenant_id":"t","expires_at":0}""")))

    @Test fun invitationRegistersTheDeviceWhichThenSharesItself() {
        RelayServer.ensureStarted()
        val d = AppDriver(invitation("NO-SUCH-CODE"))
        val cm = d.app.getSystemService(ConnectivityManager::class.java)!! // a device that is online
        // Gives the active network internet capability, so the app treats the device as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) })
        // The relay rejects the unknown code, and the device stays unregistered.
        d.click("Unirme a esta red").node("Código de invitación inválido o expirado")
        assertFalse(d.app.tokenStorage.isRegistered)

        // Delivers the second invitation to the same activity, then idles so the join screen reads
        // the new code.
        d.controller.newIntent(invitation("ALEF-SEED-0001")); d.idle()
        d.click("Unirme a esta red").node("¡Bienvenido!")
        assertEquals("auth/success", d.route)
        // Registration stores a tenant id that begins with "tenant-".
        assertTrue(d.app.tokenStorage.isRegistered && d.app.tokenStorage.tenantId!!.startsWith("tenant-"))
        val sent = Json.parseToJsonElement(RelayServer.registrations().last()).jsonObject
        // The last registration body sent to the relay carries the device id, model, platform, OS
        // release and the invitation code.
        assertEquals(listOf(d.app.tokenStorage.deviceId, Build.MODEL, "android", Build.VERSION.RELEASE, "ALEF-SEED-0001"),
            listOf("device_id", "model", "platform", "os_version", "invitation_code").map { sent[it]?.jsonPrimitive?.content })
        d.click("Continuar").click("Ajustes").click("Compartir dispositivo")
        d.node("Código: ", substring = true) // the relay created the invitation for this device's session
        assertEquals("settings/share-device", d.route)
    }

    @Test fun tabsAndRowsOpenCommunityItineraryMessagingChatSimilarityAndCameraGrid() {
        val d = AppDriver {
            home()
            val alef = DatabaseModule.provideAlefDatabase(this)
            runBlocking {
                AppParts(this@AppDriver).register("p1")
                // Two family members with no embedding, so the itinerary slot can be assigned to
                // one of them.
                listOf("Ana", "Beto").forEach { DatabaseModule.provideFamilyMemberDao(alef).insert(FamilyMember(it, "p1", null, it, "FAMILY", embedding = null, createdAt = 1)) }
                DatabaseModule.provideConversationDao(alef).insertConversation(Conversation("v1", "p1", "ana,beto", "GROUP", createdAt = 1))
                // The camera goes in the separate camera database; it is the "Entrada" row opened
                // at the end.
                DatabaseModule.provideCameraDao(DatabaseModule.provideCameraDatabase(this@AppDriver))
                    .insert(CameraEntity("c1", "p1", "Entrada", null, null, null, "1080p", 15, false, null, true, "HIGH", true, 1, null))
            }
        }
        d.click("Comunidad").node("Sin alertas activas")
        assertEquals("community", d.route)

        d.click("Horarios").click("Agregar")
        assertEquals("itinerary/slot/{slotId}", d.route)
        // Walks up from the text node, because Disabled is set on an ancestor that holds the
        // click.
        assertTrue(generateSequence(d.node("Guardar")) { it.parent }.any { SemanticsProperties.Disabled in it.config }) // no name yet
        // After the slot is saved, the "Todas" filter lists it by name.
        d.input("Nombre", "Escuela").click("Ana").click("Guardar").click("Todas").node("Escuela")
        d.click("Reglas").click("Agregar").node("Crear regla")
        assertEquals("itinerary/rule/{ruleId}", d.route)

        // The group conversation's title is built from its members and opens the chat route.
        d.click("Inicio").click("Mensaje").click("ana, beto")
        assertEquals("messaging/{conversationId}", d.route)
        val messages = DatabaseModule.provideConversationDao(DatabaseModule.provideAlefDatabase(d.app))
        d.click(d.app.getString(com.garneto.core.designsystem.R.string.a11y_send)) // empty: nothing is sent
        // Field 0 is the message box; the text is sent with the same button as before.
        d.input(0, "hola").click(d.app.getString(com.garneto.core.designsystem.R.string.a11y_send))
        // Only "hola" is stored, which shows the earlier empty send stored nothing.
        awaitMain { runBlocking { messages.observeMessages("v1").first() }.map { it.content } == listOf("hola") }
        awaitMain { runBlocking { messages.observeByProfile("p1").first() }.single().let { it.lastMessage == "hola" && it.unreadCount == 0 } } // own: not unread

        d.click("Familia").click("Análisis de similitud genética").node("Parecido familiar")
        assertEquals("family_similarity", d.route)

        d.click("Ajustes").click("Ver cámaras").click("Entrada")
        assertEquals("camera/{cameraId}", d.route)
    }

    @Test fun communityShowsNearbyRelayAlertsInListAndMapAndFetchesNewOnesOnReturn() {
        // Registers a profile before the app starts, so api can post alerts to the relay.
        val parts = AppParts(ApplicationProvider.getApplicationContext()).register("p1")
        // Each call posts one alert at 10,10 to the relay.
        fun report() = runBlocking { parts.api.createAlert(AlertRequest("d", "v", 0.9f, "c", LocationDto(10.0, 10.0), 1)) }
        report()
        val d = AppDriver()
        shadowOf(d.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Grants fine location and sets the GPS fix to the alert's coordinates, so the alert falls
        // within the 5 km radius.
        shadowOf(d.app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 10.0; longitude = 10.0; time = 1 })
        d.click("Comunidad").node("1 alertas en un radio de 5km")
        // The map counts the same one alert as active.
        d.click("Ajustes").click("Mapa").node("1 alertas activas")
        // An alert reported later joins the list on the next visit, beside the one already stored.
        report()
        d.click("Comunidad").node("2 alertas en un radio de 5km")
    }
}
