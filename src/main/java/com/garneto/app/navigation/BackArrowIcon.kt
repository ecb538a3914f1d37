/*
 * Renders a back arrow icon in the primary text color, labelled "Volver" so accessibility services
 * can announce it.
 */
package com.garneto.app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.garneto.core.designsystem.theme.AlefColors
import kotlin.jvm.functions.Function2

internal object BackArrowIcon {
    @Composable
    operator fun invoke() {
        // No size modifier is set here, unlike the add icon, so Icon uses its default size.
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Volver",
            tint = AlefColors.textPrimary,
        )
    }
}
