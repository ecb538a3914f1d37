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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garneto.core.designsystem.AlefSpacing
import com.garneto.core.designsystem.CameraStatus
import com.garneto.core.designsystem.MiniCameraData
import com.garneto.core.designsystem.theme.AlefColors

/**
 * Encabezado de la sección de cámaras: etiqueta "Cámaras" a la izquierda
 * y contador de cámaras activas ("N activas") a la derecha en verde éxito.
 * El conteo se calcula sobre la lista real de cámaras (`status == LIVE`).
 */
@Composable
internal fun LazyItemScope.CamerasHeaderItem(
  cameras: List<MiniCameraData>
) {
    // SpaceBetween keeps the label at the start and the count at the end of the full width.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = AlefSpacing.md),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = "Cámaras",
        style = MaterialTheme.typography.titleMedium,
        color = AlefColors.textPrimary,
        modifier = Modifier,
      )
      // Only LIVE cameras are counted, over the whole list rather than the four the row shows, so
      // the number can exceed the visible cards. An empty list gives "0 activas".
      val activeCount = cameras.count { it.status == CameraStatus.LIVE }
      Text(
        text = "$activeCount activas",
        style = MaterialTheme.typography.labelSmall,
        color = AlefColors.success,
        modifier = Modifier,
      )
    }
    // The gap sits below the header, even when there are no cameras.
    Spacer(modifier = Modifier.height(AlefSpacing.sm))
}
