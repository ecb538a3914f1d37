/*
 * Draws one Material 3 tab per title and keeps the chosen index in a shared MutableIntState, so
 * whoever owns that state sees each tap and recomposes.
 */
package com.garneto.feature.admin.impl

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.garneto.core.designsystem.theme.AlefColors

/** @see AdminPanelScreen */
internal class AdminTabRowContent(
  private val tabs: List<String>,
  private val selectedTab: MutableIntState,
) {
  @Composable
  operator fun invoke() {
    // The list index is the tab's identity: tapping the third title writes 2, and only the tab
    // whose index matches the stored value is selected and gets primary text colour.
    tabs.forEachIndexed { index, title ->
      Tab(selected = selectedTab.intValue == index, onClick = { selectedTab.intValue = index }, text = {
          Text(
          text = title,
          style = MaterialTheme.typography.labelLarge,
          color = if (selectedTab.intValue == index) AlefColors.textPrimary else AlefColors.textMuted,
        )
      })
    }
  }
}
