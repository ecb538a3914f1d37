/*
 * Room entity for one span in which a member was seen by a camera; presenceId defaulting to 0 lets
 * Room generate the key.
 */
package com.garneto.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MemberPresence(
    @PrimaryKey(autoGenerate = true) val presenceId: Long = 0,
    val memberId: String,
    val cameraId: String,
    val firstSeenAt: Long,
    val lastSeenAt: Long,
    val durationSeconds: Int
)
