/*
 * Turns a list index into that item's key via the given function.
 */
package com.garneto.feature.store.impl.screens

@Suppress("ViewModelForwarding")
internal class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any = key(items[index])
}
