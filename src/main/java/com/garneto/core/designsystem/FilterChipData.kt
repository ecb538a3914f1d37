/*
 * Immutable state for one filter chip, with an optional count and a click callback.
 */
package com.garneto.core.designsystem

data class FilterChipData(
    val id: String,
    val label: String,
    val isSelected: Boolean = false,
    val count: Int? = null,
    val onClick: () -> Unit,
)
