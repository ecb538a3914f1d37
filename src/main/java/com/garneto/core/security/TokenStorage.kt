/*
 * Keeps session tokens, tenant details, user settings and lock-screen state in one encrypted
 * preferences file, with each property reading or writing its own key on every access and no
 * cached copy in this class. The lock-screen members work together: a failed PIN raises a counter
 * and may set a lockout deadline, a success clears both, and activity timestamps feed the session
 * timeout check. Token expiry checks and the tenant clears read and remove the same keys the
 * properties write. Writes use apply(), so the new value is visible in memory at once while the
 * disk write happens in the background.
 */
package com.garneto.core.security

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One instance per application component, built with the application context so it does not hold
 * on to any activity.
 */
@Singleton
class TokenStorage @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * The master key is kept in the Android Keystore and wraps the keys that encrypt the
     * preferences file; building it or the preferences can throw, and any such exception comes out
     * of this class's construction.
     */
    private val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

    /**
     * Key names are encrypted with AES256_SIV, which is deterministic, so the same name always
     * maps to the same stored entry and lookups work; values use AES256_GCM.
     */
    private val encryptedPrefs: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        PREFS_NAME,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * Setting null removes the key, because SharedPreferences treats putString with null as a
     * remove, so later reads return null again.
     */
    var accessToken: String?
        get() = encryptedPrefs.getString(KEY_ACCESS_TOKEN, null)
        set(value) = encryptedPrefs.edit().putString(KEY_ACCESS_TOKEN, value).apply()

    var refreshToken: String?
        get() = encryptedPrefs.getString(KEY_REFRESH_TOKEN, null)
        set(value) = encryptedPrefs.edit().putString(KEY_REFRESH_TOKEN, value).apply()

    /**
     * Zero means no expiry is stored; isTokenExpired and isTokenExpiringSoon both treat it as not
     * expiring.
     */
    var tokenExpiresAt: Long
        get() = encryptedPrefs.getLong(KEY_TOKEN_EXPIRES_AT, 0L)
        set(value) = encryptedPrefs.edit().putLong(KEY_TOKEN_EXPIRES_AT, value).apply()

    /**
     * Reads fall back to "default" when the key is missing, such as after clearAll or
     * clearTenantData, so callers never see null.
     */
    var tenantId: String
        get() = encryptedPrefs.getString(KEY_TENANT_ID, "default") ?: "default"
        set(value) = encryptedPrefs.edit().putString(KEY_TENANT_ID, value).apply()

    var region: String
        get() = encryptedPrefs.getString(KEY_REGION, "unknown") ?: "unknown"
        set(value) = encryptedPrefs.edit().putString(KEY_REGION, value).apply()

    var tier: String
        get() = encryptedPrefs.getString(KEY_TIER, "free") ?: "free"
        set(value) = encryptedPrefs.edit().putString(KEY_TIER, value).apply()

    /**
     * Stored as one string set; a missing key reads as an empty set, so hasPermission returns
     * false for everything.
     */
    var permissions: Set<String>
        get() = encryptedPrefs.getStringSet(KEY_PERMISSIONS, emptySet()) ?: emptySet()
        set(value) = encryptedPrefs.edit().putStringSet(KEY_PERMISSIONS, value).apply()

    var isRegistered: Boolean
        get() = encryptedPrefs.getBoolean(KEY_IS_REGISTERED, false)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_IS_REGISTERED, value).apply()

    var deviceId: String?
        get() = encryptedPrefs.getString(KEY_DEVICE_ID, null)
        set(value) = encryptedPrefs.edit().putString(KEY_DEVICE_ID, value).apply()

    var notificationsEnabled: Boolean
        get() = encryptedPrefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, value).apply()

    var faceRecognitionEnabled: Boolean
        get() = encryptedPrefs.getBoolean(KEY_FACE_RECOGNITION_ENABLED, true)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_FACE_RECOGNITION_ENABLED, value).apply()

    var geofencingEnabled: Boolean
        get() = encryptedPrefs.getBoolean(KEY_GEOFENCING_ENABLED, false)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_GEOFENCING_ENABLED, value).apply()

    var recordingQuality: String
        get() = encryptedPrefs.getString(KEY_RECORDING_QUALITY, "HD") ?: "HD"
        set(value) = encryptedPrefs.edit().putString(KEY_RECORDING_QUALITY, value).apply()

    var engineerMode: Boolean
        get() = encryptedPrefs.getBoolean(KEY_ENGINEER_MODE, false)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_ENGINEER_MODE, value).apply()

    var adminToken: String?
        get() = encryptedPrefs.getString(KEY_ADMIN_TOKEN, null)
        set(value) = encryptedPrefs.edit().putString(KEY_ADMIN_TOKEN, value).apply()

    // ── Privacy & Terms ─────────────────────────────────────────────────

    var privacyAccepted: Boolean
        get() = encryptedPrefs.getBoolean(KEY_PRIVACY_ACCEPTED, false)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_PRIVACY_ACCEPTED, value).apply()

    var termsAccepted: Boolean
        get() = encryptedPrefs.getBoolean(KEY_TERMS_ACCEPTED, false)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_TERMS_ACCEPTED, value).apply()

    var biometricEnabled: Boolean
        get() = encryptedPrefs.getBoolean(KEY_BIOMETRIC_ENABLED, true)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_BIOMETRIC_ENABLED, value).apply()

    var privacyLevel: String
        get() = encryptedPrefs.getString(KEY_PRIVACY_LEVEL, "STANDARD") ?: "STANDARD"
        set(value) = encryptedPrefs.edit().putString(KEY_PRIVACY_LEVEL, value).apply()

    var anonymousReportsEnabled: Boolean
        get() = encryptedPrefs.getBoolean(KEY_ANONYMOUS_REPORTS_ENABLED, true)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_ANONYMOUS_REPORTS_ENABLED, value).apply()

    var recordingActive: Boolean
        get() = encryptedPrefs.getBoolean(KEY_RECORDING_ACTIVE, false)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_RECORDING_ACTIVE, value).apply()

    var onboardingCompleted: Boolean
        get() = encryptedPrefs.getBoolean(KEY_ONBOARDING_COMPLETED, false)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_ONBOARDING_COMPLETED, value).apply()

    var webSocketEnabled: Boolean
        get() = encryptedPrefs.getBoolean(KEY_WEBSOCKET_ENABLED, true)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_WEBSOCKET_ENABLED, value).apply()

    var twoFactorEnabled: Boolean
        get() = encryptedPrefs.getBoolean(KEY_TWO_FACTOR_ENABLED, false)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_TWO_FACTOR_ENABLED, value).apply()

    var twoFactorPhone: String
        get() = encryptedPrefs.getString(KEY_TWO_FACTOR_PHONE, "") ?: ""
        set(value) = encryptedPrefs.edit().putString(KEY_TWO_FACTOR_PHONE, value).apply()

    var lockScreenEnabled: Boolean
        get() = encryptedPrefs.getBoolean(KEY_LOCK_SCREEN_ENABLED, false)
        set(value) = encryptedPrefs.edit().putBoolean(KEY_LOCK_SCREEN_ENABLED, value).apply()

    var lockScreenPinHash: String?
        get() = encryptedPrefs.getString(KEY_LOCK_SCREEN_PIN_HASH, null)
        set(value) = encryptedPrefs.edit().putString(KEY_LOCK_SCREEN_PIN_HASH, value).apply()

    /**
     * Epoch milliseconds of the last recorded activity; zero means none has been recorded since
     * install.
     */
    var lastActiveTime: Long
        get() = encryptedPrefs.getLong(KEY_LAST_ACTIVE_TIME, 0L)
        set(value) = encryptedPrefs.edit().putLong(KEY_LAST_ACTIVE_TIME, value).apply()

    /**
     * Counts failed PIN entries in a row; only resetFailedPinAttempts sets it back to zero.
     */
    var lockScreenFailedAttempts: Int
        get() = encryptedPrefs.getInt(KEY_LOCK_SCREEN_FAILED_ATTEMPTS, 0)
        set(value) = encryptedPrefs.edit().putInt(KEY_LOCK_SCREEN_FAILED_ATTEMPTS, value).apply()

    /**
     * Epoch milliseconds when the current lockout ends; zero means no lockout has been set.
     */
    var lockScreenLockoutUntil: Long
        get() = encryptedPrefs.getLong(KEY_LOCK_SCREEN_LOCKOUT_UNTIL, 0L)
        set(value) = encryptedPrefs.edit().putLong(KEY_LOCK_SCREEN_LOCKOUT_UNTIL, value).apply()

    /**
     * Both conditions are needed: zero means no lockout, and a deadline in the past means it has
     * already run out.
     */
    fun isLockoutActive(): Boolean {
        val until = lockScreenLockoutUntil
        return until > 0 && System.currentTimeMillis() < until
    }

    /**
     * Clamps to zero once the deadline has passed, so a lockout that ended 5 s ago returns 0
     * rather than -5000.
     */
    fun lockoutRemainingMs(): Long {
        val until = lockScreenLockoutUntil
        if (until == 0L) return 0L
        val remaining = until - System.currentTimeMillis()
        return if (remaining > 0) remaining else 0L
    }

    /**
     * Adds one to the stored count before choosing the delay. For example, the 5th failure gives
     * 30 s, the 7th gives 2 min and the 9th or any later one gives 15 min, each measured from now.
     */
    fun recordFailedPinAttempt() {
        val attempts = lockScreenFailedAttempts + 1
        lockScreenFailedAttempts = attempts
        // Lockout starts at the fifth failed attempt and grows with each further one
        val lockoutMs = when {
            attempts < 5 -> 0L
            attempts == 5 -> 30_000L
            attempts == 6 -> 60_000L
            attempts == 7 -> 120_000L
            attempts == 8 -> 300_000L
            else -> 900_000L
        }
        // Below five failures the existing deadline stays as it was and the counter still goes up.
        if (lockoutMs > 0) {
            lockScreenLockoutUntil = System.currentTimeMillis() + lockoutMs
        }
    }

    /**
     * Both values are cleared together, so a later failure starts counting again from one.
     */
    fun resetFailedPinAttempts() {
        lockScreenFailedAttempts = 0
        lockScreenLockoutUntil = 0L
    }

    fun updateLastActiveTime() {
        lastActiveTime = System.currentTimeMillis()
    }

    /**
     * With the lock screen off the session never expires, whatever the timestamps say.
     */
    fun isSessionExpired(timeoutMs: Long = SESSION_TIMEOUT_MS): Boolean {
        if (!lockScreenEnabled) return false
        val lastActive = lastActiveTime
        // No recorded activity counts as expired, so a new install with the lock screen on asks
        // for the PIN at once.
        if (lastActive == 0L) return true
        // Strictly greater: with the 60 s default, activity exactly 60 s ago is still valid and 61
        // s ago is expired.
        return (System.currentTimeMillis() - lastActive) > timeoutMs
    }

    /**
     * A disabled lock screen is always valid; an enabled one is valid only when a PIN hash is
     * stored.
     */
    fun isLockScreenValid(): Boolean {
        if (!lockScreenEnabled) return true
        return lockScreenPinHash != null
    }

    fun isBiometricValid(): Boolean {
        if (!biometricEnabled) return true // no biometric = accept
        // Biometrics count as valid only when the lock screen is on and a PIN hash exists as well.
        return lockScreenPinHash != null && lockScreenEnabled
    }

    /**
     * The setter writes to storage and also pushes the value to the flow below, so observers see
     * the change without reading preferences again.
     */
    var reportContractAccepted: Boolean
        get() = encryptedPrefs.getBoolean(KEY_REPORT_CONTRACT_ACCEPTED, false)
        set(value) {
            encryptedPrefs.edit().putBoolean(KEY_REPORT_CONTRACT_ACCEPTED, value).apply()
            _reportContractAccepted.value = value
        }

    /**
     * Seeded from storage when the instance is built. Only the setter above updates it afterwards,
     * and none of the clear methods touch this key.
     */
    private val _reportContractAccepted = MutableStateFlow(
        encryptedPrefs.getBoolean(KEY_REPORT_CONTRACT_ACCEPTED, false)
    )
    val reportContractAcceptedFlow: StateFlow<Boolean> = _reportContractAccepted.asStateFlow()

    /**
     * Exact, case-sensitive match against the stored set.
     */
    fun hasPermission(permission: String): Boolean {
        return permissions.contains(permission)
    }

    /**
     * Expired at the exact expiry millisecond and after it; with no expiry stored it reports
     * false.
     */
    val isTokenExpired: Boolean
        get() {
            val expiry = tokenExpiresAt
            return expiry != 0L && System.currentTimeMillis() >= expiry
        }

    /**
     * True once now is within timeoutMs of expiry. For example, expiry at T with the 60 s default
     * returns true from T-60 s onward, and also after T.
     */
    fun isTokenExpiringSoon(timeoutMs: Long = SESSION_TIMEOUT_MS): Boolean {
        val expiry = tokenExpiresAt
        if (expiry == 0L) return false
        return System.currentTimeMillis() >= (expiry - timeoutMs)
    }

    /**
     * Removes the token and tenant keys in one batch. Device id, settings, consent flags, the PIN
     * hash, lock-screen counters and the admin token are kept.
     */
    fun clearAll() {
        encryptedPrefs.edit().apply {
            remove(KEY_ACCESS_TOKEN)
            remove(KEY_REFRESH_TOKEN)
            remove(KEY_TOKEN_EXPIRES_AT)
            remove(KEY_TENANT_ID)
            remove(KEY_REGION)
            remove(KEY_TIER)
            remove(KEY_PERMISSIONS)
            apply()
        }
    }

    /**
     * Drops only the credentials and their expiry; tenant, region, tier and permissions stay.
     */
    fun clearTokens() {
        encryptedPrefs.edit().apply {
            remove(KEY_ACCESS_TOKEN)
            remove(KEY_REFRESH_TOKEN)
            remove(KEY_TOKEN_EXPIRES_AT)
            apply()
        }
    }

    /**
     * After this the getters fall back to "default", "unknown", "free" and an empty permission
     * set.
     */
    fun clearTenantData() {
        encryptedPrefs.edit().apply {
            remove(KEY_TENANT_ID)
            remove(KEY_REGION)
            remove(KEY_TIER)
            remove(KEY_PERMISSIONS)
            apply()
        }
    }

    /**
     * The admin token is removed only here; clearAll and clearTokens do not touch it.
     */
    fun clearAdminToken() {
        encryptedPrefs.edit().remove(KEY_ADMIN_TOKEN).apply()
    }

    // Without a PIN the lock screen is turned off; without the lock screen biometrics are turned off
    fun ensureConsistentState() {
        // Three cases: no PIN turns off both the lock screen and biometrics; a PIN with the lock
        // screen on changes nothing; a PIN with the lock screen off turns off only biometrics.
        if (lockScreenPinHash == null) {
            lockScreenEnabled = false
        } else if (lockScreenEnabled) {
            return
        }
        biometricEnabled = false
    }

    companion object {
        private const val PREFS_NAME = "alef_encrypted_tokens"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_TOKEN_EXPIRES_AT = "token_expires_at"
        private const val KEY_TENANT_ID = "tenant_id"
        private const val KEY_REGION = "region"
        private const val KEY_TIER = "tier"
        private const val KEY_PERMISSIONS = "permissions"
        private const val KEY_IS_REGISTERED = "is_registered"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
        private const val KEY_FACE_RECOGNITION_ENABLED = "face_recognition_enabled"
        private const val KEY_GEOFENCING_ENABLED = "geofencing_enabled"
        private const val KEY_RECORDING_QUALITY = "recording_quality"
        private const val KEY_ENGINEER_MODE = "engineer_mode"
        private const val KEY_ADMIN_TOKEN = "admin_token"
        private const val KEY_PRIVACY_ACCEPTED = "privacy_accepted"
        private const val KEY_TERMS_ACCEPTED = "terms_accepted"
        private const val KEY_REPORT_CONTRACT_ACCEPTED = "report_contract_accepted"
        private const val KEY_BIOMETRIC_ENABLED = "biometric_enabled"
        private const val KEY_PRIVACY_LEVEL = "privacy_level"
        private const val KEY_ANONYMOUS_REPORTS_ENABLED = "anonymous_reports_enabled"
        private const val KEY_RECORDING_ACTIVE = "recording_active"
        private const val KEY_ONBOARDING_COMPLETED = "onboarding_completed"
        private const val KEY_WEBSOCKET_ENABLED = "websocket_enabled"
        private const val KEY_TWO_FACTOR_ENABLED = "two_factor_enabled"
        private const val KEY_TWO_FACTOR_PHONE = "two_factor_phone"
        private const val KEY_LOCK_SCREEN_ENABLED = "lock_screen_enabled"
        private const val KEY_LOCK_SCREEN_PIN_HASH = "lock_screen_pin_hash"
        private const val KEY_LAST_ACTIVE_TIME = "last_active_time"
        private const val KEY_LOCK_SCREEN_FAILED_ATTEMPTS = "lock_screen_failed_attempts"
        private const val KEY_LOCK_SCREEN_LOCKOUT_UNTIL = "lock_screen_lockout_until"
        /**
         * One minute, used as the default window for both the idle session timeout and the token
         * expiring-soon check.
         */
        const val SESSION_TIMEOUT_MS = 60_000L
    }
}
