/*
 * Turns a per-slot key function into an index lookup returning that slot's non-null key.
 */
package com.garneto.feature.itinerary.impl

import com.garneto.feature.family.api.ItinerarySlotData

private class SlotListKey(
    private val key: (ItinerarySlotData) -> Any,
    private val items: List<ItinerarySlotData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
