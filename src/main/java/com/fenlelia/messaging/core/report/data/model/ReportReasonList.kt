/*
 * Groups report reasons with one locale string for the whole set.
 */
package com.fenlelia.messaging.core.report.data.model

data class ReportReasonList(val reasons: List<ReportReason>, val locale: String)
