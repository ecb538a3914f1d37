/*
 * Turns a face found by AlefFaceDetector, together with the BGR8 image it came from, into a
 * 128-float embedding through a native model, and compares embeddings by cosine or L2 distance.
 * Hilt creates a single instance with the application context. Its init builds the native model
 * from the app's assets, provided the companion has already loaded alef_vision_jni. If any of
 * those steps fails, the instance stays usable but extract returns null, while the distance
 * helpers are plain Kotlin and work regardless.
 */
package com.garneto.core.vision

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.sqrt

/**
 * ArcFace（MobileFaceNet）による顔認識の embedding 抽出。
 *
 * 顔 bbox + 5点ランドマークから 128次元 embedding を取り出す。
 * コサイン距離が [DEFAULT_MATCH_THRESHOLD] 未満なら同一人物とみなす。
 */
@Singleton
class EmbeddingExtractor @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /** ネイティブライブラリがロードされていないデバイスで false になり、[extract] は null を返す。 */
    private val initialized: Boolean
    /**
     * Native model handle; it is 0 when the library is missing or creation threw.
     */
    private val handle: Long

    init {
        handle = if (nativeLibraryLoaded) {
            try { nativeCreate(context.assets, MODEL_NAME) } catch (t: Throwable) {
                Log.e(TAG, "ArcFace model creation failed: ${t.message}"); 0L
            }
        } else {
            Log.w(TAG, "ArcFace disabled — native library not loaded")
            0L
        }
        // All three conditions must hold, and a native check that throws counts as not
        // initialized.
        initialized = nativeLibraryLoaded && handle != 0L &&
            try { nativeIsInitialized(handle) } catch (t: Throwable) { false }
    }

    /**
     * 顔 bbox + 5点ランドマークから 128次元 embedding を抽出。
     *
     * @param face YuNet 検出の顔bbox
     * @param bgrImage BGR8 画像バッファ
     * @param bufferWidth 画像の幅
     * @param bufferHeight 画像の高さ
     * @param stride 現在は使用しない
     * @return 128次元 embedding。null = 抽出失敗
     */
    fun extract(face: AlefFaceDetector.FaceBox, bgrImage: ByteArray,
                bufferWidth: Int, bufferHeight: Int, stride: Int): FloatArray? {
        if (!initialized) {
            Log.e(TAG, "ArcFace not initialized — cannot extract embedding for face at (${face.x},${face.y})")
            return null
        }
        // Native code writes the embedding into this array, which is returned only when the call
        // reports success.
        val out = FloatArray(EMBEDDING_DIM)
        try {
            val ok = nativeExtractEmbedding(
                handle, bgrImage, bufferWidth, bufferHeight,
                face.x, face.y, face.width, face.height,
                face.landmarks, out,
            )
            if (ok) return out
        } catch (t: Throwable) {
            Log.e(TAG, "JNI extraction failed", t)
        }
        // Reached both when the native call returns false and when it throws, so callers see null
        // in either case.
        Log.e(TAG, "Embedding extraction failed silently — face at (${face.x},${face.y}), size=${face.width}x${face.height}")
        return null
    }

    /** コサイン距離（1.0 - cosine_similarity）。0=同一方向、2=正反対方向。 */
    fun cosineDistance(a: FloatArray, b: FloatArray): Float {
        // Both vectors must have exactly EMBEDDING_DIM elements, otherwise require throws
        // IllegalArgumentException.
        require(a.size == b.size)
        require(a.size == EMBEDDING_DIM)
        // Inputs are normalized here, so callers may pass raw embeddings: identical directions
        // give 0, opposite ones give 2, and orthogonal ones give 1. A near-zero vector stays
        // unscaled, so its dot product is about 0 and the distance about 1.
        val na = normalize(a); val nb = normalize(b)
        var dot = 0f
        for (i in a.indices) dot += na[i] * nb[i]
        return 1f - dot
    }

    /** L2（ユークリッド）距離。 */
    fun l2Distance(a: FloatArray, b: FloatArray): Float {
        // Unlike cosineDistance, this compares the raw vectors and accepts any equal length: [3,4]
        // against [0,0] gives 5.
        require(a.size == b.size)
        var sum = 0f
        for (i in a.indices) { val d = a[i] - b[i]; sum += d * d }
        return sqrt(sum)
    }

    /**
     * コサイン距離 < [threshold] なら同一人物とみなす。
     *
     * @return true=同一人物の可能性高い。false=別人。
     */
    fun isMatch(a: FloatArray, b: FloatArray, threshold: Float = DEFAULT_MATCH_THRESHOLD): Boolean {
        val dist = cosineDistance(a, b)
        // The comparison is strictly less than: a distance of 0.30 matches under the default
        // threshold, while a distance equal to the threshold does not.
        return dist < threshold
    }

    /** L2正規化（vector を単位長に）。ノルムがほぼゼロの vector はそのまま返却。 */
    fun normalize(v: FloatArray): FloatArray {
        val norm = sqrt(v.fold(0f) { acc, value -> acc + value * value })
        // A vector with norm under 1e-10 comes back as the same array instance, which avoids
        // dividing by nearly zero. Otherwise a new array is built, e.g. [3,4] becomes [0.6,0.8].
        if (norm < 1e-10f) return v
        return FloatArray(v.size) { v[it] / norm }
    }

    companion object {
        private const val MODEL_NAME = "arcface_mobilefacenet.onnx"
        /**
         * embedding ベクトルの次元数。
         */
        const val EMBEDDING_DIM = 128

        /**
         * 同一人物判定のコサイン距離しきい値。この値未満を「同一人物」と判定。
         */
        const val DEFAULT_MATCH_THRESHOLD = 0.3147f
        private const val TAG = "AlefEmbedding"
        /**
         * Set only when loadLibrary succeeds; the companion initializer runs before any instance
         * init reads this flag.
         */
        private var nativeLibraryLoaded = false
        init {
            try { System.loadLibrary("alef_vision_jni"); nativeLibraryLoaded = true }
            catch (e: UnsatisfiedLinkError) {
                Log.e(TAG, "Failed to load alef_vision_jni: ${e.message} — ArcFace disabled")
            }
        }
        @JvmStatic
        private external fun nativeCreate(assets: AssetManager, assetPath: String): Long
        @JvmStatic private external fun nativeDestroy(handle: Long)
        @JvmStatic
        private external fun nativeExtractEmbedding(
            handle: Long, bgrImage: ByteArray, bufferWidth: Int, bufferHeight: Int,
            faceX: Float, faceY: Float, faceWidth: Float, faceHeight: Float,
            landmarks: FloatArray, outEmbedding: FloatArray,
        ): Boolean
        @JvmStatic private external fun nativeIsInitialized(handle: Long): Boolean
    }
}
