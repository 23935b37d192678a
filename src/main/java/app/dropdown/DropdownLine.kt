package app.dropdown

/**
 * One line of a dropdown section. A missing text is kept as empty, and empty lines are not drawn.
 */
class DropdownLine(text: String?, val type: LineType) {
    val text: String = text ?: ""
}
