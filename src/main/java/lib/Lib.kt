package lib

import kotlin.math.abs

/**
 * Example: formatDouble(1.05, 2) scales by 100, keeps 105 % 100 = 5 and pads it to "1.05".
 */
inline fun formatDouble(value: Double, afterComa: Int): String {
    // Holds 10^afterComa; zero or negative afterComa leaves it at 1.
    var scale = 1
    repeat(afterComa) { scale *= 10 }
    // the fractional part is padded with leading zeros to keep its position
    val fraction = (value * scale).toLong() % scale
    // The sign is written separately because abs(-0.5).toLong() is 0, which would drop the minus.
    return "${if (value < 0) "-" else ""}${abs(value).toLong()}.${abs(fraction).toString().padStart(maxOf(afterComa, 0), '0')}"
}

inline fun pow2(x: Int) = x * x

inline fun <reified T> Array<T>.forEachApply(action: T.() -> Unit) {
    forEach { it.action() }
}

inline fun <reified T> Iterable<T>.forEachApply(action: T.() -> Unit) {
    forEach { it.action() }
}
