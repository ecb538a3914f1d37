/*
 * Draws two labelled time inputs, start and end, each split into an hour field and a minute field
 * that write into int states owned by the caller. Each field shows its state zero-padded to two
 * digits. On every edit it parses the whole new text, clamps the number to that unit's range and
 * stores it. Text that does not parse leaves the state unchanged, so the field redraws the
 * previous value.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

@Composable
internal fun ItinerarySlotTimeRow(
    startHour: MutableIntState,
    startMinute: MutableIntState,
    endHour: MutableIntState,
    endMinute: MutableIntState,
) {
    // Places start and end side by side, top-aligned so their labels line up.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("Hora inicio", color = AlefColors.textSecondary, style = MaterialTheme.typography.labelMedium)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The display is re-formatted from state, so a typed digit joins the two shown
                // ones. With 09 shown, typing 5 gives "095", which parses to 95 and is clamped to
                // 23. Clearing the field gives null, so 09 stays.
                OutlinedTextField(
                    value = "%02d".format(startHour.intValue),
                    onValueChange = { startHour.intValue = it.toIntOrNull()?.coerceIn(0, 23) ?: startHour.intValue },
                    singleLine = true,
                    modifier = Modifier.width(60.dp),
                )
                Text(":", style = MaterialTheme.typography.titleMedium)
                // Minutes clamp to 0–59 the same way: "-3" stores 0 and "459" stores 59.
                OutlinedTextField(
                    value = "%02d".format(startMinute.intValue),
                    onValueChange = { startMinute.intValue = it.toIntOrNull()?.coerceIn(0, 59) ?: startMinute.intValue },
                    singleLine = true,
                    modifier = Modifier.width(60.dp),
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("Hora fin", color = AlefColors.textSecondary, style = MaterialTheme.typography.labelMedium)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The end fields apply the same parsing and clamping to their own states,
                // separately from the start values.
                OutlinedTextField(
                    value = "%02d".format(endHour.intValue),
                    onValueChange = { endHour.intValue = it.toIntOrNull()?.coerceIn(0, 23) ?: endHour.intValue },
                    singleLine = true,
                    modifier = Modifier.width(60.dp),
                )
                Text(":", style = MaterialTheme.typography.titleMedium)
                OutlinedTextField(
                    value = "%02d".format(endMinute.intValue),
                    onValueChange = { endMinute.intValue = it.toIntOrNull()?.coerceIn(0, 59) ?: endMinute.intValue },
                    singleLine = true,
                    modifier = Modifier.width(60.dp),
                )
            }
        }
    }
}
