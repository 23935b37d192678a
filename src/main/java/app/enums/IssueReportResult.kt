package app.enums

/**
 * How sending a support issue ended: the overlay that follows shows success or failure.
 */
enum class IssueReportResult {
    ISSUE_REPORT_SUCCESS,
    ISSUE_REPORT_FAILED
}
