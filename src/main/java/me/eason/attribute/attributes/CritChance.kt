package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.AttackInterface
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.data.damagedata.CalculationModifier
import me.eason.attribute.manager.DamageCountManager
import me.eason.attribute.manager.TimerValueManager
import me.eason.attribute.utils.atLeast
import me.eason.attribute.utils.fix
import me.eason.attribute.utils.percentage
import org.bukkit.entity.LivingEntity

class CritChance : AttackInterface{
    override fun run(self: LivingEntity,target:LivingEntity) {
        val critChance = TimerValueManager.getValue(self, "crit-chance")
        val critSlash = TimerValueManager.getValue(target, "crit-slash")
        // The target's crit-slash lowers the attacker's chance. The result is floored at 0, so a
        // larger slash never passes a negative value to percentage. A failed roll leaves damage
        // unchanged.
        if(!(critChance - critSlash).atLeast(0.0).percentage()) return
        val damage = TimerValueManager.getValue(self, "attack")
        val critRate = TimerValueManager.getValue(self, "crit-rate")
        val critDefense = TimerValueManager.getValue(target, "crit-defense")
        // For example, attack 200, crit-rate 150 and crit-defense 50 give (150 - 50) / 100 = 1.0,
        // so 200 is added under "crit".
        val count = damage*((critRate - critDefense)/100).fix("#.##")
        DamageCountManager.adjustDamage(self, CalculationModifier.ADD, "crit", count)
    }

    override val origin: String
        get() = "crit-chance"
    /**
     * Uses the built-in name when no configured entry matches origin.
     */
    override val key: String
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.key ?: "暴击几率"
    override val type: AttributeType
        get() = AttributeType.ATTACK
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.base ?: (0.0 to 0.0)
    override val priority: Int
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.priority ?: 2
}
