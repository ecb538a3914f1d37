package com.garneto.core.security

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.SecureRandom
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Manages the database passphrase.
 * 
 * 1. Generate a random 32-byte passphrase on first use
 * 2. Store it in EncryptedSharedPreferences (keystore-backed)
 * 3. Optionally show a biometric prompt before reading it
 */
object DatabaseKeyManager {

    private const val PREFS_NAME = "alef_db_secure"
    private const val KEY_DB_PASSPHRASE = "db_passphrase"
    private const val PASSPHRASE_LENGTH = 32

    /**
     * Gets or creates the database passphrase.
     * On first call, generates a random passphrase and stores it.
     * On subsequent calls, retrieves the stored passphrase.
     */
    fun getOrCreatePassphrase(context: Context): ByteArray {
        // Biometric authentication (opcional — no bloquea si falla)
        if (context is FragmentActivity) {
            val biometricManager = BiometricManager.from(context)
            if (biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                ) == BiometricManager.BIOMETRIC_SUCCESS
            ) {
                val executor = ContextCompat.getMainExecutor(context)
                val latch = CountDownLatch(1)
                val biometricPrompt = BiometricPrompt(
                    context, executor,
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            latch.countDown()
                        }
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            latch.countDown()
                        }
                    }
                )
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Desbloquear datos")
                    .setSubtitle("Confirma tu identidad para acceder a los datos cifrados de Alef")
                    .setNegativeButtonText("Cancelar")
                    .setAllowedAuthenticators(
                        BiometricManager.Authenticators.BIOMETRIC_STRONG
                    )
                    .build()
                biometricPrompt.authenticate(promptInfo)
                // Esperar resultado de biometría con timeout (30 segundos), solo fuera del hilo principal
                // Si falla, continuar sin ella (el passphrase ya está en Keystore)
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    latch.await(30, TimeUnit.SECONDS)
                }
            }
        }
        
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        val encryptedPrefs = EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

        // Check if passphrase exists
        val existing = encryptedPrefs.getString(KEY_DB_PASSPHRASE, null)

        return existing?.let {
            Base64.decode(it, Base64.NO_WRAP)
        } ?: generateAndStorePassphrase(encryptedPrefs)
    }

    private fun generateAndStorePassphrase(
        prefs: SharedPreferences,
    ): ByteArray {
        val passphrase = ByteArray(PASSPHRASE_LENGTH)
        SecureRandom().nextBytes(passphrase)

        prefs.edit()
            .putString(KEY_DB_PASSPHRASE, Base64.encodeToString(passphrase, Base64.NO_WRAP))
            .apply()

        return passphrase
    }

    /**
     * Returns true if the passphrase could be read or created.
     */
    fun hasPassphrase(context: Context): Boolean {
        return try {
            getOrCreatePassphrase(context)
            true
        } catch (_: Exception) {
            false
        }
    }
}
