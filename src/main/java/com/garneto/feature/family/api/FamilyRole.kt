/*
 * Fixes each role's Spanish label and four permission flags, in constructor order.
 */
package com.garneto.feature.family.api

enum class FamilyRole(
    val displayName: String,
    val canManageMembers: Boolean,
    val canManageSettings: Boolean,
    val canInviteMembers: Boolean,
    val canViewAllCameras: Boolean
) {
    /**
     * Only OWNER may manage members or settings and invite; FAMILY and EMERGENCY may view all
     * cameras.
     */
    OWNER("Propietario", true, true, true, true),
    FAMILY("Familia", false, false, false, true),
    GUEST("Invitado", false, false, false, false),
    VETADO("Vetado", false, false, false, false),
    EMERGENCY("Emergencia", false, false, false, true)
}
