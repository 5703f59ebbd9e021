/*
 * Gives the defender a chance to cancel a hit by zeroing the attacker's pending attack, crit and
 * real damage. The config entry is looked up by the head dodge, and priority falls back to 2 when
 * there is no entry.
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

class Dodge : DefenseInterface {

    override val origin: String = "dodge"

    override val key: String
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.key ?: "闪避几率"

    override val type: AttributeType = AttributeType.DEFENSE

    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.base ?: 0.0 to 0.0

    override val priority: Int
        get() = AttributeLoader.attributeReader.find{it.head == origin}?.priority ?: 2
    override fun run(self: LivingEntity, target: LivingEntity) {

        val chance = TimerValueManager.getValue(self, origin)


        // The chance goes through atLeast(0.0) before percentage(). When that returns false, the
        // damage is left as it is.
        if (!chance.atLeast(0.0).percentage()) return

        // SET overwrites rather than subtracts, so all three parts end at zero whatever earlier
        // attributes wrote into them.
        DamageCountManager.adjustDamage(
            target,
            CalculationModifier.SET,
            "attack",
            0.0
        )

        DamageCountManager.adjustDamage(
            target,
            CalculationModifier.SET,
            "crit",
            0.0
        )

        DamageCountManager.adjustDamage(
            target,
            CalculationModifier.SET,
            "real",
            0.0
        )

    }

}
