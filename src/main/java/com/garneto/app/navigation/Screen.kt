package com.garneto.app.navigation

/**
 * Routes of the NavHost. Routes with arguments build their concrete path with createRoute.
 * Settings sub-screens live under "settings/" so AlefNavHost keeps the Settings tab selected.
 */
sealed class Screen(val route: String) {
    data object Onboarding : Screen("onboarding")
    data object Lock : Screen("lock")
    data object Home : Screen("home")
    data object Community : Screen("community")
    data object Alerts : Screen("alerts")
    data object Settings : Screen("settings")
    data object Family : Screen("family")
    data object FamilySimilarity : Screen("family_similarity")
    data object Itinerary : Screen("itinerary")
    data object Timeline : Screen("timeline")
    data object Store : Screen("store")
    data object Messaging : Screen("messaging")
    data object Pricing : Screen("settings/pricing")
    data object Licenses : Screen("settings/licenses")
    data object PaymentMethods : Screen("settings/payment")
    data object BillingHistory : Screen("settings/billing")
    data object QuietHours : Screen("settings/quiet-hours")
    data object CameraList : Screen("settings/cameras")
    data object AddCamera : Screen("settings/add-camera")
    data object DetectionZones : Screen("settings/zones")
    data object TwoFactor : Screen("settings/two-factor")
    data object Terms : Screen("settings/terms")
    data object Privacy : Screen("settings/privacy")
    data object CameraGrid : Screen("settings/camera-grid")
    data object Analytics : Screen("settings/analytics")
    data object Maps : Screen("settings/maps")
    data object Reports : Screen("settings/reports")
    /** Share this device: an invitation QR for another device to join the tenant. */
    data object ShareDevice : Screen("settings/share-device")
    data object RegistrationSuccess : Screen("auth/success")

    /** Confirm a scanned invitation QR payload (its text, URL-encoded); invitation links land here too. */
    data object QrConfirm : Screen("auth/qr/{qrData}") {
        fun createRoute(qrData: String) = "auth/qr/${android.net.Uri.encode(qrData)}"
    }

    data object CameraDetail : Screen("camera/{cameraId}") {
        fun createRoute(cameraId: String) = "camera/$cameraId"
    }

    data object AlertDetail : Screen("alerts/{alertId}") {
        fun createRoute(alertId: String) = "alerts/$alertId"
    }

    /** Subscription checkout; the payment result deep links `/payment/{tier}` land here too. */
    data object Checkout : Screen("checkout/{tier}") {
        fun createRoute(tier: String) = "checkout/$tier"
    }

    /** The graph appends "?installments={installments}" to this route. */
    data object PackCheckout : Screen("checkout/pack/{packId}") {
        fun createRoute(packId: String) = "checkout/pack/$packId"
    }

    data object PackDetail : Screen("store/pack/{packId}") {
        fun createRoute(packId: String) = "store/pack/$packId"
    }

    data object HelpCenter : Screen("settings/help/{topic}") {
        fun createRoute(topic: String) = "settings/help/$topic"
    }

    data object AddPaymentMethod : Screen("settings/payment/add/{profileId}") {
        fun createRoute(profileId: String) = "settings/payment/add/$profileId"
    }

    /** A null slot id opens the editor for a new slot ("new"). */
    data object ItineraryEditor : Screen("itinerary/slot/{slotId}") {
        fun createRoute(slotId: String?) = "itinerary/slot/${slotId ?: "new"}"
    }

    /** A null rule id opens the editor for a new global rule ("new"). */
    data object ItineraryGlobalRuleEditor : Screen("itinerary/rule/{ruleId}") {
        fun createRoute(ruleId: String?) = "itinerary/rule/${ruleId ?: "new"}"
    }

    data object Chat : Screen("messaging/{conversationId}") {
        fun createRoute(conversationId: String) = "messaging/$conversationId"
    }
}
