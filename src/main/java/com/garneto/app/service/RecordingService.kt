/*
 * Runs camera video recording as a foreground service that acts as its own lifecycle owner for
 * CameraX. A START intent posts an ongoing notification and moves the service to the foreground.
 * It then fetches the camera provider asynchronously and, on the main thread, binds a back-camera
 * VideoCapture to this service and starts writing to MediaStore. A STOP intent, or any failure
 * while binding, ends the recording and the service. The lifecycle registry moves through CREATED,
 * STARTED and RESUMED, and is set to DESTROYED on stop or destroy; each change in recording state
 * is sent as a broadcast.
 */
package com.garneto.app.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.provider.MediaStore
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.garneto.app.NotificationHelper
import com.garneto.core.security.TokenStorage
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Foreground Service que soporta CameraX VideoCapture para grabación continua.
 */
@AndroidEntryPoint
class RecordingService : Hilt_RecordingService(), LifecycleOwner {

    private lateinit var cameraExecutor: ExecutorService
    /**
     * Backs the lifecycle property that CameraX binds to, so the state set here decides whether
     * the bound camera use case is active; DESTROYED makes CameraX release it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Both are assigned in startCameraRecording; recording is stopped and cleared in
     * stopRecording.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null

    @Inject
    lateinit var tokenStorage: TokenStorage
    private val notificationManager: NotificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    companion object {
        const val ACTION_START = "com.garneto.action.START_RECORDING"
        const val ACTION_STOP = "com.garneto.action.STOP_RECORDING"
        const val EXTRA_CAMERA_ID = "camera_id"
        const val EXTRA_RECORDING = "recording"
        const val BROADCAST_STATE = "com.garneto.RECORDING_STATE"
        const val NOTIFICATION_ID = 2
        const val CHANNEL_ID = "alef_recording"

        /**
         * Reacts only to Finalize events, logging the cause when the recording ended with an
         * error; all other recorder events are ignored.
         */
        @JvmStatic
        fun handleRecordEvent(event: VideoRecordEvent) {
            when (event) {
                is VideoRecordEvent.Finalize -> {
                    if (event.hasError()) {
                        Log.e("RecordingService", "Recording error: ${event.cause}")
                    } else {
                        Objects.toString(event.outputResults.outputUri)
                    }
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        cameraExecutor = Executors.newSingleThreadExecutor()
        createNotificationChannel()
        // CREATED is the starting point; startRecording and startCameraRecording later raise it to
        // STARTED and RESUMED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDestroy() {
        cameraExecutor.shutdown()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        // Receivers get a final not-recording state even if the service is torn down without a
        // STOP intent.
        broadcastState(false)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        when (intent?.action) {
            ACTION_START -> {
                // A missing extra falls back to "default"; the id appears only in the notification
                // text, because the selector below always picks the back camera.
                val cameraId = intent.getStringExtra(EXTRA_CAMERA_ID) ?: "default"
                startRecording(cameraId)
            }
            ACTION_STOP -> stopRecording()
        }
        // With START_STICKY the system may restart the service with a null intent, which matches
        // neither action and therefore does nothing.
        return START_STICKY
    }

    @SuppressLint("MissingPermission")
    private fun startRecording(cameraId: String) {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED

        val notification = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setContentTitle("Sentinela")
            setContentText("Grabando: $cameraId")
            setSmallIcon(android.R.drawable.ic_menu_camera)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setOngoing(true)
        }.build()
        // The service must be in the foreground before the asynchronous camera setup begins, so
        // the notification is built and shown first.
        startForeground(NOTIFICATION_ID, notification)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider future completes, so the
        // binding happens after this method has returned.
        cameraProviderFuture.addListener({
            startCameraRecording(cameraProviderFuture, this)
        }, ContextCompat.getMainExecutor(this))
        // Sent right away, before the camera is actually bound; a later binding failure is
        // reported by the false broadcast from stopRecording.
        broadcastState(true)
    }

    private fun stopRecording() {
        recording?.stop()
        recording = null
        // Setting DESTROYED unbinds the camera use case from this owner; stopSelf then leads to
        // onDestroy, which broadcasts false again.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        broadcastState(false)
    }

    private fun broadcastState(isRecording: Boolean) {
        sendBroadcast(Intent(BROADCAST_STATE).putExtra(EXTRA_RECORDING, isRecording))
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.doNothing()
            val channel = NotificationHelper.createRecordingChannel()
            NotificationHelper.describeRecordingActiveChannel(channel)
            notificationManager.createNotificationChannel(channel)
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    @SuppressLint("MissingPermission")
    private fun startCameraRecording(cameraProviderFuture: ListenableFuture<*>, service: RecordingService) {
        // The future has already completed when this runs from the listener, so get() returns
        // without waiting.
        val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider

        val qualityLabel = service.tokenStorage.recordingQuality
        // Maps the stored label to a quality: "SD" gives SD, "FHD" gives FHD, and any other value,
        // null included, gives HD.
        val quality = when (qualityLabel) {
            "SD" -> Quality.SD
            "FHD" -> Quality.FHD
            else -> Quality.HD
        }

        val qualitySelector = QualitySelector.from(quality)
        val recorder = Recorder.Builder()
            .setQualitySelector(qualitySelector)
            .build()
        service.videoCapture = VideoCapture.withOutput(recorder)

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        try {
            // Clears any earlier binding, such as one from a previous start, before binding the
            // new VideoCapture.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(service, cameraSelector, service.videoCapture)
            // RESUMED is set only once binding has succeeded, so the camera runs while the
            // recording starts.
            service.lifecycleRegistry.currentState = Lifecycle.State.RESUMED

            // Recordings are saved as new entries in shared external video storage.
            val mediaStoreOptions = MediaStoreOutputOptions.Builder(
                service.contentResolver,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            ).build()

            service.recording = service.videoCapture?.output
                ?.prepareRecording(service, mediaStoreOptions)
                ?.start(ContextCompat.getMainExecutor(service)) { event -> handleRecordEvent(event) }
        } catch (exc: Exception) {
            exc.printStackTrace()
            // Any failure during binding or start goes through the normal stop path, which removes
            // the notification and ends the service.
            service.stopRecording()
        }
    }
}
