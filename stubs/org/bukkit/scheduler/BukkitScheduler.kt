// Stand-in for Bukkit's scheduler (see org/bukkit/Bukkit.kt): the host advances ticks and each timer
// runs when due, on the ticking thread.
package org.bukkit.scheduler

import org.bukkit.plugin.Plugin
import java.util.function.Consumer

class BukkitTask internal constructor(val plugin: Plugin, private val task: Consumer<in BukkitTask>, var nextTick: Long, private val period: Long) {
    internal var cancelled = false

    fun cancel() {
        cancelled = true
    }

    internal fun run() {
        nextTick += maxOf(period, 1)
        try {
            task.accept(this)
        } catch (e: Exception) {
            System.err.println("Task of ${plugin.name} threw an exception: $e")
        }
    }
}

class BukkitScheduler {
    private var currentTick = 0L
    private val tasks = mutableListOf<BukkitTask>()

    fun runTaskTimer(plugin: Plugin, task: Runnable, delay: Long, period: Long): BukkitTask =
        runTaskTimer(plugin, Consumer { task.run() }, delay, period)

    fun runTaskTimer(plugin: Plugin, task: Consumer<in BukkitTask>, delay: Long, period: Long): BukkitTask =
        runTaskTimerAsynchronously(plugin, task, delay, period)

    /**
     * This stub runs the timer on the ticking thread inside tick(), unlike Bukkit, whose
     * asynchronous timers run off the main server thread.
     */
    fun runTaskTimerAsynchronously(plugin: Plugin, task: Consumer<in BukkitTask>, delay: Long, period: Long): BukkitTask =
        BukkitTask(plugin, task, currentTick + delay, period).also { tasks += it }

    internal fun tick() {
        currentTick++
        tasks.removeIf { it.cancelled }
        tasks.toList().filter { it.nextTick <= currentTick }.forEach { it.run() }
    }
}
