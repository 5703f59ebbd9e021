/*
 * Cancels critical hits: when the defender's "crit-dodge" roll succeeds, the attacker's "crit"
 * damage entry is set to 0. Key, default value and priority come from the first config entry whose
 * head equals origin, with fixed fallbacks when none matches.
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.DefenseInterface
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.data.damagedata.CalculationModifier
import me.eason.attribute.manager.DamageCountManager
import me.eason.attribute.manager.TimerValueManager
import me.eason.attribute.utils.atLeast
import me.eason.attribute.utils.percentage
import org.bukkit.entity.LivingEntity

class CritDodge: DefenseInterface {
    override val origin: String
        get() = "crit-dodge"
    override val key: String
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.key ?: "暴击闪避"
    override val type: AttributeType
        get() = AttributeType.DEFENSE
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.base ?: (0.0 to 0.0)
    /**
     * Falls back to 2 when no config entry matches, the same as CritChance.
     */
    override val priority: Int
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.priority ?: 2

    override fun run(self: LivingEntity,target: LivingEntity) {
        // Here self is the defender, so the dodge value is its own.
        val critDodge = TimerValueManager.getValue(self, origin)
        // Negative values are floored at 0 before the roll, and a failed roll leaves the crit
        // entry unchanged.
        if(!critDodge.atLeast(0.0).percentage()) return
        // a successful dodge wipes the attacker's crit bonus
        DamageCountManager.adjustDamage(target, CalculationModifier.SET, "crit", 0.0)
    }
}
