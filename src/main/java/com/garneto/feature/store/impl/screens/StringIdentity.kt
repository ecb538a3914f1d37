/*
 * Returns the given string unchanged, as a one-argument function object.
 */
package com.garneto.feature.store.impl.screens

@Suppress("ViewModelForwarding")
internal class StringIdentity : Function1<String, String> {
    override fun invoke(value: String): String = value
}
