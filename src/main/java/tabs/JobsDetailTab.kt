package tabs

/**
 * The tabs of the job detail screen: the information about the job and about the company.
 */
enum class JobsDetailTab {
    JOB_INFO,
    COMPANY_INFO
}
