/*
 * Binds one member to the approve callback, giving a no-argument click handler for that member's
 * card.
 */
package com.garneto.feature.admin.impl

import com.garneto.core.database.entity.FamilyMember

/** @see PendingTab */
internal class PendingCardApproveAction(private val onApprove: (FamilyMember) -> Unit, private val member: FamilyMember) : Function0<Unit> {
  override operator fun invoke(): Unit = onApprove(member)
}
