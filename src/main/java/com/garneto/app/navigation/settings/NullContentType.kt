/*
 * Content-type function that returns null for every item, so all rows share one type.
 */
package com.garneto.app.navigation.settings

internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
