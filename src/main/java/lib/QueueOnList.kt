/*
 * List-backed queue: offer appends at the tail and remove takes index 0, preserving insertion
 * order.
 */
package lib

inline class QueueOnList<T : Any>(val list: MutableList<T> = mutableListOf()) : Queue<T> {

    override fun offer(obj: T): Boolean {
        list.add(obj)
        return true
    }

    /**
     * Builds a new list through the copier, leaving this queue untouched.
     */
    override fun deepCopy(elementDeepCopy: (T) -> T): Queue<T> {
        return QueueOnList(list.map { elementDeepCopy(it) }.toMutableList())
    }

    /**
     * Throws when empty; poll checks hasNext first.
     */
    override fun remove() = list.removeAt(0)
    override fun element() = list.first()
    override val hasNext get() = list.isNotEmpty()
    override fun iterator(): Iterator<T> = list.iterator()
    override fun clear() = list.clear()
}
