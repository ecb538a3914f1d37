/*
 * Enumerates relations to the family, each pairing an emoji with a Spanish display label.
 */
package com.garneto.feature.family.api

/**
 * Emojis repeat across entries (SON and BROTHER share one), so identify a relation by its
 * constant, not its emoji.
 */
enum class FamilyRelation(val emoji: String, val displayName: String) {
    SPOUSE("💑", "Cónyuge"),
    PARTNER("❤️", "Pareja"),
    FATHER("👨", "Padre"),
    MOTHER("👩", "Madre"),
    SON("👦", "Hijo"),
    DAUGHTER("👧", "Hija"),
    BROTHER("👦", "Hermano"),
    SISTER("👧", "Hermana"),
    GRANDFATHER("👴", "Abuelo"),
    GRANDMOTHER("👵", "Abuela"),
    UNCLE("👨", "Tío"),
    AUNT("👩", "Tía"),
    NEPHEW("👦", "Sobrino"),
    NIECE("👧", "Sobrina"),
    COUSIN("👫", "Primo"),
    FRIEND("👥", "Amigo"),
    NEIGHBOR("🏠", "Vecino"),
    COLLEAGUE("💼", "Colega"),
    EMPLOYEE("👷", "Empleado"),
    EMPLOYER("👔", "Jefe"),
    OTHER("❓", "Otro")
}
