package notifications

/**
 * The count shown on the menu item of a module, by its module key; a null count shows no badge.
 */
data class Badge(val key: String, val count: Int?)
