/*
 * Detects faces by passing BGR8 or NV21 frames to a native detector from alef_vision_jni and
 * turning its flat float output into FaceBox values. create copies the ONNX model from assets into
 * filesDir, passes that path to nativeCreate, and keeps the returned handle together with the
 * model file. The detect methods pass that handle on every call and unpack the result. close
 * destroys the native detector once and deletes the copied model file, so no detect call should
 * follow it.
 */
package com.garneto.core.vision

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * YuNet による顔検出。
 *
 * アセットの ONNX モデルを filesDir にコピーしてネイティブ検出器を初期化し、
 * BGR8 / NV21 バッファで検出を実行する。0顔の場合は空リストを返す。
 */
class AlefFaceDetector private constructor(
    private val handle: Long,
    private val modelFile: File?,
) {
    /**
     * ネイティブ検出器の推奨入力サイズ。
     */
    val recommendedInputSize: Int get() = nativeGetInputSize(handle)

    /**
     * Guards close so that nativeDestroy and the file delete run at most once, whether close is
     * reached by a direct call or by finalize.
     */
    private val closed = AtomicBoolean(false)

    /**
     * BGR8 バッファから YuNet で顔検出。
     *
     * @return 顔検出結果リスト。空バッファなら空リストを返す。
     */
    fun detectBgr(bgr: ByteArray, width: Int, height: Int): List<FaceBox> {
        // An empty buffer returns an empty list without calling native code; width and height are
        // passed on unchecked.
        if (bgr.isEmpty()) return emptyList()
        return unpack(nativeDetectBgr(handle, bgr, width, height))
    }

    /**
     * NV21（YUV420SP）フレームから YuNet で顔検出。
     *
     * @param nv21 Y 平面 + インターリーブUV
     * @return 顔検出結果リスト
     */
    fun detectNv21(nv21: ByteArray, width: Int, height: Int): List<FaceBox> {
        if (nv21.isEmpty()) return emptyList()
        return unpack(nativeDetectNv21(handle, nv21, width, height))
    }

    /**
     * ネイティブリソースを解放し、内部モデルファイルも削除するクリーンアップ処理。
     */
    fun close() {
        // compareAndSet lets only the first caller, on any thread, continue; every later call
        // returns at once.
        if (!closed.compareAndSet(false, true)) return
        // A handle of 0 means nativeCreate threw in create, so there is no native detector to
        // destroy.
        if (handle != 0L) {
            nativeDestroy(handle)
        }
        // Deleting the copy means the next create copies the model from assets again.
        modelFile?.delete()
    }

    /**
     * finalizer による自動クリーンアップ（保険。確定的[close]の呼び出しを推奨）。
     */
    protected fun finalize() { close() }

    /**
     * JNI の FloatArray を FaceBox のリストへ変換。
     * 先頭要素 `[0]=N`、以降 N 個分が [x, y, w, h, confidence, lm0x, lm0y, lm1x, lm1y, lm2x, lm2y, lm3x, lm3y, lm4x, lm4y]。
     * データが途中で切れている場合はそこまでの結果を返す。
     */
    private fun unpack(fs: FloatArray): List<FaceBox> {
        // Layout: fs[0] holds the face count N, and each face takes 15 floats, so a complete array
        // for N faces has 1 + 15N elements, e.g. 31 for two faces.
        if (fs.isEmpty() || fs[0] == 0f) return emptyList()
        val n = fs[0].toInt()
        if (n <= 0) return emptyList()
        val result = ArrayList<FaceBox>(n)
        var off = 0
        // Before the loop off points at the count slot, and after each face it points at that
        // face's last element; the off++ moves it to the next face's x. For size 31, face 0 reads
        // indices 1..15 and face 1 reads 16..30.
        repeat(n) { i ->
            off++
            if (off + 14 >= fs.size) {
                // A face needs indices off..off+14, so with size 30 the second face (off=16) is
                // dropped and only the first is returned.
                Log.w(TAG, "Truncated face data at index $i (off=$off, size=${fs.size})")
                return result
            }
            // off+5〜off+14: ランドマーク 10要素
            val landmarks = FloatArray(10)
            // Copies the ten landmark floats into a new array, so the FaceBox does not share
            // storage with fs.
            System.arraycopy(fs, off + 5, landmarks, 0, 10)
            result.add(FaceBox(
                x = fs[off], y = fs[off + 1], width = fs[off + 2], height = fs[off + 3],
                confidence = fs[off + 4], landmarks = landmarks,
            ))
            off += 14 // 直前の off++ と合わせて 1顔 15要素
        }
        return result
    }

    /**
     * YuNet 検出結果の顔バウンディングボックス。
     *
     * @property x 左上 X
     * @property y 左上 Y
     * @property width 幅
     * @property height 高さ
     * @property confidence 検出信頼度
     * @property landmarks size 10の float（5点 × [x,y]）
     */
    data class FaceBox(
        val x: Float, val y: Float, val width: Float, val height: Float,
        val confidence: Float, val landmarks: FloatArray,
    ) {
        /**
         * Overridden because the data-class default compares the landmarks FloatArray by
         * reference; contentEquals compares its elements.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FaceBox) return false
            return x == other.x && y == other.y && width == other.width
                && height == other.height && confidence == other.confidence
                && landmarks.contentEquals(other.landmarks)
        }
        /**
         * Hashes the landmark contents rather than the array identity, which keeps hashCode
         * consistent with equals.
         */
        override fun hashCode(): Int {
            var res = x.hashCode()
            res = 31 * res + y.hashCode(); res = 31 * res + width.hashCode()
            res = 31 * res + height.hashCode(); res = 31 * res + confidence.hashCode()
            res = 31 * res + landmarks.contentHashCode()
            return res
        }
        override fun toString(): String =
            "FaceBox(x=$x, y=$y, width=$width, height=$height, confidence=$confidence, landmarks=${landmarks.contentToString()})"
    }

    companion object {
        private const val TAG = "AlefFaceDetector"
        private const val MODEL_NAME = "face_detection_yunet_2026may.onnx"

        init {
            // A load failure is only logged; nativeCreate in create then throws inside its
            // try/catch, and the handle falls back to 0.
            try { System.loadLibrary("alef_vision_jni") }
            catch (e: UnsatisfiedLinkError) {
                Log.e(TAG, "Failed to load alef_vision_jni: ${e.message} — YuNet disabled")
            }
        }

        /**
         * YuNet ONNX（assets → filesDir）から検出器インスタンスを作成。
         * 失敗時は handle=0。
         */
        fun create(ctx: Context): AlefFaceDetector {
            // modelFile is null when the copy failed, and that null path is still passed to
            // nativeCreate.
            val modelFile = copyModelToStorage(ctx)
            val handle = try {
                nativeCreate(modelFile?.absolutePath)
            } catch (t: Throwable) {
                Log.e(TAG, "YuNet nativeCreate failed: ${t.message}")
                0L
            }
            return AlefFaceDetector(handle, modelFile)
        }

        /**
         * assets から filesDir にモデルをコピー（ネイティブ側がファイルパスを要求）。
         * 既にファイルが存在する場合はコピーをスキップ。
         */
        private fun copyModelToStorage(context: Context): File? {
            return try {
                val modelFile = File(context.filesDir, MODEL_NAME)
                // A file of 1024 bytes or less is not treated as a usable model, so it is copied
                // again from assets.
                if (!modelFile.exists() || modelFile.length() <= 1024) {
                    context.assets.open(MODEL_NAME).use { input ->
                        FileOutputStream(modelFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                }
                modelFile
            }
            catch (e: Exception) { Log.e(TAG, "Failed to copy model from assets: ${e.message}"); null }
        }

        /**
         * Every native entry point other than nativeCreate takes the handle that nativeCreate
         * returned.
         */
        @JvmStatic private external fun nativeCreate(modelPath: String?): Long
        @JvmStatic private external fun nativeDestroy(handle: Long)
        @JvmStatic private external fun nativeGetInputSize(handle: Long): Int
        @JvmStatic private external fun nativeDetectBgr(
            handle: Long, bgr: ByteArray, width: Int, height: Int): FloatArray
        @JvmStatic private external fun nativeDetectNv21(
            handle: Long, nv21: ByteArray, width: Int, height: Int): FloatArray
    }
}
