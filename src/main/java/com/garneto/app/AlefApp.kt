/*
 * Starts up the Alef Android process: Hilt injects the API, storage, detection and WebSocket
 * dependencies, and onCreate runs a fixed sequence of startup steps inside one runCatching, so an
 * exception in any step is logged and every later step is skipped. Notification channels are
 * registered first, and notifications are posted from two paths: an update notice driven by
 * UpdateChecker and a match alert driven by Alert events from the WebSocket client. Detection,
 * upload and WebSocket startup need TokenStorage to report the device as registered, while the
 * relay and vetados sync workers are scheduled on every start.
 */
package com.garneto.app

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import com.garneto.app.service.DetectionPersistenceService
import com.garneto.app.service.IpcConnectionService
import com.garneto.app.sync.DetectionUploadWorker
import com.garneto.app.sync.RelaySyncWorker
import com.garneto.core.crash.CrashReporter
import com.garneto.core.crash.CrashReporterConfig
import com.garneto.core.network.api.AlefApiService
import com.garneto.core.network.util.UpdateChecker
import com.garneto.core.network.ws.AlefWebSocketClient
import com.garneto.core.security.TokenStorage
import com.garneto.core.vision.VetadoSyncWsClient
import com.garneto.core.vision.VetadosSyncWorker
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import net.sqlcipher.database.SQLiteDatabase

/**
 * Clase principal de la aplicación Alef.
 *
 * Responsabilidades:
 * 1. Integra Hilt para inyección de dependencias (obligatorio)
 * 2. Registra todos los NotificationChannels de evidencia
 * 3. Expone la configuración de WorkManager con HiltWorkerFactory
 */
@HiltAndroidApp
class AlefApp : Hilt_AlefApp(), Configuration.Provider {

    /**
     * Read by the workManagerConfiguration getter, so WorkManager builds workers through Hilt and
     * they can receive injected dependencies.
     */
    @Inject
    lateinit var hiltWorkerFactory: HiltWorkerFactory

    @Inject
    lateinit var alefApiService: AlefApiService

    @Inject
    lateinit var detectionPersistenceService: DetectionPersistenceService

    @Inject
    lateinit var webSocketClient: AlefWebSocketClient

    @Inject
    lateinit var tokenStorage: TokenStorage

    @Inject
    lateinit var vetadoSyncWsClient: VetadoSyncWsClient

