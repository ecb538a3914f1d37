package com.garneto.core.security

import android.content.Context
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.NoSuchAlgorithmException

/**
 * Genera números de seguridad para verificar contactos
 */
class SafetyNumberService(context: Context) {

    companion object {
        private const val PREFS_NAME = "safety_numbers"
    }

    private val masterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    private val prefs = EncryptedSharedPreferences.create(
        context,
        PREFS_NAME,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * Genera un número de seguridad para un contacto
     *
     * @param ourPublicKey Nuestra clave pública
     * @param theirPublicKey Su clave pública
     * @return Número de seguridad de 60 dígitos
     */
    @Throws(NoSuchAlgorithmException::class)
    fun generateSafetyNumber(
        ourPublicKey: ByteArray,
        theirPublicKey: ByteArray
    ): String {
        return MessageCrypto.computeSafetyNumber(
            ourPublicKey,
            theirPublicKey
        )
    }

    /**
     * Genera número de seguridad desde claves en Base64
     */
    @Throws(NoSuchAlgorithmException::class)
    fun generateSafetyNumber(
        ourPublicKeyB64: String,
        theirPublicKeyB64: String
    ): String {
        // Malformed Base64 makes decode throw IllegalArgumentException.
        val ourKey = Base64.decode(ourPublicKeyB64, Base64.NO_WRAP)
        val theirKey = Base64.decode(theirPublicKeyB64, Base64.NO_WRAP)

        return generateSafetyNumber(ourKey, theirKey)
    }

    /**
     * Formatea número de seguridad para visualización
     * Divide en bloques de 5 dígitos
     */
    fun formatSafetyNumber(number: String): String {
        // Splits into groups of five, and the last group may be shorter. For example,
        // "123456789012" becomes "12345 67890 12".
        return number.chunked(5).joinToString(" ")
    }

    /**
     * Marca un contacto como verificado
     */
    fun verifyContact(contactId: String, safetyNumber: String) {
        // Both keys are written in one edit. apply() updates memory at once and writes to disk in
        // the background.
        prefs.edit()
            .putString("verified_$contactId", safetyNumber)
            .putLong("verified_at_$contactId", System.currentTimeMillis())
            .apply()
    }

    /**
     * Verifica si un contacto está verificado
     */
    fun isContactVerified(contactId: String): Boolean {
        // Checks only the number key, so a contact counts as verified even without a timestamp.
        return prefs.contains("verified_$contactId")
    }

    /**
     * Obtiene el número de seguridad verificado de un contacto
     */
    fun getVerifiedSafetyNumber(contactId: String): String? {
        return prefs.getString("verified_$contactId", null)
    }

    /**
     * Obtiene cuándo se verificó un contacto
     */
    fun getVerificationTime(contactId: String): Long? {
        // -1 marks a missing value. Anything not positive, including 0, is reported as null.
        val time = prefs.getLong("verified_at_$contactId", -1)
        return if (time > 0) time else null
    }

    /**
     * Remueve la verificación de un contacto
     */
    fun removeVerification(contactId: String) {
        prefs.edit()
            .remove("verified_$contactId")
            .remove("verified_at_$contactId")
            .apply()
    }

    /**
     * Obtiene todos los contactos verificados
     */
    fun getVerifiedContacts(): Map<String, String> {
        val result = mutableMapOf<String, String>()

        // The "verified_at_" entries also match the prefix, but they hold Long values, so the
        // String check drops them.
        prefs.all.forEach { (key, value) ->
            if (key.startsWith("verified_") && value is String) {
                val contactId = key.removePrefix("verified_")
                result[contactId] = value
            }
        }

        return result
    }

    /**
     * Parsea número de seguridad (remueve espacios si los tiene)
     */
    fun parseSafetyNumber(input: String): String? {
        val cleaned = input.replace("\\s+".toRegex(), "")

        // A valid number has exactly 60 digits once whitespace is removed. Any other length or a
        // non-digit returns null.
        if (cleaned.length != 60 || !cleaned.all { it.isDigit() }) {
            return null
        }

        // Normalises the input to 12 groups of five digits separated by single spaces, 71
        // characters in all.
        return formatSafetyNumber(cleaned)
    }
}
