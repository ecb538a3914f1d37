/*
 * Renders a scrollable pricing page listing four subscription tiers as cards, with an impact
 * banner above them and a security note below. PricingScreen builds one TierPlan per tier from
 * string resources and the caller's currentTier, setting each plan's isCurrent, isLocked and
 * badge. It then passes each plan to TierCard inside a LazyColumn. TierCard only reads the plan
 * and picks one of three call-to-action states from those flags, testing isCurrent before
 * isLocked. Upgrade taps leave through onUpgrade carrying the card's tier, and the file keeps no
 * state of its own, so the cards are rebuilt from currentTier on each recomposition.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.VolunteerActivism
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.ProfileTier
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Pricing card for [PricingScreen]. Shows tier details and a CTA button.
 */
@Composable
private fun TierCard(
    plan: TierPlan,
    onUpgrade: () -> Unit,
) {
    // The current plan gets the brand color for its border and a tinted fill, while every other
    // card uses the divider color on the plain surface, so the two flags stay in step.
    val borderColor = if (plan.isCurrent) AlefColors.brandPrimary else AlefColors.divider
    val bgColor = if (plan.isCurrent) {
        // Same brand color as the border but at 8% alpha, so the current card reads as a faint
        // wash rather than a solid block behind its text.
        AlefColors.brandPrimary.copy(alpha = 0.08f)
    } else {
        AlefColors.surface
    }

    // Modifier order matters here: clip comes first so the background is cut to the rounded shape,
    // the border is drawn on that same shape, and padding comes last so the content sits inside
    // the border and fill instead of pushing them inward.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AlefSpacing.md))
            .border(1.dp, borderColor, RoundedCornerShape(AlefSpacing.md))
            .background(bgColor)
            .padding(AlefSpacing.md),
    ) {
        // Header row: tier name + price
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the name and description column all the width left after the price
            // column takes what it needs, so a long description wraps here instead of crowding the
            // price.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = plan.label,
                    style = MaterialTheme.typography.titleMedium,
                    color = AlefColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = plan.desc,
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted,
                )
            }
            // End alignment lines the price and the optional badge up against the card's right
            // edge, however wide either string is.
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = plan.price,
                    style = MaterialTheme.typography.titleMedium,
                    color = AlefColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                )
                // Only the HOGAR plan is ever built with a non-null badge, and only when HOGAR is
                // the current tier, so on every other card this adds nothing.
                plan.badge?.let { badge ->
                    Text(
                        text = badge,
                        style = MaterialTheme.typography.labelSmall,
                        color = AlefColors.brandPrimary,
                    )
                }
            }
        }

        // Fixed md gap separating the header row from the feature list; the same md value is used
        // again before the call-to-action.
        Spacer(Modifier.height(AlefSpacing.md))

        // Feature list
        plan.features.forEach { feature ->
            Row(modifier = Modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                // The check mark is decorative, so contentDescription is null and accessibility
                // services read only the feature text next to it.
                Icon(
                    Icons.Default.Check,
                    contentDescription = null,
                    tint = AlefColors.success,
                    modifier = Modifier.size(16.dp),
                )
                // Start padding keeps the text an sm gap away from the 16dp check icon, since the
                // Row itself adds no spacing between children.
                Text(
                    text = feature,
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textSecondary,
                    modifier = Modifier.padding(start = AlefSpacing.sm),
                )
            }
        }

        // Free tier read-only note
        if (plan.tier == ProfileTier.FREE) {
            // The read-only note is keyed on the tier itself, not on isCurrent, so it appears on
            // the FREE card whatever plan the user is on.
            Spacer(Modifier.height(AlefSpacing.sm))
            Text(
                text = stringResource(R.string.settings_pricing_free_readonly_note),
                style = MaterialTheme.typography.bodySmall,
                color = AlefColors.warning,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(AlefSpacing.sm))
                    .background(AlefColors.warning.copy(alpha = 0.08f))
                    .padding(AlefSpacing.sm),
            )
        }

        // Gap before the call-to-action, placed after the optional free-tier note so the spacing
        // stays the same whether or not that note is shown.
        Spacer(Modifier.height(AlefSpacing.md))

        // CTA button
        if (plan.isCurrent) {
            // Current plan: show an outlined "Current Plan" label
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(AlefSpacing.sm))
                    .border(1.dp, AlefColors.brandPrimary, RoundedCornerShape(AlefSpacing.sm))
                    .padding(vertical = AlefSpacing.sm),
                contentAlignment = Alignment.Center,
            ) {
                // Plain text inside an outlined box with no click handler, so onUpgrade cannot
                // fire from the current card. For any current tier the plan may also have isLocked
                // = true, but this branch still wins because isCurrent is tested first.
                Text(
                    text = stringResource(R.string.settings_pricing_current),
                    style = MaterialTheme.typography.labelMedium,
                    color = AlefColors.brandPrimary,
                )
            }
        } else if (!plan.isLocked) {
            // Upgrade button for upgradable tiers
            AlefButton(
                text = stringResource(R.string.settings_pricing_upgrade),
                onClick = onUpgrade,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            // Locked tier: show lock message
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(AlefSpacing.sm))
                    .background(AlefColors.surfaceElevated)
                    .padding(vertical = AlefSpacing.sm),
                contentAlignment = Alignment.Center,
            ) {
                // Locked cards show a tier-specific message inside a box that is not clickable.
                // The when picks the string by plan.tier, and the else branch covers FREE and any
                // other tier by falling back to the generic upgrade text.
                Text(
                    text = stringResource(
                        when (plan.tier) {
                            ProfileTier.HOGAR ->
                                R.string.settings_pricing_upgrade_hogar
                            ProfileTier.NEGOCIO ->
                                R.string.settings_pricing_upgrade_negocio
                            ProfileTier.ENTERPRISE ->
                                R.string.settings_pricing_upgrade_enterprise
                            else ->
                                R.string.settings_pricing_upgrade
                        },
                    ),
                    style = MaterialTheme.typography.labelMedium,
                    color = AlefColors.textMuted,
                )
            }
        }
    }
}

