/*
 * Exercises the queue types: the list-backed queue's push, peek, poll and pop, copying with
 * toQueue, the size-limited queue evicting its oldest entries, deep copies, and a publisher
 * fanning values out to subscribers.
 */
package lib

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

class QueueTest {
    @Test
    fun queueExtensionsOnList() {
        val queue = QueueOnList<Int>()
        assertTrue(queue.isEmpty())
        listOf(1, 2, 3, 4).forEach { queue.push(it) }
        assertEquals(1, queue.peek())
        assertEquals(4, queue.size)
        assertEquals(1, queue.poll())
        // After the poll the queue holds 2, 3, 4; dropping from the head stops at 3.
        queue.dropWhile { it < 3 }
        assertEquals(listOf(3, 4), queue.toList())
        queue.dropWhile { true }
        assertNull(queue.poll())
        assertNull(queue.peek())
        // Unlike poll and peek, which return null when empty, pop throws.
        assertFailsWith<IndexOutOfBoundsException> { queue.pop() }
    }

    @Test
    fun toQueueCopiesTheList() {
        val source = mutableListOf(1, 2)
        val queue = source.toQueue()
        // Mutating the source afterwards must leave the queue alone, so toQueue copies.
        source += 3
        assertEquals(listOf(1, 2), queue.toList())
    }

    @Test
    fun limitDropsTheOldest() {
        val limited = QueueLimitMaxSize<Int>(3)
        (1..4).forEach { limited.offer(it) }
        assertEquals(listOf(2, 3, 4), limited.toList())
        // The initial queue already exceeds the limit; offering 5 trims it down to 4 and 5.
        val over = QueueLimitMaxSize(2, listOf(1, 2, 3, 4).toQueue())
        over.offer(5)
        assertEquals(listOf(4, 5), over.toList())
    }

    @Test
    fun deepCopyCopiesElementsAndKeepsTheLimit() {
        val limited = QueueLimitMaxSize(2, listOf(StringBuilder("a")).toQueue())
        // The mapper builds new builders, so appending to the original does not reach the copy.
        val copy = limited.deepCopy { StringBuilder(it) }
        limited.element().append("!")
        copy.offer(StringBuilder("b"))
        // The copy keeps the limit of 2, so offering b and c pushes out its "a".
        copy.offer(StringBuilder("c"))
        assertEquals(listOf("a!"), limited.map { it.toString() })
        assertEquals(listOf("b", "c"), copy.map { it.toString() })
    }

    @Test
    fun publisherCallsSubscribersInOrder() {
        val publisher = Publisher<Int>()
        val seen = mutableListOf<String>()
        publisher.subscribe { seen += "first $it" }
        publisher.subscribe { seen += "second $it" }
        publisher.send(1)
        // After unsubscribeAll, sending 2 reaches no one.
        publisher.unsubscribeAll()
        publisher.send(2)
        assertEquals(listOf("first 1", "second 1"), seen)
    }
}
