/*
 * Turns a per-slot content-type function into an index lookup by reading the slot at that
 * position.
 */
package com.garneto.feature.itinerary.impl

import com.garneto.feature.family.api.ItinerarySlotData

private class SlotListContentType(
    private val contentType: (ItinerarySlotData) -> Any?,
    private val items: List<ItinerarySlotData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
