// Stand-in for Bukkit's scheduler (see org/bukkit/Bukkit.kt): the host advances ticks and each timer
// runs when due, on the ticking thread.
package org.bukkit.scheduler

import org.bukkit.plugin.Plugin

class BukkitTask internal constructor(val plugin: Plugin, private val task: Runnable, var nextTick: Long, private val period: Long) {
    internal fun run() {
        nextTick += maxOf(period, 1)
        try {
            task.run()
        } catch (e: Exception) {
            System.err.println("Task of ${plugin.name} threw an exception: $e")
        }
    }
}

class BukkitScheduler {
    private var currentTick = 0L
    private val tasks = mutableListOf<BukkitTask>()

    fun runTaskTimerAsynchronously(plugin: Plugin, task: Runnable, delay: Long, period: Long): BukkitTask =
        BukkitTask(plugin, task, currentTick + delay, period).also { tasks += it }

    internal fun tick() {
        currentTick++
        tasks.toList().filter { it.nextTick <= currentTick }.forEach { it.run() }
    }
}
