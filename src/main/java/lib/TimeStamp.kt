/*
 * A point in time in milliseconds, as getTime reads it.
 */
package lib

@JvmInline
value class TimeStamp(val ms: Long)
