/*
 * Edits one family-wide schedule rule and hands it to ItineraryViewModel for saving. The rule
 * covers a name, the target members, the weekdays, start and end times, an action and an enabled
 * flag. The screen reads the rule list from the view model's UI state, finds the entry whose
 * ruleId matches, and copies its fields into local Compose state, or uses defaults when nothing
 * matches. Every edit stays local until the save button builds an ItineraryGlobalRuleData from
 * that state, calls saveGlobalRule and then onBack. The back arrow and Cancel call onBack alone,
 * so they drop the edits.
 */
package com.garneto.feature.itinerary.impl.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.Shield
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.garneto.core.designsystem.theme.AlefColors
import com.garneto.feature.family.api.GlobalRuleAction
import com.garneto.feature.family.api.ItineraryGlobalRuleData
import com.garneto.feature.itinerary.impl.ItineraryViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItineraryGlobalRuleEditorScreen(ruleId: String?, onBack: () -> Unit, viewModel: ItineraryViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on both the rule list and ruleId, so a fresh list from the view model triggers a new
    // lookup. A null ruleId matches no rule here because the saved rules carry a non-null String
    // id, so initial stays null.
    val initial = remember(state.globalRules, ruleId) { state.globalRules.firstOrNull { it.ruleId == ruleId } }
    // Every field below is keyed on initial. When the looked-up rule changes to a value that is
    // not equal, the local edits are thrown away and the fields reload. Without a rule, the
    // defaults are an empty name, no members, no days, 07:00 to 22:00, SILENT and enabled.
    var name by remember(initial) { mutableStateOf(initial?.name ?: "") }
    var appliesTo by remember(initial) { mutableStateOf(initial?.appliesTo ?: emptyList<String>()) }
    var dayMask by remember(initial) { mutableIntStateOf(initial?.dayMask ?: 0) }
    var startHour by remember(initial) { mutableIntStateOf(initial?.startHour ?: 7) }
    var startMinute by remember(initial) { mutableIntStateOf(initial?.startMinute ?: 0) }
    var endHour by remember(initial) { mutableIntStateOf(initial?.endHour ?: 22) }
    var endMinute by remember(initial) { mutableIntStateOf(initial?.endMinute ?: 0) }
    var action by remember(initial) { mutableStateOf(initial?.action ?: GlobalRuleAction.SILENT) }
    var enabled by remember(initial) { mutableStateOf(initial?.enabled ?: true) }

    // Flips the bit of the given weekday (0 = Monday) in the day mask
    fun toggleDay(index: Int) {
        // Example: index 2 with dayMask 5 (binary 101) gives 4 xor 5 = 1, which clears Wednesday's
        // bit. Toggling the same index again gives 5 back.
        dayMask = (1 shl index) xor dayMask
    }

    fun toggleMember(id: String) {
        // The contains check means an id is never added twice, so removing it once fully clears
        // it.
        appliesTo = if (appliesTo.contains(id)) appliesTo - id else appliesTo + id
    }

    val dayLabels = listOf("L", "M", "M", "J", "V", "S", "D")
    // This drives the "all members" switch, which stays off when the family has no members even if
    // appliesTo is empty. Order and extra ids do not matter; only coverage of every current member
    // id counts.
    val allMembersSelected = state.members.isNotEmpty() && appliesTo.containsAll(state.members.map { it.id })
    val unselectedMemberIds = state.members.map { it.id }.toSet() - appliesTo.toSet()

    Scaffold(topBar = {
        TopAppBar(
            title = { Text(if (ruleId == null) "Nueva regla global" else "Editar regla") },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        null
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = AlefColors.surface)
        )
    }, containerColor = AlefColors.bgPrimary) { pv ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(pv)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item { SettingsTextField(value = name, onValueChange = { name = it }, label = "Nombre") }
            item { Text("Reglas", style = MaterialTheme.typography.titleSmall) }
            item {
                // The expanded flag uses plain remember inside a lazy item. It is not tied to
                // initial, and it falls back to collapsed if the item leaves composition.
                var membersExpanded by remember { mutableStateOf(false) }
                PremiumCard {
                    Column {
                        AlefSettingsRow(
                            label = "Dirigir a todos",
                            helper = "Agrupa la regla a todos los miembros de la familia",
                            trailing = {
                                Switch(
                                    checked = allMembersSelected,
                                    onCheckedChange = { checked ->
                                        appliesTo = if (checked) {
                                            // Turning the switch on replaces the whole selection
                                            // with the current member ids in family order. This
                                            // drops any id that is not among the listed members.
                                            // Turning it off clears the selection.
                                            state.members.map { it.id }
                                        } else {
                                            emptyList()
                                        }
                                    },
                                )
                            },
                        )
                        AlefSettingsRow(
                            label = "Dirigir a miembros",
                            helper = "Selecciona los miembros que aplicarán la regla",
                            trailing = {
                                TextButton(onClick = { membersExpanded = !membersExpanded }) {
                                    Text(if (!membersExpanded) "Ver" else "Ocultar")
                                }
                            },
                        )
                        AnimatedVisibility(visible = membersExpanded, modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                // One row per member. Clicking the row or its checkbox both go
                                // through toggleMember, so the two stay in step.
                                state.members.forEach { member ->
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                toggleMember(member.id)
                                            }
                                            .padding(vertical = 4.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Checkbox(
                                            checked = appliesTo.contains(member.id),
                                            onCheckedChange = {
                                                toggleMember(member.id)
                                            },
                                        )
                                        Spacer(Modifier.width(8.dp))
                                        Avatar(emoji = member.emoji, size = 28.dp)
                                        Spacer(Modifier.width(8.dp))
                                        Text(member.name, color = AlefColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
                                    }
                                }
                            }
                        }
                        AlefSettingsRow(
                            label = "Días afectados",
                            helper = "Días de la semana en que se aplica la regla",
                            trailing = { Text("Personalizado", color = AlefColors.terraDark) },
                        )
                        // One chip per label. A chip's position in dayLabels is the bit index it
                        // reads and flips in dayMask.
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 12.dp)) {
                            dayLabels.forEachIndexed { index, label ->
                                val selected = (dayMask shr index) and 1 == 1
                                FilterChip(selected = selected, onClick = { toggleDay(index) }, label = { Text(label) })
                            }
                        }
                        AlefSettingsRow(
                            label = "Hora de inicio",
                            helper = "Hora en que inicia la regla",
                            trailing = {
                                TextButton(onClick = { showTimePickerDialog { h, m -> startHour = h; startMinute = m } }) {
                                    // %02d pads single digits, so 7 and 0 show as "07:00".
                                    Text("${"%02d".format(startHour)}:${"%02d".format(startMinute)}")
                                }
                            },
                        )
                        AlefSettingsRow(
                            label = "Hora de fin",
                            helper = "Hora en que finaliza la regla",
                            trailing = {
                                TextButton(onClick = { showTimePickerDialog { h, m -> endHour = h; endMinute = m } }) {
                                    // Same two-digit formatting as the start time. For example,
                                    // the default of 22 and 0 shows as "22:00".
                                    Text("${"%02d".format(endHour)}:${"%02d".format(endMinute)}")
                                }
                            },
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text("Acción modo Silencio / Vibración", color = AlefColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
                                Text("Siempre bloquea llamada y SMS", color = AlefColors.textMuted, style = MaterialTheme.typography.labelMedium)
                            }
                            // Each tap moves action to the next GlobalRuleAction constant by
                            // ordinal. The modulo wraps the last constant back to the first, so
                            // with three constants an ordinal of 2 becomes (2 + 1) % 3 = 0.
                            IconButton(onClick = {
                                val actions = GlobalRuleAction.values()
                                action = actions[(action.ordinal + 1) % actions.size]
                            }) { Icon(Icons.Rounded.Shield, null) }
                        }
                    }
                }
            }
            item {
                // Only the local enabled flag changes here; nothing is stored until save.
                SettingsToggleCard(title = "Habilitada", subtitle = "Puedes cambiar el nombre y la acción de esta regla", checked = enabled, onCheckedChange = { enabled = it })
            }
            item {
                TextButton(onClick = onBack) { Text("Cancelar") }
            }
            item {
                // The label and the passed ruleId both depend on whether ruleId is null; a null id
                // is sent as "". The payload is built from the local state at the moment of the
                // click. onBack runs right after saveGlobalRule returns, without waiting on any
                // result from the view model.
                GradientOutlinedButton(
                    text = if (ruleId == null) "Crear regla" else "Guardar regla",
                    onClick = {
                        viewModel.saveGlobalRule(
                            ItineraryGlobalRuleData(
                                ruleId = ruleId ?: "",
                                name = name,
                                dayMask = dayMask,
                                startHour = startHour,
                                startMinute = startMinute,
                                endHour = endHour,
                                endMinute = endMinute,
                                appliesTo = appliesTo,
                                action = action,
                                enabled = enabled
                            )
                        ); onBack()
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
