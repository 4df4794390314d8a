/*
 * Takes a one-time snapshot of JVM and host metrics when the object is built. Each property is
 * computed through logVal, which also appends its name and string value to this instance's values
 * list, in declaration order. Memory and disk byte counts are divided by MEGA, so 512_000_000
 * bytes becomes 512.0.
 */
package lib

import java.io.File
import java.lang.management.ManagementFactory

class JvmInfo : ILogVal {
    val maxMemory: Float = logVal(::maxMemory.name) { Runtime.getRuntime().maxMemory() / MEGA }

    val usedMemory: Float = logVal(::usedMemory.name) { (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / MEGA }

    val currentThreads: Int = logVal(::currentThreads.name) { Thread.activeCount() }

    val availableProcessors: Int = logVal(::availableProcessors.name) { Runtime.getRuntime().availableProcessors() }

    val systemLoadAverage: Float = logVal(::systemLoadAverage.name) { ManagementFactory.getOperatingSystemMXBean().systemLoadAverage.toFloat() }

    val currentThreadCpuTime: Long = logVal(::currentThreadCpuTime.name) { ManagementFactory.getThreadMXBean().currentThreadCpuTime }

    /**
     * Blocks construction for about 500 ms, because customCpuUsage sleeps between its two samples.
     */
    val cpuUsage: Float = logVal(::cpuUsage.name) { customCpuUsage() }

    val totalSpace: Float = logVal(::totalSpace.name) { File(".").totalSpace / MEGA }

    val freeSpace: Float = logVal(::freeSpace.name) { File(".").freeSpace / MEGA }

    val stackSizeMB: Float = logVal(::stackSizeMB.name) { 0F }

    val version: String = logVal(::version.name) { System.getProperties().get("java.runtime.version").toString() }

}
