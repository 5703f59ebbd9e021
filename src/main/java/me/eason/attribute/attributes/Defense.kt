/*
 * Subtracts the defender's timed defense value from the attacker's pending attack damage, then
 * tells the defender about the hit. The name, base range and priority come from the loaded config
 * entry whose head is defense, with hard-coded fallbacks when there is no such entry.
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.DefenseInterface
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.data.damagedata.CalculationModifier
import me.eason.attribute.manager.DamageCountManager
import me.eason.attribute.manager.TimerValueManager
import me.eason.attribute.utils.colored

import org.bukkit.entity.LivingEntity

class Defense : DefenseInterface {
    override val origin: String = "defense"

    override val key: String
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.key ?: "基础防御"

    override val type: AttributeType = AttributeType.DEFENSE

    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.base ?: 0.0 to 0.0

    override val priority: Int
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.priority ?: 0

    override fun run(self: LivingEntity, target: LivingEntity) {
        val value = TimerValueManager.getValue(self, origin)

        // This is read before the adjustment, so the message shows the raw attack. For example,
        // attack 30 and defense 8 print [ 30 ] (-8).
        val damage = TimerValueManager.getValue(target, "attack")

        // Here self is the defender and target is the attacker, so it is the attacker's damage
        // record that changes.
        DamageCountManager.adjustDamage(
            target,
            CalculationModifier.TAKE,
            "attack",
            value
        )

        self.sendMessage("&b[PixelAttribute] &6${target.name} &6对你造成基础伤害 [ &b${damage}&6 ] &f(-${value})".colored())
    }
}
