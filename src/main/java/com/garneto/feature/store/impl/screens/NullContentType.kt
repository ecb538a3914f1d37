/*
 * Gives every item, whatever it is, a null content type.
 */
package com.garneto.feature.store.impl.screens

@Suppress("ViewModelForwarding")
internal class NullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
