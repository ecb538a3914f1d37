/*
 * Returns null for every item, so all entries share one default content type.
 */
package com.garneto.feature.messaging.impl

object MessagingScreenNoContentType : (Any?) -> Any? { override fun invoke(item: Any?) = null }
