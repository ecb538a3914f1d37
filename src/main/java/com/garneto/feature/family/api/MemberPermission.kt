/*
 * Permissions that can be granted to a family member, each carrying a Spanish display name and a
 * description for UI text.
 */
package com.garneto.feature.family.api

/**
 * Declaration order fixes each constant's ordinal and the order that entries and values() return,
 * so reordering changes both.
 */
enum class MemberPermission(val displayName: String, val description: String) {
    RECEIVE_ALERTS("Recibir alertas", "Recibe notificaciones cuando se detecta una persona"),
    GEOFENCING("Geovallas", "Puede crear y editar zonas de detección"),
    VIEW_CAMERAS("Ver cámaras", "Puede ver las cámaras en vivo"),
    VIEW_RECORDINGS("Ver grabaciones", "Puede acceder a las grabaciones del historial"),
    INVITE_MEMBERS("Invitar miembros", "Puede invitar nuevos miembros a la familia"),
    MANAGE_SETTINGS("Administrar ajustes", "Puede cambiar la configuración de la cuenta"),
    MANAGE_PAYMENTS("Gestionar pagos", "Puede ver y manage methods de pago"),
    EXPORT_DATA("Exportar datos", "Puede exportar datos personales")
}
