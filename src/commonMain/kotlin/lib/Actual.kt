/*
 * Declares per-platform hooks for the clock, deferred and delayed callbacks, and throwable
 * logging.
 */
package lib

expect fun timeMs(): Long

expect fun runLater(lambda: () -> Unit)

expect fun setTimeout(timeMs: Int, lambda: () -> Unit)

expect fun logThrowable(throwable: Throwable)
