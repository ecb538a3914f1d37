/*
 * Holds composable lambdas for a licenses list as mutable singleton fields, so each is built once
 * and reused. lambda5 is the screen body: a full-size lazy list with a medium spacer at the top,
 * one row plus divider per library, and a large spacer at the bottom. lambda3 and lambda4 hold
 * those same two spacers as standalone item content.
 */
package com.garneto.app.navigation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.theme.AlefColors

internal object ComposableSingletonsLicensesScreen {
  internal var lambda1: @Composable () -> Unit = { licensesScreenLambda1() }
  internal var lambda2: @Composable () -> Unit = { licensesScreenLambda2() }
  internal var lambda3: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(AlefSpacing.md)) }
  internal var lambda4: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(AlefSpacing.xl)) }
  /**
   * Modifier order matters here: the outer padding comes before the background, so that area is
   * not painted. The horizontal inset comes after it, so the side margins show the background
   * colour.
   */
  internal var lambda5: @Composable (PaddingValues) -> Unit = { innerPadding ->
    LazyColumn(
      modifier = Modifier
        .fillMaxSize()
        .padding(innerPadding)
        .background(AlefColors.bgPrimary)
        .padding(horizontal = AlefSpacing.md),
      verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
      item { Spacer(Modifier.height(AlefSpacing.md)) }
      // Items are keyed by library name, so every name must be unique; duplicate keys make the
      // lazy list throw.
      items(libraries, key = { it.name }) { library ->
        LibraryItem(library)
        // The divider follows every row, including the last one, just above the bottom spacer.
        Divider(color = AlefColors.divider)
      }
      item { Spacer(Modifier.height(AlefSpacing.xl)) }
    }
  }
}
