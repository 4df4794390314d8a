/*
 * A duration as a millisecond count, produced by subtracting stamps.
 */
package lib

@JvmInline
value class TimeInterval(val ms: Long)
