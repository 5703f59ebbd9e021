/*
 * On each hit between two living entities, resets the attacker's damage record, lets every ATTACK
 * attribute and then every DEFENSE attribute adjust it in ascending priority order, and finally
 * writes the result back as the event's damage. A damager that is not a LivingEntity, such as an
 * arrow, ends the handler early and leaves the damage untouched.
 */
package me.eason.attribute.listeners

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.AttackInterface
import me.eason.attribute.basic.attribute.subinterface.DefenseInterface
import me.eason.attribute.manager.AttributeManager
import me.eason.attribute.manager.DamageCountManager
import org.bukkit.entity.LivingEntity
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDamageByEntityEvent

object AttributeListener : Listener {
    @EventHandler
    fun listener(event: EntityDamageByEntityEvent) {
        //攻击者
        val attacker = event.damager as? LivingEntity ?: return
        //防御者
        val defender = event.entity as? LivingEntity ?: return
        // Starts a fresh attacker/target record, with "default" at 0.0, before any attribute
        // adjusts it.
        DamageCountManager.recordDamage(attacker, defender, "default")
        //攻击者生效
        AttributeManager.getSortedAttributes().forEach {
            if (it.type == AttributeType.ATTACK) {
                (it as AttackInterface).run(attacker, defender)
            }
        }
        //防御者生效
        AttributeManager.getSortedAttributes().forEach {
            if (it.type == AttributeType.DEFENSE) {
                (it as DefenseInterface).run(defender)
                // Each DEFENSE attribute gets its one-argument run on the defender first, then its
                // two-argument run with the attacker.
                it.run(defender, attacker)
            }
        }
        // Must run last so that every attribute's change is in the record before it is summed.
        DamageCountManager.applyDamage(event)
    }
}
