package com.garneto.app

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garneto.app.di.DatabaseModule
import com.garneto.app.navigation.Screen
import com.garneto.core.database.entity.FaceCapture
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.database.entity.Invoice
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pricing/checkout, store, payment methods, billing history and the family manager, from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class BillingFamilyJourneyTest {
    /** Home, with this device registered at the relay replacement through the app's own AuthRepository (seed code). */
    private fun registered() = AppDriver {
        home(); AppParts(this).register()
    }
    private fun db(d: AppDriver) = DatabaseModule.provideAlefDatabase(d.app)
    private fun active(d: AppDriver) = runBlocking { profileDao(d.app).getActive()!! }
    private fun activeTier(d: AppDriver) = active(d).tier

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /** Taps the control beside [text] (a radio button next to its label). */
    private fun AppDriver.tapBeside(text: String) =
        click(generateSequence(node(text)) { it.parent }.firstNotNullOf { p -> p.all().firstOrNull { OnClick in it.config } })
    /** The last button on screen labelled [text] (a dialog's button; a button named like the screen title). */
    private fun AppDriver.lastButton(text: String) = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        .mapNotNull { n -> generateSequence(n) { it.parent }.firstOrNull { OnClick in it.config } }.last()
    /** Clickable nodes showing no text or description (icon buttons, FABs), top to bottom. */
    private fun AppDriver.bareButtons() = nodes().filter { n -> OnClick in n.config &&
        n.all().none { SemanticsProperties.Text in it.config || SemanticsProperties.ContentDescription in it.config } }
        .sortedBy { it.boundsInRoot.top }

    /** The URL the checkout WebView was asked to load; its preference id stays pending at the billing stand-in. */
    private fun webView(d: AppDriver): WebView? {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(d.activity.window.decorView).filterIsInstance<WebView>().firstOrNull()
    }
    private fun checkoutUrl(d: AppDriver): String {
        var url: String? = null
        awaitMain { d.nodes(); url = webView(d)?.let { shadowOf(it).lastLoadedUrl }; url != null }
        assertEquals("pending", RelayServer.paymentStatus()[url!!.substringAfter("/checkout/").substringBefore('?')])
        return url!!
    }

    @Test fun pricingUpgradeOpensACheckoutThatStaysUnpaid() {
        val d = registered()
        d.click("Ajustes").click("Plan actual")
        assertEquals(Screen.Pricing.route, d.route)
        d.node("Tu plan actual") // the FREE card: the current plan has no upgrade button
        assertFalse(d.has("Actual")) // nor does the HOGAR card carry the current-plan badge
        d.click("Mejorar plan") // first upgradable card: HOGAR
        d.node("Pago — HOGAR")
        assertEquals(Screen.Checkout.route, d.route)
        assertTrue(checkoutUrl(d).endsWith("status=pending"))
        assertEquals("FREE", activeTier(d))
    }

    @Test fun storePackCheckoutByCardAndTransferStaysUnpaidAndAQuoteGoesByMail() {
        val d = registered()
        d.click("Ajustes").click("Tienda")
        assertEquals(Screen.Store.route, d.route)
        d.click("Pack hogar")
        assertEquals(Screen.PackDetail.route, d.route)
        d.node("3 MSI de \$116.33") // $349 in three monthly payments
        shadowOf(d.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:soporte@contact.example")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        d.click("COTIZAR POR WHATSAPP")
        val mail = shadowOf(d.app).nextStartedActivity
        assertEquals("Consulta: Pack hogar", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Pack hogar"))

        d.click("COMPRAR")
        d.node("Comprar Pack hogar")
        assertTrue(d.route!!.startsWith(Screen.PackCheckout.route))
        checkoutUrl(d) // by card
        val before = RelayServer.paymentStatus().keys.toSet()
        d.tapBeside("Transferencia SPEI")
        awaitMain { (RelayServer.paymentStatus().keys - before).size == 1 }
        assertEquals(listOf("pending"), (RelayServer.paymentStatus() - before).values.toList())
        assertEquals("FREE", activeTier(d))
        assertTrue(d.route!!.startsWith(Screen.PackCheckout.route))

        // The checkout page returns approved: the profile takes the pack's first compatible tier, named as ProfileTier names it
        // (the family manager and add camera read it by that name).
        checkoutUrl(d) // by transfer
        val web = webView(d)!!
        val updated = active(d).updatedAt
        shadowOf(web).webViewClient.onPageFinished(web, "https://relay.example/legal/payment-success?status=approved")
        awaitMain { d.route == Screen.Home.route && active(d).updatedAt != updated }
        assertEquals(ProfileTier.FREE.name, activeTier(d))
    }

    @Test fun paymentMethodAddedWithTheViewModelsChecksThenRemoved() {
        val d = AppDriver()
        val dao = DatabaseModule.providePaymentMethodDao(db(d))
        runBlocking { profileDao(d.app).insert(activeProfile("p1")) }
        d.click("Ajustes").click("Métodos de pago")
        d.node("Sin métodos de pago")
        d.click(d.bareButtons().last()) // the add FAB
        d.click("Mercado Pago")
        assertEquals(Screen.AddPaymentMethod.route, d.route)
        d.input("Número de tarjeta", "4111 1111 1111").input("Titular de la tarjeta", "Ana López").input("MM/YY", "1228").input("CVV", "123")
        val add = { d.lastButton("Añadir tarjeta") }
        assertTrue(SemanticsProperties.Disabled in add().config) // 12 digits: not a card number
        d.input("Número de tarjeta", "4111 1111 1111 1111")
        assertFalse(SemanticsProperties.Disabled in add().config)
        d.click(add())
        d.click("Listo")
        d.node("Visa ····1111"); d.node("Predeterminado")
        assertEquals(listOf("Visa" to "1111"), runBlocking { dao.observeByProfile("p1").first().map { it.brand to it.lastFour } })

        d.bareButtons().first().config[OnClick].action!!.invoke() // the card's menu: a popup, stepped one task at a time
        repeat(500) { if (!d.has("Quitar método de pago")) shadowOf(Looper.getMainLooper()).runOneTask() }
        d.click("Quitar método de pago")
        d.node("Sin métodos de pago")
        assertEquals(0, runBlocking { dao.observeByProfile("p1").first().size })
    }

    @Test fun billingHistoryListsInvoicesAndSharesAReceipt() {
        val d = AppDriver()
        runBlocking {
            profileDao(d.app).insert(activeProfile("p1"))
            DatabaseModule.provideInvoiceDao(db(d)).insert(Invoice("i1", "p1", "99.00", "MXN", "PAID", "2026-11", 1_790_000_000_000))
        }
        d.click("Ajustes").click("Historial de pagos")
        assertEquals(Screen.BillingHistory.route, d.route)
        d.node("MXN 99.00"); d.node("Pagado")
        d.click("Descargar recibo")
        val chooser = shadowOf(d.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Periodo: 2026-11\nImporte: MXN 99.00\nEstado: PAID"))
    }

    @Test fun familyMembersWithinTheFreeLimitCapturesAndASelfie() {
        val d = AppDriver()
        val members = DatabaseModule.provideFamilyMemberDao(db(d))
        val captures = DatabaseModule.provideFaceCaptureDao(db(d))
        runBlocking {
            profileDao(d.app).insert(activeProfile("p1"))
            captures.insert(FaceCapture("c1", null, "p1", "camera", "/captures/c1.jpg", null, null, null, null, null, 1L, null, null))
        }
        d.click("Familia")
        assertEquals(Screen.Family.route, d.route)
        d.node("Aún no hay familiares")
        d.click("Añadir familiar").node("Plan FREE: el nuevo miembro requiere aprobación en 24 horas.")
        d.input("Nombre", "Ana López").click("Guardar")
        d.node("Miembro agregado exitosamente")
        val ana = runBlocking { members.getByProfile("p1").single() }
        assertEquals("Ana López" to "GREEN_PENDING", ana.name to ana.type) // FREE requires approval

        d.click("Añadir familiar") // FREE allows one member: the add button stays shut
        assertFalse(d.has("Nuevo miembro"))

        d.click("Editar").input("Nombre", "Ana María").click("Asignar captura existente").click("Guardar")
        awaitMain { runBlocking { members.getById(ana.id)!!.name == "Ana María" && captures.getById("c1")!!.memberId == ana.id } }
        assertEquals("GREEN_PENDING", runBlocking { members.getById(ana.id)!!.type }) // the edit keeps her awaiting approval
        d.node("Ana María"); assertFalse(d.has("Ana López")) // the list shows the edit

        d.click("Eliminar")
        d.click(d.lastButton("Eliminar"))
        awaitMain { runBlocking { members.getByProfile("p1").isEmpty() } }
        d.node("0 miembros")  // the screen's member list has caught up, so the FREE limit lets the add button open again

        // A selfie from the gallery: its embedding needs the native vision library, not built here, so no face is found.
        val photo = File(d.app.cacheDir, "selfie.png").also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }
        d.click("Añadir familiar").input("Nombre", "Eva").click("Galería")
        shadowOf(d.activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) }
        d.idle(); d.click("Guardar")
        d.node("No se detectó ningún rostro en la foto")
        val eva = runBlocking { members.getByProfile("p1").single() }
        assertTrue(eva.embedding == null && File(eva.avatarPath!!).readBytes().contentEquals(photo.readBytes()))

        // On HOGAR (no member limit, no approval) a second member is added, active.
        runBlocking { profileDao(d.app).update(active(d).copy(tier = "HOGAR")) }
        d.back().click("Familia").click("Añadir familiar").input("Nombre", "Beto").click("Guardar")
        awaitMain { runBlocking { members.getByProfile("p1") }.map { it.name to it.type } == listOf("Beto" to "GREEN", "Eva" to "GREEN_PENDING") }

        runBlocking { members.insert(FamilyMember("m2", "p1", null, "Luis", "YELLOW", null, null, 2L)) }
        d.click("Análisis de similitud genética")
        assertEquals(Screen.FamilySimilarity.route, d.route)
    }
}
