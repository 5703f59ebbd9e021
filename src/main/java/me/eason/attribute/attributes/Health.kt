/*
 * Keeps a player's max-health base value in step with their health attribute. The base falls back
 * to 20 to 20 when the config has no health entry.
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.RuntimeInterface
import me.eason.attribute.config.attributes.AttributeLoader

import org.bukkit.attribute.Attribute
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player

class Health : RuntimeInterface {
    override val origin: String = "health"

    override val key: String
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.key ?: "生命上限"

    override val type: AttributeType = AttributeType.RUNTIME

    /**
     * The fallback pair matches the vanilla player maximum of 20 health.
     */
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.base ?: 20.0 to 20.0

    override val priority: Int
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.priority ?: 1

    override val second: Int = 5

    override fun run(self: LivingEntity) {
        // Only players are changed; other living entities keep their own max health.
        if (self !is Player) return

        // The value already holds the base, e.g. default 20 and bonus 10 gives 30. If the entity has
        // no max-health attribute, nothing is set.
        self.getAttribute(Attribute.GENERIC_MAX_HEALTH)
            ?.baseValue = value(self).first
    }
}
