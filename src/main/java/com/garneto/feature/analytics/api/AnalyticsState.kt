/*
 * Holds an immutable analytics snapshot whose defaults are the "today" period, zero counts and
 * empty chart and leaderboard lists.
 */
package com.garneto.feature.analytics.api

/**
 * Chart series are lists of string–float pairs.
 */
data class AnalyticsState(
    val period: String = "today",
    val totalDetections: Int = 0,
    val uniqueDetections: Int = 0,
    val alertsSent: Int = 0,
    val reportsConfidence: Int = 0,
    val weeklyData: List<Pair<String, Float>> = emptyList(),
    val typeBreakdown: List<Pair<String, Float>> = emptyList(),
    val cameraLeaderboard: List<CameraLeaderboardEntry> = emptyList(),
)
