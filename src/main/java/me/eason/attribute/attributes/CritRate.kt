package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.OtherInterface
import me.eason.attribute.config.attributes.AttributeLoader

/**
 * Has no run of its own. CritChance takes the attacker's "crit-rate" minus the target's
 * crit-defense, divided by 100, as the multiplier on attack.
 */
class CritRate : OtherInterface{
    override val origin: String
        get() = "crit-rate"
    override val key: String
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.key ?: "暴击伤害"
    override val type: AttributeType
        get() = AttributeType.OTHER
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.base ?: (0.0 to 0.0)
    override val priority: Int
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.priority ?: 0
}
