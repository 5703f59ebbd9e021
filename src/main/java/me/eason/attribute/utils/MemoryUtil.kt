/*
 * Reads JVM diagnostics through the standard management beans. getMemoryUsage reports current heap
 * use as a one-line megabyte string, and printThreadInfo takes getThreadInfo's snapshot of every
 * live thread and writes each thread's state, held locks and stack frames to standard output.
 */
package me.eason.attribute.utils

import java.lang.management.ManagementFactory
import java.lang.management.ThreadInfo

fun getMemoryUsage(): String {
    val memory = ManagementFactory.getMemoryMXBean()
    // Integer division truncates, so 1,572,864 bytes used gives 1 MB; the figure counts heap
    // memory only.
    val totalMemory = memory.heapMemoryUsage.used / 1024 / 1024 // 转换为MB
    return "Total Memory Usage: $totalMemory MB"
}

fun getThreadInfo(): List<ThreadInfo> {
    val threadMXBean = ManagementFactory.getThreadMXBean()
    // Passing false, false skips collecting monitor and synchronizer data, so lockedMonitors and
    // lockedSynchronizers come back as empty arrays and their sections print only their headings.
    val infos = threadMXBean.dumpAllThreads(false, false)
    return infos.toList()
}

fun printThreadInfo() {
    val threads = getThreadInfo()
    threads.forEach { threadInfo ->
        println("Thread Name: ${threadInfo.threadName}")
        println("Thread State: ${threadInfo.threadState}")
        println("Locked Monitors: ${threadInfo.lockedMonitors.size}")
        println("Locked Synchronizers: ${threadInfo.lockedSynchronizers.size}")

        println("Locked Monitors:")
        threadInfo.lockedMonitors.forEachIndexed { index, monitorInfo ->
            println("\t${index + 1}: ${monitorInfo.className} (hash: ${monitorInfo.identityHashCode})")
        }

        println("Locked Synchronizers:")
        threadInfo.lockedSynchronizers.forEachIndexed { index, lockInfo ->
            println("\t${index + 1}: ${lockInfo.className} (hash: ${lockInfo.identityHashCode})")
        }

        println("Stack Trace:")
        // For native or unknown frames, fileName can be null and lineNumber negative.
        threadInfo.stackTrace.forEachIndexed { index, stackFrame ->
            println("\t${index + 1}: ${stackFrame.className}.${stackFrame.methodName}(${stackFrame.fileName}:${stackFrame.lineNumber})")
        }

        println()
    }
}
