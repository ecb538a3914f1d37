/*
 * Emits a lazy-list item that contains only an empty vertical gap, whose height is the md spacing
 * token; it draws nothing else.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garneto.core.designsystem.AlefSpacing
import kotlin.jvm.functions.Function3

internal object MediumGapItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(AlefSpacing.md))
    }
}
