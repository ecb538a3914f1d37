/*
 * Key function that returns null for any input.
 */
package com.garneto.app.navigation.settings

private object NullKey : (Any?) -> Nothing? {
	override fun invoke(value: Any?): Nothing? = null
}
