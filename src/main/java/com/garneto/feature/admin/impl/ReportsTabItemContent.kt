/*
 * Renders the report at a given index of items as a ReportCard.
 */
package com.garneto.feature.admin.impl

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class ReportsTabItemContent(
    private val items: List<ReportWithCamera>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        ReportCard(item)
    }
}
