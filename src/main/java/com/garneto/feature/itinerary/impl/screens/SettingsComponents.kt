package com.garneto.feature.itinerary.impl.screens

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.AlefCard
import com.garneto.core.designsystem.theme.AlefColors
import java.util.Calendar

/** Single-line text field of the itinerary editors. */
@Composable
internal fun SettingsTextField(value: String, onValueChange: (String) -> Unit, label: String) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** What a [PremiumCard]'s content may do beyond drawing: open the time picker. */
internal class PremiumCardScope(private val context: Context) {
    /** Opens the 24-hour time picker at the current time and hands the chosen time to [onTimeSet]. */
    fun showTimePickerDialog(onTimeSet: (Int, Int) -> Unit) {
        val now = Calendar.getInstance()
        TimePickerDialog(
            context,
            { _, hour, minute -> onTimeSet(hour, minute) },
            now.get(Calendar.HOUR_OF_DAY),
            now.get(Calendar.MINUTE),
            true,
        ).show()
    }
}

/** Card grouping the editor's settings rows. */
@Composable
internal fun PremiumCard(content: @Composable PremiumCardScope.() -> Unit) {
    val scope = PremiumCardScope(LocalContext.current)
    AlefCard(modifier = Modifier.fillMaxWidth()) { scope.content() }
}

/** A label with its helper text on the left and a control on the right. */
@Composable
internal fun AlefSettingsRow(label: String, helper: String, trailing: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(label, color = AlefColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
            Text(helper, color = AlefColors.textMuted, style = MaterialTheme.typography.labelMedium)
        }
        trailing()
    }
}

/** Round avatar showing the member's emoji, or a generic person when there is none. */
@Composable
internal fun Avatar(emoji: String?, size: Dp) {
    Box(
        modifier = Modifier.size(size).clip(CircleShape).background(AlefColors.brandPrimary.copy(alpha = 0.2f)),
        contentAlignment = Alignment.Center,
    ) {
        Text(emoji ?: "👤")
    }
}

/** Card with a title, a subtitle and a switch. */
@Composable
internal fun SettingsToggleCard(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    AlefCard(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = AlefColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
                Text(subtitle, color = AlefColors.textMuted, style = MaterialTheme.typography.labelMedium)
            }
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
    }
}

/** Outlined button whose border runs in the brand gradient. */
@Composable
internal fun GradientOutlinedButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(1.dp, Brush.horizontalGradient(listOf(AlefColors.brandPrimary, AlefColors.brandSecondary))),
    ) {
        Text(text)
    }
}
