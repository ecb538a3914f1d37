/*
 * Starts IpcConnectionService once the device finishes booting, via NotificationHelper's
 * foreground-start path on API 26 and later and a plain startService call on older releases; other
 * broadcasts are ignored.
 */
package com.garneto.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.garneto.app.NotificationHelper
import com.garneto.app.service.IpcConnectionService
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's base receiver does its member injection in onReceive, so this call must come
        // first.
        super.onReceive(context, intent)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val serviceIntent = Intent(context, IpcConnectionService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.startForegroundService(context, serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }
    }
}
