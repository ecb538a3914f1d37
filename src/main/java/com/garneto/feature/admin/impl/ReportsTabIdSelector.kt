/*
 * Picks a report's key from the id of its reporte.
 */
package com.garneto.feature.admin.impl

private object ReportsTabIdSelector : Function1<ReportWithCamera, Any> {
    override fun invoke(report: ReportWithCamera): Any = report.reporte.id
}
