/*
 * Sends BOOT_COMPLETED through the app so the receiver declared in the manifest handles it, and
 * checks that the IPC service is started. It then calls BootReceiver directly with
 * MY_PACKAGE_REPLACED and checks that no service start is recorded.
 */
package com.garneto.app.receiver

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.AlefApp
import com.garneto.app.service.IpcConnectionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    @Test fun bootCompletedStartsTheIpcServiceThroughTheManifestReceiver() {
        val app = ApplicationProvider.getApplicationContext<AlefApp>()
        shadowOf(app).clearStartedServices()  // AlefApp.onCreate started it once already
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Delivers the queued broadcast before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(IpcConnectionService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // A direct call skips the manifest's intent filter, so only onReceive decides what
        // happens.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertNull(shadowOf(app).nextStartedService)
    }
}
