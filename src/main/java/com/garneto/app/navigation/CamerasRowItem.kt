/*
 * Renders at most four camera cards in a horizontally scrolling row, followed by a medium spacer.
 * As a LazyItemScope extension, it is emitted as a single item of an outer lazy list.
 */
package com.garneto.app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.MiniCameraCard
import com.garneto.core.designsystem.MiniCameraData

/**
 * Fila horizontal de tarjetas de cámara. Muestra como máximo 4 cámaras sin
 * importar cuántas haya — las extras simplemente no se renderizan.
 */
@Composable
internal fun LazyItemScope.CamerasRowItem(
  cameras: List<MiniCameraData>,
) {
    LazyRow(
      modifier = Modifier,
      contentPadding = PaddingValues(horizontal = AlefSpacing.md),
      horizontalArrangement = Arrangement.spacedBy(AlefSpacing.sm),
    ) {
      // take(4) keeps list order, so six cameras show only the first four. Their ids serve as keys
      // and must be distinct within those four, because LazyRow rejects duplicate keys.
      items(cameras.take(4), key = { it.id }) { cam ->
        MiniCameraCard(data = cam, modifier = Modifier)
      }
    }
    // The spacer is added even when the camera list is empty.
    Spacer(modifier = Modifier.height(AlefSpacing.md))
}
