/*
 * Turns a list index into that item's content type via the given function.
 */
package com.garneto.feature.store.impl.screens

@Suppress("ViewModelForwarding")
internal class ItemContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
