/*
 * Holds one leaderboard row, pairing a camera's name with its count.
 */
package com.garneto.feature.analytics.impl

data class CameraLeaderboardEntry(
    val name:  String,
    val count: Int,
)
