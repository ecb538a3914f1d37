/*
 * Foreground service that keeps one IPC socket client connected to an abstract local socket and
 * shows the connection state in its notification. A start command puts the service in the
 * foreground and, while connectJob is null, launches connectWithReconnect. That loop retries
 * failed connects with growing, jittered delays. On success it starts three collectors: UI
 * commands from IpcEventBus are sent through the client, incoming messages are drained, and
 * connection state is watched. A reported drop cancels those collectors and schedules one delayed
 * reconnect; a stop action or onDestroy cancels the scope and disconnects.
 */
package com.garneto.app.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.garneto.app.MainActivity
import com.garneto.app.NotificationHelper
import com.garneto.core.common.AlefConstants
import com.garneto.core.ipc.IpcClient
import com.garneto.core.ipc.IpcEventBus
import com.garneto.core.security.TokenStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class IpcConnectionService : Hilt_IpcConnectionService() {

    companion object {
        const val NOTIFICATION_ID = 1001
        const val ACTION_START = "com.garneto.app.START_IPC"
        const val ACTION_STOP = "com.garneto.app.STOP_IPC"
        const val TAG = "IpcConnectionService"
        const val SOCKET_ABSTRACT_NAME = "@alef-ui-sock"
    }

    /**
     * Hilt injects this during super.onCreate(), and the token is read again on every connect
     * attempt.
     */
    @Inject lateinit var tokenStorage: TokenStorage

    /**
     * Replaced with a new client on each attempt, and set to null by stopReconnect.
     */
    private var ipcClient: IpcClient? = null
    /**
     * SupervisorJob keeps one failing collector from cancelling the others. After cancel(), later
     * launches in this scope never run.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Jobs
    private var connectJob: Job? = null
    private var outboundJob: Job? = null
    private var messagesJob: Job? = null
    private var connectedJob: Job? = null
    private var reconnectJob: Job? = null
    /**
     * Set while a scheduled reconnect is pending or running, so the connected collector ignores
     * further false values until it is cleared.
     */
    private var isReconnecting = false

    /**
     * Reset to the initial value after each successful connect and grown after each failed one.
     */
    private var backoffMs = AlefConstants.IPC_BACKOFF_INIT_MS

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        // Cancelling the scope first stops the reconnect loop and collectors, so the disconnect
        // below cannot start a new attempt.
        serviceScope.cancel()
        ipcClient?.disconnect()
        com.garneto.core.ipc.IpcEventBus.clearAll()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_STOP -> {
                stopReconnect()
                // Cancelling the scope stops the collectors and any connect loop still running,
                // not only the reconnect job.
                serviceScope.cancel()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return START_STICKY
            }
            else -> {
                startForegroundService()
                return START_STICKY
            }
        }
    }

    private fun startForegroundService() {
        // startForeground() is called before the connection attempt starts, so the service is in
        // the foreground while connecting. Later start commands (AlefApp, BootReceiver) keep the one connection.
        startForeground(NOTIFICATION_ID, buildNotification("Conectando..."))
        // Repeated start commands reach here too; this check keeps them from opening a second
        // connection.
        if (connectJob == null) connectJob = serviceScope.launch {
            connectWithReconnect()
        }
    }

    private fun stopReconnect() {
        reconnectJob?.cancel()
        outboundJob?.cancel()
        reconnectJob = null
        isReconnecting = false
        ipcClient?.disconnect()
        ipcClient = null
    }

    private fun scheduleReconnect() {
        // At most one pending reconnect; a second drop while it waits is ignored.
        if (reconnectJob?.isActive == true) return
        isReconnecting = true
        reconnectJob = serviceScope.launch {
            delay(backoffMs)
            connectWithReconnect()
            // Reached only after connectWithReconnect returns, which happens on a successful
            // connect.
            isReconnecting = false
        }
    }

    private suspend fun connectWithReconnect() {
        while (true) {
            try {
                val client = IpcClient(SOCKET_ABSTRACT_NAME)
                ipcClient = client
                client.connect(tokenStorage.accessToken)
                backoffMs = AlefConstants.IPC_BACKOFF_INIT_MS
                updateNotification("Conectado")

                // Collectors from an earlier client are cancelled so each flow is watched for one
                // client only.
                messagesJob?.cancel()
                connectedJob?.cancel()
                outboundJob?.cancel()

                outboundJob = com.garneto.core.ipc.IpcEventBus.uiOutbound.onEach { (sid, bytes) ->
                    try {
                        client.sendUiCmd(sid, bytes)
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to send UI cmd $sid: ${e.message}")
                    }
                }.launchIn(serviceScope)
                // Messages are collected with an empty handler, so their content is not used here.
                messagesJob = client.messages.onEach { }.launchIn(serviceScope)
                connectedJob = client.connected.onEach { connected ->
                    if (!connected && !isReconnecting) {
                        Log.w(TAG, "Connection lost, scheduling reconnect")
                        updateNotification("Reconectando...")
                        messagesJob?.cancel()
                        connectedJob?.cancel()
                        outboundJob?.cancel()
                        scheduleReconnect()
                    }
                }.launchIn(serviceScope)
                // Leaving the loop on success keeps backoffMs at its reset value.
                return
            } catch (e: Exception) {
                Log.e(TAG, "Connection failed: ${e.message}")
                updateNotification("Error de conexión")
            }
            delay(backoffMs)
            // Example: from 1000 with a higher cap, the next delay is 2000 plus 0–199 ms of
            // jitter. The jitter is added after the cap, so the delay can exceed
            // IPC_BACKOFF_MAX_MS by up to 199 ms.
            backoffMs = min(backoffMs * 2, AlefConstants.IPC_BACKOFF_MAX_MS) + (Math.random() * 200).toLong()
        }
    }

    private fun updateNotification(text: String) {
        val notification = buildNotification(text)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reusing NOTIFICATION_ID replaces the foreground notification in place instead of adding
        // a new one.
        manager.notify(NOTIFICATION_ID, notification)
    }

    private fun buildNotification(text: String): Notification {
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Request code 1 and the ACTION_STOP action make the notification's stop button reach
        // onStartCommand's stop branch.
        val stopIntent = PendingIntent.getService(
            this,
            1,
            Intent(this, IpcConnectionService::class.java).apply { action = ACTION_STOP },
            PendingIntent.FLAG_IMMUTABLE
        )

        // setOngoing keeps the notification from being swiped away while the service runs.
        return NotificationHelper.newRecordingNotificationBuilder(this)
            .setContentTitle("Alef IA")
            .setContentText(text)
            .setSmallIcon(android.R.drawable.ic_menu_view)
            .setContentIntent(pendingIntent)
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, "Detener", stopIntent)
            .setOngoing(true)
            .build()
    }
}
