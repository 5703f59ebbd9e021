/*
 * Copies the attacker's timed real-attack value into the real slot of the attacker's pending
 * damage. The name, base range and priority are read from the config entry with the head
 * real-attack, falling back to fixed values.
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.AttackInterface
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.data.damagedata.CalculationModifier
import me.eason.attribute.manager.DamageCountManager
import me.eason.attribute.manager.TimerValueManager

import org.bukkit.entity.LivingEntity

class RealAttack : AttackInterface {
    override val origin: String = "real-attack"

    override val key: String
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.key ?: "真实伤害"

    override val type: AttributeType = AttributeType.ATTACK

    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.base ?: 0.0 to 0.0

    override val priority: Int
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.priority ?: 0
    override fun run(self: LivingEntity, target: LivingEntity) {

        val value = TimerValueManager.getValue(self, origin)

        // SET replaces any earlier real value instead of adding to it, so whichever runs later,
        // this or Dodge's zeroing, decides the result.
        DamageCountManager.adjustDamage(
            self,
            CalculationModifier.SET,
            "real",
            value
        )
    }
}
