/*
 * Pending member record in which every field is required and none has a default.
 */
package com.garneto.feature.admin.api

data class PendingMemberDto(
    val id: String,
    val name: String,
    val type: String,
    val avatarInitials: String,
    val joinedAt: Long,
)
