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
 * Fixed vertical gap of AlefSpacing.md used as a list item. The scope and index arguments are
 * never read, so the gap is the same for every call.
 */
internal object AlefNavHostLambda4 : Lambda<Unit>(3), Function3<LazyItemScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyItemScope, composer: Composer?, i: Int) {
        Spacer(modifier = Modifier.height(AlefSpacing.md))
    }
}
