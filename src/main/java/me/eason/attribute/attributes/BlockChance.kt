/*
 * Defense attribute that, when the defender's block chance passes the percentage check, takes a
 * block amount off the attacker's counted "attack" damage; the amount is built from the defender's
 * block-damage and block-percent values and the attacker's attack value.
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

class BlockChance : DefenseInterface {
    override val origin: String
        get() = "block-chance"
    override val key: String
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.key ?: "格挡几率"
    override val type: AttributeType
        get() = AttributeType.DEFENSE
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.base ?: 0.0 to 0.0
    override val priority: Int
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.priority ?: 3


    override fun run(self: LivingEntity, target: LivingEntity) {
        val chance = TimerValueManager.getValue(self, origin)
        // Negative chances are raised to zero before the check; when percentage() yields false the
        // hit is not blocked and nothing is adjusted.
        if (!chance.atLeast(0.0).percentage()) return
        // This is the attacker's attack attribute value, not its counted damage; e.g. block-damage
        // 5, attack 40 and block-percent 50 take 5 + 40 × 0.5 = 25 off.
        val attack = TimerValueManager.getValue(target, "attack")
        val blockDamage = TimerValueManager.getValue(self, "block-damage")
        val blockPercent = TimerValueManager.getValue(self, "block-percent")
        // a successful block removes a flat amount plus a percentage of the attacker's attack
        val count = blockDamage + attack * (blockPercent / 100)
        DamageCountManager.adjustDamage(target, CalculationModifier.TAKE, "attack", count)
    }

}
