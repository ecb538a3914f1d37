/*
 * A single shared object that accepts a string and discards it with no effect.
 */
package com.garneto.feature.messaging.impl

internal object ChatScreenNoOpString : (String) -> Unit { override fun invoke(value: String) {} }
