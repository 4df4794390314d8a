/*
 * Integer absolute value without branching, and a binary-searched integer square root.
 */
package lib

@PublishedApi
internal inline val Int.absMask get() = this shr 31
/**
 * For -5, the mask is -1, the xor gives 4, and subtracting -1 gives 5.
 */
inline val Int.abs get() = (this xor absMask) - absMask

/**
 * Gives the rounded-up root, so 10 gives 4, capped at 65535.
 */
fun sqrt(value: Int) = (0..65535).binarySearchFirstIndex { it.toLong() * it >= value } ?: 65535
