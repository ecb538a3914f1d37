/*
 * Outcomes of adding a member; only a missing face and a general error carry data.
 */
package com.garneto.feature.family.api

sealed class AddMemberResult {
    object Success : AddMemberResult()
    data class NoFaceDetected(val avatarPath: String) : AddMemberResult()
    object LimitReached : AddMemberResult()
    data class Error(val message: String) : AddMemberResult()
}
