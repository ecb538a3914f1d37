package com.garneto.core.network.repository

import com.garneto.core.network.dto.AlertRequest
import com.garneto.core.network.dto.AlertResponse
import com.garneto.core.network.dto.AlertsListResponse
import com.garneto.core.network.dto.AuthResponse
import com.garneto.core.network.dto.CommunityFeedResponse
import com.garneto.core.network.dto.CommunityVerifyResponse
import com.garneto.core.network.dto.ConfigResponse
import com.garneto.core.network.dto.DeleteAccountResponse
import com.garneto.core.network.dto.DetectionRequest
import com.garneto.core.network.dto.DetectionResponse
import com.garneto.core.network.dto.HealthResponse
import com.garneto.core.network.dto.LegalAcceptResponse
import com.garneto.core.network.dto.ReportSubmitRequest
import com.garneto.core.network.dto.ReportSubmitResponse
import com.garneto.core.network.dto.SyncCheckResponse
import com.garneto.core.network.dto.VetadosSyncResponse
import com.garneto.core.network.util.NetworkResult

import java.security.NoSuchAlgorithmException

import kotlinx.coroutines.flow.Flow

import kotlin.jvm.Throws

/**
 * Repository for relay backend API calls.
 *
 * Results are wrapped in [NetworkResult].
 */
interface RelayRepository {

    // ── Health & Config ──────────────────────────────────────────────

    /** Checks backend health. */
    suspend fun health(): NetworkResult<HealthResponse>

    /** Fetches the remote config. */
    suspend fun getConfig(): NetworkResult<ConfigResponse>

    // ── Device Registration ──────────────────────────────────────────

    /** Registers this device, optionally with a push token. */
    suspend fun registerDevice(pushToken: String? = null): NetworkResult<AuthResponse>

    /** Refreshes the access token. */
    suspend fun refreshToken(): NetworkResult<AuthResponse>

    /** Logs the device out. */
    suspend fun logout(): NetworkResult<Unit>

    // ── Detection ────────────────────────────────────────────────────

    /** Uploads a detection. */
    @Throws(NoSuchAlgorithmException::class)
    suspend fun uploadDetection(request: DetectionRequest): NetworkResult<DetectionResponse>

    // ── Threat Data ──────────────────────────────────────────────────

    /** Fetches vetados, optionally from a cursor. */
    suspend fun getVetados(cursor: String? = null): NetworkResult<VetadosSyncResponse>

    /** Checks whether a vetados sync is needed for the given device. */
    suspend fun checkVetadosSync(deviceId: String): NetworkResult<SyncCheckResponse>

    // ── Community Alerts ─────────────────────────────────────────────

    /** Creates a community alert. */
    suspend fun createAlert(request: AlertRequest): NetworkResult<AlertResponse>

    /** Lists community alerts with optional type/status filters. */
    suspend fun getAlerts(
        type: String? = null,
        status: String? = null,
    ): NetworkResult<AlertsListResponse>

    // ── Reports ──────────────────────────────────────────────────────

    /** Submits a report. */
    suspend fun submitReport(request: ReportSubmitRequest): NetworkResult<ReportSubmitResponse>

    // ── Community ────────────────────────────────────────────────────

    /** Fetches community alerts around a location within a radius. */
    suspend fun getCommunityFeed(
        latitude: Double,
        longitude: Double,
        radiusMeters: Double,
    ): NetworkResult<CommunityFeedResponse>

    /** Verifies a community alert. */
    suspend fun verifyCommunityAlert(alertId: String): NetworkResult<CommunityVerifyResponse>

    // ── Account ──────────────────────────────────────────────────────

    /** Deletes the account. */
    suspend fun deleteAccount(): NetworkResult<DeleteAccountResponse>

    // ── Legal ────────────────────────────────────────────────────────

    /** Accepts the legal terms. */
    suspend fun acceptLegalTerms(
        termsVersion: String,
        privacyVersion: String,
        locale: String,
        deviceId: String,
    ): NetworkResult<LegalAcceptResponse>

    // ── Flow-based Queries ───────────────────────────────────────────

    /** Flow of the config. */
    val config: Flow<ConfigResponse?>

    /** Flow of whether the device is registered. */
    fun isRegistered(): Flow<Boolean>
}
