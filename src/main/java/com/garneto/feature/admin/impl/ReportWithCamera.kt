/*
 * Pairs a Reporte entity with a camera name in one immutable value.
 */
package com.garneto.feature.admin.impl

import com.garneto.core.database.entity.Reporte

data class ReportWithCamera(
    val reporte: Reporte,
    val cameraName: String
)
