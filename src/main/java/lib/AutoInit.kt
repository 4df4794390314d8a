/*
 * Holds Unit; initializing it prints AutoInit once.
 */
package lib

val autoInit = run { println("AutoInit") }
