package com.garneto.app.navigation.settings

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun AboutSheet(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Flags 0 request only the basic package fields; any exception from the lookup becomes null so
    // the sheet still renders.
    val packageInfo = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (_: Exception) {
        null
    }
    // A null packageInfo or a null versionName both show "1.0.0".
    val versionName = packageInfo?.versionName ?: "1.0.0"
    // longVersionCode is read reflectively; falls back to 1 when unavailable
    val versionCode = try {
        // Any exception here, such as the method not existing, yields 1. A null packageInfo also
        // yields 1 through the elvis.
        val getLongVersionCode = packageInfo?.javaClass?.getMethod("getLongVersionCode")
        (getLongVersionCode?.invoke(packageInfo) as Long? ?: 1L)
    } catch (_: Exception) {
        1L
    }

    // onDismissRequest goes straight to the caller, so the sheet stays up for as long as the
    // caller keeps composing AboutSheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = AlefColors.surface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AlefSpacing.lg)
                .padding(bottom = AlefSpacing.xl),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The glyph sits in a 72dp box clipped to a circle, and the padding after clip insets
            // it 8dp inside that circle.
            Text(
                "א",
                style = MaterialTheme.typography.displayLarge,
                color = AlefColors.brandPrimary,
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .padding(8.dp),
            )
            Spacer(Modifier.height(AlefSpacing.sm))
            Text(
                stringResource(R.string.app_name),
                style = MaterialTheme.typography.titleLarge,
                color = AlefColors.textPrimary,
            )
            Spacer(Modifier.height(AlefSpacing.lg))

            InfoRow(stringResource(R.string.settings_about_version), versionName)
            // versionCode is a Long, so the fallback 1L is shown as "1".
            InfoRow(stringResource(R.string.settings_about_build), versionCode.toString())

            Spacer(Modifier.height(AlefSpacing.lg))
            Text(
                stringResource(R.string.settings_about_copyright),
                style = MaterialTheme.typography.bodySmall,
                color = AlefColors.textMuted,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(AlefSpacing.md))

            // Each button sends an ACTION_VIEW intent, so the system chooses which app opens the
            // page; the button labels are literal strings.
            TextButton(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacidad"))) }) { Text("Privacidad") }
            TextButton(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terminos"))) }) { Text("Términos") }
            Spacer(Modifier.height(AlefSpacing.md))
        }
    }
}

/**
 * Stacks a muted small label over its value, both centered, with xs vertical padding around each
 * row so consecutive rows stay apart.
 */
@Composable
private fun InfoRow(label: String, value: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AlefSpacing.xs),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            label,
            style = MaterialTheme.typography.labelSmall,
            color = AlefColors.textMuted,
        )
        Text(
            value,
            style = MaterialTheme.typography.bodyMedium,
            color = AlefColors.textPrimary,
        )
    }
}
