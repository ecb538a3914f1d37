/*
 * Backs the navigation host with session-wide state and actions. It exposes the active profile and
 * three live counters as StateFlows, records acceptance of the legal documents, manages the
 * lock-screen PIN, and runs logout and account deletion. Settings are read and written straight
 * through TokenStorage properties. The counters come from DAO flows that are shared while a
 * collector exists and kept for 5 seconds after the last one leaves. Legal acceptance reads two
 * asset files, hashes them and posts them to the relay repository, then stores a Contrato row for
 * every result except Loading and reports the outcome through termsAcceptState.
 */
package com.garneto.app.core.auth

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.AlertDao
import com.garneto.core.database.dao.CommunityAlertDao
import com.garneto.core.database.dao.ContratoDao
import com.garneto.core.database.dao.FamilyMemberDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.Contrato
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.network.repository.LegalRepository
import com.garneto.core.network.repository.RelayRepository
import com.garneto.core.network.util.NetworkResult
import com.garneto.core.security.SessionStorage
import com.garneto.core.security.TokenStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class NavHostViewModel @Inject constructor(
    val tokenStorage: TokenStorage,
    private val sessionStorage: SessionStorage,
    private val profileDao: ProfileDao,
    private val contratoDao: ContratoDao,
    private val communityAlertDao: CommunityAlertDao,
    private val alertDao: AlertDao,
    private val familyMemberDao: FamilyMemberDao,
    private val relayRepository: RelayRepository,
    private val legalRepository: LegalRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Starts as null and stays null until the DAO emits. Upstream collection stops 5 seconds after
     * the last subscriber leaves; a later subscriber sees the last value until the DAO emits
     * again.
     */
    val activeProfile: StateFlow<ProfileEntity?> = profileDao
        .getActiveFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // Periodic tick so that time-based queries refresh every 60s.
    private val _alertTick = MutableStateFlow(System.currentTimeMillis())

    /**
     * The loop never ends on its own and is cancelled only when viewModelScope is cancelled as the
     * ViewModel is cleared. The first new tick lands 60 seconds after construction; before that
     * the tick holds the construction time.
     */
    init {
        viewModelScope.launch {
            while (true) {
                delay(60_000)
                _alertTick.value = System.currentTimeMillis()
            }
        }
    }

    /**
     * On each tick, flatMapLatest cancels the previous query and subscribes again with a fresh
     * timestamp argument. The count therefore moves forward with the clock even when the table
     * itself does not change.
     */
    val unreadCommunityCount: StateFlow<Int> = _alertTick
        .flatMapLatest {
            communityAlertDao.observeActive(System.currentTimeMillis())
        }
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * The tick value is ignored, so each tick only re-subscribes the same query with limit 50. The
     * published number is the size of whatever list that query returns.
     */
    val unreadAlertsCount: StateFlow<Int> = _alertTick
        .flatMapLatest {
            alertDao.observeRecent(50)
        }
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * With no active profile this emits an empty list, so the count is 0. Switching profiles
     * cancels the previous member query before observing the new profile's members.
     */
    val familyMemberCount: StateFlow<Int> = profileDao
        .getActiveFlow()
        .flatMapLatest { profile ->
            profile?.id?.let { familyMemberDao.observeByProfile(it) } ?: flowOf(emptyList())
        }
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Holds Idle, Loading, Success or Error for account deletion. It returns to Idle only through
     * resetDeleteAccountState.
     */
    private val _deleteAccountState = MutableStateFlow<DeleteAccountState>(DeleteAccountState.Idle)
    val deleteAccountState: StateFlow<DeleteAccountState> = _deleteAccountState.asStateFlow()

    private val _termsAcceptState = MutableStateFlow<LegalAcceptState>(LegalAcceptState.Idle)
    val termsAcceptState: StateFlow<LegalAcceptState> = _termsAcceptState.asStateFlow()

    /**
     * The flag is set synchronously before acceptTerms launches its coroutine. It stays true even
     * if the acceptance below ends in an error state.
     */
    fun acceptReportContract() {
        tokenStorage.reportContractAccepted = true
        acceptTerms()
    }

    fun acceptTerms() {
        viewModelScope.launch {
            // If either asset is missing, the state becomes Error and the coroutine returns.
            // Nothing is sent to the relay, no row is stored and no flag changes.
            val termsContent = try {
                context.assets.open("terminos_servicio.txt").use { it.readBytes() }
            } catch (e: Exception) {
                _termsAcceptState.value = LegalAcceptState.Error("No se encontró el documento de términos")
                return@launch
            }
            val privacyContent = try {
                context.assets.open("aviso_privacidad.txt").use { it.readBytes() }
            } catch (e: Exception) {
                _termsAcceptState.value = LegalAcceptState.Error("No se encontró el documento de privacidad")
                return@launch
            }

            // The privacy hash covers only the privacy file. The terms hash covers the terms bytes
            // followed by the privacy bytes, so editing either file changes it, and swapping the
            // order would give a different value.
            val privacyHash = hash256BytesHex(privacyContent)
            val termsPrivacyHash = hash256BytesHex(termsContent + privacyContent)
            val termsVersion = TERMS_VERSION
            val privacyVersion = PRIVACY_VERSION
            val now = System.currentTimeMillis()

            // first() takes the DAO's current value once rather than observing it. With no active
            // profile, the row is tagged with "default".
            val activeProfileId = profileDao.getActiveFlow().first()?.id ?: "default"

            val result = relayRepository.acceptLegalTerms(
                termsVersion = termsVersion,
                privacyVersion = privacyVersion,
                termsHash = termsPrivacyHash,
                privacyHash = privacyHash
            )

            when (result) {
                is NetworkResult.Success -> {
                    // On success the id and timestamp come from the server's acceptedAt. The
                    // fallback branches below use the device time and a "contrato_local_" prefix
                    // instead.
                    val contrato = Contrato(
                        id = "contrato_${result.data.acceptedAt}",
                        termsAccepted = true,
                        privacyAccepted = true,
                        termsHash = termsPrivacyHash,
                        privacyHash = privacyHash,
                        termsVersion = termsVersion,
                        privacyVersion = privacyVersion,
                        acceptedAt = result.data.acceptedAt,
                        profileId = activeProfileId
                    )
                    contratoDao.insert(contrato)
                }
                is NetworkResult.Error -> {
                    // Backend rechazó el aceptar. Guardar local igual.
                    _termsAcceptState.value = LegalAcceptState.Error("Servidor (${result.code}) — guardado local")
                    val contrato = Contrato(
                        id = "contrato_local_${now}",
                        termsAccepted = true,
                        privacyAccepted = true,
                        termsHash = termsPrivacyHash,
                        privacyHash = privacyHash,
                        termsVersion = termsVersion,
                        privacyVersion = privacyVersion,
                        acceptedAt = now,
                        profileId = activeProfileId
                    )
                    contratoDao.insert(contrato)
                    tokenStorage.termsAccepted = true
                    tokenStorage.privacyAccepted = true
                    return@launch
                }
                is NetworkResult.NetworkError -> {
                    _termsAcceptState.value = LegalAcceptState.Error("Sin conexión — guardado local")
                    val contrato = Contrato(
                        id = "contrato_local_${now}",
                        termsAccepted = true,
                        privacyAccepted = true,
                        termsHash = termsPrivacyHash,
                        privacyHash = privacyHash,
                        termsVersion = termsVersion,
                        privacyVersion = privacyVersion,
                        acceptedAt = now,
                        profileId = activeProfileId
                    )
                    contratoDao.insert(contrato)
                    tokenStorage.termsAccepted = true
                    tokenStorage.privacyAccepted = true
                    return@launch
                }
                is NetworkResult.ApiError -> {
                    _termsAcceptState.value = LegalAcceptState.Error("API: ${result.error} — guardado local")
                    val contrato = Contrato(
                        id = "contrato_local_${now}",
                        termsAccepted = true,
                        privacyAccepted = true,
                        termsHash = termsPrivacyHash,
                        privacyHash = privacyHash,
                        termsVersion = termsVersion,
                        privacyVersion = privacyVersion,
                        acceptedAt = now,
                        profileId = activeProfileId
                    )
                    contratoDao.insert(contrato)
                    tokenStorage.termsAccepted = true
                    tokenStorage.privacyAccepted = true
                    return@launch
                }
                is NetworkResult.Loading -> {
                    // Loading is the only result that stores nothing and leaves the flags
                    // unchanged; the user is asked to retry.
                    _termsAcceptState.value = LegalAcceptState.Error("Cargando, intenta de nuevo")
                    return@launch
                }
            }

            // Reached only from the Success branch, after the row is inserted. Success is the
            // single path that publishes LegalAcceptState.Success.
            tokenStorage.termsAccepted = true
            tokenStorage.privacyAccepted = true
            _termsAcceptState.value = LegalAcceptState.Success
        }
    }

    fun completeOnboarding() {
        tokenStorage.onboardingCompleted = true
    }

    /**
     * Marks onboarding + legal acceptance in one shot.
     */
    fun completeOnboardingWithLegal(termsVersion: String?, privacyVersion: String?) {
        // All three flags are set synchronously before the backend call. A failed post is only
        // logged, so the flags are not rolled back.
        tokenStorage.onboardingCompleted = true
        tokenStorage.termsAccepted = true
        tokenStorage.privacyAccepted = true
        _termsVersion = termsVersion
        _privacyVersion = privacyVersion
        viewModelScope.launch {
            // Best-effort post to backend; failures are only logged
            runCatching {
                legalRepository.acceptLegal(true, true, termsVersion, privacyVersion)
            }.onFailure { Log.e(TAG, "acceptLegal failed", it) }
        }
    }

    fun enableBiometricFromOnboarding() {
        tokenStorage.biometricEnabled = true
    }

    private var _termsVersion: String? = null
    private var _privacyVersion: String? = null

    /**
     * Each read and write goes straight to TokenStorage, with no copy kept here.
     */
    var isBiometricEnabled: Boolean
        get() = tokenStorage.biometricEnabled
        set(value) { tokenStorage.biometricEnabled = value }

    var engineerMode: Boolean
        get() = tokenStorage.engineerMode
        set(value) { tokenStorage.engineerMode = value }

    /**
     * Does nothing when there is no active profile. Otherwise it writes the database row first and
     * then mirrors the same tier into TokenStorage.
     */
    fun updateActiveProfileTier(newTier: String) {
        viewModelScope.launch {
            val profile = profileDao.getActiveFlow().first() ?: return@launch
            val now = System.currentTimeMillis()
            profileDao.update(profile.copy(tier = newTier, updatedAt = now))
            tokenStorage.tier = newTier
        }
    }

    val isLockScreenEnabled: Boolean get() = tokenStorage.lockScreenEnabled
    val pinHash: String? get() = tokenStorage.lockScreenPinHash

    /**
     * Each byte becomes two uppercase hex digits. For example, 0x0A gives "0A" and -1 gives "FF",
     * so a 32-byte SHA-256 digest yields 64 characters.
     */
    private fun hash256BytesHex(bytes: ByteArray): String {
        val digest = java.security.MessageDigest.getInstance("SHA-256").digest(bytes)
        return digest.joinToString("") { "%02X".format(it) }
    }

    // Stored as base64(salt):base64(hash)
    private fun hashPin(pin: String): String {
        // A new 16-byte random salt is drawn on every call, so the same PIN produces a different
        // stored string each time. verifyHashedPin reads the salt back from the stored string's
        // first part.
        val salt = ByteArray(16).apply { java.security.SecureRandom().nextBytes(this) }
        val spec = javax.crypto.spec.PBEKeySpec(pin.toCharArray(), salt, PBKDF2_ITERATIONS, PBKDF2_KEY_LENGTH_BITS)
        val factory = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        val hash = factory.generateSecret(spec).encoded
        val saltB64 = android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP)
        val hashB64 = android.util.Base64.encodeToString(hash, android.util.Base64.NO_WRAP)
        spec.clearPassword()
        return "$saltB64:$hashB64"
    }

    private fun verifyHashedPin(pin: String, storedHash: String): Boolean {
        return try {
            // limit = 2 splits only on the first colon. A string without a colon gives one part
            // and fails at once.
            val parts = storedHash.split(":", limit = 2)
            if (parts.size != 2) return false
            val salt = android.util.Base64.decode(parts[0], android.util.Base64.NO_WRAP)
            val expectedHash = android.util.Base64.decode(parts[1], android.util.Base64.NO_WRAP)
            // The key length is taken from the stored hash, so a 32-byte hash asks for 256 bits
            // and matches what hashPin produced.
            val spec = javax.crypto.spec.PBEKeySpec(pin.toCharArray(), salt, PBKDF2_ITERATIONS, expectedHash.size * 8)
            val factory = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            val computedHash = factory.generateSecret(spec).encoded
            spec.clearPassword()
            // MessageDigest.isEqual compares the whole arrays instead of returning at the first
            // differing byte.
            java.security.MessageDigest.isEqual(expectedHash, computedHash)
        } catch (_: Exception) {
            false
        }
    }

    fun verifyPin(pin: String): Boolean {
        // With no stored hash, every PIN is rejected. The stored value must be in the salt:hash
        // form that hashPin writes.
        val storedHash = tokenStorage.lockScreenPinHash ?: return false
        return verifyHashedPin(pin, storedHash)
    }

    /**
     * The given string is stored as-is and the lock screen is enabled. verifyPin can match it only
     * if it has the salt:hash form.
     */
    fun setPinHash(hash: String) {
        tokenStorage.lockScreenPinHash = hash
        tokenStorage.lockScreenEnabled = true
    }

    /**
     * Hashea el PIN dentro del ViewModel antes de guardarlo.
     */
    fun setPinHashFromOnboarding(pin: String) {
        tokenStorage.lockScreenPinHash = hashPin(pin)
        tokenStorage.lockScreenEnabled = true
    }

    val reportContractAccepted: Boolean
        get() = tokenStorage.reportContractAccepted

    val twoFactorEnabled: Boolean
        get() = tokenStorage.twoFactorEnabled

    val twoFactorPhone: String
        get() = tokenStorage.twoFactorPhone

    fun setTwoFactorEnabled(enabled: Boolean, phone: String = "") {
        tokenStorage.twoFactorEnabled = enabled
        // Disabling the feature always clears the phone, whatever value is passed.
        tokenStorage.twoFactorPhone = if (!enabled) "" else phone
    }

    fun onLogout() {
        viewModelScope.launch {
            // Logout errors from the relay are swallowed, so the local stores are always cleared
            // afterwards.
            try { relayRepository.logout() } catch (_: Throwable) {}
            tokenStorage.clearAll()
            sessionStorage.clearAll()
        }
    }

    fun resetDeleteAccountState() {
        _deleteAccountState.value = DeleteAccountState.Idle
    }

    fun onDeleteAccount() {
        viewModelScope.launch {
            _deleteAccountState.value = DeleteAccountState.Loading
            try {
                // Local credentials are cleared only on Success. Any other result, including
                // ApiError, leaves the session intact and sets an Error message.
                val result = relayRepository.deleteAccount()
                if (result is NetworkResult.Success) {
                    tokenStorage.clearAll()
                    sessionStorage.clearAll()
                    _deleteAccountState.value = DeleteAccountState.Success
                } else {
                    val msg = when (result) {
                        is NetworkResult.Error -> "Error del servidor (${result.code})"
                        is NetworkResult.NetworkError -> "Sin conexión. Intenta más tarde."
                        else -> "Error desconocido"
                    }
                    _deleteAccountState.value = DeleteAccountState.Error(msg)
                }
            } catch (e: Exception) {
                // Covers exceptions thrown by the repository call itself, and puts the exception
                // message into the state.
                _deleteAccountState.value = DeleteAccountState.Error("Error: ${e.message}")
            }
        }
    }

    companion object {
        /**
         * Iterations are not stored in the PIN string, so changing this value makes every
         * previously saved PIN fail verification. The key length applies only to new hashes.
         */
        private const val PBKDF2_ITERATIONS = 100_000
        private const val PBKDF2_KEY_LENGTH_BITS = 256
        private const val TAG = "NavHostViewModel"

        // Versiones de los términos y del aviso de privacidad enviadas al aceptar.
        const val TERMS_VERSION = "v2026-07-04"
        const val PRIVACY_VERSION = "v2026-07-04"
    }
}
