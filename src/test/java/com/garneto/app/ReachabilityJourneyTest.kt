package com.garneto.app

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.entity.CameraEntity
import com.garneto.core.database.entity.Conversation
import com.garneto.core.database.entity.FamilyMember
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.AppDriver
import com.garneto.testing.AppDriver.Companion.home
import com.garneto.testing.activeProfile
import com.garneto.testing.awaitMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ReachabilityJourneyTest {
    @Test fun adminRowOpensTheExternalAdminApp() {
        val d = AppDriver()
        d.click("Ajustes").scrollTo("Panel de administración").click("Panel de administración")
        assertEquals(ComponentName("com.garneto.admin", "com.garneto.admin.MainActivity"), shadowOf(d.activity).nextStartedActivity.component)
        shadowOf(d.app).checkActivities(true) // the admin app is not installed
        d.click("Panel de administración")
        assertEquals("App de administración no disponible", ShadowToast.getTextOfLatestToast())
    }

    private fun invitation(code: String) = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://invite?data=" +
        Uri.encode("""{"code":"$code","owner_device_id":"seed","tenant_id":"t","expires_at":0}""")))

    @Test fun invitationRegistersTheDeviceWhichThenSharesItself() {
        RelayServer.ensureStarted()
        val d = AppDriver(invitation("NO-SUCH-CODE"))
        val cm = d.app.getSystemService(ConnectivityManager::class.java)!! // a device that is online
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) })
        d.click("Unirme a esta red").node("Código de invitación inválido o expirado")
        assertFalse(d.app.tokenStorage.isRegistered)

        d.controller.newIntent(invitation("ALEF-SEED-0001")); d.idle()
        d.click("Unirme a esta red").node("¡Bienvenido!")
        assertEquals("auth/success", d.route)
        assertTrue(d.app.tokenStorage.isRegistered && d.app.tokenStorage.tenantId!!.startsWith("tenant-"))
        d.click("Continuar").click("Ajustes").click("Compartir dispositivo")
        d.node("Código: ", substring = true) // the relay created the invitation for this device's session
        assertEquals("settings/share-device", d.route)
    }

    @Test fun tabsAndRowsOpenCommunityItineraryMessagingChatSimilarityAndCameraGrid() {
        val d = AppDriver {
            home()
            val alef = DatabaseModule.provideAlefDatabase(this)
            runBlocking {
                DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(this@AppDriver)).insert(activeProfile("p1"))
                listOf("Ana", "Beto").forEach { DatabaseModule.provideFamilyMemberDao(alef).insert(FamilyMember(it, "p1", null, it, "FAMILY", embedding = null, createdAt = 1)) }
                DatabaseModule.provideConversationDao(alef).insertConversation(Conversation("v1", "p1", "ana,beto", "GROUP", createdAt = 1))
                DatabaseModule.provideCameraDao(DatabaseModule.provideCameraDatabase(this@AppDriver))
                    .insert(CameraEntity("c1", "p1", "Entrada", null, null, null, "1080p", 15, false, null, true, "HIGH", true, 1, null))
            }
        }
        d.click("Comunidad").node("Sin alertas activas")
        assertEquals("community", d.route)

        d.click("Horarios").click("Agregar")
        assertEquals("itinerary/slot/{slotId}", d.route)
        assertTrue(generateSequence(d.node("Guardar")) { it.parent }.any { SemanticsProperties.Disabled in it.config }) // no name yet
        d.input("Nombre", "Escuela").click("Ana").click("Guardar").click("Todas").node("Escuela")
        d.click("Reglas").click("Agregar").node("Crear regla")
        assertEquals("itinerary/rule/{ruleId}", d.route)

        d.click("Inicio").click("Mensaje").click("ana, beto")
        assertEquals("messaging/{conversationId}", d.route)
        val messages = DatabaseModule.provideConversationDao(DatabaseModule.provideAlefDatabase(d.app))
        d.click(d.app.getString(com.garneto.core.designsystem.R.string.a11y_send)) // empty: nothing is sent
        d.input(0, "hola").click(d.app.getString(com.garneto.core.designsystem.R.string.a11y_send))
        awaitMain { runBlocking { messages.observeMessages("v1").first() }.map { it.content } == listOf("hola") }
        awaitMain { runBlocking { messages.observeByProfile("p1").first() }.single().let { it.lastMessage == "hola" && it.unreadCount == 0 } } // own: not unread

        d.click("Familia").click("Análisis de similitud genética").node("Parecido familiar")
        assertEquals("family_similarity", d.route)

        d.click("Ajustes").click("Ver cámaras").click("Entrada")
        assertEquals("camera/{cameraId}", d.route)
    }
}
