package com.garneto.app.navigation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garneto.core.designsystem.AlefSpacing
import kotlin.jvm.functions.Function3

/**
 * Same md gap as MediumGapItem but a separate object, so changing one spacing never changes
 * the other.
 */
internal object SecondMediumGapItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(AlefSpacing.md))
    }
}
