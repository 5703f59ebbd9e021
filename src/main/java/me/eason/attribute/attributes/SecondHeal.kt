/*
 * Heals a living entity each time run is called, by the heal-second value that TimerValueManager
 * holds for it. As with the other attributes, its key, default pair and priority come from the
 * config entry whose head is origin.
 */
package me.eason.attribute.attributes

import kotlin.math.min

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.RuntimeInterface
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.manager.EntityAttributeManager
import me.eason.attribute.manager.TimerValueManager

import org.bukkit.attribute.Attribute
import org.bukkit.entity.LivingEntity

class SecondHeal : RuntimeInterface {
    override val origin: String
        get() = "heal-second"
    override val key: String
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.key ?: "每秒回血"
    override val type: AttributeType
        get() = AttributeType.RUNTIME
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.base ?: (0.0 to 0.0)
    override val priority: Int
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.priority ?: 1
    override val second: Int
        get() = 20

    override fun run(self: LivingEntity) {
        // Dead entities are skipped, so their health is never raised here.
        if (self.isDead) {
            return
        }
        val healValue = TimerValueManager.getValue(self, origin)
        // Without a max-health attribute instance, the entity's minimum "health" value from
        // EntityAttributeManager serves as the cap.
        val maxHealth = self.getAttribute(Attribute.GENERIC_MAX_HEALTH)?.value
            ?: EntityAttributeManager.getMinValue(self, "health")
        // Heals at most the missing health: with max 20, health 17 and a heal value of 5, canHeal
        // is 3.
        val canHeal = min(maxHealth - self.health, healValue)
        self.health += canHeal
        if (self.health > maxHealth) {
            self.health = maxHealth
        }
    }
}
