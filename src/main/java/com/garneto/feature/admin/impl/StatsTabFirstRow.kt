/*
 * Lays out the first stats row, with two equal-width metric cards for today's report count and
 * approved count. The cards sit the medium spacing apart, aligned to the top.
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

private class StatsTabFirstRow(
    private val stats: AdminStats,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AlefSpacing.md),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) on both cards splits the space left after the gap evenly. If md were 16,
            // a 300-wide row would give each card 142.
            MetricCard(
                label = stringResource(R.string.admin_stat_reports_today),
                value = stats.reportsToday.toString(),
                modifier = Modifier.weight(1f),
            )
            // Only this card in the row passes accent = true. The count is shown through toString,
            // so zero appears as 0.
            MetricCard(
                label = stringResource(R.string.admin_stat_approved),
                value = stats.approvedToday.toString(),
                accent = true,
                modifier = Modifier.weight(1f),
            )
        }
    }
}
