/*
 * Pairs a camera name with its count for the analytics leaderboard.
 */
package com.garneto.feature.analytics.api

data class CameraLeaderboardEntry(
    val name: String,
    val count: Int,
)
