/*
 * Null-returning and stack-style aliases built only on hasNext, element and remove.
 */
@file:JvmName("QueueKt")

package lib

inline fun <T : Any> Queue<T>.isEmpty() = !hasNext
inline fun <T : Any> Queue<T>.peek(): T? = if (hasNext) element() else null
inline fun <T : Any> Queue<T>.front(): T? = peek()
inline fun <T : Any> Queue<T>.push(obj: T) = offer(obj)
inline fun <T : Any> Queue<T>.poll(): T? = if (hasNext) remove() else null
inline fun <T : Any> Queue<T>.pop(): T = remove()
inline fun <T : Any> Queue<T>.dropWhile(f: (T) -> Boolean) {
    while (true) {
        // Stops at the first element f rejects; an empty queue returns at once.
        val head = peek() ?: return
        if (!f(head)) break
        pop()
    }
}
/**
 * Counts by full iteration, so each read walks the queue.
 */
inline val <T : Any> Queue<T>.size: Int get() = count()
