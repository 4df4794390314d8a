/*
 * JVM versions of the expected clock, deferral and logging functions; deferral launches coroutines
 * on GlobalScope, so callbacks run on a background dispatcher.
 */
package lib

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

actual fun timeMs(): Long = System.currentTimeMillis()

actual fun runLater(lambda: () -> Unit) {
    GlobalScope.launch {
        yield()
        // The lambda runs at least 1 ms after launch.
        delay(1)
        lambda()
    }
}

actual fun setTimeout(timeMs: Int, lambda: () -> Unit) {
    GlobalScope.launch {
        delay(timeMs.toLong())
        lambda()
    }
}

actual fun logThrowable(throwable: Throwable) {
    throwable.printStackTrace()
}
