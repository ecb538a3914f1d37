/*
 * A single shared object whose invocation does nothing, for callbacks that need no action.
 */
package com.garneto.feature.messaging.impl

internal object ConversationItemNoOp : () -> Unit { override fun invoke() {} }
