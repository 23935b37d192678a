package app.dropdown

import com.velsazo.stucommdemo.R

/**
 * How a line of a dropdown section is drawn: its text style and whether it is bold.
 */
enum class LineType(val style: Int, val isBold: Boolean) {
    TITLE(R.style.DropdownLineTitle, true),
    SUBTITLE(R.style.DropdownLineSubtitle, false),
    DESCRIPTION(R.style.DropdownLineDescription, false),
    TITLE_SMALL_SINGLE_LINE(R.style.DropdownLineTitleSmallSingleLine, true),
    TITLE_SMALL_SINGLE_LINE_GREY(R.style.DropdownLineTitleSmallSingleLineGrey, true)
}
