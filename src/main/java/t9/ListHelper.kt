package t9

/**
 * Keeps the chosen options of a multiple-answer question.
 */
object ListHelper {

    /**
     * Adds the value to the list, or takes it out when it is there already, so that a second tap on
     * an option deselects it.
     */
    @JvmStatic
    fun addValue(list: MutableList<String>, value: String) {
        if (!list.remove(value)) {
            list.add(value)
        }
    }
}
