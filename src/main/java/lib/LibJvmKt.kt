@file:JvmName("LibJvmKt")

package lib

import java.lang.management.ManagementFactory
import java.lang.management.RuntimeMXBean
import java.net.Socket
import java.net.SocketException

val SERVER_WEB_PORT = System.getenv("PORT")?.toIntOrNull() ?: 8080

val KTOR_WAIT = false

const val MEGA = 1_000_000F

/**
 * A successful connect means something is listening. Refused connections are SocketExceptions and
 * give false, while other IO errors propagate.
 */
fun isPortInUse(host: String, port: Int): Boolean {
    try {
        val socket = Socket(host, port)
        socket.close()
        return true
    } catch (e: SocketException) {
        return false
    }
}

/**
 * Returns the value unchanged and appends its string form to the receiver's log.
 */
inline fun <T> ILogVal.logVal(name: String, getValue: () -> T): T {
    val value = getValue()
    values.add(ILogVal.ValInfo(name, value.toString()))
    return value
}

/**
 * Each receiver gets its own list, created on first access.
 */
val ILogVal.values: MutableList<ILogVal.ValInfo> by LazyExtensionVariable<MutableList<ILogVal.ValInfo>, ILogVal>(weak = true) { mutableListOf() }

val ILogVal.strValues: List<String> inline get() = values.map { "${it.name}: ${it.value}" }



fun customCpuUsage(): Float {
    // Получаем OperatingSystemMXBean для доступа к информации о процессоре
    var osBean = ManagementFactory.getOperatingSystemMXBean() as com.sun.management.OperatingSystemMXBean

    // Получаем RuntimeMXBean для времени работы JVM
    val runtimeMXBean: RuntimeMXBean = ManagementFactory.getRuntimeMXBean()

    // Получаем количество доступных процессоров
    val availableProcessors = osBean.availableProcessors

    // Время работы и время CPU до вызова метода
    val prevUpTime = runtimeMXBean.uptime  // Время работы JVM в миллисекундах
    val prevProcessCpuTime = osBean.processCpuTime  // Время CPU для текущего процесса в наносекундах

    // Подождем 500 мс для получения более точных данных
    var cpuUsage = 0f
    try {
        // An interrupt only shortens the sampling window.
        Thread.sleep(500)
    } catch (e: Exception) {
    }

    // Получаем аналогичные данные через 500 мс
    osBean = ManagementFactory.getOperatingSystemMXBean() as com.sun.management.OperatingSystemMXBean  // Повторно получаем данные
    val upTime = runtimeMXBean.uptime
    val processCpuTime = osBean.processCpuTime

    // Рассчитываем время работы CPU и время работы JVM между двумя измерениями
    val elapsedCpu = processCpuTime - prevProcessCpuTime
    // Example: 1,000,000,000 ns of CPU over 500 ms on 2 processors gives 1e9 / (500 * 10000 * 2) =
    // 100, capped to 99. Nanoseconds over milliseconds times 10^4 yields a percent.
    val elapsedTime = upTime - prevUpTime

    // Рассчитываем процент загрузки CPU
    cpuUsage = minOf(99f, elapsedCpu / (elapsedTime * 10000f * availableProcessors))

    // Возвращаем рассчитанный процент
    return cpuUsage
}



val StackTraceElement.prettyString: String inline get() = "\t$className-$methodName ($fileName:$lineNumber)"

inline fun getStackTraceString(t: Throwable): String? = buildString {
    appendln("Custom EXCEPTION log in actual.jvm:")
    appendln("${t::class.java.name}: ${t.message}")
    t.stackTrace.forEach { appendln(it.prettyString) }
}

/**
 * Index 0 is the frame where the exception is created. An out-of-range depth yields an empty
 * string.
 */
inline fun getCodeLineInfo(depth: Int): String = try {
    throw Exception()
} catch (e: Throwable) {
    e.stackTrace.getOrNull(depth)?.prettyString ?: ""
}
