package badge

/**
 * A badge on a menu item: the key of the module it belongs to, and its count (null: no badge).
 */
data class CalendarMonthBuilder(val key: String, val count: Int?)
