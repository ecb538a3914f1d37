/*
 * Renders a muted small label in a lazy-list item that counts family members beyond the first
 * five.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.garneto.app.feature.home.FamilyMemberUi
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors

internal class FamilyCountLabel(
    private val familyMembers: State<List<FamilyMemberUi>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The list is read through State during composition, so the label recomposes when the list
        // changes; for example, 8 members gives 8 - 5 = 3 and the text "+3 más".
        val homeMember = "+${familyMembers.value.size - 5} más"
        Text(
            text = homeMember,
            style = MaterialTheme.typography.labelSmall,
            color = AlefColors.textMuted,
            modifier = Modifier.padding(horizontal = AlefSpacing.md, vertical = AlefSpacing.sm)
        )
    }
}
