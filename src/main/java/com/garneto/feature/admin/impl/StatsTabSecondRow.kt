/*
 * Lays out the second stats row, with two equal-width metric cards for today's rejected count and
 * the top camera. The cards sit the medium spacing apart, aligned to the top.
 */
package com.garneto.feature.admin.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.MetricCard
import com.garneto.core.designsystem.R

private class StatsTabSecondRow(
    private val stats: AdminStats,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md),
            verticalAlignment = Alignment.Top,
        ) {
            // accent is set to false here, and the count is shown through toString, so zero
            // appears as 0.
            MetricCard(
                label = stringResource(R.string.admin_stat_rejected),
                value = stats.rejectedToday.toString(),
                accent = false,
                modifier = Modifier.weight(1f),
            )
            // ifEmpty swaps an empty topCamera for a dash, so the card never shows a blank value.
            // Any non-empty name passes through unchanged.
            MetricCard(
                label = stringResource(R.string.camera_label),
                value = stats.topCamera.ifEmpty { "—" },
                modifier = Modifier.weight(1f),
            )
        }
    }
}
