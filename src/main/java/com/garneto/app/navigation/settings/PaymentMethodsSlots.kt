/*
 * Holds two replaceable composable slots: an add icon tinted with the primary text colour, and an
 * 80 dp spacer for use as lazy-list item content.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

internal object PaymentMethodsSlots {
  /**
   * Screen readers announce the Spanish description as the icon's label.
   */
  internal var addMethodIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Add,
      contentDescription = "Añadir método",
      tint = AlefColors.textPrimary,
    )
  }
  internal var bottomSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }
}
