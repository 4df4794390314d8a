package lib

/**
 * Condition must be false on a prefix and true after it; returns the first true index, or null
 * when none.
 */
fun <E> List<E>.binarySearchFirstIndex(condition: (E) -> Boolean): Int? {
    // Bounds start one outside each end, so m is always a valid index.
    var l = -1
    var r = size
    while (l + 1 < r) {
        // Unsigned shift keeps the midpoint right even if l + r overflows Int.
        val m = (l + r).ushr(1) // > l, < r
        if (condition(this[m])) r = m
        else l = m
    }
    // r still at size means no element met the condition.
    return if (r == size) null else r
}

/**
 * Condition must be true on a prefix; returns the last true index, or null when none, including an
 * empty list.
 */
fun <E> List<E>.binarySearchLastIndex(condition: (E) -> Boolean): Int? {
    var l = -1
    var r = size
    while (l + 1 < r) {
        val m = (l + r).ushr(1)
        // A true condition moves l up, so l ends on the last true index.
        if (condition(this[m])) l = m
        else r = m
    }
    return if (l == -1) null else l
}

/**
 * Searches within a range of integers. Range is inclusive of both [first] and [last] elements.
 * The condition is assumed to be false for a (possibly empty) prefix of the range and true for the rest.
 *
 *  @param condition lambda function taking [Int] value to boolean test
 *
 *  @return smallest value i such that condition(i) = true or null if condition is false for all elements
 */
fun IntRange.binarySearchFirstIndex(condition: (Int) -> Boolean): Int? {
    // Starts one outside each end, so condition is never called on first - 1 or last + 1.
    var l = first - 1
    var r = last + 1
    while (l + 1 < r) {
        // Adding half the gap to l avoids the sum l + r, which overflows near Int.MAX_VALUE.
        val m = l + (r - l).ushr(1)
        if (condition(m)) r = m
        else l = m
    }
    // r still at last + 1 means the condition was false everywhere.
    return if (r == last + 1) null else r
}
