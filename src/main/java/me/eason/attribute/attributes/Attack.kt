/*
 * Attack attribute that adds the attacker's own "attack" value to the damage counted for it, with
 * fallback config values used when no loaded entry has head "attack".
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.AttackInterface
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.data.damagedata.CalculationModifier
import me.eason.attribute.manager.DamageCountManager
import me.eason.attribute.manager.TimerValueManager
import org.bukkit.entity.LivingEntity

class Attack : AttackInterface {
    /**
     * Unlike Armor, both the read and the adjustment use self, so the value is added to self's own
     * counted "attack" damage rather than to target's.
     */
    override fun run(self: LivingEntity, target: LivingEntity) {
        val value = TimerValueManager.getValue(self, origin)
        DamageCountManager.adjustDamage(self, CalculationModifier.ADD, "attack", value)
    }

    override val origin: String
        get() = "attack"
    override val key: String
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.key ?: "基础攻击"
    override val type: AttributeType
        get() = AttributeType.ATTACK
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.base ?: 0.0 to 0.0
    override val priority: Int
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.priority ?: 1
}
