package lib

/**
 * True when the keys never decrease along the list; equal neighbours count as sorted.
 */
fun <E, S : Comparable<S>> List<E>.isSorted(key: (E) -> S): Boolean =
    asSequence().zipWithNext().all { (a, b) -> key(a) <= key(b) }
