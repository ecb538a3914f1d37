package com.garneto.app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.garneto.core.designsystem.theme.AlefColors
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object AlefNavHostLambda9 : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer?, i: Int) {
        // Unlike the decorative Add icon, this icon is the slot's only content, so it carries its
        // own "Volver" description for accessibility.
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Volver",
            tint = AlefColors.textPrimary,
        )
    }
}
