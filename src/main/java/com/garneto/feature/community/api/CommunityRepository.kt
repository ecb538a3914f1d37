/*
 * Declares suspending operations to send, query by radius and synchronise pending community
 * alerts.
 */
package com.garneto.feature.community.api

interface CommunityRepository {
    suspend fun broadcastAlert(alert: CommunityAlertDto)
    suspend fun fetchNearbyAlerts(lat: Double, lng: Double, radiusKm: Double): List<CommunityAlertDto>
    suspend fun syncPendingAlerts()
}
