package com.garneto.app.navigation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garneto.core.designsystem.AlefSpacing
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Same md gap as AlefNavHostLambda4 but a separate object, so changing one spacing never changes
 * the other.
 */
internal object AlefNavHostLambda8 : Lambda<Unit>(3), Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer?, i: Int) {
        Spacer(modifier = Modifier.height(AlefSpacing.md))
    }
}
