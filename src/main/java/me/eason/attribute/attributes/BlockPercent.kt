/*
 * Passive attribute holding the percentage of the attacker's attack that a successful block also
 * removes; BlockChance reads it by the origin "block-percent" and divides it by 100, with priority
 * falling back to 0.
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.OtherInterface
import me.eason.attribute.config.attributes.AttributeLoader

class BlockPercent : OtherInterface {
    override val origin: String
        get() = "block-percent"
    override val key: String
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.key ?: "格挡百分比"
    override val type: AttributeType
        get() = AttributeType.OTHER
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.base ?: 0.0 to 0.0
    override val priority: Int
        get() = AttributeLoader.attributeReader.firstOrNull { it.head == origin }?.priority ?: 0
}
