package com.garneto.core.designsystem

/**
 * Статус учасника.
 */
enum class MemberStatus {
    /**
     * Declaration order fixes ordinals; appending new statuses keeps existing ordinals.
     */
    ACTIVE,
    PENDING_APPROVAL, // pending approval
    REJECTED, // rejected
}
