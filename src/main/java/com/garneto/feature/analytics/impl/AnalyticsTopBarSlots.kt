/*
 * Supplies the analytics screen's top bar with two composable slot contents: a title and a
 * back-arrow icon, both drawing their text and colors from the design system. Being top-level
 * vals, each is a single lambda instance that callers pass straight into slot parameters.
 */
package com.garneto.feature.analytics.impl

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors

/**
 * The style comes from the enclosing MaterialTheme, so the title's size follows the caller's
 * theme.
 */
internal val analyticsTitleLambda: @Composable () -> Unit = @Composable {
    Text(
        text       = stringResource(R.string.analytics_screen_title),
        color      = AlefColors.textPrimary,
        style      = MaterialTheme.typography.titleLarge,
    )
}

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and its content description labels it
 * for screen readers.
 */
internal val analyticsBackIconLambda: @Composable () -> Unit = @Composable {
    Icon(
        imageVector        = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.a11y_back),
        tint               = AlefColors.textSecondary,
    )
}
