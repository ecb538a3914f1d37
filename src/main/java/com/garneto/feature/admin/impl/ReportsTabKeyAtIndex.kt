/*
 * Turns a report list index into the key produced for that item.
 */
package com.garneto.feature.admin.impl

private class ReportsTabKeyAtIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(i: Int): Any = key(items[i])
}
