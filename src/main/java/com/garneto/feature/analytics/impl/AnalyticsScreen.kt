/*
 * Shows an analytics screen from the state of AnalyticsViewModel: a period filter, four metric
 * cards, a weekly bar chart, a donut with its legend, and a ranked camera list, all in one
 * vertical scroll. Each tap on a period chip calls setPeriod with a string key. The view model
 * then emits a new period, and that value decides which chip is selected, so the screen keeps no
 * selection of its own. Private helpers draw the bars, the donut and each leaderboard row. The
 * donut and the legend pick colors by the same index order, so the two lists must be changed
 * together.
 */
package com.garneto.feature.analytics.impl

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.FilterChipData
import com.garneto.core.designsystem.FilterChipRow
import com.garneto.core.designsystem.MetricCard
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.Radius
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Top-level screen; onBack runs only from the navigation icon in the top bar, and the default
 * viewModel argument is obtained through Hilt's hiltViewModel.
 */
@Composable
fun AnalyticsScreen(
    onBack: () -> Unit,
    viewModel: AnalyticsViewModel = hiltViewModel(),
) {
    // Each flow is collected with collectAsStateWithLifecycle, so collection pauses while the
    // lifecycle is below STARTED. A new emission on any of them recomposes the screen.
    val period by viewModel.period.collectAsStateWithLifecycle()
    val totalDetections by viewModel.totalDetections.collectAsStateWithLifecycle()
    val uniqueDetections by viewModel.uniqueDetections.collectAsStateWithLifecycle()
    val alertsSent by viewModel.alertsSent.collectAsStateWithLifecycle()
    val reportsConfidence by viewModel.reportsConfidence.collectAsStateWithLifecycle()
    val weeklyData by viewModel.weeklyData.collectAsStateWithLifecycle()
    val typeBreakdown by viewModel.typeBreakdown.collectAsStateWithLifecycle()
    val cameraLeaderboard by viewModel.cameraLeaderboard.collectAsStateWithLifecycle()

    // The chip list is rebuilt on every recomposition. The keys "today", "week" and "month" are
    // compared by exact string match with period, so if period holds any other string, no chip is
    // shown as selected.
    val chips = listOf(
        FilterChipData(
            "today",
            label = stringResource(R.string.analytics_period_today),
            isSelected = period == "today",
            onClick = { viewModel.setPeriod("today") },
        ),
        FilterChipData(
            "week",
            label = stringResource(R.string.analytics_period_week),
            isSelected = period == "week",
            onClick = { viewModel.setPeriod("week") },
        ),
        FilterChipData(
            "month",
            label = stringResource(R.string.analytics_period_month),
            isSelected = period == "month",
            onClick = { viewModel.setPeriod("month") },
        ),
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.analytics_title), style = MaterialTheme.typography.titleMedium, color = AlefColors.textPrimary) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver", tint = AlefColors.textSecondary)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AlefColors.bgPrimary),
            )
        },
        containerColor = AlefColors.bgPrimary,
    ) { scaffoldPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AlefSpacing.md),
        ) {
            // The scaffold padding is applied before verticalScroll, which keeps scrolled content
            // below the top bar, while the horizontal padding is applied inside the scrolled
            // content.
            Spacer(Modifier.height(AlefSpacing.sm))

            // Filtro de período
            FilterChipRow(chips)

            Spacer(Modifier.height(AlefSpacing.md))

            // KPIs row 1
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
            ) {
                // weight(1f) on both cards splits the row width equally between them after the sm
                // spacing.
                MetricCard(
                    label    = stringResource(R.string.analytics_total),
                    value    = totalDetections.toString(),
                    modifier = Modifier.weight(1f),
                )
                MetricCard(
                    label    = stringResource(R.string.analytics_unique),
                    value    = uniqueDetections.toString(),
                    modifier = Modifier.weight(1f),
                )
            }

            Spacer(Modifier.height(AlefSpacing.sm))

            // KPIs row 2
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
            ) {
                MetricCard(
                    label    = stringResource(R.string.analytics_alerts),
                    value    = alertsSent.toString(),
                    modifier = Modifier.weight(1f),
                )
                // The confidence value is placed in a string template followed by a percent sign,
                // with no scaling or rounding here, so 87 shows as "87%". The view model must
                // therefore supply it already as a percentage.
                MetricCard(
                    label    = stringResource(R.string.analytics_confidence),
                    value    = "$reportsConfidence%",
                    modifier = Modifier.weight(1f),
                )
            }

            Spacer(Modifier.height(AlefSpacing.lg))

            // Gráfico semanal
            AlefCard {
                Text(stringResource(R.string.analytics_weekly_title), style = MaterialTheme.typography.titleMedium, color = AlefColors.textPrimary)
                Spacer(Modifier.height(AlefSpacing.md))
                // weeklyData is passed through unchanged; SimpleBarChart fixes its own height at
                // 120dp.
                SimpleBarChart(data = weeklyData, modifier = Modifier.fillMaxWidth())
            }

            Spacer(Modifier.height(AlefSpacing.lg))

            // Desglose por tipo
            AlefCard {
                Text(stringResource(R.string.analytics_types_title), style = MaterialTheme.typography.titleMedium, color = AlefColors.textPrimary)
                Spacer(Modifier.height(AlefSpacing.md))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The donut gets a 100dp square, so its ring is 25dp thick (see DonutChart).
                    DonutChart(
                        segments = typeBreakdown,
                        modifier = Modifier.size(100.dp),
                    )
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = AlefSpacing.lg),
                        verticalArrangement = Arrangement.spacedBy(AlefSpacing.xs),
                    ) {
                        // Legend colors follow the same index order as segmentColors in
                        // DonutChart: 0 brandPrimary, 1 success, 2 warning, and textMuted from
                        // index 3 on. Only the label is shown; the numeric value is ignored.
                        typeBreakdown.forEachIndexed { index, (label, _) ->
                            val color = when (index) {
                                0    -> AlefColors.brandPrimary
                                1    -> AlefColors.success
                                2    -> AlefColors.warning
                                else -> AlefColors.textMuted
                            }
                            Row(
                                verticalAlignment   = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .size(10.dp)
                                        .clip(RoundedCornerShape(2.dp))
                                        .background(color),
                                )
                                Spacer(Modifier.width(AlefSpacing.xs))
                                Text(label, style = MaterialTheme.typography.bodySmall, color = AlefColors.textSecondary)
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(AlefSpacing.lg))

            // Leaderboard de cámaras
            AlefCard {
                Text(stringResource(R.string.analytics_cameras_title), style = MaterialTheme.typography.titleMedium, color = AlefColors.textPrimary)
                Spacer(Modifier.height(AlefSpacing.md))

                // Ranks are list positions plus one, so the order comes entirely from the view
                // model. The spacer is added only between rows, never after the last one.
                cameraLeaderboard.forEachIndexed { index, entry ->
                    CameraLeaderboardItem(index + 1, entry.name, entry.count)
                    if (index < cameraLeaderboard.lastIndex) Spacer(Modifier.height(AlefSpacing.sm))
                }

                // For an empty list, the loop above draws nothing and this centered placeholder is
                // shown instead.
                if (cameraLeaderboard.isEmpty()) {
                    Text(
                        text  = "Sin datos de cámaras",
                        style = MaterialTheme.typography.bodyMedium,
                        color = AlefColors.textMuted,
                        textAlign = TextAlign.Center,
                        modifier  = Modifier.fillMaxWidth(),
                    )
                }
            }

            // Extra space at the bottom lets the last card scroll clear of the screen edge.
            Spacer(Modifier.height(AlefSpacing.xxl))
        }
    }
}

