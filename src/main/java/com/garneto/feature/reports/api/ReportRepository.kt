/*
 * Suspending contract for submitting reports, fetching pending ones, and marking a report as
 * useful or a false positive.
 */
package com.garneto.feature.reports.api

interface ReportRepository {
    suspend fun submitReport(report: ReportDto): Result<Unit>
    suspend fun fetchPendingReports(): List<ReportDto>
    suspend fun markAsUseful(reportId: String)
    suspend fun markAsFalsePositive(reportId: String)
}
