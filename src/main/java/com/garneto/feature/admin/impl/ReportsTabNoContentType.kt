/*
 * Gives every item a null content type, so all items share one type.
 */
package com.garneto.feature.admin.impl

private object ReportsTabNoContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
