/*
 * Wraps a copy of the list, so the source stays unchanged.
 */
@file:JvmName("QueueOnListKt")

package lib

import kotlin.ExperimentalStdlibApi

inline fun <T : Any> List<T>.toQueue(): QueueOnList<T> = QueueOnList(toMutableList())

@ExperimentalStdlibApi
private inline fun todo() {
}
