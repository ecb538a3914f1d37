/*
 * Renders the community banner as one lazy-list item: the banner shows the message given at
 * construction and forwards taps to the stored callback. A medium-height spacer after it separates
 * the banner from whatever item follows.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.CommunityBanner

internal class HomeScreenCommunityBannerItem(
    private val communityBannerMessage: String,
    private val onCommunityClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        CommunityBanner(
            message = communityBannerMessage,
            onClick = onCommunityClick,
            modifier = Modifier.padding(horizontal = AlefSpacing.md),
        )
        Spacer(Modifier.height(AlefSpacing.md))
    }
}
