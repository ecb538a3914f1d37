/*
 * Maps every item, null included, to null without reading the argument.
 */
package com.garneto.app.navigation

object HomeScreenDefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
