/*
 * Shows a modal bottom sheet that lets the user pick one privacy level from the PrivacyLevel
 * entries. The tapped row is held only as a local draft. The caller receives it through onSave
 * when the button is pressed. Closing the sheet any other way reports only onDismiss.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import com.garneto.core.designsystem.AlefButton
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors

/**
 * The draft starts at currentLevel. If that is null or matches no entry's name, no row shows as
 * selected, and Save returns that same value unless the user taps a row.
 */
@Composable
fun PrivacyLevelSheet(
    currentLevel: String? = "STANDARD",
    onDismiss: () -> Unit,
    onSave: (String?) -> Unit
) {
    // remember has no key, so the draft survives recomposition. A new currentLevel passed while
    // the sheet is open does not reset it.
    var selected by remember { mutableStateOf(currentLevel) }
    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AlefColors.surface
    ) {
        Column(modifier = Modifier.padding(AlefSpacing.lg)) {
            Text(
                stringResource(R.string.settings_privacy_level_title),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold,
                color = AlefColors.textPrimary
            )
            Spacer(modifier = Modifier.height(AlefSpacing.md))

            // Rows follow the declaration order of the entries. Selection is matched by comparing
            // the entry's name string with the draft.
            PrivacyLevel.entries.forEach { level ->
                val isSelected = selected == level.name
                // The whole row carries the click and the RadioButton role, so tapping anywhere in
                // it selects that level. Accessibility services read it as one radio option with
                // the combined description.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = isSelected,
                            onClick = { selected = level.name },
                            role = Role.RadioButton
                        )
                        .padding(vertical = AlefSpacing.sm)
                        .semantics { contentDescription = "Nivel ${level.label}: ${level.desc}" },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null so the button takes no input of its own. The row's
                    // selectable modifier handles the tap, which avoids a second focus target.
                    RadioButton(
                        selected = isSelected,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = AlefColors.brandPrimary
                        )
                    )
                    Spacer(modifier = Modifier.width(AlefSpacing.sm))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(level.label, style = MaterialTheme.typography.bodyLarge, color = AlefColors.textPrimary)
                        Text(level.desc, style = MaterialTheme.typography.bodySmall, color = AlefColors.textMuted)
                    }
                    // The check icon repeats the selected state visually. Its description is null
                    // because the row's description already covers it.
                    if (isSelected) {
                        Icon(
                            Icons.Default.Check,
                            contentDescription = null,
                            tint = AlefColors.brandPrimary
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(AlefSpacing.lg))

            // onSave runs before onDismiss, so the caller receives the chosen name before the
            // sheet is asked to close.
            AlefButton(
                text = stringResource(R.string.settings_privacy_level_save),
                onClick = {
                    onSave(selected)
                    onDismiss()
                },
                modifier = Modifier.fillMaxWidth()
            )
            // The bottom spacer keeps the button clear of the sheet's lower edge.
            Spacer(modifier = Modifier.height(AlefSpacing.lg))
        }
    }
}
