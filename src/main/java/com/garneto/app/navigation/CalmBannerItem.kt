/*
 * Draws one lazy-list entry: a spacer call followed by a calm banner built from the state, title
 * and subtitle fixed at construction.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.CalmBanner
import com.garneto.core.designsystem.CalmState

internal class CalmBannerItem(
    private val calmState: CalmState,
    private val calmTitle: String,
    private val calmSubtitle: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AlefSpacer(AlefSpacing, Modifier)
        // Only horizontal padding is applied, so the banner keeps its own vertical spacing.
        CalmBanner(state = calmState, title = calmTitle, subtitle = calmSubtitle, modifier = Modifier.padding(horizontal = AlefSpacing.md))
    }
}
