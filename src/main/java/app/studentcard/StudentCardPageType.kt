package app.studentcard

import androidx.annotation.StringRes
import com.velsazo.stucommdemo.R

/**
 * The pages of the student card screen, each with the title of its tab.
 */
enum class StudentCardPageType(@StringRes val titleRes: Int) {
    STUDENT_CARD(R.string.student_card_tab_student_card),
    STUDENT_INFO(R.string.student_card_tab_student_info),
    STUDENT_INTERNSHIP(R.string.student_card_tab_internship),
    STUDENT_LIBRARY_CARD(R.string.student_card_tab_library_card)
}