    /**
     * Provee la configuración de WorkManager con HiltWorkerFactory.
     * Esto permite que los Workers usen @AssistedInject con Hilt.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(hiltWorkerFactory)
            .build()

    override fun onCreate() {
        // Hilt injects the lateinit fields inside super.onCreate(), so none of them may be touched
        // before this call.
        super.onCreate()

        // The steps share one runCatching, so their order matters: if, for example,
        // createNotificationChannels throws, no update check, IPC service, detection pipeline,
        // sync scheduling or WebSocket start happens for this process.
        runCatching {
            // SQLCipher's native libraries must be loaded before any SQLCipher database is opened,
            // so this runs ahead of every other step.
            SQLiteDatabase.loadLibs(this)
            setupCrashReporting()
            createNotificationChannels()
            checkForUpdates()
            // Runs before startWebSocketIfEnabled, so the alert collector is launched before the
            // client is started.
            subscribeToWebSocketAlerts()
            startIpcService()
            startDetectionPipeline()
            scheduleRelaySync()
            startWebSocketIfEnabled()
        }.onFailure { Log.e(TAG, "AlefApp.onCreate failed", it) }
    }

    private fun setupCrashReporting() {
        CrashReporter.install(
            this,
            CrashReporterConfig(
                this,
                packageName,
                "https://relay.example/v1/crash-reports",
                1.0f,
                true
            )
        )
    }

    /**
     * Crea todos los NotificationChannels necesarios para la app.
     * DEBE ejecutarse antes de que cualquier servicio intente notificar.
     */
    private fun createNotificationChannels() {
        // Notification channels exist only from Android O, and older versions need no
        // registration, so the method does nothing there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val notificationManager = getSystemService(NotificationManager::class.java)

        // Calling this on every launch is harmless, but re-creating an existing channel id only
        // updates its name and description: importance and vibration changes made here never reach
        // channels already present on a device.
        val channels = listOf(
            // Alertas de intrusión, con vibración
            NotificationChannel(
                CHANNEL_CRITICAL, "Alertas críticas", NotificationManager.IMPORTANCE_MAX
            ).apply {
                description = "Alertas de intrusión detectadas por las cámaras"
                enableVibration(true)
                // Android reads the pattern as off and on durations in milliseconds: wait 0,
                // vibrate 500, pause 200, vibrate 500.
                vibrationPattern = longArrayOf(0, 500, 200, 500)
            },

            // Canal para detección de personas
            NotificationChannel(
                CHANNEL_PERSON, "Detección de personas", NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Avisos de personas detectadas"
            },

            // Canal para detección de movimiento
            NotificationChannel(
                CHANNEL_MOTION, "Detección de movimiento", NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Avisos de movimiento detectado"
            },

            // Canal para estado de grabación
            NotificationChannel(
                CHANNEL_RECORDING, "Estado de grabación", NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Estado de las grabaciones en curso"
            },

            // Canal para mensajes del Community Hub
            NotificationChannel(
                CHANNEL_MESSAGES, "Mensajes", NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Mensajes del Community Hub"
            },

            // Canal para coincidencias con alertas de veto de personas desaparecidas, con vibración
            NotificationChannel(
                CHANNEL_MATCH_ALERTS, "Coincidencias de alertas", NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Coincidencias con personas desaparecidas"
                // No pattern is set, so the device's default vibration is used.
                enableVibration(true)
            }
        )

        // Registrar todos los canales en el sistema
        channels.filterNotNull().forEach { channel ->
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Programa el RelaySyncWorker.
     */
    private fun scheduleRelaySync() {
        // Both workers are scheduled whether or not the device is registered, unlike the detection
        // pipeline and WebSocket clients.
        RelaySyncWorker.schedule(this)
        VetadosSyncWorker.schedule(this)
    }

    private fun startDetectionPipeline() {
        // Without registration neither persistence nor upload scheduling starts for this process.
        if (!tokenStorage.isRegistered) return
        detectionPersistenceService.start()
        DetectionUploadWorker.schedule(this)
    }

    /**
     * Inicia el IpcConnectionService como Foreground Service.
     */
    private fun startIpcService() {
        val intent = Intent(this, IpcConnectionService::class.java).apply {
            action = "com.garneto.app.START_IPC"
        }
        // Failures are caught here, so a refused foreground start is logged without skipping the
        // steps after it in onCreate.
        runCatching { startForegroundService(intent) }
            .onFailure { Log.e(TAG, "IpcConnectionService startForeground failed", it) }
    }

    private fun startWebSocketIfEnabled() {
        if (!tokenStorage.isRegistered) return
        // Both clients start together, and only when registration and the stored WebSocket flag
        // are both true.
        if (tokenStorage.webSocketEnabled) {
            webSocketClient.start()
            vetadoSyncWsClient.start()
        }
    }

    private fun checkForUpdates() {
        val scope = CoroutineScope(Dispatchers.Main)
        // If the package lookup throws, version code 1 is used, so the checker compares against
        // the lowest code.
        val currentVersionCode = try {
            val pkgInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0)
            }
            // longVersionCode carries the major part in its upper 32 bits; toInt keeps only the
            // lower 32 bits, which is the plain versionCode.
            @Suppress("DEPRECATION")
            pkgInfo.longVersionCode.toInt()
        } catch (e: Exception) { 1 }

        // Results other than Available are ignored, and callback errors are logged so they cannot
        // escape into the scope.
        UpdateChecker(alefApiService, currentVersionCode, packageName)
            .check(scope) { result ->
                runCatching {
                    if (result is UpdateChecker.Result.Available) {
                        showUpdateNotification(result.versionName, result.mandatory, result.message)
                    }
                }.onFailure { Log.w(TAG, "Update check callback failed", it) }
            }
    }

