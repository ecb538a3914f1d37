/*
 * Actions on face captures, each naming its target by id.
 */
package com.garneto.feature.family.api

sealed class FaceCaptureEvent {
    data class AssignToMember(val captureId: String, val memberId: String) : FaceCaptureEvent()
    data class Unassign(val captureId: String) : FaceCaptureEvent()
    data class Replace(val captureId: String) : FaceCaptureEvent()
    data class Delete(val captureId: String) : FaceCaptureEvent()
    /**
     * Unlike the other cases, this one names a profile instead of an existing capture.
     */
    data class CaptureNew(val profileId: String) : FaceCaptureEvent()
}
