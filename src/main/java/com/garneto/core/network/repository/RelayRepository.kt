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

    /** Fetches vetados, optionally only those changed since a point. */
    suspend fun getVetados(since: String? = null): NetworkResult<VetadosSyncResponse>

    /** Checks whether a vetados sync is needed since the given sync token. */
    suspend fun checkVetadosSync(lastSyncToken: String): NetworkResult<SyncCheckResponse>

    // ── Community Alerts ─────────────────────────────────────────────

    /** Creates a community alert. */
    suspend fun createAlert(request: AlertRequest): NetworkResult<AlertResponse>

    /** Lists community alerts with optional status/since filters. */
    suspend fun getAlerts(
        status: String? = null,
        since: String? = null,
    ): NetworkResult<AlertsListResponse>

    // ── Reports ──────────────────────────────────────────────────────

    /** Submits a report. */
    suspend fun submitReport(request: ReportSubmitRequest): NetworkResult<ReportSubmitResponse>

    // ── Community ────────────────────────────────────────────────────

    /** Fetches community alerts around a location within a radius. */
    suspend fun getCommunityFeed(
        lat: Double,
        lon: Double,
        radiusKm: Double,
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
        termsHash: String,
        privacyHash: String,
    ): NetworkResult<LegalAcceptResponse>

    // ── Flow-based Queries ───────────────────────────────────────────

    /** Flow of the config. */
    val config: Flow<ConfigResponse?>

    /** Flow of whether the device is registered. */
    val isRegistered: Flow<Boolean>
}
