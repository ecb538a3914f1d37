package com.garneto.feature.reports.impl

import androidx.compose.ui.graphics.Color
import com.garneto.core.designsystem.R
import com.garneto.core.designsystem.theme.AlefColors

/**
 * What a report is about. [essentia] is the code sent to the relay and stored in the local row
 * (the admin panel reads "face", "vehicle" and "package"); [labelResId] names it on the card.
 */
enum class ReportType(val essentia: String, val labelResId: Int, val color: Color) {
    FACE("face", R.string.report_type_face, AlefColors.error),
    VEHICLE("vehicle", R.string.report_type_vehicle, AlefColors.warning),
    PACKAGE("package", R.string.report_type_package, AlefColors.caution),
    SUSPICIOUS("suspicious", R.string.report_type_suspicious, AlefColors.brandSecondary),
}
