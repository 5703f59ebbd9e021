package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.OtherInterface
import me.eason.attribute.config.attributes.AttributeLoader

/**
 * Has no logic of its own. CritChance subtracts the target's "crit-defense" from the attacker's
 * crit-rate before scaling attack.
 */
class CritDefense : OtherInterface{
    override val origin: String
        get() = "crit-defense"
    override val key: String
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.key ?: "暴伤防御"
    override val type: AttributeType
        get() = AttributeType.OTHER
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.base ?: (0.0 to 0.0)
    override val priority: Int
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.priority ?: 0
}
