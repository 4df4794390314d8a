/*
 * Defines a constant marker string naming a source path.
 */
package lib

val CHECK_LIB_COMMON = "lib/src/commonMain 2"
