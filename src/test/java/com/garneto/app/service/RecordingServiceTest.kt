/*
 * Starts RecordingService for one camera with the start action, then checks its foreground
 * notification, its notification channel and the state broadcasts it sends. A receiver registered
 * first records the boolean "recording" extra of every BROADCAST_STATE broadcast, in the order
 * they arrive. Robolectric has no camera, so the service is expected to announce that it is
 * recording, fail to bind, stop itself and announce that it has stopped. The collected states are
 * therefore true, then false.
 */
package com.garneto.app.service

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.AlefApp
import com.garneto.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecordingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<AlefApp>()

    @Test fun startRecordsInTheForegroundAndStopBroadcastsTheStoppedState() {
        val states = mutableListOf<Boolean>()
        // The receiver is registered before the service is created so that the first broadcast is
        // not missed; a broadcast without the extra would be recorded as false.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { states += intent.getBooleanExtra("recording", false) }
        }, IntentFilter(RecordingService.BROADCAST_STATE), Context.RECEIVER_NOT_EXPORTED)
        app.tokenStorage.recordingQuality = "FHD"
        val intent = Intent(app, RecordingService::class.java).setAction(RecordingService.ACTION_START)
        // putExtra adds the camera id to the same Intent object that is later passed to
        // onStartCommand, so both calls see it.
        val controller = Robolectric.buildService(RecordingService::class.java, intent.putExtra(RecordingService.EXTRA_CAMERA_ID, "cam-1"))
            .create()
        // Started without running the main looper, so the camera is not bound yet.
        controller.get().onStartCommand(intent, 0, 1)

        val service = shadowOf(controller.get())
        assertEquals(RecordingService.NOTIFICATION_ID, service.lastForegroundNotificationId)
        // The notification text is built from the camera id extra.
        assertEquals("Grabando: cam-1", service.lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(RecordingService.CHANNEL_ID)
        // The channel has to exist by this point, or the lookup returns null and the !! throws;
        // IMPORTANCE_LOW means the channel's notifications make no sound.
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)

        // No camera exists under Robolectric: binding fails, so the service stops itself and broadcasts the stopped state.
        awaitMain { states.size == 2 }
        // These shadow flags show that the service called stopSelf and also left the foreground.
        assertTrue(service.isStoppedBySelf && service.isForegroundStopped)
        assertEquals(listOf(true, false), states)
    }
}
