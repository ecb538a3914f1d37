/*
 * Renders the header of the family section as one lazy-list item: a title on the left and an add
 * button on the right, followed by an extra-small spacer. The button does no work itself; each tap
 * calls the onAddFamilyMember callback passed in by the caller.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors

internal class HomeScreenFamilyAddItem(
    private val onAddFamilyMember: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // fillMaxWidth lets SpaceBetween push the button to the far edge, because without it the
        // row would wrap its children and place them side by side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AlefSpacing.md),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Mi familia",
                style = MaterialTheme.typography.titleMedium,
                color = AlefColors.textPrimary,
            )
            TextButton(onClick = onAddFamilyMember) {
                Text("+ Agregar", color = AlefColors.brandPrimary)
            }
        }
        Spacer(Modifier.height(AlefSpacing.xs))
    }
}
