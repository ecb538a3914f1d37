/*
 * A key function that ignores its item and always returns null.
 */
package com.garneto.feature.itinerary.impl

private object SlotListDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
