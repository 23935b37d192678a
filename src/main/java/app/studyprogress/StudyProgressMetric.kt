/*
 * Four named study-progress metrics, with ordinals following declaration order.
 */
package app.studyprogress

enum class StudyProgressMetric {
    DROP_DOWN,
    AVERAGE_RESULT,
    ACCOMPLISHED_PERCENTAGE,
    ACHIEVED_ECS
}
