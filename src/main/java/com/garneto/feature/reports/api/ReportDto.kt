package com.garneto.feature.reports.api

/**
 * DTO de reportes para la API
 */
data class ReportDto(
    val id: String,
    val cameraId: String,
    val essentia: String,
    val latitude: Double,
    val longitude: Double,
    val isVetado: Boolean,
    val createdAt: Long
)
