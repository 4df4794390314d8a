/*
 * Reads the clock into TimeStamp values and provides arithmetic and ordering between stamps and
 * intervals.
 */
package lib

fun getTime() = TimeStamp(System.currentTimeMillis())

/**
 * Fixed on first access, so elapsed time counts from the first read.
 */
val startTime by lazy { getTime() }

fun getTimeSinceLaunch() = getTime() - startTime

private var cache: TimeStamp? = null

/**
 * Calls share one stamp until the runLater callback clears it, after which the next call reads the
 * clock again.
 */
fun getCachedTime(): TimeStamp {
    if (cache == null) {
        cache = getTime()
        runLater {
            cache = null
        }
    }
    return cache!!
}

operator fun TimeStamp.minus(t: TimeStamp) = TimeInterval(this.ms - t.ms)
operator fun TimeStamp.plus(t: TimeInterval) = TimeStamp(ms + t.ms)

operator fun TimeInterval.plus(t: TimeInterval) = TimeInterval(ms + t.ms)

operator fun TimeInterval.minus(t: TimeInterval) = TimeInterval(ms - t.ms)
operator fun TimeInterval.div(i: Int) = TimeInterval(ms / i)
operator fun TimeInterval.times(i: Int) = TimeInterval(ms * i)
operator fun TimeStamp.compareTo(other: TimeStamp) =
    if (ms < other.ms) -1 else if (ms == other.ms) 0 else 1
operator fun TimeInterval.compareTo(other: TimeInterval) =
    if (ms < other.ms) -1 else if (ms == other.ms) 0 else 1

operator fun TimeInterval.div(t: TimeInterval) = ms / t.ms
/**
 * Fractional seconds, e.g. 1500 ms gives 1.5.
 */
val TimeInterval.s get() = ms.toFloat() / 1000
