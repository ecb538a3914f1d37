/*
 * Defines the fixed set of trackable events, each a singleton object carrying the string name that
 * trackers use as the event identifier.
 */
package com.garneto.core.analytics

/**
 * Because the class is sealed, a `when` over events must cover every object listed here. Nothing
 * checks that the names are unique.
 */
sealed class AnalyticsEvent(val name: String) {
    object AppOpened : AnalyticsEvent("app_opened")
    object OnboardingCompleted : AnalyticsEvent("onboarding_completed")
    object LoginCompleted : AnalyticsEvent("login_completed")
    object CameraPermissionGranted : AnalyticsEvent("camera_permission_granted")
    object CameraPermissionDenied : AnalyticsEvent("camera_permission_denied")
    object DetectionUploaded : AnalyticsEvent("detection_uploaded")
    object AlertTriggered : AnalyticsEvent("alert_triggered")
    object LockScreenUnlock : AnalyticsEvent("lockscreen_unlock")
    object LockScreenLockout : AnalyticsEvent("lockscreen_lockout")
    object LogoutCompleted : AnalyticsEvent("logout_completed")
    object ThemeChanged : AnalyticsEvent("theme_changed")
}
