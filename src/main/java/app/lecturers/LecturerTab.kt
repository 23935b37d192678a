package app.lecturers

/**
 * A tab of the staff overview, as the lecturer_info config names it: the lecturers of the
 * student's department, and the staff that is absent.
 */
enum class LecturerTab {
    LECTURERS,
    ABSENT
}
