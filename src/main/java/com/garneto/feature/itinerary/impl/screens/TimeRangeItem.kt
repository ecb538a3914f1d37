/*
 * Renders a start-time and end-time editor as two labelled columns, each with an hour field and a
 * minute field. The four MutableIntState values come from the caller, and the fields read and
 * write them directly, so the caller sees each edit at once. Recomposition then redisplays the
 * clamped, zero-padded value. Hours are kept in 0..23 and minutes in 0..59. Nothing compares the
 * end time with the start time, so an end earlier than the start is accepted.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Keeps each time part in its own integer state, so editing one field never touches the other
 * three.
 */
class TimeRangeItem(
    private val startHourState: MutableIntState,
    private val startMinuteState: MutableIntState,
    private val endHourState: MutableIntState,
    private val endMinuteState: MutableIntState,
)  {
    /**
     * The unnamed LazyItemScope context only limits callers to a lazy list item; the body never
     * uses the scope.
     */
    context(_: LazyItemScope)
    @Composable
    operator fun invoke() {
        // The start and end columns sit side by side with 8 dp between them and are top-aligned so
        // their labels line up.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "Hora inicio",
                    color = AlefColors.textSecondary,
                    style = MaterialTheme.typography.labelMedium
                )
                // Values always show at least two digits, so 7 appears as "07". Each keystroke
                // reparses the whole text, so typing 5 after "07" parses as 75 and is clamped to 23.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Non-numeric input leaves the stored value unchanged
                    OutlinedTextField(
                        value = "%02d".format(startHourState.intValue),
                        onValueChange = { text -> text.toIntOrNull()?.let { startHourState.intValue = it.coerceIn(0, 23) } },
                        modifier = Modifier.width(60.dp),
                        singleLine = true
                    )
                    // Separator between hour and minute, centred vertically with the fields by the
                    // enclosing Row.
                    Text(
                        ":",
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Minutes are clamped the same way. Clearing the field gives an empty string,
                    // which parses to null, so the old minute is kept and shown again.
                    OutlinedTextField(
                        value = "%02d".format(startMinuteState.intValue),
                        onValueChange = { text -> text.toIntOrNull()?.let { startMinuteState.intValue = it.coerceIn(0, 59) } },
                        modifier = Modifier.width(60.dp),
                        singleLine = true
                    )
                }
            }
            // The end column mirrors the start column but writes to its own pair of states.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "Hora fin",
                    color = AlefColors.textSecondary,
                    style = MaterialTheme.typography.labelMedium
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A leading minus still parses, so typing "-5" stores 0, and entering 30
                    // stores 23.
                    OutlinedTextField(
                        value = "%02d".format(endHourState.intValue),
                        onValueChange = { text -> text.toIntOrNull()?.let { endHourState.intValue = it.coerceIn(0, 23) } },
                        modifier = Modifier.width(60.dp),
                        singleLine = true
                    )
                    Text(
                        ":",
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Backspacing "45" to "4" stores 4, which is then redisplayed as "04".
                    OutlinedTextField(
                        value = "%02d".format(endMinuteState.intValue),
                        onValueChange = { text -> text.toIntOrNull()?.let { endMinuteState.intValue = it.coerceIn(0, 59) } },
                        modifier = Modifier.width(60.dp),
                        singleLine = true
                    )
                }
            }
        }
    }
}
