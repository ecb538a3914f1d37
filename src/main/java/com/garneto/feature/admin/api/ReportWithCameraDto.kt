/*
 * Plain data record joining one report to its camera's id, name and coordinates.
 */
package com.garneto.feature.admin.api

data class ReportWithCameraDto(
    val reporteId: String,
    val cameraId: String,
    val cameraName: String,
    val essentia: String,
    val latitude: Double,
    val longitude: Double,
    val isVetado: Boolean,
    val createdAt: Long,
)
