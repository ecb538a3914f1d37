package com.garneto.feature.admin.impl

/** Default content type for the pending list items. @see PendingTab */
internal object PendingTabNoContentType: Function1<Any?, Any?> {
  /**
   * Returns null for every item, so all rows share one content type.
   */
  override operator fun invoke(item: Any?) = null
}
