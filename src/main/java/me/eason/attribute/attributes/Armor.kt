/*
 * Defense attribute that cuts the damage an attacker has counted under "attack" by a share set by
 * the defender's armor value; its name, default range and priority come from the config entry
 * whose head matches origin.
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.DefenseInterface
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.data.damagedata.CalculationModifier
import me.eason.attribute.manager.DamageCountManager
import me.eason.attribute.manager.TimerValueManager
import org.bukkit.entity.LivingEntity

class Armor : DefenseInterface {
    override val origin: String
        get() = "armor"
    override val key: String
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.key ?: "护甲值"
    override val type: AttributeType
        get() = AttributeType.DEFENSE
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.base ?: 0.0 to 0.0
    override val priority: Int
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.priority ?: 1


    /**
     * Here self is the defender whose armor is read and target is the attacker whose damage is
     * reduced; e.g. armor 25 against 80 counted damage takes 20 away.
     */
    override fun run(self: LivingEntity, target: LivingEntity) {
        val value = TimerValueManager.getValue(self, origin)
        val countDamage = DamageCountManager.queryDamageCausedBy(target, "attack")
        // armor value is a percentage of the attacker's damage that gets removed
        val count = countDamage * (value / 100)
        DamageCountManager.adjustDamage(target, CalculationModifier.TAKE, "attack", count)
    }
}
