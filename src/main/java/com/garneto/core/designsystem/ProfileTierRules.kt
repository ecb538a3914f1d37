/*
 * Holds per-tier limits, MXN prices and feature gates as stateless functions over ProfileTier. The
 * add checks compare a current count with the matching limit function. Most boolean gates only
 * test whether the tier is FREE. The text builders format Spanish messages from the same price
 * constants.
 */
package com.garneto.core.designsystem

object ProfileTierRules {

    const val FREE_MAX_FAMILY_MEMBERS = 1
    const val FREE_MAX_CAMERAS = 1
    const val FREE_MAX_PROFILES = 1
    const val FREE_CAMERAS_INCLUDED = 1

    const val PRICE_HOGAR_MXN = 99
    const val PRICE_NEGOCIO_MXN = 249
    const val PRICE_PER_CAMERA_NEGOCIO_MXN = 31
    const val PRICE_ENTERPRISE_MXN = 799
    const val PRICE_PER_EXTRA_CAMERA_HOGAR_MXN = 25

    const val APPROVAL_PENDING_HOURS = 24

    /**
     * Counts the cameras bundled with the plan, which is one for FREE and HOGAR. maxCameras below
     * is the ceiling, and for HOGAR that ceiling is Unlimited.
     */
    fun camerasIncluded(tier: ProfileTier): CameraLimit = when (tier) {
        ProfileTier.FREE -> CameraLimit(FREE_CAMERAS_INCLUDED)
        ProfileTier.HOGAR -> CameraLimit(1)
        ProfileTier.NEGOCIO -> CameraLimit.Unlimited
        ProfileTier.ENTERPRISE -> CameraLimit.Unlimited
    }

    fun maxCameras(tier: ProfileTier): CameraLimit = when (tier) {
        ProfileTier.FREE -> CameraLimit(FREE_MAX_CAMERAS)
        ProfileTier.HOGAR -> CameraLimit.Unlimited
        ProfileTier.NEGOCIO -> CameraLimit.Unlimited
        ProfileTier.ENTERPRISE -> CameraLimit.Unlimited
    }

    /**
     * Int.MAX_VALUE stands in for no limit, so the strict comparison in canAddFamilyMember stays
     * true for paid tiers. FREE allows 1.
     */
    fun maxFamilyMembers(tier: ProfileTier): Int = when (tier) {
        ProfileTier.FREE -> FREE_MAX_FAMILY_MEMBERS
        ProfileTier.HOGAR -> Int.MAX_VALUE
        ProfileTier.NEGOCIO -> Int.MAX_VALUE
        ProfileTier.ENTERPRISE -> Int.MAX_VALUE
    }

    fun maxProfiles(tier: ProfileTier): Int = when (tier) {
        ProfileTier.FREE -> FREE_MAX_PROFILES
        ProfileTier.HOGAR -> Int.MAX_VALUE
        ProfileTier.NEGOCIO -> Int.MAX_VALUE
        ProfileTier.ENTERPRISE -> Int.MAX_VALUE
    }

    /**
     * Returns only the flat base price, which is 0 for FREE. Per-camera charges appear only in
     * cameraPriceBreakdown text.
     */
    fun monthlyPrice(tier: ProfileTier, cameraCount: Int): Int = when (tier) {
        ProfileTier.FREE -> 0
        ProfileTier.HOGAR -> PRICE_HOGAR_MXN
        ProfileTier.NEGOCIO -> PRICE_NEGOCIO_MXN
        ProfileTier.ENTERPRISE -> PRICE_ENTERPRISE_MXN
    }

    /**
     * For HOGAR the count includes the free camera. For example, 3 gives "1 gratis + 2 × $25
     * MXN/mes", while 0 or 1 gives the included text. FREE returns null.
     */
    fun cameraPriceBreakdown(tier: ProfileTier, extraCameras: Int): String? = when (tier) {
        ProfileTier.FREE -> null
        ProfileTier.HOGAR -> when {
            extraCameras <= 1 -> "1 cámara incluida gratis"
            else -> "1 gratis + ${extraCameras - 1} × \$$PRICE_PER_EXTRA_CAMERA_HOGAR_MXN MXN/mes"
        }
        ProfileTier.NEGOCIO -> "$PRICE_PER_CAMERA_NEGOCIO_MXN MXN/mes por cámara"
        ProfileTier.ENTERPRISE -> "Cámaras ilimitadas incluidas"
    }

    /**
     * Allowed while the limit's value exceeds the current count. On FREE, 0 cameras gives true and
     * 1 gives false.
     */
    fun canAddCamera(tier: ProfileTier, currentCameras: Int): Boolean =
        maxCameras(tier).value > currentCameras

    fun canAddFamilyMember(tier: ProfileTier, currentMembers: Int): Boolean =
        currentMembers < maxFamilyMembers(tier)

    fun requiresApprovalForMembers(tier: ProfileTier): Boolean =
        tier == ProfileTier.FREE

    fun canReportVetado(tier: ProfileTier): Boolean =
        tier != ProfileTier.FREE

    fun isReadOnlyMode(tier: ProfileTier): Boolean =
        tier == ProfileTier.FREE

    fun canUseCloudStorage(tier: ProfileTier): Boolean =
        tier != ProfileTier.FREE

    fun canUseGeofencing(tier: ProfileTier): Boolean =
        tier != ProfileTier.FREE

    fun canUseWebhookAmber(tier: ProfileTier): Boolean =
        tier != ProfileTier.FREE

    fun canReceiveAlerts(tier: ProfileTier): Boolean =
        true // All tiers can receive alerts

    fun canViewAnalytics(tier: ProfileTier): Boolean =
        tier != ProfileTier.FREE

    /**
     * Only FREE has a message for every action. HOGAR has one only for ADD_CAMERA, and all other
     * cases return an empty string rather than null.
     */
    fun upgradeMessage(tier: ProfileTier, action: UpgradeAction): String = when (tier) {
        ProfileTier.FREE -> when (action) {
            UpgradeAction.ADD_CAMERA -> "FREE permite solo 1 cámara. Mejora a HOGAR para añadir más."
            UpgradeAction.ADD_MEMBER -> "FREE permite solo 1 miembro de familia. Mejora a HOGAR."
            UpgradeAction.REPORT_VETADO -> "Solo los suscriptores HOGAR pueden reportar rostros vetados. anonymous"
            UpgradeAction.VIEW_ANALYTICS -> "Las estadísticas detalladas están disponibles en HOGAR."
            UpgradeAction.USE_CLOUD -> "El almacenamiento en la nube requiere HOGAR."
            UpgradeAction.USE_GEOFENCE -> "El geofencing requiere HOGAR."
            UpgradeAction.USE_WEBHOOK -> "Los webhooks Amber/En72 requieren HOGAR."
        }
        ProfileTier.HOGAR -> when (action) {
            UpgradeAction.ADD_CAMERA -> "Cada cámara extra cuesta \$$PRICE_PER_EXTRA_CAMERA_HOGAR_MXN MXN/mes."
            else -> ""
        }
        else -> ""
    }
}
