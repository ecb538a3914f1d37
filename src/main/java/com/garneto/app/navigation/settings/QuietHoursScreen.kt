/*
 * Compose settings screen for editing a quiet-hours window: an on/off switch plus a start and an
 * end time, both kept as "HH:mm" strings. The screen keeps edits in remembered local state and
 * parses the strings into LocalTime for display and for the midnight-crossing check. A confirmed
 * picker choice is formatted back into a string, and nothing leaves the screen until the save
 * button passes the current strings and switch state to onSave. TimeCard owns its own dialog and
 * reports a chosen time through a callback, while the helpers parse, format and compare times.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.core.designsystem.theme.AlefTopBar
import java.time.LocalTime

@Composable
fun QuietHoursScreen(
    startTime: String = "22:00",
    endTime: String = "07:00",
    enabled: Boolean = false,
    onBack: () -> Unit,
    onSave: (start: String, end: String, enabled: Boolean) -> Unit,
) {
    // Keyed on the given values, so the stored ones replace the defaults once they load; edits
    // are kept until a given value changes.
    var isEnabled by remember(enabled) { mutableStateOf(enabled) }
    var start by remember(startTime) { mutableStateOf(startTime) }
    var end by remember(endTime) { mutableStateOf(endTime) }

    // Parsing runs on every recomposition, so unreadable strings still give a valid time; for
    // example "abc" shows as 22:00 and "25:70" is clamped to 23:59.
    val startParsed = parseTime(start, 22)
    val endParsed = parseTime(end, 7)
    // Derived from the current strings rather than stored, so the warning below follows each
    // picker confirmation at once.
    val isMidnightCrossing = crossesMidnight(startParsed, endParsed)

    Scaffold(
        topBar = {
            AlefTopBar(
                title = stringResource(R.string.settings_quiet_hours_title),
                onBack = onBack,
            )
        },
        containerColor = AlefColors.bgPrimary,
    ) { pad ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AlefColors.bgPrimary)
                .padding(pad)
                .padding(AlefSpacing.lg),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(AlefColors.brandPrimary.copy(alpha = 0.15f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Default.Bedtime,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = AlefColors.brandPrimary,
                    )
                }
                Spacer(Modifier.width(AlefSpacing.md))
                // The weight makes the text column take the remaining width, which pushes the
                // switch to the row's end.
                Column(Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.settings_quiet_hours_enabled),
                        style = MaterialTheme.typography.bodyLarge,
                        color = AlefColors.textPrimary,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = stringResource(R.string.settings_quiet_hours_desc),
                        style = MaterialTheme.typography.bodySmall,
                        color = AlefColors.textMuted,
                    )
                }
                // Toggling only changes local state; the times are kept while off, and the cards
                // just dim and ignore taps until it is switched back on.
                Switch(
                    checked = isEnabled,
                    onCheckedChange = { isEnabled = it },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AlefColors.brandPrimary,
                        checkedTrackColor = AlefColors.brandPrimary.copy(alpha = 0.3f),
                    ),
                )
            }

            Spacer(Modifier.height(AlefSpacing.xl))

            // ── Time Pickers ──────────────────────────────────────
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Start time
                TimeCard(
                    modifier = Modifier.weight(1f),
                    label = "Desde",
                    time = startParsed,
                    enabled = isEnabled,
                    onTimeSelected = { start = it.formatTime() },
                )
                Spacer(Modifier.width(AlefSpacing.sm))

                // Arrow between pickers
                Box(
                    modifier = Modifier.size(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("→", color = AlefColors.textMuted)
                }
                Spacer(Modifier.width(AlefSpacing.sm))

                // End time
                TimeCard(
                    modifier = Modifier.weight(1f),
                    label = "Hasta",
                    time = endParsed,
                    enabled = isEnabled,
                    onTimeSelected = { end = it.formatTime() },
                )
            }

            // ── Midnight crossing warning ─────────────────────────
            if (isEnabled && isMidnightCrossing) {
                // Shown only while quiet hours are on and the range wraps past midnight, e.g.
                // 22:00 → 07:00; equal times such as 08:00 → 08:00 also count as wrapping.
                Spacer(Modifier.height(AlefSpacing.md))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            AlefColors.info.copy(alpha = 0.1f),
                            RoundedCornerShape(AlefSpacing.sm),
                        )
                        .padding(AlefSpacing.md),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Default.Bedtime,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AlefColors.info,
                    )
                    Spacer(Modifier.width(AlefSpacing.sm))
                    Text(
                        text = "Pasa medianoche: termina al día siguiente",
                        style = MaterialTheme.typography.bodySmall,
                        color = AlefColors.info,
                    )
                }
            }

            // The weighted spacer fills the leftover height, keeping the save button at the bottom
            // of the screen.
            Spacer(Modifier.weight(1f))

            // The strings are sent exactly as held, so a given value the pickers never touched is
            // passed back unchanged even if it could not be parsed; the times are sent even when
            // the switch is off.
            AlefButton(
                text = stringResource(R.string.settings_privacy_level_save),
                onClick = { onSave(start, end, isEnabled) },
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
            )
            Spacer(Modifier.height(AlefSpacing.lg))
        }
    }
}

/**
 * Shows one time and opens a 24-hour picker dialog on tap while enabled; a confirmed choice is
 * built into a LocalTime and handed to onTimeSelected, and the caller's updated string then comes
 * back in as the new time after parsing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeCard(
    modifier: Modifier = Modifier,
    label: String,
    time: LocalTime,
    enabled: Boolean,
    onTimeSelected: (LocalTime) -> Unit,
) {
    // Each card holds its own flag, so the start and end dialogs open independently of each other.
    var showPicker by remember { mutableStateOf(false) }
    OutlinedCard(
        onClick = { if (enabled) showPicker = true },
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(AlefSpacing.md),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(label, style = MaterialTheme.typography.labelMedium,
                color = if (!enabled) AlefColors.textMuted.copy(alpha = 0.5f) else AlefColors.textMuted)
            Spacer(Modifier.height(AlefSpacing.xs))
            Text(time.formatTime(), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.SemiBold,
                color = if (!enabled) AlefColors.textMuted.copy(alpha = 0.5f) else AlefColors.textPrimary)
        }
    }

    if (showPicker) {
        // Remembered inside the if, so the state is dropped when the dialog closes and reopening
        // seeds it again from the latest shown time.
        val timePickerState = rememberTimePickerState(initialHour = time.hour, initialMinute = time.minute, is24Hour = true)
        // Tapping outside or pressing the cancel button closes the dialog without calling
        // onTimeSelected.
        AlertDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = { TextButton(onClick = { onTimeSelected(LocalTime.of(timePickerState.hour, timePickerState.minute)); showPicker = false }) { Text("Aceptar") } },
            dismissButton = { TextButton(onClick = { showPicker = false }) { Text("Cancelar") } },
            title = {
                Text(label)
            },
            text = {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    TimePicker(state = timePickerState)
                }
            },
        )
    }
}

// ── Helpers ──────────────────────────────────────────────────────

// An end time at or before the start time means the range ends on the next day.
private fun crossesMidnight(start: LocalTime, end: LocalTime): Boolean =
    start.hour > end.hour || (start.hour == end.hour && start.minute >= end.minute)

/**
 * Splits on ":" and reads only the first two parts, so "22:30:15" gives 22:30. A missing or
 * non-numeric hour falls back to defaultHour, a missing or non-numeric minute to 0, and
 * out-of-range numbers are clamped, so "" gives defaultHour:00 and "24:5" gives 23:05.
 */
private fun parseTime(value: String, defaultHour: Int): LocalTime {
    val parts = value.split(":")
    val hour = parts.getOrNull(0)?.toIntOrNull()?.coerceIn(0, 23) ?: defaultHour
    val minute = parts.getOrNull(1)?.toIntOrNull()?.coerceIn(0, 59) ?: 0
    return LocalTime.of(hour, minute)
}

/**
 * Pads both fields to two digits, so 7:05 becomes "07:05", the same shape parseTime reads back;
 * seconds are dropped.
 */
private fun LocalTime.formatTime(): String =
    "%02d:%02d".format(hour, minute)
