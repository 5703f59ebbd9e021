package me.eason.attribute.listeners

import me.eason.attribute.AttributeMain
import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.RuntimeInterface
import me.eason.attribute.hasLeft
import me.eason.attribute.manager.AttributeManager
import org.bukkit.Bukkit
import org.bukkit.entity.LivingEntity
import org.bukkit.scheduler.BukkitTask
import java.util.function.Consumer

/**
 * Each call starts one repeating timer per RUNTIME attribute. A timer ends once its player has
 * left, so a rejoin, which calls this again, leaves one set running.
 */
fun runtime(entity: LivingEntity) {
    for (it in AttributeManager.getSortedAttributes())
        if (it.type == AttributeType.RUNTIME) {
            (it as RuntimeInterface).run {
                // Runs off the main thread, first right away, then every `second` ticks.
                Bukkit.getScheduler().runTaskTimerAsynchronously(AttributeMain.instance, Consumer<BukkitTask> { task ->
                    if (entity.hasLeft()) return@Consumer task.cancel()
                    run(entity)
                }, 0, second.toLong())
            }
        }
}