/**
 * Pricing & Upgrades screen with 4 price cards.
 *
 * A plan is marked locked when the current tier is at or above it.
 *
 * @param currentTier Current user tier.
 * @param onBack Navigate back.
 * @param onUpgrade Navigate to upgrade flow for a given tier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PricingScreen(
    currentTier: ProfileTier = ProfileTier.FREE,
    onBack: () -> Unit,
    onUpgrade: (ProfileTier) -> Unit = {},
) {
    // Built inside composition because stringResource is a composable call, so the list is rebuilt
    // on recomposition and follows both the active locale and currentTier. isLocked compares enum
    // ordinals, so it depends on ProfileTier's declaration order: a card is locked when
    // currentTier's ordinal is at or past the card's tier. Example: with currentTier = HOGAR, the
    // HOGAR plan gets isCurrent = true and isLocked = true, and TierCard shows the current label.
    // FREE is always built with isLocked = false.
    val plans = listOf(
        TierPlan(
            tier = ProfileTier.FREE,
            label = stringResource(R.string.settings_pricing_free_label),
            desc = stringResource(R.string.settings_pricing_free_desc),
            price = stringResource(R.string.settings_pricing_free_price),
            badge = null,
            features = listOf(
                stringResource(R.string.settings_pricing_free_feature_1cam),
                "Grabación 3 días",
                "Detección motion",
                stringResource(R.string.settings_pricing_free_feature_1profile),
                stringResource(R.string.settings_pricing_free_feature_alerts),
                stringResource(R.string.settings_pricing_free_feature_db_read),
            ),
            isCurrent = currentTier == ProfileTier.FREE,
            isLocked = false,
        ),
        TierPlan(
            tier = ProfileTier.HOGAR,
            label = stringResource(R.string.settings_pricing_hogar_label),
            desc = stringResource(R.string.settings_pricing_hogar_desc),
            price = stringResource(R.string.settings_pricing_hogar_price),
            badge = if (currentTier == ProfileTier.HOGAR) stringResource(R.string.settings_pricing_current_badge) else null,
            features = listOf(
                stringResource(R.string.settings_pricing_hogar_feature_1cam_free),
                stringResource(R.string.settings_pricing_hogar_feature_extra_cam),
                stringResource(R.string.settings_pricing_hogar_feature_report),
                stringResource(R.string.settings_pricing_hogar_feature_approve),
                stringResource(R.string.settings_pricing_hogar_feature_cloud),
                stringResource(R.string.settings_pricing_hogar_feature_family_alerts),
                stringResource(R.string.settings_pricing_hogar_feature_no_ads),
                stringResource(R.string.settings_pricing_hogar_feature_ai),
            ),
            isCurrent = currentTier == ProfileTier.HOGAR,
            isLocked = currentTier.ordinal >= ProfileTier.HOGAR.ordinal,
        ),
        TierPlan(
            tier = ProfileTier.NEGOCIO,
            label = stringResource(R.string.settings_pricing_negocio_label),
            desc = stringResource(R.string.settings_pricing_negocio_desc),
            price = stringResource(R.string.settings_pricing_negocio_price),
            badge = null,
            features = listOf(
                stringResource(R.string.settings_pricing_feature_unlimited_cameras),
                stringResource(R.string.settings_pricing_negocio_feature_30day_recording),
                stringResource(R.string.settings_pricing_feature_ai_detection),
                stringResource(R.string.settings_pricing_negocio_feature_10_profiles),
                stringResource(R.string.settings_pricing_feature_cloud_storage),
                stringResource(R.string.settings_pricing_feature_geofencing),
                stringResource(R.string.settings_pricing_feature_24_7_recording),
                stringResource(R.string.settings_pricing_feature_amber_webhook),
            ),
            isCurrent = currentTier == ProfileTier.NEGOCIO,
            isLocked = currentTier.ordinal >= ProfileTier.NEGOCIO.ordinal,
        ),
        TierPlan(
            tier = ProfileTier.ENTERPRISE,
            label = stringResource(R.string.settings_pricing_enterprise_label),
            desc = stringResource(R.string.settings_pricing_enterprise_desc),
            price = stringResource(R.string.settings_pricing_enterprise_price),
            badge = null,
            features = listOf(
                stringResource(R.string.settings_pricing_feature_unlimited_cameras),
                stringResource(R.string.settings_pricing_enterprise_feature_unlimited_recording),
                stringResource(R.string.settings_pricing_feature_ai_detection),
                stringResource(R.string.settings_pricing_enterprise_feature_unlimited_profiles),
                stringResource(R.string.settings_pricing_enterprise_feature_api_webhooks),
                stringResource(R.string.settings_pricing_enterprise_feature_priority_support),
                stringResource(R.string.settings_pricing_enterprise_feature_custom_branding),
            ),
            isCurrent = currentTier == ProfileTier.ENTERPRISE,
            isLocked = currentTier.ordinal >= ProfileTier.ENTERPRISE.ordinal,
        ),
    )

    // The Scaffold supplies the top app bar and hands its inner padding to the list. The 80dp
    // bottom contentPadding lets the last item scroll clear of the bottom edge instead of stopping
    // flush against it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.screen_settings_pricing_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The AutoMirrored arrow flips direction in right-to-left layouts, so the
                        // back affordance points the right way in either reading direction.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AlefColors.surface),
            )
        },
        containerColor = AlefColors.bgPrimary,
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(AlefColors.bgPrimary)
                .padding(horizontal = AlefSpacing.md),
            contentPadding = PaddingValues(bottom = 80.dp),
            verticalArrangement = Arrangement.spacedBy(AlefSpacing.md),
        ) {
            // Social Impact banner
            item { SocialImpactBanner() }

            // Comparison section header
            item {
                // The subtitle sits between the banner and the cards. Its vertical padding adds to
                // the md gap that spacedBy already puts between every list item.
                Text(
                    text = stringResource(R.string.settings_pricing_compare_subtitle),
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted,
                    modifier = Modifier.padding(vertical = AlefSpacing.sm),
                )
            }

            // Tier cards
            plans.forEach { plan ->
                item(key = plan.tier) {
                    // key = plan.tier gives each card a stable identity across recompositions, and
                    // LazyColumn rejects duplicate keys, so each tier may appear in plans only
                    // once. The lambda captures this plan's tier, so the caller's onUpgrade learns
                    // which card was tapped.
                    TierCard(
                        plan = plan,
                        onUpgrade = { onUpgrade(plan.tier) },
                    )
                }
            }

            // Security note
            item {
                // Closing row that pairs a small lock icon with the security note text, shown
                // after all tier cards.
                Row(
                    modifier = Modifier.padding(vertical = AlefSpacing.md),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // Decorative lock at 14dp, sized to sit beside labelSmall text;
                    // contentDescription is null, so only the note text is read aloud.
                    Icon(
                        Icons.Default.Lock,
                        contentDescription = null,
                        tint = AlefColors.textMuted,
                        modifier = Modifier.size(14.dp),
                    )
                    // The 4dp start padding is the only gap between the icon and the note, since
                    // the Row has no spacing of its own.
                    Text(
                        text = stringResource(R.string.settings_pricing_security_note),
                        style = MaterialTheme.typography.labelSmall,
                        color = AlefColors.textMuted,
                        modifier = Modifier.padding(start = 4.dp),
                    )
                }
            }
        }
    }
}

/**
 * Static banner with no parameters or callbacks: all its text comes from string resources, so it
 * changes only with the locale.
 */
