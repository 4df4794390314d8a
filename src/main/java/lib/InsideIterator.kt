/*
 * Declares one operation, remove, taking no arguments and returning nothing.
 */
package lib

interface InsideIterator {
  fun remove()
}
