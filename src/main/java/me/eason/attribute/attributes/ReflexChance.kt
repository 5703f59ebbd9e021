package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.DefenseInterface
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.manager.TimerValueManager
import me.eason.attribute.utils.atLeast
import me.eason.attribute.utils.percentage

import org.bukkit.entity.LivingEntity

class ReflexChance : DefenseInterface {

    override val origin: String = "reflex-chance"

    override val key: String
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.key ?: "反伤几率"

    override val type: AttributeType = AttributeType.DEFENSE

    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.base ?: 0.0 to 0.0

    /**
     * Default priority 4 places the reflect roll relative to the other defense attributes.
     */
    override val priority: Int
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.priority ?: 4

    override fun run(self: LivingEntity, target: LivingEntity) {

        val chance = TimerValueManager.getValue(self, origin)


        // Negative chances count as 0, so the roll never succeeds with them.
        if (!chance.atLeast(0.0).percentage()) return

        // The amount comes from the defender's "reflex-damage" value, not from the incoming hit. It
        // is dealt without a source, so no new entity-damage event reworks it or reflects it back.
        val damage = TimerValueManager.getValue(self, "reflex-damage")

        target.damage(damage)


    }
}