/**
 * One leaderboard row: a square rank badge, the camera name, and its detection count.
 */
@Composable
private fun CameraLeaderboardItem(rank: Int, name: String, count: Int) {
    // Ranks 1 to 3 get their own colors. Every other rank, including 0 or negative values, uses
    // textTertiary.
    val rankColor = when (rank) {
        1    -> AlefColors.brandSecondary
        2    -> AlefColors.textMuted
        3    -> AlefColors.brandTertiary
        else -> AlefColors.textTertiary
    }
    Row(
        modifier              = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment     = Alignment.CenterVertically,
    ) {
        // The badge background is the rank color at 15% alpha, while the number inside uses the
        // full color.
        Box(
            modifier         = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(Radius.sm))
                .background(rankColor.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            Text("$rank", style = MaterialTheme.typography.labelMedium, color = rankColor)
        }
        Spacer(Modifier.width(AlefSpacing.sm))
        // weight(1f) lets the name take all remaining width, which pushes the count to the end of
        // the row.
        Text(name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium, color = AlefColors.textPrimary)
        // A count of 12 renders as "12 det".
        Text("$count det", style = MaterialTheme.typography.bodySmall, color = AlefColors.textMuted)
    }
}

/**
 * Draws each segment as a ring arc whose angle is proportional to its share of the sum of all
 * values.
 */
