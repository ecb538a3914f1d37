/*
 * Binds one member to the reject callback, giving a no-argument click handler for that member's
 * card.
 */
package com.garneto.feature.admin.impl

import com.garneto.core.database.entity.FamilyMember

/** @see PendingTab */
internal class PendingCardRejectAction(private val onReject: (FamilyMember) -> Unit, private val member: FamilyMember) : Function0<Unit> {
  override operator fun invoke(): Unit = onReject(member)
}
