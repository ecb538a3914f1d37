/*
 * A single shared object whose invocation does nothing, usable as an empty callback.
 */
package com.garneto.feature.messaging.impl

internal object ChatScreenNoOp : () -> Unit { override fun invoke() {} }
