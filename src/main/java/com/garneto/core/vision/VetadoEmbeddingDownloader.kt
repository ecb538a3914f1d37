package com.garneto.core.vision

import android.content.Context
import android.util.Base64
import android.util.Log
import com.garneto.core.security.TokenStorage
import dagger.hilt.android.qualifiers.ApplicationContext
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads encrypted vetado embeddings from R2 and decrypts them locally.
 *
 * Flow:
 *   1. GET the vetado blob for {photoRef}
 *   2. Receive AES-GCM encrypted blob (512 bytes = 128 floats × 4 bytes LE)
 *   3. Decrypt with tenant-derived key (SHA-256 of tenantId + magic salt)
 *   4. Convert to FloatArray
 */
@Singleton
class VetadoEmbeddingDownloader @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tokenStorage: TokenStorage
) {
    private val okHttpClient by lazy { OkHttpClient() }

    companion object {
        private const val TAG = "VetadoEmbeddingDownloader"
        private const val EMBEDDING_DIMENSIONS = 128
        private const val EMBEDDING_BYTES = EMBEDDING_DIMENSIONS * 4
    }

    /**
     * Download and decrypt the embedding for [photoRef].
     *
     * @param photoRef  The R2 blob reference
     * @param iv        Base64-encoded GCM IV
     * @return Raw embedding FloatArray, or null if download/decrypt fails
     */
    suspend fun downloadEmbedding(photoRef: String, iv: String): FloatArray? =
        withContext(Dispatchers.IO) {
            try {
                val url = "https://api.embeddings.example/v1/vetados/blob/$photoRef"
                val request = Request.Builder()
                    .url(url)
                    .addHeader("Authorization", "Bearer ${tokenStorage.accessToken}")
                    .addHeader("X-Device-ID", tokenStorage.deviceId ?: "")
                    .addHeader("X-Tenant-Id", tokenStorage.tenantId)
                    .build()

                val response = okHttpClient.newCall(request).execute()
                if (!response.isSuccessful) {
                    Log.e(TAG, "R2 fetch failed: ${response.code}")
                    response.close()
                    return@withContext null
                }

                val encryptedBytes = response.body?.bytes() ?: run {
                    Log.e(TAG, "R2 fetch returned empty body")
                    return@withContext null
                }

                decrypt(encryptedBytes, iv) ?: run {
                    Log.e(TAG, "Decryption failed")
                    null
                }
            } catch (e: Exception) {
                Log.e(TAG, "downloadEmbedding error", e)
                null
            }
        }

    /**
     * Decrypt an AES-GCM encrypted embedding blob and convert to FloatArray.
     *
     * @param encrypted  Raw encrypted bytes (ciphertext + GCM tag)
     * @param iv         Base64-encoded GCM IV
     * @return 128-float embedding, or null on decryption failure
     */
    private fun decrypt(encrypted: ByteArray, iv: String): FloatArray? {
        return try {
            val keyBytes = getEncryptionKey() ?: return null
            val ivBytes = Base64.decode(iv, Base64.DEFAULT)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val keySpec = SecretKeySpec(keyBytes, "AES")
            val gcmSpec = GCMParameterSpec(128, ivBytes)
            cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmSpec)

            val plaintext = cipher.doFinal(encrypted)
            if (plaintext.size != EMBEDDING_BYTES) {
                Log.e(TAG, "Unexpected plaintext size: ${plaintext.size}")
                return null
            }

            val buf = ByteBuffer.wrap(plaintext).order(ByteOrder.LITTLE_ENDIAN)
            FloatArray(EMBEDDING_DIMENSIONS) { buf.float }
        } catch (e: Exception) {
            Log.e(TAG, "AES-GCM decrypt failed", e)
            null
        }
    }

    /**
     * Decode and decrypt an inline embedding.
     *
     * @param embeddingBase64 Base64-encoded encrypted bytes
     * @param iv              Base64-encoded GCM IV
     * @return 128-float embedding, or null on failure
     */
    fun decodeInlineEmbedding(embeddingBase64: String, iv: String): FloatArray? =
        try {
            val encrypted = Base64.decode(embeddingBase64, Base64.NO_WRAP)
            decrypt(encrypted, iv)
        } catch (e: Exception) {
            Log.e(TAG, "decodeInlineEmbedding error", e)
            null
        }

    /**
     * Derive the tenant-specific encryption key:
     *   SHA-256(tenantId + ":" + salt), with "default" for an empty tenant id.
     */
    private fun getEncryptionKey(): ByteArray? {
        val tenantId = tokenStorage.tenantId.ifEmpty { "default" }
        val input = "$tenantId:VETADO_KEY_SALT_PLACEHOLDER".toByteArray(Charsets.UTF_8)
        return try {
            MessageDigest.getInstance("SHA-256").also { it.update(input) }.digest()
        } catch (e: Exception) {
            Log.e(TAG, "Key derivation failed", e)
            null
        }
    }
}
