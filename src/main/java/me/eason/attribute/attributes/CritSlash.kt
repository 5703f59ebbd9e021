package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.OtherInterface
import me.eason.attribute.config.attributes.AttributeLoader

/**
 * Has no run of its own. CritChance subtracts the target's "crit-slash" from the attacker's crit
 * chance and floors the result at 0 before rolling.
 */
class CritSlash: OtherInterface{
    override val origin: String
        get() = "crit-slash"
    override val key: String
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.key ?: "暴击削减"
    override val type: AttributeType
        get() = AttributeType.OTHER
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.base ?: (0.0 to 0.0)
    override val priority: Int
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.priority ?: 0
}
