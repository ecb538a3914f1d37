/*
 * Starts the app through AppDriver and checks what the start and later user steps leave behind:
 * the route shown, the notification channels, unique WorkManager work, the service start that was
 * requested, and notifications posted from the app's own flows. The relay replacement is started
 * once for the whole class, so registration, update checks, payment checkouts, logout and
 * WebSocket pushes all reach the same server, and its state carries from one test to the next.
 * Tests move the activity through its lifecycle with d.controller to simulate leaving and coming
 * back. They wait with awaitMain for effects that finish asynchronously.
 */
package com.garneto.app

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.app.service.IpcConnectionService
import com.garneto.app.sync.RelaySyncWorker
import com.garneto.core.network.dto.AlertRequest
import com.garneto.core.network.repository.RelayRepositoryImpl
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.network.ws.AlefWebSocketClient
import com.garneto.core.security.DeviceIdProvider
import com.garneto.stubs.relay.RelayServer
import com.garneto.testing.AppDriver
import com.garneto.testing.AppDriver.Companion.home
import com.garneto.testing.awaitMain
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** App start (AlefApp's steps, start routes), payment deep links, onboarding, lock screen, session expiry and logout, and
 *  the notifications AlefApp posts for a newer version and for WebSocket alerts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class StartJourneyTest {
    companion object {
        /**
         * Runs before any test, so every AppDriver below finds the relay already listening.
         */
        @JvmStatic @BeforeClass fun relay() = RelayServer.ensureStarted()
    }

    /**
     * The !! makes a test fail at once if the platform returns no NotificationManager.
     */
    private val AppDriver.notifications get() = app.getSystemService(NotificationManager::class.java)!!

    /**
     * Matches on the exact title extra and takes the first match. It stays null until such a
     * notification is posted, which is why callers poll it inside awaitMain.
     */
    private fun AppDriver.notification(title: String) = shadowOf(notifications).allNotifications
        .firstOrNull { it.extras.getString("android.title") == title }

    /** Registers the device with the relay through the app's own invitation flow. */
    private fun AlefApp.register() = AppParts(this).register()

    @Test fun appStartRunsEveryStepAndOffersTheNewerVersion() {
        val d = AppDriver()
        assertEquals("home", d.route)
        val channels = d.notifications.notificationChannels.map { it.id }
        assertTrue(channels.toString(), channels.containsAll(listOf(AlefApp.CHANNEL_CRITICAL, AlefApp.CHANNEL_MATCH_ALERTS)))
        // A size of 1 means startup enqueued this unique work, and the lookup by that name returns
        // a single entry.
        assertEquals(1, WorkManager.getInstance(d.app).getWorkInfosForUniqueWork(RelaySyncWorker.WORK_NAME).get().size)
        assertEquals(1, WorkManager.getInstance(d.app).getWorkInfosForUniqueWork("vetados_sync_periodic").get().size)
        // nextStartedService takes the first service start that Robolectric recorded. Comparing
        // component and action as one pair shows both values if the assertion fails.
        val ipc = shadowOf(d.app).nextStartedService
        assertEquals(IpcConnectionService::class.java.name to "com.garneto.app.START_IPC", ipc.component?.className to ipc.action)
        // The relay replacement offers 0.8.0 (42) to this 0.7.0 (41), which it still supports: the update check posts its notification
        awaitMain { d.notification("Actualización disponible") != null }
    }

    @Test fun registeredStartSchedulesUploadsAndShowsWebSocketMatches() {
        val d = AppDriver()
        // POST_NOTIFICATIONS is the runtime permission Android requires for posting notifications
        // from Android 13 on. It is granted before the restart below.
        shadowOf(d.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        d.app.register()
        // UNDISPATCHED makes the collector subscribe to events before onCreate runs, so a
        // Connected event emitted during that call is not missed.
        val greeted = CoroutineScope(Dispatchers.Default).async(start = CoroutineStart.UNDISPATCHED) { d.app.webSocketClient.events.first { it is AlefWebSocketClient.WsEvent.Connected } }
        // Calling onCreate again on the same Application object runs its startup steps a second
        // time.
        d.app.onCreate() // the next process start, now registered (webSocketEnabled is on by default)
        assertEquals(1, WorkManager.getInstance(d.app).getWorkInfosForUniqueWork("DetectionUploadWorker").get().size)
        awaitMain { greeted.isCompleted } // the relay greets a socket once it takes its pushes
        // Built from the app's own API service, token storage and device id, so the alert is sent
        // under the identity the app just registered.
        val relay = RelayRepositoryImpl(d.app.alefApiService, d.app.tokenStorage, DeviceIdProvider(d.app))
        assertTrue(runBlocking { relay.createAlert(AlertRequest("det-1", "vet-1", 0.91f, "cam-1", timestampNs = 1L)) } is NetworkResult.Success)
        awaitMain { d.notification("Persona desaparecida detectada") != null }
        // The request's confidence of 0.91f appears in the notification text as 0.91 × 100 = 91%.
        assertTrue(d.notification("Persona desaparecida detectada")!!.extras.getString("android.text")!!.contains("Confianza: 91%"))
        // Closes both sockets so they do not stay open after this test ends.
        d.app.webSocketClient.stop(); d.app.vetadoSyncWsClient.stop()
    }

    @Test fun paymentLinksOpenCheckoutAtLaunchAndWhileRunning() {
        // The relay's payment list is shared by every test in the class, so the check counts from
        // this starting size.
        val checkouts = RelayServer.paymentStatus().size
        // The prepare block calls home() and register() before the activity handles the launch
        // link.
        val d = AppDriver(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.payments.example/payment/NEGOCIO"))) { home(); register() }
        assertEquals("checkout/{tier}", d.route)
        d.node("Pago — NEGOCIO")
        awaitMain { RelayServer.paymentStatus().size > checkouts }
        d.idle()
        // Idling after the first checkout and then finding exactly one more entry shows that later
        // passes did not start a second checkout.
        assertEquals(checkouts + 1, RelayServer.paymentStatus().size) // the link is handled once
        for (link in listOf("https://payments.example/payment/PYME", "exampleapp://payment/HOGAR")) {
            // newIntent delivers the link to the activity that is already running, rather than
            // launching a new one.
            d.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            d.idle()
            // The tier in the heading is the link's last path segment, for example PYME.
            d.node("Pago — " + link.substringAfterLast('/'))
        }
    }

    /**
     * Clicks each digit by its text label, so "2468" clicks 2, then 4, then 6, then 8.
     */
    private fun AppDriver.pin(pin: String) = pin.forEach { click(it.toString()) }

    @Test fun lockedStartUnlocksWithThePinLocksAgainWhenTheSessionExpiresAndLocksOutWrongPins() {
        // Runs before the app starts, so onboarding counts as done and the lock screen is on.
        val d = AppDriver(prepare = { tokenStorage.onboardingCompleted = true; tokenStorage.lockScreenEnabled = true })
        assertEquals("lock", d.route) // never active before: the session counts as expired
        // A full stop and restart right after launch.
        d.controller.pause().stop().restart().start().resume()
        d.idle()
        assertEquals("lock", d.route) // only the PIN clears the lock
        // Sets the PIN through the activity-scoped NavHostViewModel, the way onboarding would.
        ViewModelProvider(d.activity)[NavHostViewModel::class.java].setPinHashFromOnboarding("2468")
        d.pin("1111")
        d.node("PIN incorrecto")
        d.pin("2468")
        awaitMain { d.route == "home" } // after the unlock animation
        // The correct PIN resets the failed-attempt count, even though one wrong entry came before
        // it.
        assertEquals(0, d.app.tokenStorage.lockScreenFailedAttempts)
        d.controller.pause().stop()
        d.app.tokenStorage.lastActiveTime = 1L // left long ago
        d.controller.restart().start().resume()
        d.idle()
        assertEquals("lock", d.route)
        // Five wrong four-digit entries in a row.
        repeat(5) { d.pin("1111") }
        assertTrue(d.app.tokenStorage.isLockoutActive())
        d.pin("2468") // ignored during the 30 s lockout
        // Both the route and the missing unlock text show the correct PIN had no effect.
        assertTrue(d.route == "lock" && !d.has("Desbloqueado"))
    }

    @Test fun onboardingWithTheBiometricSwitchOffLocksWithThePinAloneAndLocksAgainWhenTheSessionExpires() {
        // An empty prepare block leaves token storage untouched, so the start lands on onboarding.
        val d = AppDriver(prepare = {})
        assertEquals("onboarding", d.route)
        // The PIN is entered twice, once to choose it and once to confirm it.
        d.pin("2580"); d.pin("2580")
        // The toggles are indexed by their order in the semantics tree, so a change in the
        // screen's layout changes which control each index points to.
        val toggles = d.nodes().filter { SemanticsProperties.ToggleableState in it.config } // the biometric switch (on), the two checkboxes
        d.click(toggles[0]).click(toggles[1]).click(toggles[2]).click("Empezar") // biometrics switched off, both documents accepted
        assertEquals("lock", d.route)
        // With biometrics off, the lock screen shows no fingerprint option.
        assertTrue(!d.app.tokenStorage.biometricEnabled && !d.has("Huella"))
        d.pin("2580")
        awaitMain { d.route == "home" }
        d.controller.pause().stop()
        d.app.tokenStorage.lastActiveTime = 1L // left long ago
        d.controller.restart().start().resume()
        d.idle()
        assertEquals("lock", d.route)
    }

    @Test fun logoutFromSettingsClearsTheSessionAndLeavesForOnboarding() {
        val d = AppDriver()
        d.app.register()
        d.click("Ajustes")
        // scrollTo brings the item into view before the click.
        d.scrollTo("Cerrar sesión").click("Cerrar sesión")
        // The settings item and the dialog button carry the same text. The last match in node
        // order is the one in the dialog.
        val confirm = d.nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Cerrar sesión" } == true } // in the dialog
        d.click(confirm)
        assertEquals("onboarding", d.route)
        // The token is cleared only after the relay call returns, so the route changes before the
        // token is gone.
        awaitMain { d.app.tokenStorage.accessToken == null } // after the relay's logout
    }
}