    private fun showUpdateNotification(version: String, mandatory: Boolean, message: String?) {
        runCatching {
            val storeUrl = "https://downloads.example/descargar"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // Using UPDATE_NOTIF_ID as both request code and notification id means a later update
            // notice replaces the earlier one and its intent instead of stacking.
            val pendingIntent = PendingIntent.getActivity(
                this, UPDATE_NOTIF_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // With no server message and version "2.3.0", the text becomes "Nueva versión 2.3.0
            // disponible".
            val text = message ?: "Nueva versión $version disponible"
            // The notice goes on the critical channel; from Android O the channel's importance
            // decides how it shows, and setPriority matters only on older versions.
            val notification = NotificationCompat.Builder(this, CHANNEL_CRITICAL)
                .setSmallIcon(android.R.drawable.ic_menu_upload)
                .setContentTitle(if (mandatory) "Actualización obligatoria" else "Actualización disponible")
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(if (mandatory) NotificationCompat.PRIORITY_HIGH
                             else NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()
            NotificationManagerCompat.from(this).notify(UPDATE_NOTIF_ID, notification)
        }.onFailure { Log.w(TAG, "Cannot post update notification", it) }
    }

    private fun subscribeToWebSocketAlerts() {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            runCatching {
                webSocketClient.events
                    .filterIsInstance<AlefWebSocketClient.WsEvent.Alert>()
                    .collect { event ->
                        val payload = event.payload
                        // Confidence is scaled and truncated, so 0.873 is shown as 87%.
                        showMatchNotification(
                            title   = "Persona desaparecida detectada",
                            text    = "Tu cámara detectó a alguien en la base de datos de personas desaparecidas. " +
                                      "Confianza: ${(payload.confidence * 100).toInt()}%. Revisa la app para reportar.",
                            alertId = payload.alert_id,
                            vetoId  = payload.veto_id
                        )
                    }
            }.onFailure { Log.e(TAG, "WebSocket alert subscription failed", it) }
        }
    }

    /**
     * Builds and posts a match alert that opens MainActivity on the community screen with the
     * alert and veto ids as extras; it returns silently when notification permission is missing.
     */
    internal fun showMatchNotification(title: String, text: String, alertId: String, vetoId: String) {
        // From Android 13 posting needs the runtime POST_NOTIFICATIONS grant, so without it the
        // alert is dropped rather than attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) return

        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP clears any activities above an existing MainActivity, so the tap lands on
            // it with the new extras.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("alert_id", alertId)
            putExtra("veto_id",  vetoId)
            putExtra("navigate_to", "community")
        }
        // The alert id's hash is used as request code and as notification id, so alerts with
        // different ids get separate notifications and intents, while a repeated id replaces the
        // earlier one.
        val pendingIntent = PendingIntent.getActivity(
            this, alertId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_MATCH_ALERTS)
            .setSmallIcon(android.R.drawable.ic_dialog_alert)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .build()

        // SecurityException is caught because the permission can still be revoked between the
        // check above and this call.
        try {
            NotificationManagerCompat.from(this).notify(alertId.hashCode(), notification)
        } catch (e: SecurityException) {
            Log.w(TAG, "Cannot post notification: permission denied", e)
        }
    }

    /**
     * The channel ids are what the system stores; renaming one creates a new channel and leaves
     * the old one on existing installs.
     */
    companion object {
        const val TAG = "AlefApp"
        const val UPDATE_NOTIF_ID = 9991

        // Canales de notificación reutilizables
        const val CHANNEL_CRITICAL           = "alef_critical"
        const val CHANNEL_PERSON             = "alef_person"
        const val CHANNEL_MOTION             = "alef_motion"
        const val CHANNEL_RECORDING          = "alef_recording"
        const val CHANNEL_MESSAGES           = "alef_messages"
        const val CHANNEL_MATCH_ALERTS       = "alef_match_alerts"
    }
}
