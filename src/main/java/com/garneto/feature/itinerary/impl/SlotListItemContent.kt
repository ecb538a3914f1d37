/*
 * Draws one lazy-list row as a SlotCard, finding the slot by index and tying each card callback to
 * that slot's id.
 */
package com.garneto.feature.itinerary.impl

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garneto.feature.family.api.ItinerarySlotData

internal class SlotListItemContent(
    private val items: List<ItinerarySlotData>,
    private val onToggle: (String, Boolean) -> Unit,
    private val onEdit: (String) -> Unit,
    private val onDelete: (String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this lookup throws.
        val slot = items[index]

        SlotCard(
            slot = slot,
            onToggle = { checked ->
                onToggle(slot.slotId, checked)
            },
            onEdit = {
                onEdit(slot.slotId)
            },
            onDelete = {
                onDelete(slot.slotId)
            }
        )
    }
}
