/*
 * Provides two swappable composable slots for a lazy alert list: a centred empty-state message and
 * a fixed trailing gap. Both are LazyItemScope extensions, so they can only be invoked inside a
 * lazy list item block.
 */
package com.garneto.feature.community.impl

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Because this is a singleton holding var fields, reassigning a slot changes it for every list
 * that reads it afterwards.
 */
object CommunityListItems {
    // Shown in the list when there are no alerts
    internal var emptyMessage: @Composable (LazyItemScope.() -> Unit) = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AlefSpacing.xl),
            contentAlignment = Alignment.Center
        ) {
            // The message is looked up in the design system's string resources during composition,
            // so it follows the current locale.
            Text(
                text = stringResource(R.string.community_empty),
                color = AlefColors.textMuted,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

    // Bottom spacing at the end of the list
    internal var bottomSpacer: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(80.dp))
    }
}
