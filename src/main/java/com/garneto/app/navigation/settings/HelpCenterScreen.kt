/*
 * Loads one help text from the app assets on the IO dispatcher and shows it with loading, error
 * and retry states below a fixed privacy-notice row. The three state values are remembered per
 * topic, so a new topic starts over with no text, no error and attempt 0. A LaunchedEffect keyed
 * on topic and attempt does the read, and the body chooses between error, loading and text from
 * that state.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.NavItemSpec
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.SettingsItem
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Help center for one topic: the text of the asset "<topic>.txt", with loading and error states,
 * and a link to the privacy notice.
 */
@Composable
fun HelpCenterScreen(
    topic: String,
    onBack: () -> Unit,
    onPrivacy: () -> Unit,
) {
    val context = LocalContext.current
    // null while loading; a failed read keeps the error state until Retry bumps the attempt.
    var text by remember(topic) { mutableStateOf<String?>(null) }
    var failed by remember(topic) { mutableStateOf(false) }
    // Serves only as an effect key. Retry raises it, say from 0 to 1, and that restarts the read.
    var attempt by remember(topic) { mutableIntStateOf(0) }

    LaunchedEffect(topic, attempt) {
        // Cleared before the read so that a retry shows the loading text. After a failure, text is
        // already null, so the body falls through to the loading branch until the new result
        // arrives.
        failed = false
        val loaded = withContext(Dispatchers.IO) {
            // runCatching turns a missing asset or a read error into a failed result instead of an
            // exception leaving the effect. use closes the reader either way.
            runCatching { context.assets.open("$topic.txt").bufferedReader().use { it.readText() } }
        }
        text = loaded.getOrNull()
        // Both values come from the same result. Success gives non-null text and failed false;
        // failure gives null text and failed true. An empty file shows as empty text, not as
        // loading.
        failed = loaded.isFailure
    }

    Scaffold(
        topBar = { AlefTopBar(title = stringResource(R.string.settings_help_center), onBack = onBack) },
        containerColor = AlefColors.bgPrimary,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            SettingsItem(
                spec = NavItemSpec(
                    icon = Icons.Default.Security,
                    title = stringResource(R.string.settings_privacy_policy),
                    onClick = onPrivacy,
                ),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            ) {
                // failed is tested first because a failure also leaves text null, so checking text
                // first would show the loading message forever.
                when {
                    failed -> {
                        Text(stringResource(R.string.settings_help_error), color = AlefColors.textMuted)
                        TextButton(onClick = { attempt++ }) {
                            Text(stringResource(R.string.settings_help_retry), color = AlefColors.brandPrimary)
                        }
                    }
                    text == null -> Text(stringResource(R.string.settings_help_loading), color = AlefColors.textMuted)
                    else -> Text(
                        text = text.orEmpty(),
                        color = AlefColors.textPrimary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
