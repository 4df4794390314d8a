/*
 * Collection contract whose iterate visits elements between two comparable bounds.
 */
package lib

interface SortList<E : Any, S : Comparable<S>> {
    fun iterate(begin: S, end: S, iterate: InsideIterator.(E) -> Unit = {})
    fun add(element: E)
    fun addAll(elements: List<E>)
    val size: Int
}
