/*
 * Yields child paths, or an empty list when the file is missing, not a directory, or unreadable.
 */
package lib

import java.io.File

fun File.childPathsOrEmpty() : List<String> =
    if (exists()) (listFiles()?.toList() ?: emptyList()).map { it.path } else emptyList()
