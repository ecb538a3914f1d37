package com.garneto.feature.admin.impl

import com.garneto.core.database.entity.FamilyMember

/** Item key for the pending list. @see PendingTab */
internal object PendingTabIdSelector: Function1<FamilyMember, Any> {
  /**
   * Keys rows by member id, so ids must be unique within the list.
   */
  override operator fun invoke(member: FamilyMember): Any = member.id
}
