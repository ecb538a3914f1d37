/*
 * Three privacy levels, each carrying a display label and a short description string.
 */
package com.garneto.app.navigation.settings

enum class PrivacyLevel(val label: String, val desc: String) {
    STANDARD("Estándar",  "Logs locales, telemetría mínima"),
    HIGH    ("Alto",      "Reconocimiento facial desactivado por defecto"),
    MAXIMUM ("Máximo",    "Sin telemetría, sin analytics"),
}
