/*
 * Keeps a backing list ordered by the key toComparable gives each element, and answers key-range
 * queries over it. Inserts find their slot by binary search, so order holds without re-sorting.
 * Range walks visit matching indices from highest to lowest and pass each element to a callback
 * that may remove it.
 */
package lib

class SortedMutableList<TElement : Any, TComparable : Comparable<TComparable>>(
    @PublishedApi internal val list: MutableList<TElement> = arrayListOf(),
    val toComparable: (TElement) -> TComparable
) : SortList<TElement, TComparable> {
    override val size get() = list.size

    init {
        ASSERT { list.isSorted { toComparable(it) } }
    }

    inline fun forEach(lambda: (TElement) -> Unit) {
        for (element in list)
            lambda(element)
    }

    /**
     * The callback may delete the element at index; since the walk moves downward, a removal
     * shifts only indices already visited.
     */
    fun handleResult(index: Int, iterate: (InsideIterator.(TElement) -> Unit)) {
        iterate(object : InsideIterator {
            override fun remove() {
                list.removeAt(index)
            }
        }, list[index])
    }

    inline fun toList(begin: TComparable, end: TComparable): MutableList<TElement> {
        val result = arrayListOf<TElement>()
        iterate(begin, end) {
            result += it
        }
        return result
    }

    override fun iterate(
        begin: TComparable,
        end: TComparable,
        iterate: InsideIterator.(TElement) -> Unit
    ) {
        fun iterateReversed(rightIndex: Int, leftIndex: Int) {
            for (index in (rightIndex downTo leftIndex)) {
                handleResult(index, iterate)
            }
        }
        // When begin is above end the range wraps: first keys at or above begin up to the list
        // end, then keys up to end from index 0. With keys 1,3,5,7, begin 6 and end 2, this visits
        // 7, then 1.
        if (begin > end) {
            val leftIndex = list.binarySearchFirstIndex { toComparable(it) >= begin }
            if (leftIndex != null)
                iterateReversed(list.lastIndex, leftIndex)
        }
        val rightIndex = list.binarySearchLastIndex { toComparable(it) <= end }
        val leftIndex = if (begin <= end) list.binarySearchFirstIndex {
            toComparable(it) >= begin
        } else 0
        if (leftIndex == null || rightIndex == null) return
        iterateReversed(rightIndex, leftIndex)
    }

    private fun _add(element: TElement) {
        // Inserts after all equal keys: with keys 1,2,2,3 a new 2 lands at index 3; null means no
        // larger key, so it is appended.
        val insertIndex =
            list.binarySearchFirstIndex { toComparable(element) < toComparable(it) } ?: list.size
        list.add(insertIndex, element)
        ASSERT { list.isSorted { toComparable(it) } }
    }

    override fun add(element: TElement) {
        _add(element)
    }

    override fun addAll(elements: List<TElement>) {
        for (element in elements) {
            _add(element)
        }
    }
}

// Checks are disabled; the lambda is never invoked.
private inline fun ASSERT(lambda: () -> Unit) {
}
