/*
 * Renders a lazy-list item holding the muted placeholder text "Sin miembros registrados" in
 * body-medium style.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors
import kotlin.jvm.functions.Function3

internal object NoFamilyMembersItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = "Sin miembros registrados",
            modifier = Modifier.padding(horizontal = AlefSpacing.md, vertical = AlefSpacing.sm),
            color = AlefColors.textMuted,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
