/*
 * Pairs a detection event with the member and camera names shown for it.
 */
package com.garneto.feature.family.impl

import com.garneto.core.database.entity.DetectionEvent

data class TimelineEvent(
    val event: DetectionEvent,
    val memberName: String?,
    val cameraName: String
)