@Composable
private fun SocialImpactBanner() {
    // The clip on the Surface's modifier rounds its tinted fill, and the 8% brand tint matches the
    // fill TierCard uses for the current plan.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AlefSpacing.md)),
        color = AlefColors.brandPrimary.copy(alpha = 0.08f),
    ) {
        // Row lays out the 20dp leading icon beside a column of text, both vertically centered and
        // inset by md from the banner's edges.
        Row(
            modifier = Modifier.padding(AlefSpacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative leading icon in the brand color; contentDescription is null, so only the
            // banner text is announced.
            Icon(
                Icons.Default.VolunteerActivism,
                contentDescription = null,
                tint = AlefColors.brandPrimary,
                modifier = Modifier.size(20.dp),
            )
            // Start padding sets the sm gap between the leading icon and the text block, which
            // stacks the badge row above the description.
            Column(modifier = Modifier.padding(start = AlefSpacing.sm)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A smaller 14dp muted icon placed inline before the badge label, separate
                    // from the larger leading icon.
                    Icon(
                        Icons.Default.Code,
                        contentDescription = null,
                        tint = AlefColors.textMuted,
                        modifier = Modifier.size(14.dp),
                    )
                    // The leading space in this string is what separates the label from the 14dp
                    // icon, because the inner Row adds no padding or spacing between them.
                    Text(
                        text = " ${stringResource(R.string.settings_pricing_social_impact_badge)}",
                        style = MaterialTheme.typography.labelMedium,
                        color = AlefColors.brandPrimary,
                    )
                }
                // Description below the badge line, pushed down 2dp so the two text lines do not
                // touch.
                Text(
                    text = stringResource(R.string.settings_pricing_social_impact_desc),
                    style = MaterialTheme.typography.bodySmall,
                    color = AlefColors.textMuted,
                    modifier = Modifier.padding(top = 2.dp),
                )
            }
        }
    }
}
