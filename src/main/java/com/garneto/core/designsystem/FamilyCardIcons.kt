/*
 * Holds two composable lambdas that draw 16dp icons for edit and delete, tinted muted and error.
 * Each is built once inside a singleton, so callers pass the same lambda instance every time.
 */
package com.garneto.core.designsystem

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garneto.core.designsystem.theme.AlefColors

// Shared icon contents for the family card's edit and delete buttons.
object FamilyCardIcons {
    /**
     * Internal, so only code in this module can use it.
     */
    internal val editIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Edit, "Editar", Modifier.size(16.dp), tint = AlefColors.textMuted)
    }

    /**
     * The error tint marks deletion as destructive.
     */
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, "Eliminar", Modifier.size(16.dp), tint = AlefColors.error)
    }
}
