package com.garneto.core.designsystem

/**
 * Approval pre-state учасника.
 */
enum class MemberApprovalStatus {
    /** Без pending-маркера. */
    NONE,

    /** Очікування протягом 24h вікна. */
    PENDING_24H,
}
