/*
 * Checks the numeric helpers: binary search for the first or last match, the range search near
 * negative and maximal bounds, integer abs, square root and square, fixed-digit double formatting,
 * and forEachApply.
 */
package lib

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class NumbersTest {
    @Test
    fun binarySearchFindsFirstAndLast() {
        val list = listOf(1, 3, 3, 5)
        // The predicate holds from some point on; index 1 is the first 3.
        assertEquals(1, list.binarySearchFirstIndex { it >= 3 })
        assertEquals(2, list.binarySearchLastIndex { it <= 3 })
        // On a range the result is the value, not a position: 7*7=49 < 50 and 8*8=64 >= 50.
        assertEquals(8, (0..100).binarySearchFirstIndex { it * it >= 50 })
        assertNull(list.binarySearchFirstIndex { it > 5 })
        assertNull(list.binarySearchLastIndex { it < 1 })
        assertNull(emptyList<Int>().binarySearchLastIndex { true })
    }

    /**
     * The timeout stops the test if the search never terminates.
     */
    @Test(timeout = 5000)
    fun rangeSearchHandlesNegativeAndLargeBounds() {
        assertEquals(-3, (-10..10).binarySearchFirstIndex { it >= -3 })
        assertEquals(-3, (-10..-1).binarySearchFirstIndex { it >= -3 })
        assertNull((-10..-1).binarySearchFirstIndex { it > 0 })
        val top = Int.MAX_VALUE - 1
        // Every probed value must lie inside the range; these bounds sit just below Int.MAX_VALUE,
        // where their sum overflows Int.
        assertEquals(top - 2, (top - 10..top).binarySearchFirstIndex { check(it in top - 10..top); it >= top - 2 })
    }

    @Test
    fun intHelpers() {
        assertEquals(8, (-8).abs)
        assertEquals(7, 7.abs)
        // Negating MIN_VALUE overflows back to itself, so abs leaves it unchanged.
        assertEquals(Int.MIN_VALUE, Int.MIN_VALUE.abs)
        // Expects the ceiling of the square root: 10 gives 4 because 3*3 < 10 <= 4*4, while 16
        // gives exactly 4.
        assertEquals(listOf(0, 4, 4, 44722, 34642, 46341),
            listOf(0, 10, 16, 2_000_000_000, 1_200_000_000, Int.MAX_VALUE).map { sqrt(it) })
        assertEquals(49, pow2(-7))
    }

    @Test
    fun formatDoublePadsTheFraction() {
        assertEquals("1.05", formatDouble(1.05, 2))
        assertEquals("3.141", formatDouble(3.14159, 3))
        // The fraction is truncated, not rounded: 2.007 gives 2.00 and 3.14159 gives 3.141.
        assertEquals("2.00", formatDouble(2.007, 2))
        assertEquals("-1.50", formatDouble(-1.5, 2))
        // The sign is kept even when the integer part is zero.
        assertEquals("-0.50", formatDouble(-0.5, 2))
        // 3e9 exceeds Int.MAX_VALUE, so the integer part must not pass through Int.
        assertEquals("3000000000.25", formatDouble(3e9 + 0.25, 2))
    }

    @Test
    fun forEachApplyRunsOnEachReceiver() {
        val seen = mutableListOf<Int>()
        // Inside the block, length refers to each element, which serves as the receiver.
        listOf("a", "bb").forEachApply { seen += length }
        arrayOf("ccc").forEachApply { seen += length }
        assertEquals(listOf(1, 2, 3), seen)
    }
}
