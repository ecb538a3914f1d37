/*
 * Turns a list index into the content type that contentType gives the item there.
 */
package com.garneto.feature.admin.impl

private class PendingTabContentTypeAtIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
