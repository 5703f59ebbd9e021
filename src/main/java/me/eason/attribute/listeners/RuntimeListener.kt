package me.eason.attribute.listeners

import me.eason.attribute.AttributeMain
import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.RuntimeInterface
import me.eason.attribute.manager.AttributeManager
import org.bukkit.Bukkit
import org.bukkit.entity.LivingEntity

/**
 * Each call starts one repeating timer per RUNTIME attribute. The tasks are not kept, so calling
 * again for the same entity adds more timers.
 */
fun runtime(entity: LivingEntity) {
    for (it in AttributeManager.getSortedAttributes())
        if (it.type == AttributeType.RUNTIME) {
            (it as RuntimeInterface).run {
                // Runs off the main thread, first right away, then every `second` ticks.
                Bukkit.getScheduler().runTaskTimerAsynchronously(AttributeMain.instance, Runnable {
                    run(entity)
                }, 0, second.toLong())
            }
        }
}
