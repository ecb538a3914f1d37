/*
 * Provides the app's button composable and two shorthand wrappers. AlefButton picks its Material
 * base by variant: SECONDARY becomes an OutlinedButton with a brand border, while PRIMARY and
 * DESTRUCTIVE share a filled Button and differ only in colours. Every variant gets the same
 * rounded shape, 48 dp minimum height and labelLarge text.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

/** Look of an [AlefButton]: filled brand, outlined, or filled error for destructive actions. */
enum class AlefButtonVariant { PRIMARY, SECONDARY, DESTRUCTIVE }

/**
 * Only SECONDARY gets the outlined form. Every other variant takes the else branch and uses the
 * filled Button, and only DESTRUCTIVE changes its colours there.
 */
@Composable
fun AlefButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variant: AlefButtonVariant = AlefButtonVariant.PRIMARY,
) {
    val shape = RoundedCornerShape(Radius.md)
    // All variants share the 48 dp minimum touch height and the label style.
    val sized = modifier.heightIn(min = 48.dp)
    when (variant) {
        // When disabled, the border switches to the neutral border colour, while the content
        // colour given here stays brand.
        AlefButtonVariant.SECONDARY -> OutlinedButton(
            onClick = onClick,
            modifier = sized,
            enabled = enabled,
            shape = shape,
            border = BorderStroke(1.dp, if (enabled) AlefColors.brandPrimary else AlefColors.border),
            colors = ButtonDefaults.outlinedButtonColors(contentColor = AlefColors.brandPrimary),
        ) {
            Text(text, style = MaterialTheme.typography.labelLarge)
        }
        else -> Button(
            onClick = onClick,
            modifier = sized,
            enabled = enabled,
            shape = shape,
            colors = if (variant == AlefButtonVariant.DESTRUCTIVE) {
                // Destructive buttons put textPrimary on the error fill rather than the on-brand
                // content colour.
                ButtonDefaults.buttonColors(containerColor = AlefColors.error, contentColor = AlefColors.textPrimary)
            } else {
                ButtonDefaults.buttonColors(containerColor = AlefColors.brandPrimary, contentColor = AlefColors.brandPrimaryOn)
            },
        ) {
            Text(text, style = MaterialTheme.typography.labelLarge)
        }
    }
}

/**
 * The wrappers take no enabled flag, so they always render enabled. To get a disabled button, call
 * AlefButton directly.
 */
@Composable
fun AlefPrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    AlefButton(text = text, onClick = onClick, modifier = modifier, variant = AlefButtonVariant.PRIMARY)

@Composable
fun AlefSecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    AlefButton(text = text, onClick = onClick, modifier = modifier, variant = AlefButtonVariant.SECONDARY)
