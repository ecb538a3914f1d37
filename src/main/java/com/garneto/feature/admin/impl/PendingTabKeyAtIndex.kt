/*
 * Turns a list index into the key that key produces for the item there.
 */
package com.garneto.feature.admin.impl

private class PendingTabKeyAtIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any = key(items[i])
}
