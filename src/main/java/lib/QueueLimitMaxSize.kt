/*
 * Bounds a wrapped queue to maxSize by evicting from the head before each insert; other operations
 * delegate.
 */
package lib

class QueueLimitMaxSize<T : Any>(val maxSize: Int, val queue: Queue<T> = QueueOnList()) : Queue<T> {

    override fun offer(obj: T): Boolean {
        // With maxSize 3 holding a, b, c, offering d removes a, leaving b, c, d.
        while (queue.size >= maxSize)
            queue.remove()

        return queue.offer(obj)
    }

    override fun deepCopy(elementDeepCopy: (T) -> T): Queue<T> {
        return QueueLimitMaxSize(maxSize, queue.deepCopy(elementDeepCopy))
    }

    override val hasNext get() = queue.hasNext
    override fun clear() = queue.clear()
    override fun element(): T = queue.element()
    override fun iterator(): Iterator<T> = queue.iterator()
    override fun remove(): T = queue.remove()
}