@Composable
private fun DonutChart(segments: List<Pair<String, Float>>, modifier: Modifier = Modifier) {
    // Values are summed as Double and then converted back to Float for the angle math.
    val total = segments.sumOf { it.second.toDouble() }.toFloat()
    val segmentColors = listOf(
        AlefColors.brandPrimary,
        AlefColors.success,
        AlefColors.warning,
        AlefColors.textMuted,
    )
    Canvas(modifier) {
        // The stroke is centered on the arc path, so the radius subtracts it once. In a 100dp box,
        // the stroke is 25dp and the radius is 37.5dp, so the outer edge reaches 50dp from the
        // center, exactly the box edge.
        val stroke = size.minDimension * 0.25f
        val radius = (size.minDimension - stroke) / 2f
        val center = Offset(size.width / 2f, size.height / 2f)

        // drawArc measures angles clockwise from 3 o'clock, so -90 starts the first segment at 12
        // o'clock.
        var startAngle = -90f
        segments.forEachIndexed { index, (_, value) ->
            val sweep = if (total > 0f) 360f * (value / total) else 0f
            // Indexes past the four listed colors fall back to textMuted, which matches the
            // legend's else branch.
            val color = segmentColors.getOrElse(index) { AlefColors.textMuted }
            drawArc(
                color        = color,
                startAngle   = startAngle,
                sweepAngle   = sweep,
                useCenter    = false,
                topLeft      = Offset(center.x - radius, center.y - radius),
                size         = Size(radius * 2f, radius * 2f),
                style        = Stroke(width = stroke, cap = StrokeCap.Butt),
            )
            // Each segment starts where the previous one ended, so the arcs tile the circle in
            // list order.
            startAngle += sweep
        }
    }
}

/**
 * Draws one bottom-aligned bar per entry, scaled against the largest value, with its label
 * underneath.
 */
@Composable
private fun SimpleBarChart(data: List<Pair<String, Float>>, modifier: Modifier = Modifier) {
    // An empty list yields 1f here, but no bars are drawn in that case anyway.
    val maxValue = data.maxOfOrNull { it.second } ?: 1f
    Row(
        modifier              = modifier.height(120.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment     = Alignment.Bottom,
    ) {
        data.forEach { (label, value) ->
            val fraction = if (maxValue > 0f) value / maxValue else 0f
            // Equal weights give every entry the same column width, and the 120dp row leaves room
            // below the tallest bar for the spacer and label.
            Column(
                modifier             = Modifier.weight(1f),
                horizontalAlignment  = Alignment.CenterHorizontally,
            ) {
                // Bar height scales with the value relative to the maximum
                Box(
                    modifier = Modifier
                        .width(24.dp)
                        .height(80.dp * fraction.coerceIn(0.01f, 1f))
                        .clip(RoundedCornerShape(topStart = Radius.sm, topEnd = Radius.sm))
                        .background(AlefColors.brandPrimary),
                )
                Spacer(Modifier.height(AlefSpacing.xxs))
                // The label sits under its bar. Because the row aligns columns to the bottom, all
                // labels line up whatever the bar heights are.
                Text(label, style = MaterialTheme.typography.labelSmall, color = AlefColors.textMuted)
            }
        }
    }
}
