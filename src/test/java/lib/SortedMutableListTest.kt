/*
 * Tests the key-sorted list: order by key with ties kept in insertion order, range reads that run
 * from the upper bound downwards and wrap when the bounds are swapped, and removal while
 * iterating.
 */
package lib

import kotlin.test.Test
import kotlin.test.assertEquals

class SortedMutableListTest {
    /**
     * Sorted by the pair's first component; the two entries with key 3 keep insertion order, a
     * before c.
     */
    private fun sample() = SortedMutableList<Pair<Int, String>, Int> { it.first }.apply {
        add(3 to "a")
        add(1 to "b")
        addAll(listOf(3 to "c", 2 to "d"))
    }

    private fun SortedMutableList<Pair<Int, String>, Int>.names(): List<String> {
        val names = mutableListOf<String>()
        forEach { names += it.second }
        return names
    }

    @Test
    fun keepsKeyOrderAndIteratesRanges() {
        val list = sample()
        assertEquals(listOf("b", "d", "a", "c"), list.names())
        assertEquals(4, list.size)
        // A range read walks from key 3 down to key 2, giving c, a, d.
        assertEquals(listOf("c", "a", "d"), list.toList(2, 3).map { it.second })
        // No keys fall between 4 and 9.
        assertEquals(emptyList(), list.toList(4, 9))
    }

    @Test
    fun wrappedRangeTakesTheTopThenTheBottom() {
        val list = sample()
        // With from above to, keys at or above 3 come first (c, a), then keys at or below 1 (b).
        assertEquals(listOf("c", "a", "b"), list.toList(3, 1).map { it.second })
        assertEquals(listOf("b"), list.toList(4, 1).map { it.second })
    }

    @Test
    fun removeFromInsideIterate() {
        val list = sample()
        // remove() inside the block drops the current element: a and d go, c stays.
        list.iterate(2, 3) { if (it.second != "c") remove() }
        assertEquals(listOf("b", "c"), list.names())
        assertEquals(2, list.size)
    }
}
