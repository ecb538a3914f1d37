/*
 * Holds one face capture and its optional link to a member. Image, thumbnail and confidence may be
 * absent, and capturedAt is a plain Long.
 */
package com.garneto.feature.family.api

data class FaceCaptureItem(
    val captureId: String,
    val memberId: String?,
    val memberName: String?,
    val imagePath: String?,
    val thumbnailPath: String?,
    val source: FaceCaptureSource,
    val confidence: Float?,
    val capturedAt: Long,
    val isAssigned: Boolean
)
