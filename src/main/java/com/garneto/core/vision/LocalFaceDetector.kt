/*
 * Frames travel one path. bindToLifecycle waits for the camera provider, and onCameraProviderReady
 * builds and binds the analysis use case. Then analyze runs on the chosen executor for each frame:
 * it converts the frame, runs detection, counts it and emits it. The provider, the use case, the
 * fps counters and the log flag are plain fields. The first two are written on the main thread at
 * binding; the rest are written per frame on the analysis executor.
 */
package com.garneto.core.vision

import android.content.Context
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Binds a CameraX ImageAnalysis use case, turns each RGBA frame into a BGR8 buffer, runs YuNet
 * ([AlefFaceDetector]) on it and emits every analysed frame on [detections]; frames without faces
 * are emitted too, so observers clear stale boxes. When the native library is missing, detection
 * yields no faces.
 */
class LocalFaceDetector @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /** One analysed frame; [bgrImage] is BGR8 with [stride] bytes per row, as EmbeddingExtractor takes it. */
    class DetectionFrame(
        val faces: List<AlefFaceDetector.FaceBox>,
        val bgrImage: ByteArray,
        val width: Int,
        val height: Int,
        val stride: Int,
        val timestampNs: Long,
    )

    /**
     * Default config: boxes below 0.9 are dropped, and inference runs on the shared worker thread.
     */
    private val config = FaceDetectorConfig()
    /**
     * lazy creates the detector on the first analysed frame, on the analysis thread, not when this
     * class is built.
     */
    private val faceDetector by lazy { AlefFaceDetector.create(context) }
    private val analysisExecutor: Executor =
        if (config.offMainThreadInference) sharedAnalysisExecutor else ContextCompat.getMainExecutor(context)

    /**
     * One extra slot with DROP_OLDEST means tryEmit never suspends the analysis thread, and a slow
     * collector gets the newest frame instead of older ones.
     */
    private val _detections = MutableSharedFlow<DetectionFrame>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val detections: SharedFlow<DetectionFrame> = _detections.asSharedFlow()
    private val _fps = MutableStateFlow(0f)
    val fps: StateFlow<Float> = _fps.asStateFlow()

    private var cameraProvider: ProcessCameraProvider? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var nativeMissingLogged = false
    private var fpsWindowStartNs = 0L
    private var fpsWindowFrames = 0

    /**
     * Returns at once; binding happens later on the main thread, so imageAnalysis is still null
     * right after this call.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector) {
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener(
            { onCameraProviderReady(this, future, lifecycleOwner, cameraSelector) },
            ContextCompat.getMainExecutor(context),
        )
    }

    /**
     * Unbinds only this detector's use case, leaving other use cases on the provider bound, and
     * resets the published fps to 0.
     */
    fun unbind() {
        imageAnalysis?.let { analysis ->
            cameraProvider?.unbind(analysis)
            analysis.clearAnalyzer()
        }
        imageAnalysis = null
        _fps.value = 0f
    }

    internal fun analyze(image: ImageProxy) = image.use {
        val width = image.width
        val height = image.height
        val plane = image.planes[0]
        val rgba = plane.buffer
        // Output rows are packed: a 640x480 frame gives a stride of 1920 and a 921,600-byte
        // buffer, while the source rowStride may be wider.
        val stride = width * 3
        val bgr = ByteArray(stride * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // The RGBA bytes at src are R, G, B, A; copying them in reverse order gives B, G,
                // R and drops alpha.
                val src = y * plane.rowStride + x * plane.pixelStride
                val dst = y * stride + x * 3
                bgr[dst] = rgba.get(src + 2)
                bgr[dst + 1] = rgba.get(src + 1)
                bgr[dst + 2] = rgba.get(src)
            }
        }
        // Only boxes at or above minConfidence survive: with 0.9, a box scoring 0.85 is dropped.
        val faces = try {
            faceDetector.detectBgr(bgr, width, height).filter { it.confidence >= config.minConfidence }
        } catch (e: UnsatisfiedLinkError) {
            // alef_vision_jni did not load (AlefFaceDetector logged it): no detector, no faces.
            if (!nativeMissingLogged) Log.w(TAG, "YuNet unavailable, frames carry no faces: ${e.message}")
            // The flag limits the warning to the first failing frame; later frames still try
            // detection and land here again.
            nativeMissingLogged = true
            emptyList()
        }
        countFrame()
        _detections.tryEmit(DetectionFrame(faces, bgr, width, height, stride, image.imageInfo.timestamp))
    }

    /**
     * fps is the count of frames over a window of at least one second. For example, 31 frames in
     * 1.03 s gives about 30.1; the window then restarts at this frame's time.
     */
    private fun countFrame() {
        val now = System.nanoTime()
        if (fpsWindowStartNs == 0L) fpsWindowStartNs = now
        fpsWindowFrames++
        val elapsed = now - fpsWindowStartNs
        if (elapsed >= 1_000_000_000L) {
            _fps.value = fpsWindowFrames * 1_000_000_000f / elapsed
            fpsWindowStartNs = now
            fpsWindowFrames = 0
        }
    }

    companion object {
        private const val TAG = "LocalFaceDetector"

        /** One worker thread for off-main-thread inference, shared by every detector instance. */
        private val sharedAnalysisExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }

        /** Runs on the main thread once CameraX has its provider; replaces this detector's earlier binding. */
        @JvmStatic
        fun onCameraProviderReady(
            detector: LocalFaceDetector,
            future: ListenableFuture<ProcessCameraProvider>,
            lifecycleOwner: LifecycleOwner,
            cameraSelector: CameraSelector,
        ) {
            // If the future failed, the method logs and returns before unbinding, so any earlier
            // binding stays in place.
            val provider = try { future.get() } catch (e: Exception) {
                Log.e(TAG, "Camera provider unavailable: ${e.message}"); return
            }
            // Dropping the earlier use case first means repeated bindToLifecycle calls leave a
            // single analyzer feeding this detector.
            detector.unbind()
            // KEEP_ONLY_LATEST drops frames while analyze is busy. RGBA_8888 gives the single
            // interleaved plane that analyze reads, and rotation is applied before frames reach
            // it.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                .setOutputImageRotationEnabled(true)
                .build()
            analysis.setAnalyzer(detector.analysisExecutor, detector::analyze)
            try {
                provider.bindToLifecycle(lifecycleOwner, cameraSelector, analysis)
            } catch (e: Exception) {
                // On a binding failure the fields keep their earlier values, cleared by the unbind
                // above, so unbind later has nothing to release.
                Log.e(TAG, "Camera binding failed: ${e.message}"); return
            }
            detector.cameraProvider = provider
            detector.imageAnalysis = analysis
        }
    }
}
