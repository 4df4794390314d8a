/*
 * Queue contract over non-null elements, iterable, copyable through a per-element copier.
 */
package lib

interface Queue<T : Any> : Iterable<T> {
    fun offer(obj: T): Boolean
    fun remove(): T
    fun element(): T
    val hasNext: Boolean
    fun clear()
    fun deepCopy(elementDeepCopy: (T) -> T): Queue<T>
}
