/*
 * Caps the list at maxSize elements by dropping the oldest from the front on each add.
 */
package app.timetable.ui

class BoundedList<K>(private val maxSize: Int) : ArrayList<K>() {
    override fun add(element: K): Boolean {
        val added = super.add(element)
        if (size > maxSize) {
            removeRange(0, size - maxSize)
        }
        return added
    }
}
