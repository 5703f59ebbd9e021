/*
 * Attack attribute that may let the attacker heal from its own attack value on each hit. run
 * subtracts the target's vampire-slash from the attacker's vampire-chance and rolls the result. On
 * success it scales attack by vampire-rate minus the target's vampire-defense. Every input is read
 * from TimerValueManager under these origin strings.
 */
package me.eason.attribute.attributes

import kotlin.math.min

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.AttackInterface
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.manager.EntityAttributeManager
import me.eason.attribute.manager.TimerValueManager
import me.eason.attribute.utils.atLeast
import me.eason.attribute.utils.fix
import me.eason.attribute.utils.percentage

import org.bukkit.attribute.Attribute
import org.bukkit.entity.LivingEntity

class VampireChance : AttackInterface {
    override val origin: String
        get() = "vampire-chance"

    override val key: String
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.key ?: "吸血几率"

    override val type: AttributeType
        get() = AttributeType.ATTACK

    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.base ?: (20.0 to 20.0)

    override val priority: Int
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.priority ?: 2

    /**
     * Rolls the net chance, then heals the attacker by a share of its attack value, capped at its
     * max health and never below 0.
     */
    override fun run(self: LivingEntity, target: LivingEntity) {
        val chance = TimerValueManager.getValue(self, origin)
        val reduceChance = TimerValueManager.getValue(target, "vampire-slash")
        // The net chance is floored at 0 before percentage() decides the roll, so a slash above
        // the chance leaves a roll on 0. For example, chance 30 and slash 10 roll on 20.
        if ((chance - reduceChance).atLeast(0.0).percentage()) {
            val attack = TimerValueManager.getValue(self, "attack")
            val rate = TimerValueManager.getValue(self, "vampire-rate")
            val defense = TimerValueManager.getValue(target, "vampire-defense")
            // Rate and defense are percentage points: attack 10, rate 50 and defense 20 give 10 ×
            // 0.3 = 3 before the cap. fix("#.##") applies only to the multiplier, not to the
            // product.
            val canHeal = attack * ((rate - defense) / 100).fix("#.##")
            val maxHealth = self.getAttribute(Attribute.GENERIC_MAX_HEALTH)?.value
                ?: EntityAttributeManager.getMinValue(self, "health")
            // Capped at missing health, as in the per-second heal; a resistance above the rate heals 0.
            val healValue = min(maxHealth - self.health, canHeal).atLeast(0.0)
            self.health += healValue
            if (self.health > maxHealth) {
                self.health = maxHealth
            }
        }
    }
}
