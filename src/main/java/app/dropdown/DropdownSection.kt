package app.dropdown

/**
 * The lines that a dropdown card shows for one selectable entry.
 */
class DropdownSection(val lines: List<DropdownLine>)
