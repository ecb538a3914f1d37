/*
 * Holds composable slot lambdas as fields of one object, so each is created once and the same
 * instance is passed on every recomposition.
 */
package com.garneto.feature.messaging.impl

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Emits a blank item 80dp tall, and the trailing Unit makes the lambda's result explicit.
 */
internal object MessagingScreenSlots { val bottomSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.Companion.height(80.dp)); Unit }

/**
 * The back arrow mirrors in right-to-left layouts, and its accessibility label comes from string
 * resources.
 */
val backIcon = @Composable { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.a11y_back), tint = AlefColors.textPrimary); Unit }
}
