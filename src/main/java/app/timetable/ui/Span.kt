/*
 * Holds a range with a start that can change and a fixed end.
 */
package app.timetable.ui

class Span(
    var start: Int,
    val end: Int
)
