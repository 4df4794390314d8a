/*
 * Broadcasts each sent value to all subscribers through one composed listener, in subscription
 * order.
 */
package lib

/**
 * (!) THREAD UNSAFE (!)
 */
class Publisher<T> {
    private var _listener: (T) -> Unit = {}

    fun send(data: T) {
        _listener(data)
    }

    fun subscribe(listener: (T) -> Unit) {
        val previous = _listener
        // Earlier subscribers run before the new one.
        _listener = {
            previous(it)
            listener(it)
        }
    }

    fun unsubscribeAll() {
        _listener = {}
    }
}
