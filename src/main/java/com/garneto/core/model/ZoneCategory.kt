/*
 * Fixed set of zone categories, each pairing an emoji and a Spanish display label with a default
 * radius as a Float, from 30 for GARAJE to 200 for PERIMETRO.
 */
package com.garneto.core.model

enum class ZoneCategory(val emoji: String, val displayName: String, val defaultRadius: Float) {
    HOGAR("🏠", "Hogar", 50f),
    TRABAJO("💼", "Trabajo", 100f),
    ESCUELA("🏫", "Escuela", 80f),
    GARAJE("🚗", "Garaje", 30f),
    PERIMETRO("🏡", "Perímetro", 200f),
    PÚBLICO("🌳", "Público", 150f),
    OFICINA("🏢", "Oficina", 100f),
    NEGOCIO("🛒", "Negocio", 80f),
    OTRO("📍", "Otro", 50f)
}
