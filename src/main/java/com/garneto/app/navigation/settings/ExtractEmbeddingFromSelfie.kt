/*
 * Builds a face embedding from an image file. It decodes the file to a bitmap, copies the pixels
 * into a packed BGR byte buffer, runs face detection, extracts an embedding from the first face
 * and serializes that embedding to bytes. A missing file, an undecodable image, no detected face
 * or a null embedding gives null. A thrown error is logged and also gives null.
 */
package com.garneto.app.navigation.settings

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File

internal suspend fun extractEmbeddingFromSelfie(avatarPath: String, model: FamilyManagerViewModel): ByteArray? {
    return try {
        val file = File(avatarPath)
        if (!file.exists()) {
            null
        } else {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val decoded = BitmapFactory.decodeFile(avatarPath, options)
            if (decoded == null) {
                null
            } else {
                val w = decoded.width
                val h = decoded.height
                // Row length in bytes of the packed buffer, e.g. a width of 640 gives 1920.
                val stride = w * 3
                val bgr = ByteArray(w * h * 3)
                val argb = IntArray(w * h)
                decoded.getPixels(argb, 0, w, 0, 0, w, h)
                // Unpack each ARGB pixel into three bytes, dropping alpha
                var perPixel = 0
                for (i in 0 until w * h) {
                    val pixel = argb[i]
                    // The low byte goes first, so pixel 0xFF112233 becomes 0x33, 0x22, 0x11, which
                    // is blue, green, red.
                    bgr[perPixel] = (pixel and 0xFF).toByte()
                    bgr[perPixel + 1] = (pixel shr 8 and 0xFF).toByte()
                    bgr[perPixel + 2] = (pixel shr 16 and 0xFF).toByte()
                    perPixel += 3
                }
                // The bitmap is freed once its pixels are copied, because only bgr is used after
                // this point.
                decoded.recycle()
                val faces = model.faceDetector.detectBgr(bgr, w, h)
                if (faces.isEmpty()) {
                    null
                } else {
                    // Only the first detected face is embedded and any other faces are ignored.
                    val emb = model.embeddingExtractor.extract(faces[0], bgr, w, h, stride)
                    if (emb == null) {
                        null
                    } else {
                        // Serialize the embedding as big-endian float bits
                        val bytes = ByteArray(emb.size * 4)
                        for (idx in emb.indices) {
                            val bits = emb[idx].toBits()
                            // E.g. 1.0f (bits 0x3F800000) becomes 3F 80 00 00, so each float takes
                            // four bytes.
                            bytes[idx * 4] = (bits shr 24).toByte()
                            bytes[idx * 4 + 1] = (bits shr 16).toByte()
                            bytes[idx * 4 + 2] = (bits shr 8).toByte()
                            bytes[idx * 4 + 3] = bits.toByte()
                        }
                        bytes
                    }
                }
            }
        }
    } catch (e: Throwable) {
        Log.e("FamilyManagerVM", "Embedding extraction failed", e)
        null
    }
}
