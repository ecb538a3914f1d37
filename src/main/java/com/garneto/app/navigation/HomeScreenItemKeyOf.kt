/*
 * Returns the key function's result for items[index], so keys are looked up by index.
 */
package com.garneto.app.navigation

class HomeScreenItemKeyOf(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
