package com.garneto.feature.admin.impl

/**
 * Uses the report id as the list key, so ids must be unique.
 */
private object ReportsTabIdSelector : Function1<ReportWithCamera, Any> {
    override fun invoke(it: ReportWithCamera): Any = it.reporte.id
}
