package app.lecturers

import com.velsazo.stucommdemo.R

/**
 * A tab of the staff overview, as the lecturer_info config names it: the lecturers of the
 * student's department, and the staff that is absent. id numbers the tab; titleRes is its title.
 */
enum class LecturerTab(val id: Int, val titleRes: Int) {
    LECTURERS(0, R.string.lecturer_tab_lecturers),
    ABSENT(1, R.string.lecturer_tab_absent)
}
