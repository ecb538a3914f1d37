package com.garneto.core.designsystem

/** Actions a tier may block; each has an `upgrade_blocked_*` string. */
enum class UpgradeAction {
    ADD_CAMERA,
    ADD_MEMBER,
    REPORT_VETADO,
    VIEW_ANALYTICS,
    USE_CLOUD,
    USE_GEOFENCE,
    USE_WEBHOOK,
}
