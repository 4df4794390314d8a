/*
 * JVM tests for runtime info logging, per-receiver value logs, stack-trace text, lazily computed
 * extension properties, port probing and directory listing. Each test builds its own inputs, so
 * they share no state except the file-level counter that the lazy tag property bumps.
 */
package lib

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.io.path.createTempDirectory
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

/**
 * Counts how often the tag initializer runs, so the test can tell a stored value from a recomputed
 * one.
 */
private var computed = 0
/**
 * The initializer bumps the counter and returns the receiver's length: "ab" yields 2.
 */
private var String.tag: Int by LazyExtensionVariable<Int, String> { computed++; length }

class LibJvmTest {
    @Test
    fun infoLogsItsValuesInOrder() {
        // Each logged entry reads as "name: value", so the text before ": " is the name.
        val names = LibJvm.info().strValues.map { it.substringBefore(": ") }
        assertEquals(listOf("maxMemory", "usedMemory", "currentThreads", "availableProcessors",
            "systemLoadAverage", "currentThreadCpuTime", "cpuUsage", "totalSpace", "freeSpace",
            "stackSizeMB", "version"), names)
        // The weak reference should clear after GC, so info() must not keep its result reachable.
        val dropped = WeakReference(LibJvm.info())
        repeat(10) { System.gc() }
        assertNull(dropped.get())
    }

    @Test
    fun logValKeepsOneLogPerReceiver() {
        val log = object : ILogVal {}
        assertEquals(5, log.logVal("five") { 5 })
        log.logVal("none") { null }
        assertEquals(listOf("five: 5", "none: null"), log.strValues)
        // A fresh receiver starts with an empty log, so entries are not shared between instances.
        assertEquals(emptyList(), (object : ILogVal {}).strValues)
    }

    @Test
    fun diagnostics() {
        val text = getStackTraceString(IllegalStateException("boom"))!!.lines()
        assertEquals("Custom EXCEPTION log in actual.jvm:", text[0])
        assertEquals("java.lang.IllegalStateException: boom", text[1])
        assertTrue(text[2].startsWith("\tlib.LibJvmTest-diagnostics (LibJvmTest.kt:"))
        assertTrue(getCodeLineInfo(0).startsWith("\tlib.LibJvmTest-diagnostics (LibJvmTest.kt:"))
        // A depth far beyond the real stack yields an empty string rather than an exception.
        assertEquals("", getCodeLineInfo(100_000))
        val err = ByteArrayOutputStream()
        val old = System.err
        // Redirects stderr so logThrowable's output can be captured, and restores it in finally.
        System.setErr(PrintStream(err, true))
        try {
            logThrowable(RuntimeException("logged"))
        } finally {
            System.setErr(old)
        }
        assertTrue(err.toString().startsWith("java.lang.RuntimeException: logged"))
    }

    @Test
    fun lazyExtensionVariable() {
        // Builds a new String instance rather than an interned literal that other code could
        // share.
        val a = String(charArrayOf('a', 'b'))
        assertEquals(2, a.tag)
        assertEquals(2, a.tag)
        // The second read reuses the stored value, so the initializer ran once.
        assertEquals(1, computed)
        a.tag = 7
        assertEquals(7, a.tag)
        // After the explicit set, only "xyz" triggers computation, bringing the count to 2.
        assertEquals(3, "xyz".tag)
        assertEquals(2, computed)
    }

    @Test
    fun portInUse() {
        val host = InetAddress.getLoopbackAddress().hostAddress
        // Port 0 lets the OS pick a free port; the backlog is 1.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        assertTrue(isPortInUse(host, server.localPort))
        server.close()
        // Once the socket is closed, the same port is expected to be free.
        assertFalse(isPortInUse(host, server.localPort))
    }

    @Test
    fun childPathsOrEmpty() {
        val dir = createTempDirectory().toFile()
        val file = File(dir, "a.txt").apply { writeText("a") }
        assertEquals(listOf(file.path), dir.childPathsOrEmpty())
        // A plain file and a missing path both yield an empty list instead of failing.
        assertEquals(emptyList(), file.childPathsOrEmpty())
        assertEquals(emptyList(), File(dir, "missing").childPathsOrEmpty())
        dir.deleteRecursively()
    }
}
