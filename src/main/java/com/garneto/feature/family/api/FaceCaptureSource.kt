/*
 * Origins a face capture can have.
 */
package com.garneto.feature.family.api

/**
 * Each origin carries a fixed Spanish label in displayName.
 */
enum class FaceCaptureSource(val displayName: String) {
    SELFIE_ONBOARDING("Selfie inicial"),
    CAMERA_LIVE("Cámara en vivo"),
    CAMERA_EVENT("Detección de evento"),
    GALLERY("Galería"),
    LEGACY_AVATAR("Avatar migrado")
}
