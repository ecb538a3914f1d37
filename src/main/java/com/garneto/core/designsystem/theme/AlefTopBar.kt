/*
 * Wraps the Material 3 top app bar so screens share one look. The title, the optional back icon
 * and the container all take their colors from AlefColors. The actions slot and the scroll
 * behavior pass through from the caller unchanged.
 */
package com.garneto.core.designsystem.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shared top app bar on the primary background with primary-colored title and
// back icon; the back button is shown only when onBack is given.
@Composable
fun AlefTopBar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    backContentDescription: String? = "Back",
    scrollBehavior: TopAppBarScrollBehavior? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The title Text sets its own color, which takes precedence over titleContentColor. A null
    // scrollBehavior leaves the bar fixed while content scrolls.
    TopAppBar(
        title = { Text(text = title, color = AlefColors.textPrimary) },
        modifier = modifier,
        navigationIcon = {
            if (onBack != null) {
                IconButton(onClick = onBack) {
                    // Passing null for backContentDescription leaves the back icon without an
                    // accessibility label. The default is the fixed English string Back.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = backContentDescription,
                        tint = AlefColors.textPrimary,
                    )
                }
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AlefColors.bgPrimary,
            navigationIconContentColor = AlefColors.textPrimary,
            titleContentColor = AlefColors.textPrimary,
        ),
        scrollBehavior = scrollBehavior,
    )
}
