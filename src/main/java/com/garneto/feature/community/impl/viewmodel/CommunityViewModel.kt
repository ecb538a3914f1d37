package com.garneto.feature.community.impl.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.common.currentTimeEveryMinute
import com.garneto.core.database.dao.CommunityAlertDao
import com.garneto.core.database.entity.CommunityAlert
import com.garneto.core.network.dto.CommunityAlertItem
import com.garneto.core.network.repository.RelayRepository
import com.garneto.core.network.util.NetworkResult
import com.garneto.feature.community.api.CommunityAlertDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Community Alert HUD ViewModel.
 *
 * - [alerts]: Active (non-expired) alerts — exposed as StateFlow.
 * - [refreshAlerts]: Regular function launching its own coroutine on [viewModelScope].
 */
@HiltViewModel
class CommunityViewModel @Inject constructor(
    private val communityAlertDao: CommunityAlertDao,
    private val relayRepository: RelayRepository,
) : ViewModel() {

    /** Emits `currentTimeMillis` at once and then every minute, so expired alerts drop out. */
    private val _currentTimeTick = currentTimeEveryMinute()

    /**
     * Active community alerts, as observed from Room for the current time.
     *
     * Emits a domain-layer [CommunityAlertDto] to keep Room entities
     * out of the Compose layer.
     */
    val alerts: StateFlow<List<CommunityAlertDto>> =
        _currentTimeTick
            .flatMapLatest { now ->
                communityAlertDao.observeActive(now).map { entities ->
                    entities.map(::toDto)
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000L),
                initialValue = emptyList(),
            )

    /**
     * Fetches new community alerts from the relay for the given location and
     * inserts them into Room. Launches its own coroutine on [viewModelScope].
     *
     * @param lat      Device latitude in degrees.
     * @param lon      Device longitude in degrees.
     * @param radiusKm Search radius in kilometres (default 5 km).
     */
    fun refreshAlerts(lat: Double, lon: Double, radiusKm: Double = 5.0) {
        viewModelScope.launch {
            // Any exception from the repository or the DAO is logged and ends this coroutine
            // instead of escaping viewModelScope; alerts keeps showing whatever Room already
            // holds.
            try {
                when (val result = relayRepository.getCommunityFeed(lat, lon, radiusKm)) {
                    is NetworkResult.Success -> {
                        val response = result.data
                        // One timestamp for the whole batch, so every alert from this fetch gets
                        // the same receivedAt and expires at the same moment.
                        val now = System.currentTimeMillis()
                        // Conversion runs per item, so an item whose toEntity throws is logged and
                        // dropped while the rest of the batch is still stored.
                        val entities = response.items.mapNotNull { item: CommunityAlertItem ->
                            try {
                                item.toEntity(now)
                            } catch (e: Exception) {
                                // Only the exception message is logged, not the item.
                                Log.w(TAG, "Skipping malformed community alert: ${e.message}")
                                null
                            }
                        }
                        // This can be an empty list when the feed has no items or every item was
                        // skipped.
                        communityAlertDao.insertAll(entities)
                    }
                    is NetworkResult.Error ->
                        Log.w(TAG, "Error refreshing community feed: ${result.code} ${result.message}")
                    is NetworkResult.NetworkError ->
                        Log.w(TAG, "Network error refreshing community feed")
                    else -> Unit
                }
            } catch (e: Exception) {
                Log.e(TAG, "Unexpected error in refreshAlerts", e)
            }
        }
    }

    /** Maps a relay feed item to a Room entity that expires [DEFAULT_TTL_MS] after receipt. */
    private fun CommunityAlertItem.toEntity(receivedAt: Long) = CommunityAlert(
        id               = alertId,
        reporterId       = sourceDeviceId,
        latitude         = approxLocation.lat,
        longitude        = approxLocation.lon,
        radiusMeters     = (approxLocation.precisionKm * 1_000).toFloat(),
        essentia         = status,
        createdAt        = timestamp,
        expiresAt        = receivedAt + DEFAULT_TTL_MS,
        syncedAt         = receivedAt,
    )

    /** Maps the Room entity to the feature-api [CommunityAlertDto]. */
    private fun toDto(entity: CommunityAlert) = CommunityAlertDto(
        id               = entity.id,
        latitude         = entity.latitude,
        longitude        = entity.longitude,
        essentia         = entity.essentia,
        createdAt        = entity.createdAt,
        expiresAt        = entity.expiresAt,
        reporterId       = entity.reporterId,
    )

    internal companion object {
        private const val TAG = "CommunityViewModel"
        // 24 × 60 × 60 × 1,000 = 86,400,000 ms. The L suffix makes the whole product a Long, and
        // expiry counts from receipt, not from the alert's createdAt.
        private const val DEFAULT_TTL_MS = 24 * 60 * 60 * 1_000L // 24 hours
    }
}
